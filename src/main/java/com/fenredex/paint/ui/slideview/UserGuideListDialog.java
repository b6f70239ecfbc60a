/*
 * Shows the user guide as a vertical list of sections. The adapter is created lazily and shared:
 * onLayoutReady attaches it to the RecyclerView and onShown fills it with the fetched sections, so
 * it does not matter which of them first asks for it. On tablets the panel uses the base
 * background and a scroll listener that shrinks the header as the list moves. Other devices use
 * applyTypeStyle with no header animation. A failed fetch shows its message as a toast.
 */
package com.fenredex.paint.ui.slideview;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.UserGuideSectionAdapter;
import app.paint.layer.AppPaths;
import app.api.PaintApi;
import app.api.ResponseCallback;
import app.ui.binding.ListScreenBinding;
import app.common.PofiUtils;
import app.common.ToastHelper;
import decoration.GridSpacingDecoration;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.net.data.UserGuideBean;
import com.fenredex.paint.ui.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import ui.slide.PaintSlideView;

public final class UserGuideListDialog extends PaintSlideView<ListScreenBinding> {
    private final BaseActivity activity;

    /**
     * Holds a UserGuideSectionAdapter. It is read only through getAdapter, which casts the value.
     */
    private final Lazy adapterLazy;

    public UserGuideListDialog(BaseActivity activity) {
        // Tablets get NORMAL_EQUAL_MARGIN with a margin on every side; other devices get ACTIVITY.
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.NORMAL_EQUAL_MARGIN : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // The adapter is built on first use, so onLayoutReady and onShown share the same
        // instance whichever runs first.
        adapterLazy = LazyKt.lazy(() -> createAdapter(this));
    }

    // Function to create the adapter
    private static final UserGuideSectionAdapter createAdapter(UserGuideListDialog instance) {
        UserGuideSectionAdapter adapter = new UserGuideSectionAdapter(instance.getContext());
        // A footer is shown after the last section.
        adapter.setShowFooter(true);
        return adapter;
    }

    /**
     * imageView uses this handler and containerLayout uses the next one; both end in
     * onBackPressed2.
     */
    private static final void onCloseButtonClick(UserGuideListDialog instance, View it) {
        instance.onBackPressed2();
    }

    private static final void onCancelButtonClick(UserGuideListDialog instance, View it) {
        instance.onBackPressed2();
    }

    private UserGuideSectionAdapter getAdapter() {
         return (UserGuideSectionAdapter) adapterLazy.getValue();
    }

    @Override
    public void onLayoutReady() {
        if (isTablet()){
            getBinding().getRoot().setBackground(getBgDrawable());
        } else {
            applyTypeStyle();
        }

        View imageView = getBinding().imageView;
        if (imageView != null) {
            imageView.setOnClickListener(view -> onCloseButtonClick(this, view));
        }

        View dividerView = getBinding().dividerView;
        if (dividerView != null) {
            dividerView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0F, getContext())));
        }

        View containerLayout = getBinding().containerLayout;
        if (containerLayout != null) {
            containerLayout.setOnClickListener(view -> onCancelButtonClick(this, view));
        }

        // Configure RecyclerView
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The Rect puts 20dp in its top slot, and the other arguments are passed as they stand.
        GridSpacingDecoration decoration = new GridSpacingDecoration(0, 0, 0, 0, new Rect(0, ViewUtilsKt.dpToPxInt(20.0F, getContext()), 0, 0), null, 47, null);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(getAdapter());

        // On tablets the header shrinks as the list scrolls
        final Ref.IntRef scrollOffset = new Ref.IntRef();
        if (isTablet()){
            getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                private final float expandThreshold = ViewUtilsKt.dpToPxFloat(150.0F, getContext());
                private boolean isAtTop = true;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrolled(recyclerView, dx, dy);

                    // Calculate total scroll offset
                    scrollOffset.element += dy;
                    // The offset is built by adding each dy and kept at 0 or above through maxInt,
                    // so scrolling up past the top cannot drive it negative.
                    scrollOffset.element = ViewUtilsKt.maxInt(new int[]{0, scrollOffset.element});

                    // Inside the 150dp threshold, offset/threshold is the fraction used for
                    // interpolation. At 75dp of scroll the fraction is 0.5, so the title moves up
                    // 7.5dp and the subtitle scales to 1 + 0.5*(0.6-1) = 0.8.
                    if (scrollOffset.element <= expandThreshold) {
                        // User is between top and scroll limit
                        View titleView = getBinding().titleView;
                        if (titleView != null) {
                            titleView.setTranslationY(
                                    AppPaths.getFloatEvaluator().evaluate(
                                            (float) scrollOffset.element / (float) expandThreshold,
                                            0f,
                                            ViewUtilsKt.dpToPxFloat(-15.0F, getContext())
                                    )
                            );
                        }

                        View subtitleView = getBinding().subtitleView;
                        if (subtitleView != null) {
                            float scale = AppPaths.getFloatEvaluator().evaluate(
                                    (float) scrollOffset.element / (float) expandThreshold,
                                    1f,
                                    0.6f
                            );
                            subtitleView.setScaleX(scale);
                            View subtitleView1 = getBinding().subtitleView;
                            // Y copies the X value just set, so the subtitle shrinks evenly.
                            subtitleView.setScaleY(subtitleView1 != null ? subtitleView1.getScaleX() : 0f);
                        }
                    } else {
                        // Reset translation and scale if beyond expandThreshold
                        View titleView = getBinding().titleView;
                        if (titleView != null) {
                            titleView.setTranslationY(ViewUtilsKt.dpToPxFloat(-15.0F, getContext()));
                        }

                        View subtitleView = getBinding().subtitleView;
                        if (subtitleView != null) {
                            subtitleView.setScaleX(0.6f);
                            View subtitleView1 = getBinding().subtitleView;
                            subtitleView.setScaleY(subtitleView1 != null ? subtitleView1.getScaleX() : 0f);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });
        }
    }

    @Override
    public void onShown() {
        super.onShown();

        PaintApi.holder.getInstance().getGuideList(new ResponseCallback<UserGuideBean>(UserGuideBean.class, false, 2, null) {
            @Override
            public void onSuccess(UserGuideBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);

                UserGuideSectionAdapter adapter = getAdapter();
                // Because the adapter is lazy, this works even if onLayoutReady has not attached
                // it yet; the attached list and this call share one instance.
                adapter.setItems(response.getData().toArray(new UserGuideBean.UserGuideData[0]));
            }

            @Override
            public void onError(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onError(msg);

                // Besides the base handling, the error text is shown as a toast, and the list
                // keeps whatever it already showed.
                ToastHelper.Companion.getInstance().showText(msg);
            }
        });
    }


    @Override
    protected ListScreenBinding getViewBinding() {
        ListScreenBinding inflate = ListScreenBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
