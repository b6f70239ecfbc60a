/*
 * Copies progress from a swipe-controlled edit text onto the color balance green seek bar and
 * ignores swipe status changes.
 */
package com.fenredex.paint.ui.paint

import app.ui.binding.PaintAdjustColorBalanceLayoutBinding
import com.renlefen.ui.widget.SwipeControlEditText

class GreenSwipeSeekBarListener(
    private val binding: PaintAdjustColorBalanceLayoutBinding
) : SwipeControlEditText.SwipeListener {
    override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {
        // NO-OP
    }

    override fun onProgressChanged(progress: Float, fromUser: Boolean) {
        // Mirrored whether or not the change came from the user.
        binding.greenSeekbar.progress = progress
    }
}
