/*
 * At the end of an animation, fills the layout with the binding's root view, refreshes the tool
 * alphas, and posts a PushPanelRunnable to that root. Posting means the nested insert and the
 * undo-stack push run after the current add has been handled on the UI thread. As a result, the
 * height recorded by that runnable is read later than this callback.
 */
package com.fenredex.paint.ui.paint

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ExpandBackBinding
import com.renlefen.ui.widget.TouchMoveConstrainLayout

class PanelInsertAnimatorListener(
    private val layout: TouchMoveConstrainLayout,
    private val binding: ExpandBackBinding,
    private val activity: PaintActivity,
    private val anchor: PanelAnchor,
    private val view: View,
    private val mode: PaintMode,
    private val text: String,
    private val flag: Boolean
) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // The root takes MATCH_PARENT in both directions, so the layout's height becomes the
        // height stored later in PadMenuStackInfo.
        layout.addView(
            binding.root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        refreshToolAlphas(activity)
        binding.root.post(
            PushPanelRunnable(
                anchor,
                binding,
                view, activity, mode, text, layout, flag
            )
        )
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
