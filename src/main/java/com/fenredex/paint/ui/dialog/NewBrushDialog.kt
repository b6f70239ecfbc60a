package com.fenredex.paint.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import app.databinding.BrushCreateDialogBinding
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * The brush picker's add dialog (layout brush_create_dialog): import a brush file, a new brush, a
 * new group. Each choice closes the dialog and goes to the listener; cancel only closes it.
 */
class NewBrushDialog(
    context: Context,
    private val listener: BrushPickerListener,
) : AnimatedDialog(context, R.style.DialogBackgroundTransparent, 0.75f) {
    val binding: BrushCreateDialogBinding = BrushCreateDialogBinding.inflate(LayoutInflater.from(context), null, false)

    interface BrushPickerListener {
        fun onImportBrush()
        fun onNewBrush()
        fun onNewGroup()
    }

    init {
        setContentView(binding.root)
        binding.root.background = createBackground(0xFF1C1C1E.toInt())
        binding.cancel.setOnClickListener { dismiss() }
        binding.importBrush.setOnClickListener {
            dismiss()
            listener.onImportBrush()
        }
        binding.createBrush.setOnClickListener {
            dismiss()
            listener.onNewBrush()
        }
        binding.createGroup.setOnClickListener {
            dismiss()
            listener.onNewGroup()
        }
    }
}
