/*
 * Draws three concentric progress rings, outermost first, each with a faint full track, a gradient
 * arc that wraps once per 100 units of progress, a rounded leading cap and an optional icon at its
 * top. onDraw runs drawRing for rings 1 to 3 and then, if a ring is selected, outlines it;
 * drawRing hands the cap to drawProgressArc. One lazily built Paint is shared by every drawing
 * step, so each step sets its own style, shader, colour and alpha, and the stroke width is put
 * back after the outline. A ring is selected by a tap when selectEnable is set, or by selectRing,
 * and animateColors recolours the selected ring. setProgress and animateColors each drive their
 * own ValueAnimator and drop calls while it is running.
 */
package com.fenredex.paint.ui.widget

import app.common.getTargetViewColors
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.fenredex.paint.R
import app.common.dpToPx
import kotlin.math.sqrt

class TargetProgressView : View {
    /**
     * Used when the view is built in code; readAttributes then gets no attribute set and keeps its
     * default width, gap and flags.
     */
    constructor(context: Context) : super(context, null) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    /**
     * Styled attributes are read by position: index 3 is the ring width, 0 the gap, 1 icon
     * visibility and 2 tap selection, with pixel defaults of 50 and 3. Property initializers have
     * already run by this point, so these values replace the field defaults. Colours then come
     * from getTargetViewColors through setColors, which keeps the built-in colours if that list
     * does not hold exactly six entries.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.targetProgressViewAttrs)
        circularWidth = ta.getDimensionPixelOffset(3, 50).toFloat()
        circularGap = ta.getDimensionPixelOffset(0, 3).toFloat()
        iconVisible = ta.getBoolean(1, true)
        selectEnable = ta.getBoolean(2, false)
        ta.recycle()
        setColors(getTargetViewColors())
    }

    /**
     * Progress per ring, in units where 100 is one full turn; values above 100 draw extra laps, so
     * 250 is two and a half turns.
     */
    private var progress1 = 0f
    private var progress2 = 0f
    private var progress3 = 0f
    /**
     * Thickness of each ring band in pixels; it also sizes the cap, the start dot and the icon.
     */
    var circularWidth = 50f
    /**
     * Space in pixels between neighbouring bands, and also the stroke width of the selection
     * outline.
     */
    var circularGap = 3f
    var iconVisible = true
    /**
     * When false, onTouchEvent hands every event straight to View.
     */
    var selectEnable = false

    /**
     * Each list holds the start and end colour of one ring's gradient; drawRing reads indexes 0
     * and 1, and every writer keeps exactly two entries.
     */
    private val colors1 = arrayListOf(0xFF0044D2.toInt(), 0xFF00B7E3.toInt())
    private val colors2 = arrayListOf(0xFF006ED2.toInt(), 0xFF00B7E3.toInt())
    private val colors3 = arrayListOf(0xFF0097D2.toInt(), 0xFF00B7E3.toInt())
    /**
     * Built on first use, so its stroke width is whatever circularWidth is at that moment.
     */
    private val paint by lazy { createPaint(this) }
    private val drawable1 by lazy { loadDrawable1(this) }
    private val drawable2 by lazy { loadDrawable2(this) }
    private val drawable3 by lazy { loadDrawable3(this) }
    /**
     * Selected ring, 1 to 3; -1 means none, which hides the outline and makes animateColors change
     * nothing.
     */
    private var clickNumber = -1

    /**
     * Progress animator runs 1.5 s with deceleration; the colour animator runs 0.5 s.
     */
    private val animator: ValueAnimator by lazy { createDecelerateAnimator() }
    private val animatorColor: ValueAnimator by lazy { createLinearAnimator() }

    private val colorEvaluator = ArgbEvaluator()

