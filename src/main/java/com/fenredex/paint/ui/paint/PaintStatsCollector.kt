/*
 * Collects per-session painting statistics in a singleton. Stroke, layer, brush and colour
 * counters and the start/end times live in a map, beside a rolling list of per-interval stroke
 * samples. startTimers runs two java.util.Timers: every 5 s one turns the strokes counted since
 * the last sample into a sample, and every 100 ms the other advances elapsed time and compares it
 * with the alarm minutes stored by setAlarmTargets. buildReportData folds the map and samples into
 * a ReportData, which submitArchive sends through PaintApi once per archive UUID.
 * fetchTodayTarget's callback turns today's goal records into alarm targets, applied only while
 * the tick timer exists.
 */
package com.fenredex.paint.ui.paint

import app.common.fetchDailyTarget
import app.common.isLoggedIn
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.ArchiveUploadedEvent
import app.view.PointMath
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.net.data.DailyTargetBean
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.net.data.TargetDayBean
import com.fenredex.paint.ui.widget.PenSpeedRecordView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

object PaintStatsCollector {

    /**
     * Keys are "drawing", "layer", "brush", "color", "startTime", "endTime" and "timeZone";
     * counters are read back with toString().toIntOrNull(), so a missing key (rendered as "null")
     * counts as 0.
     */
    private val statsMap = HashMap<String, Any>()

    /**
     * Each sample holds the strokes counted in one 5 s interval; the copy-on-write list lets
     * buildReportData snapshot it while the sample timer thread appends.
     */
    private val speedSamples = java.util.concurrent.CopyOnWriteArrayList<PaintSpeedSample>()

    private var sampleTimer: Timer? = null

    private var tickTimer: Timer? = null

    private var elapsedMillis = 0L

    /**
     * Position of the next pair merged by recordSpeedSample once the list holds 200 samples; held
     * at 0 while it is filling.
     */
    private var speedIndex = 0

    /**
     * Strokes since the last speed sample; updated and read only under
     * synchronized(PaintStatsCollector), and zeroed by SpeedSampleTask.
     */
    private var totalDrawings = 0

    /**
     * Alarm times in minutes counted from startTimers; TimeTickTask ignores any value of 0 or
     * below, and -1 is the unset value.
     */
    private var drawingAlarmMinutes = -1
    private var brushAlarmMinutes = -1
    private var layerAlarmMinutes = -1
    private var colorAlarmMinutes = -1

    /**
     * True when the brush, layer and colour alarms are all 0 or below; the drawing alarm plays no
     * part.
     */
    private var isIdle = false

    /**
     * UUIDs of archives whose upload was just started, so that repeated submitArchive calls for
     * the same UUID return early.
     */
    val uploadingUuids = java.util.concurrent.CopyOnWriteArrayList<String>()

    var listener: PaintStatsListener? = null

    /**
     * Clears the session; listener and uploadingUuids are kept.
     */
    fun reset() {
        statsMap.clear()
        speedSamples.clear()
        stopTimers()
        speedIndex = 0
        totalDrawings = 0
        elapsedMillis = 0L
        resetTargets()
        isIdle = false
    }

    fun resetTargets() {
        drawingAlarmMinutes = -1
        brushAlarmMinutes = -1
        layerAlarmMinutes = -1
        colorAlarmMinutes = -1
        isIdle = false
    }

    fun startTimers() {
        // Cancelling first keeps repeated calls from leaving earlier timers running; each Timer
        // owns its own thread, and both fire at once (delay 0).
        stopTimers()
        Timer().also {
            it.schedule(SpeedSampleTask(), 0, 5000)
            sampleTimer = it
        }
        Timer().also {
            it.schedule(TimeTickTask(), 0, 100)
            tickTimer = it
        }
    }

    fun stopTimers() {
        try { sampleTimer?.cancel() } catch (_: Exception) {}
        sampleTimer = null
        try { tickTimer?.cancel() } catch (_: Exception) {}
        tickTimer = null
    }

