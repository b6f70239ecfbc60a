/*
 * Forwards the download events for one url, matched ignoring case, to a Float progress callback.
 * File progress is passed through unchanged. On completion a record tagged with kind.code is
 * stored. Actor and Props then finish at 1f, while Scenes start a second phase,
 * downloadSceneResources, whose progress is also forwarded. The listener removes itself on
 * failure, on Actor or Props completion, or when scene progress reaches 1.
 */
package app.camera.panel

import app.common.DownloadManager
import app.common.log
import com.fenredex.paint.database.UnityResourceDB
import com.fenredex.paint.unity.UnityActivity

class ResourceDownloadCallback(
    private val callback: (Float) -> Unit,
    private val url: String,
    private val db: UnityResourceDB?,
    private val name: String,
    private val kind: ResourceKind,
    private val activity: UnityActivity
) : DownloadManager.DownloadListenerAdapter() {

    override fun onStatusChanged(
        status: DownloadManager.DownloadStatus,
        downloadTask: DownloadManager.DownloadTask
    ) {
        if (downloadTask.url.equals(url, ignoreCase = true)) {
            if (status == DownloadManager.DownloadStatus.COMPLETE) {
                val db = UnityResourceDB(
                    id = db?.id ?: 0L,
                    name = name,
                    url_code = kind.code,
                    path = downloadTask.file.absolutePath // 只保存文件路径，不做任何处理
                )

                activity.unityResourceDB.put( db )

                when (kind) {
                    ResourceKind.Scenes -> {
                        // The listener stays registered during this phase and is removed in
                        // reportProgress.
                        activity.downloadSceneResources(db) { progress ->
                            reportProgress(callback, this, progress)
                        }
                    }

                    ResourceKind.Actor, ResourceKind.Props -> {
                        DownloadManager.INSTANCE.removeListener(this)
                        callback(1f)
                    }
                }
            } else if(status == DownloadManager.DownloadStatus.FAILED) {
                // On failure the callback is not invoked, so the caller keeps the last progress it
                // received.
                DownloadManager.INSTANCE.removeListener(this)
            }
        }
    }

    override fun onProgress(
        progress: Float,
        downloadTask: DownloadManager.DownloadTask
    ) {
        // Progress is forwarded only for this url, compared ignoring case.
        if (downloadTask.url.equals(url, ignoreCase = true)) {
            callback(progress )
        }
    }

    /**
     * Logs each value and always forwards it. A value of 1.0 or more also ends the listening, so
     * 0.4 only reports while 1.0 reports and then unregisters.
     */
    private fun reportProgress(callback: (Float) -> Unit, listener: ResourceDownloadCallback, progress: Float) {
        log("withResourceProgress=$progress")

        if (progress >= 1.0f) {
            callback(progress)
            DownloadManager.INSTANCE.removeListener(listener)
        } else {
            callback(progress)
        }
    }
}
