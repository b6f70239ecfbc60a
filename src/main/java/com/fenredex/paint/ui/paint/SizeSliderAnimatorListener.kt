package com.fenredex.paint.ui.paint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Ends the size slider's shrink: the value popup shown while dragging closes. */
class SizeSliderAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!FloatBrushPanel.sizeDragging) FloatBrushPanel.editor?.dismiss()
    }
}
