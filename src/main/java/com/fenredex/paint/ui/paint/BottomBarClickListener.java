package com.fenredex.paint.ui.paint;

import app.functional.ColorChangeCallback;

import refs.BooleanRef;
import refs.IntHolder;
import refs.ObjectRef;

import android.view.View;

import app.databinding.ColorPlaneBinding;

/**
 * Click listener that passes its captured state and the clicked view to
 * ColorPaletteUtils.bindColorPickerListeners. The ref holders and arrays are shared objects, so
 * changes the helper makes to them stay visible to the code that created them.
 */
public final class BottomBarClickListener implements View.OnClickListener {
    public final PaintActivity activity;
    public final IntHolder callback;
    public final ColorPlaneBinding bindings;
    public final ObjectRef firstValue;
    public final ObjectRef secondValue;
    public final BooleanRef initFlagA;
    public final BooleanRef initFlagB;
    public final float[] pointsA;
    public final float[] pointsB;
    public final BooleanRef initFlagC;
    public final ColorChangeCallback handler;

    public BottomBarClickListener(PaintActivity activity, IntHolder callback, ColorPlaneBinding bindings, ObjectRef firstValue, ObjectRef secondValue, BooleanRef initFlagA, BooleanRef initFlagB, float[] pointsA, float[] pointsB, BooleanRef initFlagC, ColorChangeCallback handler) {
        this.activity =activity;
        this.callback =callback;
        this.bindings =bindings;
        this.firstValue =firstValue;
        this.secondValue =secondValue;
        this.initFlagA =initFlagA;
        this.initFlagB =initFlagB;
        this.pointsA =pointsA;
        this.pointsB =pointsB;
        this.initFlagC =initFlagC;
        this.handler =handler;
    }

    @Override
    public final void onClick(View it) {
        ColorPaletteUtils.bindColorPickerListeners(this.activity, this.callback, this.bindings, this.firstValue, this.secondValue, this.initFlagA, this.initFlagB, this.pointsA, this.pointsB, this.initFlagC, this.handler, it);
    }
}
