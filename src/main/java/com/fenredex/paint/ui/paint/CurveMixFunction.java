/*
 * Packages nine captured values as a five-argument function so they can be passed where a
 * Function5 is expected; each invoke forwards them, followed by its own three Float and two
 * Boolean arguments, to ColorPaletteUtils.updateColorPlane and returns that result.
 */
package com.fenredex.paint.ui.paint;

import app.databinding.ColorPlaneBinding;
import app.databinding.ColorValueIncludeBinding;

import B8.q_2;

import kotlin.jvm.functions.Function5;

import kotlin.jvm.internal.Ref;
import C8.x_2;

public final class CurveMixFunction implements Function5 {
    /**
     * The BooleanRef holders and float arrays are stored by reference, so changes made to them
     * after construction are seen by later invoke calls.
     */
    public final Ref.BooleanRef leftCurve;
    public final float[] leftValues;
    public final float[] rightValues;
    public final Ref.BooleanRef rightCurve;
    public final ColorValueIncludeBinding colorSource;
    public final ColorPlaneBinding mixer;
    public final x_2 blendSource;
    public final Ref.BooleanRef alphaCurve;
    public final q_2 limits;

    public CurveMixFunction(Ref.BooleanRef leftCurve, float[] leftValues, float[] rightValues, Ref.BooleanRef rightCurve, ColorValueIncludeBinding colorSource, ColorPlaneBinding mixer, x_2 blendSource, Ref.BooleanRef alphaCurve, q_2 limits) {
        this.leftCurve = leftCurve;
        this.leftValues = leftValues;
        this.rightValues = rightValues;
        this.rightCurve = rightCurve;
        this.colorSource = colorSource;
        this.mixer = mixer;
        this.blendSource = blendSource;
        this.alphaCurve = alphaCurve;
        this.limits = limits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Arguments are cast in order; anything other than Float, Float, Float, Boolean, Boolean
        // throws ClassCastException, while a null passes the cast unchanged.
        return ColorPaletteUtils.updateColorPlane(this.leftCurve, this.leftValues, this.rightValues, this.rightCurve, this.colorSource, this.mixer, this.blendSource, this.alphaCurve, this.limits, (Float) obj, (Float) obj2, (Float) obj3, (Boolean) obj4, (Boolean) obj5);
    }
}
