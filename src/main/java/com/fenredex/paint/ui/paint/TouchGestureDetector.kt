/*
 * Turns raw touch events into tap, long-press, pinch and two- and three-finger gestures, and
 * forwards each recognized one to CocosMessageBridge through activity.runOnGlThread. dispatchTouch
 * keeps per-pointer down times and points, posts delayed Tap and LongPress messages to a
 * main-looper Handler, and queues multi-finger candidates in pendingGestures while fingers are
 * down. Movement past a small distance, or timing outside the pinch window, removes candidates.
 * The final ACTION_UP, or an ACTION_CANCEL with more than two pointers, pops the queue and sends
 * each remaining gesture as a Handler message, whose what code is a GestureType ordinal.
 */
package com.fenredex.paint.ui.paint

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import app.view.PointMath
import app.view.dpToPxInt
import com.selratec.tools.bridge.CocosMessageBridge
import java.util.Stack
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TouchGestureDetector(val activity: PaintActivity) {

    /**
     * Actions run for each recognized gesture; the handler is their only caller, so they start on
     * the main thread and pass the bridge call to activity.runOnGlThread.
     */
    private val gestureCallback = object  {

        fun onLongPress(x: Float, y: Float) {
            activity.runOnGlThread { CocosMessageBridge.handleFingerOneHoldAction(x, y) }
        }

        fun onDoubleTap() {
        }

        fun onDoubleFingerTap() {
            activity.runOnGlThread { CocosMessageBridge.handleFingerTwoAction() }
        }

        fun onThreeFingerTap() {
            activity.runOnGlThread { CocosMessageBridge.handleFingerThreeAction() }
        }

        // Both pinch directions end in the same handleFingerPinchAction call, sent 400 ms later
        // from a coroutine on a new MainScope.
        fun onDoubleFingerPinch() {
            MainScope().launch {
                delay(400)
                activity.runOnGlThread { CocosMessageBridge.handleFingerPinchAction() }
            }
        }

        fun onDoubleFingerUnPinch() {
            MainScope().launch {
                delay(400)
                activity.runOnGlThread { CocosMessageBridge.handleFingerPinchAction() }
            }
        }
    }

    /**
     * Tap has no branch here: its delayed message only marks the 250 ms window that ACTION_DOWN
     * checks with hasMessages, and its delivery just ends that window. LongPress carries the first
     * pointer's PointF in obj. Returning true marks each message handled.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            GestureType.DoubleFingerTap.ordinal -> gestureCallback.onDoubleFingerTap()
            GestureType.ThreeFingerTap.ordinal -> gestureCallback.onThreeFingerTap()
            GestureType.LongPress.ordinal -> {
                (msg.obj as? PointF)?.let {
                    gestureCallback.onLongPress(it.x, it.y)
                }
            }

            GestureType.DoubleTap.ordinal -> gestureCallback.onDoubleTap()
            GestureType.DoubleFingerPinch.ordinal -> gestureCallback.onDoubleFingerPinch()
            GestureType.DoubleFingerUnPinch.ordinal -> gestureCallback.onDoubleFingerUnPinch()
        }
        true
    }

    /**
     * Gestures found while fingers are still down, waiting for the last lift. Being a Stack, the
     * flush sends the last-added gesture first; e.g. a DoubleFingerTap queued at the second
     * finger's down and a DoubleFingerPinch queued by a later move are sent pinch first.
     */
    private val pendingGestures = Stack<GestureType>()

    /**
     * Down timestamps from System.currentTimeMillis, keyed by pointer id; the pinch window checks
     * and areTimestampsClose both read them.
     */
    private val downTimes = HashMap<Int, Long>()
    private val downPoints = HashMap<Int, PointF>()
    private val upTimes = HashMap<Int, Long>()
    /**
     * A pinch is classified only by moves within this many milliseconds of both fingers' downs,
     * and is dropped by a lift that comes later than this after that pointer's down.
     */
    private val pinchWindowMs = 150L
    /**
     * Cleared by the first two-finger move outside the window, so later moves in the same sequence
     * cannot queue a pinch; ACTION_UP and ACTION_CANCEL set it back.
     */
    private var pinchReady = true


    fun dispatchTouch(event: MotionEvent) {
        val time = System.currentTimeMillis()
        val pointerCount = event.pointerCount
        val isNotStylus = PointerUtilsKt.isNotStylus(event)

        // A stylus under the action pointer cancels a pending long press before the isNotStylus
        // check can return early.
        if (event.getToolType(event.actionIndex) == MotionEvent.TOOL_TYPE_STYLUS) {
            handler.removeMessages(GestureType.LongPress.ordinal)
        }

        if (!isNotStylus) return
        // For ACTION_DOWN and ACTION_MOVE the action index is 0, so this is the first pointer's
        // id.
        val pointerId = event.getPointerId(event.actionIndex)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (pointerCount != 1) return
                // A down while the Tap marker is still queued, within 250 ms of the previous first
                // down, becomes a DoubleTap; e.g. downs at 0 and 200 ms qualify, downs at 0 and
                // 300 ms do not. This branch schedules no long press.
                if (handler.hasMessages(GestureType.Tap.ordinal)) {
                    handler.removeMessages(GestureType.Tap.ordinal)
                    handler.sendMessage(handler.obtainMessage(GestureType.DoubleTap.ordinal))
                } else {
                    handler.sendMessageDelayed(
                        handler.obtainMessage(GestureType.Tap.ordinal),
                        250
                    )
                    // Fires after 1000 ms unless an up, another finger, a stylus or enough
                    // movement removes it first.
                    handler.sendMessageDelayed(
                        handler.obtainMessage(
                            GestureType.LongPress.ordinal,
                            PointF(event.getX(0), event.getY(0))
                        ),
                        1000
                    )
                }
                downPoints[pointerId] = PointF(event.x, event.y)
                downTimes[pointerId] = time
                upTimes.remove(pointerId)
            }

            MotionEvent.ACTION_UP -> {
                if (pointerCount == 1) {
                    // A queued pinch survives only if this last finger lifts within pinchWindowMs
                    // of its own down; a missing down time counts as 0, so the pinch is dropped.
                    if (pendingGestures.contains(GestureType.DoubleFingerPinch) || pendingGestures.contains(GestureType.DoubleFingerUnPinch)) {
                        val downTime = downTimes.getOrDefault(pointerId, 0L)
                        val isUp = (time - downTime) > pinchWindowMs
                        if (isUp) {
                            pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerPinch }
                            pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerUnPinch }
                        }
                    }
                    // Every gesture still queued is sent, each posted without delay.
                    while (!pendingGestures.empty()) {
                        val eventType = pendingGestures.pop()
                        val msg = handler.obtainMessage(eventType.ordinal)
                        handler.sendMessage(msg)
                    }
                    handler.removeMessages(GestureType.LongPress.ordinal)
                    downPoints.remove(pointerId)
                    downTimes.remove(pointerId)
                    upTimes[pointerId] = time
                    pinchReady = true
                }
            }

            MotionEvent.ACTION_MOVE -> {

                // Movement is only checked while a long press or a queued gesture could still be
                // cancelled.
                if (handler.hasMessages(GestureType.LongPress.ordinal) ||
                    handler.hasMessages(GestureType.DoubleFingerTap.ordinal) ||
                    pendingGestures.isNotEmpty()
                ) {
                    // The loop only confirms the action pointer is present; event.x and event.y
                    // read index 0, which is that same pointer for a move.
                    for (index in 0 until pointerCount) {
                        if (event.getPointerId(index) == pointerId) {
                            if (downPoints.containsKey(pointerId)) {
                                val startPoint = downPoints.get(pointerId)!!
                                val endPoint = PointF(event.x, event.y)
                                val dpToPxInt = app.view.dpToPxInt(10f, activity)
                                // Moving at least dpToPxInt(10f, activity) from the down point
                                // cancels the long press and any two-finger tap, but leaves a
                                // queued ThreeFingerTap or pinch in place.
                                if (PointMath.distance(
                                        startPoint,
                                        endPoint
                                    ) >= dpToPxInt
                                ) {
                                    handler.removeMessages(GestureType.LongPress.ordinal)
                                    handler.removeMessages(GestureType.DoubleFingerTap.ordinal)
                                    pendingGestures.removeIf { gesture ->
                                        gesture == GestureType.DoubleFingerTap
                                    }
                                    break
                                }
                            }
                        }
                    }
                }

                // Needs exactly two pointers, both down no more than pinchWindowMs ago; e.g. downs
                // at 0 and 40 ms with a move at 120 ms are classified, while a move at 160 ms
                // disables pinch detection instead.
                if (event.pointerCount == 2 && pinchReady) {
                    val id0 = event.getPointerId(0)
                    val id1 = event.getPointerId(1)

                    val down0 = downPoints[id0]
                    val down1 = downPoints[id1]

                    val upDown0 = downTimes.getOrDefault(id0, 0L)
                    val upDown1 = downTimes.getOrDefault(id1, 0L)

                    val ts0 = (time - upDown0) <= pinchWindowMs
                    val ts1 = (time - upDown1) <= pinchWindowMs

                    if (ts0 && ts1) {
                        if (down0 != null && down1 != null) {
                            // Each pointer's direction is measured from its own down point, and
                            // the angle between the two directions picks the gesture.
                            val dx0 = PointMath.directionAngle(down0.x, down0.y, event.getX(0), event.getY(0))
                            val dx1 = PointMath.directionAngle(down1.x, down1.y, event.getX(1), event.getY(1))
                            val angleDegrees = PointMath.angleBetween(dx0, dx1).toFloat()
                            // Earlier classifications are replaced, so only the latest in-window
                            // move counts; an angle in neither range leaves no pinch queued.
                            pendingGestures.removeIf { it == GestureType.DoubleFingerPinch }
                            pendingGestures.removeIf { it == GestureType.DoubleFingerUnPinch }
                            when {
                                angleDegrees in 170f..190f -> {
                                    pendingGestures.add(GestureType.DoubleFingerUnPinch)
                                }

                                angleDegrees in 0f..20f -> {
                                    pendingGestures.add(GestureType.DoubleFingerPinch)
                                }
                            }
                        }
                    } else {
                        pinchReady = false
                        pendingGestures.removeIf { it == GestureType.DoubleFingerPinch }
                        pendingGestures.removeIf { it == GestureType.DoubleFingerUnPinch }
                    }
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                // Same lift-time rule as ACTION_UP, applied to the action pointer.
                if (pendingGestures.contains(GestureType.DoubleFingerPinch) || pendingGestures.contains(GestureType.DoubleFingerUnPinch)) {
                    val downTime = downTimes.getOrDefault(pointerId, 0L)
                    val isUp = (time - downTime) > pinchWindowMs
                    if (isUp) {
                        pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerPinch }
                        pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerUnPinch }
                    }
                }
                // All per-pointer state is reset, unlike a normal lift, which clears only the
                // lifted pointer.
                downPoints.clear()
                downTimes.clear()
                upTimes[pointerId] = time
                handler.removeMessages(GestureType.LongPress.ordinal)
                // With more than two pointers the pending gestures are dispatched; otherwise they are dropped.
                when {
                    pointerCount == 1 -> {
                        pendingGestures.clear()
                    }

                    pointerCount > 2 -> {
                        while (!pendingGestures.empty()) {
                            val eventType = pendingGestures.pop()
                            val msg = handler.obtainMessage(eventType.ordinal)
                            handler.sendMessage(msg)
                        }
                    }

                    else -> {
                        pendingGestures.clear()
                    }
                }
                pinchReady = true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // A new finger ends single-finger tap and long-press tracking and removes any
                // earlier multi-finger tap before the pointer count is checked again below.
                handler.removeMessages(GestureType.Tap.ordinal)
                handler.removeMessages(GestureType.DoubleFingerTap.ordinal)
                handler.removeMessages(GestureType.ThreeFingerTap.ordinal)
                handler.removeMessages(GestureType.LongPress.ordinal)
                pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerTap }
                pendingGestures.removeIf { gesture -> gesture == GestureType.ThreeFingerTap }
                downTimes[pointerId] = time
                upTimes.remove(pointerId)
                // pointerCount includes the pointer going down, so a pinch stays queued only while
                // exactly two pointers are down.
                if (pointerCount != 2) {
                    pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerPinch }
                    pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerUnPinch }
                }
                if (pointerCount == 2 && PointerUtilsKt.isNotStylus(event)) {
                    // downTimes still holds every finger that is down, so areTimestampsClose
                    // judges all of them; with four or more pointers, no tap gesture is queued.
                    if (PointerUtilsKt.areTimestampsClose(downTimes.values)) {
                        pendingGestures.add(GestureType.DoubleFingerTap)
                    }
                } else if (pointerCount == 3 && PointerUtilsKt.isNotStylus(event)) {
                    if (PointerUtilsKt.areTimestampsClose(downTimes.values)) {
                        pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerTap }
                        pendingGestures.add(GestureType.ThreeFingerTap)
                    }
                }
                // The new pointer's position is read at actionIndex rather than index 0, because
                // it need not be the first pointer.
                downPoints[pointerId] = PointF(event.getX(event.actionIndex), event.getY(event.actionIndex))
            }

            MotionEvent.ACTION_POINTER_UP -> {

                // Lifting one pinch finger later than pinchWindowMs after its down drops the
                // pinch; otherwise it stays queued for the final ACTION_UP.
                if (pendingGestures.contains(GestureType.DoubleFingerPinch) || pendingGestures.contains(
                        GestureType.DoubleFingerUnPinch
                    )
                ) {
                    val downTime = downTimes.getOrDefault(pointerId, 0L)
                    val isUp = (time - downTime) > pinchWindowMs
                    if (isUp) {
                        pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerPinch }
                        pendingGestures.removeIf { gesture -> gesture == GestureType.DoubleFingerUnPinch }
                    }
                }

                // Queued taps stay queued here; they are only sent or dropped when the last finger
                // lifts or the sequence is cancelled.
                downTimes.remove(pointerId)
                downPoints.remove(pointerId)
                upTimes[pointerId] = time
            }
        }
    }
}
