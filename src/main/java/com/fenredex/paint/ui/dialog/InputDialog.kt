package com.fenredex.paint.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.RenameDialogBinding
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * Dialog asking for one line of text, such as a name. Confirm hands the text to onConfirm and
 * closes the dialog when it answers true. With focus the text field takes the focus at once.
 */
class InputDialog @JvmOverloads constructor(
    context: Context,
    cancelable: Boolean,
    focus: Boolean = false,
    onConfirm: (String) -> Boolean
) : AnimatedDialog(context, R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: RenameDialogBinding = RenameDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setCancelable(cancelable)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
        if (focus) binding.input.requestFocus()
        binding.confirm.setOnClickListener {
            if (onConfirm(binding.input.text.toString())) dismiss()
        }
    }
}
