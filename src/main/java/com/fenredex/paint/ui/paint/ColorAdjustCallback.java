/*
 * Adapts a Kotlin Function5 so its five arguments, three Integers and two Booleans, are forwarded
 * with the nine captured values to ColorPaletteUtils.applyColorPlane, whose result is returned.
 * The hsvValues and rgbValues arrays are stored as references, so applyColorPlane and the creator
 * of this object work on the same arrays.
 */
package com.fenredex.paint.ui.paint;

import B8.q_2;

import kotlin.jvm.internal.Ref;
import C8.x_2;

import app.databinding.ColorPlaneBinding;
import app.databinding.ColorValueIncludeBinding;

import kotlin.jvm.functions.Function5;

public final class ColorAdjustCallback implements Function5 {

    public final Ref.BooleanRef colorState;

    public final float[] hsvValues;

    public final float[] rgbValues;

    public final Ref.BooleanRef alphaState;

    public final ColorValueIncludeBinding brushState;

    public final ColorPlaneBinding sliderState;

    public final x_2 pickerState;

    public final Ref.BooleanRef paletteState;

    public final q_2 resultCallback;

    public ColorAdjustCallback(Ref.BooleanRef colorState, float[] hsvValues, float[] rgbValues, Ref.BooleanRef alphaState, ColorValueIncludeBinding brushState, ColorPlaneBinding sliderState, x_2 pickerState, Ref.BooleanRef paletteState, q_2 resultCallback) {
        this.colorState = colorState;
        this.hsvValues = hsvValues;
        this.rgbValues = rgbValues;
        this.alphaState = alphaState;
        this.brushState = brushState;
        this.sliderState = sliderState;
        this.pickerState = pickerState;
        this.paletteState = paletteState;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // The arguments are cast in order to Integer, Integer, Integer, Boolean, Boolean; any
        // other type throws ClassCastException.
        return ColorPaletteUtils.applyColorPlane(this.colorState, this.hsvValues, this.rgbValues, this.alphaState, this.brushState, this.sliderState, this.pickerState, this.paletteState, this.resultCallback, (Integer) obj, (Integer) obj2, (Integer) obj3, (Boolean) obj4, (Boolean) obj5);
    }
}
