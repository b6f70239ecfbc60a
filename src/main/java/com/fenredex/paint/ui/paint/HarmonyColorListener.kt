/*
 * Reacts to the color harmony wheel by updating the color-plane UI: the mode label and its stored
 * preference, plus the HSV state, preview swatch and hex field of whichever side isFirst selects.
 * hsb and hsb2 are arrays passed in by the caller and overwritten in place. isFirst and
 * isDisplayed are BooleanRef holders held by reference, so this listener reads and writes state it
 * shares with the code that created it. Each actual color change is reported through callback.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import com.fenredex.paint.R
import com.renlefen.ui.widget.ColorHarmonyView
import com.renlefen.ui.widget.ColorHarmonyView.HarmonyMode
import app.common.getLocalizedString
import app.common.setPreference
import app.databinding.ColorHarmonyIncludeBinding
import app.databinding.ColorPlaneBinding
import kotlin.jvm.internal.Ref
import java.util.Locale

class HarmonyColorListener(
    private val harmonyBinding: ColorHarmonyIncludeBinding,
    private val activity: PaintActivity,
    private val isFirst: Ref.BooleanRef,
    private val hsb: FloatArray,
    private val hsb2: FloatArray,
    private val isDisplayed: Ref.BooleanRef,
    private val binding: ColorPlaneBinding,
    private val callback: ((Boolean, Int, Boolean) -> Unit)?
) : ColorHarmonyView.HarmonyListener {
    /**
     * The label follows the view's currentHarmonyMode rather than the mode argument, while the
     * preference stores mode.ordinal, so reordering HarmonyMode changes what a saved value means.
     * Modes outside the five listed get an empty label.
     */
    override fun onHarmonyModeChanged(mode: HarmonyMode) {
        harmonyBinding.harmonyMode.text = when (harmonyBinding.harmonyView.currentHarmonyMode) {
            HarmonyMode.COMPLEMENTARY -> getLocalizedString(R.string.complementary)
            HarmonyMode.ANALOGOUS -> getLocalizedString(R.string.analogous)
            HarmonyMode.TRIADIC -> getLocalizedString(R.string.triadic)
            HarmonyMode.SPLIT_COMPLEMENTARY -> getLocalizedString(R.string.split_complementary)
            HarmonyMode.TETRADIC -> getLocalizedString(R.string.tetradic)
            else -> ""
        }
        setPreference(activity, "harmony_mode", mode.ordinal)
    }

    override fun onColorSelected(color: Int) {
        // Returns early when the active side already produces this color, skipping the preview,
        // hex and callback updates for a repeated value.
        if (Color.HSVToColor(if (isFirst.element) hsb else hsb2) == color) {
            return
        }
        isDisplayed.element = true
        // colorToHSV overwrites the caller's array, so the new color persists for later reads
        // through hsb or hsb2.
        Color.colorToHSV(color, if (isFirst.element) hsb else hsb2)
        if (isFirst.element) {
            binding.leftPreviewColor.setBackgroundColor(Color.HSVToColor(hsb))
        } else {
            binding.rightPreviewColor.setBackgroundColor(Color.HSVToColor(hsb2))
        }
        // toHexString of an opaque ARGB int gives 8 digits. For example, 0xFF3366CC becomes
        // FF3366CC after uppercasing, and takeLast(6) leaves 3366CC.
        binding.webColorValue.setText(
            Integer.toHexString(Color.HSVToColor(if (isFirst.element) hsb else hsb2))
                .uppercase(Locale.ROOT).takeLast(6)
        )
        // The final true marks a selection; onColorChanged sends the same arguments with false.
        callback?.invoke(isFirst.element, color, true)
    }

    /**
     * Follows the same steps as onColorSelected, differing only in the last callback argument.
     */
    override fun onColorChanged(color: Int) {
        if (Color.HSVToColor(if (isFirst.element) hsb else hsb2) == color) {
            return
        }
        isDisplayed.element = true
        Color.colorToHSV(color, if (isFirst.element) hsb else hsb2)
        if (isFirst.element) {
            binding.leftPreviewColor.setBackgroundColor(Color.HSVToColor(hsb))
        } else {
            binding.rightPreviewColor.setBackgroundColor(Color.HSVToColor(hsb2))
        }
        binding.webColorValue.setText(
            Integer.toHexString(Color.HSVToColor(if (isFirst.element) hsb else hsb2))
                .uppercase(Locale.ROOT).takeLast(6)
        )
        callback?.invoke(isFirst.element, color, false)
    }
}
