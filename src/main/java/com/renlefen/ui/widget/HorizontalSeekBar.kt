/*
 * Draws a horizontal bar with a rounded background, a filled progress part, an optional sliding
 * indicator and an optional fixed lock marker, and lets the user change the value by dragging or
 * tapping. The public progress lives in [minProgress, maxProgress], while drawing and touch work
 * on drawProgress, an offset from minProgress clamped to [0, drawMaxProgress]. The two setters
 * keep these values in step and notify listeners and the value callback. Touch handling writes
 * drawProgress, which flows back through progress to the listeners, and onDraw turns
 * drawProgress/drawMaxProgress into pixel positions. onMeasure must run before drawing, because it
 * sets the rectangle that is both the background and the clip.
 */
package com.renlefen.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import app.view.dpToPxFloat
import app.view.halfFloat
import app.view.maxInt
import app.view.vibrateTap
import com.renlefen.tools.common.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 水平拖动条视图。
 *
 * 当前组件支持以下能力：
 * 1. 自定义背景、进度条颜色、圆角和指示器；
 * 2. 点击锁定指示器附近时以动画移动到该位置；
 * 3. 通过事件监听在拖动开始/结束/进度变更时执行业务逻辑。
 */
open class HorizontalSeekBar : View {
    /**
     * 滑动相关事件监听器。
     */
    interface OnSeekListener {
        /**
         * Receives the unrounded absolute progress each time the progress setter finishes,
         * including every animation frame after a tap on the lock marker.
         */
        fun onProgressChanged(value: Float)
        /**
         * 进度条已经停止。
         */
        fun onTrackingStopped()

        /**
         * 进度条已经开始拖动。
         */
        fun onTrackingStarted()

    }

    /**
     * 背景颜色
     */
    var bgColor: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /** 进度值变化回调 */
    var onSeekbarValueChangeCallback: ((Float) -> Unit)? = null

    /**
     * 当前进度
     */
    var progress = 0F
        set(value) {
            // Setting drawProgress below re-enters this setter once with the clamped value. The
            // chain then stops because the re-entered call finds drawProgress already equal, and
            // only that call notifies listeners.
            field = value
            if (drawProgress != value - minProgress) {
                drawProgress = value - minProgress
                return
            }
            dispatchEvent {
                it.onProgressChanged(progress)
            }
            // The callback gets the value rounded to two decimals through its decimal string, so
            // 33.335 becomes 33.34, while listeners get the raw float.
            onSeekbarValueChangeCallback?.invoke(
                BigDecimal(progress.toString()).setScale(2, RoundingMode.HALF_UP).toFloat()
            )
        }

    /**
     * 最大进度
     */
    var maxProgress = 100F
        set(value) {
            // drawMaxProgress is recomputed here and in the minProgress setter. An out-of-range
            // progress snaps to the new maximum.
            field = value
            drawMaxProgress = value - minProgress
            if (!(minProgress <= progress && progress <= value))
                progress = value
        }

    /**
     * 最小进度
     */
    var minProgress = 0F
        set(value) {
            field = value
            drawMaxProgress = maxProgress - value
            // Unlike the maximum setter, an out-of-range progress snaps to the new minimum. The
            // assignment also runs when progress is in range, which re-bases drawProgress: with
            // progress 50, raising the minimum from 0 to 10 moves drawProgress from 50 to 40.
            progress = if (value <= progress && progress <= maxProgress) progress else value
        }

    /**
     * 进度条前景颜色
     */
    var progressColor = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * 启用点击切换进度
     */
    var enableClickChange = false

    /**
     * 指示器颜色
     */
    protected var indicatorColor = Color.WHITE

    /**
     * 指示器宽度
     */
    var indicatorWidth = 0F

    /**
     * 最小指示器高度
     */
    protected var minIndicatorHeight: Int = 0

    /**
     * 指示器高度
     */
    protected var indicatorHeight = 0F

    /**
     * 指示器边框颜色
     */
    protected var indicatorBorderColor = Color.WHITE

    /**
     * 指示器边框宽度
     */
    protected var indicatorBorderWidth = 0F

    /**
     * 指示器左右内边距
     */
    protected var indicatorHorizontalPadding = dpToPxFloat(3F, context)

    /**
     * 圆角半径
     */
    protected var radius = 0F

    /**
     * 圆角数组，如果你想分别定义四个圆角，可以给这里赋值
     */
    protected lateinit var radiusArray : FloatArray

