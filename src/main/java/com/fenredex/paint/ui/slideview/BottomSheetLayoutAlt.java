/*
 * Puts a caller-supplied view inside a slide-up panel of type NORMAL whose height is the
 * activity's content height. Construction only keeps the view. After the base setup, onLayoutReady
 * rounds the separator and sets the container background. It wires frameTwo so that a tap closes
 * the panel via onBackPressed2, then adds the kept view to frameOne.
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

public final class BottomSheetLayoutAlt extends PaintSlideView<FrameStackBinding> {

    private final View view;

    public BottomSheetLayoutAlt(BaseActivity baseActivity, View view) {
        // PofiUtils.getContentHeight gives the height and PofiUtils.isTablet gives the tablet
        // flag; both are read once here.
        super(baseActivity, SlideType.NORMAL, PofiUtils.getContentHeight(baseActivity), PofiUtils.isTablet(), false);
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    private static final void onCloseClicked(BottomSheetLayoutAlt bottomSheetLayoutAlt, View view) {
        Intrinsics.checkNotNullParameter(bottomSheetLayoutAlt, "this$0");
        bottomSheetLayoutAlt.onBackPressed2();
    }

    @Override // ui.slide.PaintSlideView
    public void onLayoutReady() {
        // The base setup happens before the styling below. The separator uses a 3dp radius filled
        // with withAlpha(-1, 0.5f), where -1 is opaque white. frameOne can only take the view if
        // it has no parent yet, since Android throws on adding a view that already has one.
        super.onLayoutReady();
        ((FrameStackBinding) getBinding()).separatorView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f,
                        getContext())));
        ((FrameStackBinding) getBinding()).frameTwo.setOnClickListener(view -> onCloseClicked(BottomSheetLayoutAlt.this,view));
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
        // A null result from inflateDefault fails here rather than reaching the base panel.
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
