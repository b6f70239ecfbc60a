package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A blank LinearLayout divider: only its size counts, so it spaces the children by its width (in a
 * horizontal layout) or its height (in a vertical one), in pixels.
 */
class DividerDrawable @JvmOverloads constructor(
    private val width: Number? = null,
    private val height: Number? = null
) : Drawable() {
    /** The Java form of the default arguments: mask bit 1 leaves width unset, bit 2 height. */
    constructor(width: Number?, height: Number?, mask: Int, marker: Any?) :
        this(if (mask and 1 != 0) null else width, if (mask and 2 != 0) null else height)

    override fun getIntrinsicWidth(): Int = width?.toInt() ?: 0

    override fun getIntrinsicHeight(): Int = height?.toInt() ?: 0

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
