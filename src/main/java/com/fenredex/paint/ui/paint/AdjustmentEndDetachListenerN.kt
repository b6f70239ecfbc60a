package com.fenredex.paint.ui.paint

import android.view.View
import com.selratec.tools.bridge.CocosMessageBridge

/**
 * Ends the running adjustment once the panel view is detached from the window.
 */
class AdjustmentEndDetachListenerN(
    private val activity: PaintActivity
) : View.OnAttachStateChangeListener {
    /**
     * Resets the UI first, then queues the adjustment end through runOnGlThread instead of calling
     * the bridge inside this callback.
     */
    override fun onViewDetachedFromWindow(v: View) {
        PaintPlaneManager.resetUiOnMainThread(activity)
        activity.runOnGlThread { runAdjustmentEnd() }
    }
    override fun onViewAttachedToWindow(v: View) { /* unused */ }

    companion object {
        private fun runAdjustmentEnd() {
            CocosMessageBridge.adjustmentEnd()
        }
    }
}
