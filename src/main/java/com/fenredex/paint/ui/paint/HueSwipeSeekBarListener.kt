/*
 * Copies progress from a swipe-controlled edit text onto the color picker's second seek bar and
 * ignores swipe status changes.
 */
package com.fenredex.paint.ui.paint

import app.ui.binding.CommonViewColorPickerBinding
import com.renlefen.ui.widget.SwipeControlEditText

class HueSwipeSeekBarListener(
    private val binding: CommonViewColorPickerBinding
) : SwipeControlEditText.SwipeListener {
    override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {
        // NO-OP
    }

    override fun onProgressChanged(progress: Float, fromUser: Boolean) {
        // Mirrored whether or not the change came from the user.
        binding.secondSeekbar.progress = progress
    }
}
