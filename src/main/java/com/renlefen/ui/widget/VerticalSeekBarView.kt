/*
 * Draws a vertical progress bar that fills from the bottom inside a rounded, clipped background,
 * and lets the user change it by vertical drags or taps. The public range minProgress..maxProgress
 * is stored as an offset, drawProgress, in 0..drawMaxProgress. The progress and drawProgress
 * setters call each other so each write is clamped and then reported to the SeekBarListener list
 * and onSeekbarValueChangeCallback. A lock point, also kept as an offset, triggers a vibration
 * when the bar passes it and can be tapped to snap the bar to it. onMeasure sets the background
 * rectangle that onDraw clips to and fills.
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
import app.view.halfInt
import app.view.vibrateTap
import com.renlefen.tools.common.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Open, with backgroundRectF, radius, radiusArray and the indicator fields protected for
 * subclasses.
 */
open class VerticalSeekBarView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {


    /**
     * Serves both the background and the progress fill. Its colour is set right before each fill.
     */
    private val fillPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    private val borderPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

    /**
     * Rectangles are kept as fields and reset on each draw or tap instead of being allocated per
     * call.
     */
    private val progressRect = RectF()
    protected val backgroundRectF = RectF()

    /**
     * Filled in on ACTION_UP only to hit-test a tap against the lock point.
     */
    private val lockIndicatorRect = RectF()
    /**
     * 背景颜色
     */
    var bgColor: Int = Color.WHITE
        set(value) {
            // Redraws only on an actual change. TRANSPARENT makes onDraw skip the background fill.
            if(field!=value){
                field = value
                invalidate()
            }
        }

    // <editor-fold desc="properties">
    /**
     * 进度条颜色
     */
    var progressColor: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    protected var indicatorColor: Int = Color.WHITE
    protected var indicatorBorderColor: Int = Color.WHITE
    protected var indicatorWidth: Float = 0f
    protected var indicatorHeight: Float = 0f
    protected var indicatorBorderWidth: Float = 0f

    /**
     * Eight values, an x and a y radius for each of the four corners as Path.addRoundRect expects.
     * init sets all of them to radius.
     */
    protected lateinit var radiusArray: FloatArray
    /**
     * Called with the new progress after the listeners, whenever a progress write reaches the
     * notify step.
     */
    var onSeekbarValueChangeCallback: ((Float) -> Unit)? = null
    protected var radius: Float = 0f
    /**
     * When true, a quick tap away from the lock point moves the bar to the tapped height.
     */
    var enableClickChange = false

    // <editor-fold desc="进度条">
    /**
     * 进度条最小值
     */
    var minProgress: Float = 0f
        set(value) {
            // An out-of-range progress snaps to the new minimum. drawMaxProgress and the drawn
            // offset are recomputed from the new minimum.
            field = value
            this.drawMaxProgress = maxProgress - field
            val max = maxProgress
            val min = field
            val progress = progress
            if (progress !in min..max) {
                this.progress = min
            } else {
                // In range, only the offset is recomputed. For example, a range of 10..100 with
                // progress 50 gives drawProgress 40.
                drawProgress = progress - min
            }
        }

    /**
     * 进度条最大值
     */
    var maxProgress: Float = 100f
        set(value) {
            field = value
            this.drawMaxProgress = value - minProgress

            val max = field
            val min = minProgress
            val progress = progress

            // The check also fails when the new maximum is below the minimum, because the range is
            // then empty. For example, 0..100 at progress 50 with max set to 40 leaves progress at
            // 40. An in-range progress keeps its offset, since the minimum did not change.
            if (progress !in min..max) {
                this.progress = max
            }
        }

