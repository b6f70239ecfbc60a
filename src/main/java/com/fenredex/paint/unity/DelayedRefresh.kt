/*
 * Waits 500 ms, then triggers one RefreshController refresh.
 */
package com.fenredex.paint.unity

import app.refresh.RefreshController
import kotlinx.coroutines.delay

private suspend fun delayedRefresh() {
    delay(500)
    RefreshController.refresh()
}
