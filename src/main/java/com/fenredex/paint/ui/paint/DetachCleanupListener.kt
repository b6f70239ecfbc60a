/*
 * Acts only on detachment. When the watched view leaves its window, it resets the paint activity's
 * UI on the main thread, then restores the views that were hidden.
 */
package com.fenredex.paint.ui.paint

import android.view.View

class DetachCleanupListener(
    private val activity: PaintActivity
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        PaintPlaneManager.resetUiOnMainThread(activity)
        PaintPlaneManager.restoreHiddenViews(activity)
    }
}
