package app.drag

import android.graphics.Point
import android.graphics.PointF
import android.view.View

/**
 * The drag shadow of a list row (BrushAdapter): the row itself, held at the point where it was
 * touched.
 */
class ItemDragShadowBuilder(view: View, private val touchPoint: PointF) : View.DragShadowBuilder(view) {
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        super.onProvideShadowMetrics(outShadowSize, outShadowTouchPoint)
        outShadowTouchPoint.set(touchPoint.x.toInt(), touchPoint.y.toInt())
    }
}
