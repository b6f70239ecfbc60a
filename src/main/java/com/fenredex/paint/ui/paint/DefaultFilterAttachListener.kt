/*
 * Links attaching and detaching the filter panel to the adjustment bridge. On attach it builds the
 * toolbar with a confirm button and passes a callback that clears the list selection and queues an
 * adjustment reset. Both bridge calls go through runOnGlThread and are never made directly inside
 * a view callback.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import app.databinding.ToolsBottomRecyclerBinding
import app.ui.adapter.ToolsAdapter as ToolsAddAdapter
import com.selratec.tools.bridge.CocosMessageBridge

/** Cancels the running adjustment on detach unless the style-changed flag is set. */
class DefaultFilterAttachListener(
    private val activity: PaintActivity,
    private val bottomRecycler: ToolsBottomRecyclerBinding
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        buildHslToolbar(activity, showConfirm = true) {
            setupBottomRecycler(bottomRecycler, activity)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (!LayerStylePanels.isStyleChanged()) {
            PaintPlaneManager.resetUiOnMainThread(activity)
            activity.runOnGlThread { cancelAdjustment() }
        }
    }

    companion object {
        private fun setupBottomRecycler(
            bottomRecycler: ToolsBottomRecyclerBinding,
            activity: PaintActivity
        ) {
            // This unchecked cast throws if the recycler has no adapter or has an adapter of
            // another type.
            val adapter = bottomRecycler.recyclerView.adapter as ToolsAddAdapter
            // Sets -1, a position outside the list, before the reset is queued.
            adapter.selectedPosition = -1

            activity.runOnGlThread {
                resetAdjustment()
            }
        }

        private fun resetAdjustment() {
            CocosMessageBridge.adjustmentReset()
        }

        private fun cancelAdjustment() {
            CocosMessageBridge.adjustmentCancel()
        }
    }
}
