/*
 * Paints the padded area as a rounded rectangle filled with color. The fill is clipped to the
 * rounded shape by multiplying it onto a white shape in an offscreen layer. The color setter
 * invalidates the view, and animateColorTo steps color between two values through ArgbEvaluator.
 */
package com.renlefen.ui.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.renlefen.tools.common.R

class ColorPieceView(context: Context?, attrs: AttributeSet?) : View(context!!, attrs) {
    private var pathRadius = 0f
    /**
     * Public, but onDraw resets and rebuilds it on every frame from the padded bounds and
     * pathRadius.
     */
    var path = Path()
    var color = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }
    private val mBackG = Paint()
    private val mPaint: PaintFlagsDrawFilter =
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val mXfer = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    private val mSrcRect = RectF()
    private val mAIntEvaluator = ArgbEvaluator()

    fun animateColorTo(toColor: Int, duration: Long = 150) {
        val orgColor = color
        if (toColor == orgColor) {
            return
        }
        // Each frame assigns color, whose setter invalidates, so the fade redraws without further
        // calls; orgColor is captured once, before the animation starts.
        val va = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener {
                color =
                    mAIntEvaluator.evaluate(it.animatedFraction, orgColor, toColor) as Int
            }
        }
        va.start()
    }

    private fun loadAttrs(context: Context, attrs: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(attrs,R.styleable.ColorPieceView)
        // Without the attribute the radius is 0 and the corners are square.
        pathRadius = typeArray.getDimension(R.styleable.ColorPieceView_radius, 0f)
        typeArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        // The indexed assignment calls RectF.set(left, top, right, bottom) with the bounds inside
        // the padding.
        mSrcRect[0f + paddingStart, 0f + paddingTop, width.toFloat() - paddingEnd] =
            height.toFloat() - paddingBottom
        path.reset()
        path.addRoundRect(mSrcRect, pathRadius, pathRadius, Path.Direction.CW)
        canvas.drawFilter = mPaint
        //绘制目标图
        mBackG.color = Color.WHITE
        mBackG.style = Paint.Style.FILL
        canvas.drawPath(path, mBackG)
        // MULTIPLY keeps the rectangle's colour where the layer is white and leaves nothing where
        // the layer is transparent. The rectangle reaches 1 px past the path bounds on each side,
        // so the antialiased edge is also covered.
        mBackG.xfermode = mXfer
        mBackG.color = color
        //绘制源图
        canvas.drawRect(
            -1f + paddingStart,
            -1f + paddingTop,
            width.toFloat() + 1 - paddingEnd,
            height + 1f - paddingBottom,
            mBackG
        )
        // Cleared so the next frame's white pass draws normally.
        mBackG.xfermode = null
        //回复画布
        canvas.restoreToCount(saveCount)
    }

    init {
        loadAttrs(this.context, attrs)
    }

}
