/*
 * Lets a scrollable first child live inside a ViewPager2 without the pager stealing its drags. On
 * a down event it records the touch point and blocks interception by its ancestors. On a move
 * beyond the touch slop it hands the gesture back to the pager when the pager is vertical or the
 * drag is mostly vertical. For a mostly horizontal drag in a horizontal pager, it hands the
 * gesture back only when the child cannot scroll any further that way. The pager is found by
 * walking up the parents on each move.
 */
package com.fenredex.paint.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;

public final class NestedScrollHost extends FrameLayout {
    private int downX;
    private int downY;
    private boolean nestedScrollBlockParent;
    private int touchSlop;

    public NestedScrollHost(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Orientation 0 checks horizontal scrolling and 1 checks vertical scrolling, and any other
     * value throws. The direction is the negated sign of delta, so a rightward drag (delta 1) asks
     * whether the child can scroll toward its start (−1). Without a child the answer is false.
     */
    private final boolean canScrollInDirection(int orientation, float delta) {
        int direction = -((int) Math.signum(delta));
        if (orientation != 0) {
            if (orientation != 1) {
                throw new IllegalArgumentException();
            }
            View child = getChild();
            if (child != null) {
                return child.canScrollVertically(direction);
            }
        } else {
            View child = getChild();
            if (child != null) {
                return child.canScrollHorizontally(direction);
            }
        }
        return false;
    }

    private final View getChild() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }

    /**
     * Climbs the ancestors until it finds a ViewPager2 or a parent that is not a View, and returns
     * null when no pager is found.
     */
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();
        View view = parent instanceof View ? (View) parent : null;
        while (true) {
            if (view == null || (view instanceof ViewPager2)) {
                break;
            }
            ViewParent nextParent = view.getParent();
            view = nextParent instanceof View ? (View) nextParent : null;
        }
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; all other actions pass through unchanged.
        if (action != 0) {
            if (action == 2 && getParentViewPager() != null) {
                int x = (int) (motionEvent.getX() + 0.5f);
                int y = (int) (motionEvent.getY() + 0.5f);
                int dx = x - this.downX;
                int dy = y - this.downY;
                if (Math.abs(dx) > this.touchSlop || Math.abs(dy) > this.touchSlop) {
                    ViewPager2 parentViewPager = getParentViewPager();
                    if (parentViewPager.getOrientation() == 0 && Math.abs(dx) > Math.abs(dy)) {
                        if (dx > 0 && !canScrollInDirection(0, 1.0f)) {
                            // A requestDisallowInterceptTouchEvent(false) on the direct parent
                            // travels up to the pager, which may then intercept and turn the page.
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (dx < 0 && !canScrollInDirection(0, -1.0f)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        } else {
            this.downX = (int) (motionEvent.getX() + 0.5f);
            this.downY = (int) (motionEvent.getY() + 0.5f);
            // Blocking interception at the down event keeps the pager from taking the gesture
            // before the move checks above have run.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final boolean getNestedScrollBlockParent() {
        return this.nestedScrollBlockParent;
    }

    public NestedScrollHost(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Attribute index 0 of the styleable supplies the flag, defaulting to false, and the array
        // is recycled straight after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.nestedScrollHostAttrs, defStyleAttr, 0);
        this.nestedScrollBlockParent = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public final void setNestedScrollBlockParent(boolean block) {
        this.nestedScrollBlockParent = block;
    }
}
