/*
 * Acts only for the TopRcy and TopView anchors. It adds the view to the binding's secondary
 * container and pushes a PadMenuStackInfo onto the activity's undo stack. Every other anchor
 * leaves both untouched.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import app.ui.binding.ExpandBackBinding
import com.renlefen.ui.widget.TouchMoveConstrainLayout

internal class PushPanelRunnable(
    private val anchor: PanelAnchor,
    private val binding: ExpandBackBinding,
    private val view: View,
    private val activity: PaintActivity,
    private val mode: PaintMode,
    private val text: String,
    private val layout: TouchMoveConstrainLayout,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        if (anchor == PanelAnchor.TopRcy || anchor == PanelAnchor.TopView) {
            binding.layoutSecondary.addView(view)
            // layout.height is read when run executes, not at construction, so it reflects the
            // layout after the posted add.
            activity.undoStack.push(
                PadMenuStackInfo(
                    mode, anchor, text, view, layout.height, flag
                )
            )
        }
    }
}
