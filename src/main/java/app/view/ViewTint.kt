// View helper of app.view that BrushGroupAdapter calls, written from those calls.
package app.view

import android.content.res.ColorStateList
import android.view.View

/** Tints the view's background (e.g. a rounded ripple) with the given colour. */
fun View.tintBackgroundColor(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}
