/*
 * Stores the hue progress and, unless the shared flag is set, recolors the saturation and
 * brightness bars so their ends match the new hue, then calls onChanged(true). The hue progress is
 * passed directly as the HSV hue in degrees.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import app.databinding.ColorValueIncludeBinding
import app.view.ColorUtils
import com.renlefen.ui.widget.SwipeControlEditText
import kotlin.jvm.internal.Ref

/**
 * 色相滑块拖动回调。
 *
 * 色相变化 → 重算饱和度滑块与亮度滑块的渐变端点，让它们与当前色相匹配。
 */
class HueSeekListener(
    private val binding: ColorValueIncludeBinding,
    private val flag: Ref.BooleanRef,
    private val onChanged: (Boolean) -> Unit
) : SwipeControlEditText.SwipeListener {

    override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {}

    override fun onProgressChanged(progress: Float, isFromUser: Boolean) {
        binding.hueSeekbar.progress = progress
        if (flag.element) return
        // Saturation 0 with value 1 is white whatever the hue, here at half alpha; the end is the
        // pure hue, so 120 gives green.
        binding.saturationSeekbar.setSeekColor(
            ColorUtils.withAlphaFraction(Color.HSVToColor(floatArrayOf(progress, 0F, 1F)), 0.5f), // 50% 透明
            Color.HSVToColor(floatArrayOf(progress, 1F, 1F))    // 100% 饱和
        )
        // Saturation progress is divided by 100, so that bar is on a 0–100 scale; value 0 makes
        // the left end black.
        binding.brightnessSeekbar.setSeekColor(
            Color.HSVToColor(floatArrayOf(progress, binding.saturationSeekbar.progress / 100, 0F)),
            Color.HSVToColor(floatArrayOf(progress, binding.saturationSeekbar.progress / 100, 1F))
        )
        onChanged(true)
    }
}
