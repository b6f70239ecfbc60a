package app.view

import android.view.View

/** A rounded ripple background filled with [color], under the names its callers give. */
fun View.setRippleBackground(color: Int, radius: Float) = setRoundedRippleBackground(backgroundColor = color, radius = radius)

/** [toggleVisibilityGone] under the argument name its callers give, without animation. */
fun View.toggleVisibilityGone(isVisible: Boolean) = toggleVisibilityGone(isVisible, 0)

/** Shows the view, fading it in over [duration] ms (0: at once): the short form of [animateVisibility]. */
fun View.animateVisibility(duration: Long = 0) = animateVisible(duration)

/** Shows the view or hides it (gone), at once. */
fun View.animateVisibility(visible: Boolean) = toggleVisibilityGone(visible)

/** A transparent rounded background outlined in [strokeColor] (1dp). */
fun View.setStrokedBackground(strokeColor: Int, radius: Float) {
    background = android.graphics.drawable.GradientDrawable().apply {
        cornerRadius = radius
        setStroke(dpToPxInt(1f, context), strokeColor)
    }
}
