/*
 * Tracks the bottom gap of the deferred inset types minus the persistent types, clamped at zero,
 * and reports it to an InsetsListener. It reports both on plain inset applies and frame by frame
 * during inset animations. One instance serves as both apply listener and animation callback, and
 * the shared animating flag decides which path reports. onPrepare and onStart set the flag,
 * onProgress reports heights, and onEnd clears the flag and reports final ime visibility.
 * stableHeight, latched on an apply, caps progress heights while the ime is visible and goes out
 * with updates and animation end.
 */
package app.insets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimationCompat.Callback implements OnApplyWindowInsetsListener {
   private final View view;
   /**
    * Bit mask of WindowInsetsCompat.Type values; it must share no bit with deferredInsetTypes.
    */
   private final int persistentInsetTypes;
   private final int deferredInsetTypes;
   private final InsetsListener listener;
   /**
    * True from onPrepare or onStart until onEnd; while it is true, onApplyWindowInsets reports
    * nothing.
    */
   private boolean animating;
   /**
    * Stays 0 until onApplyWindowInsets latches it; onProgress never sets it, so capping starts
    * only after an apply with a large enough gap.
    */
   private int stableHeight;

   public InsetsAnimationCallback(View view, int persistentInsetTypes, int deferredInsetTypes, InsetsListener listener, boolean animating, int dispatchMode) {
      // dispatchMode goes straight to the Callback superclass.
      super(dispatchMode);
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.persistentInsetTypes = persistentInsetTypes;
      this.deferredInsetTypes = deferredInsetTypes;
      this.listener = listener;
      this.animating = animating;
      // Checked after the fields are assigned; for example, ime in both masks throws
      // IllegalArgumentException.
      if((persistentInsetTypes & deferredInsetTypes) != 0) {
         throw new IllegalArgumentException("persistentInsetTypes and deferredInsetTypes can not contain any of  same WindowInsetsCompat.Type values");
      }
   }

   // Kotlin default-arguments constructor: bit 16 defaults animating, bit 32 defaults dispatchMode
   public InsetsAnimationCallback(View view, int persistentInsetTypes, int deferredInsetTypes, InsetsListener listener, boolean animating, int dispatchMode, int defaultsMask, DefaultConstructorMarker marker) {
      this(view, persistentInsetTypes, deferredInsetTypes, listener, (defaultsMask & 16) != 0 ? false : animating, (defaultsMask & 32) != 0 ? 0 : dispatchMode);
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(insets, "insets");
      Insets deferredInsets = insets.getInsets(this.deferredInsetTypes);
      Intrinsics.checkNotNullExpressionValue(deferredInsets, "getInsets(...)");
      Insets persistentInsets = insets.getInsets(this.persistentInsetTypes);
      Intrinsics.checkNotNullExpressionValue(persistentInsets, "getInsets(...)");
      // Example with ime deferred and system bars persistent: 1000 - 130 gives 870, and a hidden
      // ime gives 0 - 130, clamped to 0.
      Insets insetsDiff = Insets.max(Insets.subtract(deferredInsets, persistentInsets), Insets.NONE);
      Intrinsics.checkNotNullExpressionValue(insetsDiff, "let(...)");
      // stableHeight latches once. The first insetsDiff.bottom above 50dp (above 150px at density 3) is
      // kept and never replaced. A value equal to the threshold does not latch.
      if(this.stableHeight == 0 && insetsDiff.bottom > DisplayUtilsKt.dpToPx(50, v.getContext())) {
         this.stableHeight = insetsDiff.bottom;
      }

      // Reports only outside animations and only once stableHeight is latched; before that, an
      // apply only tries to latch.
      if(!this.animating && this.stableHeight > 0) {
         InsetsListener listener = this.listener;
         if(listener != null) {
            listener.onInsetsUpdated(insetsDiff.bottom, this.stableHeight);
         }
      }

      // Returning CONSUMED leaves no insets for child views.
      WindowInsetsCompat consumed = WindowInsetsCompat.CONSUMED;
      Intrinsics.checkNotNullExpressionValue(consumed, "CONSUMED");
      return consumed;
   }

   @Override
   public void onEnd(WindowInsetsAnimationCompat animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      // Final visibility is read from the view's root insets; null root insets count as hidden.
      WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(this.view);
      boolean imeVisible = rootInsets != null?rootInsets.isVisible(WindowInsetsCompat.Type.ime()):false;
      this.animating = false;
      InsetsListener listener = this.listener;
      if(listener != null) {
         listener.onAnimationEnd(imeVisible, this.stableHeight);
      }

   }

   @Override
   public void onPrepare(WindowInsetsAnimationCompat animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      super.onPrepare(animation);
      // Set at prepare time, so an apply arriving before onStart is not reported.
      this.animating = true;
   }

   @Override
   public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List runningAnimations) {
      Intrinsics.checkNotNullParameter(insets, "insets");
      Intrinsics.checkNotNullParameter(runningAnimations, "runningAnimations");
      Insets deferredInsets = insets.getInsets(this.deferredInsetTypes);
      Intrinsics.checkNotNullExpressionValue(deferredInsets, "getInsets(...)");
      Insets persistentInsets = insets.getInsets(this.persistentInsetTypes);
      Intrinsics.checkNotNullExpressionValue(persistentInsets, "getInsets(...)");
      Insets insetsDiff = Insets.max(Insets.subtract(deferredInsets, persistentInsets), Insets.NONE);
      Intrinsics.checkNotNullExpressionValue(insetsDiff, "let(...)");
      // Unlike onStart and onEnd, visibility here comes from the frame's own insets.
      boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
      // While Type.ime() is visible and stableHeight is known, the height is capped at stableHeight:
      // 900 with stableHeight 800 reports 800. Otherwise the raw value goes out.
      if(this.stableHeight > 0 && imeVisible) {
         InsetsListener listener = this.listener;
         if(listener != null) {
            listener.onAnimationProgress(imeVisible, Math.min(insetsDiff.bottom, this.stableHeight));
         }
      } else {
         InsetsListener listener = this.listener;
         if(listener != null) {
            listener.onAnimationProgress(imeVisible, insetsDiff.bottom);
         }
      }

      // Re-set on every frame; the frame's insets are returned unchanged.
      this.animating = true;
      return insets;
   }

   @Override
   public WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      Intrinsics.checkNotNullParameter(bounds, "bounds");
      WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(this.view);
      // Start visibility is read from the view's root insets; null root insets count as hidden.
      boolean imeVisible = rootInsets != null?rootInsets.isVisible(WindowInsetsCompat.Type.ime()):false;
      InsetsListener listener = this.listener;
      if(listener != null) {
         listener.onAnimationStart(imeVisible);
      }

      this.animating = true;
      // Sets animating again and returns the bounds unchanged.
      return bounds;
   }
}
