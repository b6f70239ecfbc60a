/*
 * Turns finger-only MotionEvents into gestures: single and double tap, two- and three-finger tap,
 * long press, and a two-finger pinch classified by movement direction. onTouchEvent keeps
 * per-pointer down times and points, schedules delayed main-looper messages for the tap marker and
 * the long press, and collects multi-finger candidates on a stack that is flushed as immediate
 * messages when the last finger lifts. Message codes are GestureType ordinals, and the handler
 * callback turns them into GestureListener calls. State kept between calls links each action to
 * earlier ones; for example, a pointer up reads the down time stored at its pointer down.
 */
package app.gesture;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.fenredex.paint.unity.UnityActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Stack;

import dalledor.CommandOuterClass;
import dalledor.OperationOuterClass;

import app.view.PointMath;
import app.view.ViewUtilsKt;

public final class TouchGestureHandler {

    /**
     * Callbacks run on the main looper when a gesture message is handled; in the shown code only
     * the handler built in the constructor invokes them.
     */
    public interface GestureListener {

        void onDoubleFingerTap();

        void onDoubleTap();

        void onLongPress(float x, float y);

        void onThreeFingerTap();

        void onDoubleFingerPinch();

        void onDoubleFingerUnPinch();
    }

    private final UnityActivity activity;
    private final GestureListener gestureListener;
    private final Handler handler;
    /**
     * Multi-finger candidates collected during one touch sequence; they are popped
     * last-in-first-out and turned into immediate messages on the final up, or on a cancel with
     * more than two pointers.
     */
    private final Stack<GestureType> pendingGestures;
    /**
     * Down time per pointer id in wall-clock ms; a missing id reads as 0 through getOrDefault, so
     * any age check against it exceeds the window.
     */
    private final HashMap<Integer, Long> downTimes;
    /**
     * Where each pointer went down; the 10 dp movement threshold and the pinch angles are measured
     * from these points.
     */
    private final HashMap<Integer, PointF> downPoints;
    private final HashMap<Integer, Long> upTimes;
    /**
     * While true, two-finger moves may still classify a pinch; it is cleared once a move comes
     * after either finger's 150 ms window and re-armed on up and cancel.
     */
    private boolean pinchArmed;
    /**
     * Age limit, 150 ms, for a pointer's down time in the pinch checks.
     */
    private final long multiTouchWindowMs;

