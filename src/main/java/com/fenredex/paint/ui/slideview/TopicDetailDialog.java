/*
 * Shows one material topic: a cover image, title, subtitle, a description that can be expanded, a
 * list of materials and a share button when the topic has a URL. onLayoutReady only styles the
 * views and sets up the list and the header stretch. The data is requested in onShown, and one
 * success callback fills every view from a single ShopTopicBean. The refresh layout has refresh
 * and load-more turned off, but its header movement is still used to enlarge the cover and push
 * the content down while the user over-drags. The callback saves the cover address through a
 * static setter.
 */
package com.fenredex.paint.ui.slideview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MaterialAdapter;
import app.api.PaintApi;
import app.api.ResponseCallback;
import app.ui.binding.TopicDetailBinding;
import app.common.ImageLoader;
import app.common.LogKt;
import app.common.PofiUtils;
import app.common.ViewsKt;
import drawable.GradientBackgroundDrawable;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.net.data.MaterialInfo;
import com.fenredex.paint.net.data.ShopTopicBean;
import com.fenredex.paint.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import ui.slide.PaintSlideView;

public final class TopicDetailDialog extends PaintSlideView<TopicDetailBinding> {
    /**
     * This id is passed unchanged to getMaterialTopic, and the constructor rejects null.
     */
    private final String topicId;

    /**
     * Starts as an empty string and is replaced by the cover address from a successful response.
     */
    private String coverUrl;

    public TopicDetailDialog(BaseActivity activity, String idStr) {
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        this.topicId = idStr;
        this.coverUrl = "";
    }

    /**
     * Unlike the other panels here, the back button goes through the host activity's
     * onBackPressed, not onBackPressed2.
     */
    private static final Unit onLayoutReady$lambda$0(TopicDetailDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.getBaseActivity().onBackPressed();
        return Unit.INSTANCE;
    }

    /**
     * Requests the topic by topicId. If the data or the topic in the response is null, every view
     * stays as onLayoutReady left it.
     */
    private final void getData() {
        PaintApi.holder.getInstance().getMaterialTopic(this.topicId, new ResponseCallback<ShopTopicBean>(ShopTopicBean.class, false, 2, null) {
            @Override
            public void onSuccess(final ShopTopicBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);

                final ShopTopicBean.ShopTopicData topicData = response.getData();
                if (topicData != null){
                    final ShopTopicBean.TopicDetail detail = topicData.getTopic();
                    if (detail  != null){
                        TopicDetailDialog.setCoverUrl(TopicDetailDialog.this, detail.getCover());
                        ImageView topImage = getBinding().topImage;
                        Intrinsics.checkNotNullExpressionValue(topImage, "topicTopImg");
                        // The cover is loaded into topImage with CENTER_CROP at match-parent size,
                        // with all corners handled and Glide's AUTOMATIC disk cache strategy. The
                        // other arguments are passed as they stand.
                        ImageLoader.loadImage(topImage, detail.getCover(), 0, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, topImage.getContext()));

                        getBinding().descView.setText(detail.getDesc());

                        View descView = getBinding().descView;
                        // isEllipsized only means something after the new text has been laid out,
                        // so the check is posted to run after layout rather than right after
                        // setText.
                        descView.post(() -> {
                            if(getBinding().descView.isEllipsized()) {
                                TextView expandButton = getBinding().expandButton;
                                Intrinsics.checkNotNullExpressionValue(expandButton, "tvExpend");
                                // The expand button appears only when the description was cut off,
                                // so short descriptions never show it.
                                ViewUtilsKt.animateVisible(expandButton, 0, null, false, null);

                                TextView expandButton1 = getBinding().expandButton;
                                Intrinsics.checkNotNullExpressionValue(expandButton1, "tvExpend");
                                ViewsKt.setOnAvoidShakeClickListener(expandButton1, it -> {
                                    Intrinsics.checkNotNullParameter(it, "it");

                                    TextView expandButton2 = getBinding().expandButton;
                                    Intrinsics.checkNotNullExpressionValue(expandButton2, "tvExpend");
                                    // After a tap the button hides and is not shown again, so
                                    // expanding works in one direction only.
                                    ViewUtilsKt.animateGone(expandButton2, 0, false, null);

                                    // Removing the line limit and turning off the custom ellipsis
                                    // shows the whole text. The same
                                    // description is set a second time so it is laid out in full.
                                    getBinding().descView.setMaxLines(Integer.MAX_VALUE);
                                    getBinding().descView.setCustomEllipsisEnabled(false);
                                    getBinding().descView.setText(detail.getDesc());
                                    return Unit.INSTANCE;
                                });
                            }
                        });

                        getBinding().titleView.setText(detail.getTitle());
                        getBinding().subtitleView.setText(detail.getSubTitle());

                        RecyclerView recyclerView = getBinding().recyclerView;
                        MaterialAdapter adapter = new MaterialAdapter(getContext());
                        adapter.setShowFooter(true);
                        // A footer is shown after the materials, and the list is copied into a
                        // MaterialInfo array because setItems takes an array.
                        adapter.setItems(topicData.getList().toArray(new MaterialInfo[0]));
                        recyclerView.setAdapter(adapter);

                        ImageView shareButton = getBinding().shareButton;
                        Intrinsics.checkNotNullExpressionValue(shareButton, "ivShare");
                        CharSequence sequence = detail.getUrl();
                        // The share button is visible only for a non-empty URL. A null or "" URL
                        // sets it to GONE, so the listener below can only be tapped when a URL
                        // exists.
                        ViewUtilsKt.toggleVisibilityGone(shareButton, !(sequence == null || sequence.length() == 0), 0L);

                        ImageView shareButton1 = getBinding().shareButton;
                        Intrinsics.checkNotNullExpressionValue(shareButton1, "ivShare");
                        ViewsKt.setOnAvoidShakeClickListener(shareButton1, it -> {
                            Intrinsics.checkNotNullParameter(it, "it");
                            // The URL is read again at tap time, and an empty string is used if it
                            // is null. The label gets a full-width colon appended.
                            new LinkShareDialog(getBaseActivity(), detail.getTitle(), PofiUtils.getLocalizedString(2131821260) + "：", detail.getUrl() != null ? detail.getUrl() : "", 0xFF252525, true).show2();
                            return Unit.INSTANCE;
                        });
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onError(msg);
            }
        });
    }

