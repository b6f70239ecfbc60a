/*
 * Adds a border to the library's corner rounding: the library clips the chosen corners, then a
 * stroke is drawn along the same outline on its result. Border colour and width go into equality
 * and the disk cache key.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.security.MessageDigest

/**
 * Rounds the given corner(s) of an image (glide-transformations) and draws a border of
 * borderWidth pixels in borderColor along the rounded edge.
 */
class RoundedCorners(
    private val radius: Int,
    private val cornerType: CornerType,
    private val borderColor: Int,
    private val borderWidth: Float
) : RoundedCornersTransformation(radius, 0, cornerType) {

    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The library rounds the image with margin 0, as passed to its constructor, and the border
        // is painted straight onto the bitmap it returns.
        val bitmap = super.transform(context, pool, toTransform, outWidth, outHeight)
        val r = radius.toFloat()
        // Path.addRoundRect takes eight radii, an x,y pair per corner in the order top-left,
        // top-right, bottom-right, bottom-left; TOP, for example, gives r to the first two pairs
        // and 0 to the rest, and any type not listed, such as ALL, rounds all four.
        val radii = when (cornerType) {
            CornerType.TOP_LEFT -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, 0f, 0f)
            CornerType.TOP_RIGHT -> floatArrayOf(0f, 0f, r, r, 0f, 0f, 0f, 0f)
            CornerType.BOTTOM_RIGHT -> floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f)
            CornerType.BOTTOM_LEFT -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, r, r)
            CornerType.TOP -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            CornerType.BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
            CornerType.LEFT -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
            CornerType.RIGHT -> floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f)
            CornerType.OTHER_TOP_LEFT -> floatArrayOf(0f, 0f, r, r, r, r, r, r)
            CornerType.OTHER_TOP_RIGHT -> floatArrayOf(r, r, 0f, 0f, r, r, r, r)
            CornerType.OTHER_BOTTOM_RIGHT -> floatArrayOf(r, r, r, r, 0f, 0f, r, r)
            CornerType.OTHER_BOTTOM_LEFT -> floatArrayOf(r, r, r, r, r, r, 0f, 0f)
            CornerType.DIAGONAL_FROM_TOP_LEFT -> floatArrayOf(r, r, 0f, 0f, r, r, 0f, 0f)
            CornerType.DIAGONAL_FROM_TOP_RIGHT -> floatArrayOf(0f, 0f, r, r, 0f, 0f, r, r)
            else -> FloatArray(8) { r }
        }
        // The stroke is centred on the path, so the outline is inset by half the border: with
        // borderWidth 4 on a 100px image the path runs from 2 to 98 and the stroke covers 0 to
        // 100.
        val half = borderWidth / 2
        val path = Path().apply {
            addRoundRect(RectF(half, half, bitmap.width - half, bitmap.height - half), radii, Path.Direction.CW)
        }
        Canvas(bitmap).drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = borderColor
            strokeWidth = borderWidth
        })
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        super.updateDiskCacheKey(messageDigest)
        // Adds colour and width to the key the library writes, so a change of border gives a
        // separate cache entry.
        messageDigest.update("border$borderColor/$borderWidth".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCorners && super.equals(other) && other.borderColor == borderColor && other.borderWidth == borderWidth

    override fun hashCode(): Int = super.hashCode() * 31 + borderColor
}
