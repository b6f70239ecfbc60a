package app.camera.panel

import app.common.DownloadCache
import com.fenredex.paint.database.UnityResourceDB
import com.fenredex.paint.unity.UnityActivity

/**
 * Saves a database record when the download of url ends. It does not remove itself from
 * DownloadCache.
 */
class ResourceStatusCallback(
    private val url: String,
    private val db: UnityResourceDB?,
    private val name: String,
    private val poseType: Int,
    private val activity: UnityActivity
) : DownloadCache.DownloadListener {

    override fun onStatusChanged(
        status: DownloadCache.DownloadStatus,
        downloadTask: DownloadCache.DownloadTask
    ) {
        // A record is saved on FAILED as well, using the task's file path.
        if (status == DownloadCache.DownloadStatus.COMPLETE || status == DownloadCache.DownloadStatus.FAILED) {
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
        downloadTask: DownloadCache.DownloadTask
    ) {

    }
}
