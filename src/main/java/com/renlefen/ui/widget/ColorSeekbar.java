/*
 * A horizontal seek bar whose track is painted with a left-to-right gradient of seekColors. The
 * base class's progress and background colors are set to 0, which is fully transparent.
 * setSeekColor stores the colors and builds the gradient with evenly spaced stops, and onMeasure
 * and onSizeChanged rebuild it for the current size. A seek listener registered in the constructor
 * drives the parent's preview popup: tracking start enables it, and each progress change
 * initializes it once, moves popupDisplayRect under the thumb and passes the two provider colors.
 * Tracking stop hides the popup.
 */
package com.renlefen.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Iterator;

import app.view.ViewUtilsKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ColorSeekbar extends HorizontalSeekBar implements ColorPreviewHost {
   /**
    * These providers are invoked on every progress change to get the preview's left and right
    * colors. By default both return the same constant.
    */
   private kotlin.jvm.functions.Function0 previewLeftColorProvider;
   private kotlin.jvm.functions.Function0 previewRightColorProvider;
   /**
    * Reused for every progress change. Only left and right are set; top and bottom stay 0.
    */
   private final Rect popupDisplayRect;
   /**
    * Boxed color ints. setSeekColor leaves it either empty or holding at least two entries.
    */
   private final ArrayList seekColors;
   /**
    * Null when fewer than two colors are set; onDraw then skips the gradient.
    */
   private LinearGradient seekGradient;
   private final Paint gradientPaint;

   public ColorSeekbar(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   @Override
   public void updatePreview(ViewParent parent, int previewRectWidth, int previewLeftColor, int previewRightColor, Rect colorPreviewPopupRect) {
      ColorPreviewHost.DefaultImpls.updatePreview(this, parent, previewRectWidth, previewLeftColor, previewRightColor, colorPreviewPopupRect);
   }

   public final kotlin.jvm.functions.Function0 getGetPreviewLeftColor() {
      return this.previewLeftColorProvider;
   }

   public final kotlin.jvm.functions.Function0 getGetPreviewRightColor() {
      return this.previewRightColorProvider;
   }

   public final Rect getPopupDisplayRect() {
      return this.popupDisplayRect;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      // The gradient is painted before super.onDraw, so the base class draws on top of it.
      Shader gradient = (Shader)this.seekGradient;
      if (gradient != null) {
         this.gradientPaint.setShader(gradient);
         canvas.drawRoundRect(this.getBackgroundRectF(), this.getRadius(), this.getRadius(), this.gradientPaint);
      }

      super.onDraw(canvas);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // The indicator height is the measured height less dpToPxFloat(4), so it follows every
      // measure.
      this.setIndicatorHeight((float)this.getMeasuredHeight() - ViewUtilsKt.dpToPxFloat(4.0F, this.getContext()));
      if (this.seekColors.size() >= 2) {
         // Re-applies the colors to rebuild the gradient at the measured width. toIntArray builds
         // a new array before setSeekColor clears the list, so the colors survive.
         this.setSeekColor(CollectionsKt.toIntArray(this.seekColors));
      }

   }

   @Override
   protected void onSizeChanged(int newW, int newH, int oldW, int oldH) {
      super.onSizeChanged(newW, newH, oldW, oldH);
      ArrayList positions = new ArrayList();
      // With fewer than two colors the list is empty and seekGradient is already null, so there is
      // nothing to rebuild.
      if (this.seekColors.size() < 2) {
         return;
      } else {
         Iterator iterator = this.seekColors.iterator();
         int i = 0;

         while(true) {
            while(true) {
               if (!iterator.hasNext()) {
                  float width = (float)this.getMeasuredWidth();
                  // Null positions space the colors evenly across the width. CLAMP extends the end
                  // colors past the bounds.
                  this.seekGradient = new LinearGradient(0.0F, (float)this.getMeasuredHeight() / (float)2, width, (float)this.getMeasuredHeight() / (float)2, CollectionsKt.toIntArray(this.seekColors), (float[])null, Shader.TileMode.CLAMP);
                  this.postInvalidate();
                  break;
               }

               Object item = iterator.next();
               int index = i++;
               // A negative index can only come from int overflow of the counter.
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
               }

               int color = ((Number)item).intValue();
               float x = (float)index / (this.seekColors.size() - 1);
               positions.add(x);
            }

            return;
         }
      }
   }

   public void hidePreview(ViewParent parent) {
      ColorPreviewHost.DefaultImpls.hidePreview(this, parent);
   }

   public void showPreview(ViewParent parent, int previewRectWidth, int previewRectHeight, ColorPreviewView.PreviewDirection direction) {
      ColorPreviewHost.DefaultImpls.showPreview(this, parent, previewRectWidth, previewRectHeight, direction);
   }

   public void refreshPreview(ViewParent parent) {
      ColorPreviewHost.DefaultImpls.refreshPreview(this, parent);
   }

   public final void setGetPreviewLeftColor(kotlin.jvm.functions.Function0 provider) {
      Intrinsics.checkNotNullParameter(provider, "<set-?>");
      this.previewLeftColorProvider = provider;
   }

   public final void setGetPreviewRightColor(kotlin.jvm.functions.Function0 provider) {
      Intrinsics.checkNotNullParameter(provider, "<set-?>");
      this.previewRightColorProvider = provider;
   }

   /**
    * LinearGradient needs at least two colors. Shorter input clears both the list and the
    * gradient, and onDraw then draws no track.
    */
   public final void setSeekColor(int... colorInt) {
      Intrinsics.checkNotNullParameter(colorInt, "colorInt");
      this.seekColors.clear();
      if (colorInt.length < 2) {
         this.seekGradient = null;
         this.invalidate();
      } else {
         this.seekColors.addAll(ArraysKt.asList(colorInt));
         ArrayList positions = new ArrayList();
         Iterator iterator = this.seekColors.iterator();
         int i = 0;

         while(true) {
            while(true) {
               if (!iterator.hasNext()) {
                  float width = (float)this.getMeasuredWidth();
                  // Built at the current measured width, which is 0 before the first measure.
                  // onMeasure calls this again once the size is known.
                  this.seekGradient = new LinearGradient(0.0F, (float)this.getMeasuredHeight() / (float)2, width, (float)this.getMeasuredHeight() / (float)2, CollectionsKt.toIntArray(this.seekColors), CollectionsKt.toFloatArray(positions), Shader.TileMode.CLAMP);
                  this.invalidate();
                  break;
               }

               Object item = iterator.next();
               int index = i++;
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
               }

               int color = ((Number)item).intValue();
               // Evenly spaced stops from 0 to 1. Three colors give 0, 0.5 and 1. The divisor is
               // at least 1 because this branch needs two or more colors.
               float x = (float)index / (this.seekColors.size() - 1);
               positions.add(x);
            }

            return;
         }
      }

   }

   public ColorSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.previewLeftColorProvider = ColorSeekbar::getPreviewLeftColor$lambda$0;
      this.previewRightColorProvider = ColorSeekbar::getPreviewRightColor$lambda$1;
      this.popupDisplayRect = new Rect();
      this.seekColors = new ArrayList();
      this.gradientPaint = new Paint(1);
      // Both colors are set to 0, which is transparent.
      this.setProgressColor(0);
      this.setBgColor(0);
      this.setIndicatorBorderWidth(ViewUtilsKt.dpToPxFloat(0.5F, context));
      this.setIndicatorWidth(ViewUtilsKt.dpToPxFloat(4.0F, context));
      this.setMinIndicatorHeight(ViewUtilsKt.dpToPxInt(4.0F, context));
      this.addSeekListener(new HorizontalSeekBar.OnSeekListener() {
         @Override
         public void onProgressChanged(float progress) {
            // The preview is driven only while the bar is attached to a parent.
            if (ColorSeekbar.this.getParent() != null) {
               ColorSeekbar seekbar = ColorSeekbar.this;
               ViewParent parent = seekbar.getParent();
               Intrinsics.checkNotNullExpressionValue(parent, "getParent(...)");
               // Asks for a 48 by 48 popup opening toward the bottom. The helper initializes only
               // on the first call, so later sizes are ignored.
               seekbar.showPreview(parent, ViewUtilsKt.dpToPxInt(48.0F, context), ViewUtilsKt.dpToPxInt(48.0F, context), ColorPreviewView.PreviewDirection.toBottom);
               // Puts the popup's horizontal span under the thumb. With width 300, progress 50 and
               // max 100, left is 150 and right is 150 plus half of indicatorWidth.
               ColorSeekbar.this.getPopupDisplayRect().set((int)((float)ColorSeekbar.this.getMeasuredWidth() * (progress / ColorSeekbar.this.getMaxProgress())), 0, (int)((float)ColorSeekbar.this.getMeasuredWidth() * (progress / ColorSeekbar.this.getMaxProgress()) + ColorSeekbar.this.getIndicatorWidth() / (float)2), 0);
               seekbar = ColorSeekbar.this;
               parent = seekbar.getParent();
               Intrinsics.checkNotNullExpressionValue(parent, "getParent(...)");
               // Width 0 is passed, and both colors come fresh from the providers on each change.
               seekbar.updatePreview(parent, 0, ((Number)ColorSeekbar.this.getGetPreviewLeftColor().invoke()).intValue(), ((Number)ColorSeekbar.this.getGetPreviewRightColor().invoke()).intValue(), ColorSeekbar.this.getPopupDisplayRect());
            }

         }

         @Override
         public void onTrackingStopped() {
            ColorSeekbar seekbar = ColorSeekbar.this;
            ViewParent parent = seekbar.getParent();
            Intrinsics.checkNotNullExpressionValue(parent, "getParent(...)");
            seekbar.hidePreview(parent);
         }

         @Override
         public void onTrackingStarted() {
            ColorSeekbar seekbar = ColorSeekbar.this;
            ViewParent parent = seekbar.getParent();
            Intrinsics.checkNotNullExpressionValue(parent, "getParent(...)");
            seekbar.refreshPreview(parent);
         }
      });
   }

   private static final int getPreviewLeftColor$lambda$0() {
      return -16777216;
   }

   private static final int getPreviewRightColor$lambda$1() {
      return -16777216;
   }
}
