package drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A rounded rectangle of fillColor, ringed by strokeStops: bands of a color and a width in pixels,
 * the last one at the outer edge and each earlier one inside the next. radius is the outer corner
 * radius; the fill and the inner bands follow it inward.
 */
class GradientBackgroundDrawable(
    private val fillColor: Int,
    private val radius: Float,
    private val strokeStops: Array<GradientStop> = emptyArray()
) : Drawable() {

    class GradientStop(val color: Int, val width: Float)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var drawAlpha = 255

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        var inset = 0f
        paint.style = Paint.Style.STROKE
        for (stop in strokeStops.reversed()) {
            val half = stop.width / 2f
            rect.inset(half, half)
            setPaintColor(stop.color)
            paint.strokeWidth = stop.width
            val r = (radius - inset - half).coerceAtLeast(0f)
            canvas.drawRoundRect(rect, r, r, paint)
            rect.inset(half, half)
            inset += stop.width
        }
        paint.style = Paint.Style.FILL
        setPaintColor(fillColor)
        val r = (radius - inset).coerceAtLeast(0f)
        canvas.drawRoundRect(rect, r, r, paint)
    }

    private fun setPaintColor(color: Int) {
        paint.color = color
        paint.alpha = Color.alpha(color) * drawAlpha / 255
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
