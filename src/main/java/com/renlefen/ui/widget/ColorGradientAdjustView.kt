/*
 * Draws a vertical rounded bar filled with a gradient built from colorPointData. Each stop gets an
 * outlined indicator across the bar and a small oval TextView label along the right edge. Every
 * measure pass sorts the stops, recreates the labels (tagged with list indices), rebuilds the
 * shader and resets selectedIndex to 0. Touching a label selects its stop, and vertical movement
 * then drags it, rewriting its position and the gradient. updateSelectedColor recolors the
 * selected stop, and the onSelectedTag and onColorRainbowChanged callbacks report changes to the
 * host.
 */
package com.renlefen.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children

import java.util.Arrays

import kotlin.math.abs
import kotlin.math.min

import app.view.ColorUtils
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.halfFloat
import app.view.maxFloat
import app.view.maxInt
import app.view.setShapeColor

class ColorGradientAdjustView : ViewGroup {

    /**
     * One color stop: an HSV triple, a relative position along the bar's height, and the text
     * shown on its label. The position is stored as given and is clamped only when drawn. position
     * is mutable so a drag can update it in place.
     */
    data class GradientData(
        val hsv: FloatArray,
        var position: Float,
        val tag: String
    ) {
        /**
         * Compares hsv by content, because the data-class default would compare the arrays by
         * reference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (GradientData::class.java != other?.javaClass) return false
            other as GradientData
            if (!hsv.contentEquals(other.hsv)) return false
            if (position != other.position) return false
            return tag == other.tag
        }

        /**
         * Uses contentHashCode to stay consistent with equals; because position is a var, the hash
         * changes while a stop is dragged.
         */
        override fun hashCode(): Int {
            var result = hsv.contentHashCode()
            result = 31 * result + position.hashCode()
            result = 31 * result + tag.hashCode()
            return result
        }
    }