    /**
     * Length of the range, max minus min. It drives the clamp in drawProgress, the fill fraction
     * in onDraw and the drag and tap scaling.
     */
    private var drawMaxProgress: Float = 100f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * 进度
     */
    var progress: Float = 0f
        set(value) {
            field = value
            // Writing drawProgress clamps the offset to 0..drawMaxProgress and writes the clamped
            // sum back into progress. With a range of 0..100, setting 150 leaves progress at 100.
            // Only that re-entered call notifies listeners.
            if (drawProgress != value - minProgress) {
                this.drawProgress = value - minProgress
                return
            }

            // Also reached when the value equals the current one, so setting progress to 50 again
            // notifies everyone again.
            notifyListeners { it.onProgressChanged(progress) }
            onSeekbarValueChangeCallback?.invoke(field)
        }
    /**
     * Offset from minProgress. Every touch path writes this rather than progress.
     */
    private var drawProgress: Float = 0f
        set(value) {
            val old = field
            if (old != value) {
                // The clamp happens before the write-back, so the progress written back lies
                // inside the range.
                field = max(0f, min(drawMaxProgress, value))
                progress = (field + minProgress)

                // The lock point counts as passed when it lies in the half-open span (lower,
                // upper] of the move. With the lock at 50, moving 40→50 or 60→45 vibrates, but
                // 60→50 does not.
                if (drawLockIndicatorPosition > min(old, field)
                    && drawLockIndicatorPosition <= max(old, field)
                ) {
                    // 如果刚好经过锁点，那么触发一个震动
                    vibrateTap(context)
                }

                invalidate()
            }
        }
    // </editor-fold>
    /**
     * 多滑块支持。滑块位置
     */

