/*
 * A one-shot layout hook for the color balance binding. It sets a 3 dp indicator width and a
 * two-color track on the red, green and blue bars.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import app.ui.binding.PaintAdjustColorBalanceLayoutBinding
import app.view.dpToPxFloat

/**
 * Sets the seek bars' indicator width and gradient colors once, after the first layout.
 */
class RgbSeekIndicatorLayoutListener(
    private val binding: PaintAdjustColorBalanceLayoutBinding,
    private val activity: PaintActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed first so that later layout passes leave the bars as they are.
        v.removeOnLayoutChangeListener(this)

        binding.redSeekbar.indicatorWidth = dpToPxFloat(3f, activity.activity)
        binding.greenSeekbar.indicatorWidth = dpToPxFloat(3f, activity.activity)
        binding.blueSeekbar.indicatorWidth = dpToPxFloat(3f, activity.activity)

        // Each track runs from the channel's complement to the channel color: cyan to red, magenta
        // to green, and yellow to blue.
        binding.redSeekbar.setSeekColor(
            0xFF00FFFF.toInt(),
            0xFFFF0000.toInt()
        )
        binding.greenSeekbar.setSeekColor(
            0xFFFF00FF.toInt(),
            0xFF00FF00.toInt()
        )
        binding.blueSeekbar.setSeekColor(
            0xFFFFFF00.toInt(),
            0xFF0000FF.toInt()
        )
    }
}
