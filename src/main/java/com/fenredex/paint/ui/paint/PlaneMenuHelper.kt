package com.fenredex.paint.ui.paint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.paint.floatcontrol.EditMode
import app.paint.floatcontrol.applyToolMode
import app.ui.binding.ExpandBackBinding
import com.fenredex.paint.unity.UnityActivity
import com.renlefen.ui.widget.TouchMoveConstrainLayout

/**
 * The 3D editor's tablet "planes": panels shown in a movable frame (touchLayoutD) over the scene
 * instead of the phone's bottom sheet. Each added panel is one level (MenuStackInfo) on the
 * activity's planeStack; the frame's back button steps down one level. A category menu (TopRcy,
 * TopView) and the resource list under it (BotRcy) are shown together, one above the other.
 */
object PlaneMenuHelper {

    private var planeBinding: ExpandBackBinding? = null

    /** Makes a panel fill the plane's width before it is added. */
    @JvmStatic
    fun preparePanel(activity: UnityActivity, view: View) {
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = lp
    }

    /** Shows content in the plane frame under a title and records it as one level of editMode. */
    @JvmStatic
    @JvmOverloads
    fun addPlaneMenu(
        activity: UnityActivity,
        editMode: EditMode,
        anchor: PanelAnchor,
        content: View,
        titleText: String = "",
        hideBackIgnoreLevel: Boolean = false
    ) {
        val layout = activity.binding.touchLayoutD
        val frame = planeFrame(activity, layout)
        (content.parent as? ViewGroup)?.removeView(content)
        content.tag = editMode
        place(frame, anchor, content)
        frame.titleText.text = titleText
        activity.planeStack.push(MenuStackInfo(editMode, anchor, titleText, content, layout.height, hideBackIgnoreLevel))
        updateBack(activity, frame)
        layout.visibility = View.VISIBLE
        levelCallbacks[editMode]?.invoke(0f)
        levelCallbacks[editMode]?.invoke(1f)
    }

    /** Steps the plane back one level; closing the last level hides the frame. */
    @JvmStatic
    fun closePlaneMenu(activity: UnityActivity) {
        if (activity.planeStack.isEmpty()) return
        val top = activity.planeStack.pop()
        (top.view.parent as? ViewGroup)?.removeView(top.view)
        if (activity.planeStack.none { it.actionType == top.actionType }) levelCallbacks.remove(top.actionType)
        val frame = planeBinding ?: return
        if (activity.planeStack.isEmpty()) {
            activity.binding.touchLayoutD.visibility = View.GONE
            activity.setCurrentMode(EditMode.None, false)
            return
        }
        // The level under it shows again, in its own place if it was replaced there.
        val under = activity.planeStack.peek()
        if (under.view.parent == null) place(frame, under.menuType, under.view)
        frame.titleText.text = under.title
        updateBack(activity, frame)
    }

    /** Closes every level of the plane at once (no level shows again on the way). */
    @JvmStatic
    fun removeAllPlanes(activity: UnityActivity) {
        while (!activity.planeStack.isEmpty()) {
            val top = activity.planeStack.pop()
            (top.view.parent as? ViewGroup)?.removeView(top.view)
            levelCallbacks.remove(top.actionType)
        }
        activity.binding.touchLayoutD.visibility = View.GONE
        activity.setCurrentMode(EditMode.None, false)
    }

    /**
     * Builds the plane of a mode again when it is open, so that it shows the current selection
     * (the pose and gesture planes once nothing is selected); a mode not open stays closed.
     */
    @JvmStatic
    fun showPlane(activity: UnityActivity, mode: EditMode) {
        if (activity.planeStack.any { it.actionType == mode }) openPlane(activity, mode)
    }

    /** A toolbar button's tap: closes the plane of its mode when open, otherwise opens it. */
    @JvmStatic
    fun showOrRemovePlane(activity: UnityActivity, mode: EditMode) {
        if (activity.planeStack.any { it.actionType == mode }) {
            removeAllPlanes(activity)
        } else {
            openPlane(activity, mode)
        }
    }

    /** The mode's panel builder (applyToolMode) puts its panel in the plane through addPlaneMenu. */
    private fun openPlane(activity: UnityActivity, mode: EditMode) {
        removeAllPlanes(activity)
        activity.setCurrentMode(mode, false)
        applyToolMode(activity)
    }

    /** Shows again the levels kept on the stack (after the scene was reloaded under the frame). */
    @JvmStatic
    fun restorePlaneRecords(activity: UnityActivity) {
        val layout = activity.binding.touchLayoutD
        if (activity.planeStack.isEmpty()) {
            layout.visibility = View.GONE
            return
        }
        val frame = planeFrame(activity, layout)
        for (info in activity.planeStack) {
            if (info.view.parent == null) place(frame, info.menuType, info.view)
        }
        frame.titleText.text = activity.planeStack.peek().title
        updateBack(activity, frame)
        layout.visibility = View.VISIBLE
    }

    private fun place(frame: ExpandBackBinding, anchor: PanelAnchor, view: View) {
        val target = if (anchor == PanelAnchor.BotRcy) frame.layoutContainer else frame.layoutSecondary
        target.removeAllViews()
        target.addView(view)
    }

    /** The back button shows from the second level on, unless the top level asks to hide it. */
    private fun updateBack(activity: UnityActivity, frame: ExpandBackBinding) {
        val top = activity.planeStack.peek()
        frame.expandBackView.visibility =
            if (activity.planeStack.size > 1 && !top.hideBackIgnoreLevel) View.VISIBLE else View.GONE
    }

    private fun planeFrame(activity: UnityActivity, layout: TouchMoveConstrainLayout): ExpandBackBinding {
        planeBinding?.let { if (it.root.parent === layout) return it }
        val binding = ExpandBackBinding.inflate(LayoutInflater.from(activity), layout, false)
        layout.addView(binding.root)
        binding.expandBackView.setOnClickListener { closePlaneMenu(activity) }
        planeBinding = binding
        return binding
    }
}

/** Progress callbacks of the open planes, by mode (0 when a plane starts to show, 1 when shown). */
val levelCallbacks: MutableMap<EditMode, (Float) -> Unit> = HashMap()

fun UnityActivity.addPlaneMenu(editMode: EditMode, anchor: PanelAnchor, content: View, titleText: String = "") =
    PlaneMenuHelper.addPlaneMenu(this, editMode, anchor, content, titleText)

/** Adds a panel as a plane of its own, without a title. */
fun UnityActivity.addPlane(editMode: EditMode, content: View) =
    PlaneMenuHelper.addPlaneMenu(this, editMode, PanelAnchor.TopView, content)

fun UnityActivity.closePlaneMenu() = PlaneMenuHelper.closePlaneMenu(this)

fun showOrRemovePlane(activity: UnityActivity, mode: EditMode) = PlaneMenuHelper.showOrRemovePlane(activity, mode)
