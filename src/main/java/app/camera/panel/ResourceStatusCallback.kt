package app.camera.panel

import app.common.DownloadManager
import com.fenredex.paint.database.UnityResourceDB
import com.fenredex.paint.unity.UnityActivity

/**
 * Saves a database record when the download of url completes. It does not remove itself from
 * DownloadManager.
 */
class ResourceStatusCallback(
    private val url: String,
    private val db: UnityResourceDB?,
    private val name: String,
    private val poseType: Int,
    private val activity: UnityActivity
) : DownloadManager.DownloadListener {

    override fun onStatusChanged(
        status: DownloadManager.DownloadStatus,
        downloadTask: DownloadManager.DownloadTask
    ) {
        // A record is saved only on COMPLETE, using the task's file path.
        if (status == DownloadManager.DownloadStatus.COMPLETE) {
            // Exact, case-sensitive match, unlike the ignoreCase check in the other callbacks.
            if (downloadTask.url == url) {
                val db = UnityResourceDB(
                    id = db?.id ?: 0L,
                    name = name,
                    url_code = when (poseType) {
                        3 -> 4
                        4 -> 5
                        6 -> 6
                        else -> -1
                    },
                    path = downloadTask.file.absolutePath
                )
                activity.unityResourceDB.put( db )
            }
        }
    }

    /**
     * Progress is not reported.
     */
    override fun onProgress(
        progress: Float,
        downloadTask: DownloadManager.DownloadTask
    ) {

    }
}
