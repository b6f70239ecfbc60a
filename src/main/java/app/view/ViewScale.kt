/*
 * Provides scale animations for views and an elastic press effect. lower and upper each build, but
 * do not start, an AnimatorSet that animates scaleX and scaleY together from the view's current
 * values to one target. setElasticTouch attaches a touch listener that forwards down, up and
 * cancel events to an ElasticityUtil built for the view.
 */
package app.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * View 缩放相关函数
 */
fun View.lower(scale: Float) = buildLower(this, scale)

fun View.upper(scale: Float) = buildUpper(this, scale)

/**
 * Start values are read when the set is built, so a later start animates from those captured
 * values; for example, a view at 1.0 with scaleRate 0.9 shrinks over 500 ms, decelerating.
 */
private fun buildLower(lowerAnimation: View, scaleRate: Float): AnimatorSet {
    return AnimatorSet().apply {
        duration = 500

        val scaleValueX = ValueAnimator.ofFloat(lowerAnimation.scaleX, scaleRate)
        val scaleValueY = ValueAnimator.ofFloat(lowerAnimation.scaleY, scaleRate)

        scaleValueX.addUpdateListener { updateLowerScaleX(lowerAnimation, it) }
        scaleValueY.addUpdateListener { updateLowerScaleY(lowerAnimation, it) }

        interpolator = DecelerateInterpolator()
        playTogether(scaleValueX, scaleValueY)
    }
}

private fun updateLowerScaleX(lowerAnimation: View, it: ValueAnimator) {
    lowerAnimation.scaleX = it.animatedValue as Float
}

private fun updateLowerScaleY(lowerAnimation: View, it: ValueAnimator) {
    lowerAnimation.scaleY = it.animatedValue as Float
}

/**
 * Replaces any earlier touch listener on the view; the defaults 0.9 and 1.1 are passed to
 * ElasticityUtil.
 */
fun View.setElasticTouch(lowerScale: Float = 0.9F, upperScale: Float = 1.1F) {
    val elasticity = ElasticityUtil(this, lowerScale, upperScale)
    this.setOnTouchListener { v, event -> handleTouch(elasticity, v, event) }
}

/**
 * Returns false so the touch is not consumed and the view's own handling, such as clicks, still
 * runs; other actions like ACTION_MOVE are ignored.
 */
private fun handleTouch(elasticityUtil: ElasticityUtil, v: View, event: MotionEvent): Boolean {
    when (event.action) {
        // 按下
        MotionEvent.ACTION_DOWN -> elasticityUtil.animatePress()

        // 抬起
        MotionEvent.ACTION_UP -> elasticityUtil.onTap(false)
        MotionEvent.ACTION_CANCEL -> elasticityUtil.resetScale()
    }
    return false
}

/**
 * Works like buildLower but runs 200 ms and keeps the AnimatorSet's default interpolator.
 */
private fun buildUpper(upperAnimation: View, scaleRate: Float): AnimatorSet {
    return AnimatorSet().apply {
        duration = 200

        val scaleValueX = ValueAnimator.ofFloat(upperAnimation.scaleX, scaleRate)
        val scaleValueY = ValueAnimator.ofFloat(upperAnimation.scaleY, scaleRate)

        scaleValueX.addUpdateListener { updateUpperScaleX(upperAnimation, it) }
        scaleValueY.addUpdateListener { updateUpperScaleY(upperAnimation, it) }

        playTogether(scaleValueX, scaleValueY)
    }
}

private fun updateUpperScaleX(upperAnimation: View, it: ValueAnimator) {
    upperAnimation.scaleX = it.animatedValue as Float
}

private fun updateUpperScaleY(upperAnimation: View, it: ValueAnimator) {
    upperAnimation.scaleY = it.animatedValue as Float
}
