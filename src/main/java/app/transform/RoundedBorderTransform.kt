/*
 * A Glide bitmap transformation that fills a rounded-rectangle path with a shader of the source,
 * so only the inside of the path is drawn. It can then stroke the same path. The disk cache key,
 * equals and hashCode all use the four constructor values, so Glide reuses a result only when
 * every one of them matches.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import app.image.ImageCorners.Corner
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the chosen corners with radius pixels; when borderWidth is set, also strokes the rounded
 * outline borderSize pixels wide.
 */
class RoundedBorderTransform(
    private val radius: Int,
    private val corner: Corner,
    private val borderWidth: Int,
    private val borderSize: Float
) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are ignored, so the output keeps the source's pixel size.
        val out = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val r = radius.toFloat()
        // addRoundRect takes x,y radius pairs per corner in the order top-left, top-right,
        // bottom-right, bottom-left, so TOP rounds only the first two corners.
        val radii = when (corner) {
            Corner.TOP -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            Corner.BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
            Corner.ALL -> FloatArray(8) { r }
        }
        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, out.width.toFloat(), out.height.toFloat()), radii, Path.Direction.CW)
        }
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        canvas.drawPath(path, paint)
        // borderWidth only switches the stroke on, and borderSize sets its width. The stroke is
        // centred on the path, so half of it falls outside the bitmap.
        if (borderWidth > 0 && borderSize > 0f) {
            canvas.drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderSize
                color = 0x33FFFFFF
            })
        }
        return out
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedBorderTransform$radius$corner$borderWidth$borderSize".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedBorderTransform && other.radius == radius &&
        other.corner == corner && other.borderWidth == borderWidth && other.borderSize == borderSize

    override fun hashCode() = "$radius$corner$borderWidth$borderSize".hashCode()
}
