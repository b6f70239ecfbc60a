/*
 * Lets a color-picking view drive a preview popup that its parent view owns. Each default method
 * forwards to a static helper in DefaultImpls. Every helper does nothing unless the given parent
 * is a ColorPreviewGroup. The two views in this package call them in a set order: refreshPreview
 * when a drag starts, showPreview to initialize the popup, updatePreview while the value moves,
 * and hidePreview when the drag ends.
 */
package com.renlefen.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.ViewParent;

public interface ColorPreviewHost {
   default void updatePreview(ViewParent parent, int width, int previewLeftColor, int previewRightColor, Rect colorPreviewPopupRect) {
      DefaultImpls.updatePreview(this, parent, width, previewLeftColor, previewRightColor, colorPreviewPopupRect);
   }

   default void hidePreview(ViewParent parent) {
      DefaultImpls.hidePreview(this, parent);
   }

   default void showPreview(ViewParent parent, int previewRectWidth, int previewRectHeight, ColorPreviewView.PreviewDirection direction) {
      DefaultImpls.showPreview(this, parent, previewRectWidth, previewRectHeight, direction);
   }

   default void refreshPreview(ViewParent parent) {
      DefaultImpls.refreshPreview(this, parent);
   }

   /**
    * Static forms of the default methods, with the host passed as $this. The implementing views
    * call these directly from their overrides. Each one first checks its reference arguments with
    * Intrinsics, which throws on null, before it tests the parent's type.
    */
   abstract class DefaultImpls {
      public static void updatePreview(final ColorPreviewHost $this, ViewParent parent, int width, int previewLeftColor, int previewRightColor, Rect colorPreviewPopupRect) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         Intrinsics.checkNotNullParameter(colorPreviewPopupRect, "colorPreviewPopupRect");
         // The popup rectangle, width and both colors go unchanged to the group's layoutPreview.
         if (parent instanceof ColorPreviewGroup) {
            ((ColorPreviewGroup)parent).layoutPreview(colorPreviewPopupRect, width, previewLeftColor, previewRightColor);
         }

      }

      public static void hidePreview(final ColorPreviewHost $this, ViewParent parent) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         if (parent instanceof ColorPreviewGroup) {
            ((ColorPreviewGroup)parent).hide();
         }

      }

      public static void showPreview(final ColorPreviewHost $this, ViewParent parent, int previewRectWidth, int previewRectHeight, ColorPreviewView.PreviewDirection direction) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         Intrinsics.checkNotNullParameter(direction, "direction");
         // Size and direction are applied only while getAlreadyInit reports false. Once the group
         // is initialized, later calls with other sizes or directions change nothing.
         if (parent instanceof ColorPreviewGroup && !((ColorPreviewGroup)parent).getAlreadyInit()) {
            ((ColorPreviewGroup)parent).initColorPreview(previewRectWidth, previewRectHeight);
            ((ColorPreviewGroup)parent).getColorPreviewView().setPreviewDirection(direction);
         }

      }

      public static void refreshPreview(final ColorPreviewHost $this, ViewParent parent) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         // enablePreview is called on every touch start, not just the first one.
         if (parent instanceof ColorPreviewGroup) {
            ((ColorPreviewGroup)parent).enablePreview();
         }

      }

      // Default-argument bridge: mask bit 2 resets the width to 0, bit 8 reuses the left color as the right one.
      public static void updatePreview$default(final ColorPreviewHost $this, ViewParent parent, int width, int previewLeftColor, int previewRightColor, Rect colorPreviewPopupRect, int mask, Object marker) {
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateColorPreviewIndicator");
         }
         // The width and right color are substituted before the call is routed back through the
         // host's updatePreview. That way an override still runs.
         $this.updatePreview(parent, (mask & 2) != 0 ? 0 : width, previewLeftColor, (mask & 8) != 0 ? previewLeftColor : previewRightColor, colorPreviewPopupRect);
      }
   }
}
