/*
 * Wraps a call to BrushEditorHelper.applyPressureSettings as a Function. It holds the activity,
 * binding, brush pressure and several Kotlin Ref boxes, and forwards them with each argument. The
 * Ref boxes are mutable holders shared with whoever created them, so changes made through them are
 * seen on both sides.
 */
package com.fenredex.paint.ui.paint;

import app.functional.Function;

import kotlin.jvm.internal.Ref;

import com.renlefen.data.BrushPressure;

import app.databinding.BrushPressurePluginBinding;

public final class PaintInvokeAdapter implements Function {
   public final Ref.IntRef canvasSource;
   public final PaintActivity activity;
   public final BrushPressurePluginBinding workspace;
   public final BrushPressure brushPressure;
   public final Ref.ObjectRef layerFactory;
   public final Ref.BooleanRef toolFactory;
   public final Ref.ObjectRef fileFactory;

   public PaintInvokeAdapter(Ref.IntRef canvasSource, PaintActivity activity, BrushPressurePluginBinding workspace, BrushPressure brushPressure, Ref.ObjectRef layerFactory, Ref.BooleanRef toolFactory, Ref.ObjectRef fileFactory) {
      this.canvasSource = canvasSource;
      this.activity = activity;
      this.workspace = workspace;
      this.brushPressure = brushPressure;
      this.layerFactory = layerFactory;
      this.toolFactory = toolFactory;
      this.fileFactory = fileFactory;
   }

   @Override
   public final Object apply(Object value) {
      // The argument must be an Integer or null; any other type throws ClassCastException. The
      // helper's result is returned unchanged.
      return BrushEditorHelper.applyPressureSettings(this.canvasSource, this.activity, this.workspace, this.brushPressure, this.layerFactory, this.toolFactory, this.fileFactory, (Integer)value);
   }
}
