/*
 * Keeps the harmony wheel and its brightness control in step with the hex field as the user types.
 * It reads binding.webColorValue rather than the s argument. Text of 3 or 6 characters is parsed
 * as a color, an empty field uses the hint instead, and other lengths leave the wheel unchanged.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import app.databinding.ColorHarmonyIncludeBinding
import app.databinding.ColorPlaneBinding
import app.view.ColorUtils

class HexHarmonyInputWatcher(
    private val binding: ColorPlaneBinding,
    private val harmonyBinding: ColorHarmonyIncludeBinding
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (binding.webColorValue.text.length) {
            3, 6 -> {
                val hsb = FloatArray(3)
                // The parsed value goes through HSV and back before it reaches the view.
                Color.colorToHSV(ColorUtils.parseHexColor(binding.webColorValue.text.toString()), hsb)
                harmonyBinding.harmonyView.setDisplayColor(Color.HSVToColor(hsb))
                // innerHSB is read after setDisplayColor, so the brightness control is given the
                // wheel's state for the color just set.
                harmonyBinding.harmonyBrightnessAdjust.setCurrentColor(harmonyBinding.harmonyView.innerHSB)
            }
        }
        return when (binding.webColorValue.text.length) {
            // An empty field falls back to the hint's color, so clearing the text returns the
            // wheel to the hex value the hint shows.
            0 -> {
                val hsb = FloatArray(3)
                Color.colorToHSV(ColorUtils.parseHexColor(binding.webColorValue.hint.toString()), hsb)
                harmonyBinding.harmonyView.setDisplayColor(Color.HSVToColor(hsb))
                harmonyBinding.harmonyBrightnessAdjust.setCurrentColor(harmonyBinding.harmonyView.innerHSB)
            }
            else -> {}
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
