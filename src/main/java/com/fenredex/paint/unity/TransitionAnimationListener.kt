/*
 * Swaps the activity's idle and work frame layouts around a transition. At the start, the idle
 * layout is shown at zero alpha. At the end, the callback runs before the swap, so it still sees
 * the old references. After that the work layout is hidden and the two references trade places for
 * the next transition.
 */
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
        activity.currIdleFrameLayout.setAlpha(0f)
        activity.currIdleFrameLayout.animateVisible(0L)
    }

    override fun onAnimationEnd(animator: Animator) {
        if (callback != null) {
            callback(Unit)
        }
        activity.currWorkFrameLayout.animateGone(0L)
        val t = activity.currIdleFrameLayout
        activity.currIdleFrameLayout = activity.currWorkFrameLayout
        activity.currWorkFrameLayout = t
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