    /**
     * Color stops in the order rebuildPointViews last sorted them. Label tags, pressedIndex and
     * selectedIndex are all indices into this list.
     */
    val colorPointData: ArrayList<GradientData> = ArrayList()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initDimensions(context, attrs)
        setWillNotDraw(false)
        // In the layout editor two sample stops are added so the preview shows a gradient.
        if (isInEditMode) {
            val hsv1 = floatArrayOf(0.0f, 0.0f, 0.0f)
            val hsv2 = floatArrayOf(0.0f, 0.0f, 0.0f)
            Color.RGBToHSV(255, 0, 0, hsv1)
            Color.RGBToHSV(0, 0, 255, hsv2)
            colorPointData.add(GradientData(hsv1, 0.3f, "1"))
            colorPointData.add(GradientData(hsv2, 0.8f, "2"))
        }
    }

    private var thinStroke: Float = 0.0f
    private var defaultHeight: Float = 0.0f
    private var defaultMargin: Float = 0.0f
    private val fillPaint: Paint
    private val strokePaint: Paint
    private val colorBarWidth: Float
    private val indicatorHeight: Float
    private val cornerRadius: Float
    private val innerInset: Float
    private var dragging: Boolean = false
    private var currentPickerColor: Int
    private val hsvBuffer: FloatArray
    private val innerStrokeWidth: Float
    private val outerStrokeWidth: Float
    private val topOffset: Float
    var indicatorRadius: Float = 0.0f
    private var indicatorShift: Int = 0
    private val edgePadding: Int
    private val touchSlopLazy: Lazy<Int>
    private var pressedIndex: Int = -1
    private var touchDownY: Float = 0.0f
    var canMove: Boolean = true
    var onSelectedTag: ((GradientData) -> Unit)? = null
    var onColorRainbowChanged: (() -> Unit)? = null

    private val gradientColors: IntArray = intArrayOf(-65536, -16777216)
    /**
     * Built while measuredHeight is still 0 during construction; rebuildPointViews and
     * updateGradient replace it with a shader spanning the measured height once two or more stops
     * exist.
     */
    private var gradient: LinearGradient = LinearGradient(
        dpToPxFloat(15.0f, getContext()),
        0.0f,
        dpToPxFloat(15.0f, getContext()),
        measuredHeight.toFloat(),
        gradientColors,
        floatArrayOf(0.0f, 1.0f),
        Shader.TileMode.REPEAT
    )

    init {
        fillPaint = Paint(1)
        strokePaint = Paint(1).apply { style = Paint.Style.STROKE }
        colorBarWidth = dpToPxFloat(30.0f, getContext())
        indicatorHeight = dpToPxFloat(4.0f, getContext())
        cornerRadius = dpToPxFloat(6.0f, getContext())
        innerInset = dpToPxFloat(2.0f, getContext())
        currentPickerColor = gradientColors[0]
        hsvBuffer = FloatArray(3)
        innerStrokeWidth = dpToPxFloat(0.5f, getContext())
        outerStrokeWidth = dpToPxFloat(1.0f, getContext())
        topOffset = innerStrokeWidth
        indicatorRadius = dpToPxFloat(12.0f, getContext())
        edgePadding = dpToPxInt(10.0f, getContext())
        // Lazy, so ViewConfiguration is first read when a move event checks touchSlop.
        touchSlopLazy = lazy { computeTouchSlop(this) }
        pressedIndex = -1
    }

    /**
     * A new hue is turned into a fully saturated, full-value color in currentPickerColor through
     * the shared hsvBuffer. Assigning the same value skips the work and the redraw.
     */
    var currentPickerColorAngle: Float = 0.0f
        set(value) {
            if (field != value) {
                field = value
                hsvBuffer[0] = value
                hsvBuffer[1] = 1.0f
                hsvBuffer[2] = 1.0f
                currentPickerColor = Color.HSVToColor(hsvBuffer)
                invalidate()
            }
        }

    // Lowest relative position an indicator may take so it stays inside the bar
    private val limitPosition: Float
        get() = (topOffset + indicatorHeight / 2) / measuredHeight

    private val touchSlop: Int
        get() = touchSlopLazy.value

    private fun initDimensions(context: Context, attrs: AttributeSet?) {
        thinStroke = dpToPxFloat(1.0f, context)
        defaultHeight = dpToPxFloat(52.0f, context)
        defaultMargin = dpToPxFloat(5.0f, context)
    }

    private fun computeTouchSlop(owner: ColorGradientAdjustView): Int =
        ViewConfiguration.get(owner.context).scaledTouchSlop

    /**
     * Must run after measurement, since label placement and the shader use measuredWidth and
     * measuredHeight. Sorting colorPointData in place keeps the gradient positions ascending and
     * makes each label's tag equal its stop's new index.
     */
    fun rebuildPointViews() {
        removeAllViews()
        val positions = ArrayList<Float>()
        val colors = ArrayList<Int>()
        colorPointData.sortBy { it.position }
        var index = 0
        for (item in colorPointData) {
            positions.add(item.position)
            colors.add(Color.HSVToColor(item.hsv))
            val view = TextView(getContext())
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            view.text = item.tag
            view.tag = index
            view.gravity = 17
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            // Uses the selection from before the reset below; the setter then recolors the labels
            // if the selection moves to 0.
            if (selectedIndex == index) {
                shape.setColor(ColorUtils.instance.withAlphaFraction(14211288, 0.75f))
            } else {
                shape.setColor(ColorUtils.instance.withAlphaFraction(14211288, 0.3f))
            }
            view.background = shape
            view.includeFontPadding = false
            addView(view)
            // The label is an edgePadding-tall box centered on the clamped position and kept
            // inside the view. Example: height 200, edgePadding 20, limitPosition 0.025, position
            // 0.01 clamps to 0.025, giving center 5, top max(0, min(180, -5)) = 0 and bottom
            // max(20, min(200, 15)) = 20.
            val targetTop = maxInt(0, min(measuredHeight - edgePadding, (measuredHeight * maxFloat(min(1f - limitPosition, item.position), limitPosition) - (edgePadding shr 1)).toInt()))
            view.layout(measuredWidth - 1 - edgePadding, targetTop, measuredWidth - 1, maxInt(edgePadding, min(measuredHeight, (measuredHeight * maxFloat(min(1f - limitPosition, item.position), limitPosition) + (edgePadding shr 1)).toInt())))
            index++
        }
        // A single stop gets no shader; onDraw fills with its color instead.
        if (colorPointData.size > 1) {
            gradient = LinearGradient(
                colorBarWidth / 2, 0f, colorBarWidth / 2, measuredHeight.toFloat(),
                colors.toIntArray(),
                positions.toFloatArray(),
                Shader.TileMode.CLAMP
            )
        }
        // Every rebuild resets the selection to the first stop, which fires onSelectedTag if the
        // index changed.
        selectedIndex = 0
        invalidate()
    }

    /**
     * Called after a stop's color or position changes. It works on a sorted copy, so list indices
     * and label tags stay stable during a drag while the shader still gets ascending positions.
     */
    fun updateGradient() {
        // A single stop only needs a solid fill color, and this path does not notify
        // onColorRainbowChanged.
        if (colorPointData.size == 1) {
            fillPaint.color = Color.HSVToColor(colorPointData[0].hsv)
            invalidate()
            return
        }
        val positions = ArrayList<Float>()
        val colors = ArrayList<Int>()
        val sorted = colorPointData.sortedBy { it.position }
        for (item in sorted) {
            positions.add(item.position)
            colors.add(Color.HSVToColor(item.hsv))
        }
        gradient = LinearGradient(
            colorBarWidth / 2, 0f, colorBarWidth / 2, measuredHeight.toFloat(),
            colors.toIntArray(),
            positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        invalidate()
        onColorRainbowChanged?.invoke()
    }

    /**
     * Index of the highlighted stop, -1 when none. A new value recolors every Int-tagged label
     * and, when in range, passes that stop to onSelectedTag. Reassigning the same value does
     * nothing.
     */
    var selectedIndex: Int = -1
        set(value) {
            if (field != value) {
                field = value
                for (view in children) {
                    if (view.tag != null && view.tag is Int) {
                        if (view.tag == selectedIndex) {
                            view.setShapeColor(ColorUtils.instance.withAlphaFraction(14211288, 0.75f))
                        } else {
                            view.setShapeColor(ColorUtils.instance.withAlphaFraction(14211288, 0.3f))
                        }
                    }
                }
                val size = colorPointData.size
                if (selectedIndex in 0 until size) {
                    onSelectedTag?.invoke(colorPointData[selectedIndex])
                }
            }
        }

    /**
     * Copies the array so later edits by the caller leave the stored stop unchanged. A new
     * GradientData is built with the same position and tag because hsv is read-only. Nothing
     * happens without a valid selection.
     */
    fun updateSelectedColor(hsv: FloatArray) {
        Log.e("updateCurrentIndexHSV", "selectedIndex " + selectedIndex)
        val newHsv = Arrays.copyOf(hsv, hsv.size)
        val size = colorPointData.size
        if (selectedIndex in 0 until size) {
            val data = colorPointData[selectedIndex]
            colorPointData[selectedIndex] = GradientData(newHsv, data.position, data.tag)
            updateGradient()
        }
    }

    /**
     * Draws the bar, then for each stop two outlines centered on its clamped position: a wider one
     * first, then one that is taller by the outer stroke width.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until at least one stop exists.
        if (colorPointData.isEmpty()) return
        fillPaint.style = Paint.Style.FILL
        if (colorPointData.size > 1) {
            fillPaint.shader = gradient
        } else {
            fillPaint.setShader(null)
            fillPaint.color = Color.HSVToColor(colorPointData[0].hsv)
        }
        canvas.drawRoundRect(0f, 0f, colorBarWidth, measuredHeight.toFloat(), indicatorRadius, indicatorRadius, fillPaint)

        for (item in colorPointData) {
            // Clamping with limitPosition keeps the indicator inside the bar even when a dragged
            // position lies outside 0..1.
            val top = maxFloat(min(1f - limitPosition, item.position), limitPosition) * measuredHeight - indicatorHeight / 2 - outerStrokeWidth / 2
            val bottom = maxFloat(min(1f - limitPosition, item.position), limitPosition) * measuredHeight + indicatorHeight / 2 + outerStrokeWidth / 2
            // Indicators reaching into the bar's rounded ends are drawn narrower
            val overshoot = when {
                // Near the rounded ends the inset grows as the indicator reaches further past
                // indicatorRadius. The truncated value is divided by 3 and floored at 0.
                top < indicatorRadius -> maxInt(0, (indicatorRadius * (1f - top / halfFloat(indicatorRadius))).toInt() / 3)
                bottom > measuredHeight - indicatorRadius -> maxInt(0, (indicatorRadius * (1f - (measuredHeight - bottom) / halfFloat(indicatorRadius))).toInt() / 3)
                else -> 0
            }
            // Both outlines are pulled in by this amount on each side.
            indicatorShift = overshoot

            strokePaint.strokeWidth = outerStrokeWidth
            strokePaint.color = -2565928
            canvas.drawRoundRect(
                innerInset + (outerStrokeWidth / 2) + innerStrokeWidth / 2 + indicatorShift,
                maxFloat(min(1f - limitPosition, item.position), limitPosition) * measuredHeight - indicatorHeight / 2,
                colorBarWidth - innerInset - outerStrokeWidth / 2 - innerStrokeWidth / 2 - indicatorShift,
                maxFloat(min(1f - limitPosition, item.position), limitPosition) * measuredHeight + indicatorHeight / 2,
                cornerRadius, cornerRadius, strokePaint
            )
            strokePaint.strokeWidth = innerStrokeWidth
            strokePaint.color = -15724528
            canvas.drawRoundRect(
                innerInset + innerStrokeWidth / 2 + indicatorShift,
                top,
                colorBarWidth - innerInset - innerStrokeWidth / 2 - indicatorShift,
                bottom,
                cornerRadius, cornerRadius, strokePaint
            )
        }
    }

    /**
     * Empty because labels are placed directly in rebuildPointViews and during drags.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    /**
     * Each measure pass recreates every label and the shader for the new size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rebuildPointViews()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With fewer than two stops events go to default View handling, so nothing can be selected
        // or dragged.
        if (colorPointData.size <= 1) return super.onTouchEvent(event)
        when (event.action) {
            // Picks the first label whose vertical span contains the touch, without checking x,
            // and dims the labels after it. Returning true keeps later move and up events coming
            // here.
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                val oldIdx = selectedIndex
                for (view in children) {
                    if (pressedIndex == -1) {
                        if (view.top <= event.y.toInt() && event.y.toInt() <= view.bottom) {
                            val v = view.tag
                            if (v != null && v is Int) {
                                pressedIndex = v.toInt()
                                selectedIndex = v.toInt()
                                view.setShapeColor(ColorUtils.instance.withAlphaFraction(14211288, 0.75f))
                            }
                        }
                    } else {
                        view.setShapeColor(ColorUtils.instance.withAlphaFraction(14211288, 0.3f))
                    }
                }
                // Dims the previously selected label when a different one was pressed.
                if (pressedIndex != -1 && oldIdx != pressedIndex) {
                    val prev = findViewWithTag<View>(oldIdx)
                    prev?.setShapeColor(ColorUtils.instance.withAlphaFraction(14211288, 0.3f))
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val size = colorPointData.size
                    if (pressedIndex in 0 until size) {
                        // Raw y over height, so the stored position can leave 0..1; label layout
                        // and drawing clamp it with limitPosition.
                        val newY = event.y / measuredHeight
                        colorPointData[pressedIndex].position = newY
                        val view = findViewWithTag<View>(pressedIndex)
                        if (view != null) {
                            view.layout(measuredWidth - 1 - edgePadding,
                                maxInt(0, min(measuredHeight - edgePadding, (measuredHeight * maxFloat(min(1f - limitPosition, newY), limitPosition) - (edgePadding shr 1)).toInt())),
                                measuredWidth - 1,
                                maxInt(edgePadding, min(measuredHeight, (measuredHeight * maxFloat(min(1f - limitPosition, newY), limitPosition) + (edgePadding shr 1)).toInt()))
                            )
                        }
                        updateGradient()
                    }
                    return true
                }
                // A drag starts only after at least half the system touch slop of vertical
                // movement, and only while canMove is set. Until then moves are consumed with no
                // effect.
                if (abs(event.y - touchDownY) >= touchSlop * 0.5f && canMove) {
                    dragging = true
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing pressedIndex lets the next down event pick a label again.
                pressedIndex = -1
                dragging = false
                return true
            }
        }
        return true
    }

    /**
     * Only the hue is used; the currentPickerColorAngle setter forces full saturation and value.
     */
    fun setCurrentColor(hsv: FloatArray) {
        currentPickerColorAngle = hsv[0]
    }
}
