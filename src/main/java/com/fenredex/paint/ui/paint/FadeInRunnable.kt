/*
 * Posted to a panel view. It calls the mode's registered action callback with 0 and then 1, then
 * fades the view to full opacity over 600 ms with the shared interpolator.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import anim.AnimationCurves

internal class FadeInRunnable(
    private val mode: PaintMode,
    private val view: View
) : Runnable {
    override fun run() {
        // The map is looked up on each call, and the ?. skips the call when no callback is
        // registered for this mode.
        PaintPlaneManager.actionCallbacks[mode]?.invoke(0f)
        PaintPlaneManager.actionCallbacks[mode]?.invoke(1f)
        view.animate().apply {
            duration = 600
            alpha(1f)
            interpolator = AnimationCurves.getInterpolator()
            start()
        }
    }
}
