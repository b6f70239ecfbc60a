package com.fenredex.paint.ui.paint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends the sliders' move to the engine's brush values (FloatBrushPanel.refreshBrushPanel): the
 * value popup, which showed the old value, closes unless a slider is being dragged.
 */
class SlidersAnimatorListener(
    private val activity: PaintActivity,
    private val sizeOwner: PaintActivity,
    private val opacityOwner: PaintActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (activity.isFinishing) return
        if (!FloatBrushPanel.sizeDragging && !FloatBrushPanel.opacityDragging) FloatBrushPanel.editor?.dismiss()
    }
}
