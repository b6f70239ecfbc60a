package interpolator

import android.view.animation.Interpolator
import anim.AnimationCurves

/** The app's ease curve, as HomeFragment creates it for its group and tab animations. */
object EaseInterpolator {
    @JvmStatic
    fun create(): Interpolator = AnimationCurves.getInterpolator()
}
