/*
 * Stores the saturation progress and, unless the shared flag is set, repaints the brightness bar
 * from black to the color at the current hue and saturation, then calls onChanged(true).
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import app.databinding.ColorValueIncludeBinding
import com.renlefen.ui.widget.SwipeControlEditText
import kotlin.jvm.internal.Ref

/**
 * 饱和度滑块拖动回调。
 *
 * 饱和度 → 重算亮度滑块的渐变端点（两端分别用当前色相 + 新饱和度 + 0/1 亮度合成）。
 */
class SaturationSeekListener(
    private val binding: ColorValueIncludeBinding,
    private val flag: Ref.BooleanRef,
    private val onChanged: (Boolean) -> Unit
) : SwipeControlEditText.SwipeListener {
    override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {}

    override fun onProgressChanged(progress: Float, isFromUser: Boolean) {
        binding.saturationSeekbar.progress = progress
        if (flag.element) return
        // Saturation is read back from the bar just written and scaled from 0–100 to 0–1; hue 240
        // with saturation 50 gives ends from black to half-saturated blue.
        binding.brightnessSeekbar.setSeekColor(
            Color.HSVToColor(floatArrayOf(binding.hueSeekbar.progress, binding.saturationSeekbar.progress / 100, 0F)),
            Color.HSVToColor(floatArrayOf(binding.hueSeekbar.progress, binding.saturationSeekbar.progress / 100, 1F))
        )
        onChanged(true)
    }
}
