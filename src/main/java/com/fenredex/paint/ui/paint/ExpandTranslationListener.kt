package com.fenredex.paint.ui.paint

import app.ui.binding.EditToolsPanelBinding
import com.renlefen.ui.widget.BasicToolsBigExpandView
import app.common.log

class ExpandTranslationListener internal constructor(
    private val activity: PaintActivity,
) : BasicToolsBigExpandView.AbstractTranslateListener() {
    override fun onStateChanged(currTranslateY: Int, isUserAction: Boolean) {
        "currTranslateY = $currTranslateY  isUserAction = $isUserAction ${activity.getCurrWorkFrameLayout().translationY.toInt()} ${(activity.getBinding() as EditToolsPanelBinding).expandView.measuredHeight}".log()
        // The bottom padding follows the frame's current translationY, truncated to Int, not
        // currTranslateY. At a translationY of 120.7 the padding becomes 120.
        activity.getCurrWorkFrameLayout().setPadding(0, 0, 0, activity.getCurrWorkFrameLayout().translationY.toInt())
    }

    override fun onTranslateSettled(currTranslateY: Int) {
    }

}
