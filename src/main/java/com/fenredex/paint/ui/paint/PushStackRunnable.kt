/*
 * Records a panel entry on the activity's undo stack each time it runs, without checking the
 * anchor. The stored height is whatever layout.height is at run time, so posting this after a
 * layout change captures the updated size.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import com.renlefen.ui.widget.TouchMoveConstrainLayout

internal class PushStackRunnable(
    private val activity: PaintActivity,
    private val mode: PaintMode,
    private val anchor: PanelAnchor,
    private val text: String,
    private val view: View,
    private val layout: TouchMoveConstrainLayout,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        activity.undoStack.push(
            PadMenuStackInfo(
                mode,
                anchor,
                text,
                view,
                layout.height,
                flag
            )
        )
    }
}
