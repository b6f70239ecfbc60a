package app.view

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Small geometry helpers for touch handling. Angles are in degrees.
 */
object PointMath {
    @JvmStatic
    fun distance(a: Float, b: Float): Float = abs(a - b)

    @JvmStatic
    fun distance(a: PointF, b: PointF): Float = hypot(b.x - a.x, b.y - a.y)

    @JvmStatic
    fun absDiff(a: Float, b: Float): Float = abs(a - b)

    /** Direction of the move from (x0, y0) to (x1, y1), 0..360. */
    @JvmStatic
    fun directionAngle(x0: Float, y0: Float, x1: Float, y1: Float): Double =
        (Math.toDegrees(atan2((y1 - y0).toDouble(), (x1 - x0).toDouble())) + 360) % 360

    @JvmStatic
    fun angle(x0: Float, y0: Float, x1: Float, y1: Float): Float = directionAngle(x0, y0, x1, y1).toFloat()

    /** The smaller angle between two directions, 0..180. */
    @JvmStatic
    fun angleBetween(a: Double, b: Double): Double {
        val d = abs(a - b) % 360
        return if (d > 180) 360 - d else d
    }

    @JvmStatic
    fun angleDifference(a: Float, b: Float): Float = angleBetween(a.toDouble(), b.toDouble()).toFloat()

    @JvmStatic
    fun clamp(value: Int, range: Array<Int>): Int = value.coerceIn(range[0], range[1])

    @JvmStatic
    fun average(a: Long, b: Long): Long = (a + b) / 2
}
