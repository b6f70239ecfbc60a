/*
 * Listens for one pose download. When a task whose url matches, ignoring case, completes, it
 * stores a UnityResourceDB record with a url_code derived from poseType. It then asks the activity
 * to save a temporary pose and shows the pose apply layout for the resulting file. A shared Ref
 * keeps the first pose file across calls, and tablets display that kept file. The listener
 * unregisters itself after the first matching completion.
 */
package app.camera.panel

import app.common.isTablet
import app.common.DownloadManager
import com.fenredex.paint.database.UnityResourceDB
import com.fenredex.paint.net.data.PoseGestureData
import com.fenredex.paint.unity.UnityActivity
import java.io.File
import kotlin.jvm.internal.Ref

class PoseDownloadCallback(
    private val url: String,
    private val db: UnityResourceDB?,
    private val name: String,
    private val poseType: Int,
    private val activity: UnityActivity,
    private val padCustomPoseFile: Ref.ObjectRef<File?>,
    private val itemData: PoseGestureData
) : DownloadManager.DownloadListenerAdapter() {

    override fun onStatusChanged(
        status: DownloadManager.DownloadStatus,
        downloadTask: DownloadManager.DownloadTask
    ) {
        // Other statuses, and tasks for other urls, are ignored.
        if (status == DownloadManager.DownloadStatus.COMPLETE && downloadTask.url.equals(url, ignoreCase = true)) {
            // Reuses the existing record's id when one is given, otherwise 0. The url_code mapping
            // is 3→4, 4→5, 6→6, and -1 for any other pose type.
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
            
            // Save to database
            activity.unityResourceDB.put(db)
            
            // Handle pose file saving and panel display

            activity.savePofiPoseTemp {
                applyPoseFile(padCustomPoseFile, activity, itemData, db, poseType, it)

            }
            // Removal happens right after savePofiPoseTemp is called, whenever its callback later
            // runs.
            DownloadManager.INSTANCE.removeListener(this)
        }
    }

    private fun applyPoseFile(
        padCustomPoseFile: Ref.ObjectRef<File?>,
        panelActivity: UnityActivity,
        itemData: PoseGestureData,
        db: UnityResourceDB,
        i: Int,
        file: File
    ) {

        // Only the first file is kept in the shared Ref. On tablets that first file is shown,
        // while phones get the newly saved file each time.
        if (padCustomPoseFile.element == null) padCustomPoseFile.element = file
        panelActivity.showPoseApplyLayout(
            itemData.cid ?: 0L,
            db,
            if (isTablet()) padCustomPoseFile.element else file,
            when (i) {
                // Picks the apply mode: type 3→1 and 6→7. Type 4 depends on the adsorbs string,
                // for example "12"→4, and an unknown value maps to 0. Every other type maps to 0.
                3 -> 1
                4 -> when (itemData.adsorbs) {
                    "1" -> 2
                    "2" -> 3
                    "8" -> 5
                    "9" -> 6
                    "12" -> 4
                    else -> 0
                }
                6 -> 7
                else -> 0
            }
        )
    }
}
