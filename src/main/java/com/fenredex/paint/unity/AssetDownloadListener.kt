/*
 * Collects downloaded files for a batch of URLs and, once the counter of remaining URLs hits zero,
 * passes the collected AssetItems to UnityActivity's load queue. The counter is a shared IntRef
 * that drops by one on each COMPLETE or FAILED report for a listed URL.
 */
package com.fenredex.paint.unity

import app.common.DownloadManager
import app.camera.panel.UnityArchiveLoader
import kotlin.jvm.internal.Ref
import dalledor.Resources

private class AssetDownloadListener(
    private val pendingUrls: ArrayList<String>,
    private val idByUrl: HashMap<String, String>,
    private val assetItems: ArrayList<Resources.AssetItem>,
    private val remaining: Ref.IntRef,
    private val activity: UnityActivity,
) : DownloadManager.DownloadListenerAdapter() {

    /**
     * The listener is registered on the shared DownloadManager, so it filters to terminal statuses
     * and to its own URLs.
     */
    override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
        super.onStatusChanged(status, downloadTask)

        if (status != DownloadManager.DownloadStatus.COMPLETE && status != DownloadManager.DownloadStatus.FAILED)
            return
        if (!pendingUrls.contains(downloadTask.url))
            return

        val id = idByUrl.getOrDefault(downloadTask.url, "")
        // Failed downloads and URLs with no mapped id add no item but still count down. For
        // example, three URLs with one failure enqueue two items.
        if (status == DownloadManager.DownloadStatus.COMPLETE && !id.isBlank()) {
            val assetBuilder = Resources.AssetItem.newBuilder()
            assetBuilder.setId(id)
            assetBuilder.setPath(downloadTask.file.absolutePath)
            assetItems.add(assetBuilder.build())
        }

        // Removing the listener at zero stops it from reacting to later downloads on the shared
        // manager.
        if (--remaining.element <= 0) {
            DownloadManager.INSTANCE.removeListener(this)
            activity.enqueueMethod(null, UnityArchiveLoader.buildLoadAssetQueue(activity, activity.activity, assetItems))
        }
    }
}
