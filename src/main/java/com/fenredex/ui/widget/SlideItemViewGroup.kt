/*
 * Implements a list row that slides sideways to reveal a menu. The first child is the content, and
 * the remaining children form a menu laid out beside it. Dragging changes the group's own scrollX,
 * clamped to the menu width. On release, fling speed or distance compared with snapThreshold picks
 * openItem or closeItem, which animate scrollX over 300 ms; with a delete listener set, dragging
 * past half the width plus 64 dp deletes instead. The companion's shared state allows only one row
 * to handle a touch sequence at a time (touchActive) and tracks the open row (openedItem), so
 * touching another row closes it. onInterceptTouchEvent takes events away from the children once a
 * drag passes touch slop, or when the content of an open row is tapped.
 */
package com.fenredex.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import app.view.dpToPxFloat

class SlideItemViewGroup : ViewGroup {
    /**
     * Pointer whose X velocity is read on release; it is captured at ACTION_DOWN.
     */
    private var activePointerId = 0
    /**
     * Stays true until a move step exceeds touch slop; a tap on an open row closes it only while
     * this is true.
     */
    private var autoClose = true
    private var closeAnimator: ValueAnimator? = null
    private var contentView: View? = null
    /**
     * Last raw touch position, updated after every move, so each move scrolls only by the step
     * since the previous event.
     */
    private val downPoint = PointF()
    private var hasScrollRange = false
    var level = 0

    /**
     * Height of the tallest visible child; it becomes the group's measured height, plus padding.
     */
    private var maxChildHeight = 0
    private var maxFlingVelocity = 0
    /**
     * Sum of the widths of all visible children after the first; it is both the scroll limit and
     * the open position.
     */
    private var menuWidth = 0
    /**
     * Set on release when total horizontal travel from startPoint exceeded touch slop; it makes
     * onInterceptTouchEvent consume ACTION_UP.
     */
    private var moved = false
    private var openAnimator: ValueAnimator? = null
    /**
     * Only changes when an open or close animation ends, not when it starts.
     */
    private var openState = false
    var onDeleteListener: (() -> Unit)? = null
    var onStartMoveListener: (() -> Unit)? = null
    /**
     * When true, the menu sits to the right of the content and opening means a positive scrollX.
     */
    private var rightSwipe = false
    /**
     * Reset on each ACTION_DOWN; while true, move handling and the release decision are skipped.
     */
    private var scrolling = false
    /**
     * 40% of menuWidth; for example, a 200 px menu gives 80, so releasing beyond 80 px of scroll
     * opens the row.
     */
    private var snapThreshold = 0
    /**
     * Raw position at ACTION_DOWN, kept for the whole gesture to measure total travel.
     */
    private val startPoint = PointF()
    var swipeEnable = true
    private var touchSlop = 0

    /**
     * Obtains the tracker lazily on the first event of a gesture.
     */
    private fun addVelocityMovement(motionEvent: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(motionEvent)
    }

    /**
     * Stops whichever animation is running, so two animators never drive scrollX at once.
     */
    private fun cancelAnimators() {
        if (closeAnimator != null && closeAnimator!!.isRunning) {
            closeAnimator!!.cancel()
        }
        if (openAnimator != null && openAnimator!!.isRunning) {
            openAnimator!!.cancel()
        }
    }

