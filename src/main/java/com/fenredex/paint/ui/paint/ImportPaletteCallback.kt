package com.fenredex.paint.ui.paint

import android.graphics.Color
import android.net.Uri
import com.fenredex.paint.R
import com.fenredex.paint.database.ToolsColorPlaneDB
import com.fenredex.paint.database.ToolsColorPlaneDB_
import com.fenredex.paint.ui.base.BaseActivity
import com.renlefen.data.PofiColorSwatches
import app.common.getCurrentUid
import app.common.getFileName
import app.common.getLocalizedString
import app.databinding.ColorPieceListBinding
import io.objectbox.kotlin.query
import app.layers.ColorBoardAdapter
import app.paint.layer.SwatchImporter
import app.common.DownloadManager
import app.view.FileCopyStatus
import app.view.FileUtilsKt.copyUriToFile
import java.io.File
import java.util.UUID

/** Imports a swatch template file chosen by the user and adds it as a new palette plane. */
class ImportPaletteCallback(
    private val activity: PaintActivity,
    private val file: File,
    private val adapter: ColorBoardAdapter,
    private val pieceBinding: ColorPieceListBinding
) : BaseActivity.OnFileSelectedListener {
    /**
     * A null uri does nothing. The copy is capped at 1 GB converted to bytes, and the parse runs
     * only in the copy callback.
     */
    override fun onFileSelected(uri: Uri?) {
        // Copy the picked file into the import directory before parsing it.
        uri ?: return
        copyUriToFile(
            uri,
            activity.activity,
            DownloadManager.convert(1L, DownloadManager.SizeUnit.GB_GIGA_BYTE, DownloadManager.SizeUnit.BYTE),
            File(file, uri.getFileName())
        ) { data ->
            importSwatchTemplate(activity, adapter, pieceBinding, data)
        }
    }


    private fun importSwatchTemplate(
        activity: PaintActivity, adapter: ColorBoardAdapter, pieceBinding: ColorPieceListBinding, data: FileCopyStatus
    ) {
        val actType = data.file
        // Success requires code 0 and a copied file. Any other result falls through to the error
        // toast at the end.
        if (data.code == 0 && actType != null) {
            val path = actType
            val res = SwatchImporter.parseSwatchFile(activity.activity, path)
            // If parsing fails, the error toast is shown and nothing is written to the box.
            if (res == null) {
                activity.topToastText(getLocalizedString(R.string.import_palette_error))
                return
            }
            val colorBox = ColorPaletteUtils.getColorBoxFor()
            // Raise the weight of the stored planes by one.
            val planes = colorBox.query {
                greaterOrEqual(ToolsColorPlaneDB_.weights, 0L)
                order(ToolsColorPlaneDB_.weights)
            }.find()
            planes.forEach { v -> v.weights++ }
            ColorPaletteUtils.getColorBoxFor().put(planes)

            // There are always exactly 36 slots, and slot i takes swatch i. Swatches past 36 are
            // dropped and missing ones become 0. A slot is also 0 when colorType is not 1 or any
            // channel is outside 0..255. A valid (255, 128, 0) becomes opaque 0xFFFF8000.
            val tempList = (0 until 36).mapTo(ArrayList<Int>(36)) {
                val template: PofiColorSwatches? = res.swatches.getOrNull(it)
                if (template == null || template.colorType != 1 ||
                    template.red !in 0..255 || template.green !in 0..255 || template.blue !in 0..255) 0
                else Color.argb(255, template.red, template.green, template.blue)
            }
            val clor = ToolsColorPlaneDB(
                0L, res.name, UUID.randomUUID().toString(), tempList, 0, false, getCurrentUid(activity), res.brushProductId, 1
            )
            // The value returned by put goes into toColorPieceData, and the new piece is inserted
            // at adapter position 0.
            adapter.insertPiece(clor.toColorPieceData(ColorPaletteUtils.getColorBoxFor().put(clor)), 0)
            pieceBinding.recycler.smoothScrollToPosition(0)
            return
        }
        activity.topToastText(getLocalizedString(R.string.import_palette_error))
    }
}
