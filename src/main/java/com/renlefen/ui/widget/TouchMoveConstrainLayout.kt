/*
 * Lets a ConstraintLayout be dragged around inside its parent, tracking its position as a point
 * that moveTo clamps to margins from the parent's edges. A gesture flows through the touch
 * overrides: crossing the touch slop starts a drag that follows the finger. Releasing runs a 300
 * ms fling driven by the parent's measured velocity, then tries a snap. When adsorptionSize is
 * set, reaching the left or right limit animates the height down to that size. Moving back toward
 * the middle, or tapping, animates it back to initSize. Flags such as moving, animating,
 * adsorbing, adsorptionAnimating and touchBlocked gate which handler acts on each event.
 */
package com.renlefen.ui.widget

import app.view.dpToPxInt
import app.view.maxInt
import app.view.minInt
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.core.os.HandlerCompat
import com.renlefen.tools.common.R
import kotlin.math.abs
import kotlin.math.roundToInt

class TouchMoveConstrainLayout : androidx.constraintlayout.widget.ConstraintLayout {

    companion object {}

    /**
     * Gives onPositionChanged an empty body, so a subclass only has to implement
     * onPositionSettled.
     */
    abstract class OnMoveListenerAdapter : OnMoveListener {

        /**
         *
         *
         * @param x 当前中心X范围  minMoveX...父容器-最大放置area
         * @param y 当前中心Y范围  minMoveY...父容器-最大放置area
         */
        override fun onPositionChanged(x: Int, y: Int, touch: Boolean) {
        }
    }

