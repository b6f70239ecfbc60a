/*
 * Reports the keyboard height in pixels to a KeyboardHeightListener each time insets are applied,
 * with negative sides clamped to zero. It latches the first height above 50 dp in bottomInset. On
 * the apply where the keyboard turns visible, it caps the report at that latched height.
 * wasVisible carries visibility from one apply to the next.
 */
package app.insets;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.fenredex.paint.ui.base.KeyboardHeightListener;

/**
 * On every apply, reports to callback the Type.ime() inset height measured against Type.systemBars() insets.
 */
public final class ImeInsetsListener implements OnApplyWindowInsetsListener {
   private final KeyboardHeightListener callback;
   /**
    * Visibility seen on the previous apply. The cap applies only when this is false and the
    * keyboard is now visible.
    */
   private boolean wasVisible;
   /**
    * Stays 0 until latched, then is fixed for the listener's lifetime.
    */
   private int bottomInset;

   public ImeInsetsListener(KeyboardHeightListener callback) {
      this.callback = callback;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(insets, "insets");
      // Visibility comes from the view's root insets, not from the insets passed in; null root
      // insets count as hidden.
      WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(v);
      boolean imeVisible = rootInsets != null?rootInsets.isVisible(WindowInsetsCompat.Type.ime()):false;
      Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
      Intrinsics.checkNotNullExpressionValue(imeInsets, "getInsets(...)");
      Insets barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      Intrinsics.checkNotNullExpressionValue(barInsets, "getInsets(...)");
      // Example: ime bottom 1000 and bars bottom 130 give 870; with the ime hidden, 0 - 130 clamps
      // to 0.
      imeInsets = Insets.max(Insets.subtract(imeInsets, barInsets), Insets.NONE);
      Intrinsics.checkNotNullExpressionValue(imeInsets, "let(...)");
      // At density 3 the threshold is 150 px, so 870 latches but 150 itself does not.
      if(this.bottomInset == 0 && imeInsets.bottom > DisplayUtilsKt.dpToPx(50, v.getContext())) {
         this.bottomInset = imeInsets.bottom;
      }

      KeyboardHeightListener callback;
      if(!this.wasVisible && imeVisible && this.bottomInset > 0) {
         callback = this.callback;
         if(callback != null) {
            // Example: with 870 latched, a new opening at 900 reports 870.
            callback.onHeightChanged(Math.min(imeInsets.bottom, this.bottomInset));
         }
      } else {
         callback = this.callback;
         if(callback != null) {
            callback.onHeightChanged(imeInsets.bottom);
         }
      }

      this.wasVisible = imeVisible;
      WindowInsetsCompat consumed = WindowInsetsCompat.CONSUMED;
      Intrinsics.checkNotNullExpressionValue(consumed, "CONSUMED");
      // Returning CONSUMED leaves no insets for child views.
      return consumed;
   }
}
