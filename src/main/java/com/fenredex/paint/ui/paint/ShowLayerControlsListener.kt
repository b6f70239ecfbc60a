/*
 * Animator listener that shows the alpha controls in place of the layer controls. At animation
 * start it sets the shared flag to true and fades in panel's alpha back and seekbar. At animation
 * end it hides binding's blend, lock, visibility and add controls.
 */
package com.fenredex.paint.ui.paint

import android.animation.Animator
import app.ui.binding.PaintPanelBinding
import kotlin.jvm.internal.Ref.BooleanRef
import app.view.animateGone
import app.view.animateVisible

class ShowLayerControlsListener(
    private val binding: PaintPanelBinding,
    private val flag: BooleanRef,
    private val panel: PaintPanelBinding,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        flag.element = true
        // Both alpha is zeroed before animateVisible, so the alpha controls begin fully
        // transparent.
        panel.alphaBack.alpha = 0f
        panel.alphaSeekbar.alpha = 0f
        panel.alphaBack.animateVisible()
        panel.alphaSeekbar.animateVisible()
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.blendLayout.animateGone()
        binding.layerLock.animateGone()
        binding.layerVisible.animateGone()
        binding.add.animateGone()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
