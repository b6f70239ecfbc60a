/*
 * Keeps the RGB sliders in step when the blue value moves. It writes the progress into
 * blueSeekbar. Unless the shared flag is set, it repaints the red bar from the green bar's
 * progress and the green bar from the red bar's, each spanning 0 to 255 on its own channel, with
 * blue fixed at the new value. Last, it calls onChanged(true).
 */
package com.fenredex.paint.ui.paint

import app.databinding.ColorValueIncludeBinding
import app.view.ColorUtils
import com.renlefen.ui.widget.SwipeControlEditText
import kotlin.jvm.internal.Ref

/**
 * RGB 滑块拖动回调。
 *
 * 同步 [ColorValueIncludeBinding.blueSeekbar] 的进度，并按新值重绘红色与绿色滑块的渐变端点。
 */
class GreenChannelSeekListener(
    private val binding: ColorValueIncludeBinding,
    private val flag: Ref.BooleanRef,
    private val onChanged: (Boolean) -> Unit
) : SwipeControlEditText.SwipeListener {

    override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {}

    override fun onProgressChanged(progress: Float, isFromUser: Boolean) {
        binding.blueSeekbar.progress = progress
        // While the flag is true, only the progress is stored.
        if (flag.element) return
        // For example, green 10 with blue 200 gives red bar ends from rgb(0,10,200) to
        // rgb(255,10,200).
        binding.redSeekbar.setSeekColor(
            ColorUtils.rgbFromInts(0, binding.greenSeekbar.progress.toInt(), progress.toInt()),
            ColorUtils.rgbFromInts(255, binding.greenSeekbar.progress.toInt(), progress.toInt())
        )
        binding.greenSeekbar.setSeekColor(
            ColorUtils.rgbFromInts(binding.redSeekbar.progress.toInt(), 0, progress.toInt()),
            ColorUtils.rgbFromInts(binding.redSeekbar.progress.toInt(), 255, progress.toInt())
        )
        onChanged(true)
    }
}
