/*
 * Reacts to color changes from the triangle picker. For input-originated changes it rewrites the
 * hex field with HexTextWatcher detached, so the watcher does not parse this output. Unless
 * skipFlag consumes the event, it stores the color as HSV into the left or right array chosen by
 * leftFlag and paints that preview. It then forwards the color to callback and brings one of two
 * preview views to the front.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import app.databinding.ColorPlateIncludeBinding
import app.databinding.ColorPlaneBinding
import com.renlefen.ui.widget.ColorPickerTriangleView
import kotlin.jvm.internal.Ref
import java.util.Locale

class ColorTriangleListener(
    private val binding: ColorPlaneBinding,
    private val hexWatcher: HexTextWatcher,
    private val hexFlag: Ref.BooleanRef,
    private val skipFlag: Ref.BooleanRef,
    private val leftFlag: Ref.BooleanRef,
    private val leftHsv: FloatArray,
    private val rightHsv: FloatArray,
    private val callback: ((Boolean, Int, Boolean) -> Unit)?,
    private val plateBinding: ColorPlateIncludeBinding
) : ColorPickerTriangleView.OnColorChangedListener {

    override fun onColorChanged(
        color: Int,
        fromInput: Boolean,
        fromTouch: Boolean
    ) {
        if (fromInput) {
            binding.webColorValue.removeTextChangedListener(hexWatcher)

            // Alpha is masked off and the result padded to six digits; for example, 0xFF00A0FF
            // becomes "00A0FF".
            val hex = Integer.toHexString(color and 0xFFFFFF).uppercase(Locale.ROOT).padStart(6, '0')

            binding.webColorValue.setTextKeepState(hex)

            // The watcher is re-attached only while hexFlag is true; otherwise the field stays
            // without it.
            if (hexFlag.element) {
                binding.webColorValue.addTextChangedListener(hexWatcher)
            }
        }

        // skipFlag is one-shot: it is cleared here, so it suppresses only the single event that
        // follows.
        if (skipFlag.element) {
            skipFlag.element = false
            return
        }

        Color.colorToHSV(
            color,
            if (leftFlag.element) leftHsv else rightHsv
        )

        if (leftFlag.element) {
            binding.leftPreviewColor.setBackgroundColor(Color.HSVToColor(leftHsv))
        } else {
            binding.rightPreviewColor.setBackgroundColor(Color.HSVToColor(rightHsv))
        }

        callback?.invoke(leftFlag.element, color, fromTouch)

        if (fromInput) {
            plateBinding.colorTrianglePreview.bringToFront()
        } else {
            plateBinding.colorWheelPreview.bringToFront()
        }
    }
}
