package anim

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/**
 * The app's animation curve: the standard ease (fast out, slow in).
 */
object AnimationCurves {
    @JvmStatic
    fun getInterpolator(): Interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    /** The same curve under the names the lists and previews read it by. */
    @JvmStatic
    fun standardInterpolator(): Interpolator = getInterpolator()

    @JvmStatic
    fun interpolator(): Interpolator = getInterpolator()

    object Curve {
        fun interpolator(): Interpolator = getInterpolator()
    }

    @JvmField val DEFAULT = Curve
    @JvmField val standard = Curve
    @JvmField val SMOOTH = Curve
}
