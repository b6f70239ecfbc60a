package app.ui.adapter

import android.graphics.Point
import android.graphics.PointF
import android.view.View

/**
 * Drag shadow of a work tile, held at the point where the finger touched the tile.
 */
class ArchiveTouchTracker(view: View, private val touchPoint: PointF) : View.DragShadowBuilder(view) {
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        super.onProvideShadowMetrics(outShadowSize, outShadowTouchPoint)
        outShadowTouchPoint.set(touchPoint.x.toInt(), touchPoint.y.toInt())
    }
}
