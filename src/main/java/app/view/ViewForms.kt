// View, file and text helpers of app.view that the screens call under these names and that stood
// nowhere in the tree, written from their calls over the helpers beside them.
package app.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import java.io.File

/** Fades the view in (visible) over [duration] ms. */
fun View.fadeIn(duration: Long = 300L) = animateVisible(duration)

/** Fades the view out (invisible, keeping its place) over [duration] ms. */
fun View.fadeOut(duration: Long = 300L) = animateInvisible(duration)

/** Shows or hides (gone) the view with a fade. */
fun View.fadeVisible(visible: Boolean, duration: Long = 300L) = toggleVisibilityGone(visible, duration)

/** Shows or hides a divider line, keeping its place. */
fun View.setLineVisible(visible: Boolean) = toggleVisibilityInvisible(visible)

/** A rounded background filled with [color] and outlined 1dp with [strokeColor]. */
fun View.setBorder(color: Int, strokeColor: Int, radius: Float) {
    background = createRoundedGradient(color, radius).apply { setStroke(dpToPxInt(1f, context), strokeColor) }
}

/** A transparent rounded background outlined with [strokeColor] (setStroke under the callers' argument names). */
fun View.setStrokedBackground(strokeColor: Int, radius: Float) = setStroke(strokeColor, radius)

/** A rounded background of one colour; callers name the colour and radius either color/radius or bg/bgCorner. */
fun View.setRoundedBackground(color: Int = Color.TRANSPARENT, radius: Float = 0f, bg: Int = color, bgCorner: Float = radius) {
    background = createRoundedGradient(bg, bgCorner)
}

/**
 * setRoundedRippleBackground under the other argument names its callers use: the fill as color or
 * bgColor (transparent when neither is given), the corner radius as radius or radii.
 */
fun View.setRoundedRippleBackground(
    rippleColor: Int = ColorUtils.instance.withAlphaFraction(Color.WHITE, 0.5f),
    color: Int = Color.TRANSPARENT, bgColor: Int = color, radius: Float = 0f, radii: Float = radius
) = setRoundedRippleBackground(rippleColor, bgColor, radii)

/** Tints the view's background with [color]. */
fun View.tintBackgroundColor(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

/** True when no value is null (the counterpart of allNull). */
fun allNotNull(vararg values: Any?): Boolean = values.all { it != null }

/** Dp to px, as a float, against the given context. */
fun Number.dpToPx(context: Context): Float = dpToPxFloat(toFloat(), context)

/** Empties [dir] (and removes it too when [deleteSelf]), then makes it again. */
fun recreateDir(dir: File, deleteSelf: Boolean) {
    FileUtilsKt.deleteFolder(dir, deleteSelf)
    dir.mkdirs()
}

/** The app's version name. */
fun getVersionName(context: Context): String = context.getAppVersionName()

fun String.splitList(delimiter: String): List<String> = StringUtils.splitToList(this, delimiter)

fun String.splitToList(delimiter: String): List<String> = StringUtils.splitToList(this, delimiter)

/** This string as a format whose arguments may be spanned texts. */
fun String.formatSpans(vararg args: Any?): CharSequence = StringUtils.formatWithSpans(this, arrayOf(*args))

/** A ripple over a rounded fill of [color] (setRoundedRippleBackground under the callers' argument names). */
fun View.setRippleBackground(color: Int, radius: Float) = setRoundedRippleBackground(backgroundColor = color, radius = radius)

/** animateVisibility with no arguments: shows the view at once. */
fun View.animateVisibility() = animateVisible()

/**
 * createRoundedGradient under the argument names startColor and cornerRadius; an end colour other
 * than the start makes the fill a top-to-bottom gradient.
 */
fun createRoundedGradient(startColor: Int, cornerRadius: Float, endColor: Int = startColor): android.graphics.drawable.GradientDrawable =
    createGradientDrawable(startColor, endColor, android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, cornerRadius)

/** [toggleVisibilityGone] under the argument name its callers give, without animation. */
fun View.toggleVisibilityGone(isVisible: Boolean) = toggleVisibilityGone(isVisible, 0)

/** Shows the view, fading it in over [duration] ms. */
fun View.animateVisibility(duration: Long) = animateVisible(duration)

/** Shows the view or hides it (gone), at once. */
fun View.animateVisibility(visible: Boolean) = toggleVisibilityGone(visible)
