// Extension forms of app.view functions declared with plain parameters, for the callers that
// write them on the receiver (context.vibrateClick(), color.createRoundedGradient(r), ...).
package app.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

/**
 * Each extension here passes its receiver as the first argument. The call inside takes one more
 * argument than the extension itself, so it resolves to the plain function rather than calling
 * itself.
 */
fun Context.vibrateClick() = vibrateClick(this)

fun Context.vibrateTap() = vibrateTap(this)

fun Context.vibrateOneShot(milliseconds: Long, amplitude: Int) = vibrateOneShot(this, milliseconds, amplitude)

/**
 * Declared infix, so callers may also write color createRoundedGradient radius.
 */
infix fun Int.createRoundedGradient(radius: Float): GradientDrawable = createRoundedGradient(this, radius)

fun View.getBackgroundColor(): Int? = getBackgroundColor(this)

fun Int.halfInt(): Int = halfInt(this)

fun Int.minInt(other: Int): Int = minInt(this, other)

fun Int.dpIntToPxFloat(context: Context): Float = dpIntToPxFloat(this, context)

/**
 * A null color is handed on unchanged, and the plain function decides what null means.
 */
fun ImageView.setTintColor(color: Int?) = setTintColor(this, color)

fun Context.hideKeyboard(iBinder: android.os.IBinder?) = hideKeyboard(this, iBinder)

fun Int.maxInt(other: Int): Int = maxInt(this, other)

fun Float.maxFloat(other: Float): Float = maxFloat(this, other)
