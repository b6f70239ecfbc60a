package app.view

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View

/** Sets the fill of a view's rounded background (a GradientDrawable, alone or inside a ripple) at once. */
fun View.setBackgroundFillColor(color: Int) {
    when (val bg = background) {
        is GradientDrawable -> bg.mutate().let { (it as GradientDrawable).setColor(color) }
        is RippleDrawable -> for (i in 0 until bg.numberOfLayers) (bg.getDrawable(i) as? GradientDrawable)?.mutate()?.let { (it as GradientDrawable).setColor(color) }
        else -> setBackgroundColor(color)
    }
}

/** The call form of [View.animateBackgroundColor] that the home sync bar uses. */
fun animateBackgroundColor(view: View, changeColor: Int, duration: Long = 200) = view.animateBackgroundColor(changeColor, duration)

/** Animates the background fill to [color] over the default time. */
fun View.setBackgroundColorAnimated(color: Int) = animateBackgroundColor(color)

/** Shows the view's own (dark) background when [dark] is set and leaves it clear otherwise. */
fun View.setDarkBackground(dark: Boolean) {
    background?.alpha = if (dark) 255 else 0
}
