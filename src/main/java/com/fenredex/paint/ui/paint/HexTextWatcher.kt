/*
 * Drives the plate's color wheel and triangle picker from the hex field. On each text change, a 3-
 * or 6-character entry is parsed to HSV and pushed to both views. Other nonzero lengths leave them
 * untouched, and an empty field uses the hint. ColorTriangleListener removes this watcher while it
 * writes the field, so the picker's own updates do not come back here.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import app.databinding.ColorPlateIncludeBinding
import app.databinding.ColorPlaneBinding
import app.view.ColorUtils

/**
 * 十六进制输入监听器：
 *
 * 1. 根据输入框长度（3 位简写或 6 位全写）实时更新两个色彩面板的选中状态；
 * 2. 空输入时用 hint 作为默认值。
 */
class HexTextWatcher(
    private val binding: ColorPlaneBinding,
    private val plateBinding: ColorPlateIncludeBinding
) : TextWatcher {

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        val textLength = binding.webColorValue.text.length

        if (textLength != 0) {
            if (textLength == 3 || textLength == 6) {
                val hsv = FloatArray(3)
                Color.colorToHSV(
                    ColorUtils.parseColor(binding.webColorValue.text.toString()),
                    hsv
                )
                // The wheel is set before the triangle picker, and both receive the same hsv
                // array.
                plateBinding.colorWheel.setCurrentAngle(hsv, false)
                plateBinding.colorTrianglePicker.setSelectedColor(hsv)
            }
        } else {
            // Deleting all text moves both pickers to the hint's color instead of leaving the last
            // one.
            val hsv = FloatArray(3)
            Color.colorToHSV(
                ColorUtils.parseColor(binding.webColorValue.hint.toString()),
                hsv
            )
            plateBinding.colorWheel.setCurrentAngle(hsv, false)
            plateBinding.colorTrianglePicker.setSelectedColor(hsv)
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
}
