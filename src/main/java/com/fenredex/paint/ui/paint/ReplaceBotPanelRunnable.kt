/*
 * Replaces the top undo-stack entry with one for the given panel when the top was recorded for a
 * BotRcy anchor. The depth stays the same, and any other top entry is kept.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import com.renlefen.ui.widget.TouchMoveConstrainLayout

internal class ReplaceBotPanelRunnable(
    private val activity: PaintActivity,
    private val mode: PaintMode,
    private val anchor: PanelAnchor,
    private val text: String,
    private val view: View,
    private val layout: TouchMoveConstrainLayout,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        // isEmpty is tested first, so peek runs only on a non-empty stack. With an empty stack,
        // nothing is popped or pushed.
        if (!activity.undoStack.isEmpty() && (activity.undoStack.peek()).menuType == PanelAnchor.BotRcy) {
            activity.undoStack.pop()
            activity.undoStack.push(
                PadMenuStackInfo(
                    mode, anchor, text, view, layout.height, flag
                )
            )
        }
    }
}
