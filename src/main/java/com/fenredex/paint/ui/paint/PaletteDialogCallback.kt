/*
 * Handles the permission result for a gallery import: a denial opens a dialog leading to the
 * system settings, and a grant passes the activity, adapter and list binding to
 * ColorImportActions.importFromGallery.
 */
package com.fenredex.paint.ui.paint

import app.databinding.ColorPieceListBinding
import app.layers.ColorBoardAdapter
import ui.slide.PermissionCallback
import app.common.showGoToSettingsDialog

/**
 * 对话框的两种分支回调：
 * - 拒绝 → 弹出前往系统设置的对话框；
 * - 允许 → 执行从相册导入。
 */
class PaletteDialogCallback(
    private val activity: PaintActivity,
    private val adapter: ColorBoardAdapter,
    private val pieceBinding: ColorPieceListBinding
) : PermissionCallback {
    override fun onPermissionDenied() {
        showGoToSettingsDialog(activity.activity)
    }

    override fun onPermissionGranted() {
        ColorImportActions.importFromGallery(activity, adapter, pieceBinding)
    }
}
