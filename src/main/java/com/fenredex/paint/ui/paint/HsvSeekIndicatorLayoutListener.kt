/*
 * A one-shot layout hook for the color picker binding. It converts dp to pixels with the
 * activity's context and gives fixed ARGB colors to setSeekColor on the three bars.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import app.ui.binding.CommonViewColorPickerBinding
import app.view.dpToPxFloat

/**
 * Sets the seek bars' indicator width and gradient colors once, after the first layout.
 */
class HsvSeekIndicatorLayoutListener(
    private val binding: CommonViewColorPickerBinding,
    private val activity: PaintActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removed before any styling so that later layout passes do not restyle the bars, which
        // keeps this a one-time run.
        v.removeOnLayoutChangeListener(this)

        // 3 dp is converted with the activity's display density, so the pixel width depends on the
        // device.
        binding.secondSeekbar.indicatorWidth = dpToPxFloat(3f, activity.activity)
        binding.thirdSeekbar.indicatorWidth = dpToPxFloat(3f, activity.activity)
        binding.firstSeekbar.indicatorWidth = dpToPxFloat(3f, activity.activity)

        // Thirteen colors step around the hue circle, and the first and last are the same value so
        // both ends of the track match.
        binding.secondSeekbar.setSeekColor(
            0xFFFF0000.toInt(),
            0xFFFF7F00.toInt(),
            0xFFFFFF00.toInt(),
            0xFF7FFF00.toInt(),
            0xFF00FF00.toInt(),
            0xFF00FF7F.toInt(),
            0xFF00FFFF.toInt(),
            0xFF007FFF.toInt(),
            0xFF0000FF.toInt(),
            0xFF7F00FF.toInt(),
            0xFFFF00FF.toInt(),
            0xFFFF007F.toInt(),
            0xFFFF0000.toInt()
        )
        // The 0xFF literals are above Int.MAX_VALUE and so are Long in Kotlin, and toInt keeps
        // their 32 bits as a negative Int color.
        binding.thirdSeekbar.setSeekColor(
            0xFFD8D8D8.toInt(),
            0xFF007AFF.toInt()
        )
        // Runs from black to white.
        binding.firstSeekbar.setSeekColor(
            0xFF000000.toInt(),
            0xFFFFFFFF.toInt()
        )
    }
}
