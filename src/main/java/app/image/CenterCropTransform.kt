/*
 * A Glide bitmap transformation that centre-crops each image to a fixed square, with its cache key
 * and equality based on that size.
 */
package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Centre-crops the image to a square of size pixels (loadImage's imageSize).
 */
class CenterCropTransform(private val size: Int) : BitmapTransformation() {
    /**
     * outWidth and outHeight are ignored. For example, a 400×300 bitmap with size 100 always
     * becomes 100×100, whatever the target's size.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.centerCrop(pool, toTransform, size, size)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The size is part of the disk cache key, so crops of different sizes are cached
        // separately; equals and hashCode match on the same value.
        messageDigest.update("CenterCropTransform$size".toByteArray())
    }

    override fun equals(other: Any?) = other is CenterCropTransform && other.size == size

    override fun hashCode() = size
}
