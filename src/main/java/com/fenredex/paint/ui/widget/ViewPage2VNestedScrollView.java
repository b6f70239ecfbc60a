/*
 * NestedScrollView that keeps a vertical drag for itself while it can still scroll that way and
 * hands the gesture to its parent once it is already at that end. Each gesture starts with the
 * parent told not to intercept. On the following moves, the direction travelled from the down
 * point decides whether this view keeps the gesture or releases it. Once it has kept a gesture it
 * stops checking until the next ACTION_DOWN resets the flag.
 */
package com.fenredex.paint.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import java.util.Objects;

public final class ViewPage2VNestedScrollView extends NestedScrollView {
    /**
     * Screen-relative Y of the last ACTION_DOWN; raw coordinates do not shift with this view's own
     * scrolling.
     */
    private float downRawY = -1;
    /**
     * True once this view has kept the current gesture; later moves then go to NestedScrollView
     * with no further checks.
     */
    private boolean consumingTouch;
    private float touchDeltaY;

    public ViewPage2VNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Objects.requireNonNull(context);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int eventAction = ev.getAction();
        if (eventAction == MotionEvent.ACTION_DOWN) {
            ViewParent parentView = getParent();
            if (parentView != null) {
                // Claimed on every down so the parent cannot take the gesture before onTouchEvent
                // has judged its direction.
                parentView.requestDisallowInterceptTouchEvent(true);
            }
            downRawY = ev.getRawY();
            consumingTouch = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int eventAction = ev.getAction();
        if (eventAction == MotionEvent.ACTION_MOVE) {
            if (!consumingTouch) {
                // Measured from the down point, not the previous move: 5 px down then 8 px up
                // reads as -3. A delta of exactly 0 decides nothing, and the next move checks
                // again.
                touchDeltaY = ev.getRawY() - downRawY;
                if (touchDeltaY > 0) {
                    //手指向下滑动
                    if (!canScrollVertically(-1)) {
                        // Already at the top, so the parent may intercept again; consumingTouch
                        // stays false, so later moves are checked again.
                        consumingTouch = false;
                        ViewParent parentView = getParent();
                        if (parentView != null) {
                            parentView.requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        consumingTouch = true;
                    }
                } else if (touchDeltaY < 0) {
                    //手指向上滑动
                    if (!canScrollVertically(1)) {
                        // Already at the bottom: the same hand-back to the parent.
                        consumingTouch = false;
                        ViewParent parentView = getParent();
                        if (parentView != null) {
                            parentView.requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        consumingTouch = true;
                    }
                }
            }
        }
        // NestedScrollView still handles every event, including moves made after the parent was
        // released.
        return super.onTouchEvent(ev);
    }

}