    private fun drawRing(canvas: Canvas, ring: Int) {
        var progressInt = when (ring) {
            1 -> progress1
            2 -> progress2
            else -> progress3
        }
        // Centre-line radius of the outer band, because a stroke straddles its path. min is
        // integer-divided before the float subtraction: for a 301 by 400 view, 301 / 2 is 150, and
        // with width 50 this gives 125.
        var r = Math.min(width, height) / 2 - circularWidth / 2
        paint.style = Paint.Style.STROKE
        var colors = when (ring) {
            1 -> colors1
            2 -> colors2
            else -> colors3
        }
        // Faint full track for the ring: its gradient drawn at alpha 51 out of 255.
        paint.shader = SweepGradient(
            (width / 2f),
            (height / 2f),
            colors[0], colors[1]
        )
        paint.alpha = 51
        var drawable = when (ring) {
            1 -> drawable1
            2 -> drawable2
            else -> drawable3
        }

        // Inset of this ring from the outer edge of the view
        val offset = (ring - 1) * (circularWidth + circularGap)
        // For ring 2 on a 300 px view with width 50 and gap 3, offset is 53 and radius is 125 − 53
        // = 72.
        val radius = r - offset
        canvas.save()
        // Rotating by −90 degrees moves angle 0 from three o'clock to twelve, so the track
        // gradient and every arc start at the top.
        canvas.rotate(-90f, width / 2f, height / 2f)
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        canvas.restore()
        if (progressInt > 0) {
            paint.alpha = 255
            // Each pass of the loop draws one lap of up to 100 units, with startT and endT as that
            // lap's bounds in progress units. For 250 the passes cover 0–100, 100–200 and 200–250,
            // the first two as full circles and the last as a 180 degree arc.
            var startT = -100f
            var endT = 0f
            var progressInternal = progressInt
            while (progressInternal > 0f) {
                startT += 100f
                endT += if (progressInternal >= 100f) {
                    100f;
                } else {
                    progressInternal
                }
                // On the first lap only, a filled dot the width of the band gives the arc a round
                // start; its y of circularWidth/2 + offset falls on the ring's top when the view
                // is no taller than it is wide.
                if (startT == 0f) {
                    paint.shader = null
                    paint.style = Paint.Style.FILL
                    paint.color =
                        colorEvaluator.evaluate(startT / progressInt, colors[0], colors[1]) as Int
                    canvas.drawCircle(width / 2f, circularWidth / 2 + offset, circularWidth / 2, paint)
                }
                paint.style = Paint.Style.STROKE
                // Colours are taken as a fraction of the whole progress, so the gradient runs once
                // from colors[0] to colors[1] across all laps: with 250, the laps span 0 to 0.4,
                // 0.4 to 0.8 and 0.8 to 1.
                val startColor =
                    colorEvaluator.evaluate(startT / progressInt, colors[0], colors[1]) as Int
                val endColor = colorEvaluator.evaluate(endT / progressInt, colors[0], colors[1]) as Int
                // For a partial lap the stops put endColor at the arc's end and hold it to the
                // full turn, so the gradient finishes where the arc does; with 50 units left, the
                // middle stop is 0.5.
                val sweepGradient = if (progressInternal >= 100f) {
                    SweepGradient(
                        (width / 2f),
                        (height / 2f),
                        startColor, endColor
                    )
                } else {
                    SweepGradient(
                        (width / 2f), (height / 2f),
                        intArrayOf(startColor, endColor, endColor),
                        floatArrayOf(0.0f, (endT - startT) / 100, 1f)
                    )
                }
                paint.shader =
                    sweepGradient
                canvas.save()
                canvas.rotate(-90f, width / 2f, height / 2f)
                canvas.drawArc(
                    width / 2f - radius,
                    height / 2f - radius,
                    width / 2f + radius,
                    height / 2f + radius,
                    0f,
                    if (progressInternal >= 100f) 360f else 360f * ((endT - startT) / 100),
                    false,
                    paint
                )
                canvas.restore()
                // Drops to zero or below after the last lap, which ends the loop; an exact
                // multiple of 100 ends on zero.
                progressInternal -= 100f
            }

            // The cap goes at the end of the last lap, at the leftover of progress modulo 100: 250
            // puts it at 180 degrees and 100 puts it back at 0, the top. The two radii are the
            // band's outer and inner edges.
            drawProgressArc(
                canvas, (Math.min(width, height) / 2f) - offset,
                (Math.min(width, height) / 2f) - circularWidth - offset,
                360f * ((progressInt % 100f) / 100f),
                progressInt, colors[1]
            )
        } else if (iconVisible) {
            // With no progress and the icon shown, a dot with a top-to-bottom gradient marks the
            // start at the ring's top.
            paint.shader = LinearGradient(
                0f, offset + 0f,
                0f, offset + circularWidth,
                colors[0], colors[1],
                Shader.TileMode.CLAMP
            )
            paint.style = Paint.Style.FILL
            paint.alpha = 255
            canvas.drawCircle(width / 2f, circularWidth / 2 + offset, circularWidth / 2, paint)
        }


        // The icon box is 0.6 of circularWidth wide, centred horizontally, and spans 0.2 to 0.8 of
        // the band vertically; with width 50 on ring 1 it is width/2 ± 15 across and 10 to 40
        // down.
        if (iconVisible && drawable != null) {
            drawable.setBounds(
                ((width / 2f) - (3f * circularWidth / 10f)).toInt(),
                (circularWidth / 5f + offset).toInt(),
                ((width / 2f) + (3f * circularWidth / 10f)).toInt(),
                (4 * circularWidth / 5f + offset).toInt()
            )
        }

        if (iconVisible)
            drawable?.draw(canvas)
    }


