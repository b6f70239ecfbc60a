package com.fenredex.paint.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.TextQuadBinding
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * Message dialog (layout dialog_confirm) with a title, a text and confirm and cancel buttons.
 * Confirm runs onConfirm, and either button closes the dialog. ButtonStyle.SINGLE keeps the
 * confirm button alone.
 */
class ConfirmDialog(
    context: Context,
    onConfirm: () -> Unit,
    title: String,
    content: String,
    confirmText: String,
    cancelText: String
) : AnimatedDialog(context, R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: TextQuadBinding = TextQuadBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context, style: ButtonStyle, title: String, content: String, confirmText: String) :
            this(context, {}, title, content, confirmText, "") {
        if (style == ButtonStyle.SINGLE) binding.textThree.visibility = View.GONE
    }

    init {
        setContentView(binding.root)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
        binding.textOne.text = title
        binding.textTwo.text = content
        binding.textThree.text = cancelText
        binding.textFour.text = confirmText
        binding.textThree.setOnClickListener { dismiss() }
        binding.textFour.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }

    enum class ButtonStyle { SINGLE }
}
