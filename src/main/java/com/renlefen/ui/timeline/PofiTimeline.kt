/*
 * Draws a horizontal frame ruler around a fixed white centre line and turns touch into scrolling
 * and pinch zooming over it, with positions kept as BigDecimal. scrolledX is the pixel offset of
 * the centre, and zoomScale times frameSpacing1X gives currentFrameSpacing; frame numbers come
 * from dividing scrolledX by that spacing. Changing either value repaints the view, lays out the
 * attached TimelineTrackViews again and may notify the TimelineChangedListener. A drag or a pinch
 * sets lockZoom or lockScroll, which snapshot the current state; on release the next onDraw runs
 * snapToFrame once, which moves to the nearest frame and clears both flags. I-frame marks and a
 * play range are drawn over the ruler and can be stepped through or edited by callers.
 */
package com.renlefen.ui.timeline

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import app.view.vibrateOneShot
import adapter.TrackAdapter
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.sqrt

class PofiTimeline : View {


    val TAG: String = "PofiTimeline"

    /**
     * Read from ViewConfiguration on each access; a single-finger drag begins only after the
     * finger moves horizontally further than this.
     */
    val touchSlop: Int get() = ViewConfiguration.get(context).scaledTouchSlop


    /**
     * Set on touch release and consumed by the next onDraw, so snapping uses the
     * scrollCenterOffset that the draw has just computed.
     */
    var readyCheckCenter: Boolean = false
    var mFirstTouchY: Float = 0.toFloat()
    var mFirstTouchX: Float = 0.toFloat()
    var mSecondTouchY: Float = 0.toFloat()
    var mSecondTouchX: Float = 0.toFloat()
    /**
     * Pixel distance between the first pointer's stored position and the second pointer when it
     * went down; pinch zoom scales by the ratio of the live distance to this.
     */
    var firstPointerLength: Double = 0.toDouble()
    /**
     * Set true while a two-finger pinch is running, which blocks single-finger scrolling; turning
     * it on snapshots scroll, zoom and spacing for zoomScale to use.
     */
    var lockScroll: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    lockedScrolledX = scrolledX
                    lockedZoomScale = zoomScale
                    lockedFrameSpacing = currentFrameSpacing
                }
            }
        }
    /**
     * Set true while a single-finger drag is scrolling, which blocks pinch zoom and enables a
     * vibration on each frame change; it snapshots the same values as lockScroll when it turns on.
     */
    var lockZoom: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    lockedScrolledX = scrolledX
                    lockedZoomScale = zoomScale
                    lockedFrameSpacing = currentFrameSpacing
                }
            }
        }


    /**
     * Frame numbers are drawn only while this is set; zoomScale turns it on above 4x.
     */
    private var displayFrameNumber = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Base pixel distance between frames at zoom 1; setting it copies the new value straight into
     * currentFrameSpacing.
     */
    var frameSpacing1X = BigDecimal.valueOf(30.0)
        set(value) {
            if (field != value) {
                field = value
                currentFrameSpacing = frameSpacing1X
            }
        }

    /**
     * Pixel distance between adjacent frames at the current zoom. Each change picks how many
     * frames share one drawn tick: every 6th below a quarter of the base, every 3rd below three
     * quarters, otherwise every frame. With base 30 and spacing 6, 6 < 7.5 gives 6.
     */
    var currentFrameSpacing = frameSpacing1X
        private set(value) {
            if (field != value) {
                field = value

                skipDrawFrame = when {
                    field < frameSpacing1X * BigDecimal.valueOf(0.25) -> 6
                    field < frameSpacing1X * BigDecimal.valueOf(0.75) -> 3
                    else -> 1
                }

                invalidate()
                refreshTracks()
            }
        }

    /**
     * Every frame number that is a multiple of this gets the tall mFrameColor tick.
     */
    var mFrameIntervalCount: Int = 12
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var normalFrameHeight: Float = 40f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var mFrameHeight: Float = 60f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var normalFrameColor: Int = Color.GRAY

        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var mFrameColor: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var iFrameColor: Int = 0xFFFF456C.toInt()
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var frameLineWidth: Float = 3f
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Clamped into zoomRange through doubles, so setting 10 with the default range stores 5.0; a
     * new value also rescales currentFrameSpacing and scrolledX.
     */
    var zoomScale = BigDecimal.valueOf(1.0)
        set(value) {

            val finalScale = BigDecimal.valueOf(Math.min(
                    zoomRange.endInclusive.toDouble(),
                    Math.max(value.toDouble(), zoomRange.start.toDouble())
            ))

            if (field != finalScale) {
                val previousSpacing = currentFrameSpacing
                field = finalScale
                currentFrameSpacing = frameSpacing1X * finalScale

                // Keeps the frame under the centre line fixed while zooming. During a gesture it
                // uses the position and spacing captured when lockScroll or lockZoom last turned
                // true; otherwise the current position and previous spacing. For example,
                // with locked 90 at spacing 30 (frame 3) and a new spacing of 60, scrolledX
                // becomes 180.
                scrolledX = if (lockScroll || lockZoom) {
                    lockedScrolledX.divide(lockedFrameSpacing, RoundingMode.DOWN) * currentFrameSpacing
                } else {
                    scrolledX.divide(previousSpacing, RoundingMode.DOWN) * currentFrameSpacing
                }

                displayFrameNumber = finalScale > BigDecimal(4)
            }
        }

    /**
     * A new range that excludes the current zoom makes the zoom jump to the range's start, not to
     * the nearest bound.
     */
    var zoomRange: ClosedRange<BigDecimal> = BigDecimal.valueOf(0.1)..BigDecimal.valueOf(5.0)
        set(value) {
            if (field != value) {
                field = value
                if (!field.contains(zoomScale))
                    zoomScale = field.start
            }
        }


    var frameNumberColor: Int = Color.WHITE
        set(value) {
            if (field != value) {
                field = value
                mFrameNumberPaint.color = field
                invalidate()
            }
        }


    var frameNumberSize: Float = 24f
        set(value) {
            if (field != value) {
                field = value
                mFrameNumberPaint.textSize = field
                invalidate()
            }
        }


    val mFrameLinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    val mFrameNumberPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var textBound: Rect = Rect()

    /**
     * Clamped to scrollXRange through doubles. The frame is read before the change so that a drag
     * crossing into another frame gives one short vibration; only lockZoom, the single-finger
     * drag, triggers it.
     */
    var scrolledX = BigDecimal.valueOf(0.0)
        set(value) {

            val finalX = BigDecimal.valueOf(Math.min(Math.max(scrollXRange.start.toDouble(), value.toDouble()), scrollXRange.endInclusive.toDouble()))

            val beforeFrame = currentFrame

            if (field != finalX) {

                field = finalX
                refreshTracks()
                invalidate()

                val afterFrame = currentFrame

                if (beforeFrame != afterFrame && lockZoom)
                    context.vibrateOneShot(1L, 1)


            }
        }

    /**
     * Snapshots taken when lockScroll or lockZoom turns on; during a gesture zoomScale rescales
     * from these rather than from the position left by the previous step.
     */
    private var  lockedScrolledX : BigDecimal = BigDecimal.valueOf(0.0)
    private var  lockedZoomScale : BigDecimal = BigDecimal.valueOf(0.0)
    private var  lockedFrameSpacing : BigDecimal           = BigDecimal.valueOf(0.0)

    /**
     * Held so that ACTION_DOWN can cancel a running snap.
     */
    private var snapAnimator: ValueAnimator? = null

    /**
     * Bounds for scrolledX; the lower bound of 0 keeps the centre from moving before frame 0.
     */
    var scrollXRange: ClosedRange<BigDecimal> = BigDecimal.valueOf(0.0)..BigDecimal.valueOf(Double.MAX_VALUE)

    /**
     * Pixels by which scrolledX has passed the last whole frame. It is recomputed in every onDraw,
     * forced to 0 during a pinch, and read by snapToFrame.
     */
    var scrollCenterOffset: BigDecimal = BigDecimal(0.0)

    /**
     * Holds 1, 3 or 6, as set by currentFrameSpacing; only frames that are multiples of it get a
     * tick.
     */
    var skipDrawFrame: Int = 1

    /**
     * A reversed range is swapped, so 48..0 is stored as 0..48; only a real change is reported to
     * the listener.
     */
    var playFrameRange: IntRange = IntRange(0, 48)
        set(value) {

            val finalRange: IntRange = if (value.first > value.last) {
                IntRange(value.last, value.first)
            } else {
                value
            }

            if (field != finalRange) {
                field = finalRange
                timelineChangedListener?.onPlayFrameRangeChanged(finalRange)
                invalidate()
            }
        }

    var playFrameRadius = 6f

    var playFrameAreaColor : Int = 0x19FFFFFF

        set(value) {
            if (field != value) {
                field = value
                playFrameAreaPaint.color = value
                invalidate()
            }
        }

    private val playFrameAreaPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = playFrameAreaColor
    }

    /**
     * Frame numbers marked as I-frames, in insertion order; toggleIFrameMark adds each one at most
     * once, and the lookups below sort a copy.
     */
    val iFrameMarkList = ArrayList<Int>()

    /**
     * Scroll and zoom captured at ACTION_DOWN; moves are applied relative to these values, not
     * step by step.
     */
    var touchTempZoomScaled = BigDecimal.valueOf(0.0)
    var touchTempScrolledX = BigDecimal.valueOf(0.0)

    /**
     * Track views laid out again by refreshTracks whenever scroll or spacing changes.
     */
    var attachTrackView : ArrayList<TimelineTrackView> = ArrayList()

    var currActiveTrack: TimelineTrackView? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Pushes the initial stroke width, number colour and text size into the paints, because their
     * setters run only on later changes.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mFrameLinePaint.strokeWidth = frameLineWidth
        mFrameNumberPaint.color = frameNumberColor
        mFrameNumberPaint.textSize = frameNumberSize
    }


    /**
     * Access
     */

    fun snapToFrame() {

        // Rounds to the nearest frame using the offset from the last draw: past half a spacing it
        // moves forward to the next frame, otherwise back. With spacing 30 and scrolledX 110, the
        // offset 20 exceeds 15, so the target is 120; at scrolledX 100 the offset 10 gives 90.
        // During a pinch the offset is 0, so no animation runs and the locks clear at once.
        val before = scrolledX
        val after  = if (scrollCenterOffset > currentFrameSpacing.divide(BigDecimal(2.0f.toString()), RoundingMode.DOWN)) {
            scrolledX + (currentFrameSpacing - scrollCenterOffset)
        } else {
            scrolledX - scrollCenterOffset
        }

        // Already aligned: clear the gesture flags and report the frame, rounded half up.
        if (before == after) {
            lockZoom = false
            lockScroll = false
            timelineChangedListener?.onFrameChanged(scrolledX.divide(currentFrameSpacing, 0, RoundingMode.HALF_UP).toInt(), iFrameMarkList.contains(scrolledX.divide(currentFrameSpacing, 0, RoundingMode.HALF_UP).toInt()), hasPrevIFrame(),
                    hasNextIFrame(), true)
            refreshTracks()
        } else {
            // Animates over 200 ms through the scrolledX setter, so clamping, track layout and
            // vibration apply at each step; the locks clear and the listener hears of it only when
            // the animation ends.
            snapAnimator = ValueAnimator.ofFloat(before.toFloat(), after.toFloat()).apply {
                duration = 200
                addUpdateListener {
                    val value = it.animatedValue as Float
                    scrolledX = BigDecimal(value.toString())
                }
                addListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        lockZoom = false
                        lockScroll = false
                        timelineChangedListener?.onFrameChanged(currentFrame, iFrameMarkList.contains(currentFrame), hasPrevIFrame(),
                                hasNextIFrame(), true)
                        refreshTracks()
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationStart(animation: Animator?) {}
                })
                start()
            }
        }
    }

    /**
     * True when any mark lies after currentFrame; sorting lets the loop stop at the first one.
     */
    private fun hasNextIFrame(): Boolean {
        if (iFrameMarkList.isEmpty()) return false
        iFrameMarkList.sorted().forEachIndexed { _, i ->
            if (i > currentFrame)
                return true
        }
        return false
    }

    /**
     * Scrolls to the smallest mark after currentFrame; does nothing when there is none.
     */
    fun seekToNextIFrame() {
        if (iFrameMarkList.isEmpty()) return
        iFrameMarkList.sorted().forEachIndexed { _, i ->
            if (i > currentFrame)
                return scrollToFrame(i)
        }
    }


    /**
     * True when any mark lies before currentFrame.
     */
    private fun hasPrevIFrame(): Boolean {
        if (iFrameMarkList.isEmpty()) return false
        var prev: Int = -1
        iFrameMarkList.sorted().forEachIndexed { _, i ->
            if (currentFrame > i)
                prev = i
        }
        return prev != -1
    }

    /**
     * Walks the marks in ascending order and keeps the last one below currentFrame, which is the
     * nearest earlier mark; with marks 5, 20 and 40 at frame 30 it goes to 20.
     */
    fun seekToPrevIFrame() {
        if (iFrameMarkList.isEmpty()) return
        var prev: Int = -1
        iFrameMarkList.sorted().forEachIndexed { _, i ->
            if (currentFrame > i)
                prev = i
        }
        if (prev != -1)
            scrollToFrame(prev)
    }

    /**
     * Animates scrolledX to frame times the current spacing on a decelerating curve, notifying the
     * listener with immediately false on every step. Passing animate false gives a zero-length
     * animation rather than a direct assignment, and the target still goes through scrollXRange
     * clamping.
     */
    fun scrollToFrame(frame: Int, animate: Boolean = true) {

        if (frame == currentFrame) return

        ValueAnimator.ofFloat(scrolledX.toFloat(),
                (frame.toBigDecimal() * currentFrameSpacing).toFloat()).apply {

            duration = if (animate) 200 else 0

            interpolator = DecelerateInterpolator(0.5f)

            addUpdateListener {
                val value = it.animatedValue as Float
                scrolledX = BigDecimal(value.toString())
                timelineChangedListener?.onFrameChanged(currentFrame, iFrameMarkList.contains(currentFrame), hasPrevIFrame(), hasNextIFrame(), false)
            }
        }.start()
    }

    /**
     * Adds or removes the current frame's mark, so no frame is listed twice, then reports the new
     * state and repaints.
     */
    fun toggleIFrameMark() {

        if (iFrameMarkList.contains(currentFrame))
            iFrameMarkList.remove(currentFrame)
        else
            iFrameMarkList.add(currentFrame)

        timelineChangedListener?.onFrameChanged(currentFrame, iFrameMarkList.contains(currentFrame), hasPrevIFrame(), hasNextIFrame(),false)
        invalidate()
    }

    /**
     * Kotlin's BigDecimal division keeps scrolledX's decimal scale and rounds half-even before
     * toInt truncates. So 89.0 divided by 30.0 gives 3.0, which is frame 3, while the snap path
     * rounds half up to a whole number.
     */
    val currentFrame: Int
        get() {

            val scroll = scrolledX
            val current = currentFrameSpacing

            val playFrameIndex = scroll / current

            return playFrameIndex.toInt()
        }

    /**
     * Frame under the centre line, as used for drawing. During a pinch it is rounded half up to a
     * whole frame; otherwise it is rounded down, so the ruler stays anchored on the frame the
     * centre has passed.
     */
    val currMiddle : Int
        get() {
            return (if (lockScroll) {
                scrolledX.divide(currentFrameSpacing, 0, RoundingMode.HALF_UP)
            } else {
                scrolledX.divide(currentFrameSpacing, RoundingMode.DOWN)
            }).toInt()
        }

    /**
     * Clears trackActive on every attached track except the given one, whose own flag is left as
     * it is; passing null deactivates all of them.
     */
    fun setActiveTrack(view : TimelineTrackView?) {

        currActiveTrack = view

        attachTrackView.forEach {
            if (it != view)
                it.trackActive = false
        }
    }

    /**
     * Draws with the origin at the bottom centre, so negative y goes up and x is measured from the
     * centre line.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (measuredHeight <= 0 || measuredWidth <= 0) return

        /**
         * Draw frame marks
         */

        canvas.apply {

            translate(measuredWidth / 2f, measuredHeight.toFloat())

            drawProcess@do {

                // Visits ticks alternately around the centre: i = 1 is the centre, even i steps
                // i/2 frames right and odd i steps i/2 frames left. The loop stops once a tick
                // lies more than two spacings beyond half the width; with width 1080 and spacing
                // 30 that limit is 600 px.
                var i = 1

                // During a pinch the ruler is drawn aligned to a whole frame; otherwise the
                // remainder shifts every tick left by how far the centre has moved past
                // currMiddle.
                scrollCenterOffset = if (lockScroll) {
                    BigDecimal.valueOf(0.0)
                } else {
                    scrolledX.divideAndRemainder(currentFrameSpacing)[1]
                }

                frameDrawer@do {

                    val currMiddle = this@PofiTimeline.currMiddle

                    // Holds the negative of the frame number at this tick, so only frames at or
                    // after 0 are drawn. With currMiddle 10, i = 3 gives 1 - 10 = -9, which is
                    // frame 9, one spacing left of centre.
                    val zeroPosition = (if (i % 2 == 0) -(i / 2) else i / 2) - currMiddle

                    val offSetX : BigDecimal = (BigDecimal((i / 2).toDouble().toString()) * (if (i % 2 == 0) currentFrameSpacing else -currentFrameSpacing)) - scrollCenterOffset

                    val curr = abs(zeroPosition)

                    if (zeroPosition <= 0) {

                        // Frame 0 passes both modulo tests, so it always gets a tall tick.
                        if (zeroPosition % skipDrawFrame == 0) {
                            if (zeroPosition % mFrameIntervalCount == 0) {
                                mFrameLinePaint.color = mFrameColor
                                drawLine(offSetX.toFloat(), 0f, offSetX.toFloat(), -mFrameHeight, mFrameLinePaint)
                            } else {
                                mFrameLinePaint.color = normalFrameColor
                                drawLine(offSetX.toFloat(), 0f, offSetX.toFloat(), -normalFrameHeight, mFrameLinePaint)
                            }
                        }

                        // The fixed white centre line, drawn at full height.
                        mFrameLinePaint.color = Color.WHITE
                        this.drawLine(0F, 0F, 0F, -measuredHeight.toFloat(), mFrameLinePaint)

                        // I-frames get a full-height line in iFrameColor over their tick.
                        if (iFrameMarkList.contains(curr)) {
                            mFrameLinePaint.color = iFrameColor
                            this.drawLine(offSetX.toFloat(), 0F, offSetX.toFloat(), -measuredHeight.toFloat(), mFrameLinePaint)
                        }

                        // The number is centred half a spacing to the right of its tick and sits
                        // one text height above the bottom.
                        if (displayFrameNumber) {
                            val text = curr.toString()
                            mFrameNumberPaint.getTextBounds(text, 0, text.length, textBound)
                            drawText(text, offSetX.plus(currentFrameSpacing.divide(BigDecimal.valueOf(2.0))).toFloat() - textBound.centerX(), -textBound.height().toFloat(), mFrameNumberPaint)
                        }
                    }

                    i++

                } while (abs((i / 2) * (if (i % 2 == 0) currentFrameSpacing.toDouble() else -currentFrameSpacing.toDouble()) - scrollCenterOffset.toDouble()) <= measuredWidth / 2 + (currentFrameSpacing.toDouble() * 2))

                /**
                 * Drawing play frame
                 */

                drawRoundRect(
                        (playFrameX[0] - scrolledX).toFloat() - frameLineWidth,
                        playFrameRadius * 2f, (playFrameX[1] - scrolledX).toFloat() - frameLineWidth,
                        -measuredHeight.toFloat(), playFrameRadius, playFrameRadius, playFrameAreaPaint)

                // Snaps after the draw so that scrollCenterOffset already reflects the final
                // scroll; the flag is cleared first so the redraws caused by the snap don't snap
                // again.
                if (readyCheckCenter) {
                    readyCheckCenter = false
                    snapToFrame()
                }
            } while (false)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Start and end of the play range in unscrolled pixels; onDraw subtracts scrolledX and draws a
     * rounded rectangle between them, from just below the bottom edge up to the top.
     */
    private val playFrameX : Array<BigDecimal>
        get() {
            return arrayOf(playFrameRange.first.toBigDecimal() * currentFrameSpacing, playFrameRange.last.toBigDecimal() * currentFrameSpacing)
        }

    /**
     * Consumes every event. A gesture is either one drag or one pinch, never both: whichever flag
     * turns on first blocks the other until snapToFrame clears them.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.actionMasked) {

            MotionEvent.ACTION_MOVE -> {

                if (event.pointerCount == 1 && !lockScroll) {

                    // Starts a drag once horizontal travel exceeds touchSlop. On that first step
                    // the start point moves to the current position, so the content doesn't jump
                    // by the slop distance.
                    if (lockZoom || (abs(event.x - mFirstTouchX) > touchSlop)) {

                        if (!lockZoom) {
                            mFirstTouchX = event.x
                            mFirstTouchY = event.y
                        }

                        lockZoom = true

                        // Dragging right lowers scrolledX: a drag of 45 px to the right from 300
                        // gives 255.
                        scrolledX = touchTempScrolledX - BigDecimal((event.x - mFirstTouchX).toString())

                        timelineChangedListener?.onFrameChanged(currentFrame, iFrameMarkList.contains(currentFrame), hasPrevIFrame(), hasNextIFrame(), true)
                    }
                } else if (event.pointerCount >= 2 && !lockZoom) {

                    // Only the first two pointers are measured. Zoom is the scale at ACTION_DOWN
                    // times the ratio of the current distance to the initial one, so a spread from
                    // 200 px to 300 px starting at 1.0 gives 1.5.
                    lockScroll = true

                    val x1 = event.getX(0)
                    val y1 = event.getY(0)
                    val x2 = event.getX(1)
                    val y2 = event.getY(1)

                    val newLength = sqrt((BigDecimal(abs(x1 - x2).toString()).pow(2) + BigDecimal(abs(y1 - y2).toString()).pow(2)).toDouble())

                    zoomScale = touchTempZoomScaled * BigDecimal.valueOf(newLength).divide(BigDecimal.valueOf(firstPointerLength), RoundingMode.DOWN)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Records the initial pinch distance from the first pointer's stored position to
                // the newly added second pointer.
                if (event.actionIndex == 1) {
                    mSecondTouchX = event.getX(1)
                    mSecondTouchY = event.getY(1)
                    firstPointerLength = sqrt((BigDecimal(abs(mFirstTouchX - mSecondTouchX).toString()).pow(2) + BigDecimal(abs(mFirstTouchY - mSecondTouchY).toString()).pow(2)).toDouble())
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Runs only after a drag or pinch, and defers the snap to the next onDraw.
                if (lockZoom || lockScroll) {
                    readyCheckCenter = true
                    invalidate()
                }
            }

            // Stops any snap in progress and records the start position, scroll and zoom for the
            // coming gesture.
            MotionEvent.ACTION_DOWN -> {
                snapAnimator?.cancel()
                mFirstTouchX = event.x
                mFirstTouchY = event.y
                touchTempScrolledX = scrolledX
                touchTempZoomScaled = zoomScale
            }
        }
        return true
    }

    /**
     * Lays out each attached track again at its current measured height.
     */
    fun refreshTracks() {
        attachTrackView.forEach {
            it.layoutChildren(it.measuredHeight)
        }
    }

    /**
     * Listener
     */

    var attachFullAdapter: TrackAdapter?
        get() = null
        set(value) {}

    /**
     * A newly set listener immediately receives the play range and the current frame state.
     */
    var timelineChangedListener: TimelineChangedListener? = null
        set(value) {
            if (field != value) {
                field = value
                field?.onPlayFrameRangeChanged(playFrameRange)
                field?.onFrameChanged(currentFrame, iFrameMarkList.contains(currentFrame), hasPrevIFrame(), hasNextIFrame(), false)
            }
        }

    /**
     * Every call site passes, as the third and fourth arguments, whether an earlier mark and a
     * later mark exist. immediately is true for drags and snaps, and false for programmatic
     * scrolls, mark toggles and attaching a listener.
     */
    interface TimelineChangedListener {
        fun onPlayFrameRangeChanged(range: IntRange)
        fun onFrameChanged(frame: Int, contain: Boolean, disablePrev: Boolean, disableNext: Boolean, immediately: Boolean)
    }

}