    fun setAlarmTargets(
        drawingAlarm: Int?,
        brushAlarm: Int?,
        colorAlarm: Int?,
        layerAlarm: Int?,
        listener: PaintStatsListener?,
    ) {
        // Null becomes -1, which disables that alarm.
        drawingAlarmMinutes = drawingAlarm ?: -1
        brushAlarmMinutes = brushAlarm ?: -1
        layerAlarmMinutes = layerAlarm ?: -1
        colorAlarmMinutes = colorAlarm ?: -1
        // Example: brush 0, layer -1, colour -3 gives true; any one of them at 1 or more gives
        // false.
        isIdle = brushAlarmMinutes <= 0 && layerAlarmMinutes <= 0 && colorAlarmMinutes <= 0
    }

    fun markStartTime() {
        statsMap["startTime"] = System.currentTimeMillis()
    }

    fun markEndTime() {
        statsMap["endTime"] = System.currentTimeMillis()
        statsMap["timeZone"] = Calendar.getInstance().timeZone.id
    }

    fun addDrawingCount(count: Int = 1) {
        // With count 0 nothing changes; any other count adds to the "drawing" entry but raises
        // totalDrawings by exactly one.
        if (count == 0) return
        statsMap["drawing"] = count + (statsMap["drawing"].toString().toIntOrNull() ?: 0)
        synchronized(PaintStatsCollector) { totalDrawings++ }
    }

    fun addLayerCount(count: Int = 1) {
        statsMap["layer"] = count + (statsMap["layer"].toString().toIntOrNull() ?: 0)
    }

    fun incrementBrushCount() {
        statsMap["brush"] = 1 + (statsMap["brush"].toString().toIntOrNull() ?: 0)
    }

    fun incrementColorCount() {
        statsMap["color"] = 1 + (statsMap["color"].toString().toIntOrNull() ?: 0)
    }

    fun isSpeedDataReady(): Boolean {
        // Six samples cover at least 30 s at the 5 s interval, and at least one of them must be
        // nonzero.
        val hasEnough = speedSamples.size >= 6
        val hasNonZero = (speedSamples.maxOfOrNull { it.count } ?: 0) > 0
        return hasEnough && hasNonZero
    }

    fun buildReportData(): ReportData {
        val now = System.currentTimeMillis()
        val speedRecords = ArrayList<PenSpeedRecordView.SpeedRecordData>()
        val samples = ArrayList(speedSamples)
        // Pairs samples (0,1), (2,3), … into one record of (larger, smaller); an odd last sample
        // is left out, e.g. counts [4, 7, 2] give a single record (7, 4).
        for (i in 1 until samples.size step 2) {
            val a = samples[i].count
            val b = samples[i - 1].count
            speedRecords.add(PenSpeedRecordView.SpeedRecordData(a.coerceAtLeast(b), a.coerceAtMost(b)))
        }

        val drawingCount = statsMap["drawing"].toString().toIntOrNull() ?: 0
        val brushCount = statsMap["brush"].toString().toIntOrNull() ?: 0
        val colorCount = statsMap["color"].toString().toIntOrNull() ?: 0
        // If markStartTime or markEndTime was not called, the time defaults to the moment of the
        // report.
        val startTime = (statsMap["startTime"] as? Long) ?: now
        val endTime = (statsMap["endTime"] as? Long) ?: now
        val timeZone = statsMap["timeZone"]?.toString() ?: Calendar.getInstance().timeZone.id

        // Time of the first sample with the highest stroke count
        val maxSpeedTime = speedSamples.maxByOrNull { it.count }?.time ?: now

        return ReportData(
            strokes = drawingCount,
            brush = brushCount,
            color = colorCount,
            startTime = startTime,
            endTime = endTime,
            utc = timeZone,
            flowTime = maxSpeedTime,
            layer = statsMap["layer"].toString().toIntOrNull() ?: 0,
            data = speedRecords,
        )
    }

