/*
 * A vertical hue strip. It fills its rounded bounds with a top-to-bottom gradient of wheelColors
 * and draws a rounded indicator bar at indicatorPoint.y. Touches move the indicator, and
 * notifyAngleChanged turns its y into degrees. The result is stored through
 * setCurrentPickerColorAngle, which also derives currentColor, and it is reported to the attached
 * ColorPickerView and the hue listener. setCurrentColor works the other way, from a hue to an
 * indicator position. During a drag the view also feeds its parent's preview popup through
 * ColorPreviewHost, passing currentColor and a band around the indicator.
 */
package com.renlefen.ui.widget;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.view.VibratorUtilKt;
import app.view.ViewUtilsKt;

public final class ColorRibbon extends View implements ColorPreviewHost {
   private Function2 hueChangeListener;
   private LinearGradient hueGradient;
   private ColorPickerView attachBoard;
   /**
    * Hue in degrees. notifyAngleChanged clamps it to 0..360, while setCurrentColor stores it
    * unclamped. onMeasure, onSizeChanged and setCurrentColor turn it into indicatorPoint.y.
    */
   private float currentPickerColorAngle;
   private float borderWidth;
   private float ribbonWidth;
   private float ribbonPadding;
   private float ribbonIndicatorHeight;
   private final float indicatorRadius;
   private final float indicatorPadding;
   private float viewRadius;
   private float zoomValue;
   private int indicatorInset;
   private int[] wheelColors;
   private float topPadding;
   private final Paint gradientPaint;
   /**
    * Reused by setCurrentPickerColorAngle, so a hue change allocates no array.
    */
   private final float[] hsvBuffer;
   private int currentColor;
   private int indicatorColor;
   private final Paint indicatorPaint;
   private final ArgbEvaluator argbEvaluator;
   /**
    * Only y feeds drawing and the angle math. x is copied from touches and set to 0 elsewhere.
    */
   private final PointF indicatorPoint;
   /**
    * onMeasure sets this to the view's screen bounds. During a drag it is overwritten with a
    * zero-width band around the touch, which becomes the preview popup rectangle.
    */
   private final Rect touchRect;
   private final int[] locationOnScreen;

   public ColorRibbon(Context context, AttributeSet attrs) {
      super(context, attrs);
      // The first and last entries are equal, so the top and bottom edges of the strip get the
      // same color.
      this.wheelColors = new int[]{-65536, -33024, -256, -8388864, -16711936, -16711809, -16711681, -16744449, -16776961, -8453889, -65281, -65409, -65536};
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      this.gradientPaint = new Paint(1);
      Paint indicatorPaint = new Paint(1);
      indicatorPaint.setColor(-16777216);
      indicatorPaint.setStyle(Paint.Style.FILL);
      this.indicatorPaint = indicatorPaint;
      this.ribbonIndicatorHeight = ViewUtilsKt.dpToPxFloat(4.0F, this.getContext());
      this.indicatorPadding = ViewUtilsKt.dpToPxFloat(2.0F, this.getContext());
      // The stored angle also starts at 0. setCurrentPickerColorAngle(0) therefore leaves this
      // initial color in place, because it only recomputes when the angle differs.
      this.currentColor = this.wheelColors[0];
      this.hsvBuffer = new float[3];
      this.locationOnScreen = new int[2];
      this.indicatorColor = -2565928;
      this.indicatorRadius = ViewUtilsKt.dpToPxFloat(12.0F, this.getContext());
      this.viewRadius = ViewUtilsKt.dpToPxFloat(12.0F, this.getContext());
      this.argbEvaluator = new ArgbEvaluator();
      this.indicatorPoint = new PointF();
      this.touchRect = new Rect();
      // loadDimensions ignores attrs and sets fixed border width, ribbon width and padding.
      this.loadDimensions(context, attrs);
   }

   private final void loadDimensions(Context context, AttributeSet attrSet) {
      this.borderWidth = ViewUtilsKt.dpToPxFloat(1.0F, context);
      this.ribbonWidth = ViewUtilsKt.dpToPxFloat(52.0F, context);
      this.ribbonPadding = ViewUtilsKt.dpToPxFloat(5.0F, context);
   }

