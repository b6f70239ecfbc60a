package com.fenredex.paint.ui.paint;

import app.functional.Function;

import intrinsics.BooleanRef;
import intrinsics.IntHolder;
import intrinsics.ObjectRef;

import com.renlefen.data.BrushPressure;

import app.databinding.BrushPressurePluginBinding;

/**
 * Adapts BrushEditorHelper.applyPressureSettings to Function. The holder objects are passed on as
 * the same instances, so writes made through them are visible to whoever holds them.
 */
public final class PaintInvokeAdapter implements Function {
   public final IntHolder canvasSource;
   public final PaintActivity activity;
   public final BrushPressurePluginBinding workspace;
   public final BrushPressure brushPressure;
   public final ObjectRef layerFactory;
   public final BooleanRef toolFactory;
   public final ObjectRef fileFactory;

   public PaintInvokeAdapter(IntHolder canvasSource, PaintActivity activity, BrushPressurePluginBinding workspace, BrushPressure brushPressure, ObjectRef layerFactory, BooleanRef toolFactory, ObjectRef fileFactory) {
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
      // value must be an Integer or null. Any other type throws ClassCastException.
      return BrushEditorHelper.applyPressureSettings(this.canvasSource, this.activity, this.workspace, this.brushPressure, this.layerFactory, this.toolFactory, this.fileFactory, (Integer)value);
   }
}
