package app.view

import android.view.View

/**
 * Puts the view's pivot (for scale animations) at the given fractions of its size, the centre by
 * default, once it is laid out.
 */
fun View.setPivotRatio(ratioX: Float = 0.5f, ratioY: Float = 0.5f) {
    post {
        pivotX = width * ratioX
        pivotY = height * ratioY
    }
}

/**
 * A button's background: one colour with every corner rounded by radius.
 */
fun View.applyButtonStyle(color: Int, radius: Float) {
    background = createRoundedGradient(color, radius)
}