   /**
    * isFinalValue is false for down and move events and true for up or cancel.
    */
   private final void notifyAngleChanged(boolean isFinalValue) {
      // Converts the indicator centre to degrees over the travel height, which is the measured
      // height minus top padding and one indicator height. With height 200, topPadding 0 and
      // indicator height 8, y = 104 gives (104 − 4) / 192 × 360 = 187.5. Because onTouchEvent
      // clamps y to 0..200, the raw result can range from −7.5 to 367.5.
      float angle = (this.indicatorPoint.y - this.topPadding - this.ribbonIndicatorHeight / 2) / (this.getMeasuredHeight() - this.topPadding - this.ribbonIndicatorHeight) * 360.0F;
      // Only the stored angle is clamped to 0..360. The board and the listener below get the raw
      // angle.
      this.setCurrentPickerColorAngle(ViewUtilsKt.maxFloat(0.0F, Math.min(360.0F, angle)));
      ColorPickerView board = this.attachBoard;
      if (board != null) {
         board.onColorPicked(angle, true, isFinalValue);
      }

      Function2 listener = this.hueChangeListener;
      if (listener != null) {
         listener.invoke(angle, isFinalValue);
      }

   }

   private final void setAnimateZoomVal(float value) {
      // A redraw is posted only when the value actually changes.
      if (this.zoomValue != value) {
         this.zoomValue = value;
         this.postInvalidate();
      }

   }

   @Override
   public void updatePreview(ViewParent parent, int previewRectWidth, int previewLeftColor, int previewRightColor, Rect colorPreviewPopupRect) {
      ColorPreviewHost.DefaultImpls.updatePreview(this, parent, previewRectWidth, previewLeftColor, previewRightColor, colorPreviewPopupRect);
   }

   public void hidePreview(ViewParent parent) {
      ColorPreviewHost.DefaultImpls.hidePreview(this, parent);
   }

   /**
    * Uses this view's own parent and always the toRight direction. This overload takes no parent,
    * so it sits beside the interface's showPreview rather than replacing it.
    */
   public final void showPreview(int previewRectWidth, int previewRectHeight) {
      ViewParent parent = this.getParent();
      Intrinsics.checkNotNullExpressionValue(parent, "getParent(...)");
      ColorPreviewHost.DefaultImpls.showPreview(this, parent, previewRectWidth, previewRectHeight, ColorPreviewView.PreviewDirection.toRight);
   }

   public void refreshPreview(ViewParent parent) {
      ColorPreviewHost.DefaultImpls.refreshPreview(this, parent);
   }

   public final ColorPickerView getAttachBoard() {
      return this.attachBoard;
   }

   public final float getCurrentPickerColorAngle() {
      return this.currentPickerColorAngle;
   }

   public final Function2 getOnColorHueChangeListener() {
      return this.hueChangeListener;
   }

   public final float getRibbonIndicatorHeight() {
      return this.ribbonIndicatorHeight;
   }

   public final float getViewRadius() {
      return this.viewRadius;
   }