    public TouchGestureHandler(UnityActivity unityActivity) {
        this.activity = unityActivity;
        // Fixed listener: only the two- and three-finger taps act, each sending an OperHistory
        // command to the activity (OperType Last and Next respectively); the other callbacks do
        // nothing.
        this.gestureListener = new GestureListener() {
            public void onDoubleFingerTap() {
                TouchGestureHandler.this.getActivity().sendCommand(CommandOuterClass.Command.Method.OperHistory, OperationOuterClass.OperHistory.newBuilder().setOperType(OperationOuterClass.OperHistory.OperType.Last).build());
            }

            public void onDoubleTap() {
            }

            public void onLongPress(float x, float y) {
            }

            public void onThreeFingerTap() {
                TouchGestureHandler.this.getActivity().sendCommand(CommandOuterClass.Command.Method.OperHistory, OperationOuterClass.OperHistory.newBuilder().setOperType(OperationOuterClass.OperHistory.OperType.Next).build());
            }

            public void onDoubleFingerPinch() {
            }

            public void onDoubleFingerUnPinch() {
            }
        };
        // There is no branch for Tap, so a handled Tap message does nothing; while queued it only
        // marks the 250 ms window that a second down checks for a double tap. Every message is
        // reported as handled.
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            int what = msg.what;
            if (what == GestureType.DoubleFingerTap.ordinal()) {
                gestureListener.onDoubleFingerTap();
            } else if (what == GestureType.ThreeFingerTap.ordinal()) {
                gestureListener.onThreeFingerTap();
            } else if (what == GestureType.LongPress.ordinal()) {
                Object obj = msg.obj;
                // LongPress messages carry the down point as obj; without a PointF nothing is
                // reported.
                PointF pf = (obj instanceof PointF) ? (PointF) obj : null;
                if (pf != null) {
                    gestureListener.onLongPress(pf.x, pf.y);
                }
            } else if (what == GestureType.DoubleTap.ordinal()) {
                gestureListener.onDoubleTap();
            } else if (what == GestureType.DoubleFingerPinch.ordinal()) {
                gestureListener.onDoubleFingerPinch();
            } else if (what == GestureType.DoubleFingerUnPinch.ordinal()) {
                gestureListener.onDoubleFingerUnPinch();
            }
            return true;
        });
        this.pendingGestures = new Stack<>();
        this.downTimes = new HashMap<>();
        this.downPoints = new HashMap<>();
        this.upTimes = new HashMap<>();
        this.multiTouchWindowMs = 150L;
        this.pinchArmed = true;
    }

    public final UnityActivity getActivity() {
        return this.activity;
    }

    public final void onTouchEvent(MotionEvent event) {
        // Wall-clock time is compared with the stored down times; all windows below are in ms.
        long now = System.currentTimeMillis();
        int pointerCount = event.getPointerCount();
        boolean fingerOnly = TouchUtils.isFingerOnly(event);
        // 2 is MotionEvent.TOOL_TYPE_STYLUS
        if (event.getToolType(event.getActionIndex()) == 2) {
            // This runs before the finger-only return, so a stylus acting pointer still cancels a
            // pending long press even though the rest of the event is ignored.
            this.handler.removeMessages(GestureType.LongPress.ordinal());
        }
        // A stylus at any pointer index, not only the acting one, makes the whole event skip
        // gesture tracking.
        if (!fingerOnly) {
            return;
        }
        int id = event.getPointerId(event.getActionIndex());
        int actionMasked = event.getActionMasked();
        // Branches on the masked action per the MotionEvent ACTION_ constants: 0 down, 1 up, 2
        // move, 3 cancel, 5 pointer down, 6 pointer up; other actions return without effect.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        if (actionMasked != 5) {
                            // Pointer up: a pinch candidate survives only if the lifted pointer
                            // went down within 150 ms. Example: down at 1000 and up at 1100 keeps
                            // it (100 ≤ 150); up at 1200 drops it (200 > 150).
                            if (actionMasked == 6) {
                                if (this.pendingGestures.contains(GestureType.DoubleFingerPinch) || this.pendingGestures.contains(GestureType.DoubleFingerUnPinch)) {
                                    Long downTime = this.downTimes.getOrDefault(Integer.valueOf(id), 0L);
                                    if (now - downTime.longValue() > this.multiTouchWindowMs) {
                                        this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerPinch);
                                        this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerUnPinch);
                                    }
                                }
                                // Forgetting the lifted pointer means later simultaneity and pinch
                                // checks see only the fingers still down.
                                this.downTimes.remove(Integer.valueOf(id));
                                this.downPoints.remove(Integer.valueOf(id));
                                this.upTimes.put(Integer.valueOf(id), Long.valueOf(now));
                                return;
                            }
                            return;
                        }
                        // Pointer down: a new finger cancels the single-finger tap and long press
                        // timers and any earlier two- or three-finger tap, so the tap kind is
                        // decided again for the new finger count.
                        this.handler.removeMessages(GestureType.Tap.ordinal());
                        this.handler.removeMessages(GestureType.DoubleFingerTap.ordinal());
                        this.handler.removeMessages(GestureType.ThreeFingerTap.ordinal());
                        this.handler.removeMessages(GestureType.LongPress.ordinal());
                        this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerTap);
                        this.pendingGestures.removeIf(item -> item == GestureType.ThreeFingerTap);
                        this.downTimes.put(Integer.valueOf(id), Long.valueOf(now));
                        this.upTimes.remove(Integer.valueOf(id));
                        // A pinch needs exactly two fingers, so any other count drops the pinch
                        // candidates.
                        if (pointerCount != 2) {
                            this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerPinch);
                            this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerUnPinch);
                        }
                        // Two fingers count as a two-finger tap only when all recorded down times
                        // pass TouchUtils.isSimultaneous, which allows at most 20 ms; for example,
                        // downs at 1000 and 1015 qualify.
                        if (pointerCount == 2 && TouchUtils.isFingerOnly(event)) {
                            Collection<Long> values = this.downTimes.values();
                            if (TouchUtils.isSimultaneous(values)) {
                                this.pendingGestures.add(GestureType.DoubleFingerTap);
                            }
                        }
                        // Any count other than three only stores the new pointer's down point.
                        if (pointerCount != 3 || !TouchUtils.isFingerOnly(event)) {
                            this.downPoints.put(Integer.valueOf(id), new PointF(event.getX(event.getActionIndex()), event.getY(event.getActionIndex())));
                            return;
                        }
                        Collection<Long> values = this.downTimes.values();
                        // Three near-simultaneous fingers replace the two-finger tap candidate
                        // with a three-finger one; otherwise no tap candidate remains, since both
                        // were removed above.
                        if (TouchUtils.isSimultaneous(values)) {
                            this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerTap);
                            this.pendingGestures.add(GestureType.ThreeFingerTap);
                            this.downPoints.put(Integer.valueOf(id), new PointF(event.getX(event.getActionIndex()), event.getY(event.getActionIndex())));
                            return;
                        } else {
                            this.downPoints.put(Integer.valueOf(id), new PointF(event.getX(event.getActionIndex()), event.getY(event.getActionIndex())));
                            return;
                        }
                    }
                    // Cancel (3). Pinch candidates age out as on pointer up, then every pointer's
                    // tracking is cleared.
                    if (this.pendingGestures.contains(GestureType.DoubleFingerPinch) || this.pendingGestures.contains(GestureType.DoubleFingerUnPinch)) {
                        Long downTime = this.downTimes.getOrDefault(Integer.valueOf(id), 0L);
                        if (now - downTime.longValue() > this.multiTouchWindowMs) {
                            this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerPinch);
                            this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerUnPinch);
                        }
                    }
                    // Cancel drops every pointer's points and times, not only the acting one's,
                    // and stops the long press.
                    this.downPoints.clear();
                    this.downTimes.clear();
                    this.upTimes.put(Integer.valueOf(id), Long.valueOf(now));
                    this.handler.removeMessages(GestureType.LongPress.ordinal());
                    // With one or two pointers the candidates are discarded; with three or more
                    // they are still delivered, popped newest first.
                    if (pointerCount == 1) {
                        this.pendingGestures.clear();
                    } else if (pointerCount > 2) {
                        while (!this.pendingGestures.empty()) {
                            GestureType gestureType = this.pendingGestures.pop();
                            this.handler.sendMessage(this.handler.obtainMessage(gestureType.ordinal()));
                        }
                    } else {
                        this.pendingGestures.clear();
                    }
                    this.pinchArmed = true;
                    return;
                }
                // Move: the 10 dp check only runs while a long press or two-finger tap message is
                // queued or a candidate is pending.
                if (this.handler.hasMessages(GestureType.LongPress.ordinal()) || this.handler.hasMessages(GestureType.DoubleFingerTap.ordinal()) || !this.pendingGestures.isEmpty()) {
                    int count = event.getPointerCount();
                    for (int index = 0; index < count; index++) {
                        // id comes from the action index, while getX() and getY() read pointer
                        // index 0. Moving 10 dp or more from the down point cancels the long press
                        // and the two-finger tap but leaves three-finger and pinch candidates.
                        if (event.getPointerId(index) == id && this.downPoints.containsKey(Integer.valueOf(id))) {
                            PointMath pointMath = PointMath.INSTANCE;
                            PointF pointF = this.downPoints.get(Integer.valueOf(id));
                            if (pointMath.distance(pointF, new PointF(event.getX(), event.getY())) >= ViewUtilsKt.dpToPxFloat(10.0f, this.activity)) {
                                this.handler.removeMessages(GestureType.LongPress.ordinal());
                                this.handler.removeMessages(GestureType.DoubleFingerTap.ordinal());
                                this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerTap);
                                break;
                            }
                        }
                    }
                }
                // Pinch classification runs only with two pointers, while armed, and while both
                // went down within the last 150 ms; once either is older, the pinch is disarmed
                // until the next up or cancel.
                if (event.getPointerCount() == 2 && this.pinchArmed) {
                    int pid0 = event.getPointerId(0);
                    int pid1 = event.getPointerId(1);
                    PointF p0 = this.downPoints.get(Integer.valueOf(pid0));
                    PointF p1 = this.downPoints.get(Integer.valueOf(pid1));
                    Long downTime0 = this.downTimes.getOrDefault(Integer.valueOf(pid0), 0L);
                    if (now - downTime0.longValue() <= this.multiTouchWindowMs) {
                        Long downTime1 = this.downTimes.getOrDefault(Integer.valueOf(pid1), 0L);
                        if (now - downTime1.longValue() <= this.multiTouchWindowMs) {
                            // A finger with no recorded down point ends the check without
                            // disarming.
                            if (p0 == null || p1 == null) {
                                return;
                            }
                            // Difference between the movement directions of the two fingers
                            Float angleDifference = PointMath.INSTANCE.angleDifference(PointMath.INSTANCE.angle(p0.x, p0.y, event.getX(0), event.getY(0)), PointMath.INSTANCE.angle(p1.x, p1.y, event.getX(1), event.getY(1)));
                            float degrees = angleDifference.floatValue();
                            // Each move replaces the previous pinch candidate, so the last move
                            // inside the window decides which one is kept.
                            this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerPinch);
                            this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerUnPinch);
                            // Bands of the direction difference returned by
                            // PointMath.angleDifference: a value of 180 lands in 170–190 and
                            // queues DoubleFingerUnPinch, 15 lands in 0–20 and queues
                            // DoubleFingerPinch, and 90 queues neither.
                            if (170.0f <= degrees && degrees <= 190.0f) {
                                this.pendingGestures.add(GestureType.DoubleFingerUnPinch);
                                return;
                            }
                            if (0.0f <= degrees && degrees <= 20.0f) {
                                this.pendingGestures.add(GestureType.DoubleFingerPinch);
                                return;
                            }
                            return;
                        }
                    }
                    this.pinchArmed = false;
                    this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerPinch);
                    this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerUnPinch);
                    return;
                }
                return;
            }
            // Up of the last finger: after the same pinch age-out as pointer up, every candidate
            // is sent at once, newest first. Example: downs at 1000 and 1010 queue
            // DoubleFingerTap; when both fingers lift it is delivered and the listener sends the
            // OperHistory Last command.
            if (pointerCount == 1) {
                if (this.pendingGestures.contains(GestureType.DoubleFingerPinch) || this.pendingGestures.contains(GestureType.DoubleFingerUnPinch)) {
                    Long downTime = this.downTimes.getOrDefault(Integer.valueOf(id), 0L);
                    if (now - downTime.longValue() > this.multiTouchWindowMs) {
                        this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerPinch);
                        this.pendingGestures.removeIf(item -> item == GestureType.DoubleFingerUnPinch);
                    }
                }
                while (!this.pendingGestures.empty()) {
                    GestureType gestureType = this.pendingGestures.pop();
                    this.handler.sendMessage(this.handler.obtainMessage(gestureType.ordinal()));
                }
                // The Tap marker stays queued, so a new down within 250 ms of the previous down
                // still finds it.
                this.handler.removeMessages(GestureType.LongPress.ordinal());
                this.downPoints.remove(Integer.valueOf(id));
                this.downTimes.remove(Integer.valueOf(id));
                this.upTimes.put(Integer.valueOf(id), Long.valueOf(now));
                this.pinchArmed = true;
                return;
            }
            return;
        }
        // Down: if the 250 ms Tap message from the previous down is still queued, this first
        // finger becomes a double tap, sent at once with no new long press; otherwise the Tap
        // marker and a 1000 ms long press at the touch point are scheduled.
        if (pointerCount == 1) {
            if (this.handler.hasMessages(GestureType.Tap.ordinal())) {
                this.handler.removeMessages(GestureType.Tap.ordinal());
                this.handler.sendMessage(this.handler.obtainMessage(GestureType.DoubleTap.ordinal()));
            } else {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(GestureType.Tap.ordinal()), 250L);
                this.handler.sendMessageDelayed(this.handler.obtainMessage(GestureType.LongPress.ordinal(), new PointF(event.getX(0), event.getY(0))), 1000L);
            }
            // Recording the pointer here feeds the movement threshold and the simultaneity checks
            // of later pointer downs.
            this.downPoints.put(Integer.valueOf(id), new PointF(event.getX(), event.getY()));
            this.downTimes.put(Integer.valueOf(id), Long.valueOf(now));
            this.upTimes.remove(Integer.valueOf(id));
        }
    }
}
