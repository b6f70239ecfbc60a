package com.fenredex.paint.ui.paint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Ends the opacity slider's shrink: the value popup shown while dragging closes. */
class OpacitySliderAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!FloatBrushPanel.opacityDragging) FloatBrushPanel.editor?.dismiss()
    }
}
