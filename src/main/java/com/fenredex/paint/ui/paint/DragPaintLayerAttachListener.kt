/*
 * Ties the expand view's translation listener to this view's time in a window, and on detach also
 * clears the activity's pending entry for the colour picker board.
 */
package com.fenredex.paint.ui.paint

import android.view.View

class DragPaintLayerAttachListener internal constructor(
    private val activity: PaintActivity,
) : View.OnAttachStateChangeListener {

    /**
     * putListener and removeListener get the same key, so detaching removes the listener that
     * attaching registered.
     */
    private val listenerKey = "drag_paint_layer_listener"
    private val pickerBoardName = "colorPickerBoard"

    override fun onViewAttachedToWindow(view: View) {
        activity.binding.expandView.putListener(
            listenerKey, ExpandTranslationListener(activity)
        )
    }

    override fun onViewDetachedFromWindow(view: View) {
        activity.binding.expandView.removeListener(listenerKey)
        activity.removePendingByKey(pickerBoardName)
    }
}
