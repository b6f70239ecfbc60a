// View helpers of app.view that BrushGroupAdapter and the 3D editor's toolbars call, written from those calls.
package app.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.View

/** setRoundedRippleBackground with the fill colour named color, as the adapters call it. */
fun View.setRoundedRippleBackground(color: Int, radius: Float) =
    setRoundedRippleBackground(backgroundColor = color, radius = radius)

/** animateColorValues on this view, the colour handed to action. */
fun View.animateColorValues(initialColor: Int, finalColor: Int, duration: Long = 200, action: (Int) -> Unit) =
    animateColorValues(this, initialColor, finalColor, duration, action)

/** The tap felt before an undo, redo or toolbar step of the 3D editor. */
fun Context.notifyUndo() = vibrateTap(this)

/** animateColorValues on this view from firstColor to secondColor, as BrushAdapter calls it. */
fun View.animateColorValues(firstColor: Int, secondColor: Int, action: (Int) -> Unit) =
    animateColorValues(this, firstColor, secondColor, applyTo = action)
