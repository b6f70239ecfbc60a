/*
 * Always pushes a PadMenuStackInfo for the given panel onto the activity's undo stack, with no
 * anchor or stack check. The layout height is read when the runnable executes, not when it is
 * created.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import com.renlefen.ui.widget.TouchMoveConstrainLayout

internal class PushStackCopyRunnable(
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
                mode, anchor, text, view, layout.height, flag
            )
        )
    }
}
