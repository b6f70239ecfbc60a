/*
 * Installs a downloaded brush archive once the download manager reports its URL complete. The zip
 * is first checked so that every entry resolves inside opt_default under the activity's files
 * directory. Only then is that folder emptied, the archive unzipped into it and the flag stored
 * under HOT_FIX_BRUSHES.
 */
package com.fenredex.paint.ui

import app.common.DownloadManager
import app.common.log
import app.common.setPreference
import app.view.deleteFolder
import app.view.unzipToFolder
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

class HotFixDownloadListener(
    private val url: String,
    private val activity: MainActivity,
    private val flag: String
) : DownloadManager.DownloadListener {
    override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
        if (downloadTask.url == url) {
            if (status == DownloadManager.DownloadStatus.COMPLETE) {
                val destDir = activity.filesDir.toString() + File.separator + "opt_default" + File.separator
                val destDirFile = File(destDir)
                destDirFile.mkdirs()
                // If the check fails, the existing folder contents stay and the flag is not saved,
                // so a later fetchDefaultConfig still sees a differing flag and downloads again.
                if (!entriesStayInside(File(downloadTask.file.toString()), destDirFile)) {
                    log("热更新笔刷包含无效路径，Flag=$flag")
                    return
                }
                deleteFolder(destDirFile, false)
                unzipToFolder(downloadTask.file, destDirFile)
                setPreference(activity, "HOT_FIX_BRUSHES", flag)
                log("热更新笔刷结束，Flag=$flag")
            }
        }
    }

    override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {
    }

    private fun entriesStayInside(zip: File, dir: File): Boolean {
        return try {
            val basePath = dir.canonicalPath
            ZipFile(zip).use { z ->
                val entries = z.entries()
                while (entries.hasMoreElements()) {
                    val path = File(dir, entries.nextElement().name).canonicalPath
                    // An entry such as ../x resolves to the parent of dir and fails both tests,
                    // and the separator suffix also rejects a sibling such as opt_default2.
                    if (path != basePath && !path.startsWith(basePath + File.separator)) return false
                }
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
