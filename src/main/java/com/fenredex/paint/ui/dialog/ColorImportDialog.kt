package com.fenredex.paint.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import app.databinding.ColorBoardCreateDialogBinding
import com.fenredex.ui.R
import com.fenredex.ui.widget.AnimatedDialog

/**
 * The colour board's add dialog (layout color_board_create_dialog): a new blank palette, or one
 * imported from a palette file, the camera or an image. Each choice closes the dialog and calls
 * the listener.
 */
class ColorImportDialog(context: Context, listener: Listener) :
    AnimatedDialog(context, R.style.DialogBackgroundTransparent, 0.75f) {
    interface Listener {
        fun onImportFile()
        fun onImportImage()
        fun onImportCamera()
        fun onCreatePlane()
    }

    val binding: ColorBoardCreateDialogBinding = ColorBoardCreateDialogBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        binding.cancel.setOnClickListener { dismiss() }
        binding.createGroup.setOnClickListener { dismiss(); listener.onCreatePlane() }
        binding.importBrush.setOnClickListener { dismiss(); listener.onImportFile() }
        binding.importFromCamera.setOnClickListener { dismiss(); listener.onImportCamera() }
        binding.importFromImage.setOnClickListener { dismiss(); listener.onImportImage() }
    }
}
