// View helpers of app.view that the widgets call (MultipleStateLayout, LoadingDialog,
// ColorGradientAdjustView), written from those calls.
package app.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

/** Takes the view out of its parent. */
fun View.removeSelf() {
    (parent as? ViewGroup)?.removeView(this)
}

/** Asks for one more layout pass, so a view whose content changed measures itself again. */
fun View.autoSelfOnceLayout() {
    requestLayout()
}

/** A transparent background with a 1dp outline of the given colour and corner radius. */
fun View.setStroke(color: Int, radius: Float) {
    background = GradientDrawable().apply {
        cornerRadius = radius
        setStroke(dpToPxInt(1f, context), color)
    }
}

/** A ripple of the given colour, bounded by a rounded rectangle, over no fill (for text buttons). */
fun View.setTextRippleBackground(rippleColor: Int, radius: Float) {
    setRippleBackground(rippleColor, ColorDrawable(Color.TRANSPARENT), createRoundedGradient(Color.WHITE, radius))
}

/** Sets the fill colour of a GradientDrawable background; other backgrounds are left alone. */
fun View.setShapeColor(color: Int) {
    (background as? GradientDrawable)?.setColor(color)
}
