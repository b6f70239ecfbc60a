package app.paint.floatcontrol

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.common.getLocalizedString
import app.common.isTablet
import app.paint.model.ObjectCategory
import app.ui.binding.EditorBinding
import com.fenredex.paint.R
import com.fenredex.paint.unity.UnityActivity

// Pose editing in the 3D editor: the apply/cancel bar over the pose list, and leaving the edit.

/** The tablet planes' frame, where each open plane's panel is tagged with its mode. */
val EditorBinding.planeContainer: ViewGroup get() = touchLayoutD

/** Shows the bar that ends a pose edit, keeping ([onApply]) or dropping ([onCancel]) the pose. */
fun UnityActivity.showApplyCancelBar(onApply: () -> Unit, onCancel: () -> Unit) {
    val bar = LinearLayout(this)
    bar.orientation = LinearLayout.HORIZONTAL
    bar.gravity = Gravity.CENTER
    val cancel = TextView(this)
    cancel.text = getLocalizedString(R.string.cancel)
    cancel.setOnClickListener { onCancel() }
    val apply = TextView(this)
    apply.text = getLocalizedString(R.string.common_btn_confirm)
    apply.setOnClickListener { onApply() }
    val weight = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
    cancel.gravity = Gravity.CENTER
    apply.gravity = Gravity.CENTER
    bar.addView(cancel, weight)
    bar.addView(apply, LinearLayout.LayoutParams(weight))
    binding.frameFirst.removeAllViews()
    binding.frameFirst.addView(bar)
}

/** Leaves the pose edit: the bar goes and, on phones, the toolbar steps back one level. */
fun UnityActivity.exitPoseEdit() {
    binding.frameFirst.removeAllViews()
    if (!isTablet()) readyToolbarLevelDown(this)
}

/**
 * Builds again the toolbars of [state] (the caller has set unityState aside first, so they are
 * rebuilt); without [animate] the bottom toolbar is left as it is.
 */
fun UnityActivity.restoreUnityState(state: ObjectCategory, animate: Boolean = true) {
    switchSelectType(this, state, animate, false)
}