    /**
     * Becomes true once a gesture passes the touch slop and stays true until release; changed only
     * through setMoving.
     */
    private var moving = false
    /**
     * Scaled touch slop in pixels, read once in setupTouchAndAnimator.
     */
    private var touchSlop = 0
    /**
     * Point at DOWN; each drag frame adds the raw finger displacement to it. onSizeChanged may
     * shift startMoveY during a gesture.
     */
    private var startMoveY = 0
    private var startMoveX = 0
    /**
     * Raw displacement from the last reference point; moveTo reads the sign of dragDeltaX to
     * decide which edge a drag is pushing toward.
     */
    private var dragDeltaY = 0f
    private var dragDeltaX = 0f
    /**
     * Shared fling animator. The constructor touches it through setupTouchAndAnimator, and each
     * release replaces all its listeners.
     */
    private val valueAnimator: ValueAnimator by lazy { createValueAnimator() }
    /**
     * While true, onInterceptTouchEvent does no drag handling; finishing a snap or a restore
     * clears it.
     */
    private var adsorbing = false
    private var initMoveX = 0
    private var initMoveY = 0
    /**
     * -1 means unset. When set, the first onMeasure turns the fraction into initMoveX/initMoveY
     * from the parent size.
     */
    private var initMoveXFraction = -1f
    private var initMoveYFraction = -1f
    /**
     * Set during a fling and before an edge snap in moveTo; blocks onTouchEvent handling until the
     * fling ends or the next DOWN reaches onInterceptTouchEvent.
     */
    private var animating = false
    private var downRawX = 0f
    private var downRawY = 0f
    private var clickListener: OnClickListener? = null
    /**
     * Ensures the fraction-to-pixel conversion and the reset in onMeasure happen only once.
     */
    private var initialized = false
    /**
     * Set on a DOWN that lands outside the allowed rects or inside a skipped one, so the rest of
     * that gesture goes to the children untouched.
     */
    private var touchBlocked = false
    /**
     * Horizontal centre of the view in parent pixels, always within the range moveTo clamps to.
     */
    var currentMovePointX = 0
        private set
    /**
     * Vertical centre when yAnchorOnCenter is true, otherwise the top edge.
     */
    var currentMovePointY = 0
        private set
    /**
     * The four min/max values are pixel margins from the parent's left/top and right/bottom edges
     * that the view may not cross.
     */
    var minMoveX = 0
    var minMoveY = 0
    var maxMoveX = 0
    var maxMoveY = 0
    var isAdsorption = false
    var adsorptionAnimating = false
    /**
     * Null disables snapping entirely; only its height is used, as the snapped height.
     */
    var adsorptionSize: android.util.Size? = null
    var enableDragMove = true
    /**
     * Receives the snap progress and Gravity.START or Gravity.END while snapping, and 1 - fraction
     * with null gravity while restoring.
     */
    var adsorptionFractionFunction: ((Float, Int?) -> Unit)? = null
    /**
     * Rects in this view's local coordinates (MotionEvent x/y) where no drag may start; ignored
     * while snapped.
     */
    var skipTouchMoveRect = ArrayList<RectF>()
    /**
     * When non-empty, a drag may start only inside one of these rects.
     */
    var onlyTouchMoveRect = ArrayList<RectF>()
    var yAnchorOnCenter = true // 初始anchor在viewY中心点位置还是上位置
    var userTouching = false
    var listener: OnMoveListener? = null
    /**
     * Measured size read in a message posted from the constructor; snapping animates height from
     * initSize.height.
     */
    var initSize = android.util.Size(0, 0)
        private set

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    /**
     * Reads the init, fraction and margin attributes. Dimension defaults are 0 and fraction
     * defaults are -1f, which means unset.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupTouchAndAnimator(context, attrs)

        val a = context.obtainStyledAttributes(attrs, R.styleable.TouchMoveConstrainLayout, defStyleAttr, 0)
        initMoveX = a.getDimensionPixelSize(R.styleable.TouchMoveConstrainLayout_initMoveX, 0)
        initMoveY = a.getDimensionPixelSize(R.styleable.TouchMoveConstrainLayout_initMoveY, 0)
        initMoveXFraction = a.getFloat(R.styleable.TouchMoveConstrainLayout_initMoveXFraction, -1f)
        initMoveYFraction = a.getFloat(R.styleable.TouchMoveConstrainLayout_initMoveYFraction, -1f)
        minMoveX = a.getDimensionPixelSize(R.styleable.TouchMoveConstrainLayout_minMoveX, 0)
        maxMoveX = a.getDimensionPixelSize(R.styleable.TouchMoveConstrainLayout_maxMoveX, 0)
        minMoveY = a.getDimensionPixelSize(R.styleable.TouchMoveConstrainLayout_minMoveY, 0)
        maxMoveY = a.getDimensionPixelSize(R.styleable.TouchMoveConstrainLayout_maxMoveY, 0)

        a.recycle()
        // Posted so the size is read from a later message, after measuring has had a chance to
        // run.
        TouchMoveConstrainLayout@ this.post {
            this.initSize = android.util.Size(this.measuredWidth, this.measuredHeight)
        }
        // Posted after initSize, as moveTo may start a snap from it.
        resetPosition()
    }

    /**
     * attrs is not read here. The end listener added below is dropped by removeAllListeners on the
     * first release in onTouchEvent.
     */
    private fun setupTouchAndAnimator(context: Context, attrs: AttributeSet?) {
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        valueAnimator.duration = 300L
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                listener?.onPositionSettled(currentMovePointX, currentMovePointY)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Reports the current point as settled without moving the view.
     */
    fun notifyPosition() {
        listener?.onPositionSettled(currentMovePointX, currentMovePointY)
    }

    /**
     * touchBlocked is cleared here as well, because onInterceptTouchEvent may not see the final UP
     * or CANCEL.
     * A DOWN clears it too: a gesture that no view here took sends this view no UP.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN || ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            touchBlocked = false
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only steals the gesture once a real drag starts, so children still receive taps.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // A new DOWN clears animating so drag handling can resume.
            animating = false
        }
        // While snapping, flinging or disabled, events pass to the children unchanged.
        if (!adsorbing && !animating && enableDragMove) {
            if (touchBlocked) {
                if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                    touchBlocked = false
                }
                return super.onInterceptTouchEvent(ev)
            }
            // Outside every allowed rect: never intercept, and on DOWN block the rest of the
            // gesture.
            if (onlyTouchMoveRect.isNotEmpty()) {
                onlyTouchMoveRect.firstOrNull { it.contains(ev.x, ev.y) } ?: run {
                    if (ev.action == MotionEvent.ACTION_DOWN) {
                        touchBlocked = true
                    }
                    return false
                }
            }
            // Skipped rects are honoured only while not snapped, so a snapped view can be dragged
            // from anywhere.
            if (!isAdsorption && skipTouchMoveRect.isNotEmpty()) {
                skipTouchMoveRect.firstOrNull { it.contains(ev.x, ev.y) }
                ?.let {
                    if (ev.action == MotionEvent.ACTION_DOWN) {
                        touchBlocked = true
                    }
                    return false
                }
            }

            when (ev.action) {
                // DOWN is recorded but not intercepted, leaving the children free to handle it.
                MotionEvent.ACTION_DOWN -> {
                    downRawX = ev.rawX
                    downRawY = ev.rawY
                    startMoveX = currentMovePointX
                    startMoveY = currentMovePointY
                    userTouching = true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (moving) {
                        dragDeltaX = (ev.rawX - downRawX)
                        dragDeltaY = (ev.rawY - downRawY)
                        moveTo(
                            startMoveX + dragDeltaX.toInt(),
                            startMoveY + dragDeltaY.toInt(),
                            touch = true,
                        )
                        return super.onInterceptTouchEvent(ev)
                    }
                    // The reference point is reset when the slop is crossed, so the view does not
                    // jump by the slop distance. With a slop of 16 px and a 20 px finger move, the
                    // view stays put at that moment and then follows the finger. Returning true
                    // takes the gesture away from the children.
                    if (abs(downRawX - ev.rawX) >= touchSlop || abs(ev.rawY - downRawY) >= touchSlop) {
                        downRawX = ev.rawX
                        downRawY = ev.rawY
                        setMoving(true)
                        return true
                    }
                }
                // A release without a drag counts as a tap and restores a snapped view to its full
                // size.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    userTouching = false
                    dragDeltaX = (ev.rawX - downRawX)
                    dragDeltaY = (ev.rawY - downRawY)
                    if (moving) {
                        setMoving(false)
                        return true
                    } else {
                        restoreInitSize()
                    }
                }
                else -> {

                }
            }
            return super.onInterceptTouchEvent(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Receives events after onInterceptTouchEvent returned true, or when no child consumed DOWN.
     * Unlike the intercept path, it does not check adsorbing.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!animating && !touchBlocked && enableDragMove) {
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    if (moving) {
                        dragDeltaX = (ev.rawX - downRawX)
                        dragDeltaY = (ev.rawY - downRawY)
                        moveTo(
                            startMoveX + dragDeltaX.toInt(),
                            startMoveY + dragDeltaY.toInt(),
                            touch = true,
                        )
                        return true
                    }
                    if (abs(ev.rawX - downRawX) >= touchSlop || abs(ev.rawY - downRawY) >= touchSlop) {
                        downRawX = ev.rawX
                        downRawY = ev.rawY
                        setMoving(true)
                        return true
                    }
                    return false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (moving) {
                        // Only animatedFraction is read, not the animated value. The view travels
                        // the parent's last measured velocity, in pixels, over 300 ms. Example:
                        // releaseX 200 and lastMeasureVelocityX 150 gives 275 at fraction 0.5 and
                        // 350 at the end, before moveTo clamps it.
                        valueAnimator.setIntValues(0, 100)
                        // Removes the previous release's listeners so they do not pile up.
                        valueAnimator.removeAllUpdateListeners()
                        valueAnimator.removeAllListeners()
                        // Captured once, so each frame offsets from the release point instead of
                        // accumulating.
                        val releaseX = currentMovePointX
                        val releaseY = currentMovePointY
                        // 松手后按父容器测得的速度继续滑动
                        valueAnimator.addUpdateListener {
                            if (!adsorptionAnimating && !isAdsorption) {
                                // The parent must be a TouchVelocityLayout; the cast throws
                                // otherwise.
                                moveTo(
                                    (releaseX + (parent as TouchVelocityLayout).lastMeasureVelocityX * it.animatedFraction).roundToInt(),
                                    (releaseY + (parent as TouchVelocityLayout).lastMeasureVelocityY * it.animatedFraction).roundToInt(),
                                )
                            }
                        }
                        valueAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                animating = true
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                if (!adsorptionAnimating && !isAdsorption) {
                                    // Tries to snap immediately once the fling ends, unless
                                    // already snapped or snapping.
                                    scheduleAdsorb(0L)
                                }
                                listener?.onPositionSettled(currentMovePointX, currentMovePointY)
                                animating = false
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        valueAnimator.start()
                    } else {
                        restoreInitSize()
                        // Only UP clicks; CANCEL just restores the size.
                        if (ev.action == MotionEvent.ACTION_UP) performClick()
                    }
                    userTouching = false
                    setMoving(false)
                    return true
                }
                else -> {
                    // Consuming DOWN here makes the rest of the gesture arrive at this handler.
                    return true
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * With a centre anchor, the drag origin moves by half the height change; currentMovePointY is
     * not touched. Example: height growing from 40 to 100 adds 30 to startMoveY.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (adsorptionSize == null && yAnchorOnCenter) {
            startMoveY += (h - oldh) / 2
        }
    }

    /**
     * Fractions are resolved against the parent size measured before this child. A centre anchor
     * scales the full parent height. A top anchor scales the parent height minus this view's, so
     * 0.5 with a 2000 px parent and a 200 px view gives 900.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (!initialized) {
            (parent as? View)?.let {
                if (initMoveXFraction != -1f) {
                    initMoveX = (it.measuredWidth * initMoveXFraction).toInt()
                }
                if (initMoveYFraction != -1f) {
                    initMoveY = ((if (yAnchorOnCenter) it.measuredHeight.toFloat() else (it.measuredHeight - measuredHeight).toFloat()) * initMoveYFraction).toInt()
                }
            }
            initialized = true
            resetPosition()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        super.setOnClickListener(l)
    }

    private fun createValueAnimator(): ValueAnimator {
        return ValueAnimator()
    }

    /**
     * Snaps only when isWithinBounds reports the view at a horizontal limit. A snap started
     * through moveTo requires a non-null adsorptionSize, while a direct call has no such check and
     * the !! throws. Any delayed snap posted with token this is removed first. A positive delay
     * posts the start with that same token, so setMoving(true) or a later call can cancel it.
     * isAdsorption becomes true only when the 150 ms height animation ends.
     */
    fun adsorb(delay: Long) {
        if (adsorptionAnimating) return
        if (isAdsorption) return
        if (isWithinBounds()) {
            this.handler.removeMessages(0, this)
            val valueAnimator = ValueAnimator.ofInt(
                initSize.height, adsorptionSize!!.height
            )
            valueAnimator.addUpdateListener { animation ->
                adsorptionFractionFunction?.invoke(
                    animation.animatedFraction,
                    if (currentMovePointX - measuredWidth / 2 == minMoveX) Gravity.START else Gravity.END
                )
                val lp = layoutParams
                lp.height = animation.animatedValue as Int
                layoutParams = lp
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    adsorptionAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    adsorbing = false
                    isAdsorption = true
                    adsorptionAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            (valueAnimator as ValueAnimator).duration = 150L
            if (delay <= 0) {
                valueAnimator.start()
            } else {
                HandlerCompat.postDelayed(handler, { valueAnimator.start()}, this, delay)
            }
        } else {
            adsorbing = false
        }
    }

    /**
     * Without adsorptionSize nothing happens. If already snapped, the view restores and calls
     * itself again. That call reaches adsorb with the default 3000 ms delay, because
     * restoreInitSize has already cleared isAdsorption synchronously.
     */
    private fun scheduleAdsorb(delay: Long = 3000L) {
        adsorptionSize ?: run {
            adsorbing = false
            return
        }
        if (this.isAdsorption) {
            this.handler.removeMessages(0, this)
            restoreInitSize()
            scheduleAdsorb()
            adsorbing = false
            return
        }
        adsorb(delay)
    }

    /**
     * Position changes are applied in a posted moveTo, so the clamping uses measured sizes;
     * checkInScreen is passed on as checkAdsorb.
     */
    fun resetPosition(checkInScreen: Boolean = true) {
        currentMovePointY = initMoveY
        currentMovePointX = initMoveX
        this.post {
            moveTo(checkAdsorb = checkInScreen)
            notifyPosition()
        }
    }

    /**
     * Does nothing unless snapped. isAdsorption is cleared before the 150 ms animation starts, so
     * a check made during the animation already sees the view as unsnapped.
     */
    fun restoreInitSize() {
        adsorptionSize ?: return
        if (!isAdsorption) return
        isAdsorption = false
        val valueAnimator = ValueAnimator.ofInt(adsorptionSize!!.height, initSize.height)
        valueAnimator.addUpdateListener {
            adsorptionFractionFunction?.invoke(1 - it.animatedFraction, null)
            val lp = layoutParams
            lp.height = it.animatedValue as Int
            layoutParams = lp
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                adsorbing = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        (valueAnimator as ValueAnimator).duration = 150L
        valueAnimator.start()
    }

    fun setInitPosition(initMoveX: Int, initMoveY: Int) {
        this.initMoveX = initMoveX
        this.initMoveY = initMoveY
        resetPosition()
    }

    /**
     * Despite its name, this returns true only when the view touches the left or right limit.
     * Example: parent 1080, width 100, margins 0 gives true for a centre at or below 50 or at or
     * above 1030.
     */
    fun isWithinBounds(): Boolean {
        currentMovePointX - measuredWidth / 2 <= minMoveX || currentMovePointX >= parent.let { (it as View).measuredWidth } - measuredWidth / 2 - maxMoveX || return false
        return true
    }

    /**
     * Clamps the requested point into the margins and may start a snap or a restore. It does
     * nothing while a snap animates or when detached.
     */
    fun moveTo(
        x: Int = currentMovePointX,
        y: Int = currentMovePointY,
        checkAdsorb: Boolean = true,
        touch: Boolean = false,
    ) {
        if (adsorptionAnimating) return
        if (parent == null) return
        // maxInt is applied last, so if the range is inverted (the view is wider than the allowed
        // space) the left limit wins. Example: parent 1080, width 200, margins 16 gives a range of
        // 116..964, and x = 1000 becomes 964.
        currentMovePointX = maxInt(
            minInt(x,  (parent as View).measuredWidth - maxMoveX - measuredWidth / 2),
            minMoveX + measuredWidth / 2
        )

        currentMovePointY = maxInt(
            if (yAnchorOnCenter) minMoveY + measuredHeight / 2 else minMoveY,
            minInt(y,  (parent as View).measuredHeight - maxMoveY - if (yAnchorOnCenter) measuredHeight / 2 else measuredHeight)
        )
        // 检查吸附
        if (adsorptionSize != null && checkAdsorb) {
            // The edge tests use the unclamped x. While touching, the finger must push 10 dp past
            // a limit while moving toward it. A fling or reset snaps as soon as the limit is
            // reached.
            val threshold = if (userTouching) dpToPxInt(10f, context) else 0
            when {
                x <= minMoveX + measuredWidth / 2 - threshold -> {
                    if (userTouching) {
                        if (dragDeltaX < 0) {
                            animating = true
                            adsorb(0L)
                        }
                    } else {
                        animating = true
                        adsorb(0L)
                    }
                }
                x >= (parent as View).measuredWidth - maxMoveX - measuredWidth / 2 + threshold -> {
                    if (userTouching) {
                        if (dragDeltaX > 0) {
                            animating = true
                            adsorb(0L)
                        }
                    } else {
                        animating = true
                        adsorb(0L)
                    }
                }
                else -> {
                    // A restore happens only more than 30 dp inside both limits. Between 0 and 30
                    // dp the size is left as it is.
                    if ((x >= minMoveX + measuredWidth / 2 + dpToPxInt(30f, context))
                        && x < (parent as View).measuredWidth - maxMoveX - measuredWidth / 2 - dpToPxInt(30f, context)) {
                        // 中间区域范围
                        restoreInitSize()
                    }
                }
            }
        }
        // The view sets no offset itself here; it only requests a layout of the parent.
        parent.requestLayout()
        // Listeners receive the requested x and y, not the clamped point.
        listener?.onPositionChanged(x, y, touch)
    }

    fun setMoving(isMoving: Boolean) {
        // Starting a drag also cancels a snap this view has posted with a delay.
        if (moving != isMoving) {
            moving = isMoving
            if (isMoving) {
                this.handler.removeMessages(0, this)
            }
        }
    }

    /**
     * onPositionSettled fires when a fling ends, after each resetPosition, and from
     * notifyPosition. onPositionChanged fires on every moveTo that does not return early.
     */
    interface OnMoveListener {

        /**
         * 位置稳定后调用
         *
         * @param x 当前中心X范围  minMoveX...父容器-最大放置area
         * @param y 当前中心Y范围  minMoveY...父容器-最大放置area
         */
        fun onPositionSettled(x: Int, y: Int)

        /**
         * 过程性触发
         *
         * @param x 当前中心X范围  minMoveX...父容器-最大放置area
         * @param y 当前中心Y范围  minMoveY...父容器-最大放置area
         */
        fun onPositionChanged(x: Int, y: Int, touch: Boolean)
    }
}
