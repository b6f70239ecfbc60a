/*
 * Shows a slide-up panel, dialog-styled on tablets, with three tappable rows that each forward to
 * one method of the caller's ActionListener and then dismiss the panel. Tapping the body frame
 * dismisses without any callback. onLayoutReady wires all the click handlers through getBinding(),
 * cast to the ItemDetailPanelBinding that getViewBinding inflates. The listener and activity are
 * fixed at construction.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding.ItemDetailPanelBinding;
import app.common.PofiUtils;
import ui.slide.PaintSlideView;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.ui.base.BaseActivity;

public final class ActionSheetDialog extends PaintSlideView {
    private final BaseActivity activity;
    private final ActionListener listener;

    public interface ActionListener {
        void onOptionOne();

        void onOptionTwo();

        void onOptionThree();
    }

    public ActionSheetDialog(BaseActivity baseActivity, ActionListener actionListener) {
        // The slide type comes from PofiUtils.isTablet(): DIALOG on tablets, NORMAL on phones. The
        // last argument is the slot OptionListDialog fills from its cancelable flag; here it is
        // always true.
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.DIALOG : PaintSlideView.SlideType.NORMAL, -2, true, true);
        this.activity = baseActivity;
        this.listener = actionListener;
    }

    /**
     * The close path calls dismiss() only, so the listener hears nothing. checkNotNullParameter
     * throws a NullPointerException if the dialog reference is null.
     */
    private static final void onCloseClicked(final ActionSheetDialog actionSheetDialog, final View view) {
        Intrinsics.checkNotNullParameter(actionSheetDialog, "this$0");
        actionSheetDialog.dismiss();
    }

    /**
     * The callback runs before dismiss(), so if the listener throws, the panel stays open.
     */
    private static final void onOptionTwoClicked(final ActionSheetDialog actionSheetDialog, final View view) {
        Intrinsics.checkNotNullParameter(actionSheetDialog, "this$0");
        actionSheetDialog.listener.onOptionTwo();
        actionSheetDialog.dismiss();
    }

    private static final void onOptionOneClicked(final ActionSheetDialog actionSheetDialog, final View view) {
        Intrinsics.checkNotNullParameter(actionSheetDialog, "this$0");
        actionSheetDialog.listener.onOptionOne();
        actionSheetDialog.dismiss();
    }

    private static final void onOptionThreeClicked(final ActionSheetDialog actionSheetDialog, final View view) {
        Intrinsics.checkNotNullParameter(actionSheetDialog, "this$0");
        actionSheetDialog.listener.onOptionThree();
        actionSheetDialog.dismiss();
    }

    /**
     * The views do not map in name order: statusText triggers option two, firstTitle option one
     * and secondTitle option three. The divider gets a white (-1) fill at 35% alpha with a 3dp
     * value converted to pixels for this context.
     */
    @Override
    public void onLayoutReady() {
        // Base setup runs first; the root background set next replaces whatever it left.
        super.onLayoutReady();
        ((ItemDetailPanelBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        ((ItemDetailPanelBinding) getBinding()).dividerView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        ((ItemDetailPanelBinding) getBinding()).bodyFrame.setOnClickListener(view -> onCloseClicked(this, view));
        ((ItemDetailPanelBinding) getBinding()).statusText.setOnClickListener(view -> onOptionTwoClicked(this, view));
        ((ItemDetailPanelBinding) getBinding()).firstTitle.setOnClickListener(view -> onOptionOneClicked(this, view));
        ((ItemDetailPanelBinding) getBinding()).secondTitle.setOnClickListener(view -> onOptionThreeClicked(this, view));
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    @Override
    protected ItemDetailPanelBinding getViewBinding() {
        // The layout is inflated with no parent view.
        ItemDetailPanelBinding binding = ItemDetailPanelBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
