/*
 * Draws a row of circular page dots centered in the view and fills the dot whose index equals
 * currSelectedDot with currColor. Colors, spacing, radius and counts come from the cTabLayoutAttrs
 * styleable in init and can be changed through setters, some of which request a redraw. onDraw
 * places dots outward from the center, alternating right and left, with one layout for an odd
 * totalDotCount and another for an even one. In attached mode two extra dots are counted, and the
 * scroll state passed through dispatchPageScrolled blends the center and edge colors and shifts
 * the row. The nested observer and page callback reach the private state through the companion.
 */
package com.fenredex.paint.ui.widget

import android.animation.ArgbEvaluator
import android.animation.IntEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenredex.paint.R

class DotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val argbEvaluator = ArgbEvaluator()

    private val intEvaluator = IntEvaluator()
    /**
     * Number of dots drawn; nothing is drawn while it is 0 or less.
     */
    private var totalDotCount = 0
    /**
     * Page position and fraction from dispatchPageScrolled; the fraction drives the color blends
     * and the row shift.
     */
    private var scrollPosition = 0
    private var scrollOffset = 0f
    private var cornerRadius = 0
    private var strokeWidth = 0
    private var dotRadius = 0
    /**
     * Used only for the scroll shift. It is computed once in init, so later changes to spacing or
     * to dotRadius in onMeasure do not reach it.
     */
    private var itemWidth = 0
    private var spacing = 30
    private var unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var currPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var unselectedColor = 0xffeff0f4.toInt()
    private var currColor = 0xffbec2c7.toInt()
    /**
     * Starting color of the outermost attached dots; 0 as an ARGB int is fully transparent.
     */
    private var edgeColor = 0
    private var viewPager: ViewPager2? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var attached = false
    private var maxDotCount = 0

    /**
     * Compared against each dot's index in onDraw. Indices are 1-based around getRealMiddleIndex
     * when detached and 0-based around totalDotCount / 2 when attached, for example 0..6 for 7
     * dots.
     */
    private var currSelectedDot = 0
    private val adapterObserver = DotIndicatorDataObserver(this)
    private val pageChangeCallback = DotIndicatorPageCallback(this)

    /**
     * Added to the attached middle index; it stays 0 in this class.
     */
    private var centerOffset = 0

    init {
        val attrs = context.obtainStyledAttributes(attrs, R.styleable.cTabLayoutAttrs, defStyleAttr, 0)
        setCurrColor(attrs.getColor(R.styleable.cTabLayoutAttrs_slider_selected_value, 0xffbec2c7.toInt()))
        setUnselectedColor(attrs.getColor(R.styleable.cTabLayoutAttrs_slider_normal_color, 0xffeff0f4.toInt()))
        spacing = attrs.getDimensionPixelSize(R.styleable.cTabLayoutAttrs_spacing, 30)
        // setMaxDotCount runs while totalDotCount is still 0, so it copies nothing here. A missing
        // total_dot_count then leaves -1, and nothing is drawn until setMaxDotCount is called
        // again.
        setMaxDotCount(attrs.getInt(R.styleable.cTabLayoutAttrs_max_dot_count, 0))
        totalDotCount = attrs.getInt(R.styleable.cTabLayoutAttrs_total_dot_count, -1)
        cornerRadius = attrs.getDimensionPixelSize(R.styleable.cTabLayoutAttrs_slider_corner_radius, -1)
        strokeWidth = attrs.getDimensionPixelSize(R.styleable.cTabLayoutAttrs_slider_normal_stroke_width, -1)
        dotRadius = attrs.getDimensionPixelSize(R.styleable.cTabLayoutAttrs_slider_normal_radius, -1)
        setCurrSelectedDot(attrs.getInt(R.styleable.cTabLayoutAttrs_slider_selected_dot_index, 0))
        attrs.recycle()
        // With dotRadius still -1 from a missing attribute, this comes to spacing - 2.
        itemWidth = spacing + dotRadius * 2
        unselectedPaint.style = Paint.Style.FILL
        currPaint.style = Paint.Style.FILL
    }


    fun getUnselectedColor(): Int {
        return unselectedColor
    }

    fun setUnselectedColor(@ColorInt color: Int) {
        unselectedPaint.color = color
        unselectedColor = color
    }

    fun getCurrColor(): Int {
        return currColor
    }

    fun setCurrColor(@ColorInt currColor: Int) {
        currPaint.color = currColor
        this.currColor = currColor
    }

    fun getSpacing(): Int {
        return spacing
    }

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    private fun blendUnselectedToCurr(offset: Float): Int {
        return argbEvaluator.evaluate(offset, unselectedColor, currColor) as Int
    }

    private fun blendEdgeColor(offset: Float): Int {
        // The edge dot fades from edgeColor toward unselectedColor only past position
        // totalDotCount - 2 and while the offset is above 0; otherwise it keeps edgeColor.
        if (scrollPosition > totalDotCount - 2 && offset > 0) {
            return if (offset >= 1) {
                unselectedColor
            } else {
                argbEvaluator.evaluate(offset, edgeColor, unselectedColor) as Int
            }
        }
        return edgeColor
    }

    private fun updateScrollState(position: Int, offset: Float) {
        scrollPosition = position
        scrollOffset = offset
        invalidate()
    }

    private fun getOverScrollOffsetSize(): Float {
        // This value is subtracted from every dot's x. When attached and within the last three
        // positions it grows with the scroll: itemWidth 50 and offset 0.4 shift the row 20px left.
        // Otherwise the shift is a fixed 1px.
        return if (attached && scrollPosition >= totalDotCount - 3) {
            scrollOffset * itemWidth
        } else 1f
    }

    private fun getRealMiddleIndex(): Int {
        // This is the 1-based middle of an odd maxDotCount, so 5 gives 3 and 1 gives 1; even or
        // zero counts give -1.
        return if (maxDotCount % 2 == 1 && maxDotCount > 1) {
            (maxDotCount - 1) / 2 + 1
        } else if (maxDotCount == 1) {
            1
        } else -1
    }

    fun getMaxDotCount(): Int {
        return maxDotCount
    }

    fun setMaxDotCount(maxDotCount: Int) {
        this.maxDotCount = maxDotCount
        // totalDotCount is filled from maxDotCount only when no explicit count was set and it is
        // still -1.
        if (totalDotCount == -1) {
            totalDotCount = maxDotCount
        }
        postInvalidate()
    }

    private fun setAttachDotIndicator(attach: Boolean) {
        // Attaching counts one extra dot on each side. Detaching removes those two, unregisters
        // adapterObserver and pageChangeCallback while ignoring any exception, and drops the
        // adapter.
        if (attached != attach) {
            if (attach) {
                totalDotCount += 2
            } else {
                totalDotCount -= 2
                try {
                    adapter?.unregisterAdapterDataObserver(adapterObserver)
                    viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
                } catch (e: Exception) {
                }
                adapter = null
            }
            invalidate()
            attached = attach
        }
    }

    override fun onDraw(canvas: Canvas) {
        val height = measuredHeight
        val cy = (height / 2).toFloat()
        if (totalDotCount > 0) {
            // An odd count puts one dot exactly at the center, and an even count places pairs
            // symmetrically around it.
            if (totalDotCount % 2 == 1) {
                var cx: Float
                if (attached) {
                    cx = (measuredWidth / 2 - getOverScrollOffsetSize()).toFloat()
                    // When attached, the center dot is drawn with unselectedPaint even when
                    // selected. Its color is blendUnselectedToCurr(scrollOffset), so it reaches
                    // currColor only as the offset nears 1.
                    unselectedPaint!!.color =
                        if (currSelectedDot == totalDotCount / 2 + centerOffset) blendUnselectedToCurr(
                            scrollOffset
                        ) else unselectedColor
                    canvas.drawCircle(cx, cy, dotRadius.toFloat(), unselectedPaint)
                } else {
                    cx = (measuredWidth / 2 - getOverScrollOffsetSize()).toFloat()
                    if (currSelectedDot == getRealMiddleIndex()) {
                        canvas.drawCircle(cx, cy, dotRadius.toFloat(), currPaint)
                    } else {
                        unselectedPaint!!.color = unselectedColor
                        canvas.drawCircle(cx, cy, dotRadius.toFloat(), unselectedPaint)
                    }
                }

                val j = totalDotCount
                var i = 2
                var count = 1
                var layer = 1
                // Each pass adds one dot, on the right for even i and on the left for odd i, so 5
                // dots go right 1, left 1, right 2, left 2. The step is layer * (height +
                // spacing), treating the view height as the dot diameter: height 20 and spacing 30
                // place dots at ±50 and ±100 px.
                while (i <= j) {
                    // The index restarts from the middle on each pass and is then offset by layer
                    // or count. With 5 detached dots the middle is 3, the left dots are 2 and 1,
                    // and the right dots are 4 and 5.
                    var  index= if (attached) totalDotCount/2+ centerOffset else getRealMiddleIndex()
                    if (i % 2 == 1) {
                        index -= layer
                        cx = (measuredWidth / 2 - (layer * (2 * cy) + spacing * layer)).toFloat()
                        // Only the outermost ring blends, using 1 - scrollOffset on the left and
                        // scrollOffset on the right, so the two edges change in opposite
                        // directions.
                        if (layer == (totalDotCount - 1) / 2 && attached) {
                            unselectedPaint.color = blendEdgeColor(1 - scrollOffset)
                        } else {
                            unselectedPaint.color = unselectedColor
                        }
                        canvas?.drawCircle(cx - getOverScrollOffsetSize(), cy, dotRadius.toFloat(), if (currSelectedDot == index) currPaint else unselectedPaint)
                        layer += 1
                    } else {
                        index += count
                        cx = (measuredWidth / 2 + (count * (2 * cy) + spacing * count)).toFloat()
                        if (count == (totalDotCount - 1) / 2 && attached) {
                            unselectedPaint.color = blendEdgeColor(scrollOffset)
                        } else {
                            unselectedPaint.color = unselectedColor
                        }
                        canvas?.drawCircle(cx - getOverScrollOffsetSize(), cy, dotRadius.toFloat(), if (currSelectedDot == index) currPaint else unselectedPaint)
                        count += 1
                    }
                    i++
                }
            } else {
                // Pairs sit half a spacing either side of centerX. With height 20 (cy 10) and
                // spacing 30, 4 dots land at -25 and -75 (indices 2 and 1) and at +25 and +75
                // (indices 3 and 4).
                val centerX = (measuredWidth / 2).toFloat()
                val i = totalDotCount
                var count = 0
                for (j in 1..i) {
                    var index = totalDotCount / 2
                    //左点
                    if (j % 2 == 1) {

                        index -= count
                        val cx = (centerX - (count * spacing + cy + count * 2 * cy + spacing / 2))
                        if (count == totalDotCount / 2 && attached) {
                            unselectedPaint.color = blendEdgeColor(1 - scrollOffset)
                        } else {
                            unselectedPaint.color = unselectedColor
                        }
                        canvas?.drawCircle(cx - getOverScrollOffsetSize(), cy, dotRadius.toFloat(), if (currSelectedDot == index) currPaint else unselectedPaint)
                        count += 1
                    } else {
                        //右点
                        index += count
                        // count was already incremented by the preceding left dot, so count - 1
                        // mirrors that dot's distance.
                        val cx = (centerX + ((count - 1) * spacing + cy + (count - 1) * 2 * cy + spacing / 2))
                        if (count == totalDotCount / 2 && attached) {
                            unselectedPaint.color = blendEdgeColor(scrollOffset)
                        } else {
                            unselectedPaint.color = unselectedColor
                        }
                        canvas?.drawCircle(cx - getOverScrollOffsetSize(), cy, dotRadius.toFloat(), if (currSelectedDot == index) currPaint else unselectedPaint)
                    }
                }

            }
        }
        super.onDraw(canvas)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Without a radius attribute the dots take half the measured height; once set, the radius
        // is not recomputed on later measures.
        if (dotRadius == -1) {
            val height = measuredHeight
            dotRadius = height / 2
        }
    }

    fun getCurrSelectedDot(): Int {
        return currSelectedDot
    }

    fun setCurrSelectedDot(currSelectedDot: Int) {
        this.currSelectedDot = currSelectedDot
        postInvalidate()
    }

    // The observer and page callback (DotIndicatorDataObserver, DotIndicatorPageCallback) reach the
    // private state through these.
    companion object {
        @JvmStatic
        fun getAdapter(view: DotIndicatorView): RecyclerView.Adapter<*>? = view.adapter

        @JvmStatic
        fun getViewPager(view: DotIndicatorView): ViewPager2? = view.viewPager

        @JvmStatic
        fun dispatchPageScrolled(view: DotIndicatorView, position: Int, offset: Float) = view.updateScrollState(position, offset)
    }
}
