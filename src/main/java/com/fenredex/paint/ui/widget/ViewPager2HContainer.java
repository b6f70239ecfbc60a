/*
 * FrameLayout that claims each touch gesture from its parent at ACTION_DOWN and gives it back only
 * if the finger first travels mostly vertically. Movement is measured from the down point, and
 * nothing is decided until either axis passes the system touch slop. Once a mostly horizontal move
 * is seen, the blocked flag keeps the claim for the rest of the gesture; ACTION_UP and
 * ACTION_CANCEL clear it for the next one.
 */
package com.fenredex.paint.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class ViewPager2HContainer extends FrameLayout {

    /**
     * Scaled touch slop in pixels, read once at construction.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once a move is at least as horizontal as vertical; from then on, vertical moves no
     * longer release the parent.
     */
    private boolean blocked;

    public ViewPager2HContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Objects.requireNonNull(context);
        initTouchSlop(context, attrs);
    }

    private void initTouchSlop(Context context, AttributeSet attrs) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int eventAction = ev.getAction();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                ViewParent parentView = getParent();
                parentView.requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // With a slop of 8: dx 5, dy 6 decides nothing; dx 4, dy 20 releases the parent;
                // dx 30, dy 10 sets blocked.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    // Mostly vertical drag: let the parent intercept again.
                    if (Math.abs(dx) < Math.abs(dy) && !blocked) {
                        ViewParent parentView = getParent();
                        parentView.requestDisallowInterceptTouchEvent(false);
                    } else if (Math.abs(dx) >= Math.abs(dy)) {
                        // Ties count as horizontal: dx 12, dy 12 blocks.
                        blocked = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                blocked = false;
                break;
        }
        // Events always continue to FrameLayout; this method only steers whether the parent may
        // intercept.
        return super.dispatchTouchEvent(ev);
    }
}
