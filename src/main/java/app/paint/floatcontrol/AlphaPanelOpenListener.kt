/*
 * Opening counterpart of AlphaPanelCloseListener. On start, it sets isAlphaSeekShow and shows the
 * back button and slider at alpha 0, so the caller's update listener can fade them in. On end, it
 * hides the blend, lock, visibility and add controls that the update listener has faded out.
 */
package app.paint.floatcontrol

import android.animation.Animator
import app.ui.binding.PaintPanelBinding
import app.view.animateGone
import app.view.animateVisible
import kotlin.jvm.internal.Ref

class AlphaPanelOpenListener(private val panelBinding: PaintPanelBinding, private val isAlphaSeekShow: Ref.BooleanRef, private val fadeInBinding: PaintPanelBinding) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            isAlphaSeekShow.element = true
            fadeInBinding.alphaBack.alpha = 0.0f
            fadeInBinding.alphaSeekbar.alpha = 0.0f
            fadeInBinding.alphaBack.animateVisible()
            fadeInBinding.alphaSeekbar.animateVisible()
        }

        override fun onAnimationEnd(animation: Animator) {
            panelBinding.blendLayout.animateGone()
            panelBinding.layerLock.animateGone()
            panelBinding.layerVisible.animateGone()
            panelBinding.add.animateGone()
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }
