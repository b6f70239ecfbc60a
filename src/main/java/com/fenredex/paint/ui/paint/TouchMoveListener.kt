/*
 * Reacts only to moves flagged as coming from a new view: it brings the layout to the front and
 * sets the activity's toolbar side to NONE. The supplier runs at most once per listener instance,
 * on the first such move while the layout is not narrow.
 */
package com.fenredex.paint.ui.paint

import com.renlefen.ui.widget.TouchMoveConstrainLayout

class TouchMoveListener(
    private val layout: TouchMoveConstrainLayout,
    private val activity: PaintActivity,
    private val supplier: () -> Unit
) : TouchMoveConstrainLayout.OnMoveListener {
    /**
     * Cleared only after the supplier runs. A move on a narrow layout leaves it set, so a later
     * wider move can still trigger the supplier.
     */
    private var firstMove: Boolean = true
    /**
     * Settling is ignored; all work happens in onPositionChanged.
     */
    override fun onPositionSettled(left: Int, right: Int) {}
    override fun onPositionChanged(deltaX: Int, deltaY: Int, isNewView: Boolean) {
        if (isNewView) {
            layout.bringToFront()
            activity.toolbarController = ToolSide.NONE

            // The callback runs only once, on the first move while the layout is not narrow
            if (firstMove && !PaintPlaneManager.isNarrowView(layout)) {
                firstMove = false
                supplier()
            }
        }
    }
}