    /**
     * Draws the cap at angle progress, in degrees clockwise from the top once the canvas is
     * rotated; outerRadius and r are the band's outer and inner edges.
     */
    private fun drawProgressArc(
        canvas: Canvas,
        outerRadius: Float,
        r: Float,
        progress: Float,
        rawProgress: Float,
        color: Int
    ) {
        // A closed band segment covering the 90 degrees ahead of the cap, used below as a clip.
        val outerArc = Path()
        val centerX = width / 2f
        val centerY = height / 2f
        val startAngle = progress
        val sweepAngle = 90f
        val outerRectF = RectF(
            centerX - outerRadius,
            centerY - outerRadius,
            centerX + outerRadius,
            centerY + outerRadius
        )

        val innerRectF = RectF(
            centerX - r,
            centerY - r,
            centerX + r,
            centerY + r
        )

        // Ring segment: along the outer arc, then back along the inner arc
        outerArc.reset()
        outerArc.moveTo(
            (centerX + outerRadius * Math.cos(Math.toRadians(startAngle.toDouble()))).toFloat(),
            (centerY + outerRadius * Math.sin(Math.toRadians(startAngle.toDouble()))).toFloat()
        )
        outerArc.arcTo(outerRectF, startAngle, sweepAngle)

        val arcEnd = (startAngle + sweepAngle) % 360
        outerArc.lineTo(
            (centerX + r * Math.cos(Math.toRadians(arcEnd.toDouble()))).toFloat(),
            (centerY + r * Math.sin(Math.toRadians(arcEnd.toDouble()))).toFloat()
        )
        outerArc.arcTo(innerRectF, arcEnd, -sweepAngle)
        outerArc.close()

        canvas.save()
        canvas.rotate(-90f, width / 2f, height / 2f)
        canvas.clipPath(outerArc)
        // Within that clip a circle is drawn with a shadow layer of radius 10 dp and paint colour
        // 0, and only beyond one full turn, where the cap lies over an earlier lap.
        paint.setShadowLayer(10f.dpToPx(), 0f, 0f, -16777216)
        paint.style = Paint.Style.FILL
        paint.color = 0
        paint.shader
        // With the shader cleared, the cap fill below uses the plain colour set on the paint.
        paint.shader = null

        if (rawProgress > 100f) {
            canvas.drawCircle(
                (centerX + (r + circularWidth / 2) * Math.cos(Math.toRadians(startAngle.toDouble()))).toFloat(),
                (centerY + (r + circularWidth / 2) * Math.sin(Math.toRadians(startAngle.toDouble()))).toFloat(),
                circularWidth / 2, paint
            )
        }

        canvas.restore()
        paint.clearShadowLayer()
        // The cap takes the ring's end colour so it matches the arc's end; setting color also
        // replaces the paint's alpha with that colour's alpha.
        paint.color = color

        canvas.save()
        canvas.rotate(-90f, width / 2f, height / 2f)
        // Beyond one turn the cap is a whole dot on the band's centre line, at radius r +
        // circularWidth/2. Within the first turn it is a half-disc on the forward side, with its
        // centre pulled back half a degree so it overlaps the arc's end.
        if (rawProgress > 100f) {
            canvas.drawCircle(
                (centerX + (r + circularWidth / 2) * Math.cos(Math.toRadians(startAngle.toDouble()))).toFloat(),
                (centerY + (r + circularWidth / 2) * Math.sin(Math.toRadians(startAngle.toDouble()))).toFloat(),
                circularWidth / 2, paint
            )
        } else {

            canvas.drawArc(
                (centerX + (r + circularWidth / 2) * Math.cos(Math.toRadians(startAngle - 0.5f + 0.0)))
                    .toFloat() - circularWidth / 2,
                (centerY +
                        (r + circularWidth / 2) * Math.sin(Math.toRadians((startAngle - 0.5f).toDouble())))
                    .toFloat() - circularWidth / 2,
                (centerX + (r + circularWidth / 2) * Math.cos(Math.toRadians((startAngle - 0.5f).toDouble())))
                    .toFloat() + circularWidth / 2,
                (
                        (centerY +
                                (r + circularWidth / 2) * Math.sin(Math.toRadians((startAngle - 0.5f).toDouble())))
                            .toFloat() + circularWidth / 2),
                startAngle - 0.5f,
                180f, false, paint
            )
        }

        canvas.restore()
        paint.style = Paint.Style.STROKE
    }

