/*
 * Builds a new palette from an image the user picked. The Uri is copied into the given directory
 * under its own file name, passing 1 GB expressed in bytes. The copy callback decodes the file,
 * extracts swatches with Palette, stores a ToolsColorPlaneDB row, inserts its card at the top of
 * the adapter and scrolls there after a delay. A null Uri does nothing, and a failed copy or an
 * undecodable image shows a toast.
 */
package com.fenredex.paint.ui.paint

import app.common.getCurrentUid
import app.common.getLocalizedString
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.palette.graphics.Palette
import com.fenredex.paint.R
import app.common.getFileName
import app.common.RepeatKt.repeat
import app.databinding.ColorPieceListBinding
import app.layers.ColorBoardAdapter
import app.common.DownloadManager
import app.view.FileUtilsKt.copyUriToFile
import com.fenredex.paint.database.ToolsColorPlaneDB
import com.fenredex.paint.ui.base.BaseActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

/**
 * 图片文件选中回调：接收 PaintActivity 弹出的图片选择器返回值。
 *
 * 流程：
 *   1. 把选中的 Uri 拷贝到 [file] 目录下，文件名取自 URI；
 *   2. 用 [Palette] 从位图中提取颜色，取前 36 个，不足的部分补 0；
 *   3. 写库并把新调色板插到 [adapter] 顶部，延迟 500ms 后滚到列表顶部展示新色板；
 *   4. 拷贝失败时给一条提示。
 */
class ImagePickedListener(
    private val activity: PaintActivity,
    private val file: File,
    private val adapter: ColorBoardAdapter,
    private val pieceBinding: ColorPieceListBinding
) : BaseActivity.OnFileSelectedListener {
    override fun onFileSelected(imageFile: Uri?) {
        imageFile?.also { uriFile ->
            copyUriToFile(
                uriFile,
                activity.activity,
                DownloadManager.convert(
                    1L,
                    DownloadManager.SizeUnit.GB_GIGA_BYTE, DownloadManager.SizeUnit.BYTE
                ),
                File(file, uriFile.getFileName())
            ) { status ->
                val fileFromResult = status.file
                // Decoding is attempted only on code 0 with a non-null file; otherwise bitmap
                // stays null and the toast branch runs.
                val bitmap = if (status.code == 0) fileFromResult?.let { BitmapFactory.decodeFile(it.absolutePath) } else null
                // Success means code 0 with a non-null file that decodes to a bitmap. Any other
                // result shows the toast.
                if (status.code == 0 && fileFromResult != null && bitmap != null) {
                    // 从图片中提取颜色
                    val palette = Palette.from(bitmap).maximumColorCount(48).generate()
                    // The list starts as 36 zeros, so there are enough entries even when Palette
                    // finds few swatches.
                    val coloreds = ArrayList<Int>()
                    repeat({
                        coloreds.add(0)
                    }, 36)
                    val swatchColors = palette.swatches.map { it.rgb }
                    // 提取到的颜色放在最前面，后面是补位的 0
                    coloreds.addAll(0, swatchColors)

                    // The name comes from the copied file and the key is a fresh random UUID, so
                    // importing the same image twice makes two separate palettes.
                    val colorPlane = ToolsColorPlaneDB(
                        0L,
                        fileFromResult.name,
                        UUID.randomUUID().toString(),
                        ArrayList(coloreds.take(36)),
                        -1,
                        false,
                        activity.getCurrentUid(),
                        0
                    )

                    // The row is saved first, and the value returned by put is passed into
                    // toColorPieceData to build the card.
                    val copy = colorPlane.toColorPieceData(
                        ColorPaletteUtils.getColorBoxFor().put(colorPlane)
                    )
                    adapter.insertPiece(copy, 0)

                    // The scroll runs in a new MainScope and waits 500 ms after insertPiece before
                    // moving to the top.
                    MainScope().launch {
                        delayedScrollCoroutine(pieceBinding)
                    }

                } else {
                    activity.topToastText(getLocalizedString(R.string.color_nodesk))
                }
            }
        }
    }
}
