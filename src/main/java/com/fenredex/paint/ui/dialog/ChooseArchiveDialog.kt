package com.fenredex.paint.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ChooseArchiveDialogBinding
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * Asks what to do with an imported project whose archive is already here: replace it, or import
 * it as a new archive. Either button runs its action and closes the dialog.
 */
class ChooseArchiveDialog(
    context: Context,
    onReplace: () -> Unit,
    onNew: () -> Unit
) : AnimatedDialog(context, R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: ChooseArchiveDialogBinding = ChooseArchiveDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
        binding.replaceButton.setOnClickListener {
            onReplace()
            dismiss()
        }
        binding.newButton.setOnClickListener {
            onNew()
            dismiss()
        }
    }
}