    /**
     * Redraws so the outline moves to the new selection.
     */
    private fun setClickNumber(clickNumber: Int) {
        this.clickNumber = clickNumber
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An Int, so the outline radii below use integer halves of it.
        var min = Math.min(width, height)
        drawRing(canvas, 1)
        drawRing(canvas, 2)
        drawRing(canvas, 3)
        // The outline is two thin circles in translucent white. With min 300, width 50 and gap 3,
        // ring 1 gets radii 148.5 and 103, and ring 2 gets 95.5 and 50.
        if (clickNumber in 1..3) {
            paint.shader = null
            paint.style = Paint.Style.STROKE
            paint.alpha = 255
            paint.color = 0x80ffffff.toInt()
            paint.strokeWidth = circularGap
            var offset0 = circularGap
            var circular0 = when (clickNumber) {
                1 -> (min / 2).toFloat() - offset0 / 2f
                2 -> min / 2 - circularWidth - circularGap - offset0 / 2f
                else -> min / 2 - circularWidth * 2 - circularGap * 2 - offset0 / 2f
            }
            var circular1 = when (clickNumber) {
                1 -> min / 2 - circularWidth + circularGap
                2 -> min / 2 - circularWidth * 2
                else -> (min / 2).toFloat() - circularWidth * 3 - circularGap
            }

            canvas.drawCircle(
                width / 2f,
                height / 2f,
                circular0, paint
            )
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                circular1, paint
            )
            // Puts back the stroke width that the tracks and arcs of the shared paint are drawn
            // with.
            paint.strokeWidth = circularWidth
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!selectEnable) {
            return super.onTouchEvent(event)
        }

        // Only ACTION_DOWN is tested, and a hit returns true to consume the press; touches in a
        // gap or outside the rings fall through to View.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val touchX = event.x
            val touchY = event.y

            val centerX = width / 2f
            val centerY = height / 2f


            val minValue = Math.min(width, height)
            // Calculate the distance from the touch point to the center of the circle
            val distanceToCenter = sqrt(
                (touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY)
            )
            val maxRadius0 = minValue / 2f;
            val maxRadius1 = minValue / 2f - circularWidth
            val maxRadius2 = minValue / 2f - circularWidth * 2
            val maxRadius3 = minValue / 2f - circularWidth * 3

