/*
 * Shows a picker of drawing targets as a row of tabs over a ViewPager2 that holds one fragment per
 * target type. onLayoutReady styles the header, wires the back button and asks
 * PofiUtils.fetchDrawTargetTypes for the type list. Its callback, populateTabs, adds one tab per
 * page and installs a DrawTypeAdapter whose page list matches the tabs index for index. A tab tap
 * recolours all tabs and moves the pager to that tab's index. Swiping is off, so taps are the only
 * way to change pages.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import app.common.PofiUtils;
import app.common.ViewsKt;
import app.ui.binding.ViewTabPagerBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.net.data.DrawTargetTypeBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ui.slide.PaintSlideView;

import app.view.ColorKt;
import app.view.ViewScaleKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import drawable.DividerDrawable;

import kotlin.Unit;

public final class DrawTargetDialog extends PaintSlideView<ViewTabPagerBinding> {
    private final BaseActivity activity;

    public DrawTargetDialog(BaseActivity activity) {
        // The panel takes SlideType.FLOAT on tablets and SlideType.ACTIVITY otherwise, with -1
        // passed as the height.
        super(activity, PofiUtils.isTablet() ? SlideType.FLOAT : SlideType.ACTIVITY, -1, true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Gives the tapped tab the fill -16222024 and every other child of linearLayout withAlpha(-1,
     * 0.1f), both with a 20dp radius. It then shows page position without a smooth scroll.
     * position is the index captured in addTab, so it is correct only while the tab order matches
     * the adapter list.
     */
    private static final Unit onTabSelected(DrawTargetDialog drawTargetDialog, int position, TextView textView, View view) {
        Intrinsics.checkNotNullParameter(drawTargetDialog, "this$0");
        Intrinsics.checkNotNullParameter(textView, "$tv");
        Intrinsics.checkNotNullParameter(view, "it");
        LinearLayout linearLayout = drawTargetDialog.getBinding().linearLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "linearLayout");
        int count = linearLayout.getChildCount();
        int i11 = 0;
        while (i11 < count) {
            View childAt = linearLayout.getChildAt(i11);
            // View does not override equals, so this is an identity match on the captured
            // TextView.
            if (Intrinsics.areEqual(childAt, textView)) {
                childAt.setBackground(ViewUtilKt.createRoundedGradient(-16222024, ViewUtilsKt.dpToPxFloat(20.0f, drawTargetDialog.getContext())));
            } else {
                childAt.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(20.0f, drawTargetDialog.getContext())));
            }
            i11++;
        }
        drawTargetDialog.getBinding().viewPager.setCurrentItem(position, false);
        return Unit.INSTANCE;
    }

    private static final Unit onBackClicked(DrawTargetDialog drawTargetDialog, View view) {
        Intrinsics.checkNotNullParameter(drawTargetDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        drawTargetDialog.onBackPressed2();
        return Unit.INSTANCE;
    }

    /**
     * Builds tabs and pages in one pass so their indices stay paired. Pages 0 and 1 are fixed,
     * with types -1 and 0. Each fetched bean adds tab i+2 and its getType value. For example, two
     * beans of types 5 and 7 give the page list [-1, 0, 5, 7] and four tabs, with only the first
     * shown as selected. An empty list still yields the two fixed tabs.
     */
    private static final Unit populateTabs(DrawTargetDialog drawTargetDialog, List<? extends DrawTargetTypeBean> list) {
        Intrinsics.checkNotNullParameter(drawTargetDialog, "this$0");
        Intrinsics.checkNotNullParameter(list, "it");
        ArrayList arrayList = new ArrayList();
        arrayList.add(-1);
        arrayList.add(0);
        drawTargetDialog.addTab(0, PofiUtils.getLocalizedString(2131820634), true);
        drawTargetDialog.addTab(1, PofiUtils.getLocalizedString(2131821044), false);
        int i10 = 0;
        for (Object obj : list) {
            int i11 = i10 + 1;
            // Stops the loop if the running index wraps to a negative value past
            // Integer.MAX_VALUE.
            if (i10 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            DrawTargetTypeBean drawTargetTypeBean = (DrawTargetTypeBean) obj;
            drawTargetDialog.addTab(i10 + 2, drawTargetTypeBean.getDesc(), false);
            arrayList.add(Integer.valueOf(drawTargetTypeBean.getType()));
            i10 = i11;
        }
        ViewPager2 viewPager2 = drawTargetDialog.getBinding().viewPager;
        BaseActivity baseActivity = drawTargetDialog.getBaseActivity();
        // The pager gets its adapter only here, so it has no pages until the fetch callback runs.
        viewPager2.setAdapter(new DrawTypeAdapter(arrayList, baseActivity));
        return Unit.INSTANCE;
    }

    /**
     * Adds a tab label in white, 14sp (unit 2 is SP) and centred (gravity 17). It has 20dp side
     * padding, is 38dp tall and is as wide as its text (-2 is WRAP_CONTENT). The starting fill
     * matches what onTabSelected applies later. The click lambda captures position and this
     * TextView so the handler can tell this tab apart from its siblings.
     */
    private final void addTab(int position, String title, boolean selected) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(2, 14.0f);
        textView.setText(title);
        textView.setTextColor(-1);
        textView.setGravity(17);
        textView.setPadding(ViewUtilsKt.dpToPxInt(20.0f, textView.getContext()), 0, ViewUtilsKt.dpToPxInt(20.0f, textView.getContext()), 0);
        if (selected) {
            textView.setBackground(ViewUtilKt.createRoundedGradient(-16222024, ViewUtilsKt.dpToPxFloat(20.0f, getContext())));
        } else {
            textView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(20.0f, getContext())));
        }
        ViewsKt.setOnAvoidShakeClickListener(textView, view -> onTabSelected(this, position, textView, view));
        ViewScaleKt.setElasticTouch(textView, 0.9f, 1.1f);
        getBinding().linearLayout.addView(textView, new LinearLayout.LayoutParams(-2, ViewUtilsKt.dpToPxInt(38.0f, getContext())));
    }

    @Override // ui.slide.PaintSlideView
    public void onLayoutReady() {
        applyTypeStyle();

        ImageView imageView = getBinding().ivBack;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivBack");
        ViewsKt.setOnAvoidShakeClickListener(imageView, view -> onBackClicked(this, view));
        // The value 2 is SHOW_DIVIDER_MIDDLE. The 8dp DividerDrawable spaces the tabs without
        // adding child views, so the loop in onTabSelected sees only tabs.
        getBinding().linearLayout.setShowDividers(2);
        getBinding().linearLayout.setDividerDrawable(new DividerDrawable(Float.valueOf(ViewUtilsKt.dpToPxFloat(8.0f, getContext())), null, 2, null));

        PofiUtils.fetchDrawTargetTypes(list -> populateTabs(this, list));
        // With user input off, the pager changes only through setCurrentItem on a tab tap, which
        // keeps the highlighted tab and the visible page in step.
        getBinding().viewPager.setUserInputEnabled(false);

    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    @Override // ui.slide.PaintSlideView
    public void onShown() {
        ViewPager2 viewPager2 = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
        ViewUtilsKt.animateVisible(viewPager2, 100L, null, false, null);
    }

    @Override // ui.slide.PaintSlideView
    protected ViewTabPagerBinding getViewBinding() {
        LayoutInflater from = LayoutInflater.from(getContext());
        ViewTabPagerBinding inflate = ViewTabPagerBinding.inflate(from);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
