package app.camera.panel

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.common.getLocalizedString
import app.paint.floatcontrol.selectCameraIndex
import app.view.dpToPxInt
import com.fenredex.paint.R
import com.fenredex.paint.unity.UnityActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import dalledor.Common

/**
 * The camera picker of phones: a bottom sheet listing the scene's cameras (GetCameraNodeList);
 * a tap looks through that camera (selectCameraIndex) and closes the sheet.
 */
object CameraViewHelper {

    /** Asks the engine for its cameras and hands the sheet built from them to [callback]. */
    @JvmStatic
    fun requestCameraNodeList(activity: UnityActivity, callback: (BottomSheetDialog) -> Unit) {
        UnityCommandHandler.requestCameraNodeList(activity) { nodes ->
            @Suppress("UNCHECKED_CAST")
            callback(createCameraSheet(activity, nodes as List<Common.CameraNode>))
        }
    }

    private fun createCameraSheet(activity: UnityActivity, nodes: List<Common.CameraNode>): BottomSheetDialog {
        val sheet = BottomSheetDialog(activity)
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        for (node in nodes.sortedBy { it.cameraIndex }) {
            list.addView(TextView(activity).apply {
                // Camera 0 is the main camera; the others are named by the part of their node name
                // after "_" ("c_2" gives "Camera 2").
                text = if (node.cameraIndex == 0) getLocalizedString(R.string.unity_main_camera)
                    else String.format(getLocalizedString(R.string.unity_camera_name), node.name.substringAfter("_"))
                textSize = 16f
                gravity = Gravity.CENTER_VERTICAL
                minHeight = dpToPxInt(48f, activity)
                val padding = dpToPxInt(16f, activity)
                setPadding(padding, 0, padding, 0)
                setOnClickListener {
                    activity.selectCameraIndex(node.cameraIndex)
                    sheet.dismiss()
                }
            })
        }
        sheet.setContentView(list)
        return sheet
    }
}

/**
 * The toolbar's text button in the Camera viewport: the settings of the camera looked through
 * (tilt, lens, grid lines, clipping), run on the UI thread.
 */
fun UnityActivity.handleCommandOnUiThread() {
    runOnUiThread {
        val title = if (cameraIndex == 0) getLocalizedString(R.string.unity_main_camera)
            else String.format(getLocalizedString(R.string.unity_camera_name), cameraIndex.toString())
        showCameraListPanel(title, true)
    }
}
