/*
 * Animator listener for closing the opacity slider. When the animation starts, it clears
 * isAlphaSeekShow and makes the blend, lock, visibility and add controls visible at alpha 0, so
 * the caller's update listener can fade them in. When the animation ends, it hides the back button
 * and the slider.
 */
package app.paint.floatcontrol

import android.animation.Animator
import app.ui.binding.PaintPanelBinding
import app.view.animateGone
import app.view.animateVisible
import kotlin.jvm.internal.Ref

class AlphaPanelCloseListener(private val panelBinding: PaintPanelBinding, private val isAlphaSeekShow: Ref.BooleanRef, private val fadeInBinding: PaintPanelBinding) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        isAlphaSeekShow.element = false
        fadeInBinding.blendLayout.alpha = 0.0f
        fadeInBinding.layerLock.alpha = 0.0f
        fadeInBinding.layerVisible.alpha = 0.0f
        fadeInBinding.add.alpha = 0.0f
        fadeInBinding.blendLayout.animateVisible()
        fadeInBinding.layerLock.animateVisible()
        fadeInBinding.layerVisible.animateVisible()
        fadeInBinding.add.animateVisible()
    }

    override fun onAnimationEnd(animation: Animator) {
        panelBinding.alphaBack.animateGone()
        panelBinding.alphaSeekbar.animateGone()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
