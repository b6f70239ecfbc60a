package com.fenredex.paint.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.TextQuadBinding
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * Confirm dialog: a title, a message, cancel and confirm (layout dialog_confirm). Confirm runs
 * onOkClick and closes the dialog; cancel only closes it. color is the confirm text colour.
 */
class ConfirmDialog2 @JvmOverloads constructor(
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
        binding.textFour.setTextColor(color)
        binding.textThree.setOnClickListener { dismiss() }
        binding.textFour.setOnClickListener {
            onOkClick()
            dismiss()
        }
    }
}
