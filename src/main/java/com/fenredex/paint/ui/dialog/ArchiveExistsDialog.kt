package com.fenredex.paint.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import app.common.getLocalizedString
import app.ui.binding.TextQuadBinding
import com.fenredex.paint.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * Asked when an imported archive has the UUID of one already stored (layout dialog_confirm: title,
 * text, then the two answers). Import as a copy runs importAsCopy, overwrite runs overwrite; either
 * closes the dialog, and back cancels the import.
 */
class ArchiveExistsDialog(
    context: Context,
    overwrite: () -> Unit,
    importAsCopy: () -> Unit
) : AnimatedDialog(context, com.fenredex.ui.R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: TextQuadBinding = TextQuadBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
        binding.textOne.text = getLocalizedString(R.string.archive_exists)
        binding.textTwo.text = getLocalizedString(R.string.archive_exists_tips)
        binding.textThree.text = getLocalizedString(R.string.import_as_copy)
        binding.textFour.text = getLocalizedString(R.string.overwrite_archive)
        binding.textThree.setOnClickListener {
            importAsCopy()
            dismiss()
        }
        binding.textFour.setOnClickListener {
            overwrite()
            dismiss()
        }
    }
}
