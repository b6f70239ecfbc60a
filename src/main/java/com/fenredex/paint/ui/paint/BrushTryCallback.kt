/*
 * Handles the reply to a brush-material request and, when the reply carries a source URL,
 * downloads and installs the brush group. On success the cover list is split, a
 * BrushDownloadListener for that URL is added to the shared DownloadManager, and only then is the
 * download enqueued, so the listener is in place before the task starts. On error, or when no
 * usable URL is present, a toast is shown. The listener ignores other URLs and shows progress
 * capped below 1. When the download completes, it unzips the archive into a fresh cache folder,
 * passes that folder to BrushGroupUpdater, and then marks the item complete and purchased.
 */
package com.fenredex.paint.ui.paint

import app.common.getLocalizedString
import app.api.ResponseCallback
import app.common.DownloadManager
import app.common.DownloadManager.CacheType
import app.common.DownloadManager.DownloadStatus
import app.common.DownloadManager.DownloadTask
import app.common.ToastHelper
import app.layers.BrushGroupAdapter
import app.view.StringUtils
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.R
import com.fenredex.paint.net.data.MaterialInfoBean
import com.renlefen.data.PaintBrushGroup
import java.io.File
import java.util.UUID
import app.view.FileUtilsKt.unzipToFolder

class BrushTryCallback(
    private val adapter: BrushGroupAdapter,
    private val position: Int,
    private val context: PaintActivity,
    private val groupInfo: PaintBrushGroup,
    private val containerAdapter: BrushGroupAdapter,
    recordIfExceedMillis: Class<*>
) : ResponseCallback<MaterialInfoBean>(recordIfExceedMillis) {

    class BrushDownloadListener(
        private val downloadUrl: String,
        private val adapter: BrushGroupAdapter,
        private val position: Int,
        private val context: PaintActivity,
        private val data: MaterialInfoBean,
        private val groupInfo: PaintBrushGroup,
        private val containerAdapter: BrushGroupAdapter,
        private val carousel: List<String>
    ) : DownloadManager.DownloadListener {
        /**
         * The listener is registered on the shared DownloadManager instance, so it filters out
         * status events that belong to other URLs.
         */
        override fun onStatusChanged(status: DownloadStatus, task: DownloadTask) {
            if (downloadUrl != task.url) return
            when (status) {
                DownloadStatus.FAILED -> {
                    // A failed download only detaches the listener; the progress shown stays at
                    // its last value.
                    DownloadManager.INSTANCE.removeListener(this)
                }

                DownloadStatus.COMPLETE -> {
                    DownloadManager.INSTANCE.removeListener(this)
                    // Each completed download gets its own UUID-named folder under
                    // cacheDir/update_brush_temp, so two unzips never write into the same folder.
                    val tempDirectory = File(context.activity.cacheDir, "update_brush_temp")
                    tempDirectory.mkdirs()
                    val tempSaveDir = File(tempDirectory, UUID.randomUUID().toString()).apply {
                        mkdirs()
                    }
                    unzipToFolder(task.file, tempSaveDir)

                    // The callback receives the updated group or null; a non-null result replaces
                    // the group with the same key in containerAdapter before the current brush is
                    // reselected.
                    BrushGroupUpdater.updateBrushGroup(
                        context,
                        position,
                        data.data.brushSource.sourceMd5,
                        tempSaveDir,
                        groupInfo.brushGroupKey
                    ) {
                        it?.let { info ->
                            containerAdapter.replaceGroupByKey(groupInfo.brushGroupKey, info as PaintBrushGroup)
                        }
                        // The brush id is read inside runOnGlThread, and the selection is then
                        // applied on the UI thread.
                        context.runOnGlThread {
                            val brushId = CocosMessageBridge.getCurrentBrushId()
                            context.runOnUiThread {
                                containerAdapter.selectBrush(brushId)
                            }
                        }
                    }

                    // Progress reaches 1f only here, because onProgress caps it at 0.99. This is
                    // set right after updateBrushGroup is called, not inside its callback.
                    containerAdapter.updateProgress(position, 1f)
                    // The first carousel entry is used as the cover, or an empty string when there
                    // are no covers; the status label is the localized purchased text.
                    containerAdapter.updateProductInfo(
                        BrushGroupAdapter.ProductBrushGroupInfo(
                            carousel.firstOrNull() ?: "",
                            data.data.name,
                            getLocalizedString(R.string.purchased),
                            data.data.subTitle ?: "",
                            position,
                            data.data.brushSource.sourceMd5
                        )
                    )
                }

                else -> {}
            }
        }

        override fun onProgress(progress: Float, task: DownloadTask) {
            if (downloadUrl == task.url) {
                // Capping at 0.99 keeps the item from looking finished before COMPLETE runs: a
                // reported progress of 1.0 is shown as 0.99 until the completion branch sets 1f.
                adapter.updateProgress(position, minOf(progress, 0.99f))
            }
        }
    }

    /**
     * After the base class handles the error, its message is shown as a toast.
     */
    override fun onError(message: String) {
        super.onError(message)
        ToastHelper.getInstance().showMessage(message)
    }

    override fun onSuccess(response: MaterialInfoBean) {
        super.onSuccess(response)
        // Covers given as "a.png,b.png" become the list [a.png, b.png]; null covers are split as
        // an empty string.
        val carousel = StringUtils.splitToList(response.data?.covers ?: "", ",")
        // A null or blank sourceUrl skips the download entirely and falls through to the
        // material-error toast below.
        response.data?.brushSource?.sourceUrl.takeUnless {
            it.isNullOrBlank()
        }?.let { downloadUrl ->
            DownloadManager.INSTANCE.addListener(
                BrushDownloadListener(
                    downloadUrl,
                    adapter,
                    position,
                    context,
                    response,
                    groupInfo,
                    containerAdapter,
                    carousel
                )
            )
            DownloadManager.INSTANCE.enqueue(CacheType.TRY_BRUSH, downloadUrl, true)
        } ?: ToastHelper.getInstance()
            .showMessage(getLocalizedString(R.string.app_error_material_crashed))
    }
}
