/*
 * Hosts a layout of on/off text switches, each holding its state as a Boolean tag, and drives
 * their state and look. Callers register a switch by tagging it with a Boolean and putting it,
 * with its callback, into the map returned by getSwitchViewEventMapping. setAllSwitchOpen then
 * sets every tagged text child of the root and notifies each callback. While disabled, the layout
 * consumes every touch.
 */
package com.renlefen.ui.widget;

import app.functional.Function;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;

import app.databinding.UnityButtonLayoutBinding;

import java.util.HashMap;
import java.util.Iterator;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;
import app.view.ColorUtils;

public final class UnitySwitchLayout extends FrameLayout {
    /**
     * Keys are the switch views themselves, and a view without an entry is never changed by
     * setSwitchState.
     */
    private final HashMap<View, Function> switchViewEventMapping = new HashMap<>();
    private final UnityButtonLayoutBinding switchLayoutBinding;

    /**
     * A null state flips the current tag, so a false tag becomes true, while a non-null state is
     * applied as given. The callback runs with the new value before the tag and colors change. On
     * sets a tinted background and animates the text to a fixed color. Off sets a fixed background
     * and animates the text to that color at 20% alpha. Both animations take 200 ms.
     */
    private final void setSwitchState(TextView switchView, Boolean state, boolean notify) {
        Object tag = switchView.getTag();
        Function listener = (Function)this.switchViewEventMapping.get(switchView);
        if (tag != null && tag instanceof Boolean && listener != null) {
            boolean open;
            if (state != null) {
                open = state;
            } else if (!(Boolean)tag) {
                open = true;
            } else {
                open = false;
            }

            if (notify) {
                listener.apply(open);
            }

            switchView.setTag(open);
            if (open) {
                ViewUtilKt.setBackgroundColor((View)switchView, ColorUtils.instance.withAlphaFraction(14211288, 0.3F));
                ViewUtilsKt.changeTextAnimated(switchView, switchView.getText().toString(), switchView.getTextColors().getDefaultColor(), -1, true, 200L, false);
            } else {
                ViewUtilKt.setBackgroundColor((View)switchView, -16777216);
                ViewUtilsKt.changeTextAnimated(switchView, switchView.getText().toString(), switchView.getTextColors().getDefaultColor(), ColorUtils.instance.withAlphaFraction(-1, 0.2F), true, 200L, false);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return this.isEnabled() ? super.dispatchTouchEvent(event) : true;
    }

    public final HashMap<View, Function> getSwitchViewEventMapping() {
        return this.switchViewEventMapping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.isEnabled() ? super.onTouchEvent(event) : true;
    }

    /**
     * Children that lack a Boolean tag or are not TextViews are skipped, and an eligible child
     * also needs a map entry to change.
     */
    public final void setAllSwitchOpen(boolean allOpen) {
        Iterator iterator = ViewGroupKt.getChildren(this.switchLayoutBinding.getRoot()).iterator();

        while(true) {
            View child;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                child = (View)iterator.next();
            } while(child.getTag() == null || !(child.getTag() instanceof Boolean) || !(child instanceof TextView));

            this.setSwitchState((TextView)child, (Boolean)allOpen, true);
        }
    }

    public UnitySwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnitySwitchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        UnityButtonLayoutBinding binding = UnityButtonLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        this.switchLayoutBinding = binding;
        this.addView((View)this.switchLayoutBinding.getRoot());
    }
}
