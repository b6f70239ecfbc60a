package app.camera.panel

import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import app.common.getLocalizedString
import app.common.isTablet
import app.paint.floatcontrol.EditMode
import app.paint.floatcontrol.UnityMiniView
import app.view.dpToPxInt
import com.fenredex.paint.R
import com.fenredex.paint.ui.paint.PanelAnchor
import com.fenredex.paint.ui.paint.PlaneMenuHelper
import com.fenredex.paint.unity.UnityActivity

/**
 * The 3D editor's preferences (EditMode.PreferenceSetting): the switches of the editor-wide
 * settings, showing the selection box on a newly added object (boxShowEnabled) and the floating
 * camera view (UnityMiniView). A plane on tablets, the bottom panel on phones.
 */
fun showPreferenceSetting(activity: UnityActivity) {
    val panel = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    panel.addView(preferenceSwitch(activity, getLocalizedString(R.string.tool_boxShow), boxShowEnabled) { checked ->
        boxShowEnabled = checked
    })
    panel.addView(preferenceSwitch(activity, getLocalizedString(R.string.unity_mini_view), activity.isPendingLoad) { checked ->
        UnityMiniView.setUnityMiniView(activity, checked, true, null)
    })
    if (isTablet()) {
        PlaneMenuHelper.addPlaneMenu(activity, EditMode.PreferenceSetting, PanelAnchor.TopView, panel,
            getLocalizedString(R.string.preference_settings_title))
    } else {
        activity.currIdleFrameLayout.removeAllViews()
        activity.currIdleFrameLayout.addView(panel)
        activity.refreshIdleLayout()
    }
}

private fun preferenceSwitch(activity: UnityActivity, title: String, checked: Boolean, onChanged: (Boolean) -> Unit) =
    SwitchCompat(activity).apply {
        text = title
        isChecked = checked
        gravity = Gravity.CENTER_VERTICAL
        minHeight = dpToPxInt(48f, activity)
        val padding = dpToPxInt(16f, activity)
        setPadding(padding, 0, padding, 0)
        setOnCheckedChangeListener { _, isChecked -> onChanged(isChecked) }
    }
