/*
 * Shows a sliding sync-settings panel that has one switch for automatic archive sync and two
 * buttons, one for archive sync and one for workstation sync, each with its last sync time read
 * from preferences. onLayoutReady builds the views and wires the clicks. onShowStart and
 * onHideStart register and unregister the panel with EventBus. Each incoming SyncStatusEvent goes
 * through enqueueTask, which replays UI updates on the main thread 300 ms apart, and
 * handleSyncEvent then recolours and relabels the matching button. A workstation click fetches the
 * cloud configuration, and checkCloudConfiguration decides whether to download, upload or report
 * the sync as finished.
 */
package com.fenredex.paint.ui.slideview

import app.common.getContentHeight
import app.common.getCurrentUid
import app.common.getLocalizedString
import app.common.isTablet
import app.camera.event.SyncStatusEvent
import app.camera.event.SyncType
import app.camera.event.TransferStatus

import app.common.ArchiveSyncManager.INSTANCE as ArchiveSyncManager
import app.common.DownloadManager
import app.common.getPreference
import app.common.log
import app.common.setOnAvoidShakeClickListener
import app.common.setPreference

import app.view.animateBackgroundColor
import app.view.createGradientDrawableWithRadii
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.fadeOut as fadeImageOut
import app.view.StringUtils.formatDate
import app.view.setRoundedRippleBackground
import app.view.toggleVisibilityGone
import app.view.withAlpha

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.ViewCompat

import com.fenredex.paint.R
import com.fenredex.paint.data.ActionTap
import com.fenredex.paint.data.AutoSaveConfig
import com.fenredex.paint.data.FastAction
import com.fenredex.paint.data.PaintGestureConfig
import com.fenredex.paint.data.PaintPinchGesture
import com.fenredex.paint.data.PaintPreferenceBean
import com.fenredex.paint.data.StylusConfig
import com.fenredex.paint.net.data.CloudConfigurationData
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.paint.PaintToolType
import com.fenredex.ui.widget.Switcher

import java.util.UUID

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ui.slide.PaintSlideView

import app.ui.binding.SyncSettingSlideViewBinding
import app.ui.binding.ItemSwitcherBinding

/**
 * 同步设置信息界面
 */
