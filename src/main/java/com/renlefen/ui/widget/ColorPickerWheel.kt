/*
 * Draws a hue ring with a thumb and turns touches on the ring into a hue in degrees. onSizeChanged
 * builds the sweep gradient around the view centre, and onDraw derives mRadius, which onTouchEvent
 * reuses when it places the preview rectangle. A gesture starts with a hit test in ACTION_DOWN. On
 * every move, notifyAngle converts the point to a screen angle, recolours the thumb and reports
 * 360 minus that angle to attachBoard and onColorChangedListener. setCurrentColor and
 * setCurrentAngle set the same state from outside, and the popup is driven by passing parent to
 * showPreview, updatePreview, refreshPreview and hidePreview.
 */
package com.renlefen.ui.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import app.view.dpToPxFloat
import app.view.vibrateClick
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ColorPickerWheel(context: Context?, attrs: AttributeSet?) : View(context!!, attrs), ColorPreviewHost {
    /**
     * Thirteen stops whose first and last entries are equal, so the gradient meets itself where
     * the sweep starts; with null positions SweepGradient spaces them evenly, 30 degrees apart.
     */
    private val mHueColors = intArrayOf(
            -65536, -33024, -256, -8388864, -16711936, -16711809, -16711681, -16744449,
            -16776961, -8453889, -65281, -65409, -65536
        ).reversedArray()
    private val mArcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var attachBoard: ColorPickerView? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }
    private var mCircleColor = mHueColors[0]
    private var mRingBorderColor = -2565928
    private var borderWidth = 0f
    private var mThickness = 0f
    /**
     * Centre-line radius of the ring, recomputed on every onDraw; onTouchEvent reads the value
     * from the last draw, so it is 0 until the view has drawn once.
     */
    var mRadius = 0f
    private var mTouchDistance = 0f
    /**
     * Thumb position in screen degrees, 0 at the right and growing clockwise because y grows
     * downwards; onDraw and the preview rectangle feed it to cos and sin directly.
     */
    private var mAngle = 0f
    private var touching = false
    private var mTouchMargin = 0f
    private var mHueGradient: SweepGradient? = null
    private var mAnimateZoomVal = 0f
    private val mHSV = FloatArray(3)
    private val mAIntEvaluator = ArgbEvaluator()
    var onColorChangedListener: ((Float) -> Unit)? = null
    var getPreviewLeftColor: () -> Int = {
        Color.BLACK
    }
    var getPreviewRightColor: () -> Int = {
        Color.BLACK
    }
    private val mTouchPoint = PointF()

    fun setPreviewColor(left: Int, right: Int) {
        showPreview(parent, left, right, ColorPreviewView.PreviewDirection.toBottom)
    }

    val colorPreviewPopupRect = Rect()

    private val centerX: Float
        get() = measuredWidth / 2f

    private val centerY: Float
        get() = measuredHeight / 2f

    private fun distanceFromCenter(center: PointF): Float {
        val dx = abs(centerX - center.x)
        val dy = abs(centerY - center.y)
        val d = sqrt((dx * dx + dy * dy).toDouble())
        return d.toFloat()
    }

    fun setWheelThickness(value: Float) {
        mThickness = value
    }

    // Angle in degrees of the touch point around the wheel centre, 0..360
    private fun getTouchAngle(point: PointF, distance: Float): Float {
        // asin of the vertical offset over the distance gives 0..90 degrees, and each quadrant
        // maps that into its own quarter: a point 40 right and 40 below the centre gives 45, while
        // a point straight above takes the else branch and gives 270.
        val y = abs(centerY - point.y)
        return if (point.x > centerX) {
            if (point.y < centerY) {
                90f - (asin(y / distance) / 3.141592653589793 * 180).toFloat() + 270f
            } else {
                (asin(y / distance) / 3.141592653589793 * 180).toFloat()
            }
        } else {
            if (point.y < centerY) {
                (asin(y / distance) / 3.141592653589793 * 180).toFloat() + 180f
            } else {
                90f + (90f - (asin(y / distance) / 3.141592653589793 * 180).toFloat())
            }
        }
    }

    private fun notifyAngle(fromBool: Boolean) {
        // Reports go out even when the angle is unchanged, because only the recolouring in
        // setCurrentPickerColorAngle is guarded; fromBool is true only on the ACTION_UP or
        // ACTION_CANCEL path.
        val angle = getTouchAngle(mTouchPoint, mTouchDistance)
        setCurrentPickerColorAngle(angle)
        // A touch at 90 degrees, straight below the centre, reports hue 270.
        attachBoard?.onColorPicked(360 - mAngle, true, fromBool)
        onColorChangedListener?.invoke(360 - mAngle)
    }

    private fun loadDimens(context: Context, attrs: AttributeSet?) {
        // mTouchMargin is also subtracted in mRadius, so the thumb can grow by it without leaving
        // the view.
        borderWidth = dpToPxFloat(1f, context)
        mThickness = dpToPxFloat(48f, context)
        mTouchMargin = dpToPxFloat(5f, context)
    }

    private fun setAnimateZoomVal(k: Float) {
        if (mAnimateZoomVal != k) {
            mAnimateZoomVal = k
            postInvalidate()
        }
    }

    private fun setCurrentPickerColorAngle(toFloat: Float) {
        if (mAngle != toFloat) {
            mAngle = toFloat
            // Inverse of the hue mapping in notifyAngle; saturation and value are forced to 1, so
            // the colour set here is fully saturated at full brightness.
            mHSV[0] = 360 - mAngle
            mHSV[1] = 1f
            mHSV[2] = 1f
            mCircleColor = Color.HSVToColor(mHSV)
            invalidate()
        }
    }


    private fun setTouching(toolBool: Boolean) {
        if (touching != toolBool) {
            touching = toolBool
            // Runs from the current end state to the other one; AnticipateOvershootInterpolator
            // briefly carries the value past both ends, so the thumb dips and bulges before it
            // settles.
            val va = ValueAnimator.ofFloat(
                if (toolBool) 0f else mTouchMargin,
                if (toolBool) mTouchMargin else 0f
            )
            va.interpolator = AnticipateOvershootInterpolator()
            va.addUpdateListener { setAnimateZoomVal((va.animatedValue as Float)) }
            va.duration = 150
            va.start()
            postInvalidate()
        }
    }
    /**
     * Only hsv[0] is used. Hue 0 becomes angle 360, which cos and sin draw at the same spot as 0.
     * userboard decides only whether onColorChangedListener is called; attachBoard is notified
     * either way.
     */
    fun setCurrentAngle(hsv: FloatArray, userboard: Boolean = true) {
        setCurrentPickerColorAngle(360 - hsv[0])
        attachBoard?.onColorPicked(360 - mAngle, false, true)
        if (userboard) onColorChangedListener?.invoke(360 - mAngle)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mArcPaint.style = Paint.Style.STROKE
        mArcPaint.strokeWidth = mThickness
        mArcPaint.shader = mHueGradient
        // With a 300 px short side, no padding and density 1 (thickness 48, margin 5, border 1),
        // this gives 150 - 24 - 5 - 1 = 120. The stroke then covers 96..144, the band ACTION_DOWN
        // accepts, and the fully grown thumb reaches 149.
        mRadius = (
                measuredHeight.coerceAtMost(
            measuredWidth
        ) / 2f - mThickness / 2f - mTouchMargin - borderWidth - (paddingTop + paddingBottom).coerceAtMost(
            paddingLeft + paddingRight
        )
                )

        canvas.drawCircle(measuredWidth/2f,measuredHeight/2f,mRadius,mArcPaint)
        mCirclePaint.color = mCircleColor
        mCirclePaint.style = Paint.Style.FILL
        // The thumb centre sits on the ring at mAngle; a second pass with the same geometry
        // strokes its border.
        canvas.drawCircle(
            (measuredWidth/2f + mRadius * cos(mAngle * 3.141592653589793 / 180)).toFloat(),
            (measuredHeight/2f + mRadius * sin(mAngle * 3.141592653589793 / 180)).toFloat(),
            mThickness / 2 + mAnimateZoomVal,
            mCirclePaint
        )
        mCirclePaint.color = mRingBorderColor
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.strokeWidth = borderWidth
        canvas.drawCircle(
            (measuredWidth/2f + mRadius * cos(mAngle * 3.141592653589793 / 180)).toFloat(),
            (measuredHeight/2f + mRadius * sin(mAngle * 3.141592653589793 / 180)).toFloat(),
            mThickness / 2 + mAnimateZoomVal,
            mCirclePaint
        )

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilt on each size change because the gradient centre is fixed when the shader is
        // created.
        mHueGradient = SweepGradient(measuredWidth/2f ,measuredHeight/2f , mHueColors, null)
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (touching) {
                    mTouchPoint.x = event.x
                    mTouchPoint.y = event.y
                    mTouchDistance = distanceFromCenter(mTouchPoint)
                    notifyAngle(false)
                    // A square around the thumb centre whose half-side is the current thumb
                    // radius, computed from the angle notifyAngle has just stored.
                    colorPreviewPopupRect.set(
                        ((measuredWidth/2f + mRadius * cos(mAngle * PI / 180)).toFloat() - (mThickness / 2 + mAnimateZoomVal)).toInt(),
                        ((measuredHeight/2f + mRadius * sin(mAngle * PI / 180)).toFloat() - (mThickness / 2 + mAnimateZoomVal)).toInt(),
                        ((measuredWidth/2f + mRadius * cos(mAngle * PI / 180)).toFloat() + (mThickness / 2 + mAnimateZoomVal)).toInt(),
                        ((measuredHeight/2f + mRadius * sin(mAngle * PI / 180)).toFloat() + (mThickness / 2 + mAnimateZoomVal)).toInt()
                    )
                    updatePreview(
                        parent,
                        0,
                        getPreviewLeftColor(),
                        getPreviewRightColor(),
                        colorPreviewPopupRect
                    )
                }
            }
            MotionEvent.ACTION_DOWN -> {
                mTouchPoint.x = event.x
                mTouchPoint.y = event.y
                mTouchDistance = distanceFromCenter(mTouchPoint)
                // The hit band is mThickness wide, with its outer edge at half the shorter side
                // less the margin, border and padding term. A 300 px high view without padding
                // accepts distances 96..144 from the centre.
                if (mTouchDistance in centerX.coerceAtMost(centerY) - mThickness - mTouchMargin - borderWidth - (paddingTop + paddingBottom).coerceAtMost(paddingLeft + paddingRight)..centerX.coerceAtMost(
                        centerY
                    ) - mTouchMargin - borderWidth - (paddingTop + paddingBottom).coerceAtMost(paddingLeft + paddingRight)
                ) {
                    vibrateClick(context)
                    setTouching(true)
                    notifyAngle(false)
                    refreshPreview(parent)
                } else {
                    setTouching(false)
                    // Returning false for ACTION_DOWN means the rest of this gesture is not
                    // delivered to this view.
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Uses mTouchPoint from the last DOWN or MOVE, not the coordinates of this event.
                notifyAngle(true)
                setTouching(false)
                hidePreview(parent)
            }
        }
        return true
    }

    fun setCurrentColor(color: Int) {
        val cs = FloatArray(3)
        // Only the hue is kept, and onColorChangedListener fires because userboard defaults to
        // true.
        Color.colorToHSV(color, cs)
        setCurrentAngle(cs)
    }

    init {
        loadDimens(this.context, attrs)
    }

    companion object
}