    var lockIndicatorPosition: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                // The offset is taken from minProgress at this moment and is not recomputed when
                // minProgress changes later.
                drawLockIndicatorPosition = field - minProgress
            }
        }

    /**
     * lock滑块背景颜色
     */
    private var lockIndicatorColor:Int = Color.WHITE

    private var lockIndicatorBorderColor : Int = Color.WHITE
    /**
     * lock滑块宽度
     */
    var lockIndicatorWidth = 0f

    /**
     * lock滑块高度
     */
    var lockIndicatorHeight = 0f

    /**
     * lock滑块边框宽度
     */
    private var lockIndicatorBorderWidth = 0f
    private var drawLockIndicatorPosition = 0f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    private var touchDownY = 0f
    private var touchDownTime = 0L
    /**
     * An extra 6dp above and below the lock point that still counts as a tap on it.
     */
    private val hitPadding: Float = dpToPxFloat(6f, context)
    private var touchDownX = 0f
    private var touchSlop = 0
    private var dragging = false
    /**
     * Offset at ACTION_DOWN. Drags are measured from it and ACTION_CANCEL restores it.
     */
    private var downProgress = 0f
    /**
     * Called in insertion order. Duplicates are kept, so a listener added twice is called twice.
     */
    private val listeners: ArrayList<SeekBarListener> = ArrayList()

    private val path = Path()

    init {
        // Derived by halfInt from the system's scaled touch slop. Movement below it on both axes
        // is ignored.
        touchSlop = halfInt(ViewConfiguration.get(context).scaledTouchSlop)

        val a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSeekBar)

        radius = a.getDimension(R.styleable.HorizontalSeekBar_radius, 0f)
        // Set while the range is still the default 0..100, so the attribute value is clamped to
        // that. No listener or callback is registered yet.
        progress = a.getFloat(R.styleable.HorizontalSeekBar_progress, 0f)

        bgColor = a.getColor(R.styleable.HorizontalSeekBar_bgColor, Color.WHITE)
        progressColor = a.getColor(R.styleable.HorizontalSeekBar_progressColor, Color.BLACK)

        indicatorColor = a.getColor(R.styleable.HorizontalSeekBar_indicatorColor, Color.BLACK)
        indicatorBorderColor =
            a.getColor(R.styleable.HorizontalSeekBar_indicatorBorderColor, Color.YELLOW)

        indicatorWidth = a.getDimension(R.styleable.HorizontalSeekBar_indicatorWidth, 0f)
        indicatorHeight = a.getDimension(R.styleable.HorizontalSeekBar_indicatorHeight, 0f)
        indicatorBorderWidth =
            a.getDimension(R.styleable.HorizontalSeekBar_indicatorBorderWidth, 0f)

        lockIndicatorColor = a.getColor(R.styleable.HorizontalSeekBar_lockIndicatorColor, Color.BLACK)
        lockIndicatorBorderColor =
            a.getColor(R.styleable.HorizontalSeekBar_lockIndicatorBorderColor, Color.YELLOW)

        lockIndicatorWidth = a.getDimension(R.styleable.HorizontalSeekBar_lockIndicatorWidth, 0f)
        lockIndicatorHeight = a.getDimension(R.styleable.HorizontalSeekBar_lockIndicatorHeight, 0f)
        lockIndicatorBorderWidth =
            a.getDimension(R.styleable.HorizontalSeekBar_lockIndicatorBorderWidth, 0f)

        // An absent attribute gives -1, an offset below zero. It fails the tap-snap check and
        // never lies in a move span, so it causes no vibration.
        lockIndicatorPosition = a.getInt(R.styleable.HorizontalSeekBar_lockIndicatorPosition, -1).toFloat()

        radiusArray = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

        a.recycle()
    }

    /**
     * Defaults to BOTTOM_TO_TOP, the only direction the enum defines.
     */
    var rotation: SeekBarDirection = SeekBarDirection.BOTTOM_TO_TOP

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // path
        // 设置path为整个graphic的path，然后再设置进度条、背景
        path.reset()
        fillPaint.style = Paint.Style.FILL
        // The rounded background outline. Clipping to it before any fill gives both fills rounded
        // ends.
        path.addRoundRect(backgroundRectF, radiusArray, Path.Direction.CW)

        // 然后设置clip path
        // 路径与 Canvas的clip path 取交集
        canvas.clipPath(path)

        if (bgColor != Color.TRANSPARENT) {
            fillPaint.color = bgColor
            canvas.drawRect(backgroundRectF, fillPaint)
        }

        // progress
        if (rotation == SeekBarDirection.BOTTOM_TO_TOP) {
            progressRect.set(
                paddingStart.toFloat(),
                measuredHeight - ((drawProgress / drawMaxProgress) * measuredHeight - paddingTop - paddingBottom + radius),
                measuredWidth.toFloat() - paddingEnd,
                measuredHeight.toFloat() - paddingBottom,
            )
        } else {
            progressRect.set(
                paddingStart.toFloat(),
                paddingTop.toFloat(),
                measuredWidth.toFloat() - paddingEnd,
                ((drawProgress / drawMaxProgress) * measuredHeight - paddingTop - paddingBottom + radius)
            )
        }

        path.reset()
        path.addRoundRect(progressRect, radiusArray, Path.Direction.CW)

        if (rotation == SeekBarDirection.BOTTOM_TO_TOP) {
            // This rectangle is the one actually filled. With height 200, no padding and
            // drawProgress 25 of 100, its top is 200 - 50 = 150, so the bottom quarter is filled.
            progressRect.set(
                paddingStart.toFloat(),
                measuredHeight - ((drawProgress / drawMaxProgress) * measuredHeight - paddingTop),
                measuredWidth.toFloat() - paddingEnd,
                measuredHeight.toFloat() - paddingBottom,
            )
        } else {
            progressRect.set(
                paddingStart.toFloat(),
                paddingTop.toFloat(),
                measuredWidth.toFloat() - paddingEnd,
                (drawProgress / drawMaxProgress) * measuredHeight - paddingBottom
            )
        }


        if (progressColor != Color.TRANSPARENT) {
            fillPaint.color = progressColor
            canvas.drawRect(progressRect, fillPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The background spans the measured size minus padding. onDraw clips to and fills this
        // rectangle.
        backgroundRectF.set(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            measuredWidth.toFloat() - paddingEnd,
            measuredHeight.toFloat() - paddingBottom
        )

        invalidate()

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar falls back to View's default handling and runs none of the drag or tap
        // logic.
        if (isEnabled.not()) {
            return super.onTouchEvent(event)
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
                downProgress = drawProgress
                // Raw screen coordinates keep the deltas independent of this view's own position.
                touchDownX = event.rawX
                touchDownY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - touchDownX
                val dy = event.rawY - touchDownY

                val dX = abs(dx)
                val dY = abs(dy)

                if (dragging) {
                    // Upward movement (negative dy) raises the value. With height 200 and range
                    // 100, a 50px drag up from 30 gives 30 + 25 = 55.
                    drawProgress =
                        downProgress - (drawMaxProgress * (dy / measuredHeight))
                }

                // Inside the slop on both axes the move is consumed with no further effect. While
                // dragging, the update above has already run.
                if (dX < touchSlop && dY < touchSlop) {
                    return true
                }
                if (!dragging) {
                    // A mostly horizontal move lets the parent intercept. A mostly vertical one
                    // starts the drag and stops the parent from taking the gesture.
                    if (dY < dX) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        notifyListeners { it.onDragStart() }
                        // Resetting the Y origin where the drag starts keeps the slop distance
                        // from showing as a jump. downProgress is left as recorded at ACTION_DOWN.
                        touchDownY = event.rawY
                        dragging = true
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                val now = System.currentTimeMillis()

                // Any release within 200ms of the down counts as a tap, even after a short drag,
                // and its result replaces the drag value.
                if (now - touchDownTime <= 200) {
                    // 200ms内抬起，为点击，变更到该位置

                    // 点击位置在锁定点滑块处，那么滑动到锁定点位置
                    val lockCenterY = measuredHeight * (1 - drawLockIndicatorPosition / drawMaxProgress)
                    lockIndicatorRect.set(
                        (measuredWidth - lockIndicatorWidth) / 2f,
                        lockCenterY - lockIndicatorHeight / 2f,
                        (measuredWidth + lockIndicatorWidth) / 2f,
                        lockCenterY + lockIndicatorHeight / 2f
                    )
                    // Only the vertical position is tested, widened by hitPadding. A zero-sized
                    // lock point, or one outside 0..drawMaxProgress, never matches.
                    if (lockIndicatorWidth != 0f &&
                        lockIndicatorHeight != 0f &&
                        drawLockIndicatorPosition >= 0 && drawLockIndicatorPosition <= drawMaxProgress
                        && event.y in (lockIndicatorRect.top - hitPadding)..(lockIndicatorRect.bottom + hitPadding)
                    ) {
                        // 点击了锁定点位置
                        val animator =
                            ValueAnimator.ofFloat(drawProgress, drawLockIndicatorPosition)
                        animator.duration = 150
                        animator.interpolator = DecelerateInterpolator(1.5f)

                        // Each frame goes through the drawProgress setter, so clamping, the
                        // write-back to progress and listener calls happen on every frame.
                        animator.addUpdateListener { rawAnimator ->
                            drawProgress = rawAnimator.animatedValue as Float
                        }

                        animator.start()
                    } else if (enableClickChange) {
                        // onDragStart is sent here when no drag began, so the tap change is
                        // bracketed by start and end like a drag.
                        if (!dragging) {
                            notifyListeners { it.onDragStart() }
                        }

                        // A tap at y 50 on a 200px bar with range 100 gives 100 - 25 = 75.
                        val rate = event.y / measuredHeight
                        drawProgress = drawMaxProgress - (rate * drawMaxProgress)
                    }
                }

                // Sent on every release, including taps that sent no onDragStart.
                notifyListeners { it.onDragEnd() }
                dragging = false
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture returns the bar to its offset at ACTION_DOWN.
                drawProgress = downProgress
                invalidate()
                notifyListeners { it.onDragEnd() }
                dragging = false
            }
        }
        // Returning true for every action while enabled keeps the rest of each gesture coming to
        // this view.
        return true
    }

    fun addListener(listener: SeekBarListener) {
        listeners.add(listener)
    }

    fun notifyListeners(event: (SeekBarListener) -> Unit) {
        for (listener in listeners) {
            event(listener)
        }
    }

    /**
     * onProgressChanged comes from the progress setter, while onDragStart and onDragEnd come only
     * from touch handling.
     */
    interface SeekBarListener {
        fun onProgressChanged(progress: Float)
        fun onDragStart()
        fun onDragEnd()
    }

    enum class SeekBarDirection {
        BOTTOM_TO_TOP,
    }
}
