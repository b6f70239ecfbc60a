package com.fenredex.paint.ui.paint

import app.common.showGoToSettingsDialog
import com.fenredex.paint.ui.paint.MaterialPanelHelper.importImage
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
        showGoToSettingsDialog(activity.activity)
    }
}
