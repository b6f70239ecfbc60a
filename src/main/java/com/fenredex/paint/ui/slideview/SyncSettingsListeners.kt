package com.fenredex.paint.ui.slideview

import android.content.Context
import app.camera.event.SyncStatusEvent
import app.camera.event.SyncType
import app.camera.event.TransferStatus
import app.common.ArchiveSyncManager
import app.common.DownloadManager
import app.common.getCurrentUid
import app.common.setPreference
import app.view.deleteFolder
import app.view.unzipToFolder
import com.fenredex.paint.net.data.CloudConfigurationData
import java.io.File
import org.greenrobot.eventbus.EventBus

/**
 * The cloud workstation settings are newer than the local ones: once the cloud file is downloaded
 * it replaces the local settings, and its id and time are stored as the local ones.
 */
class CloudReplaceListener(
    private val cloudData: CloudConfigurationData,
    private val panel: SyncSettingsPanel
) : DownloadManager.DownloadListener {
    override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
        if (downloadTask.url != cloudData.fileUrl) return
        applyCloudSettings(this, panel.context, panel.context.getCurrentUid(), cloudData, status, downloadTask)
    }

    override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {
    }
}

/**
 * The cloud settings carry another id than the local ones: the cloud file is downloaded and
 * applied, and from then on the local settings go by the cloud id.
 */
class CloudUploadListener(
    private val cloudData: CloudConfigurationData,
    private val panel: SyncSettingsPanel,
    private val uid: Long
) : DownloadManager.DownloadListener {
    override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
        if (downloadTask.url != cloudData.fileUrl) return
        applyCloudSettings(this, panel.context, uid, cloudData, status, downloadTask)
    }

    override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {
    }
}

private fun applyCloudSettings(
    listener: DownloadManager.DownloadListener,
    context: Context,
    uid: Long,
    cloudData: CloudConfigurationData,
    status: DownloadManager.DownloadStatus,
    downloadTask: DownloadManager.DownloadTask
) {
    when (status) {
        DownloadManager.DownloadStatus.COMPLETE -> {
            DownloadManager.INSTANCE.removeListener(listener)
            val folder = File(context.cacheDir, "cloud_configuration_$uid")
            folder.mkdirs()
            deleteFolder(folder, false)
            unzipToFolder(downloadTask.file, folder)
            ArchiveSyncManager.INSTANCE.applyConfiguration(folder)
            context.setPreference("user_configuration_$uid", cloudData.fileId)
            context.setPreference("user_configuration_${uid}_time", cloudData.updateTime)
            EventBus.getDefault().post(
                SyncStatusEvent(SyncType.FINISH_SYNC_WORK_STATION_SETTING, TransferStatus.COMPLETED, null, ArrayList())
            )
        }
        DownloadManager.DownloadStatus.FAILED, DownloadManager.DownloadStatus.CANCEL -> {
            DownloadManager.INSTANCE.removeListener(listener)
            EventBus.getDefault().post(
                SyncStatusEvent(SyncType.FINISH_SYNC_WORK_STATION_SETTING, TransferStatus.FAILED, null, ArrayList())
            )
        }
        else -> Unit
    }
}
