/*
 * Draws an HSV color wheel and places draggable dots on it: one for the main hue and, depending on
 * the harmony mode, more at fixed hue offsets from it. Each frame is painted in three passes: a
 * hue sweep, a white radial fade for saturation, and a black overlay whose opacity follows
 * brightness. Each dot sits at angle hue+offset and at distance saturation×wheel radius.
 * harmonyOffsets and dotRadii are parallel lists that rebuildOffsets keeps at the same size, with
 * index 0 as the main dot. A touch that lands on a dot selects it (dragIndex) and grows it through
 * a single shared animator. Moving past the slop rotates and scales the whole set, and the results
 * reach the listener.
 */
package com.renlefen.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.animation.addListener
import app.view.PointMath
import app.view.dpToPxFloat
import app.view.halfFloat
import app.view.halfInt
import app.view.isPointNear
import anim.AnimationCurves
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class ColorHarmonyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * onHarmonyModeChanged fires from the currentHarmonyMode setter. onColorSelected fires when a
     * touch-down lands on a dot and again on release after a real drag. onColorChanged fires on
     * every drag move. The color passed is the touched dot's color, which is not necessarily the
     * main hue.
     */
    interface HarmonyListener {
        fun onHarmonyModeChanged(mode: HarmonyMode)
        fun onColorSelected(color: Int)
        fun onColorChanged(color: Int)
    }

    enum class HarmonyMode {
        NONE, NORMAL, COMPLEMENTARY, ANALOGOUS, TRIADIC, SPLIT_COMPLEMENTARY, TETRADIC;

        companion object {
            /**
             * Any ordinal outside the enum, such as -1 or 7, falls back to COMPLEMENTARY rather
             * than NONE.
             */
            fun fromOrdinal(ordinal: Int): HarmonyMode = entries.find { it.ordinal == ordinal } ?: COMPLEMENTARY
        }
    }

    /**
     * Holds a hue offset in degrees that is added to the main hue to place one dot. Offset 0 is
     * the main dot.
     */
    data class HarmonyColorData(private val offsetMainHue: Float = 0F) {
        fun getOffset(): Float = offsetMainHue
    }

    private val wheelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
    }

    /**
     * The shadow is offset 2px right and down with a half-transparent black, so the dots read as
     * raised above the wheel.
     */
    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        setShadowLayer(
            2f,
            2f,
            2f,
            0x80000000.toInt() // ARGB
        )
    }

    private val dotOutlinePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = dpToPxFloat(1f, context)
    }

    /**
     * Index 0 is the main dot whenever the mode is not NONE. In NONE the list is empty, so no dots
     * are drawn or hit-tested.
     */
    private val harmonyOffsets: CopyOnWriteArrayList<HarmonyColorData> = CopyOnWriteArrayList()

    /**
     * Current drawn radius for each entry in harmonyOffsets, by the same index. animateDot writes
     * these values, so they can sit anywhere between the resting and selected sizes.
     */
    private val dotRadii: CopyOnWriteArrayList<Float> = CopyOnWriteArrayList()
    /**
     * -1 means no dot is selected. Otherwise it is an index into harmonyOffsets and dotRadii.
     */
    private var dragIndex = -1

    /**
     * Resting size is dotRadius for the main dot and dotRadiusSecondary for the others. A selected
     * dot animates to selectedDotRadius.
     */
    private var selectedDotRadius = dpToPxFloat(28f, context)
    private var dotRadius = dpToPxFloat(22f, context)
    private var dotRadiusSecondary = dpToPxFloat(12f, context)

    var hue: Float = 200f
        private set
    var saturation: Float = 0.6f
        private set
    /**
     * Only brightness is publicly settable. It redraws directly, because it changes only the
     * overlay and the dot colors, not any position.
     */
    var brightness: Float = 1f
        set(value) {
            field = value
            postInvalidate()
        }

    private var harmonyMode: HarmonyMode = HarmonyMode.NONE

    var currentHarmonyMode: HarmonyMode
        get() = harmonyMode
        set(value) {
            dragging = false
            setCurrentDragPointIndex(-1)
            // The running animator is cancelled before the lists are cleared, because its update
            // callback writes dotRadii[idx] and would otherwise index into the emptied or resized
            // list. The call just above may have started a shrink animation, and this cancels it
            // too.
            animator?.cancel()
            harmonyMode = value
            harmonyOffsets.clear()
            dotRadii.clear()
            rebuildOffsets()
            postInvalidate()
            listener?.onHarmonyModeChanged(harmonyMode)
        }


    private var dragging = false
    private var dragMoved = false
    private var touchDownPoint = PointF(0f, 0f)
    /**
     * Movement must exceed 3dp on either axis before a drag changes the color.
     */
    private val touchSlop by lazy { dpToPxFloat(3f, context) }

    var listener: HarmonyListener? = null
    private var animator: ValueAnimator? = null

    /**
     * Ordered hue, saturation, brightness, as Color.HSVToColor expects, so innerColor is the main
     * dot's packed color.
     */
    val innerHSB
        get(): FloatArray = floatArrayOf(hue, saturation, brightness)

    val innerColor
        get(): Int = Color.HSVToColor(innerHSB)

    /**
     * dotRadii is cleared so that rebuildOffsets sees a size mismatch and refills it with the new
     * resting sizes.
     */
    fun setDotRadii(radiusSecondary: Float, radiusPrimary: Float, radiusSelected: Float) {
        dotRadiusSecondary = radiusSecondary
        dotRadius = radiusPrimary
        selectedDotRadius = radiusSelected

        dotRadii.clear()
        rebuildOffsets()
        invalidate()
    }

    /**
     * rebuildOffsets keeps dotRadii when the dot count is unchanged, so setting a color does not
     * reset any animated radius.
     */
    fun setDisplayColor(value: Int) {
        val hsv = FloatArray(size = 3)
        Color.colorToHSV(value, hsv)
        this.hue = hsv[0]
        this.saturation = hsv[1]
        this.brightness = hsv[2]
        rebuildOffsets()
        postInvalidate()
    }

    /**
     * Animates one dot's radius over 200ms. Only one animation runs at a time, so starting a new
     * one cancels the previous one, and that dot keeps whatever intermediate radius it had
     * reached.
     */
    private fun animateDot(start: Float, end: Float, idx: Int) {
        val dotAnimator = ValueAnimator.ofFloat(start, end).apply {
            addUpdateListener { animation ->
                dotRadii[idx] = animation.animatedValue as Float
                postInvalidate()
            }
            addListener(onEnd = { animator = null })
            duration = 200L
            interpolator = AnimationCurves.getInterpolator()
        }
        animator?.cancel()
        animator = dotAnimator
        dotAnimator.start()
    }

    /**
     * The stop list is reversed because SweepGradient runs clockwise on screen, while polarToPoint
     * and the touch math measure hue counter-clockwise. The first and last stops match, so the
     * seam closes.
     */
    private fun applySweepShader(width: Int, height: Int) {
        wheelPaint.shader = SweepGradient(
            halfInt(width).toFloat(), halfInt(height).toFloat(),
            (intArrayOf(
                0xffff0000.toInt(),
                0xffff7f00.toInt(),
                0xffffff00.toInt(),
                0xff7fff00.toInt(),
                0xff00ff00.toInt(),
                0xff00ff7f.toInt(),
                0xff00ffff.toInt(),
                0xff007fff.toInt(),
                0xff0000ff.toInt(),
                0xff7f00ff.toInt(),
                0xffff00ff.toInt(),
                0xffff007f.toInt(),
                0xffff0000.toInt()
            )).reversedArray(),
            null
        )
    }

    /**
     * White at the center fading to transparent, drawn over the hue sweep, so points nearer the
     * center look less saturated.
     */
    private fun applyRadialShader(width: Int, height: Int) {
        wheelPaint.shader = RadialGradient(
            halfInt(width).toFloat(), halfInt(height).toFloat(), halfInt(width).toFloat(),
            intArrayOf(Color.WHITE, Color.TRANSPARENT),
            null,
            Shader.TileMode.REPEAT
        )
    }

    /**
     * Dot positions are scaled by this radius, not by the full half-width, which leaves room at
     * the rim for the dot bodies.
     */
    private fun getCircleRadius(): Float = halfInt(measuredWidth) - halfFloat(dotRadius)

    /**
     * Handles one wrap in either direction: -30 becomes 330 and 390 becomes 30. 360 itself is
     * returned unchanged.
     */
    private fun normalizeHue(hue: Float): Float {
        return if (hue < 0) hue + 360 else if (hue > 360) hue % 360 else hue
    }

    /**
     * Screen y grows downward, so atan2 gives degrees clockwise from three o'clock, shifted into
     * 0..360. A point straight above the center gives -90, which becomes 270. Callers then take
     * 360 minus this value to get 90, which matches polarToPoint.
     */
    private fun angleFromCenter(pointX: Float, pointY: Float): Double {
        val width = measuredWidth
        val heightFraction = halfInt(measuredHeight)
        val lower = Math.toDegrees(atan2((pointY - heightFraction).toDouble(), (pointX - halfInt(width)).toDouble()))
        return if (lower < 0) lower + 360 else lower
    }

    /**
     * The hit area is a circle of half the measured width around the view center. This is larger
     * than getCircleRadius, so touches just past the painted rim still count.
     */
    private fun isInsideWheel(x: Float, y: Float): Boolean {
        return sqrt(
            (x - measuredWidth.toFloat() / 2f).toDouble().pow(2.0) + (y - measuredHeight.toFloat() / 2f).toDouble().pow(
                2.0
            )
        ) <= measuredWidth.toFloat() / 2f
    }

    /**
     * Rebuilds the offsets from harmonyMode alone. For example, TRIADIC yields 0, 120 and -120, so
     * the dots sit a third of the circle apart.
     */
    private fun rebuildOffsets() {
        harmonyOffsets.clear()
        if (harmonyMode != HarmonyMode.NONE && harmonyOffsets.isEmpty()) harmonyOffsets.add(HarmonyColorData())
        when (harmonyMode) {
            HarmonyMode.NONE, HarmonyMode.NORMAL -> {}
            HarmonyMode.COMPLEMENTARY -> harmonyOffsets.add(HarmonyColorData(180f))
            HarmonyMode.ANALOGOUS -> {
                harmonyOffsets.add(HarmonyColorData(30f))
                harmonyOffsets.add(HarmonyColorData(-30f))
            }
            HarmonyMode.TRIADIC -> {
                harmonyOffsets.add(HarmonyColorData(120f))
                harmonyOffsets.add(HarmonyColorData(-120f))
            }
            HarmonyMode.SPLIT_COMPLEMENTARY -> {
                harmonyOffsets.add(HarmonyColorData(210f))
                harmonyOffsets.add(HarmonyColorData(150f))
            }
            HarmonyMode.TETRADIC -> {
                harmonyOffsets.add(HarmonyColorData(90f))
                harmonyOffsets.add(HarmonyColorData(-90f))
                harmonyOffsets.add(HarmonyColorData(180f))
            }
        }
        // The radii are reset only when the dot count changes, so an in-flight or selected radius
        // survives a rebuild that keeps the same mode.
        if (harmonyOffsets.size != dotRadii.size) {
            dotRadii.clear()
            repeat(harmonyOffsets.size) {
                dotRadii.add(if (it == 0) dotRadius else dotRadiusSecondary)
            }
        }
    }


    /**
     * Setting the same index again does nothing. Releasing (-1) animates the old dot back to its
     * resting size, and selecting an index animates that dot up to selectedDotRadius. Switching
     * directly from one index to another does not shrink the first dot.
     */
    private fun setCurrentDragPointIndex(newDragIndex: Int) {
        val oldDragIndex = dragIndex
        if (oldDragIndex == newDragIndex) return
        dragIndex = newDragIndex
        if (newDragIndex == -1 && oldDragIndex >= 0) animateDot(
            dotRadii[oldDragIndex], if (oldDragIndex == 0) dotRadius else dotRadiusSecondary, oldDragIndex
        )
        else if (newDragIndex >= 0) {
            animateDot(dotRadii[newDragIndex], selectedDotRadius, dragIndex)
        }
    }


    /**
     * The angle is in degrees counter-clockwise from three o'clock, and 360-angle flips it for
     * screen coordinates. Angle 0 gives (cx+r, cy), and angle 90 gives (cx, cy-r).
     */
    fun polarToPoint(radius: Float, angle: Double): PointF {
        val width = halfInt(measuredWidth).toDouble()
        val height = halfInt(measuredHeight).toDouble()
        val reversedAngleRad: Double = Math.toRadians(360.0 - angle)
        val x = width + (radius * cos(reversedAngleRad))
        val y = height + (radius * sin(reversedAngleRad))
        return PointF(x.toFloat(), y.toFloat())
    }

    fun distanceFromCenter(x: Float, y: Float): Float {
        val width = halfInt(measuredWidth).toFloat()
        val height = halfInt(measuredHeight).toFloat()
        return sqrt((x - width).pow(2) + (y - height).pow(2))
    }

    /**
     * The shaders are rebuilt from the measured size on every frame, so a size change only needs a
     * redraw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (measuredWidth == 0 || measuredHeight == 0) return

        applySweepShader(measuredWidth, measuredHeight)
        canvas.drawCircle(halfInt(measuredWidth).toFloat(), halfInt(measuredHeight).toFloat(), getCircleRadius(), wheelPaint)
        applyRadialShader(measuredWidth, measuredHeight)
        canvas.drawCircle(halfInt(measuredWidth).toFloat(), halfInt(measuredHeight).toFloat(), getCircleRadius(), wheelPaint)
        wheelPaint.shader = null

        wheelPaint.color = Color.BLACK
        // For example, brightness 0.6 gives alpha 102. The overlay circle is 1px wider so it also
        // darkens the wheel's anti-aliased rim.
        wheelPaint.alpha = (255 * (1f - brightness)).roundToInt()
        canvas.drawCircle(halfInt(measuredWidth).toFloat(), halfInt(measuredHeight).toFloat(), getCircleRadius() + 1f, wheelPaint)
        // wheelPaint's alpha still applies while a shader is set, so it must return to 255 or the
        // next frame's gradients would be drawn faded.
        wheelPaint.alpha = 255

        harmonyOffsets.forEachIndexed { index, offset ->
            val normalizedSaturation = saturation
            val normalizedAngle = normalizeHue(this.hue + offset.getOffset())
            dotPaint.color = Color.HSVToColor(floatArrayOf(normalizedAngle, normalizedSaturation, brightness))
            // Dots are drawn in list order, so the main dot at index 0 sits underneath any harmony
            // dot that overlaps it.
            val point = polarToPoint(normalizedSaturation * getCircleRadius(), normalizedAngle.toDouble() % 360)
            canvas.drawCircle(point.x, point.y, dotRadii[index], dotPaint)
            canvas.drawCircle(point.x, point.y, dotRadii[index], dotOutlinePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        postInvalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Multi-touch gestures are passed to the default handling and never move the dots.
        if (event.pointerCount != 1) return super.onTouchEvent(event)
        val isInWheel = isInsideWheel(event.x, event.y)
        if (isInWheel && event.actionMasked == MotionEvent.ACTION_DOWN) {
            setCurrentDragPointIndex(-1)
            dragging = true
            dragMoved = false
            // The parent is stopped from stealing the gesture, for example by scrolling, while the
            // wheel is being dragged.
            parent.requestDisallowInterceptTouchEvent(true)
            touchDownPoint.set(event.x, event.y)
            if (dragIndex == -1) {
                val normalizedSaturation = saturation
                val hueOffset = hue
                // Every dot within dotRadius of the touch fires onColorSelected, and the last
                // match in list order becomes the drag target. A touch that misses every dot still
                // starts a gesture, but its moves change nothing, because dragIndex stays -1.
                harmonyOffsets.forEachIndexed { index, offset ->
                    val normalizedAngle = normalizeHue(offset.getOffset() + hueOffset)
                    val dotPosition =
                        polarToPoint(getCircleRadius() * normalizedSaturation, normalizedAngle.toDouble() % 360)
                    if (isPointNear(PointF(event.x, event.y), dotPosition, dotRadius)) {
                        setCurrentDragPointIndex(index)
                        val color = Color.HSVToColor(
                            floatArrayOf(
                                normalizeHue(hue + offset.getOffset()), normalizedSaturation, brightness
                            )
                        )
                        listener?.onColorSelected(color)
                        postInvalidate()
                    }
                }
            }
            return true
        } else if (dragging) {
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                // The move that first crosses the slop only arms dragMoved. Color changes begin
                // with the next move.
                if (dragMoved) {
                    if (dragIndex == 0) {
                        // Outside the wheel, saturation is pinned to 1, so the dot rides the rim
                        // along the touch angle.
                        val angle = normalizeHue(360f - angleFromCenter(event.x, event.y).toFloat())
                        val distance = if (isInWheel) distanceFromCenter(
                            event.x,
                            event.y
                        ) / getCircleRadius() else 1f
                        hue = angle
                        saturation = distance
                        val color = Color.HSVToColor(floatArrayOf(angle, distance, brightness))
                        listener?.onColorChanged(color)
                        postInvalidate()
                    } else {
                        // Dragging a harmony dot subtracts its offset, so the main hue moves and
                        // every dot rotates together.
                        val offset = harmonyOffsets.getOrNull(dragIndex)
                        if (offset != null) {
                            // shift the dragged dot's angle back onto the primary hue
                            val dragXOffset = -offset.getOffset()
                            // For example, with a TRIADIC dot at offset 120 under a touch at angle
                            // 200: 200 - 120 gives hue 80, and that dot is drawn and reported at
                            // 200.
                            val angle = normalizeHue(360f - angleFromCenter(event.x, event.y).toFloat() + dragXOffset)
                            val distance = if (isInWheel) distanceFromCenter(
                                event.x,
                                event.y
                            ) / getCircleRadius() else 1f
                            hue = angle
                            saturation = distance
                            val color = Color.HSVToColor(
                                floatArrayOf(
                                    normalizeHue(angle + offset.getOffset()), saturation, brightness
                                )
                            )
                            listener?.onColorChanged(color)
                            postInvalidate()
                        }
                    }
                } else {
                    if (PointMath.absDiff(event.x, touchDownPoint.x).toFloat() > touchSlop ||
                        PointMath.absDiff(event.y, touchDownPoint.y).toFloat() > touchSlop
                    ) dragMoved = true
                }
            }
            // A tap without movement was already reported at touch-down, so only a real drag
            // reports the dragged dot's final color here. The selected dot then shrinks back.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                if (dragMoved) {
                    val offset = harmonyOffsets.getOrNull(dragIndex)
                    if (offset != null) {
                        val color = Color.HSVToColor(floatArrayOf(normalizeHue(hue + offset.getOffset()), saturation, brightness))
                        listener?.onColorSelected(color)
                    }
                }
                dragging = false
                setCurrentDragPointIndex(-1)
                dragMoved = false
                touchDownPoint.set(0f, 0f)
                postInvalidate()
            }
            return true
        }

        return super.onTouchEvent(event)
    }
}
