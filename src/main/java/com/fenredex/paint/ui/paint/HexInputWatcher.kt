/*
 * Parses the hex field on every text change and moves the color board picker and ribbon to that
 * color. Only lengths 3 and 6 are parsed, and other nonzero lengths are ignored until typing
 * reaches one of them. An empty field falls back to the field's hint, so clearing the text resets
 * both views to the hint color.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import app.databinding.ColorBoardIncludeBinding
import app.databinding.ColorPlaneBinding
import app.view.ColorUtils

/**
 * 十六进制输入监听器。
 *
 * 当用户在 [ColorPlaneBinding.webColorValue] 里输入 3 位简写 / 6 位完整 Hex 时，
 * 解析为 HSV 后同步更新色盘选中点和色带的当前颜色。
 */
class HexInputWatcher(
    private val binding: ColorPlaneBinding,
    private val boardBinding: ColorBoardIncludeBinding
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The length is read from the field itself, not from s.
        val textLength = binding.webColorValue.text.length
        if (textLength != 0) {
            // 3 位是 #RGB 简写形式，6 位是 #RRGGBB 完整形式，都属于可识别的 Hex 长度
            if (textLength == 3 || textLength == 6) {
                val hsv = FloatArray(3)
                // Converting to HSV gives the form that both setPickerColor and setCurrentColor
                // take; for example, pure red yields hue 0, saturation 1, value 1.
                Color.colorToHSV(ColorUtils.parseColor(binding.webColorValue.text.toString()), hsv)
                boardBinding.colorBoard.setPickerColor(hsv)
                boardBinding.colorRibbon.setCurrentColor(hsv)
            }
        } else {
            // 空输入时使用 hint 作为默认值
            val hsv = FloatArray(3)
            Color.colorToHSV(ColorUtils.parseColor(binding.webColorValue.hint.toString()), hsv)
            boardBinding.colorBoard.setPickerColor(hsv)
            boardBinding.colorRibbon.setCurrentColor(hsv)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
