/*
 * Turns a mostly horizontal drag that begins on a RecyclerView item into range-selection
 * callbacks. onInterceptTouchEvent records the down point and the item under it. It takes over the
 * gesture once the horizontal move passes the touch slop and is larger than the vertical one. From
 * then on, onTouchEvent maps each move to an adapter position, and slideTo reports what the range
 * around startPosition gains or loses, using lastPosition as the range's current end. positionAt
 * searches the descendants for the first RecyclerView and converts touch coordinates into its
 * space.
 */
package com.fenredex.paint.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-select over the RecyclerView inside it. While sliding is enabled, a sideways drag that
 * starts on an item selects by range: onPosition(start) for the item under the finger, then
 * onSliding(from, to) for each run of positions the range start..current gains or loses (each
 * call flips those items), and onEnd when the finger is lifted.
 */
public class SlidingCheckLayout extends FrameLayout {

    public interface SlidingPositionListener {
        void onSliding(int start, int end);

        void onPosition(int position);

        void onEnd();
    }

    /**
     * Pixel distance a finger may move before it counts as a drag; scaled for the screen density.
     */
    private final int touchSlop;
    private SlidingPositionListener listener;
    private boolean slidingEnable;
    private boolean sliding;
    private float downX;
    private float downY;
    /**
     * NO_POSITION when the gesture did not start on an item, which blocks sliding for that
     * gesture.
     */
    private int startPosition = RecyclerView.NO_POSITION;
    private int lastPosition = RecyclerView.NO_POSITION;

    public SlidingCheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlidingPositionListener(SlidingPositionListener listener) {
        this.listener = listener;
    }

    public void setSlidingEnable(boolean enable) {
        slidingEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Cleared on each down so a gesture interrupted earlier cannot leave sliding on.
                sliding = false;
                startPosition = positionAt(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Claims only drags that are mostly horizontal, so vertical drags still scroll the
                // list. For example, with slop 8, dx 20 and dy 5 start sliding, while dx 20 and dy
                // 30 do not.
                if (startPosition != RecyclerView.NO_POSITION && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    sliding = true;
                    // The range starts as just the start item, which onPosition has the listener
                    // flip.
                    lastPosition = startPosition;
                    if (listener != null) {
                        listener.onPosition(startPosition);
                    }
                    // Returning true takes the rest of the gesture: children get a cancel, and
                    // later events go to onTouchEvent.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Outside a slide, the plain FrameLayout touch handling applies.
        if (!sliding) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = positionAt(ev.getX(), ev.getY());
                // Moves over a gap between items or within the same item change nothing. Without a
                // listener, lastPosition is not advanced either.
                if (position != RecyclerView.NO_POSITION && position != lastPosition && listener != null) {
                    slideTo(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                if (listener != null) {
                    listener.onEnd();
                }
                break;
        }
        // Every event of a slide is consumed, so nothing is left for views underneath.
        return true;
    }

    /** Flips the positions between the last end of the range and the new one, on start's side. */
    private void slideTo(int position) {
        int from = lastPosition;
        // A negative product means the new position is on the other side of start from the old
        // end. The range first shrinks back to start, then grows on the new side. For example,
        // start 5, last 3, new 8: slideTo(5) reports (3,4), and then (6,8) is reported.
        if ((from - startPosition) * (position - startPosition) < 0) {
            slideTo(startPosition);
            from = startPosition;
        }
        // Growing: from was flipped already, so the run begins one step past it. For example,
        // start 2, last 4, new 7 reports (5,7).
        if (Math.abs(position - startPosition) > Math.abs(from - startPosition)) {
            int step = position > from ? 1 : -1;
            listener.onSliding(Math.min(from + step, position), Math.max(from + step, position));
        } else if (position != from) {
            int step = position > from ? -1 : 1;
            listener.onSliding(Math.min(from, position + step), Math.max(from, position + step));
        }
        lastPosition = position;
    }

    private int positionAt(float x, float y) {
        RecyclerView recyclerView = findRecyclerView(this);
        if (recyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        int[] location = new int[2];
        int[] own = new int[2];
        recyclerView.getLocationInWindow(location);
        getLocationInWindow(own);
        // Moves the point from this layout's coordinates into the RecyclerView's by the difference
        // of their window positions, as findChildViewUnder expects.
        View child = recyclerView.findChildViewUnder(x + own[0] - location[0], y + own[1] - location[1]);
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    /**
     * Depth-first search in child order, so the first RecyclerView found wins. It runs on every
     * call of positionAt.
     */
    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
