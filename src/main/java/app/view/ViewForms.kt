package app.view

import android.view.View

/** A rounded ripple background filled with [color], under the names its callers give. */
fun View.setRippleBackground(color: Int, radius: Float) = setRoundedRippleBackground(backgroundColor = color, radius = radius)

/** [toggleVisibilityGone] under the argument name its callers give, without animation. */
fun View.toggleVisibilityGone(isVisible: Boolean) = toggleVisibilityGone(isVisible, 0)
