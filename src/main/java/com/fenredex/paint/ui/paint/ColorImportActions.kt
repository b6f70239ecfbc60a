/*
 * Starts the palette-import flows from the color plane picker and adds the resulting color planes
 * to the board. The file, image and camera paths first pass ensureProVipChecked, prepare the
 * shared cache directory importColors, and hand a callback to the activity's picker. When a copied
 * photo comes back, buildPlaneFromImage extracts its colors with Palette into a 36-slot plane.
 * onCreatePlane instead shifts the stored plane weights and writes a plane of default colors. Each
 * plane built here is put into the ObjectBox color box, inserted at adapter position 0 and
 * scrolled into view.
 */
package com.fenredex.paint.ui.paint

import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.palette.graphics.Palette
import com.fenredex.paint.R
import com.fenredex.paint.database.ToolsColorPlaneDB
import com.fenredex.paint.database.ToolsColorPlaneDB_
import com.fenredex.paint.ui.base.BaseActivity
import com.renlefen.data.ColorPieceDefault
import app.common.getCurrentUid
import app.common.getFileName
import app.common.getLocalizedString
import app.common.RepeatKt.repeat
import app.databinding.ColorPieceListBinding
import com.fenredex.paint.ui.dialog.ColorImportDialog
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import io.objectbox.kotlin.query
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.layers.ColorBoardAdapter
import app.common.DownloadManager
import app.view.FileCopyStatus
import app.view.FileUtilsKt.copyUriToFile
import app.view.FileUtilsKt.deleteFolder
import java.io.File
import java.util.UUID