    // Keeps at most 200 samples; when full, two neighbouring samples are merged into one
    fun recordSpeedSample(count: Int) {
        // Example of the full case: two removals leave 198 samples, the merged sample makes 199
        // and the new one 200, so the size stays at 200. Counts average with integer division (3
        // and 4 give 3), times through PointMath.average.
        if (speedSamples.size < 200) {
            speedSamples.add(PaintSpeedSample(System.currentTimeMillis(), count))
            speedIndex = 0
        } else {
            // Wraps once no second sample follows speedIndex, so successive merges walk along the
            // list and start again at the front.
            if (speedIndex >= speedSamples.size - 1) speedIndex = 0
            val a = speedSamples.removeAt(speedIndex)
            val b = speedSamples.removeAt(speedIndex)
            speedSamples.add(speedIndex, PaintSpeedSample(PointMath.average(a.time, b.time), (a.count + b.count) / 2))
            speedIndex++
            speedSamples.add(PaintSpeedSample(System.currentTimeMillis(), count))
        }
    }

    fun submitArchive(type: Int, drawingCount: Int, archiveUUID: String, archiveCoverUrl: String) {
        val app = PofiApplication.instance
        val ctx = app.applicationContext
        // Returns early when not logged in or when the UUID is already in flight; otherwise the
        // UUID is added before any request starts.
        if (!ctx.isLoggedIn()) return
        if (uploadingUuids.contains(archiveUUID)) return
        uploadingUuids.add(archiveUUID)

        val hasLocationPermission = ContextCompat.checkSelfPermission(
            PofiApplication.instance.applicationContext,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        if (hasLocationPermission) {
            // With fine-location permission, the upload waits for requestLocation and passes its
            // result on as a nullable DoubleArray.
            app.requestLocation { ds ->
                uploadArchive(type, drawingCount, archiveCoverUrl, archiveUUID, ds as DoubleArray?)
            }
        } else {
            val api = PaintApi.getInstance()
            // A negative type is sent as null.
            val t = type.takeIf { it >= 0 }
            val reportData = buildReportData()
            // Without permission the report goes out with a null location; both branches build the
            // report at send time, so it reflects the stats at that moment.
            api.reportGoalDraw(drawingCount, null, archiveCoverUrl, archiveUUID, t, reportData, ArchiveRetryCallback(archiveUUID, GlobalBean::class.java))
        }
    }

    private fun uploadArchive(type: Int, drawingCount: Int, coverUrl: String, uuid: String, ds: DoubleArray?) {
        val api = PaintApi.getInstance()
        val t = type.takeIf { it >= 0 }
        val reportData = buildReportData()
        api.reportGoalDraw(drawingCount, ds, coverUrl, uuid, t, reportData, ArchiveUploadCallback(uuid, GlobalBean::class.java))
    }

    fun fetchTodayTarget(targetType: Int, listener: PaintStatsListener?) {
        if (listener == null) return
        // Local midnight today: the milliseconds field is not reset, so the division drops it,
        // e.g. 00:00:00.437 becomes 00:00:00.000; dayEnd is a fixed 24 h later.
        val cal = Calendar.getInstance()
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        val dayStart = cal.timeInMillis / 1000 * 1000
        val dayEnd = dayStart + TimeUnit.DAYS.toMillis(1)
        PaintApi.getInstance().queryGoalDay(dayStart, dayEnd, TargetDayCallback(targetType, listener, TargetDayBean::class.java))
    }

    interface PaintStatsListener {
    }

    /** A drawing record as PaintApi.reportGoalDraw sends it (its field names are the request's). */
    data class ReportData(
        val strokes: Int,
        val brush: Int,
        val color: Int,
        val startTime: Long,
        val endTime: Long,
        val utc: String,
        val flowTime: Long,
        val layer: Int,
        val data: MutableList<PenSpeedRecordView.SpeedRecordData>,
    )

    /**
     * Equal when both time and count match, so merged samples compare by value.
     */
    private class PaintSpeedSample(val time: Long, val count: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaintSpeedSample) return false
            if (time != other.time) return false
            if (count != other.count) return false
            return true
        }

        override fun hashCode(): Int {
            var result = time.hashCode()
            result = 31 * result + count
            return result
        }

