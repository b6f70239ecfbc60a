/*
 * Holds the state one color-plate click needs: a PaintActivity, a plate binding, a float array and
 * the color-plane binding. The onClick method hands it to bindPlateClick unchanged on every click.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Ref;

import android.view.View;

import app.databinding.ColorPlaneBinding;
import app.databinding.ColorPlateIncludeBinding;

/**
 * Click listener that forwards its captured state and the clicked view to
 * ColorPaletteUtils.bindPlateClick. The two Ref.BooleanRef holders are shared objects, not copies.
 */
public final class SelectionClickHandler implements View.OnClickListener {
    public final PaintActivity activity;
    public final Ref.BooleanRef initFlagA;
    public final Ref.BooleanRef initFlagB;
    public final ColorPlateIncludeBinding slider;
    public final float[] values;
    public final ColorPlaneBinding callback;

    /**
     * Parameter names differ from the fields: slotIndex fills slider, textList fills values and
     * menuData fills callback. Callers must pass them in this order.
     */
    public SelectionClickHandler(PaintActivity activity, Ref.BooleanRef initFlagA, Ref.BooleanRef initFlagB, ColorPlateIncludeBinding slotIndex, float[] textList, ColorPlaneBinding menuData) {
        this.activity =activity;
        this.initFlagA =initFlagA;
        this.initFlagB =initFlagB;
        this.slider =slotIndex;
        this.values =textList;
        this.callback =menuData;
    }

    @Override
    public final void onClick(View it) {
        // The float array is passed by reference, so any change bindPlateClick makes to it is seen
        // on later clicks.
        ColorPaletteUtils.bindPlateClick(this.activity, this.initFlagA, this.initFlagB, this.slider, this.values, this.callback, it);
    }
}
