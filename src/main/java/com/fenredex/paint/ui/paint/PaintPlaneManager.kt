package com.fenredex.paint.ui.paint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.isTablet
import app.ui.binding.ExpandBackBinding
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import com.fenredex.paint.R
import com.renlefen.ui.widget.TouchMoveConstrainLayout

/**
 * The tablet "planes": panels shown in a movable frame over the canvas instead of the phone's
 * bottom sheet. Each opened panel is pushed on the activity's menu stack (undoStack), so the
 * frame can step back one level at a time. The UI reset after a panel closes is shared by both.
 */
object PaintPlaneManager {

    /** Progress callbacks of the open planes (0 when a plane starts to show, 1 when it is shown). */
    @JvmStatic
    val actionCallbacks: MutableMap<PaintMode, (Float) -> Unit> = HashMap()

    private var planeAnimating = false
    private var planeBinding: ExpandBackBinding? = null

    @JvmStatic
    fun isPlaneAnimating(): Boolean = planeAnimating

    @JvmStatic
    fun setPlaneAnimating(animating: Boolean) {
        planeAnimating = animating
    }

    /**
     * Opens the panel of a mode: the mode becomes current and its builder places the panel (in a
     * plane on tablets). Asking again for the mode on top closes it.
     */
    @JvmStatic
    fun showActionPlane(activity: PaintActivity, mode: PaintMode) {
        if (!activity.undoStack.isEmpty() && activity.undoStack.peek().actionType == mode) {
            popPadMenuLevel(activity)
            return
        }
        activity.setEditMode(mode, true)
    }

    @JvmStatic
    @JvmOverloads
    fun openPanel(activity: PaintActivity, mode: PaintMode, onEnd: (() -> Unit)? = null) {
        showActionPlane(activity, mode)
        onEnd?.invoke()
    }

