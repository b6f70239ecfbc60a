/*
 * Sets flag to true when an animation starts and auxiliaryFlag to false when it ends. When both
 * refs are the same object, the flag stays true from start until the animation ends.
 */
package app.paint.floatcontrol

import android.animation.Animator
import kotlin.jvm.internal.Ref

class FlagResetListener(private val auxiliaryFlag: Ref.BooleanRef, private val flag: Ref.BooleanRef): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        flag.element = true
    }

    override fun onAnimationEnd(animation: Animator) {
        auxiliaryFlag.element = false
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
