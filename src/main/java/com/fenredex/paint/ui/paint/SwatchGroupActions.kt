/*
 * Serves the color board adapter's requests for a swatch group: loading product info, reading
 * colors, resetting, exporting and deleting restored colors. Colors for a key come first from a
 * restored file in filesDir/restore_pcs and otherwise from ColorPaletteUtils. deleteRestoredColors
 * removes that file, so later reads fall back. Export writes the group as JSON, zips it into a
 * .pcs file and offers it through the share chooser.
 */
package com.fenredex.paint.ui.paint

import android.content.Intent
import android.graphics.Color
import androidx.core.content.FileProvider
import app.api.PaintApi
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.net.data.MaterialInfoBean
import com.renlefen.data.PofiColorSwatches
import com.renlefen.data.PofiColorSwatchesTemplate
import app.common.GsonHolder
import app.common.getLocalizedString
import app.layers.ColorBoardAdapter
import app.paint.layer.AppPaths
import app.paint.layer.SwatchImporter
import app.view.FileUtilsKt.deleteFolder
import app.view.writeTextToFile
import app.view.zipFile
import java.io.File

/** Listener for color swatch group interactions (restored colors, export, reset, product info). */
class SwatchGroupActions(
    private val activity: PaintActivity,
    private val adapter: ColorBoardAdapter
) : ColorBoardAdapter.ColorBoardListener {
    override fun requestProductInfo(id: Int) {
        // The product id is sent as a string and also becomes MaterialInfoCallback's index.
        PaintApi.getInstance().getMaterialInfo("${id}", MaterialInfoCallback(adapter, id, MaterialInfoBean::class.java))
    }
    override fun getColors(colorKey: String): ArrayList<Int> {
        val restored = File(activity.activity.filesDir, "restore_pcs")
        val file = File(restored, colorKey)
        // When the restored file is missing or yields no colors, the colors stored under colorKey
        // are returned instead.
        if (file.exists()) {
            val colors = SwatchImporter.INSTANCE.readSwatchColors(activity.activity, file)
            if (colors.isNotEmpty()) return ArrayList(colors)
        }
        return ColorPaletteUtils.getColorsByName(colorKey)
    }
    override fun onReset() = ColorPaletteUtils.resetColorBox(activity)
    override fun exportSwatches(name: String, data: List<Int>) {
        if (!activity.ensureProVipChecked()) return
        // Only fully opaque colors keep their channels. For example, 0xFFFF8000 becomes (255, 128,
        // 0) and 0x80FF8000 becomes (-1, -1, -1), each with type 1. ImportPaletteCallback reads
        // the -1 form back as 0.
        val swatchColors = data.map {
            val value = it
            val isOpaque = Color.alpha(value) == 255
            PofiColorSwatches(
                if (isOpaque) Color.red(value) else -1,
                if (isOpaque) Color.green(value) else -1,
                if (isOpaque) Color.blue(value) else -1,
                1
            )
        }
        val swatchTemplate = PofiColorSwatchesTemplate(name, 1, swatchColors)
        val json = GsonHolder.getGson().toJson(swatchTemplate)
        val exportDir = AppPaths.getExportDir("color_group")
        // The export directory is created and then run through deleteFolder, so it holds only this
        // export before the JSON is written.
        exportDir.mkdirs()
        deleteFolder(exportDir, false)
        val jsonFile = File(exportDir, "swatches.json")
        jsonFile.writeTextToFile(json!!, false)
        // The group name is used directly as the .pcs file name, and the archive is built from
        // swatches.json.
        val pcsFile = File(exportDir, "$name.pcs")
        zipFile(jsonFile.absolutePath, pcsFile.absolutePath)
        // The authority, the package name plus .provider, must match a FileProvider declared by
        // the app, or getUriForFile rejects it.
        val uri = FileProvider.getUriForFile(
            activity.activity,
            PofiApplication.instance.packageName + ".provider",
            pcsFile
        )
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // The read grant lets the receiving app open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
            setDataAndType(uri, activity.contentResolver.getType(uri))
        }
        // The chooser is started on the UI thread.
        activity.runOnUiThread {
            activity.activity.startActivity(
                Intent.createChooser(shareIntent, getLocalizedString(R.string.share_color_group))
            )
        }
    }

    override fun deleteRestoredColors(colorKey: String) {
        val restored = File(activity.activity.filesDir, "restore_pcs")
        val file = File(restored, colorKey)
        // File.delete returns false without throwing when the file is absent, so a key with no
        // restored file is simply ignored.
        file.delete()
    }
}