@SuppressLint("ViewConstructor")
class SyncSettingsPanel(
    baseActivity: BaseActivity<*>,
) : PaintSlideView<SyncSettingSlideViewBinding>(baseActivity, if (isTablet()) PaintSlideView.SlideType.FLOAT else PaintSlideView.SlideType.NORMAL, getContentHeight(baseActivity), isTablet(), true) {

    override fun getViewBinding(): SyncSettingSlideViewBinding =
        SyncSettingSlideViewBinding.inflate(LayoutInflater.from(context))

    /**
     * FIFO of pending UI updates. Its own monitor also guards queueRunning, so both fields change
     * together under one lock.
     */
    private val pendingTasks = mutableListOf<Runnable>()
    /**
     * True while a drain thread is alive. It stops enqueueTask from starting a second thread.
     */
    private var queueRunning = false
    /**
     * Read by onWorkStationClick together with the per-user workstation preference. Both must be
     * true before a workstation sync starts.
     */
    private var cloudEnabled = false

    /**
     * Inflates one row into infoLayout and styles it, then appends it and returns its binding.
     * Rows stack in call order. A non-null onChange makes it a switch row, and a null one makes it
     * an arrow row. position picks which corners are rounded.
     */
    private fun addSwitchRow(
        title: String,
        position: Int,
        isChecked: Boolean,
        showSwitchState: Boolean,
        onChange: ((Switcher, Boolean) -> Unit)? = null
    ): ItemSwitcherBinding {
        val row = ItemSwitcherBinding.inflate(
            LayoutInflater.from(context),
            binding.infoLayout,
            false
        )

        // The two lines test opposite conditions, so exactly one of switch or arrow is visible.
        row.switcher.toggleVisibilityGone(onChange != null)
        row.ivArrow.toggleVisibilityGone(onChange == null)
        row.tag.setImageResource(R.drawable.new_table_icon_help)
        // The help tag shows only when showSwitchState is true.
        row.tag.toggleVisibilityGone(showSwitchState)

        row.switcher.apply {
            // The thumb drawable is built at once only if the switch is already laid out with no
            // pending layout. Otherwise RoundedSwitcherLayoutListener builds it on the next layout
            // pass.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                row.switcher.thumbDrawable = createRoundedGradient(0xFFFFFFFF.toInt(), dpToPxFloat(18f, this@SyncSettingsPanel.context))
            } else {
                addOnLayoutChangeListener(RoundedSwitcherLayoutListener(row, this@SyncSettingsPanel))
            }
        }

        // The initial state is set before the listener is attached on the row below. The starting
        // value therefore never reaches SwitcherToggleListener or onChange.
        row.switcher.setChecked(isChecked, false)
        // On is green, and off is black in dark mode or light grey otherwise.
        // SwitcherToggleListener repeats these colours, so both places must change together.
        if (row.switcher.isChecked) {
            row.switcher.trackDrawable = createRoundedGradient(0xFF8FBF13.toInt(), dpToPxFloat(18f, context))
        } else {
            row.switcher.trackDrawable = createRoundedGradient(if (isDarkMode) 0xFF000000.toInt() else 0xFFF5F5F5.toInt(), dpToPxFloat(18f, context))
        }

        row.switcher.setOnSwitcherListener(SwitcherToggleListener(onChange, row))
        row.iv.fadeImageOut()

        row.titleText.text = title

        // position 1 rounds the top corners, 3 the bottom corners, 4 all corners
        row.root.background = createGradientDrawableWithRadii(
            withAlpha(Color.WHITE, 0.10f),
            FloatArray(8) { i ->
                when (position) {
                    // Indices 0–3 are the first four of the eight radius values and 4–7 the last
                    // four. Any other position, such as 2, gives a row with square corners.
                    1 -> if (i <= 3) dpToPxFloat(12f, context) else 0f
                    3 -> if (i >= 4) dpToPxFloat(12f, context) else 0f
                    4 -> dpToPxFloat(12f, context)
                    else -> 0f
                }
            }
        )

        binding.infoLayout.addView(row.root)
        return row
    }

    /** Builds the switch's rounded thumb once the switch has its first layout, then stops listening. */
    private class RoundedSwitcherLayoutListener(
        private val row: ItemSwitcherBinding,
        private val panel: SyncSettingsPanel
    ) : View.OnLayoutChangeListener {
        /**
         * Removing itself first means the thumb is set exactly once, even though the switch can be
         * laid out again later.
         */
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v.removeOnLayoutChangeListener(this)
            row.switcher.thumbDrawable = createRoundedGradient(0xFFFFFFFF.toInt(), dpToPxFloat(18f, panel.context))
        }
    }

    /** On a flip: the track takes the on or off colour, as addSwitchRow sets it, then onChange runs. */
    private inner class SwitcherToggleListener(
        private val onChange: ((Switcher, Boolean) -> Unit)?,
        private val row: ItemSwitcherBinding
    ) : Switcher.OnSwitcherListener {
        /**
         * The track is recoloured even when onChange is null. The callback runs only after the
         * colour is updated.
         */
        override fun onSwitch(switcher: Switcher, checked: Boolean) {
            row.switcher.trackDrawable = createRoundedGradient(
                if (checked) 0xFF8FBF13.toInt() else if (isDarkMode) 0xFF000000.toInt() else 0xFFF5F5F5.toInt(),
                dpToPxFloat(18f, context)
            )
            onChange?.invoke(switcher, checked)
        }
    }

    /**
     * Tablets use applyTypeStyle in place of the base class's layout-ready handling. The rest of
     * the setup runs on every device.
     */
    override fun onLayoutReady() {
        if (isTablet()) {
            applyTypeStyle()
        } else {
            super.onLayoutReady()
        }

        // dividerView, containerFrame and iconImage are reached through safe calls, so the setup
        // is skipped when the inflated layout lacks them.
        binding.dividerView?.background = createRoundedGradient(withAlpha(Color.WHITE, 0.5f), dpToPxFloat(3f, context))

        // The left and right header buttons both just dismiss the panel.
        binding.containerFrame?.setOnClickListener { onLeftButtonClick(it) }
        binding.iconImage?.setOnClickListener { onRightButtonClick(it) }

        binding.bottomLayout.background = getBgDrawable()
        // Archive Sync Button
        binding.archiveData.setRoundedRippleBackground(backgroundColor = 0xFF323234.toInt(), radius = dpToPxFloat(20f, context))
        // Workstation Sync Button
        binding.workStationData.setRoundedRippleBackground(backgroundColor = 0xFF323234.toInt(), radius = dpToPxFloat(20f, context))

        // The uid keys the per-user preferences. The archive switch reads as on (1) when no value
        // has been stored yet.
        val uid = context.getCurrentUid()
        // position 4 rounds all four corners, which fits because this is the only row added.
        addSwitchRow(
            title = getLocalizedString(R.string.enable_auto_archive_sync),
            position = 4,
            isChecked = context.getPreference("enable_archive_sync_$uid", 1) == 1,
            showSwitchState =  false,
            onChange = {
                    switchView, checked -> saveArchiveSyncEnabled(uid, switchView, checked)
            }
        )

        // Fills in both last-sync texts when the panel opens, before any event arrives.
        showLastSyncTimes(true, true)

        binding.archiveData.setOnAvoidShakeClickListener {
            onArchiveDataClick(it)
        }

        binding.workStationData.setOnAvoidShakeClickListener {
            onWorkStationClick(uid, it)
        }

    }

    /**
     * The archive time comes from one shared key, and the workstation time from
     * user_configuration_<uid>_time. A stored 0 means never synced and shows sync_not_ready. Any
     * other value is formatted as year.month.day hour:minute.
     */
    private fun showLastSyncTimes(isSyncArchiveSettings: Boolean, syncWorkstationSettings: Boolean) {
        val uid = context.getCurrentUid()

        if (isSyncArchiveSettings) {
            val time = context.getPreference("recently_cloud_archive_sync_time", 0L)
            binding.label3.text = getLocalizedString(R.string.recently_sync_time)
            binding.titleText.text = if (time == 0L) getLocalizedString(R.string.sync_not_ready) else formatDate(time, "yyyy.MM.dd HH:mm")
        }
        if (syncWorkstationSettings) {
            val time = context.getPreference("user_configuration_${uid}_time", 0L)
            binding.label6.text = getLocalizedString(R.string.recently_sync_time)
            binding.footerText.text = if (time == 0L) getLocalizedString(R.string.sync_not_ready) else formatDate(time, "yyyy.MM.dd HH:mm")
        }
    }

    /**
     * Stores 1 or 0 under enable_archive_sync_<uid>, the same key read in onLayoutReady with a
     * default of 1.
     */
    private fun saveArchiveSyncEnabled(key: Long, switchView: Switcher, checked: Boolean) {
        context.setPreference("enable_archive_sync_$key", if (checked) 1 else 0)
    }

    private fun onLeftButtonClick(view: View) {
        dismiss()
    }

    private fun onRightButtonClick(view: View) {
        dismiss()
    }

    /**
     * Null cloud data posts a FAILED finish event. If the stored configuration id equals fileId,
     * updateTime is compared with the stored time. For example, remote 2000 against local 1500
     * downloads and replaces the local settings, remote 1000 against local 1500 uploads the local
     * settings, and equal times post COMPLETED. A different id always downloads, using
     * CloudUploadListener.
     */
    private fun checkCloudConfiguration(uid: Long, cloudData: CloudConfigurationData?) {
        val local = context.getPreference("user_configuration_$uid","")
        val sync=  cloudData?.fileId
        log("Check Cloud Sync Configuration: local=$local  api=$sync")
        when{
            cloudData != null -> {
                val uidConfig = context.getPreference("user_configuration_${context.getCurrentUid()}", "")
                when {
                    uidConfig == cloudData.fileId -> {
                        val timeLocal = context.getPreference("user_configuration_$uid" +"_time",0L)
                        val remoteTime = cloudData.updateTime
                        val cloudReplace =  cloudData.updateTime > context.getPreference("user_configuration_${uid}_time",0L)
                        log("[Cloud Sync Configuration Flag Eq]\nLocal Time=$timeLocal,\nremoteTime=$remoteTime\nCloud replace local?=$cloudReplace")
                        when {
                            cloudData.updateTime > context.getPreference("user_configuration_${uid}_time",0L) -> {
                                // The listener is added before the download is enqueued, so it is
                                // already registered when DownloadManager reports back.
                                DownloadManager.INSTANCE.addListener(CloudReplaceListener(cloudData, this))
                                DownloadManager.INSTANCE.enqueue(DownloadManager.CacheType.OPT, cloudData.fileUrl, true)
                            }
                            cloudData.updateTime < context.getPreference("user_configuration_${uid}_time",0L) -> {
                                // Reuses the stored configuration id, or a fresh random UUID when
                                // none is stored. The payload is a new snapshot from
                                // getPreferenceBean.
                                val uuid = context.getPreference("user_configuration_${uid}", UUID.randomUUID().toString())
                                ArchiveSyncManager.syncWorkStationSettings(uuid, getPreferenceBean(), null)
                            }
                            else -> EventBus.getDefault().post(
                                SyncStatusEvent(SyncType.FINISH_SYNC_WORK_STATION_SETTING, TransferStatus.COMPLETED, null, ArrayList())
                            )
                        }

                    }
                    else -> {
                        DownloadManager.INSTANCE.addListener(CloudUploadListener(cloudData, this, uid))
                        DownloadManager.INSTANCE.enqueue(DownloadManager.CacheType.OPT, cloudData.fileUrl, true)
                    }
                }
            }
            else -> EventBus.getDefault().post(
                SyncStatusEvent(SyncType.FINISH_SYNC_WORK_STATION_SETTING, TransferStatus.FAILED, null, ArrayList())
            )
        }
    }

    /**
     * Maps each event type to the archive button (label3, titleText, label4) or the workstation
     * button (label6, footerText, label7). Amber marks work in progress, green completion, and red
     * failure or a disabled sync. It touches views, so it must run on the main thread; the only
     * shown path is through enqueueTask.
     */
    private fun handleSyncEvent(event: SyncStatusEvent) {
        log("sync Event = $event")
        when (event.syncType) {
            SyncType.START_SYNC_ARCHIVE -> {
                if (event.progress != null) {
                    binding.archiveData.animateBackgroundColor(0xFFFFA800.toInt())
                    binding.label3.text = getLocalizedString(R.string.start_sync)
                    // Fills the progress template with both halves of the pair, for example 3 and
                    // 10.
                    binding.titleText.text  = String.format(getLocalizedString(R.string.statistics_sync_progress), event.progress.first, event.progress.second)
                    binding.label4.text =getLocalizedString(R.string.content_sync)
                }
            }

            SyncType.PROGRESS_SYNC_ARCHIVE -> {
                // Unlike START, which needs only progress to be present, this branch also requires
                // the status to be PROGRESS.
                if (event.syncStatus == TransferStatus.PROGRESS && event.progress != null) {
                    binding.archiveData.animateBackgroundColor(0xFFFFA800.toInt())
                    binding.label3.text =  getLocalizedString(R.string.start_sync)
                    binding.titleText.text  = String.format(getLocalizedString(R.string.statistics_sync_progress), event.progress.first, event.progress.second)
                    binding.label4.text = getLocalizedString(R.string.content_sync)
                }
            }

            SyncType.FINISH_SYNC_ARCHIVE -> {
                when (event.syncStatus) {
                    TransferStatus.COMPLETED -> {
                        binding.archiveData.animateBackgroundColor(0xFF30D158.toInt())
                        // Clears the progress text, then reloads only the archive time, which
                        // picks up the freshly stored timestamp.
                        binding.titleText.text = ""
                        showLastSyncTimes(true, false)
                        binding.label4.text = getLocalizedString(R.string.sync_completed)
                    }

                    TransferStatus.FAILED -> {
                        binding.archiveData.animateBackgroundColor(0xFFFD3030.toInt())
                        binding.label3.text = getLocalizedString(R.string.sync_failed)
                        binding.titleText.text = ""
                        binding.label4.text = getLocalizedString(R.string.sync_failed_retry)
                    }
                    else -> Unit
                }
            }

            SyncType.START_SYNC_WORK_STATION_SETTING -> {
                if (event.progress != null) {
                    binding.workStationData.animateBackgroundColor(0xFFFFA800.toInt())
                    binding.label6.text = getLocalizedString(R.string.start_sync)
                    // Integer division drops the remainder, so a first value of 4750 shows as 47.
                    binding.footerText.text = String.format(getLocalizedString(R.string.statistics_sync_workstation_progress), (event.progress.first as Number).toInt() / 100)
                    binding.label7.text  = getLocalizedString(R.string.content_sync)
                }
            }

            SyncType.PROGRESS_SYNC_WORK_STATION_SETTING -> {
                if (event.progress != null) {
                    binding.workStationData.animateBackgroundColor(0xFFFFA800.toInt())
                    binding.label6.text = getLocalizedString(R.string.start_sync)
                    binding.footerText.text  = String.format(getLocalizedString(R.string.statistics_sync_workstation_progress), (event.progress.first as Number).toInt() / 100)
                    binding.label7.text  =getLocalizedString(R.string.content_sync)
                }
            }

            SyncType.FINISH_SYNC_WORK_STATION_SETTING -> {
                when (event.syncStatus) {
                    TransferStatus.COMPLETED -> {
                        binding.workStationData.animateBackgroundColor(0xFF30D158.toInt())
                        binding.footerText.text = ""
                        showLastSyncTimes(false, true)
                        binding.label7.text  =getLocalizedString(R.string.sync_completed)
                    }

                    TransferStatus.FAILED -> {
                        binding.workStationData.animateBackgroundColor(0xFFFD3030.toInt())
                        binding.label6.text = getLocalizedString(R.string.sync_failed)
                        binding.footerText.text = ""
                        binding.label7.text  = getLocalizedString(R.string.sync_failed_retry)
                    }
                    else -> Unit
                }
            }

            // The checking state is shown on the archive button, not the workstation button.
            SyncType.CHECK_SYNC_STATUS -> {
                binding.archiveData.animateBackgroundColor(0xFFFFA800.toInt())
                binding.label3.text  = getLocalizedString(R.string.start_sync)
                binding.titleText.text  = getLocalizedString(R.string.check_configuration)
                binding.label4.text = getLocalizedString(R.string.content_sync)
            }

            SyncType.CLOUD_OVER_LIMIT -> {
                binding.archiveData.animateBackgroundColor(0xFFFFA800.toInt())
                binding.label3.text = getLocalizedString(R.string.sync_over_limited)
                binding.titleText.text = ""
                binding.label4.text = getLocalizedString(R.string.sync_failed_retry)
            }

            SyncType.AUTO_SYNC_ARCHIVE_OFF -> {
                binding.archiveData.animateBackgroundColor(0xFFFD3030.toInt())
                binding.label3.text = getLocalizedString(R.string.without_auto_sync)
                binding.titleText.text = ""
                binding.label4.text =  getLocalizedString(R.string.sync_failed_retry)
            }

            SyncType.AUTO_SYNC_WORKSTATION_OFF -> {
                binding.workStationData.animateBackgroundColor(0xFFFD3030.toInt())
                binding.label6.text = getLocalizedString(R.string.without_auto_sync)
                binding.footerText.text = ""
                binding.label7.text =getLocalizedString(R.string.sync_failed_retry)
            }

            // Shows exactly the same UI as AUTO_SYNC_WORKSTATION_OFF.
            SyncType.WORK_STATION_NOT_VIP_FLAG -> {
                binding.workStationData.animateBackgroundColor(0xFFFD3030.toInt())
                binding.label6.text = getLocalizedString(R.string.without_auto_sync)
                binding.footerText.text = ""
                binding.label7.text = getLocalizedString(R.string.sync_failed_retry)
            }
        }
    }

    private fun onArchiveDataClick(view: View) {
        ArchiveSyncManager.checkTagAndGroup(false){

        }
    }

    // Runs queued UI updates one by one on the main thread, 300 ms apart
    private fun enqueueTask(runnable: Runnable) {
        // Adding the task and the check-and-set of queueRunning share one lock, so at most one
        // drain thread runs at a time.
        synchronized(pendingTasks) {
            pendingTasks.add(runnable)
            if (!queueRunning) {
                queueRunning = true
                Thread { drainTaskQueue() }.start()
            }
        }
    }

    /**
     * Runs on a background thread. Each task is launched on the main dispatcher, then the thread
     * sleeps 300 ms without waiting for the task to finish. Three events queued together start at
     * about 0, 300 and 600 ms.
     */
    private fun drainTaskQueue() {
        while (true) {
            val next = synchronized(pendingTasks) {
                // queueRunning is cleared under the same lock enqueueTask uses. A task added right
                // after the queue empties therefore starts a new thread instead of waiting
                // forever.
                if (pendingTasks.isEmpty()) {
                    queueRunning = false
                    null
                } else pendingTasks.removeAt(0)
            } ?: return
            MainScope().launch { next.run() }
            Thread.sleep(300)
        }
    }

    private fun onWorkStationClick(uid: Long, view: View) {
        // The workstation preference defaults to on (1). If either condition fails, the panel
        // posts AUTO_SYNC_WORKSTATION_OFF, and because it is registered while shown, it receives
        // that event itself and turns the button red.
        if ((context.getPreference("enable_workstation_sync_$uid", 1) == 1) && cloudEnabled) {
            // The checking state goes through the queue so it stays ordered with the event-driven
            // updates.
            enqueueTask { showWorkStationSyncing() }
            // The result is cast to the nullable type, and checkCloudConfiguration turns null into
            // a FAILED event.
            ArchiveSyncManager.fetchCloudConfiguration { checkCloudConfiguration(uid, it as CloudConfigurationData?) }
        } else {
            EventBus.getDefault().post(SyncStatusEvent(
                SyncType.AUTO_SYNC_WORKSTATION_OFF, TransferStatus.COMPLETED, null, ArrayList()
            ))
        }
    }

    private fun showWorkStationSyncing(){
        binding.workStationData.animateBackgroundColor(0xFFFFA800.toInt())
        binding.label6.text = getLocalizedString(R.string.check_configuration)
        binding.footerText.text = ""
        binding.label7.text = getLocalizedString(R.string.content_sync)
    }

    private fun dispatchSyncEvent(syncStatusEvent: SyncStatusEvent,){
        handleSyncEvent(syncStatusEvent)
    }

    /**
     * Snapshots the drawing preferences into the bean that is uploaded. Defaults apply when keys
     * are missing, for example an auto-save step of 50 and a time of 180. The finger taps carry
     * counts 1, 2 and 3.
     */
    private fun getPreferenceBean(): PaintPreferenceBean {
        return PaintPreferenceBean(
            context.getPreference("DISPLAYS_PROMPT", true),
            PaintGestureConfig(
                ActionTap(context.getPreference("ONE_FINGER", true), 1, 800L),
                ActionTap(context.getPreference("TWO_FINGER",true), 2, 0L),
                ActionTap(context.getPreference("THREE_FINGER", true), 3, 0L)
            ),
            PaintPinchGesture(
                context.getPreference("PINCH_ACTION_ENABLE", true),
                context.getPreference("PINCH_ACTION",0)
            ),
            FastAction(
                context.getPreference("FAST_FILL", true),
                ActionTap(context.getPreference("FAST_SHAPE", false), 0, 800L)
            ),
            StylusConfig(
                context.getPreference("DRAW_TOUCH_MODE", 1),
                ActionTap(
                    context.getPreference("PEN_DOUBLE_CLICK", true),
                    when (PaintToolType.fromValue(context.getPreference("PEN_DOUBLE_CLICK_TYPE", PaintToolType.BRUSH_ERASER.value)) ?: PaintToolType.BRUSH_ERASER) {
                        // Maps the pen double-click tool to 1–4. An unknown stored value falls
                        // back to BRUSH_ERASER and becomes 1. The when must cover every
                        // PaintToolType, so adding an enum value will not compile until it is
                        // mapped here.
                        PaintToolType.BRUSH_ERASER -> 1
                        PaintToolType.EXPEND_BRUSH_PLANE -> 2
                        PaintToolType.EXPEND_COLOR_PLANE -> 3
                        PaintToolType.HORIZONTAL_FLIP_CANVAS -> 4
                    }, 0L
                ),
            ),
            AutoSaveConfig(
                context.getPreference("AUTO_SAVE_ENABLE", true),
                context.getPreference("AUTO_SAVE_ENABLE_STEP",50),
                context.getPreference("AUTO_SAVE_ENABLE_TIME", 180)
            )
        )
    }

    /**
     * Delivery already happens on the main thread, but events are still queued so that bursts of
     * updates are spaced 300 ms apart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncStatusChanged(syncStatusEvent: SyncStatusEvent) {
       enqueueTask { dispatchSyncEvent(syncStatusEvent) }
    }

    override fun onShowStart() {
        super.onShowStart()
        // Registration and unregistration are paired with show and hide. EventBus throws if the
        // same subscriber is registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this)
    }

    override fun onHideStart() {
        super.onHideStart()
        EventBus.getDefault().unregister(this)
    }
}
