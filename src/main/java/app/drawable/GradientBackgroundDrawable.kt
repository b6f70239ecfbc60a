package app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A rounded rectangle of fillColor (corner radius in px) with rings drawn inside its edge, one per
 * stop, from the outside in: each stop gives its colour and width (px).
 */
class GradientBackgroundDrawable(
    private val fillColor: Int,
    private val radius: Float,
    vararg val stops: GradientStop
) : Drawable() {

    class GradientStop(val color: Int, val width: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        paint.style = Paint.Style.FILL
        paint.color = fillColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.style = Paint.Style.STROKE
        var inset = 0f
        for (stop in stops) {
            val half = stop.width / 2f
            rect.set(bounds)
            rect.inset(inset + half, inset + half)
            paint.color = stop.color
            paint.strokeWidth = stop.width
            val r = (radius - inset - half).coerceAtLeast(0f)
            canvas.drawRoundRect(rect, r, r, paint)
            inset += stop.width
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
