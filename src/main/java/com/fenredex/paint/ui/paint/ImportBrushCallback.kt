/*
 * Finishes a brush import once the user has picked a file. It copies the chosen URI into the cache
 * zip with a 1 GB limit, unzips it, and then asks the Cocos bridge on the GL thread to import the
 * folder. The bridge replies with a JSON string array. Its first item tells a group ("1") from a
 * single brush ("0"), and its second item is passed on to BrushPickerPanel. The target group key
 * comes through the Ref that BrushPickerActions filled before opening the picker.
 */
package com.fenredex.paint.ui.paint

import app.common.getCurrentUid
import app.common.getLocalizedString
import android.net.Uri
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.R
import com.fenredex.paint.ui.base.BaseActivity
import app.common.GsonHolder
import kotlin.jvm.internal.Ref
import app.layers.BrushGroupAdapter
import app.view.FileUtilsKt
import app.view.copyUriToFile
import app.view.FileCopyStatus as ImportResult
import app.common.DownloadManager as SizeConverter
import java.io.File

class ImportBrushCallback(
    private val activity: PaintActivity,
    private val brushZipFile: File,
    private val unzipBrushFolder: File,
    private val currSelectedBrushGroupKey: Ref.ObjectRef<String?>,
    private val brushBoardAdapter: BrushGroupAdapter,
) : BaseActivity.OnFileSelectedListener {
    /**
     * A null uri, as when the pick is cancelled, ends the import without any message.
     */
    override fun onFileSelected(uri: Uri?) {
        if (uri != null) {
            // The size cap is 1 GB, converted to bytes.
            val maxSize = SizeConverter.convert(1L, SizeConverter.SizeUnit.GB_GIGA_BYTE, SizeConverter.SizeUnit.BYTE)
            uri.copyUriToFile(activity, maxSize, brushZipFile) { result ->
                handleImportResult(
                    zipFile = brushZipFile,
                    folder = unzipBrushFolder,
                    activity = activity,
                    currSelectedBrushGroupKey = currSelectedBrushGroupKey,
                    brushBoardAdapter = brushBoardAdapter,
                    result = result,
                )
            }
        }
    }

    private fun handleImportResult(
        zipFile: File,
        folder: File,
        activity: PaintActivity,
        currSelectedBrushGroupKey: Ref.ObjectRef<String?>,
        brushBoardAdapter: BrushGroupAdapter,
        result: ImportResult,
    ) {
        // Only code 0 with a non-null file counts as a successful copy; any other result shows a
        // failure toast and leaves the zip unpacked.
        if (result.code == 0 && result.file != null) {
            FileUtilsKt.unzipToFolder(zipFile, folder)
            activity.runOnGlThread {
                importBrushFromFolder(
                    unzipBrushFolder = folder,
                    activity = activity,
                    currSelectedBrushGroupKey = currSelectedBrushGroupKey,
                    brushBoardAdapter = brushBoardAdapter,
                )
            }
        } else {
            activity.topToastText(getLocalizedString(R.string.failfile))
        }
    }

    private fun importBrushFromFolder(
        unzipBrushFolder: File,
        activity: PaintActivity,
        currSelectedBrushGroupKey: Ref.ObjectRef<String?>,
        brushBoardAdapter: BrushGroupAdapter,
    ) {
        // The folder path is given with a trailing separator; the other two arguments are an empty
        // string and -1.
        val result =
            CocosMessageBridge.importPofiBrush(
                unzipBrushFolder.absolutePath + File.separator,
                "",
                -1,
                activity.getCurrentUid().toString(),
            )
        // The token's rawType is ArrayList, so Gson reads the bridge reply as a list of strings.
        val json =
            GsonHolder.getGson().fromJson<ArrayList<String>>(
                result,
                ImportResultTypeToken().rawType,
            )
        // Any other status value leaves the picker unchanged.
        when (json[0]) {
            "1" -> {
                // After a group import, the list is scrolled to the top 200 ms later from the UI
                // thread.
                BrushPickerPanel.importBrushGroupFromDescription(activity, json[1], brushBoardAdapter)
                activity.runOnUiThread {
                    brushBoardAdapter.recyclerView?.postDelayed(
                        { brushBoardAdapter.recyclerView?.scrollToPosition(0) },
                        200,
                    )
                }
            }
            "0" -> {
                // A single brush needs a target group; if no group was found for the selected
                // brush, nothing is imported.
                val currSelectedBrushGroupKey = currSelectedBrushGroupKey.element
                if (currSelectedBrushGroupKey != null) {
                    BrushPickerPanel.importBrushIntoGroup(
                        activity,
                        json[1],
                        currSelectedBrushGroupKey,
                        unzipBrushFolder,
                        brushBoardAdapter,
                    )
                }
            }
        }
    }
}