   public final int[] getWheelColors() {
      return this.wheelColors;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      super.onDraw(canvas);
      // The shader is set on every draw because hueGradient is replaced on resize and in
      // setWheelColors. Before the first onSizeChanged it is null, and the fill uses the paint's
      // own color.
      this.gradientPaint.setStyle(Paint.Style.FILL);
      this.gradientPaint.setShader((Shader)this.hueGradient);
      float curveWidth = this.getMeasuredWidth();
      float curveHeight = this.getMeasuredHeight();
      float rodTopPoint = this.viewRadius;
      canvas.drawRoundRect(0.0F, 0.0F, curveWidth, curveHeight, rodTopPoint, rodTopPoint, this.gradientPaint);
      float indicatorY = this.indicatorPoint.y;
      float indicatorHeight = this.ribbonIndicatorHeight;
      // The bar's top is kept at or below topPadding and leaves room for a full indicator height
      // above the bottom padding. With height 200, indicator height 8 and topPadding 0, y = 2
      // gives rodTop = max(0, min(−2, 192)) = 0.
      float rodTop = Math.min(indicatorY - indicatorHeight / (float)2, (float)this.getMeasuredHeight() - this.ribbonIndicatorHeight - this.topPadding);
      float minTop = this.topPadding;
      float[] bounds = new float[]{rodTop, minTop};
      rodTop = kotlin.collections.ArraysKt.maxOrThrow(bounds);
      indicatorY = this.indicatorPoint.y;
      indicatorHeight = this.ribbonIndicatorHeight;
      int inset = 0;
      // Mirrors rodTop, so near either end the bar keeps at least its full height. In the same
      // example rodBottom = min(max(6, 8), 200) = 8.
      float rodBottom = Math.min(ViewUtilsKt.maxFloat(indicatorY + indicatorHeight / (float)2, this.topPadding + this.ribbonIndicatorHeight), (float)this.getMeasuredHeight() - this.topPadding);
      float radius = this.indicatorRadius;
      // Shrink the indicator sideways when it runs into the rounded top or bottom ends.
      computeInset: {
         float maxOffsetRight;
         int[] insets;
         // Near the top the bar narrows by a factor of 1 − rodTop / halfFloat(radius). At rodTop 0
         // the factor is 1 and the inset is (int) indicatorRadius / 2. As rodTop grows the factor
         // falls, and the max with 0 stops the inset going negative.
         if (rodTop < radius) {
            maxOffsetRight = 1.0F - rodTop / ViewUtilsKt.halfFloat(radius);
            insets = new int[]{0, (int)(this.indicatorRadius * maxOffsetRight) / 2};
            inset = kotlin.collections.ArraysKt.maxOrThrow(insets);
         } else {
            // Same narrowing at the bottom end, using the distance from rodBottom to the bottom
            // edge.
            if (!(rodBottom > (float)this.getMeasuredHeight() - radius)) {
               break computeInset;
            }

            maxOffsetRight = 1.0F - ((float)this.getMeasuredHeight() - rodBottom) / ViewUtilsKt.halfFloat(this.indicatorRadius);
            insets = new int[]{0, (int)(this.indicatorRadius * maxOffsetRight) / 2};
            inset = kotlin.collections.ArraysKt.maxOrThrow(insets);
         }
      }

      this.indicatorInset = inset;
      this.indicatorPaint.setStyle(Paint.Style.FILL);
      this.indicatorPaint.setColor(-16777216);
      // Despite the names, these are the bar's left and right x edges. Each sits indicatorPadding
      // plus the inset in from its side.
      float shadowStartTop = (float)this.indicatorInset + this.indicatorPadding;
      float shadowEndBottom = (float)this.getMeasuredWidth() - this.indicatorPadding - (float)this.indicatorInset;
      float cornerRadius = this.indicatorRadius;
      // The filled bar is drawn first; the thin outline is drawn over it.
      canvas.drawRoundRect(shadowStartTop, rodTop, shadowEndBottom, rodBottom, cornerRadius, cornerRadius, this.indicatorPaint);
      this.indicatorPaint.setStyle(Paint.Style.STROKE);
      this.indicatorPaint.setStrokeWidth(ViewUtilsKt.dpToPxFloat(0.5F, this.getContext()));
      this.indicatorPaint.setColor(872415231);
      shadowStartTop = (float)this.indicatorInset + this.indicatorPadding;
      shadowEndBottom = (float)this.getMeasuredWidth() - this.indicatorPadding - (float)this.indicatorInset;
      cornerRadius = this.indicatorRadius;
      // Android centres strokes on the path. Moving the top and bottom in by half the stroke width
      // keeps the outline inside rodTop..rodBottom.
      canvas.drawRoundRect(shadowStartTop, rodTop + ViewUtilsKt.halfFloat(this.indicatorPaint.getStrokeWidth()), shadowEndBottom, rodBottom - ViewUtilsKt.halfFloat(this.indicatorPaint.getStrokeWidth()), cornerRadius, cornerRadius, this.indicatorPaint);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Places the indicator from the stored angle. With angle 180, height 200, topPadding 0 and
      // indicator height 8, y = 180 / 360 × 192 = 96.
      this.indicatorPoint.set(0.0F, this.currentPickerColorAngle / (float)360 * ((float)this.getMeasuredHeight() - this.topPadding * (float)2 - this.ribbonIndicatorHeight));
      // The screen location is read at measure time, and touchRect takes the view's on-screen
      // bounds.
      this.getLocationOnScreen(this.locationOnScreen);
      Rect rect = this.touchRect;
      int[] location = this.locationOnScreen;
      int left = location[0];
      int[] current = this.locationOnScreen;
      int top = current[1];
      int right = current[0] + this.getMeasuredWidth();
      int bottomBase = current[1];
      rect.set(left, top, right, bottomBase + this.getMeasuredHeight());
   }

