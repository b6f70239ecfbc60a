package com.renlefen.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.FrameLayout

/**
 * Frame that measures the velocity of each touch passing through it to its children. On release,
 * lastMeasureVelocityX/Y hold the distance in px the touch would cover in 300 ms (the length of
 * the fling that TouchMoveConstrainLayout runs after a drag).
 */
class TouchVelocityLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var lastMeasureVelocityX = 0f
        private set
    var lastMeasureVelocityY = 0f
        private set

    private var velocityTracker: VelocityTracker? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            velocityTracker?.clear()
            lastMeasureVelocityX = 0f
            lastMeasureVelocityY = 0f
        }
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        val event = MotionEvent.obtain(ev)
        event.setLocation(ev.rawX, ev.rawY)
        tracker.addMovement(event)
        event.recycle()
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            tracker.computeCurrentVelocity(300)
            lastMeasureVelocityX = tracker.xVelocity
            lastMeasureVelocityY = tracker.yVelocity
        }
        return super.dispatchTouchEvent(ev)
    }

    /** A TouchMoveConstrainLayout keeps its place only as its move point, so it is laid out there. */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val child = getChildAt(i) as? TouchMoveConstrainLayout ?: continue
            if (child.visibility == GONE) continue
            val x = child.currentMovePointX - child.measuredWidth / 2
            val y = child.currentMovePointY - if (child.yAnchorOnCenter) child.measuredHeight / 2 else 0
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        velocityTracker?.recycle()
        velocityTracker = null
    }
}