        override fun toString(): String = "PaintSpeedRecord(time=$time, count=$count)"
    }

    class ArchiveUploadCallback(private val archiveUUID: String, clazz: Class<GlobalBean>) :
        ResponseCallback<GlobalBean>(clazz) {

        override fun onStart() {
            // The UUID is released 500 ms after the request starts, not when it ends, so after
            // that the same archive can be submitted again; each call creates a new MainScope.
            MainScope().launch {
                delay(500)
                uploadingUuids.remove(archiveUUID)
            }
        }

        override fun onSuccess(response: GlobalBean) {
            super.onSuccess(response)
            // Posts ArchiveUploadedEvent on the default EventBus after the base class handles the
            // response.
            EventBus.getDefault().post(ArchiveUploadedEvent())
        }
    }

    class ArchiveRetryCallback(private val archiveUUID: String, clazz: Class<GlobalBean>) : ResponseCallback<GlobalBean>(clazz) {

        /**
         * Same release timing as ArchiveUploadCallback.onStart.
         */
        override fun onStart() {
            MainScope().launch {
                delay(500)
                uploadingUuids.remove(archiveUUID)
            }
        }

        override fun onSuccess(response: GlobalBean) {
            super.onSuccess(response)
            EventBus.getDefault().post(ArchiveUploadedEvent())
        }
    }

    class TargetDayCallback(private val drawingTarget: Int, listener: PaintStatsListener?, clazz: Class<TargetDayBean>) : ResponseCallback<TargetDayBean>(clazz) {

        override fun onSuccess(response: TargetDayBean) {
            super.onSuccess(response)
            val data = response.data
            // With no records, the daily target is used as is: by the parameter order of
            // setAlarmTargets, targetMin becomes the brush alarm, strokes the colour alarm and
            // typeMin the layer alarm.
            if (data.isNullOrEmpty()) {
                fetchDailyTarget { daily: DailyTargetBean.DailyTargetData? ->
                    if (tickTimer != null && daily != null) {
                        setAlarmTargets(drawingTarget, daily.targetMin, daily.strokes, daily.typeMin, null)
                    }
                }
                return
            }
            // Sum the actual values of all entries into the first one
            val target = data[0]
            // The totals are added into data[0] in place, so the response object is changed.
            for (i in 1 until data.size) {
                val next = data[i]
                target.strokes = target.strokes + next.strokes
                target.targetMin = target.targetMin + next.targetMin
                target.typeMin = target.typeMin + next.typeMin
            }
            if (tickTimer != null) {
                // Each alarm is goal minus progress, e.g. goalTargetMin 30 with targetMin 12 gives
                // a brush alarm of 18 minutes; a goal already met gives 0 or less, which disables
                // that alarm.
                setAlarmTargets(drawingTarget, target.goalTargetMin - target.targetMin, target.goalStrokes - target.strokes, target.goalTypeMin - target.typeMin, null)
            }
        }
    }

    private class SpeedSampleTask : TimerTask() {
        /**
         * Reading and zeroing under one lock means strokes added between the read and the reset
         * are not lost and are never counted twice.
         */
        override fun run() = recordSpeedSample(synchronized(PaintStatsCollector) { totalDrawings.also { totalDrawings = 0 } })
    }

    private class TimeTickTask : TimerTask() {
        override fun run() {
            // Only this task advances elapsedMillis, and reset zeroes it; toSeconds rounds down,
            // so a 5-minute alarm matches on ten ticks, from 300000 to 300900 ms.
            elapsedMillis += 100
            val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
            if (drawingAlarmMinutes > 0 && TimeUnit.MINUTES.toSeconds(drawingAlarmMinutes.toLong()) == totalSeconds) {
                listener
            }
            if (brushAlarmMinutes > 0 && TimeUnit.MINUTES.toSeconds(brushAlarmMinutes.toLong()) == totalSeconds) {
                listener
            }
            if (layerAlarmMinutes > 0 && TimeUnit.MINUTES.toSeconds(layerAlarmMinutes.toLong()) == totalSeconds) {
                listener
            }
            onTick()
            listener
        }
    }

    private fun onTick() {
    }
}
