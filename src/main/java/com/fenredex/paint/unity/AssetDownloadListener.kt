package com.fenredex.paint.unity

import app.common.DownloadCache
import app.camera.panel.UnityArchiveLoader
import kotlin.jvm.internal.Ref
import dalledor.Resources

private class AssetDownloadListener(
    private val pendingUrls: ArrayList<String>,
    private val idByUrl: HashMap<String, String>,
    private val assetItems: ArrayList<Resources.AssetItem>,
    private val remaining: Ref.IntRef,
    private val activity: UnityActivity,
) : DownloadCache.DownloadListenerAdapter() {

    /**
     * The listener is registered on the shared DownloadCache, so it filters to terminal statuses
     * and to its own URLs.
     */
    override fun onStatusChanged(status: DownloadCache.DownloadStatus, downloadTask: DownloadCache.DownloadTask) {
        super.onStatusChanged(status, downloadTask)

        if (status != DownloadCache.DownloadStatus.COMPLETE && status != DownloadCache.DownloadStatus.FAILED)
            return
        if (!pendingUrls.contains(downloadTask.url))
            return

        val id = idByUrl.getOrDefault(downloadTask.url, "")
        // A failed download or a blank id still counts toward completion but adds no asset.
        if (status == DownloadCache.DownloadStatus.COMPLETE && !id.isBlank()) {
            val assetBuilder = Resources.AssetItem.newBuilder()
            assetBuilder.setId(id)
            assetBuilder.setPath(downloadTask.file.absolutePath)
            assetItems.add(assetBuilder.build())
        }

        // With 3 pending URLs, the third terminal event unregisters and loads whatever assets
        // succeeded.
        if (--remaining.element <= 0) {
            DownloadCache.removeListener(this)
            activity.enqueueMethod(null, UnityArchiveLoader.buildLoadAssetQueue(activity, activity.hostContext, assetItems))
        }
    }
}
