/*
 * Suspends for 400 ms in the calling scope, then clears the animating flag through
 * PaintPlaneManager.setPlaneAnimating.
 */
package com.fenredex.paint.ui.paint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.runSuspend() {
    delay(400)
    PaintPlaneManager.setPlaneAnimating(false)
}
