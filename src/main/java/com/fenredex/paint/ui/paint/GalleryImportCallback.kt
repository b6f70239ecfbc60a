/*
 * Copies a picked image into the import_cache folder under the activity's cache dir, then adds it
 * as an image layer or replaces the current one, depending on the replace flag. The camera flow
 * reaches it through importImage, and a null Uri does nothing.
 */
package com.fenredex.paint.ui.paint

import android.net.Uri
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.paint.MaterialPanelHelper.applyImageLayerWithOrientation
import app.common.MediaUtilsKt as BitmapSaver
import app.common.DownloadManager
import app.view.FileUtilsKt
import java.io.File
import java.util.UUID

class GalleryImportCallback(
    private val activity: PaintActivity,
    private val replace: Boolean,
) : BaseActivity.OnFileSelectedListener {
    override fun onFileSelected(uri: Uri?) {
        val cacheDir = File(activity.cacheDir, "import_cache")
        // File(it).name strips directories, and a blank, . or .. name becomes a random UUID with
        // .png.
        var fName = if (uri != null) BitmapSaver.getFileName(uri)?.let { File(it).name } ?: "" else ""
        if (fName.isBlank() || fName == "." || fName == "..") {
            fName = UUID.randomUUID().toString() + ".png"
        }
        val file = File(cacheDir, fName)
        if (uri != null) {
            // Twenty megabytes, converted to bytes, is passed to the copy along with the target
            // file.
            FileUtilsKt.copyUriToFile(
                uri, activity.activity,
                DownloadManager.convert(
                    20L,
                    DownloadManager.SizeUnit.MB_MEGA_BYTE,
                    DownloadManager.SizeUnit.BYTE
                ),
                file,
            ) {
                if (it.code == 0 && it.file != null) {
                    val path = it.file!!.absolutePath
                    // The replace flag from construction decides the path, and isImportImage keeps
                    // its default of false, so an added layer opens a transform afterwards.
                    activity.applyImageLayerWithOrientation(replace, path)
                }
            }
        }
    }
}
