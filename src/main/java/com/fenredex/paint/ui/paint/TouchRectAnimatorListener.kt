/*
 * When an animation ends, replaces the layout's touch-move regions with a single rectangle. The
 * rectangle is centred horizontally in the container and spans rectWidth by rectHeight from the
 * top.
 */
package com.fenredex.paint.ui.paint

import android.animation.Animator
import android.graphics.RectF
import com.renlefen.ui.widget.TouchMoveConstrainLayout

class TouchRectAnimatorListener(
    private val layout: TouchMoveConstrainLayout,
    private val containerWidth: Int,
    private val rectWidth: Float,
    private val rectHeight: Float
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        layout.onlyTouchMoveRect.clear()
        // Int minus Float yields a Float. For example, containerWidth 1080 and rectWidth 600 give
        // left 240, so the rectangle spans 240 to 840.
        val left = (containerWidth - rectWidth) / 2
        layout.onlyTouchMoveRect.add(RectF(left, 0f, rectWidth + left, rectHeight))
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
