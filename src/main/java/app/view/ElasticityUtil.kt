package app.view

import android.view.View
import androidx.core.animation.doOnEnd

/**
 * The press and release animation of setElasticTouch: down to lowerScale on press, on release up
 * to upperScale and back to 1, on cancel straight back to 1.
 */
class ElasticityUtil(private val view: View, private val lowerScale: Float, private val upperScale: Float) {
    fun animatePress() = view.lower(lowerScale).start()

    fun onTap(resetOnly: Boolean) {
        if (resetOnly) return resetScale()
        view.upper(upperScale).apply { doOnEnd { view.upper(1f).start() } }.start()
    }

    fun resetScale() = view.upper(1f).start()
}
