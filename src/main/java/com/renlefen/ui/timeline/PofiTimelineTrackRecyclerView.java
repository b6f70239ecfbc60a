package com.renlefen.ui.timeline;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import marker.FrameMarkerView;

import java.util.Iterator;

/**
 * A track list that decides, once per gesture, who owns the touch: the list itself or the attached
 * PofiTimeline. The decision holds until UP or CANCEL.
 */
public final class PofiTimelineTrackRecyclerView extends RecyclerView {
    private PofiTimeline attachPofiTimeline;
    private boolean attachTimelineEvent;
    private boolean skipTouchEvent;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. ACTION_MOVE measures its drift against these
     * with getRawX/getRawY.
     */
    private PointF startPosition;

    // Constructors
    public PofiTimelineTrackRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.recyclerViewStyle);
    }

    public PofiTimelineTrackRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startPosition = new PointF();
    }

    /**
     * Intercepts standard touch events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        int actionMasked = ev.getActionMasked();

        // 1. Everything except lifted fingers (UP or CANCEL)
        if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {

            // 2. Handle Active Interactions (Continuing processing)
            if (skipTouchEvent) {
                // If we determined earlier that this gesture should be ignored, bail out
                return super.dispatchTouchEvent(ev);
            }

            // With no timeline attached, an owned gesture falls through to the switch and the
            // fallback below.
            if (attachTimelineEvent) {
                // If currently controlling the timeline, bypass the list and send directly to timeline
                PofiTimeline timeline = this.attachPofiTimeline;
                if (timeline != null) {
                    Intrinsics.checkNotNull(timeline);
                    return timeline.onTouchEvent(ev);
                }
            }

            // 3. Handle New Gestures (Start of touch or multi-touch detection)
            switch (actionMasked) {
                // Once owned, later events take the branch above and never reach this switch
                // again.
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Second finger touched down, lock interaction to the Timeline
                    if (ev.getPointerCount() > 1 && this.attachPofiTimeline != null) {
                        setAttachTimelineEvent(true);
                        PofiTimeline timeline = this.attachPofiTimeline;
                        // Only reached with a timeline attached; otherwise the fallback below
                        // handles the event.
                        Intrinsics.checkNotNull(timeline);
                        return timeline.onTouchEvent(ev);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // If vertical scrolling detected, block timeline interaction and let RV handle it
                    if (Math.abs(ev.getRawY() - this.startPosition.y) > getTouchSlop()) {
                        // This stays latched until UP or CANCEL, so later moves in the same
                        // gesture are not re-evaluated.
                        this.skipTouchEvent = true;
                        return super.dispatchTouchEvent(ev);
                    }

                    // If horizontal scrolling detected
                    if (Math.abs(ev.getRawX() - this.startPosition.x) > getTouchSlop()
                            && this.attachPofiTimeline != null) {
                        // Check if a frame is currently pinned/selected in any track
                        boolean framePinned = false;
                        PofiTimeline timeline = this.attachPofiTimeline;
                        Intrinsics.checkNotNull(timeline);
                        for (TimelineTrackView track : timeline.getAttachTrackView()) {
                            for (Iterator children = ViewGroupKt.getChildren(track).iterator(); children.hasNext();) {
                                View child = (View) children.next();
                                if (child instanceof FrameMarkerView && ((FrameMarkerView) child).isPinned()) {
                                    framePinned = true;
                                    break; // stops itering children
                                }
                            }
                        }

                        // If a frame is pinned, prioritize RV scrolling (ignore timeline)
                        if (framePinned) {
                            this.skipTouchEvent = true;
                            return super.dispatchTouchEvent(ev);
                        }

                        // Otherwise, assume intent is to scroll the timeline
                        // (Both lock states end up attaching the gesture to the timeline)
                        PofiTimeline timeline2 = this.attachPofiTimeline;
                        Intrinsics.checkNotNull(timeline2);
                        TimelineTrackView activeTrack = timeline2.getCurrActiveTrack();
                        if (activeTrack != null) {
                            activeTrack.getCurrTrackFragment();
                        }

                        PofiTimeline timeline3 = this.attachPofiTimeline;
                        Intrinsics.checkNotNull(timeline3);
                        if (!timeline3.getLockZoom()) {
                            PofiTimeline timeline4 = this.attachPofiTimeline;
                            Intrinsics.checkNotNull(timeline4);
                            if (!timeline4.getLockScroll()) {
                                // Neither zoom nor scroll is locked: hand the gesture to the timeline
                                setAttachTimelineEvent(true);
                                PofiTimeline timeline5 = this.attachPofiTimeline;
                                Intrinsics.checkNotNull(timeline5);
                                return timeline5.onTouchEvent(ev);
                            }
                        }

                        // Even if locked, we consume the event so the RV doesn't scroll
                        setAttachTimelineEvent(true);
                        PofiTimeline timeline6 = this.attachPofiTimeline;
                        Intrinsics.checkNotNull(timeline6);
                        return timeline6.onTouchEvent(ev);
                    }
                    break;

                case MotionEvent.ACTION_DOWN:
                    // Reset start position
                    this.startPosition.set(ev.getRawX(), ev.getRawY());
                    break;
            }

            // 4. Default Fallback
            // If logic above didn't decide, feed the timeline (if there is one)
            // and let the RV handle the event as well.
            PofiTimeline defaultTimeline = this.attachPofiTimeline;
            if (defaultTimeline == null) {
                return super.dispatchTouchEvent(ev);
            }
            Intrinsics.checkNotNull(defaultTimeline);
            defaultTimeline.onTouchEvent(ev);
            return super.dispatchTouchEvent(ev);
        }

        // 5. Handle Gesture End (UP/CANCEL)
        if (this.attachTimelineEvent) {
            // If we were controlling the timeline, ensure it processes the finish event
            this.skipTouchEvent = false;
            setAttachTimelineEvent(false);
            PofiTimeline timeline = this.attachPofiTimeline;
            Intrinsics.checkNotNull(timeline);
            return timeline.onTouchEvent(ev);
        }

        // Both flags are cleared so the next ACTION_DOWN is judged afresh.
        this.skipTouchEvent = false;
        setAttachTimelineEvent(false);
        return super.dispatchTouchEvent(ev);
    }

    // Helpers & Accessors

    public final PofiTimeline getAttachPofiTimeline() {
        return this.attachPofiTimeline;
    }

    public final PointF getStartPosition() {
        return this.startPosition;
    }

    /**
     * This is the scaled slop in pixels, read from ViewConfiguration on each call.
     */
    public final int getTouchSlop() {
        return ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public final void setAttachPofiTimeline(PofiTimeline pofiTimeline) {
        this.attachPofiTimeline = pofiTimeline;
    }

    /**
     * This acts only on a real change. It turns off long-press on every attached track while the
     * timeline owns the gesture and turns it back on afterwards. With no timeline attached, only
     * the flag changes.
     */
    public final void setAttachTimelineEvent(boolean attachTimeLineEvent) {
        if (this.attachTimelineEvent != attachTimeLineEvent) {
            this.attachTimelineEvent = attachTimeLineEvent;
            PofiTimeline timeline = this.attachPofiTimeline;
            if (timeline != null) {
                Intrinsics.checkNotNull(timeline);
                Iterator<TimelineTrackView> iterator = timeline.getAttachTrackView().iterator();
                while (iterator.hasNext()) {
                    iterator.next().setLongPressingEnable(!this.attachTimelineEvent);
                }
            }
        }
    }

    public final void setSkipTouchEvent(boolean skipTouchEvent) {
        this.skipTouchEvent = skipTouchEvent;
    }

    public final void setStartPosition(PointF pointF) {
        Intrinsics.checkNotNullParameter(pointF, "<set-?>");
        this.startPosition = pointF;
    }
}
