/*
 * Turns a set of color-plane state into a View.OnClickListener. The constructor stores a
 * PaintActivity, a ColorPlaneBinding, two float arrays, a ColorChangeCallback and six Kotlin Ref
 * holders. Each click passes all of them, plus the clicked view, to
 * ColorPaletteUtils.bindColorPickerListeners.
 */
package com.fenredex.paint.ui.paint;

import app.functional.ColorChangeCallback;

import kotlin.jvm.internal.Ref;

import android.view.View;

import app.databinding.ColorPlaneBinding;

public final class BottomBarClickListener implements View.OnClickListener {
    public final PaintActivity activity;
    /**
     * The Ref holders and float arrays are stored by reference, so this listener and the code that
     * built it read and change the same values.
     */
    public final Ref.IntRef callback;
    public final ColorPlaneBinding bindings;
    public final Ref.ObjectRef firstValue;
    public final Ref.ObjectRef secondValue;
    public final Ref.BooleanRef initFlagA;
    public final Ref.BooleanRef initFlagB;
    public final float[] pointsA;
    public final float[] pointsB;
    public final Ref.BooleanRef initFlagC;
    public final ColorChangeCallback handler;

    public BottomBarClickListener(PaintActivity activity, Ref.IntRef callback, ColorPlaneBinding bindings, Ref.ObjectRef firstValue, Ref.ObjectRef secondValue, Ref.BooleanRef initFlagA, Ref.BooleanRef initFlagB, float[] pointsA, float[] pointsB, Ref.BooleanRef initFlagC, ColorChangeCallback handler) {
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
        // Argument order must match bindColorPickerListeners exactly. Three BooleanRef holders and
        // two float arrays share a type, so swapping them would still compile.
        ColorPaletteUtils.bindColorPickerListeners(this.activity, this.callback, this.bindings, this.firstValue, this.secondValue, this.initFlagA, this.initFlagB, this.pointsA, this.pointsB, this.initFlagC, this.handler, it);
    }
}
