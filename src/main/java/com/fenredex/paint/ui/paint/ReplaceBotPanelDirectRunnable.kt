/*
 * Swaps the top undo-stack entry for a new PadMenuStackInfo built from these fields, but only when
 * that entry's menuType is BotRcy. Otherwise the stack is left as is, and in both cases its depth
 * is unchanged.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import com.renlefen.ui.widget.TouchMoveConstrainLayout

internal class ReplaceBotPanelDirectRunnable(
    private val activity: PaintActivity,
    private val mode: PaintMode,
    private val anchor: PanelAnchor,
    private val text: String,
    private val view: View,
    private val layout: TouchMoveConstrainLayout,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        // There is no emptiness check before peek, so the undo stack must hold at least one entry
        // when this runs.
        if ((activity.undoStack.peek()).menuType == PanelAnchor.BotRcy) {
            activity.undoStack.pop()
            activity.undoStack.push(
                PadMenuStackInfo(
                    mode, anchor, text, view, layout.height, flag
                )
            )
        }
    }
}
