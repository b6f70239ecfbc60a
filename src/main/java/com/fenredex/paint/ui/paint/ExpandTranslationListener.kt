package com.fenredex.paint.ui.paint

import com.renlefen.ui.widget.BasicToolsBigExpandView
import app.common.log

class ExpandTranslationListener internal constructor(
    private val activity: PaintActivity,
) : BasicToolsBigExpandView.AbstractTranslateListener() {
    override fun onStateChanged(currTranslateY: Int, isUserAction: Boolean) {
        "currTranslateY = $currTranslateY  isUserAction = $isUserAction ${activity.currWorkFrameLayout.translationY.toInt()} ${activity.binding.expandView.measuredHeight}".log()
        // The bottom padding follows the frame's current translationY, truncated to Int, not
        // currTranslateY. At a translationY of 120.7 the padding becomes 120.
        activity.currWorkFrameLayout.setPadding(0, 0, 0, activity.currWorkFrameLayout.translationY.toInt())
    }

    override fun onTranslateSettled(currTranslateY: Int) {
    }

}
