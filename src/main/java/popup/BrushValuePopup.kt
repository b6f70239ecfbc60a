package popup

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.view.dpToPxFloat
import app.view.dpToPxInt

/**
 * The value bubble beside the paint screen's floating size and opacity sliders while one is
 * dragged: the slider's value (0..100) as a whole number, left of the slider's rect.
 */
class BrushValuePopup(activity: Activity) : PopupWindow(
    TextView(activity),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private val text = contentView as TextView
    private val gap = dpToPxInt(8f, activity)

    init {
        text.setTextColor(Color.WHITE)
        text.textSize = 14f
        text.gravity = Gravity.CENTER
        val padding = dpToPxInt(8f, activity)
        text.setPadding(padding, padding / 2, padding, padding / 2)
        text.background = GradientDrawable().apply {
            setColor(0xff1a1a1a.toInt())
            cornerRadius = dpToPxFloat(6f, activity)
        }
        isTouchable = false
    }

    fun updateValue(value: Float) {
        text.text = Math.round(value).toString()
    }

    /** Shows the bubble left of rect (screen coordinates), centred on it vertically. */
    fun showAtRect(anchor: View, rect: Rect) {
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val x = rect.left - text.measuredWidth - gap
        val y = rect.centerY() - text.measuredHeight / 2
        if (isShowing) update(x, y, -1, -1) else showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }
}