    /** 进度画笔 */
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isAntiAlias = true ; style = Paint.Style.FILL }
    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isAntiAlias = true ; style = Paint.Style.FILL }

    /**
     * Scratch rectangle that onDraw fills first for the progress part and then overwrites for the
     * sliding indicator.
     */
    private val progressRect = RectF()
    /**
     * Padded content area set in onMeasure; it is both the background fill and the rounded clip
     * for everything drawn after it.
     */
    private val backgroundRect = RectF()

    /** 进度 */
    private var drawProgress = 0F
        set(value) {
            val old = drawProgress
            if (old != value) {
                // Clamps the value, so dragging past an end stays there: 120 with a range of 100
                // stores 100.
                field = max(0F, min(drawMaxProgress, value))
                // Writes the absolute value back through the progress setter, which finds the two
                // values equal and notifies listeners.
                progress = drawProgress + minProgress
                //指示器位置振动
                if (drawLockIndicatorPosition > min(old,drawProgress) && drawLockIndicatorPosition <= max(old,drawProgress)) {
                    // Reached when the lock position lies in the half-open span (lower, upper] of
                    // the old and new values: moving from 20 to 35 with the lock at 30 vibrates,
                    // but moving away from a lock at 20 does not.
                    vibrateTap(context)
                }
                invalidate()
            }
        }
    /** 最大进度 */
    private var drawMaxProgress = 100F
        set(value) {
            // This setter does not re-clamp drawProgress; the minProgress and maxProgress setters
            // do that through progress.
            field = value
            invalidate()
        }

    /**
     * Copied into draw units without subtracting minProgress, so 30 with a minimum of 10 marks
     * progress 40. Values outside [0, drawMaxProgress] hide the marker and disable its tap target.
     */
    var lockIndicatorPosition = 0F
        set(value) {
            if (field != value) {
                field = value
                drawLockIndicatorPosition = value
            }
        }
    private var drawLockIndicatorPosition = 0F
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private var clipPath = Path()

    /**
     * Leaving either lock marker dimension at 0 disables both the marker and its tap-to-snap
     * behaviour.
     */
    var lockIndicatorWidth = 0F

    var lockIndicatorHeight = 0F

    private var lockIndicatorColor = Color.WHITE

    private var lockIndicatorBorderColor = Color.WHITE

    private var lockIndicatorBorderWidth = 0F

    /**
     * Extra horizontal reach on each side of the drawn lock marker that still counts as tapping
     * it.
     */
    private val lockIndicatorTouchPadding = dpToPxFloat(6F, context)

    /**
     * Holds the marker bounds from the last onDraw; onTouchEvent hit-tests against it, so before
     * the first draw it is empty.
     */
    private val lockIndicatorRect = RectF()
    /**
     * The !! makes a null context throw NullPointerException before any attribute is read.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    private var touchSlop = 0
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSeekBarAttrs)
        radius = ta.getDimension(R.styleable.HorizontalSeekBar_radius, 0f)
        // Read before any range is set, so it is clamped to the default 0 to 100.
        progress = ta.getFloat(R.styleable.HorizontalSeekBar_progress, 0f)
        bgColor = ta.getColor(R.styleable.HorizontalSeekBar_bgColor, Color.WHITE)
        progressColor = ta.getColor(R.styleable.HorizontalSeekBar_progressColor, Color.BLACK)
        indicatorColor = ta.getColor(R.styleable.HorizontalSeekBar_indicatorColor, Color.BLACK)
        indicatorBorderColor = ta.getColor(R.styleable.HorizontalSeekBar_indicatorBorderColor, Color.YELLOW)
        indicatorWidth = ta.getDimension(R.styleable.HorizontalSeekBar_indicatorWidth, 0f)
        indicatorHeight = ta.getDimension(R.styleable.HorizontalSeekBar_indicatorHeight, 0f)
        indicatorBorderWidth = ta.getDimension(R.styleable.HorizontalSeekBar_indicatorBorderWidth, 0f)
        indicatorHorizontalPadding = ta.getDimension(R.styleable.HorizontalSeekBar_indicatorHorizontalPadding, dpToPxFloat(3F, context))

        lockIndicatorColor = ta.getColor(R.styleable.HorizontalSeekBar_lockIndicatorColor, Color.BLACK)
        lockIndicatorBorderColor = ta.getColor(R.styleable.HorizontalSeekBar_lockIndicatorBorderColor, Color.YELLOW)
        lockIndicatorWidth = ta.getDimension(R.styleable.HorizontalSeekBar_lockIndicatorWidth, 0f)
        lockIndicatorHeight = ta.getDimension(R.styleable.HorizontalSeekBar_lockIndicatorHeight, 0f)
        lockIndicatorBorderWidth = ta.getDimension(R.styleable.HorizontalSeekBar_lockIndicatorBorderWidth, 0f)
        // The default of -1 lies below 0, which hides the lock marker when the attribute is
        // absent.
        lockIndicatorPosition = ta.getInt(R.styleable.HorizontalSeekBar_lockIndicatorPosition, -1).toFloat()
        // Eight values give the x and y radius of each corner for Path.addRoundRect; built once
        // here, so a later change to radius alone does not change the clip.
        radiusArray = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        ta.recycle()
    }

    /**
     * 绘制视图
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        clipPath.reset()
        fillPaint.style = Paint.Style.FILL

        clipPath.addRoundRect(backgroundRect, radiusArray, Path.Direction.CW)
        // The clip stays in force for the rest of onDraw, so the progress fill and both indicators
        // are cut to the rounded background.
        canvas.clipPath(clipPath)
        if (bgColor != 0) {
            fillPaint.color = bgColor
            canvas.drawRect(backgroundRect, fillPaint)
        }

        progressRect.set(
            paddingStart.toFloat(), paddingTop.toFloat(),
            drawProgress / drawMaxProgress * measuredWidth - paddingEnd - paddingEnd + radius,
            measuredHeight - paddingBottom.toFloat()
        )
        clipPath.reset()
        clipPath.addRoundRect(progressRect, radiusArray, Path.Direction.CW)

        // The right edge scales with the full measured width minus paddingEnd: width 200,
        // paddingEnd 10 and progress 50 of 100 give 90.
        progressRect.set(
            paddingStart.toFloat(), paddingTop.toFloat(),
            drawProgress / drawMaxProgress * measuredWidth - paddingEnd,
            measuredHeight - paddingBottom.toFloat()
        )

        if (progressColor != 0) {
            fillPaint.color = progressColor
            canvas.drawRect(progressRect, fillPaint)
        }


        //绘制指示器
        if (indicatorWidth != 0F && indicatorHeight != 0F) {
            // Maps the ratio onto the track shortened by the indicator width, paddingEnd and both
            // horizontal paddings: width 200, indicator 20, padding 3 and no view padding give
            // left 3 at 0, 90 at half and 177 at the maximum.
            val left = drawProgress/drawMaxProgress * (measuredWidth - indicatorWidth - paddingEnd - indicatorHorizontalPadding*2) + indicatorHorizontalPadding + paddingStart
            val right = left + indicatorWidth
            val top = (measuredHeight-indicatorHeight)/2F
            val bottom = indicatorHeight + (measuredHeight-indicatorHeight) /2F
            // Near either rounded end the indicator is inset vertically so it fits inside the
            // curve; the deeper it sits in the radius zone, the larger the inset.
            val padding = if (left < radius) {//上下画圆角产生切割
                maxInt(0, (radius * (1F - left / halfFloat(radius))).toInt() / 2)
            } else if (right > measuredWidth - radius) {
                maxInt(0, (radius * (1F - (measuredWidth - right) / halfFloat(radius))).toInt() / 2)
            } else {
                0
            }
            val height = (bottom - top).toInt()
            // The minimum height wins over the corner inset: height 40, inset 8 and
            // minIndicatorHeight 30 would leave 24, so the inset becomes 5 and 30 remain.
            val inset = if (height - padding * 2 < minIndicatorHeight) (height - minIndicatorHeight) / 2 else padding
            progressRect.set(left, top + inset, right, bottom - inset)

            fillPaint.color = indicatorColor
            fillPaint.style = Paint.Style.FILL
            canvas.drawRoundRect(progressRect, radius, radius, fillPaint)
            if (indicatorBorderWidth != 0F) {
                fillPaint.color = indicatorBorderColor
                // The border reuses fillPaint in stroke mode, which is why the style is set back
                // to fill before the lock marker.
                fillPaint.style = Paint.Style.STROKE
                fillPaint.strokeWidth = indicatorBorderWidth
                canvas.drawRoundRect(progressRect, radius, radius, fillPaint)
            }
        }


        //指示器绘制
        fillPaint.style = Paint.Style.FILL
        // The position maps onto the full measured width, ignoring padding, unlike the sliding
        // indicator.
        if (lockIndicatorWidth != 0F && lockIndicatorHeight != 0F && (0 <= drawLockIndicatorPosition && drawLockIndicatorPosition <= drawMaxProgress)) {
            val originLeft = drawLockIndicatorPosition / drawMaxProgress * measuredWidth
            // Each edge is clamped to stay at least the marker's own width plus 1 dp from the view
            // edges.
            lockIndicatorRect.set(max(originLeft - lockIndicatorWidth / 2F,dpToPxFloat(1F, context) + lockIndicatorWidth),
                (measuredHeight - lockIndicatorHeight) / 2F,
                min(
                    drawLockIndicatorPosition / drawMaxProgress * measuredWidth + lockIndicatorWidth / 2F,
                    measuredWidth - dpToPxFloat(1F, context) - lockIndicatorWidth
                ),
                lockIndicatorHeight + (measuredHeight - lockIndicatorHeight) / 2F
            )
            fillPaint.color = lockIndicatorColor
            canvas.drawRoundRect(lockIndicatorRect, radius, radius, fillPaint)
            if (lockIndicatorBorderWidth != 0F) {
                fillPaint.color = lockIndicatorBorderColor
                fillPaint.style = Paint.Style.STROKE
                fillPaint.strokeWidth = lockIndicatorBorderWidth
                canvas.drawRoundRect(lockIndicatorRect, radius, radius, fillPaint)
            }
        }

    }

    /**
     * 处理布局大小测量。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Recomputed on every measure pass, so onDraw depends on a prior measure for its clip and
        // background.
        backgroundRect.set(paddingStart.toFloat(), paddingTop.toFloat(), measuredWidth.toFloat() - paddingEnd,
            measuredHeight.toFloat() - paddingBottom
        )
        invalidate()
    }


    /** 事件监听器 */
    private var listeners = CopyOnWriteArrayList<OnSeekListener>()
    /** 注册事件监听器 */
    fun addSeekListener(listener: OnSeekListener) {
        listeners.add(listener)
    }
    /** 派发事件监听器 */
    fun dispatchEvent(event: (OnSeekListener) -> Unit) {
        // The copy-on-write list iterates a snapshot, so a listener added during dispatch is
        // reached only by later events.
        listeners.forEach { event(it) }
    }

    /** 记录按下时手指的屏幕Y坐标 */
    private var touchDownY = 0F
    /** 记录按下时手指的屏幕X坐标，开始拖动时更新 */
    private var touchDownX = 0F
    /** 记录在手指点下后进度条的进度 */
    private var progressAtTouchDown = 0F
    /** 记录在手指点下后的时间 */
    private var touchDownTime = 0L
    /** 记录进度条是否被拖动 */
    private var dragging = false
    /**
     * 处理触摸事件。
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // ACTION_CANCEL restores progressAtTouchDown, and ACTION_UP times the tap from
                // touchDownTime.
                touchDownTime = System.currentTimeMillis()
                progressAtTouchDown = drawProgress
                touchDownX = event.rawX
                touchDownY = event.rawY
                dispatchEvent { it.onTrackingStarted() }
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = (event.rawX - touchDownX)
                val offsetY = (event.rawY - touchDownY)
                // Horizontal travel counts half: with slop 16, moving 40 right and 10 down gives
                // 20 against 10 and starts a drag.
                val absX = abs(offsetX) * 0.5F
                val absY = abs(offsetY) * 1F
                if (dragging)
                    // Pixels become draw units over the full width: width 200, range 100 and 50 px
                    // right add 25. This runs before the slop check, so the move that starts a
                    // drag does not change the progress.
                    drawProgress = progressAtTouchDown + offsetX / measuredWidth * drawMaxProgress
                if ((absX > touchSlop || absY > touchSlop) && !dragging) {//判断横向拖动还是纵向滚动
                    if (absY > absX) {
                        // Mostly vertical movement lets the parent intercept; dragging stays
                        // false, so the check repeats on later moves.
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Resetting the origin to the current point keeps the value from jumping
                        // by the slop distance when dragging begins.
                        touchDownX = event.rawX
                        dragging = true
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Only elapsed time decides a tap, so any release within 200 ms takes this branch,
                // including a quick drag.
                if (System.currentTimeMillis() - touchDownTime <= 200L) {//点击事件
                    // Hit-tests the view-local x against the last drawn lock marker widened by
                    // lockIndicatorTouchPadding; the vertical position is not checked.
                    if ((0F != lockIndicatorWidth && 0F != lockIndicatorHeight) && (0 <= drawLockIndicatorPosition && drawLockIndicatorPosition <= drawMaxProgress) && event.x >= (lockIndicatorRect.left - lockIndicatorTouchPadding) && event.x <= (lockIndicatorRect.right + lockIndicatorTouchPadding)) {
                        // Each frame sets drawProgress, so listeners see several changes, and
                        // frames keep arriving after onTrackingStopped is dispatched below.
                        ValueAnimator.ofFloat(drawProgress, drawLockIndicatorPosition).apply {
                            duration = 150L
                            interpolator = DecelerateInterpolator(1.5F)
                            addUpdateListener { drawProgress = it.animatedValue as Float }
                        }.start()
                    } else {
                        if (enableClickChange)
                            // Jumps to the tapped x over the full width: x 50 with width 200 and
                            // range 100 gives 25.
                            drawProgress = (event.x) / measuredWidth * drawMaxProgress
                    }
                }
                dispatchEvent { it.onTrackingStopped() }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                drawProgress = progressAtTouchDown
                invalidate()
                dispatchEvent { it.onTrackingStopped() }
                dragging = false
            }
            else -> {
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true
    }

    /**
     * Returns the same instance onDraw uses, so changes made through it alter the drawn background
     * until the next measure.
     */
    protected val backgroundRectF: RectF
        get() = backgroundRect

}
