package com.fenredex.paint.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.ui.binding.UpdateDialogBinding
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * Release notes of the installed version; the caller fills in the text and the close button.
 */
class UpdateDialog(activity: Activity) : AnimatedDialog(activity, R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: UpdateDialogBinding = UpdateDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
    }
}
