/*
 * Waits 200 ms, then opens the editor for the given activity.
 */
package com.fenredex.paint.unity

import app.paint.floatcontrol.openEditor
import kotlinx.coroutines.delay

private suspend fun delayedCheckSecond(activity: UnityActivity) {
    delay(200)
    openEditor(activity)
}
