package com.fenredex.paint.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.ui.binding.AgreementDialogBinding
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * The user agreement and privacy notice shown at first start; the caller fills in the text and
 * the buttons.
 */
class AgreementDialog(activity: Activity) : AnimatedDialog(activity, R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: AgreementDialogBinding = AgreementDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
    }
}
