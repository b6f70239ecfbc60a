/*
 * Click listener that keeps the values handed to its constructor and forwards each click, with the
 * clicked view, to ColorPaletteUtils.handleColorPlaneClick$lambda$2$lambda$0. The BooleanRef
 * holders and the float array are shared references, so changes the handler makes are seen by the
 * code that built the listener.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Ref;

import android.view.View;

import app.databinding.ColorHarmonyIncludeBinding;
import app.databinding.ColorPlaneBinding;

public final class PaintToolClickListener implements View.OnClickListener {
    public final PaintActivity activity;
    public final Ref.BooleanRef brushSettings;
    public final Ref.BooleanRef colorSettings;
    public final float[] currentMatrixValues;
    /**
     * Despite its name, this holds a ColorHarmonyIncludeBinding.
     */
    public final ColorHarmonyIncludeBinding gestureDetector;
    public final ColorPlaneBinding toolbarState;

    public PaintToolClickListener(PaintActivity activity, Ref.BooleanRef brushSettings, Ref.BooleanRef colorSettings, float[] currentMatrixValues, ColorHarmonyIncludeBinding gestureDetector, ColorPlaneBinding toolbarState) {
        this.activity = activity;
        this.brushSettings = brushSettings;
        this.colorSettings = colorSettings;
        this.currentMatrixValues = currentMatrixValues;
        this.gestureDetector = gestureDetector;
        this.toolbarState = toolbarState;
    }

    @Override
    public final void onClick(View view) {
        ColorPaletteUtils.handleColorPlaneClick$lambda$2$lambda$0(this.activity, this.brushSettings, this.colorSettings, this.currentMatrixValues, this.gestureDetector, this.toolbarState, view);
    }
}
