package app.view

import android.util.TypedValue
import android.widget.TextView

/** Sets a text view's colour and its text size in pixels. */
fun TextView.setTextStyle(color: Int, size: Float) {
    setTextColor(color)
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}
