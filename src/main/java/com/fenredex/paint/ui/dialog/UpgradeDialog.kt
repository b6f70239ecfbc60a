package com.fenredex.paint.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.ui.binding.UpgradeDialogBinding
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * Asks to update to the new version; the caller sets the update button. A forced update is not
 * cancelable.
 */
class UpgradeDialog(activity: Activity, cancelable: Boolean) : AnimatedDialog(activity, R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: UpgradeDialogBinding = UpgradeDialogBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)
        setCancelable(cancelable)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
    }
}
