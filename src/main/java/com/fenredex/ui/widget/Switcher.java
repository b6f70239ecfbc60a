package com.fenredex.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch whose thumb and track drawables are set by the caller. setChecked(checked, false)
 * moves the thumb without animating it; the listener hears every change of the checked state.
 */
public class Switcher extends SwitchCompat {

    public interface OnSwitcherListener {
        void onSwitch(Switcher switcher, boolean isChecked);
    }

    public Switcher(Context context) {
        super(context);
    }

    public Switcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A thumb with no size of its own (a plain shape) is drawn 24dp across, 3dp inside the track. A thumb set during
     * layout (from a layout listener) is measured on the next pass; else it keeps the old thumb's measure and is cut.
     */
    @Override
    public void setThumbDrawable(Drawable thumb) {
        if (thumb != null && thumb.getIntrinsicWidth() < 0) {
            float dp = getResources().getDisplayMetrics().density;
            int size = Math.round(24 * dp), inset = Math.round(3 * dp);
            LayerDrawable sized = new LayerDrawable(new Drawable[] {thumb});
            sized.setLayerSize(0, size, size);
            sized.setLayerInset(0, inset, inset, inset, inset);
            thumb = sized;
        }
        super.setThumbDrawable(thumb);
        if (isInLayout()) post(this::requestLayout);
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (!animate) {
            jumpDrawablesToCurrentState();
        }
    }

    public void setOnSwitcherListener(OnSwitcherListener listener) {
        setOnCheckedChangeListener(listener == null ? null : (button, isChecked) -> listener.onSwitch(this, isChecked));
    }
}
