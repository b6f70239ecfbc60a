package com.fenredex.paint.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.graphics.ColorUtils
import app.ui.binding.TextQuadBinding
import app.view.dpToPxFloat
import app.view.setRoundedRippleBackground
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * Confirm dialog: a title, a message, cancel and confirm (layout dialog_confirm). Confirm runs
 * onOkClick and closes the dialog; cancel only closes it. color fills the confirm button (callers that
 * give it their own background fill it with the same colour); its text is black on a light fill, else white.
 */
class AccentConfirmDialog @JvmOverloads constructor(
    context: Context,
    cancelable: Boolean,
    color: Int = -1,
    onOkClick: () -> Unit
) : AnimatedDialog(context, R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: TextQuadBinding = TextQuadBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCancelable(cancelable)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
        binding.textFour.setRoundedRippleBackground(backgroundColor = color, radius = dpToPxFloat(12f, context))
        binding.textFour.setTextColor(if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE)
        binding.textThree.setOnClickListener { dismiss() }
        binding.textFour.setOnClickListener {
            onOkClick()
            dismiss()
        }
    }
}