   @Override
   protected void onSizeChanged(int newW, int newH, int oldW, int oldH) {
      super.onSizeChanged(newW, newH, oldW, oldH);
      float startX = (float)this.getMeasuredWidth() / (float)2;
      float endX = (float)this.getMeasuredWidth() / (float)2;
      float height = (float)this.getMeasuredHeight();
      // Vertical gradient along the centre line over the full height. Null positions spread the
      // colors evenly, and it is rebuilt when the size or the colors change.
      this.hueGradient = new LinearGradient(startX, 0.0F, endX, height, this.wheelColors, (float[])null, Shader.TileMode.REPEAT);
      // Recomputed here because the new height changes the travel range.
      this.indicatorPoint.set(0.0F, this.currentPickerColorAngle / (float)360 * ((float)this.getMeasuredHeight() - this.topPadding * (float)2 - this.ribbonIndicatorHeight));
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      ViewParent parent;
      switch(event.getAction()) {
      // On down, the popup is enabled, a click vibration plays, and the indicator jumps to the
      // touch point.
      case 0:
         parent = this.getParent();
         Intrinsics.checkNotNullExpressionValue(parent, "getParent(...)");
         this.refreshPreview(parent);
         Context context = this.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         VibratorUtilKt.vibrateClick(context);
         // y is clamped to 0..measured height; x is stored as given.
         this.indicatorPoint.set(event.getX(), ViewUtilsKt.maxFloat(0.0F, Math.min(event.getY(), (float)this.getMeasuredHeight())));
         this.notifyAngleChanged(false);
         break;
      // On up or cancel: send the final value, then hide the preview.
      case 1:
      case 3:
         this.notifyAngleChanged(true);
         parent = this.getParent();
         Intrinsics.checkNotNullExpressionValue(parent, "getParent(...)");
         this.hidePreview(parent);
         break;
      case 2:
         this.indicatorPoint.set(event.getX(), ViewUtilsKt.maxFloat(0.0F, Math.min(event.getY(), (float)this.getMeasuredHeight())));
         this.notifyAngleChanged(false);
         // The band spans one indicator height above and below the touch, with left and right both
         // 0. For y = 100 and height 8 it runs from 92 to 108.
         this.touchRect.set(0, (int)(this.indicatorPoint.y - this.ribbonIndicatorHeight), 0, (int)(this.indicatorPoint.y + this.ribbonIndicatorHeight));
         parent = this.getParent();
         Intrinsics.checkNotNullExpressionValue(parent, "getParent(...)");
         // currentColor was just refreshed by notifyAngleChanged through
         // setCurrentPickerColorAngle, so both preview colors match the current hue. The width
         // passed is 0.
         this.updatePreview(parent, 0, this.currentColor, this.currentColor, this.touchRect);
      }

      // Returning true for every action keeps the rest of the gesture coming to this view.
      return true;
   }

   public final void setAttachBoard(ColorPickerView value) {
      if (!Intrinsics.areEqual(this.attachBoard, value)) {
         this.attachBoard = value;
      }

   }

   /**
    * Only hsv[0] moves the indicator, and it is stored without clamping. The whole array goes to
    * the board. Neither notifyAngleChanged nor the hue listener is called. The indicator is
    * repositioned even when the angle is unchanged, in which case no invalidate is issued.
    */
   public final void setCurrentColor(float[] hsv) {
      Intrinsics.checkNotNullParameter(hsv, "hsv");
      this.setCurrentPickerColorAngle(hsv[0]);
      this.indicatorPoint.set(0.0F, this.currentPickerColorAngle / (float)360 * ((float)this.getMeasuredHeight() - this.topPadding * (float)2 - this.ribbonIndicatorHeight));
      float y = this.indicatorPoint.y;
      this.getMeasuredHeight();
      ColorPickerView board = this.attachBoard;
      if (board != null) {
         board.setPickerColor(hsv);
      }

   }

   /**
    * The derived color always has saturation and value 1; angle 120 gives HSV (120, 1, 1). The
    * equality check skips both the conversion and the redraw for a repeated angle.
    */
   public final void setCurrentPickerColorAngle(float value) {
      if (this.currentPickerColorAngle != value) {
         this.currentPickerColorAngle = value;
         float[] hsv = this.hsvBuffer;
         hsv[0] = this.currentPickerColorAngle;
         hsv[1] = 1.0F;
         hsv[2] = 1.0F;
         this.currentColor = Color.HSVToColor(hsv);
         this.invalidate();
      }

   }

   public final void setOnColorHueChangeListener(Function2 listener) {
      this.hueChangeListener = listener;
   }

   /**
    * No invalidate or relayout happens here. The new height takes effect at the next draw, touch
    * or measure.
    */
   public final void setRibbonIndicatorHeight(float value) {
      this.ribbonIndicatorHeight = value;
   }

   public final void setViewRadius(float value) {
      if (this.viewRadius != value) {
         this.viewRadius = value;
         this.invalidate();
      }

   }

   /**
    * The array is kept by reference and returned by getWheelColors.
    */
   public final void setWheelColors(int[] value) {
      Intrinsics.checkNotNullParameter(value, "value");
      this.wheelColors = value;
      // The gradient is rebuilt here only if one exists. Before the first onSizeChanged it is
      // null, and onSizeChanged later builds it from this array.
      if (this.hueGradient != null) {
         this.hueGradient = new LinearGradient((float)this.getMeasuredWidth() / (float)2, 0.0F, (float)this.getMeasuredWidth() / (float)2, (float)this.getMeasuredHeight(), this.wheelColors, (float[])null, Shader.TileMode.REPEAT);
      }
      this.postInvalidate();
   }
}
