/*
 * Animator listener that swaps which control set is shown. At animation start it clears the shared
 * flag and fades in panel's blend, lock, visibility and add controls. At animation end it hides
 * binding's alpha back and alpha seekbar. ShowLayerControlsListener does the opposite swap and
 * sets the flag to true.
 */
package com.fenredex.paint.ui.paint

import android.animation.Animator
import app.ui.binding.PaintPanelBinding
import kotlin.jvm.internal.Ref.BooleanRef
import app.view.animateGone
import app.view.animateVisible

class HideLayerControlsListener(
    private val binding: PaintPanelBinding,
    private val flag: BooleanRef,
    private val panel: PaintPanelBinding,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        flag.element = false
        // Each control's alpha is set to 0 before animateVisible, so all four begin fully
        // transparent.
        panel.blendLayout.alpha = 0f
        panel.layerLock.alpha = 0f
        panel.layerVisible.alpha = 0f
        panel.add.alpha = 0f
        panel.blendLayout.animateVisible()
        panel.layerLock.animateVisible()
        panel.layerVisible.animateVisible()
        panel.add.animateVisible()
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.alphaBack.animateGone()
        binding.alphaSeekbar.animateGone()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
