/*
 * Shows a small fixed-size tip popup whose content comes from an inflated binding that callers
 * reach through getBinding. The constructor sets a 120 by 41 dp size, the fade animation and no
 * outside touch, and both show paths reapply size, focus and background right before showing.
 */
package com.renlefen.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.renlefen.tools.common.R;

import app.databinding.PopupBinding;

import app.view.ViewUtilsKt;

public final class TipPopupWindow extends PopupWindow {
    private final Context context;
    private final PopupBinding binding;
    private int popupHeight;
    private int popupWidth;

    public final PopupBinding getBinding() {
        return this.binding;
    }

    /**
     * The y value is measured from the root view's top, because the root's own screen offset is
     * subtracted. Example: an anchor at screen (100, 500) with measured width 80, a popup height
     * of 123 px, the root top at 60 and zero offsets gives x = 140 and y = 500 - 123 - 60 = 317.
     * The anchor must already be measured, or its width counts as zero.
     */
    public final void showAtAnchor(View view, int offsetX, int offsetY) {
        this.setHeight(this.popupHeight);
        this.setWidth(this.popupWidth);
        this.setFocusable(true);
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] rootLocation = new int[2];
        View rootView = view.getRootView();
        rootView.getLocationOnScreen(rootLocation);
        // Places the popup above the anchor, starting at its horizontal center
        super.showAtLocation(view, 0, location[0] + view.getMeasuredWidth() / 2 + offsetX, location[1] - this.popupHeight + offsetY - rootLocation[1]);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        this.setHeight(this.popupHeight);
        this.setWidth(this.popupWidth);
        this.setFocusable(true);
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
        super.showAtLocation(parent, gravity, x, y);
    }

    public TipPopupWindow(Context context) {
        super();
        this.context = context;
        PopupBinding popupBinding = PopupBinding.inflate(LayoutInflater.from(this.context), null, false);
        this.binding = popupBinding;
        this.popupHeight = ViewUtilsKt.dpToPxInt(41.0F, context);
        this.popupWidth = ViewUtilsKt.dpToPxInt(120.0F, context);
        this.setContentView((View)this.binding.getRoot());
        this.setAnimationStyle(R.style.fade_animation);
        this.getContentView().setSystemUiVisibility(1282);
        this.setOutsideTouchable(false);
    }
}
