/*
 * When a preceding animation ends, attaches a panel view to a touch-movable layout. In wrap-height
 * mode, the layout stays invisible until a ResetAlphaRunnable, posted after the add, restores its
 * alpha. For Layer and the two brush picker modes, when a toolbar side is active, the view itself
 * starts transparent and a posted FadeInRunnable fades it in. With listen set, a fresh
 * TouchMoveListener is installed whose supplier can run once on a later drag.
 */
package com.fenredex.paint.ui.paint

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renlefen.ui.widget.TouchMoveConstrainLayout
import app.view.dpToPxInt

class PanelAnimatorListener(
    private val activity: PaintActivity,
    private val mode: PaintMode,
    private val view: View,
    private val wrapHeight: Boolean,
    private val layout: TouchMoveConstrainLayout,
    private val listen: Boolean,
    private val anchorId: Int,
    private val supplier: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // Must match the check at the end of this method; otherwise a view made transparent here
        // has nothing to fade it back in.
        if (
            activity.toolbarController != ToolSide.NONE &&
            arrayOf(PaintMode.Layer, PaintMode.BrushColorPicker, PaintMode.BrushPicker).contains(mode)
        ) {
            view.alpha = 0f
        }

        // Hide the panel until the added view has been laid out
        if (wrapHeight) {
            layout.alpha = 0f
        }
        layout.addView(
            view, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                if (wrapHeight) {
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                } else {
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                }
            ).apply {
                if (wrapHeight) {
                    // Caps the wrap-content height at 456 dp converted to pixels, and pins the
                    // panel's top to the bottom of anchorId.
                    matchConstraintMaxHeight = dpToPxInt(456f, activity.activity)
                    topToBottom = anchorId
                }
            }
        )
        refreshToolAlphas(activity)
        if (listen) {
            // Replaces any earlier listener on the layout, so its once-only supplier state starts
            // over.
            layout.listener = TouchMoveListener(layout, activity, supplier)
        }
        // Show the panel again once it has been laid out
        if (wrapHeight) {
            layout.post(ResetAlphaRunnable(layout))
        }
        if (
            activity.toolbarController != ToolSide.NONE &&
            arrayOf(PaintMode.Layer, PaintMode.BrushColorPicker, PaintMode.BrushPicker).contains(mode)
        ) {
            view.post(FadeInRunnable(mode, view))
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
