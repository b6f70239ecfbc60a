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
            // Only 3- or 6-character text is parsed. The other non-empty lengths trigger neither
            // callback.
            if (textLength == 3 || textLength == 6) {
                val displayRGB = FloatArray(3)
                Color.colorToHSV(ColorUtils.parseColor(binding.webColorValue.text.toString()), displayRGB)
                hsvCallback(displayRGB[0], displayRGB[1], displayRGB[2], true, true)

                // The color is rebuilt from HSV and split into 8-bit channels, and alpha is
                // dropped. For example, 0xFF3366CC gives 0x33, 0x66 and 0xCC.
                val colorInt = Color.HSVToColor(displayRGB)
                rgbCallback(
                    (colorInt shr 16) and 0xFF,
                    (colorInt shr 8) and 0xFF,
                    colorInt and 0xFF,
                    true,
                    true
                )
            }
        } else {
            val displayRGB = FloatArray(3)
            Color.colorToHSV(
                ColorUtils.parseColor(binding.webColorValue.hint.toString()),
                displayRGB
            )
            // The empty field uses the hint. Both callbacks still fire with true, true, just as
            // for typed input.
            hsvCallback(displayRGB[0], displayRGB[1], displayRGB[2], true, true)

            val colorInt = Color.HSVToColor(displayRGB)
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
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
