/*
 * Opens a panel for one guide group and, once it is shown, requests that group's content from
 * PaintApi by id, then fills a vertical RecyclerView from the response. Type 1 content goes
 * through GuideTextAdapter inside the card. Any other type hides the included header, makes the
 * card transparent and flat, sets its side margins and uses GuideImageAdapter with a footer.
 * onLayoutReady only styles and wires the fixed views, so the list stays empty until the request
 * succeeds; an error shows its message as a toast and leaves the panel open.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.GuideImageAdapter;
import app.ui.adapter.GuideTextAdapter;
import app.ui.adapter.BaseAdapter;

import ui.slide.PaintSlideView;

import app.common.PofiUtils;
import app.common.ToastHelper;

import app.api.PaintApi;
import app.api.ResponseCallback;

import decoration.GridSpacingDecoration;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.UserGuideBean;
import com.fenredex.paint.net.data.UserGuideInnerBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.Arrays;
import java.util.Collection;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;
import app.view.ColorKt;

import app.ui.binding.CardListBinding2;

public final class UserGuideDialog extends PaintSlideView<CardListBinding2> {
    private final BaseActivity activity;
    /**
     * Group id passed to getGuideGroupInfo; it must be non-null.
     */
    private final String id;
    /**
     * Optional; when null or blank, the label keeps the text it has in the layout.
     */
    private final String subtitle;

    public UserGuideDialog(BaseActivity activity, String id, String subtitle) {
        // Slide type is chosen once, at construction: NORMAL_EQUAL_MARGIN on tablets and ACTIVITY
        // otherwise.
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.NORMAL_EQUAL_MARGIN : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(id, "id");
        this.activity = activity;
        this.id = id;
        this.subtitle = subtitle;
    }

    private static final void onCloseClick(UserGuideDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.onBackPressed2();
    }

    /**
     * Tapping the container closes the panel the same way the image does.
     */
    private static final void onSecondaryClick(UserGuideDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.onBackPressed2();
    }

    @Override
    public void onLayoutReady() {
        // Tablets get the base background drawable on the root; otherwise applyTypeStyle handles
        // the panel styling.
        if (isTablet()) {
            getBinding().getRoot().setBackground(getBgDrawable());
        } else {
            applyTypeStyle();
        }
        String str = this.subtitle;
        // Whitespace such as "  " counts as blank, so only text with a visible character replaces
        // the label.
        if (str != null && !StringsKt.isBlank(str)) {
            getBinding().label.setText(this.subtitle);
        }
        getBinding().image.setOnClickListener(view -> onCloseClick(this, view));
        // Null-checked before use; when the view is absent, no divider styling or container click
        // is set.
        View view = getBinding().divider;
        if (view != null) {
            view.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        }
        View view2 = getBinding().container;
        if (view2 != null) {
            view2.setOnClickListener(view3 -> onSecondaryClick(this, view3));
        }
        // Vertical list; its spacing decorations are added later in the callback, and they differ
        // by response type.
        getBinding().list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The outer withAlpha(..., 1.0f) is applied to the tint colour, while the 0.35 fraction is
        // carried by the view alpha set on the next line.
        int tintColor = ColorKt.withAlpha(ColorKt.withAlpha(-1, 0.35f), 1.0f);
        getBinding().included.image.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        // Takes the top 8 bits of the ARGB int, which hold the alpha channel, and scales them to
        // 0..1; for example, an alpha byte of 89 gives about 0.35.
        getBinding().included.image.setAlpha(((ColorKt.withAlpha(-1, 0.35f) >> 24) & 255) / 255.0f);
    }

    @Override
    public void onShown() {
        super.onShown();
        // Fired from onShown rather than onLayoutReady, so content is fetched only once the panel
        // is visible; the callbacks read the binding, so it must still exist when the response
        // arrives.
        PaintApi.Companion.getInstance().getGuideGroupInfo(this.id, new ResponseCallback(UserGuideInnerBean.class, false, 2, null) {
            @Override
            public void onError(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onError(msg);
                // After the base handler runs, the message is shown as it was received and the
                // list stays empty.
                ToastHelper.Companion.getInstance().showText(msg);
            }

            @Override
            public void onSuccess(GlobalBean bean) {
                // Casts to the bean class passed to the callback's constructor and hands the
                // result to bindResponse.
                bindResponse((UserGuideInnerBean) bean);
            }

            public void bindResponse(UserGuideInnerBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                // The base onSuccess runs first; if the data field is null, nothing else changes.
                super.onSuccess(response);
                if (response.getData() != null) {
                    // Type 1 keeps the card styling and shows text items; every other type value
                    // takes the image branch.
                    if (response.getData().getType() == 1) {
                        RecyclerView recyclerView = getBinding().list;
                        int dpToPxInt = ViewUtilsKt.dpToPxInt(20.0f, getContext());
                        Rect rect = new Rect(0, dpToPxInt, 0, 0);
                        int dpToPxInt2 = ViewUtilsKt.dpToPxInt(15.0f, getContext());
                        Rect rect2 = new Rect(0, 0, 0, dpToPxInt2);
                        // Text mode spacing: the decoration gets a 20dp top rect and a 15dp bottom
                        // rect.
                        recyclerView.addItemDecoration(new GridSpacingDecoration(0, 0, 0, 0, rect, rect2, 15, null));
                        Collection collection = response.getData().getList();
                        // A null or empty list leaves the RecyclerView without an adapter,
                        // although the decoration has already been added.
                        if (collection != null && !collection.isEmpty()) {
                            RecyclerView recyclerView2 = getBinding().list;
                            Context context = getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            BaseAdapter adapter = new GuideTextAdapter(context);
                            // The cast holds because toArray with a typed array returns an array
                            // of that type.
                            UserGuideBean.UserGuideSonData[] userGuideSonDataArr = (UserGuideBean.UserGuideSonData[]) response.getData().getList().toArray(new UserGuideBean.UserGuideSonData[0]);
                            adapter.setItems(Arrays.copyOf(userGuideSonDataArr, userGuideSonDataArr.length));
                            recyclerView2.setAdapter(adapter);
                        }
                    } else {
                        LinearLayout root = getBinding().included.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        // The header is hidden with zero duration, so in image mode it never
                        // appears after the response arrives.
                        ViewUtilsKt.animateGone(root, 0L, false, null);
                        getBinding().card.setCardBackgroundColor(0);
                        getBinding().card.setCardElevation(0.0f);
                        RecyclerView recyclerView3 = getBinding().list;
                        int dpToPxInt3 = ViewUtilsKt.dpToPxInt(12.5f, getContext());
                        Rect rect3 = new Rect(0, dpToPxInt3, 0, 0);
                        int dpToPxInt4 = ViewUtilsKt.dpToPxInt(22.5f, getContext());
                        Rect rect4 = new Rect(0, 0, 0, dpToPxInt4);
                        // Image mode uses tighter top spacing (12.5dp) and larger bottom spacing
                        // (22.5dp) than text mode.
                        recyclerView3.addItemDecoration(new GridSpacingDecoration(0, 0, 0, 0, rect3, rect4, 15, null));
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(getBinding().getRoot());
                        // ConstraintSet sides 6 and 7 are START and END. The card gets 20dp side
                        // margins on tablets and 0 on phones; the root's constraints are cloned,
                        // edited and then applied back to the root.
                        constraintSet.setMargin(getBinding().card.getId(), 6, ViewUtilsKt.dpToPxInt(isTablet() ? 20.0f : 0.0f, getContext()));
                        constraintSet.setMargin(getBinding().card.getId(), 7, ViewUtilsKt.dpToPxInt(isTablet() ? 20.0f : 0.0f, getContext()));
                        constraintSet.applyTo(getBinding().getRoot());
                        Collection collection = response.getData().getList();
                        if (collection != null && !collection.isEmpty()) {
                            RecyclerView recyclerView4 = getBinding().list;
                            Context context = getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            GuideImageAdapter imageAdapter = new GuideImageAdapter(context);
                            UserGuideBean.UserGuideSonData[] userGuideSonDataArr = (UserGuideBean.UserGuideSonData[]) response.getData().getList().toArray(new UserGuideBean.UserGuideSonData[0]);
                            imageAdapter.setItems(Arrays.copyOf(userGuideSonDataArr, userGuideSonDataArr.length));
                            // The footer appears only in image mode, and its text colour comes
                            // from withAlpha at 0.35.
                            imageAdapter.setShowFooter(true);
                            imageAdapter.setFooterTextColor(ColorKt.withAlpha(-16777216, 0.35f));
                            recyclerView4.setAdapter(imageAdapter);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected CardListBinding2 getViewBinding() {
        // Inflates from the panel's own context without a parent view.
        CardListBinding2 binding = CardListBinding2.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
