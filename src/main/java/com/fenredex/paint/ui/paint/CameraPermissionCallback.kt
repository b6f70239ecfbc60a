package com.fenredex.paint.ui.paint

import com.fenredex.paint.ui.paint.MaterialPanelHelper.importImage
import app.common.PofiUtils
import ui.slide.PermissionCallback

/**
 * Grant starts the capture. Denial opens the settings dialog instead of asking again.
 */
class CameraPermissionCallback(
    private val activity: PaintActivity,
    private val replace: Boolean,
) : PermissionCallback {
    override fun onGranted() {
        activity.importImage(replace)
    }

    override fun onDenied() {
        PofiUtils.showGoToSettingsDialog(activity.activity)
    }
}