    // Lets the response callback store the loaded cover
    public static final void setCoverUrl(TopicDetailDialog dialog, String coverUrl) {
        dialog.coverUrl = coverUrl;
    }

    @Override
    public void onLayoutReady() {
        applyTypeStyle();

        ImageView backButton = getBinding().backButton;
        Intrinsics.checkNotNullExpressionValue(backButton, "ivBack");
        ViewsKt.setOnAvoidShakeClickListener(backButton, view -> onLayoutReady$lambda$0(this, view));

        // backButton and shareButton get matching backgrounds: fill colour -14935010, 16dp corners
        // and a 1dp white border at 22% alpha.
        float radius = ViewUtilsKt.dpToPxFloat(16.0F, getContext());
        GradientBackgroundDrawable.GradientStop borderStop1 = new GradientBackgroundDrawable.GradientStop(
                ColorKt.withAlpha(-1, 0.22f),
                app.view.ViewFormsKt.dpToPx(1, getContext())
        );
        View backButtonBg = getBinding().backButton;
        backButtonBg.setBackground(new GradientBackgroundDrawable(-14935010, radius, new GradientBackgroundDrawable.GradientStop[]{borderStop1}));

        float radius1 = ViewUtilsKt.dpToPxFloat(16.0F, getContext());
        GradientBackgroundDrawable.GradientStop borderStop2 = new GradientBackgroundDrawable.GradientStop(
                ColorKt.withAlpha(-1, 0.22f),
                app.view.ViewFormsKt.dpToPx(1, getContext())
        );
        View shareButton = getBinding().shareButton;
        shareButton.setBackground(new GradientBackgroundDrawable(-14935010, radius1, new GradientBackgroundDrawable.GradientStop[]{borderStop2}));

        getBinding().coverOverlay.setBackground(ViewUtilKt.createGradientDrawable(Integer.MIN_VALUE, 0, GradientDrawable.Orientation.BOTTOM_TOP, 0.0f));
        getBinding().actionBar.setBackground(ViewUtilKt.createRoundedGradient(-14935010, ViewUtilsKt.dpToPxFloat(24.0F, getContext())));

        // With refresh and load-more both off, the layout never starts a refresh. It is kept for
        // the over-drag header movement that the listener below turns into a stretch.
        getBinding().refreshLayout.setEnableRefresh(false);
        getBinding().refreshLayout.setEnableLoadMore(false);
        getBinding().refreshLayout.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent,
                          int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);

                LogKt.log("isDragging: " + isDragging + ", percent: " + percent + ", offset: " + offset
                        + ", headerHeight: " + headerHeight + ", maxDragHeight: " + maxDragHeight);

                // The scale grows with twice the drag offset measured against the image height.
                // For a 300px image dragged 75px, the scale is 75*2/300+1 = 1.5, and at offset 0
                // it returns to 1.
                getBinding().topImage.setScaleX(((offset*2f)/getBinding().topImage.getHeight()) + 1);
                // Y copies X so the image scales evenly, and the overlay takes the same factor so
                // it stays lined up with the image.
                getBinding().topImage.setScaleY(getBinding().topImage.getScaleX());

                getBinding().coverOverlay.setScaleX(getBinding().topImage.getScaleX());
                getBinding().coverOverlay.setScaleY(getBinding().topImage.getScaleX());

                // The content moves half as far as the drag; for example, a 75px offset moves it
                // 37.5px.
                getBinding().contentView.setTranslationY(offset/2f);
            }
        });

        getBinding().descView.setEndPadding(ViewUtilsKt.dpToPxInt(50.0F, getContext()));

        RecyclerView recyclerView = getBinding().recyclerView;
        Context listContext = getContext();
        LinearLayoutManager manager = new LinearLayoutManager(listContext);
        // 1 is LinearLayoutManager.VERTICAL.
        manager.setOrientation(1);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onShown() {
        super.onShown();

        // Data loads only here, after super.onShown, so the views set up in onLayoutReady already
        // exist when the callback fills them. Each call to onShown sends a new request.
        this.getData();
    }

    @Override
    protected TopicDetailBinding getViewBinding() {
        TopicDetailBinding inflate = TopicDetailBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