            // Each band is one circularWidth, with the inner bands shifted in by one and two
            // gaps. With 300 px, width 50 and gap 3: ring 1 is 100–150, ring 2 is 47–97, ring 3
            // runs from the centre to 44. Where bands overlap, the earlier check wins.
            if (distanceToCenter <= maxRadius0 && distanceToCenter >= maxRadius1) {
                // Touch point is on the outer ring
                setClickNumber(1)
                return true
            } else if (distanceToCenter <= maxRadius1 - circularGap && distanceToCenter >= maxRadius2 - circularGap
            ) {
                setClickNumber(2)
                return true
            } else if (distanceToCenter <= maxRadius2 - 2 * circularGap && distanceToCenter >= maxRadius3 - 2 * circularGap
            ) {
                setClickNumber(3)
                return true
            }

        }
        return super.onTouchEvent(event)
    }

    /**
     * Values outside 1 to 3 are ignored, and no call clears the selection.
     */
    fun selectRing(number: Int) {
        if (number in 1..3) {
            setClickNumber(number)
        }
    }

    /**
     * Each omitted argument keeps that ring's current value, so one ring can change alone. While a
     * progress animation runs, every call is dropped, animated or not. Animated calls grow all
     * three rings from zero to their targets, not from their current values.
     */
    fun setProgress(
        progress1: Float = this.progress1,
        progress2: Float = this.progress2,
        progress3: Float = this.progress3,
        animate: Boolean = false
    ) {
        if (animator.isRunning)
            return

        if (animate) {
            // Replacing the listener leaves only this call's targets driving the animator.
            animator.removeAllUpdateListeners()
            animator.addUpdateListener {
                applyProgressFraction(this, progress1, progress2, progress3, it)
            }
            animator.start()
        } else {
            this.progress1 = progress1
            this.progress2 = progress2
            this.progress3 = progress3
            invalidate()
        }
    }

    /**
     * Six colours, two per ring in ring order, copied into a new list on each read.
     */
    val colors: List<Int>
        get() {
            val colors = ArrayList<Int>()
            colors.addAll(colors1)
            colors.addAll(colors2)
            colors.addAll(colors3)
            return colors
        }

    /**
     * Expects six colour strings, two per ring in order; any other count is ignored.
     * Color.parseColor throws IllegalArgumentException on bad text, and rings filled before that
     * keep their new colours.
     */
    fun setColors(colors: List<String>) {
        if (colors.size != 6)
            return

        colors1.clear()
        colors1.add(Color.parseColor(colors[0]))
        colors1.add(Color.parseColor(colors[1]))

        colors2.clear()
        colors2.add(Color.parseColor(colors[2]))
        colors2.add(Color.parseColor(colors[3]))

        colors3.clear()
        colors3.add(Color.parseColor(colors[4]))
        colors3.add(Color.parseColor(colors[5]))

        invalidate()
    }

    /**
     * Recolours only the selected ring to color0 and color1, and is dropped while a colour
     * animation runs. With no selection nothing changes, though the animated branch still runs its
     * animator.
     */
    fun animateColors(color0: Int, color1: Int, animate: Boolean) {
        if (animatorColor.isRunning)
            return

        if (animate) {
            // The selection and current colours are captured, so the animation keeps its ring and
            // blends from the starting colours even if the selection changes midway.
            val colorNumberCopy = clickNumber;
            animatorColor.removeAllUpdateListeners()
            val animValueLin = ArgbEvaluator()
            val tempColors1 = ArrayList(colors1)
            val tempColors2 = ArrayList(colors2)
            val tempColors3 = ArrayList(colors3)
            animatorColor.addUpdateListener {
                applyColorFraction(
                    colorNumberCopy,
                    this,
                    animValueLin,
                    tempColors1,
                    color0,
                    color1,
                    tempColors2,
                    tempColors3,
                    it
                )
            }
            animatorColor.start()
        } else {
            when (clickNumber) {
                1 -> {
                    colors1.clear()
                    colors1.add(color0)
                    colors1.add(color1)
                    invalidate()
                }

                2 -> {
                    colors2.clear()
                    colors2.add(color0)
                    colors2.add(color1)
                    invalidate()
                }

                3 -> {
                    colors3.clear()
                    colors3.add(color0)
                    colors3.add(color1)
                    invalidate()
                }
            }
        }
    }

    companion object {
        /**
         * No interpolator is set, so ValueAnimator's default applies.
         */
        private fun createLinearAnimator(): ValueAnimator {
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.setDuration(500)
            return valueAnimator
        }

        private fun createDecelerateAnimator(): ValueAnimator {
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            val interpolator = DecelerateInterpolator(1.5f)
            valueAnimator.setInterpolator(interpolator)
            valueAnimator.setDuration(1500)
            return valueAnimator
        }

        /**
         * One icon per ring; if one is null, drawRing draws no icon for that ring.
         */
        private fun loadDrawable1(t: TargetProgressView): Drawable? {
            return ContextCompat.getDrawable(t.context, R.drawable.ic_circle_draw)
        }

        private fun loadDrawable2(t: TargetProgressView): Drawable? {
            return ContextCompat.getDrawable(t.context, R.drawable.ic_circle_fill)
        }

        private fun loadDrawable3(t: TargetProgressView): Drawable? {
            return ContextCompat.getDrawable(t.context, R.drawable.ic_circle_effects)
        }

        private fun createPaint(t: TargetProgressView): Paint {
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            p.color = Color.WHITE
            p.style = Paint.Style.STROKE
            p.strokeWidth = t.circularWidth
            return p
        }

        private fun applyProgressFraction(
            t: TargetProgressView,
            progress1: Float,
            progress2: Float,
            progress3: Float,
            animation: ValueAnimator
        ) {
            // The fraction times each target, so every ring starts at 0 and reaches its target at
            // the end.
            t.progress1 = animation.animatedFraction * progress1
            t.progress2 = animation.animatedFraction * progress2
            t.progress3 = animation.animatedFraction * progress3
            t.invalidate()
        }

        /**
         * Rebuilds the captured ring's two colours as blends from the snapshot toward color0 and
         * color1; a colorNumber outside 1 to 3 changes nothing.
         */
        private fun applyColorFraction(
            colorNumber: Int,
            t: TargetProgressView,
            animValueLin: ArgbEvaluator,
            tempColors1: ArrayList<Int>,
            color0: Int,
            color1: Int,
            tempColors2: ArrayList<Int>,
            tempColors3: ArrayList<Int>,
            animation: ValueAnimator
        ) {
            when (colorNumber) {
                1 -> {
                    t.colors1.clear()
                    t.colors1.add(
                        animValueLin.evaluate(
                            animation.animatedFraction,
                            tempColors1[0],
                            color0
                        ) as Int
                    )
                    t.colors1.add(
                        animValueLin.evaluate(
                            animation.animatedFraction,
                            tempColors1[1],
                            color1
                        ) as Int
                    )
                    t.invalidate()
                }

                2 -> {
                    t.colors2.clear()
                    t.colors2.add(
                        animValueLin.evaluate(
                            animation.animatedFraction,
                            tempColors2[0],
                            color0
                        ) as Int
                    )
                    t.colors2.add(
                        animValueLin.evaluate(
                            animation.animatedFraction,
                            tempColors2[1],
                            color1
                        ) as Int
                    )
                    t.invalidate()
                }

                3 -> {
                    t.colors3.clear()
                    t.colors3.add(
                        animValueLin.evaluate(
                            animation.animatedFraction,
                            tempColors3[0],
                            color0
                        ) as Int
                    )
                    t.colors3.add(
                        animValueLin.evaluate(
                            animation.animatedFraction,
                            tempColors3[1],
                            color1
                        ) as Int
                    )
                    t.invalidate()
                }
            }
        }
    }
}
