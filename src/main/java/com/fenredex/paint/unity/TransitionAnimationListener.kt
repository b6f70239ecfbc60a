package com.fenredex.paint.unity

import android.animation.Animator
import app.view.animateVisible
import app.view.animateGone

internal class TransitionAnimationListener(
    private val callback: ((Unit) -> Unit)?,
    private val activity: UnityActivity,
    activity1: UnityActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        val w = activity
        // Alpha is zeroed before showing, so the idle layout appears transparent rather than at
        // full opacity.
        w.currIdleFrameLayout.setAlpha(0f)
        w.currIdleFrameLayout.animateVisible(0L)
    }

    override fun onAnimationEnd(animator: Animator) {
        // The callback runs before the swap, so it still sees the pre-transition layout
        // references.
        if (callback != null) {
            callback(Unit)
        }
        val w = activity
        w.currWorkFrameLayout.animateGone(0L)
        // Swapping lets the next transition bring in the other layout.
        val t = w.currIdleFrameLayout
        w.currIdleFrameLayout = w.currWorkFrameLayout
        w.currWorkFrameLayout = t
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
