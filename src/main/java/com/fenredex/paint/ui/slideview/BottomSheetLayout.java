/*
 * Wraps a view passed in by the caller inside a slide-up panel of type NORMAL that is as tall as
 * the activity's content area. The constructor only stores the view. onLayoutReady runs the base
 * setup and then styles the separator and container. It also makes a tap on frameTwo close the
 * panel through onBackPressed2 and adds the stored view into frameOne.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import app.common.PofiUtils;

import android.view.LayoutInflater;
import android.view.View;

import com.fenredex.paint.ui.base.BaseActivity;

import ui.slide.PaintSlideView;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import app.ui.binding.FrameStackBinding;

public final class BottomSheetLayout extends PaintSlideView<FrameStackBinding> {
    private final View view;

    public BottomSheetLayout(BaseActivity baseActivity, View view) {
        // The height comes from PofiUtils.getContentHeight and the tablet flag from
        // PofiUtils.isTablet, both read once when the panel is built.
        super(baseActivity, SlideType.NORMAL, PofiUtils.getContentHeight(baseActivity), PofiUtils.isTablet(), false);
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    private static final void onCloseClicked(BottomSheetLayout bottomSheetLayout, View view) {
        Intrinsics.checkNotNullParameter(bottomSheetLayout, "this$0");
        bottomSheetLayout.onBackPressed2();
    }

    @Override // ui.slide.PaintSlideView
    public void onLayoutReady() {
        // The base setup runs first, before the binding is styled. The separator gets a 3dp corner
        // radius in withAlpha(-1, 0.5f), where -1 is opaque white as an ARGB int. The stored view
        // must not already have a parent when frameOne adds it, because Android throws when a view
        // with a parent is added again.
        super.onLayoutReady();
        ((FrameStackBinding) getBinding()).separatorView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f,
                        getContext())));
        ((FrameStackBinding) getBinding()).frameTwo.setOnClickListener(view -> onCloseClicked(BottomSheetLayout.this, view));
        ((FrameStackBinding) getBinding()).containerLayout.setBackground(getBgDrawable());
        ((FrameStackBinding) getBinding()).frameOne.addView(this.view);
    }

    public final View getView() {
        return this.view;
    }

    @Override // ui.slide.PaintSlideView
    protected FrameStackBinding getViewBinding() {
        LayoutInflater from = LayoutInflater.from(getContext());
        FrameStackBinding inflate = FrameStackBinding.inflateDefault(from);
        // If inflateDefault returns null, this check fails at once and the base panel never
        // receives a null binding.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
