/*
 * Receives ime visibility and pixel heights from InsetsAnimationCallback, both between and during
 * inset animations.
 */
package app.insets;

public interface InsetsListener {
   void onAnimationEnd(boolean imeVisible, int stableHeight);

   void onInsetsUpdated(int currentHeight, int stableHeight);

   void onAnimationStart(boolean imeVisible);

   void onAnimationProgress(boolean imeVisible, int currentHeight);
}