/** Handles file/camera/gallery/"create blank" actions triggered from the color plane picker. */
class ColorImportActions(
    private val activity: PaintActivity,
    private val adapter: ColorBoardAdapter,
    private val pieceBinding: ColorPieceListBinding
) : ColorImportDialog.Listener {
    override fun onImportFile() {
        // Returns without opening any picker when ensureProVipChecked reports false.
        if (!activity.ensureProVipChecked()) return
        // The importColors cache directory is created if missing and then run through deleteFolder
        // with false, which removes leftovers from earlier imports. The image and camera paths
        // reuse the same directory name.
        val fi = File(activity.cacheDir, "importColors")
        fi.mkdirs()
        deleteFolder(fi, false)
        activity.activity.takeFile(ImportPaletteCallback(activity, fi, adapter, pieceBinding), arrayOf("*/*"))
    }

    /**
     * Uses the same gate and directory preparation as onImportFile, but the directory goes to
     * ImagePickedListener through pickImage.
     */
    override fun onImportImage() {
        if (!activity.ensureProVipChecked()) return
        val f = File(activity.cacheDir, "importColors")
        f.mkdirs()
        deleteFolder(f, false)
        activity.activity.pickImage(ImagePickedListener(activity, f, adapter, pieceBinding))
    }

    override fun onImportCamera() {
        if (!activity.ensureProVipChecked()) return
        // 0 is PackageManager.PERMISSION_GRANTED, so when camera permission is already held the
        // photo flow starts at once.
        if (activity.checkSelfPermission("android.permission.CAMERA") == 0) {
            importColorsFromImage(activity, adapter, pieceBinding)
        } else {
            // Without the permission, a confirm dialog is shown first, and the request carrying
            // PaletteDialogCallback is made only from the dialog's confirm action.
            val dialog = AccentConfirmDialog(activity.activity, true) {
                activity.requestPermissions(
                    PaletteDialogCallback(activity, adapter, pieceBinding),
                    "android.permission.CAMERA"
                )
            }
            dialog.binding.textOne.text = getLocalizedString(R.string.withdraw)
            dialog.binding.textTwo.text = getLocalizedString(R.string.permission_photo)
            // textFour only dismisses the dialog and leaves the permission unrequested.
            dialog.binding.textFour.setOnClickListener(View.OnClickListener { _ -> dialog.dismiss() })
            dialog.show()
        }
    }

    /**
     * This uses the same weight shift as palette file import. The plane is named from
     * R.string.unknow, filled from ColorPieceDefault.INSTANCE.generateDefaultColor(), and gets -1 where
     * file import passes the brush product id.
     */
    override fun onCreatePlane() {
        // Loads every stored plane with weight 0 or higher in weight order and raises each by one,
        // so weights 0, 1, 2 become 1, 2, 3. Planes with a negative weight are left as they are.
        val colorBox = ColorPaletteUtils.getColorBoxFor()
        val planes = colorBox.query {
            greaterOrEqual(ToolsColorPlaneDB_.weights, 0L)
            order(ToolsColorPlaneDB_.weights)
        }.find()
        planes.forEach { v -> v.weights++ }
        // The shifted planes are written back in one put before the new plane is stored.
        ColorPaletteUtils.getColorBoxFor().put(planes)
        // Id 0L makes ObjectBox assign a fresh id on put, and the random UUID string gives each
        // created plane a distinct key.
        val clor = ToolsColorPlaneDB(
            0L,
            getLocalizedString(R.string.unknow),
            UUID.randomUUID().toString(),
            ColorPieceDefault.INSTANCE.generateDefaultColor(),
            0,
            false,
            activity.getCurrentUid(),
            -1
        )
        // put returns the assigned id that toColorPieceData needs, so the plane must be stored
        // before the adapter insert at position 0.
        adapter.insertPiece(clor.toColorPieceData(ColorPaletteUtils.getColorBoxFor().put(clor)), 0)

        pieceBinding.recycler.smoothScrollToPosition(0)
    }

    companion object {
        /**
         * Public entry into the same photo flow as the camera path; it checks neither
         * ensureProVipChecked nor the camera permission itself.
         */
        fun importFromGallery(
            activity: PaintActivity,
            adapter: ColorBoardAdapter,
            pieceBinding: ColorPieceListBinding
        ) {
            importColorsFromImage(activity, adapter, pieceBinding)
        }

        private fun importColorsFromImage(
            activity: PaintActivity,
            adapter: ColorBoardAdapter,
            pieceBinding: ColorPieceListBinding
        ) {
            // The image comes from activity.takePhoto. The importColors directory is prepared
            // inside the callback, so it is reset even when the returned uri is null and nothing
            // is copied.
            activity.takePhoto(object : BaseActivity.OnFileSelectedListener {
                override fun onFileSelected(uri: Uri?) {
                    val file = File(activity.cacheDir, "importColors")
                    file.mkdirs()
                    deleteFolder(file, false)
                    uri ?: return
                    // Copies the photo into importColors under its own file name, passing 1 GB
                    // converted to bytes as the size argument, and sends the copy status to
                    // buildPlaneFromImage.
                    copyUriToFile(
                        uri,
                        activity.activity,
                        DownloadManager.convert(
                            1L, DownloadManager.SizeUnit.GB_GIGA_BYTE, DownloadManager.SizeUnit.BYTE
                        ),
                        File(file, uri.getFileName())
                    ) { data ->
                        buildPlaneFromImage(activity, adapter, pieceBinding, data)
                    }
                }
            })
        }

        private fun buildPlaneFromImage(
            activity: PaintActivity, adapter: ColorBoardAdapter, pieceBinding: ColorPieceListBinding, data: FileCopyStatus
        ) {
            val actType = data.file
            // Only a status code of 0 with a non-null file leads to a plane; any other status
            // falls through to the import_palette_error toast.
            if (data.code == 0 && actType != null) {
                val path = actType
                val bitmap = BitmapFactory.decodeFile(path.absolutePath)
                // Palette may yield up to 48 swatches, which is more than the 36 slots a plane
                // holds.
                val p = Palette.from(bitmap)
                    .maximumColorCount(48)
                    .generate()
                // Builds exactly 36 entries: start with 36 zeros, insert the swatch colors in
                // front, then keep the first 36. With 10 swatches the plane gets those 10 colors
                // followed by 26 zeros; with 40 swatches the last 4 are dropped.
                val tempList = ArrayList<Int>()
                repeat({ tempList.add(0) }, 36)
                tempList.addAll(0, p.swatches.map { v -> v.rgb })
                // The copied file's name becomes the plane name.
                val clor = ToolsColorPlaneDB(
                    0L, path.name, UUID.randomUUID().toString(), ArrayList(tempList.take(36)), 0, false,
                    activity.getCurrentUid(), -1
                )
                adapter.insertPiece(clor.toColorPieceData(ColorPaletteUtils.getColorBoxFor().put(clor)), 0)
                // The scroll is launched on MainScope, which uses the main dispatcher, so the
                // RecyclerView is touched on the main thread whichever thread delivers the copy
                // status.
                MainScope().launch {
                    pieceBinding.recycler.smoothScrollToPosition(0)
                }
                return
            }
            activity.topToastText(getLocalizedString(R.string.import_palette_error))
        }
    }
}
