/*
 * Keeps the work frame's bottom padding in step with its own vertical translation each time the
 * expand view reports a state change.
 */
package com.fenredex.paint.ui.paint

import app.common.LogKt.log
import com.renlefen.ui.widget.BasicToolsBigExpandView

class ExpandTranslationListener internal constructor(
    private val activity: PaintActivity,
) : BasicToolsBigExpandView.AbstractTranslateListener() {
    override fun onStateChanged(currTranslateY: Int, isUserAction: Boolean) {
        log("currTranslateY = $currTranslateY  isUserAction = $isUserAction ${activity.currWorkFrameLayout.translationY.toInt()} ${activity.binding.expandView.measuredHeight}")
        // Padding comes from the frame's translationY, not from currTranslateY, and the other
        // sides are reset to 0; for example, translationY 120.7 gives bottom padding 120.
        activity.currWorkFrameLayout.setPadding(0, 0, 0, activity.currWorkFrameLayout.translationY.toInt())
    }

    override fun onTranslateSettled(currTranslateY: Int) {
    }

}
