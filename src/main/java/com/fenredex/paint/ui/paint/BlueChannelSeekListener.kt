/*
 * Keeps the RGB sliders in step when the green value moves. It writes the incoming progress into
 * greenSeekbar. Unless the shared flag is set, it then repaints the red and blue bars' gradient
 * ends from the new value and the other bar's current progress. Last, it reports the change
 * through onChanged(true).
 */
package com.fenredex.paint.ui.paint

import app.databinding.ColorValueIncludeBinding
import app.view.ColorUtils
import com.renlefen.ui.widget.SwipeControlEditText
import kotlin.jvm.internal.Ref

/**
 * RGB 滑块拖动回调。
 *
 * 同步 [ColorValueIncludeBinding.greenSeekbar] 的进度，并按新值重绘红色与蓝色滑块的渐变端点。
 */
class BlueChannelSeekListener(
    private val binding: ColorValueIncludeBinding,
    private val flag: Ref.BooleanRef,
    private val onChanged: (Boolean) -> Unit
) : SwipeControlEditText.SwipeListener {

    override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {}

    override fun onProgressChanged(progress: Float, isFromUser: Boolean) {
        binding.greenSeekbar.progress = progress
        // While the shared flag is true, only the progress is stored, and both the gradient
        // repaint and onChanged are skipped.
        if (flag.element) return
        // Float progress is truncated by toInt. For example, green 128 with blue 40 gives red bar
        // ends from rgb(0,128,40) to rgb(255,128,40).
        binding.redSeekbar.setSeekColor(
            ColorUtils.rgbFromInts(0, progress.toInt(), binding.blueSeekbar.progress.toInt()),
            ColorUtils.rgbFromInts(255, progress.toInt(), binding.blueSeekbar.progress.toInt())
        )
        binding.blueSeekbar.setSeekColor(
            ColorUtils.rgbFromInts(binding.redSeekbar.progress.toInt(), progress.toInt(), 0),
            ColorUtils.rgbFromInts(binding.redSeekbar.progress.toInt(), progress.toInt(), 255)
        )
        onChanged(true)
    }
}
