/*
 * When the picker's view detaches, it clears the activity's toolListener only if the uuid still
 * matches, then resets the UI.
 */
package com.fenredex.paint.ui.paint

import android.view.View

internal class SyncBarAttachListener(
    private val uuid: String?,
    private val activity: PaintActivity
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (uuid == activity.currentUuid) {
            activity.toolListener = null
        }
        PaintPlaneManager.resetUiOnMainThread(activity)
    }
}
