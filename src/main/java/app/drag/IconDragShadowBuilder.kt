package app.drag

import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The drag shadow of a row being dragged over a list (BrushAdapter): the row, with the given icon
 * (drag_add, drag_disable) drawn at its top right corner; no icon when iconRes is 0.
 */
class IconDragShadowBuilder(view: View, private val iconRes: Int = 0) : View.DragShadowBuilder(view) {
    override fun onDrawShadow(canvas: Canvas) {
        super.onDrawShadow(canvas)
        val view = view ?: return
        if (iconRes == 0) return
        val icon = ContextCompat.getDrawable(view.context, iconRes) ?: return
        val size = minOf(icon.intrinsicWidth, view.width, view.height)
        icon.setBounds(view.width - size, 0, view.width, size)
        icon.draw(canvas)
    }
}