    /**
     * Measures again each visible MATCH_PARENT-height child with an exact height equal to this
     * view's measured height. Its width is pinned to its current measured width during the call,
     * so only the height changes, and the layout params are restored afterwards.
     */
    private fun remeasureMatchParentChildren(count: Int, widthMeasureSpec: Int) {
        val makeMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824)
        var index = 0
        while (index < count) {
            val childAt = getChildAt(index)
            childAt.translationX = 0.0f
            if (childAt.visibility != 8) {
                val marginLayoutParams = childAt.layoutParams as MarginLayoutParams
                if (marginLayoutParams.height == -1) {
                    val savedWidth = marginLayoutParams.width
                    marginLayoutParams.width = childAt.measuredWidth
                    measureChildWithMargins(childAt, widthMeasureSpec, 0, makeMeasureSpec, 0)
                    marginLayoutParams.width = savedWidth
                }
            }
            index++
        }
    }

    private fun recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.clear()
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    /**
     * Moves only the second child, the first menu item, when the row is dragged past the delete
     * point.
     */
    private fun setChildTranslationX(translationX: Float) {
        if (getChildAt(1) != null) {
            getChildAt(1).translationX = translationX
        }
    }

    /**
     * Runs before the children see the event, so the row can scroll and decide the outcome even
     * when a child ends up handling the touch.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        if (swipeEnable) {
            addVelocityMovement(motionEvent)
            val tracker = velocityTracker
            when (motionEvent.action) {
                0 -> {
                    moved = false
                    autoClose = true
                    scrolling = false
                    // Another row is already handling a touch, so this whole sequence is refused
                    // and its tracker released.
                    if (SlideItemViewGroup.Companion.touchActive) {
                        recycleVelocityTracker()
                        return false
                    }
                    SlideItemViewGroup.Companion.touchActive = true
                    // The index form calls PointF.set, which stores both raw x and raw y.
                    downPoint[motionEvent.rawX] = motionEvent.rawY
                    startPoint[motionEvent.rawX] = motionEvent.rawY
                    // Any open row is closed when a new touch starts elsewhere, and the parent is
                    // stopped from intercepting while a row is open.
                    val slideListView = SlideItemViewGroup.Companion.openedItem
                    if (slideListView != null) {
                        if (slideListView !== this) {
                            slideListView.closeItem()
                            scrolling = false
                        }
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    activePointerId = motionEvent.getPointerId(0)
                }
                // ACTION_UP or ACTION_CANCEL.
                1, 3 -> {
                    if (Math.abs(motionEvent.rawX - startPoint.x) > touchSlop.toFloat()) {
                        moved = true
                    }
                    if (!scrolling) {
                        tracker!!.computeCurrentVelocity(
                            1000,
                            maxFlingVelocity.toFloat()
                        )
                        val xVelocity = tracker.getXVelocity(activePointerId)
                        // Velocity is in px per second, and a negative value means leftwards. With
                        // rightSwipe, -1500 opens the row and +1500 closes it; speeds of 1000 or
                        // less fall through to the distance checks.
                        if (Math.abs(xVelocity) > 1000.0f) {
                            if (xVelocity < -1000.0f) {
                                if (rightSwipe) {
                                    openItem()
                                } else {
                                    closeItem()
                                }
                            } else if (rightSwipe) {
                                closeItem()
                            } else {
                                openItem()
                            }
                        } else if (onDeleteListener != null) {
                            // For example, with a width of 1080 px and 64 dp equal to 192 px,
                            // releasing with scrollX above 732 deletes the row.
                            val deleteThreshold = width / 2 + 64f.dpToPxFloat(context)

                            if (scrollX > deleteThreshold) {
                                onDeleteListener!!.invoke()
                            } else if (Math.abs(scrollX) > snapThreshold) {
                                openItem()
                            } else {
                                closeItem()
                            }
                        } else if (Math.abs(scrollX) > snapThreshold) {
                            openItem()
                        } else {
                            closeItem()
                        }
                    }
                    // Runs after every release decision, so the next ACTION_DOWN on any row is
                    // accepted.
                    recycleVelocityTracker()
                    SlideItemViewGroup.Companion.touchActive = false
                }
                // ACTION_MOVE.
                2 -> {
                    if (!scrolling) {
                        // Positive when the finger moved left since the last event; scrollBy then
                        // moves the content left.
                        val deltaX = downPoint.x - motionEvent.rawX

                        // A single step of more than 10 px, or a row already scrolled more than 10
                        // px, keeps the parent list from taking the gesture.
                        if (Math.abs(deltaX) > 10.0f || Math.abs(scrollX) > 10) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                        // deltaX is the step since the previous event, so this fires only on a
                        // step larger than touch slop, and it may fire more than once per gesture.
                        if (Math.abs(deltaX) > touchSlop.toFloat()) {
                            autoClose = false
                            onStartMoveListener?.invoke()
                        }
                        scrollBy(deltaX.toInt(), 0)
                        if (rightSwipe) {
                            if (scrollX < 0) {
                                scrollTo(0, 0)
                            }
                            if (onDeleteListener != null) {
                                // An open row with a delete listener is not clamped at menuWidth.
                                // Past half the width plus 32 dp, the first menu child is shifted
                                // by the excess: with width 1080 and 32 dp equal to 96 px, scrollX
                                // 700 shifts it by 64.
                                if (openState) {
                                    val width = this.width / 2

                                    var halfOffset = 64f.dpToPxFloat(context) / 2
                                    val translationThreshold = width + halfOffset
                                    if (scrollX > translationThreshold) {
                                        setChildTranslationX((scrollX - translationThreshold).toFloat())
                                    }
                                } else {

                                    setChildTranslationX(0f)
                                    if (scrollX > menuWidth) {
                                        scrollTo(menuWidth, 0)
                                    }
                                }
                            } else if (scrollX > menuWidth) {
                                scrollTo(menuWidth, 0)
                            }
                        } else {
                            // A menu on the left keeps scrollX between -menuWidth and 0.
                            if (scrollX < -menuWidth) {
                                scrollTo(-menuWidth, 0)
                            }
                            if (scrollX > 0) {
                                scrollTo(0, 0)
                            }
                        }
                        downPoint[motionEvent.rawX] = motionEvent.rawY
                    }
                    // The children still receive the move after the scroll has been adjusted.
                    return super.dispatchTouchEvent(motionEvent)
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * MarginLayoutParams is required because the measure code casts every child's params to it.
     */
    override fun generateLayoutParams(attributeSet: AttributeSet): LayoutParams {
        return MarginLayoutParams(getContext(), attributeSet)
    }

    /**
     * Clears openedItem and restores long clicks right away, while openState becomes false only
     * when the animation ends.
     */
    fun closeItem() {
        setChildTranslationX(0.0f)
        SlideItemViewGroup.Companion.openedItem = null
        if (contentView != null) {
            contentView!!.isLongClickable = true
        }
        cancelAnimators()
        // Starts from the current scrollX, so closing continues from wherever the drag left off.
        closeAnimator = ValueAnimator.ofInt(scrollX, 0)
        if (closeAnimator != null) {
            closeAnimator!!.addUpdateListener { valueAnimator: ValueAnimator? ->
                onCloseAnimationUpdate(
                    this,
                    valueAnimator!!
                )
            }
        }
        if (closeAnimator != null) {
            closeAnimator!!.interpolator = DecelerateInterpolator()
        }
        if (closeAnimator != null) {
            closeAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    openState = false
                }
            })
        }
        if (closeAnimator != null) {
            closeAnimator!!.setDuration(300)?.start()
        }
    }

    /**
     * Registers this row as the shared open item and animates scrollX to menuWidth, or to
     * -menuWidth for a left menu.
     */
    fun openItem() {
        setChildTranslationX(0.0f)
        SlideItemViewGroup.Companion.openedItem = this
        if (contentView != null) {
            // Long clicks are turned off while the menu is shown.
            contentView!!.isLongClickable = false
        }
        cancelAnimators()
        openAnimator =
            ValueAnimator.ofInt(scrollX, if (rightSwipe) menuWidth else -menuWidth)
        if (openAnimator != null) {
            openAnimator!!.addUpdateListener { valueAnimator: ValueAnimator? ->
                onOpenAnimationUpdate(
                    this,
                    valueAnimator!!
                )
            }
        }
        if (openAnimator != null) {
            openAnimator!!.interpolator = DecelerateInterpolator()
        }
        if (openAnimator != null) {
            openAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    openState = true
                }
            })
        }
        if (openAnimator != null) {
            openAnimator!!.setDuration(300)?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Closes the row and clears the shared reference, so openedItem does not point to a
        // detached view.
        if (SlideItemViewGroup.Companion.openedItem != null && this === SlideItemViewGroup.Companion.openedItem) {
            SlideItemViewGroup.Companion.openedItem!!.closeItem()
            SlideItemViewGroup.Companion.openedItem = null
        }
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        if (swipeEnable) {
            when (motionEvent.action) {
                1 -> {
                    if (rightSwipe) {
                        // On release over an open row, a tap on the part still showing content (x
                        // below width minus scrollX) is consumed so the content is not clicked.
                        // For example, with a width of 1080 and scrollX 300, taps left of 780 are
                        // consumed.
                        if (scrollX > touchSlop && motionEvent.x < width - scrollX) {
                            if (autoClose) {
                                closeItem()
                            }
                            return true
                        }
                    } else if (-scrollX > touchSlop && motionEvent.x > -scrollX) {
                        if (autoClose) {
                            closeItem()
                        }
                        return true
                    }
                    // A finished drag consumes the release, so children do not treat it as a
                    // click.
                    if (moved) {
                        return true
                    }
                }
                // Once total travel passes touch slop, the move is intercepted and the children
                // receive a cancel.
                2 -> if (Math.abs(motionEvent.rawX - startPoint.x) > touchSlop.toFloat()) {
                    return true
                }
            }
            if (scrolling) {
                return true
            }
        }
        return super.onInterceptTouchEvent(motionEvent)
    }

    /**
     * Places the content at the left padding. With rightSwipe, menu children are placed one after
     * another to its right, off screen until scrolled in; otherwise they are placed leftwards from
     * the left padding.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (!isInEditMode) {
            val childCount = childCount
            var paddingLeft = paddingLeft
            val paddingLeft2 = paddingLeft


            var right = paddingLeft
            for (index in 0 until childCount) {
                val childAt = getChildAt(index)
                if (childAt.visibility != 8) {
                    if (index == 0) {
                        childAt.layout(
                            paddingLeft2,
                            paddingTop,
                            paddingLeft2 + childAt.measuredWidth,
                            paddingTop + childAt.measuredHeight
                        )
                        paddingLeft += childAt.measuredWidth
                    } else if (rightSwipe) {
                        childAt.layout(
                            paddingLeft,
                            paddingTop,
                            paddingLeft + childAt.measuredWidth,
                            paddingTop + childAt.measuredHeight
                        )
                        paddingLeft += childAt.measuredWidth
                    } else {
                        childAt.layout(
                            right - childAt.measuredWidth,
                            paddingTop,
                            right,
                            paddingTop + childAt.measuredHeight
                        )
                        right -= childAt.measuredWidth
                    }
                }
            }
        }
    }

    /**
     * Only the content child's width counts toward the measured width, so the menu stays outside
     * the visible bounds.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!isInEditMode) {
            var contentWidth: Int
            var hasMatchParentChild: Boolean
            isClickable = true
            menuWidth = 0
            maxChildHeight = 0

            val childCount = childCount
            val mode: Int = MeasureSpec.getMode(heightMeasureSpec)

            contentWidth = 0
            hasMatchParentChild = false
            var index = 0
            while (index < childCount) {
                val childAt = getChildAt(index)
                childAt.isClickable = true
                if (childAt.visibility != 8) {
                    measureChild(childAt, widthMeasureSpec, heightMeasureSpec)
                    val marginLayoutParams = childAt.layoutParams as MarginLayoutParams
                    maxChildHeight = Math.max(
                        maxChildHeight,
                        childAt.measuredHeight
                    )
                    // Children matching the parent height are measured again once the height is known
                    if (mode != 1073741824 && marginLayoutParams.height == -1) {
                        hasMatchParentChild = true
                    }
                    // Index 0 is always the content; every later visible child adds to the menu
                    // width.
                    if (index > 0) {
                        menuWidth += childAt.measuredWidth
                    } else {
                        contentView = childAt
                        contentWidth = childAt.measuredWidth
                    }
                }
                index++
            }
            setMeasuredDimension(
                paddingLeft + paddingRight + contentWidth,
                paddingTop + paddingBottom + maxChildHeight
            )
            // Integer arithmetic: a 250 px menu gives 100.
            snapThreshold = (menuWidth * 4) / 10
            if (hasMatchParentChild) {
                remeasureMatchParentChildren(childCount, widthMeasureSpec)
            }
        }
    }

    /**
     * A row slid beyond touch slop refuses long clicks, so dragging does not also trigger one.
     */
    override fun performLongClick(): Boolean {
        return if (Math.abs(scrollX) > touchSlop) {
            false
        } else super.performLongClick()
    }

    /**
     * State shared by every instance in the process.
     */
    companion object {
        fun getOpenedItem(): SlideItemViewGroup? {
            return openedItem
        }

        // Only one item handles a touch sequence at a time
        private var touchActive = false
        private var openedItem: SlideItemViewGroup? = null

    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    private fun onOpenAnimationUpdate(
        slideListView: SlideItemViewGroup,
        valueAnimator: ValueAnimator
    ) {
        slideListView.scrollTo((valueAnimator.animatedValue as Int), 0)
    }

    private fun onCloseAnimationUpdate(
        slideListView: SlideItemViewGroup,
        valueAnimator: ValueAnimator
    ) {
        slideListView.scrollTo((valueAnimator.animatedValue as Int), 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initConfig(context, attributeSet, defStyleAttr)
    }

    /**
     * Skipped in the layout editor. rightSwipe is fixed to true here, and nothing in this class
     * changes it later.
     */
    private fun initConfig(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) {
        if (!isInEditMode) {
            val configuration = ViewConfiguration.get(context)
            touchSlop = configuration.scaledTouchSlop
            maxFlingVelocity = configuration.scaledMaximumFlingVelocity
            swipeEnable = true
            hasScrollRange = true
            rightSwipe = true
        }
    }

    /**
     * Obtained on the first dispatched event. It is recycled on release, or when a new sequence is
     * refused.
     */
    private var velocityTracker: VelocityTracker? = null
}
