/*
 * Animates toolsExpandView to its maxTranslateY only after the view is measured with nonzero
 * height. Throws unless activity.binding is an EditorBinding.
 */
package com.fenredex.paint.unity

import app.ui.binding.EditorBinding

private class ExpandHeaderTask(private val activity: UnityActivity) : Runnable {

    override fun run() {
        val binding = activity.binding as EditorBinding
        if (binding.toolsExpandView.getMeasuredHeight() > 0) {
            binding.toolsExpandView.animateToTranslateY(binding.toolsExpandView.maxTranslateY, 0, 1.0f)
        }
    }
}
