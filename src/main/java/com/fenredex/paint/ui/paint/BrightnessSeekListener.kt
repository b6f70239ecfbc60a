/*
 * Stores the brightness slider's progress and, unless the shared flag is set, calls
 * onChanged(true); no other bar's gradient reads brightness here, so nothing is repainted.
 */
package com.fenredex.paint.ui.paint

import app.databinding.ColorValueIncludeBinding
import com.renlefen.ui.widget.SwipeControlEditText
import kotlin.jvm.internal.Ref

/**
 * 亮度滑块拖动回调。
 *
 * 移动滑块后只通知外层 onChanged 重新上色，不改动任何渐变条。
 */
class BrightnessSeekListener(
    private val binding: ColorValueIncludeBinding,
    private val flag: Ref.BooleanRef,
    private val onChanged: (Boolean) -> Unit
) : SwipeControlEditText.SwipeListener {

    override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {}

    override fun onProgressChanged(progress: Float, isFromUser: Boolean) {
        binding.brightnessSeekbar.progress = progress
        // The flag check comes after the store, so the bar still moves while notifications are
        // suppressed.
        if (flag.element) return
        onChanged(true)
    }
}