    /** Shows contentView in the plane frame under a title and records it as one menu level. */
    @JvmStatic
    @JvmOverloads
    fun showPlane(
        activity: PaintActivity,
        mode: PaintMode,
        anchor: PanelAnchor,
        contentView: View,
        title: String = "",
        hideBackIgnoreLevel: Boolean = false
    ) {
        val layout = planeLayout(activity)
        val binding = planeFrame(activity, layout)
        binding.titleText.text = title
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        contentView.tag = mode
        // A panel without a size of its own (the brush picker, which fills its host) gets the plane's full height, the
        // 456 dp that PanelAnimatorListener caps a plane at.
        if (contentView.layoutParams == null) {
            contentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(456f, activity))
        }
        if (anchor == PanelAnchor.BotRcy) {
            binding.layoutContainer.addView(contentView)
            layout.post(ReplaceBotPanelRunnable(activity, mode, anchor, title, contentView, layout, hideBackIgnoreLevel))
            if (activity.undoStack.isEmpty() || activity.undoStack.peek().menuType != PanelAnchor.BotRcy) {
                layout.post(PushStackRunnable(activity, mode, anchor, title, contentView, layout, hideBackIgnoreLevel))
            }
        } else {
            // A deeper level of the same mode takes the place of the one under it (the layer styles' panels show their
            // bar again when put back); a level of another mode opens over it, which stays in the window, hidden, as
            // in a plane of its own: the canvas paper's tablet listener takes its panel's detach for its close.
            if (activity.undoStack.isEmpty() || activity.undoStack.peek().actionType == mode) binding.layoutSecondary.removeAllViews()
            else for (i in 0 until binding.layoutSecondary.childCount) binding.layoutSecondary.getChildAt(i).visibility = View.GONE
            layout.post(PushPanelRunnable(anchor, binding, contentView, activity, mode, title, layout, hideBackIgnoreLevel))
        }
        layout.post { updateBack(activity, binding) }
        if (layout.visibility != View.VISIBLE) placeBesideSliders(activity, layout)
        layout.visibility = View.VISIBLE
        contentView.alpha = 0f
        layout.post(FadeInRunnable(mode, contentView))
    }

    /** showPlane with Kotlin's default mask, as the Java menus call it (bit 4: hideBackIgnoreLevel false). */
    @JvmStatic
    fun showPlane(
        activity: PaintActivity, mode: PaintMode, anchor: PanelAnchor, contentView: View, title: String,
        hideBackIgnoreLevel: Boolean, mask: Int, marker: Any?
    ) = showPlane(activity, mode, anchor, contentView, title, if (mask and 16 != 0) false else hideBackIgnoreLevel)

    /** Adds a plane without a title (the brush picker, save and share, paper lists). */
    @JvmStatic
    @JvmOverloads
    fun addPlaneView(activity: PaintActivity, mode: PaintMode, view: View, animate: Boolean = false, replace: Boolean = false) {
        if (replace) hidePlane(activity, mode)
        showPlane(activity, mode, PanelAnchor.TopView, view, "", false)
    }

    /** Steps the plane back one level, showing the level under it again; closing the last level hides the frame. */
    @JvmStatic
    fun popPadMenuLevel(activity: PaintActivity, showUnder: Boolean = true) {
        if (activity.undoStack.isEmpty()) return
        val top = activity.undoStack.pop()
        (top.view.parent as? ViewGroup)?.removeView(top.view)
        actionCallbacks.remove(top.actionType)
        if (activity.undoStack.isEmpty()) {
            planeLayout(activity).visibility = View.GONE
            // The sliders that a panel's bar hid (clearToolbars) show again, also where its panel has no listener for it.
            restoreHiddenViews(activity)
            activity.bottomActionType = PaintMode.None
            // The panels' depth ends with them, as handleBackNavigation ends it on phones, so that the next back leaves.
            activity.backStackDepth = 0
            return
        }
        // The level under it shows again (a later push hid it, or emptied its place), with its title; the mode the
        // closed level had made current is its mode again.
        val under = activity.undoStack.peek()
        if (activity.bottomActionType == top.actionType) activity.bottomActionType = under.actionType
        val frame = planeBinding?.takeIf { showUnder } ?: return
        if (under.view.parent == null) (if (under.menuType == PanelAnchor.BotRcy) frame.layoutContainer else frame.layoutSecondary).addView(under.view)
        under.view.visibility = View.VISIBLE
        frame.titleText.text = under.title
        updateBack(activity, frame)
    }

    /** Closes the plane of a mode, or the top one when mode is null. */
    @JvmStatic
    @JvmOverloads
    fun hidePlane(activity: PaintActivity, mode: PaintMode? = null, animate: Boolean = false, onEnd: (() -> Unit)? = null) {
        if (!activity.undoStack.isEmpty() && (mode == null || activity.undoStack.peek().actionType == mode)) {
            popPadMenuLevel(activity)
        }
        onEnd?.invoke()
    }

    @JvmStatic
    @JvmOverloads
    fun removeAllPlanes(activity: PaintActivity, animate: Boolean = false, onEnd: (() -> Unit)? = null) {
        // No level shows again on the way (its attach listeners would rebuild its toolbars).
        while (!activity.undoStack.isEmpty()) popPadMenuLevel(activity, false)
        onEnd?.invoke()
    }

    /** On tablets: closes the open planes first when asked, then runs the action. */
    @JvmStatic
    @JvmOverloads
    fun showPanelThen(activity: PaintActivity, animate: Boolean = true, closeOthers: Boolean, then: () -> Unit) {
        if (closeOthers) removeAllPlanes(activity, animate, then) else then()
    }

    /** Rebuilds the toolbars once a panel has closed, on the main thread. */
    @JvmStatic
    fun resetUiOnMainThread(activity: PaintActivity) {
        PaintToolbarKt.refreshBarAsync(activity)
    }

    /** Shows again the float toolbar that a plane covered. */
    @JvmStatic
    fun restoreHiddenViews(activity: PaintActivity) {
        activity.binding.floatToolbar.visibility = View.VISIBLE
        activity.binding.floatToolbarLinearLayout.visibility = View.VISIBLE
    }

    @JvmStatic
    fun toggleFloatToolbarSlide(activity: PaintActivity) {
        val row = activity.binding.floatToolbarLinearLayout
        row.visibility = if (row.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun collapseFloatToolbarChildren(activity: PaintActivity) {
        activity.binding.floatToolbarLinearLayout.visibility = View.GONE
    }

    /** The layer plane follows the engine's layer list. */
    @JvmStatic
    fun refreshLayerPlane(activity: PaintActivity) {
        if (isTablet()) activity.refreshAllLayers()
    }

    /** A plane narrower than 200 dp is not moved out of the way by dragging. */
    @JvmStatic
    fun isNarrowView(view: View): Boolean = view.width < dpToPxFloat(200f, view.context)

    /** Makes a panel fill the plane's width. */
    @JvmStatic
    fun fitViewFullWidth(view: View) {
        val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = lp
    }

    /** The planes' own movable frame (content_layout), so that move_layout keeps only the float toolbar's sliders. */
    private fun planeLayout(activity: PaintActivity): TouchMoveConstrainLayout =
        activity.binding.velocityLayout.findViewById(R.id.content_layout)

    /** A plane opens beside the sliders (on their side towards the window's middle), at their top; moveTo keeps it inside the window. */
    private fun placeBesideSliders(activity: PaintActivity, layout: TouchMoveConstrainLayout) {
        val sliders = activity.binding.moveLayout
        val half = dpToPxInt(PLANE_WIDTH_DP / 2 + 8f, activity)
        layout.yAnchorOnCenter = false
        layout.setInitPosition(
            if (sliders.left + sliders.right < activity.binding.velocityLayout.width) sliders.right + half else sliders.left - half,
            sliders.top
        )
    }

    /** A plane's width: a phone's panel width, as the panels are laid out for the phone's sheet. */
    private const val PLANE_WIDTH_DP = 400f

    /**
     * The back button shows from the second level on, unless the top level asks to hide it. A level with neither a
     * title nor the back (the canvas panel, the colour board) leaves out the title's empty line.
     */
    private fun updateBack(activity: PaintActivity, frame: ExpandBackBinding) {
        frame.expandBackView.visibility =
            if (activity.undoStack.size > 1 && !activity.undoStack.peek().hideBackIgnoreLevel) View.VISIBLE else View.GONE
        frame.titleText.visibility =
            if (frame.titleText.text.isEmpty() && frame.expandBackView.visibility != View.VISIBLE) View.GONE else View.VISIBLE
        // Where the title is left out, the panel keeps the title's top padding above it.
        (frame.layoutContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            if (frame.titleText.visibility == View.GONE) frame.titleText.paddingTop else 0
        frame.layoutContainer.requestLayout()
    }

    private fun planeFrame(activity: PaintActivity, layout: TouchMoveConstrainLayout): ExpandBackBinding {
        planeBinding?.let { if (it.root.parent === layout) return it }
        val binding = ExpandBackBinding.inflate(LayoutInflater.from(activity), layout, false)
        layout.addView(binding.root, ConstraintLayout.LayoutParams(dpToPxInt(PLANE_WIDTH_DP, activity), ConstraintLayout.LayoutParams.WRAP_CONTENT))
        // The sliders' own background (initFloatControl's divider_one), so the rows read over any canvas.
        layout.background = createRoundedGradient(-14935010, dpToPxFloat(20f, activity))
        layout.listener = TouchMoveListener(layout, activity) { restoreHiddenViews(activity) }
        binding.expandBackView.setOnClickListener { popPadMenuLevel(activity) }
        planeBinding = binding
        return binding
    }
}

fun View.isNarrowView(): Boolean = PaintPlaneManager.isNarrowView(this)
