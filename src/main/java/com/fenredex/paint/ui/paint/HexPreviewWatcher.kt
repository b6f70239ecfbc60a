/*
 * Watches the hex color field. On each text change it parses the content into a local HSV array
 * when the text is 3 or 6 characters long, or parses the hint when the field is empty. Neither
 * result leaves onTextChanged, and beforeTextChanged and afterTextChanged do nothing.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import app.databinding.ColorPlaneBinding
import app.view.ColorUtils

class HexPreviewWatcher(private val binding: ColorPlaneBinding) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (binding.webColorValue.text.length) {
            3, 6 -> {
                // The HSV values are computed but not used further.
                val hsv = FloatArray(3)
                Color.colorToHSV(ColorUtils.parseHexColor(binding.webColorValue.text.toString()), hsv)
            }
        }
        // Every length other than 0, including the 3 and 6 handled above, does nothing in this
        // second check.
        return when (binding.webColorValue.text.length) {
            0 -> {
                val hsv = FloatArray(3)
                Color.colorToHSV(
                    ColorUtils.parseHexColor(
                        binding.webColorValue.hint.toString()
                    ), hsv
                )
            }

            else -> {
                Unit
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
