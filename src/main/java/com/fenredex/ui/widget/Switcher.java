package com.fenredex.ui.widget;

import android.content.Context;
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
