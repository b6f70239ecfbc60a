/*
 * Writes the red progress into redSeekbar. Unless the shared flag is set, it repaints the green
 * and blue bars so each spans 0 to 255 on its own channel, with red fixed at the new value and the
 * remaining channel taken from the other bar. Last, it calls onChanged(true).
 */
package com.fenredex.paint.ui.paint

import app.databinding.ColorValueIncludeBinding
import app.view.ColorUtils
import com.renlefen.ui.widget.SwipeControlEditText
import kotlin.jvm.internal.Ref

/**
 * 红色通道拖动回调。
 *
 * 同步红色滑块的进度，并按新值重绘绿色与蓝色滑块的渐变端点。
 */
class RedChannelSeekListener(
    private val binding: ColorValueIncludeBinding,
    private val flag: Ref.BooleanRef,
    private val onChanged: (Boolean) -> Unit
) : SwipeControlEditText.SwipeListener {

    override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {}

    override fun onProgressChanged(progress: Float, isFromUser: Boolean) {
        binding.redSeekbar.progress = progress
        if (flag.element) return
        // For example, red 255 with blue 0 gives green bar ends from rgb(255,0,0) to
        // rgb(255,255,0).
        binding.greenSeekbar.setSeekColor(
            ColorUtils.rgbFromInts(progress.toInt(), 0, binding.blueSeekbar.progress.toInt()),
            ColorUtils.rgbFromInts(progress.toInt(), 255, binding.blueSeekbar.progress.toInt())
        )
        binding.blueSeekbar.setSeekColor(
            ColorUtils.rgbFromInts(progress.toInt(), binding.greenSeekbar.progress.toInt(), 0),
            ColorUtils.rgbFromInts(progress.toInt(), binding.greenSeekbar.progress.toInt(), 255)
        )
        onChanged(true)
    }
}
