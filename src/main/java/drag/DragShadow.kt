package drag

import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.view.View

/**
 * Drag shadow of a view drawn at scale times its size, held under the finger at touchPoint (in the
 * view's own coordinates, scaled with it).
 */
class DragShadow @JvmOverloads constructor(
    view: View,
    private val touchPoint: PointF,
    private val scale: Float = 1f
) : View.DragShadowBuilder(view) {

    /** Kotlin's default-argument form, as the Java menus call it (bit 2 of mask: scale 1). */
    constructor(view: View, touchPoint: PointF, scale: Float, mask: Int, marker: Any?) :
        this(view, touchPoint, if (mask and 4 != 0) 1f else scale)

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        val source = view ?: return super.onProvideShadowMetrics(outShadowSize, outShadowTouchPoint)
        outShadowSize.set(maxOf(1, (source.width * scale).toInt()), maxOf(1, (source.height * scale).toInt()))
        outShadowTouchPoint.set((touchPoint.x * scale).toInt(), (touchPoint.y * scale).toInt())
    }

    override fun onDrawShadow(canvas: Canvas) {
        canvas.scale(scale, scale)
        view?.draw(canvas)
    }
}
