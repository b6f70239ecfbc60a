/*
 * Parses the hex field on each text change and reports the color twice. First it goes out as hue,
 * saturation and value through hsvCallback, then as 8-bit red, green and blue through rgbCallback,
 * both with two true flags. Lengths 3 and 6 are parsed, other nonzero lengths are ignored, and an
 * empty field uses the hint instead.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import app.databinding.ColorPlaneBinding
import app.view.ColorUtils

/**
 * 十六进制输入监听器：用户输入 Hex 颜色值时，把解析出的颜色分别以 HSV 分量和 RGB 分量回调出去。
 */
class HexSliderTextWatcher(
    private val binding: ColorPlaneBinding,
    private val hsvCallback: (Float, Float, Float, Boolean, Boolean) -> Unit,
    private val rgbCallback: (Int, Int, Int, Boolean, Boolean) -> Unit
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val textLength = binding.webColorValue.text.length

        if (textLength != 0) {
            if (textLength == 3 || textLength == 6) {
                val hsv = FloatArray(3)
                Color.colorToHSV(ColorUtils.parseColor(binding.webColorValue.text.toString()), hsv)
                hsvCallback(hsv[0], hsv[1], hsv[2], true, true)

                // RGB is rebuilt from the same HSV array that hsvCallback received, not from the
                // parsed int directly.
                val colorInt = Color.HSVToColor(hsv)
                // Channels are cut from the packed ARGB int and alpha is dropped; for example,
                // 0xFF336699 gives 51, 102, 153.
                rgbCallback(
                    (colorInt shr 16) and 0xFF,
                    (colorInt shr 8) and 0xFF,
                    colorInt and 0xFF,
                    true,
                    true
                )
            }
        } else {
            // An empty field is treated as the hint's color, so both callbacks still fire when all
            // text is deleted.
            val hsv = FloatArray(3)
            Color.colorToHSV(
                ColorUtils.parseColor(binding.webColorValue.hint.toString()),
                hsv
            )
            hsvCallback(hsv[0], hsv[1], hsv[2], true, true)

            val colorInt = Color.HSVToColor(hsv)
            rgbCallback(
                (colorInt shr 16) and 0xFF,
                (colorInt shr 8) and 0xFF,
                colorInt and 0xFF,
                true,
                true
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
