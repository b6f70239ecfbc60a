/*
 * Display helpers. getWindowHeight returns the pixel height of the current window bounds from
 * Jetpack WindowManager. dpToPx multiplies dp by the display density, so 50 dp at density 3 gives
 * 150 px.
 */
package app.insets;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

public abstract class DisplayUtilsKt {

   public static final int getWindowHeight(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      return androidx.window.layout.WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).getBounds().height();
   }

   public static final float dpToPx(int dp, Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      float value = (float)dp;
      float density = context.getResources().getDisplayMetrics().density;
      return value * density;
   }
}
