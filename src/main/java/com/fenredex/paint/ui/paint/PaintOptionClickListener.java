/*
 * Click listener that stores the state captured when it was created and forwards each click,
 * together with the clicked view, to ColorPaletteUtils.bindColorPickerPlane$lambda$0. The two
 * BooleanRef fields and the float array are shared references, so changes the handler makes are
 * seen by the code that built the listener. Despite their names, canvasState and toolbarState are
 * view bindings.
 */
package com.fenredex.paint.ui.paint;

import B8.q_2;

import kotlin.jvm.internal.Ref;

import android.view.View;

import app.databinding.ColorBoardIncludeBinding;
import app.databinding.ColorPlaneBinding;

public final class PaintOptionClickListener implements View.OnClickListener {
    public final PaintActivity activity;
    public final Ref.BooleanRef brushSettings;
    public final Ref.BooleanRef colorSettings;
    public final float[] currentMatrixValues;
    public final ColorBoardIncludeBinding canvasState;
    public final ColorPlaneBinding toolbarState;
    public final q_2 panelState;

    /**
     * The constructor takes canvasState before currentMatrixValues, and onClick passes them on in
     * that same order.
     */
    public PaintOptionClickListener(PaintActivity activity, Ref.BooleanRef brushSettings, Ref.BooleanRef colorSettings, ColorBoardIncludeBinding canvasState, float[] currentMatrixValues, ColorPlaneBinding toolbarState, q_2 panelState) {
        this.activity = activity;
        this.brushSettings = brushSettings;
        this.colorSettings = colorSettings;
        this.canvasState = canvasState;
        this.currentMatrixValues = currentMatrixValues;
        this.toolbarState = toolbarState;
        this.panelState = panelState;
    }

    @Override
    public final void onClick(View view) {
        ColorPaletteUtils.bindColorPickerPlane$lambda$0(this.activity, this.brushSettings, this.colorSettings, this.canvasState, this.currentMatrixValues, this.toolbarState, this.panelState, view);
    }
}
