/*
 * Builds and runs the paint screen's top icon rows: toolbar, linearFour and the optional
 * linearThree. Each toolbar builder clears these rows and refills them with icons from
 * createToolbarIcon; each icon's setup callback sets its alpha, tag and image, and its click
 * callback does the action. Engine work goes through CocosMessageBridge inside runOnGlThread, and
 * any view follow-up is posted back with runOnUiThread. Tags set on icons (action_undo,
 * layer_lock, PaintMode values) let later calls find and update those icons without holding
 * references. Tablets open action planes through PaintPlaneManager, while phones switch the bottom
 * panel or use back navigation.
 */
package com.fenredex.paint.ui.paint

import app.common.getLocalizedString
import app.common.isTablet
import app.common.trackEvent
import android.content.ClipData
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.renlefen.adapter.ToolLayerAdapter
import com.renlefen.data.LayerModel
import com.renlefen.data.LayerTranslationData
import com.renlefen.data.LayerType
import com.renlefen.data.LayerTranslationDataKt.convertData
import app.common.getPreference
import app.common.setOnAvoidShakeClickListener
import drag.DragShadow
import drawable.DividerDrawable
import drawable.GradientBackgroundDrawable
import app.camera.event.ColorFetchEvent
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import app.view.animateGone
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.getBackgroundColor
import app.view.maxFloat
import app.view.setBackgroundColor
import app.view.setBackgroundFillColor
import app.view.setRoundedRippleBackground
import app.view.setTintColor
import app.view.vibrateClick
import app.view.ColorKt.withAlpha

/**
 * Alpha for a dimmed icon. It marks a tool that is unavailable or not the active one, and it is
 * the starting alpha of undo and redo before the engine reports history.
 */
val disabledAlpha = 0.35f
/**
 * Alpha for a usable or active icon. It is below full opacity, so an icon with a click handler but
 * no setup stays brighter, at 1f, than styled icons.
 */
val enabledAlpha = 0.55f

/**
 * Converts through the application context, so it works without a view or activity at hand. For
 * example, 14.dpToPx() yields 14 times the display density in pixels.
 */
fun Number.dpToPx(): Float = dpToPxFloat(toFloat(), PofiApplication.getInstance().applicationContext)

/**
 * Only posts the engine undo. The icons' enabled state is refreshed separately through
 * refreshHistoryIcons, not here.
 */
private fun undoClick(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    activity.runOnGlThread { undo() }
}

private fun redoClick(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    activity.runOnGlThread { sendRedo() }
}

/**
 * Reads canRedo on the calling thread, which is the GL thread when posted by the callers here,
 * then moves to the UI thread to change the view.
 */
private fun updateRedoState(activity: PaintActivity, button: ImageView) {
    val active = CocosMessageBridge.canRedo()
    activity.runOnUiThread {
        applyEnabledState(button, active)
    }
}

private fun updateUndoState(activity: PaintActivity, button: ImageView) {
    val active = CocosMessageBridge.canUndo()
    activity.runOnUiThread {
        applyEnabledState(button, active)
    }
}

/** Lights the undo and redo icons (found by their tags) from the engine's history, as each history change asks. */
fun refreshHistoryIcons(activity: PaintActivity) {
    // The lookups return null when the current toolbar has no undo or redo icon, as in the simple
    // or style toolbars; the safe calls then skip that button.
    val undo = activity.window.decorView.findViewWithTag<View>("action_undo") as? ImageView
    val redo = activity.window.decorView.findViewWithTag<View>("action_redo") as? ImageView
    // Hops to the GL thread so the engine query runs there. Each update then posts its own
    // UI-thread change, so this is two thread hops per button.
    activity.runOnGlThread {
        undo?.let { updateUndoState(activity, it) }
        redo?.let { updateRedoState(activity, it) }
    }
}

/**
 * Tablets judge activity by whether a view tagged with this mode is present in velocityLayout,
 * meaning its plane is showing. Phones compare the mode with bottomActionType. Either way, the
 * result is one of the two shared alpha constants.
 */
fun toolIconAlpha(activity: PaintActivity, actionType: PaintMode): Float {
    if (isTablet()) {
        val view = activity.binding.velocityLayout.findViewWithTag<View>(actionType)
        return if (view != null) enabledAlpha else disabledAlpha
    }
    return if (activity.bottomActionType == actionType) enabledAlpha else disabledAlpha
}

/**
 * Dims the icon and also clears isEnabled, so the alpha and the enabled flag always change
 * together.
 */
private fun applyEnabledState(view: ImageView, enabled: Boolean) {
    view.setAlpha(if (enabled) enabledAlpha else disabledAlpha)
    view.isEnabled = enabled
}

/**
 * Builds the main drawing toolbar. Divider gaps are 8 dp on tablets and 14 dp on phones. Each row
 * is cleared first, so repeated calls do not stack duplicate icons, and the order of the addView
 * calls is the order of the icons on screen.
 */
fun buildPaintToolbar(activity: PaintActivity) {
    activity.binding.toolbar.dividerDrawable = DividerDrawable((if (isTablet()) 8f else 14f).dpToPx())
    activity.binding.toolbar.removeAllViews()

    activity.binding.linearFour.dividerDrawable = DividerDrawable((if (isTablet()) 8f else 14f).dpToPx())
    activity.binding.linearFour.removeAllViews()

    // linearThree is nullable and may be absent from the layout. It is only given spacing and
    // emptied here; nothing is added to it.
    activity.binding.linearThree?.dividerDrawable = DividerDrawable((if (isTablet()) 8f else 14f).dpToPx())
    activity.binding.linearThree?.removeAllViews()

    // The new-layer icon has no setup, so it keeps the alpha of 1f that createToolbarIcon gives to
    // icons with a click handler.
    activity.binding.linearFour.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_new_layer,
            onClick = { view -> openLayerOptions(activity, view) }
        )
    )

    // Undo and redo start dimmed in their setup. buildUndoIcon and buildRedoIcon set the tags that
    // refreshHistoryIcons looks up later.
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_tool_menu_undo,
            setup = { imageView -> buildUndoIcon(activity, imageView) },
            onClick = { view -> undoClick(activity, view) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_tool_menu_redo,
            setup = { imageView -> buildRedoIcon(activity, imageView) },
            onClick = { view -> redoClick(activity, view) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_tool_menu_pencil,
            setup = { imageView -> buildLayerIcon(activity, imageView) },
            onClick = { view -> layerClick(activity, view) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_tool_menu_brush,
            setup = { imageView -> buildBrushIcon(activity, imageView) },
            onClick = { openBrushPicker(activity) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_tool_menu_color,
            setup = { imageView -> buildBrushColorView(activity, imageView) },
            onClick = { openBrushColorPicker(activity) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_tool_menu_save,
            setup = { imageView -> buildSaveIcon(activity, imageView) },
            onClick = { view -> saveClick(activity, view) }
        )
    )

    // Tablet only. Clearing the plane-animating flag here means toolSideClick is not left ignoring
    // taps after a rebuild during an animation.
    if (isTablet()) {
        PaintPlaneManager.setPlaneAnimating(false)
        activity.binding.toolbar.addView(
            createToolbarIcon(
                activity,
                R.drawable.toolbar_menu_white,
                setup = { imageView -> styleCanvasIcon(imageView) },
                onClick = { view -> toolSideClick(activity, view) }
            )
        )
    }

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.layer_hide,
            onClick = { view -> selectUnityLayerClick(activity, view) }
        )
    )
}

/**
 * Animates each tagged tool icon to the alpha that toolIconAlpha computes now, so the active tool
 * brightens and the others dim. Icons without a matching tag are skipped by the null-safe calls.
 */
fun refreshToolAlphas(activity: PaintActivity) {
    activity.binding.toolbar.findViewWithTag<View>(PaintMode.Layer)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.Layer)
    )?.start()
    activity.binding.toolbar.findViewWithTag<View>(PaintMode.BrushPicker)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.BrushPicker)
    )?.start()
    activity.binding.toolbar.findViewWithTag<View>(PaintMode.SaveAndShare)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.SaveAndShare)
    )?.start()

    // Layouts without linearThree stop after the three main-row icons.
    val linearThree = activity.binding.linearThree ?: return
    linearThree.findViewWithTag<View>(PaintMode.AddMaterial)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.AddMaterial)
    )?.start()
    linearThree.findViewWithTag<View>(PaintMode.AddObject)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.AddObject)
    )?.start()
    linearThree.findViewWithTag<View>(PaintMode.Select)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.Select)
    )?.start()
    linearThree.findViewWithTag<View>(PaintMode.Canvas)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.Canvas)
    )?.start()
    linearThree.findViewWithTag<View>(PaintMode.Transform)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.Transform)
    )?.start()
    linearThree.findViewWithTag<View>(PaintMode.CanvasColorFilter)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.CanvasColorFilter)
    )?.start()
    linearThree.findViewWithTag<View>(PaintMode.Style)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.Style)
    )?.start()
    linearThree.findViewWithTag<View>(PaintMode.PreferenceSetting)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.PreferenceSetting)
    )?.start()
    linearThree.findViewWithTag<View>(PaintMode.Assist)?.animate()?.alpha(
        toolIconAlpha(activity, PaintMode.Assist)
    )?.start()
}

/**
 * Two-button toolbar: cancel on the left row, confirm on the main row. The cancel button ends the
 * background colour picker session, and confirm reopens the background picker after back
 * navigation.
 */
fun buildSimpleToolbar(activity: PaintActivity) {
    clearToolbars(activity)
    activity.binding.linearFour.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_cancel_default,
            setup = { imageView -> styleCloseIcon(imageView) },
            onClick = { view -> backgroundColorClick(activity, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_confirm_default,
            setup = { imageView -> styleEditIcon(imageView) },
            onClick = { view -> backgroundColorRefresh(activity, view) }
        )
    )
}

/**
 * Shared reset for the modal toolbars. It empties all three rows, fades the floating toolbar out
 * over 200 ms on tablets only, and blanks the title.
 */
fun clearToolbars(activity: PaintActivity) {
    activity.binding.linearFour.removeAllViews()
    activity.binding.toolbar.removeAllViews()
    activity.binding.linearThree?.removeAllViews()

    if (isTablet()) {
        activity.binding.floatToolbar.animateGone(200L)
    }
    activity.setTopTitle("")
}

/**
 * Layer-action toolbar. Unlike clearToolbars, it leaves linearThree and the floating toolbar alone
 * and only resets spacing and contents of toolbar and linearFour.
 */
fun buildDefaultToolbar(activity: PaintActivity) {
    activity.binding.toolbar.dividerDrawable = DividerDrawable(if (isTablet()) 8f.dpToPx() else 14f.dpToPx())
    activity.binding.toolbar.removeAllViews()

    activity.binding.linearFour.dividerDrawable = DividerDrawable(if (isTablet()) 8f.dpToPx() else 14f.dpToPx())
    activity.binding.linearFour.removeAllViews()

    // Here the new-layer icon reloads the engine's layers and picks a current one; in
    // buildPaintToolbar the same drawable opens the home action instead.
    activity.binding.linearFour.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_new_layer,
            onClick = { view -> loadLayersClick(activity, view) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.format_paintbrush,
            setup = { imageView -> styleReplaceIcon(activity, imageView) },
            onClick = { view -> replaceImageClick(activity, view) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_capture_default,
            setup = { imageView -> styleInactiveIcon(imageView) },
            onClick = { view -> showUnavailableClick(activity, view) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.bottom_layer_menu_copy_normal,
            setup = { imageView -> updateCopyIcon(activity, imageView) },
            onClick = { view -> copyLayerClick(activity, view) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_new_lock_close,
            setup = { imageView -> buildLayerLockIcon(activity, imageView) },
            onClick = { view -> toggleLayerLock(activity, view) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_new_eye_close,
            setup = { imageView -> buildLayerVisibleIcon(activity, imageView) },
            onClick = { view -> toggleLayerVisible(activity, view) }
        )
    )

    // The screen_share drawable is wired to deleteLayerClick, and styleSaveIcon only sets alpha.
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.screen_share,
            setup = { imageView -> styleSaveIcon(imageView) },
            onClick = { view -> deleteLayerClick(activity, view) }
        )
    )

    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.format_clear,
            setup = { imageView -> styleBrushIcon(imageView) },
            onClick = { view -> showNotAvailableClick(activity, view) }
        )
    )
}

/**
 * Style-adjust toolbar with cancel, reset and confirm. resetAction is passed to the cancel and
 * reset handlers, which decide from LayerStylePanels.isStyleChanged whether to call it or the
 * engine.
 */
fun buildLayerEditToolbar(activity: PaintActivity, resetAction: () -> Unit) {
    clearToolbars(activity)
    activity.binding.linearFour.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_cancel_default,
            setup = { imageView -> styleCloseIcon(imageView) },
            onClick = { view -> adjustStyleClick(resetAction, activity, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.format_clear,
            setup = { imageView -> styleUndoIcon(imageView) },
            onClick = { view -> clearFormatClick(resetAction, activity, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_confirm_default,
            setup = { imageView -> styleEditIcon(imageView) },
            onClick = { view -> adjustStyleDoneClick(activity, view) }
        )
    )
}

/**
 * Background-texture toolbar. onCancel is called by both the cancel and reset buttons, at
 * different points in their navigation.
 */
fun buildBackgroundToolbar(activity: PaintActivity, onCancel: () -> Unit) {
    clearToolbars(activity)
    activity.binding.linearFour.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_cancel_default,
            setup = { imageView -> styleCloseIcon(imageView) },
            onClick = { view -> backgroundTextureClick(activity, onCancel, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.format_clear,
            setup = { imageView -> styleUndoIcon(imageView) },
            onClick = { view -> backgroundTextureCancelClick(activity, onCancel, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_confirm_default,
            setup = { imageView -> styleEditIcon(imageView) },
            onClick = { view -> backgroundTextureAltClick(activity, view) }
        )
    )
}

/**
 * Adjustment toolbar. showConfirm and confirm only affect the confirm button. With the defaults
 * (false, null), confirm only navigates and never commits to the engine.
 */
fun buildHslToolbar(
    activity: PaintActivity,
    showConfirm: Boolean = false,
    confirm: (() -> Unit)? = null,
    resetAction: () -> Unit
) {
    clearToolbars(activity)
    activity.binding.linearFour.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_cancel_default,
            setup = { imageView -> styleCloseIcon(imageView) },
            onClick = { view -> adjustHslClick(activity, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.format_clear,
            setup = { imageView -> styleUndoIcon(imageView) },
            onClick = { view -> resetClick(resetAction, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_confirm_default,
            setup = { imageView -> styleEditIcon(imageView) },
            onClick = { view -> adjustHslDoneClick(showConfirm, activity, confirm, view) }
        )
    )
}

/**
 * Creates one 30 dp square icon with a 6 dp rounded ripple background in the toolbar's background
 * colour, or 0 if that colour is not available. iconRes 0 leaves the image empty.
 */
fun createToolbarIcon(
    activity: PaintActivity,
    iconRes: Int,
    setup: ((ImageView) -> Unit)? = null,
    onClick: ((View) -> Unit)? = null
): ImageView {
    val button = ImageView(activity)
    val bgColor = getBackgroundColor(activity.binding.toolbar) ?: 0
    val radius = dpToPxFloat(6f, button.context)
    button.setRoundedRippleBackground(backgroundColor = bgColor, radius = radius)
    button.layoutParams = ViewGroup.LayoutParams(
        30f.dpToPx().toInt(),
        30f.dpToPx().toInt()
    )
    if (iconRes != 0) {
        button.setImageResource(iconRes)
    }
    // Icons without a click handler start dimmed and the rest start at full alpha. setup runs
    // last, so any alpha it sets wins: for example, the undo icon goes to 1f here and then to
    // disabledAlpha in buildUndoIcon.
    if (onClick == null) {
        button.setAlpha(disabledAlpha)
    } else {
        button.setAlpha(1f)
    }
    // The click handler passed here may be null, as it is when no onClick argument is given.
    button.setOnAvoidShakeClickListener(onClick)
    setup?.invoke(button)
    return button
}

/**
 * Dims the copy icon only when a current layer is known and cannot be copied. With no current
 * layer it stays at enabledAlpha.
 */
private fun updateCopyIcon(activity: PaintActivity, button: ImageView) {
    val translation = activity.layerTranslation
    if (translation != null && !translation.canCopy) {
        button.setAlpha(disabledAlpha)
    } else {
        button.setAlpha(enabledAlpha)
    }
}

/**
 * Flips the current layer's lock in the adapter, the engine, the list row icon, the model and the
 * toolbar icon. It returns early when no layer is current.
 */
private fun toggleLayerLock(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    if (activity.layerTranslation == null) {
        return
    }
    // The adapter is taken from whichever of the three containers holds a view tagged layer_list.
    // Later matches overwrite earlier ones, so velocityLayout wins over the idle frame, which wins
    // over the work frame. The list's adapter must be a ToolLayerAdapter, or the cast throws.
    var adapter: ToolLayerAdapter? = null
    activity.currWorkFrameLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    activity.currIdleFrameLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    activity.binding.velocityLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    val layerItemView = activity.currWorkFrameLayout.findViewById<ImageView>(R.id.lock_layout)
    // The new state is computed before anything changes, so every step below applies the same
    // value. For example, a locked layer gives false, and both icons switch to the open-lock
    // drawable.
    val isLocked = !activity.layerTranslation!!.isLocked
    adapter?.toggleLock()
    activity.runOnGlThread { applyLayerLocked(isLocked) }
    layerItemView?.setImageResource(
        if (isLocked) R.drawable.icon_new_lock_close else R.drawable.icon_new_lock_open
    )
    activity.layerTranslation!!.isLocked = isLocked
    // rawData is updated along with the wrapper's flag so both views of the layer agree.
    activity.layerTranslation!!.rawData.locked = isLocked

    // The toolbar icon is found by the tag that buildLayerLockIcon sets. It is absent when another
    // toolbar is showing.
    val toolbarLayerLock = activity.binding.toolbar.findViewWithTag<ImageView>("layer_lock")
    toolbarLayerLock?.setImageResource(
        if (isLocked) R.drawable.icon_new_lock_close else R.drawable.icon_new_lock_open
    )
}

/**
 * Deletes the current layer unless LayerPanelBinder blocks it. The layer instance is taken from
 * the adapter by id when possible, and the layer itself is used when no adapter was found or the
 * id is missing, so deleteSelectedLayers gets a one-item list.
 */
private fun deleteLayerClick(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    if (activity.layerTranslation == null) {
        return
    }
    if (LayerPanelBinder.isLayerBlocked(activity, activity.layerTranslation!!)) {
        return
    }
    var adapter: ToolLayerAdapter? = null
    activity.currWorkFrameLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    activity.currIdleFrameLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    activity.binding.velocityLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    val target = adapter?.findLayerById(activity.layerTranslation!!.id) ?: activity.layerTranslation!!
    deleteSelectedLayers(activity, adapter, listOf(target).toMutableList())
    // Refreshes the layer plane after the deletion.
    PaintPlaneManager.refreshLayerPlane(activity)
}

private fun showUnavailableClick(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    activity.topToastText(getLocalizedString(R.string.not_available_text))
}

/**
 * Same flow as toggleLayerLock, for visibility. It finds the adapter in the same order, computes
 * the new state once, and updates the adapter, the engine, the row icon by id vis_layout, the
 * model and the toolbar icon tagged layer_visible.
 */
private fun toggleLayerVisible(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    if (activity.layerTranslation == null) {
        return
    }
    var adapter: ToolLayerAdapter? = null
    activity.currWorkFrameLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    activity.currIdleFrameLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    activity.binding.velocityLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    val layerItemView = activity.currWorkFrameLayout.findViewById<ImageView>(R.id.vis_layout)
    val visible = !activity.layerTranslation!!.isVisible
    adapter?.toggleVisible()
    activity.runOnGlThread { applyLayerVisible(visible) }
    layerItemView?.setImageResource(
        if (visible) R.drawable.icon_new_eye_open_3 else R.drawable.icon_new_eye_close
    )
    activity.layerTranslation!!.isVisible = visible
    activity.layerTranslation!!.rawData.visible = visible

    val toolbarLayerVisible =
        activity.binding.toolbar.findViewWithTag<ImageView>("layer_visible")
    toolbarLayerVisible?.setImageResource(
        if (visible) R.drawable.icon_new_eye_open_3 else R.drawable.icon_new_eye_close
    )
}

/**
 * Opens the material panel only for an Image layer that is not blocked. Other layer types get the
 * not-available toast, and no current layer does nothing.
 */
private fun replaceImageClick(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    if (activity.layerTranslation == null) {
        return
    }
    if (activity.layerTranslation!!.type != LayerType.Image) {
        activity.topToastText(getLocalizedString(R.string.not_available_text))
        return
    }
    if (LayerPanelBinder.isLayerBlocked(activity, activity.layerTranslation!!)) {
        return
    }
    openAddMaterialPanel(activity)
}

/**
 * Tablets show the AddMaterial plane. Phones reset the back-stack depth and scroll level to 0,
 * then switch the bottom action with the same converted featureShouldTranslateY as both offsets.
 */
fun openAddMaterialPanel(activity: PaintActivity) {
    if (isTablet()) {
        PaintPlaneManager.showActionPlane(activity, PaintMode.AddMaterial)
    } else {
        activity.backStackDepth = 0
        activity.binding.expandView.canScrollLevelEnable = 0
        PaintToolbarKt.switchToTargetBottomAction(
            activity,
            activity.binding.expandView.convertBottomOffsetToYAlt(activity.binding.expandView.featureShouldTranslateY),
            activity.binding.expandView.convertBottomOffsetToYAlt(activity.binding.expandView.featureShouldTranslateY),
            PaintMode.AddMaterial, true, true, null, null, null
        )
    }
}

/**
 * The whole sync runs on the GL thread because it reads from and writes to the engine.
 */
private fun loadLayersClick(activity: PaintActivity, source: View) {
    activity.runOnGlThread { syncSketchLayers(activity) }
}

// Rebuilds the layer list from the engine and selects the first plain 2D layer.
private fun syncSketchLayers(activity: PaintActivity) {
    // The engine returns its layers as JSON. The anonymous TypeToken keeps the generic
    // ArrayList<LayerModel> type, so Gson builds LayerModel items rather than untyped maps. The
    // converted layers are only used to choose an id; they are not stored here.
    val sketchLayers = CocosMessageBridge.getSketchLayers()
    val list: ArrayList<LayerModel> =
        Gson().fromJson(sketchLayers, object : TypeToken<ArrayList<LayerModel>>() {}.type)
    // An absent archive passes an empty UUID to convertData.
    val layers = convertData(
        list,
        activity.activity,
        activity.paintArchive?.archiveUUID ?: "",
        activity.resolveTargetId()
    )
    val normalLayer = findFirstNormalLayer(layers)
    // Falls back to the first top-level entry when no Normal2DLayer exists. An empty result makes
    // first() throw NoSuchElementException.
    CocosMessageBridge.setCurrentLayer((normalLayer ?: layers.first()).id.toLong())
}

/**
 * Depth-first, in list order. A Group is searched before its later siblings, and an empty group
 * moves on. For example, [Image, Group[Image, Normal id 5], Normal id 7] returns id 5.
 */
private fun findFirstNormalLayer(list: List<LayerTranslationData>): LayerTranslationData? {
    for (data in list) {
        if (data.type == LayerType.Group) {
            val child = findFirstNormalLayer(data.children)
            if (child != null) {
                return child
            }
            continue
        }
        if (data.type == LayerType.Normal2DLayer) {
            return data
        }
    }
    return null
}

/**
 * Cancel for the transform toolbar. It cancels the engine transform on the GL thread and
 * separately posts reopening the Transform panel on the UI thread.
 */
private fun transformClick(activity: PaintActivity, source: View) {
    activity.runOnGlThread { layerTransformCancel() }
    activity.runOnUiThread {
        openTransformPanel(activity)
    }
}

private fun transformResetClick(activity: PaintActivity, source: View) {
    activity.runOnGlThread { resetLayerTransform() }
}

/**
 * Commits the transform in the engine, then refreshes the Transform panel on the UI thread.
 */
private fun transformEndClick(activity: PaintActivity, source: View) {
    activity.runOnGlThread { endLayerTransform() }
    activity.runOnUiThread {
        transformEndRefresh(activity)
    }
}

/**
 * resetAction runs at once on the calling thread. The engine clip reset is only posted, so it runs
 * later on the GL thread.
 */
private fun clipResetClick(resetAction: () -> Unit, activity: PaintActivity, source: View) {
    resetAction()
    activity.runOnGlThread { clipReset() }
}

private fun clipCanvasCancelClick(activity: PaintActivity, source: View) {
    activity.runOnGlThread { clipCancel(activity) }
}

/**
 * Clip or copy toolbar with cancel, reset and confirm. Confirm only calls onConfirm and sends
 * nothing to the engine itself.
 */
fun setupCopyPanel(
    activity: PaintActivity,
    resetAction: () -> Unit,
    onConfirm: () -> Unit
) {
    clearToolbars(activity)
    activity.binding.linearFour.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_cancel_default,
            setup = { imageView -> styleCloseIcon(imageView) },
            onClick = { view -> clipCanvasCancelClick(activity, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.format_clear,
            setup = { imageView -> styleUndoIcon(imageView) },
            onClick = { view -> clipResetClick(resetAction, activity, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_confirm_default,
            setup = { imageView -> styleEditIcon(imageView) },
            onClick = { view -> confirmClick(onConfirm, view) }
        )
    )
}

/**
 * Dims the replace icon when the current layer is not an Image, and tags it replace. With no
 * current layer it stays at enabledAlpha.
 */
private fun styleReplaceIcon(activity: PaintActivity, button: ImageView) {
    if (activity.layerTranslation != null && activity.layerTranslation!!.type != LayerType.Image) {
        button.setAlpha(disabledAlpha)
    } else {
        button.setAlpha(enabledAlpha)
    }
    button.setTag("replace")
}

private fun styleInactiveIcon(button: ImageView) {
    button.setAlpha(disabledAlpha)
}

/**
 * Copies the current layer when it allows copying, otherwise shows the not-available toast. The
 * adapter is looked up the same way as for lock and visibility and may be null.
 */
private fun copyLayerClick(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    if (activity.layerTranslation == null) {
        return
    }
    if (!activity.layerTranslation!!.canCopy) {
        activity.topToastText(getLocalizedString(R.string.not_available_text))
        return
    }
    var adapter: ToolLayerAdapter? = null
    activity.currWorkFrameLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    activity.currIdleFrameLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    activity.binding.velocityLayout.findViewWithTag<RecyclerView>("layer_list")?.let { recyclerView ->
        adapter = recyclerView.adapter as ToolLayerAdapter
    }
    copyPaintLayer(activity, adapter, activity.layerTranslation!!)
}

/**
 * These one-line wrappers each forward one command to CocosMessageBridge. The handlers in this
 * file call them inside runOnGlThread.
 */
private fun undo() {
    CocosMessageBridge.undo()
}

private fun layerTransformCancel() {
    CocosMessageBridge.layerTransformCancel()
}

private fun sendRedo() {
    CocosMessageBridge.redo()
}

private fun resetLayerTransform() {
    CocosMessageBridge.layerTransformReset()
}

private fun endLayerTransform() {
    CocosMessageBridge.layerTransformEnd()
}

private fun clipReset() {
    CocosMessageBridge.clipReset()
}

/**
 * Runs on the GL thread. The UI refresh is posted only after the engine cancel call returns, so
 * navigation follows the engine call.
 */
private fun clipCancel(activity: PaintActivity) {
    CocosMessageBridge.clipCancel()
    activity.runOnUiThread {
        clipCancelRefresh(activity)
    }
}

private fun applyLayerLocked(locked: Boolean) {
    CocosMessageBridge.setCurrentLayerLocked(locked)
}

private fun applyLayerVisible(visible: Boolean) {
    CocosMessageBridge.setCurrentLayerVisible(visible)
}

private fun adjustmentCancel() {
    CocosMessageBridge.adjustmentCancel()
}

/**
 * Cancel for the adjustment toolbar. When the style is unchanged, it discards the engine
 * adjustment and resets the UI. It always pops one tablet menu level, and on phones it also
 * navigates back.
 */
private fun adjustHslClick(activity: PaintActivity, source: View) {
    if (!LayerStylePanels.isStyleChanged()) {
        activity.runOnGlThread { adjustmentCancel() }
    }
    if (!isTablet()) {
        activity.handleBackNavigation()
    }
    if (!LayerStylePanels.isStyleChanged()) {
        PaintPlaneManager.resetUiOnMainThread(activity)
    }
    PaintPlaneManager.popPadMenuLevel(activity)
}

/**
 * Confirm for the adjustment toolbar. With showConfirm set, an unchanged style commits the engine
 * adjustment, while a changed style calls confirm instead, which may be null. Navigation then
 * matches adjustHslClick.
 */
private fun adjustHslDoneClick(
    showConfirm: Boolean,
    activity: PaintActivity,
    confirm: (() -> Unit)?,
    done: View
) {
    // Without showConfirm, neither adjustmentEnd nor confirm runs; only navigation follows.
    if (showConfirm) {
        if (!LayerStylePanels.isStyleChanged()) {
            activity.runOnGlThread { adjustmentEnd() }
        } else {
            confirm?.invoke()
        }
    }
    if (!isTablet()) {
        activity.handleBackNavigation()
    }
    if (!LayerStylePanels.isStyleChanged()) {
        PaintPlaneManager.resetUiOnMainThread(activity)
    }
    PaintPlaneManager.popPadMenuLevel(activity)
}

private fun resetClick(resetAction: () -> Unit, source: View) {
    resetAction()
}

private fun cancelLayerStyle() {
    CocosMessageBridge.adjustLayerStyleCancel()
}

private fun resetLayerStyle() {
    CocosMessageBridge.adjustLayerStyleReset()
}

private fun adjustmentEnd() {
    CocosMessageBridge.adjustmentEnd()
}

private fun styleUndoIcon(button: ImageView) {
    button.setAlpha(enabledAlpha)
}

private fun styleEditIcon(button: ImageView) {
    button.setAlpha(enabledAlpha)
}

private fun styleSaveIcon(button: ImageView) {
    button.setAlpha(enabledAlpha)
}

/**
 * Sets 2 dp padding, enabled alpha and the layer_lock tag that toggleLayerLock uses. With no
 * current layer it keeps the closed-lock image passed to createToolbarIcon.
 */
private fun buildLayerLockIcon(activity: PaintActivity, button: ImageView) {
    button.setAlpha(enabledAlpha)
    val padding = dpToPxInt(2f, activity.activity)
    button.setPadding(padding, padding, padding, padding)
    button.setTag("layer_lock")
    if (activity.layerTranslation == null) {
        return
    }
    if (activity.layerTranslation!!.isLocked) {
        button.setImageResource(R.drawable.icon_new_lock_close)
    } else {
        button.setImageResource(R.drawable.icon_new_lock_open)
    }
}

/**
 * Same as the lock icon, for visibility: it sets the layer_visible tag and falls back to the
 * closed-eye image when no layer is current.
 */
private fun buildLayerVisibleIcon(activity: PaintActivity, button: ImageView) {
    button.setAlpha(enabledAlpha)
    val padding = dpToPxInt(2f, activity.activity)
    button.setPadding(padding, padding, padding, padding)
    button.setTag("layer_visible")
    if (activity.layerTranslation == null) {
        return
    }
    if (activity.layerTranslation!!.isVisible) {
        button.setImageResource(R.drawable.icon_new_eye_open_3)
    } else {
        button.setImageResource(R.drawable.icon_new_eye_close)
    }
}

private fun styleCanvasIcon(button: ImageView) {
    button.setAlpha(enabledAlpha)
}

/**
 * openTransformPanel and transformEndRefresh make the same two calls: restart the Transform mode
 * loop, then reset the UI.
 */
private fun openTransformPanel(activity: PaintActivity) {
    activity.startBottomActionTypeLoop(PaintMode.Transform)
    PaintPlaneManager.resetUiOnMainThread(activity)
}

private fun transformEndRefresh(activity: PaintActivity) {
    activity.startBottomActionTypeLoop(PaintMode.Transform)
    PaintPlaneManager.resetUiOnMainThread(activity)
}

/**
 * Order matters: on phones it navigates back first, then pops the tablet menu level, then resets
 * the UI.
 */
private fun clipCancelRefresh(activity: PaintActivity) {
    if (!isTablet()) {
        activity.handleBackNavigation()
    }
    PaintPlaneManager.popPadMenuLevel(activity)
    PaintPlaneManager.resetUiOnMainThread(activity)
}

/**
 * resetAction always runs. The engine's layer-style reset is also posted, but only when
 * isStyleChanged reports no change.
 */
private fun clearFormatClick(resetAction: () -> Unit, activity: PaintActivity, source: View) {
    if (LayerStylePanels.isStyleChanged()) {
        resetAction()
    } else {
        activity.runOnGlThread { resetLayerStyle() }
        resetAction()
    }
}

/**
 * onLayerStyleConfirmed and the UI reset run only when isStyleChanged is false. Navigation back
 * (on phones) and the menu pop always happen.
 */
private fun adjustStyleDoneClick(activity: PaintActivity, source: View) {
    if (!isTablet()) {
        activity.handleBackNavigation()
    }
    if (!LayerStylePanels.isStyleChanged()) {
        PaintPlaneManager.resetUiOnMainThread(activity)
        activity.onLayerStyleConfirmed()
    }
    PaintPlaneManager.popPadMenuLevel(activity)
}

/**
 * A changed style is reset through resetAction; otherwise the engine's style adjustment is
 * cancelled. Navigation then follows the same pattern as the other cancel handlers.
 */
private fun adjustStyleClick(resetAction: () -> Unit, activity: PaintActivity, source: View) {
    if (LayerStylePanels.isStyleChanged()) {
        resetAction()
    } else {
        activity.runOnGlThread { cancelLayerStyle() }
    }
    if (!isTablet()) {
        activity.handleBackNavigation()
    }
    if (!LayerStylePanels.isStyleChanged()) {
        PaintPlaneManager.resetUiOnMainThread(activity)
    }
    PaintPlaneManager.popPadMenuLevel(activity)
}

private fun styleCloseIcon(button: ImageView) {
    button.setAlpha(enabledAlpha)
}

private fun confirmClick(onConfirm: () -> Unit, done: View) {
    onConfirm()
}

/**
 * Transform toolbar. Cancel calls transformClick, reset calls the engine's transform reset, and
 * confirm ends the transform.
 */
fun buildImageToolbar(activity: PaintActivity) {
    clearToolbars(activity)
    activity.binding.linearFour.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_cancel_default,
            setup = { imageView -> styleCloseIcon(imageView) },
            onClick = { view -> transformClick(activity, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.format_clear,
            setup = { imageView -> styleUndoIcon(imageView) },
            onClick = { view -> transformResetClick(activity, view) }
        )
    )
    activity.binding.toolbar.addView(
        createToolbarIcon(
            activity,
            R.drawable.icon_semi_transparent_confirm_default,
            setup = { imageView -> styleEditIcon(imageView) },
            onClick = { view -> transformEndClick(activity, view) }
        )
    )
}

/**
 * Applies a tint and enabledAlpha.
 */
private fun styleBrushIcon(button: ImageView) {
    setTintColor(button, withAlpha(-1, 0.55f))
    button.setAlpha(enabledAlpha)
}

/**
 * Finishes the open colour picker session with true, then drops it so later code does not reuse
 * it. The picker is restored on the UI thread.
 */
private fun backgroundColorClick(activity: PaintActivity, source: View) {
    activity.colorPickerSession?.finish(true)
    activity.colorPickerSession = null
    activity.runOnUiThread {
        restoreBackgroundPicker(activity)
    }
}

private fun restoreBackgroundPicker(activity: PaintActivity) {
    PaintPlaneManager.resetUiOnMainThread(activity)
    activity.startBottomActionTypeLoop(PaintMode.LayerBackgroundPicker)
}

/**
 * When no paper-list view is present and the bottom action is not CanvasPaperList, it runs
 * onCancel, resets the UI and opens CanvasPaperList. Otherwise tablets restart the CanvasPaperList
 * loop and phones navigate back.
 */
private fun backgroundTextureClick(
    activity: PaintActivity,
    onCancel: () -> Unit,
    source: View
) {
    if (activity.binding.velocityLayout.findViewWithTag<View?>(PaintMode.CanvasPaperList) == null &&
        activity.bottomActionType != PaintMode.CanvasPaperList
    ) {
        onCancel()
        PaintPlaneManager.resetUiOnMainThread(activity)
        activity.startBottomActionTypeLoop(PaintMode.CanvasPaperList)
    } else if (isTablet()) {
        activity.startBottomActionTypeLoop(PaintMode.CanvasPaperList)
    } else {
        activity.handleBackNavigation()
    }
}

/**
 * Texture confirm. When the paper list is not showing, it navigates back, resets the UI and opens
 * CanvasPaper. When the list is showing, tablets restart it and phones go back.
 */
private fun backgroundTextureAltClick(activity: PaintActivity, source: View) {
    if (activity.binding.velocityLayout.findViewWithTag<View?>(PaintMode.CanvasPaperList) == null &&
        activity.bottomActionType != PaintMode.CanvasPaperList
    ) {
        activity.handleBackNavigation()
        PaintPlaneManager.resetUiOnMainThread(activity)
        activity.startBottomActionTypeLoop(PaintMode.CanvasPaper)
    } else if (isTablet()) {
        activity.startBottomActionTypeLoop(PaintMode.CanvasPaperList)
    } else {
        activity.handleBackNavigation()
    }
}

private fun backgroundColorRefresh(activity: PaintActivity, source: View) {
    activity.runOnUiThread {
        reopenBackgroundPicker(activity)
    }
}

/**
 * Navigates back before resetting the UI and restarting the background picker loop.
 */
private fun reopenBackgroundPicker(activity: PaintActivity) {
    activity.handleBackNavigation()
    PaintPlaneManager.resetUiOnMainThread(activity)
    activity.startBottomActionTypeLoop(PaintMode.LayerBackgroundPicker)
}

/**
 * Texture reset. When the paper list is showing, it first restarts it (tablet) or navigates back
 * (phone). onCancel runs in every case, after that navigation.
 */
private fun backgroundTextureCancelClick(
    activity: PaintActivity,
    onCancel: () -> Unit,
    source: View
) {
    if (activity.binding.velocityLayout.findViewWithTag<View?>(PaintMode.CanvasPaperList) != null ||
        activity.bottomActionType == PaintMode.CanvasPaperList
    ) {
        if (isTablet()) {
            activity.startBottomActionTypeLoop(PaintMode.CanvasPaperList)
        } else {
            activity.handleBackNavigation()
        }
    }
    onCancel()
}

private fun showNotAvailableClick(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    activity.topToastText(getLocalizedString(R.string.not_available_text))
}

/**
 * The new-layer icon in buildPaintToolbar only vibrates and delegates to the activity's home
 * action.
 */
private fun openLayerOptions(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    activity.onHomeClick()
}

/**
 * Does nothing when the activity reports it cannot edit. Tablets open the plane; phones build the
 * slide view and show it when the callback gives it.
 */
private fun selectUnityLayerClick(activity: PaintActivity, source: View) {
    vibrateClick(activity)
    if (!activity.canEdit()) {
        return
    }
    if (isTablet()) {
        PaintPlaneManager.showActionPlane(activity, PaintMode.SelectUnityLayer)
    } else {
        UnityLayerSelector.getSelectUnityLayerSlideView(activity) { slideView -> slideView.show() }
    }
}

/**
 * Taps are ignored while PaintToolbarKt reports a transition. Tablets just show the Layer plane.
 */
private fun layerClick(activity: PaintActivity, source: View) {
    if (PaintToolbarKt.isTransitioning()) {
        return
    }
    trackEvent("n_layer")
    vibrateClick(activity)
    if (isTablet()) {
        PaintPlaneManager.showActionPlane(activity, PaintMode.Layer)
        return
    }
    // On phones there are three cases. From the background picker, it steps back. From any other
    // mode except Layer, it clears the back stack and pending stack and opens Layer. When Layer is
    // already open, it steps back, so a second tap closes it.
    if (activity.bottomActionType == PaintMode.LayerBackgroundPicker) {
        activity.handleBackNavigation()
    } else if (activity.bottomActionType != PaintMode.Layer) {
        activity.backStackDepth = 0
        activity.pendingStack.clear()
        // The end offset is measuredHeight minus fillTopTranslateY. For example, a 2000 px view
        // with fillTopTranslateY 300 gives 1700.
        PaintToolbarKt.switchToTargetBottomAction(
            activity,
            activity.binding.expandView.convertBottomOffsetToYAlt(activity.binding.expandView.middleTranslateY),
            activity.binding.expandView.measuredHeight - activity.binding.expandView.fillTopTranslateY,
            PaintMode.Layer, true, true, null, null, null
        )
    } else {
        activity.handleBackNavigation()
    }
}

/**
 * Tablet side-menu handler, ignored while a plane animates. When the side is not LEFT, it restores
 * hidden views and slides the floating toolbar.
 */
private fun toolSideClick(activity: PaintActivity, view: View) {
    vibrateClick(activity)
    if (PaintPlaneManager.isPlaneAnimating()) {
        return
    }
    if (activity.toolbarController != ToolSide.LEFT) {
        PaintPlaneManager.restoreHiddenViews(activity)
        PaintPlaneManager.toggleFloatToolbarSlide(activity)
        return
    }
    // With LEFT and no layers, it resets the side to NONE and removes all planes. With layers, it
    // restores the hidden views only after removing the planes, through the callback.
    if (activity.layerList.isEmpty()) {
        activity.toolbarController = ToolSide.NONE
        PaintPlaneManager.removeAllPlanes(activity, true)
        return
    }
    PaintPlaneManager.removeAllPlanes(activity) {
        PaintPlaneManager.restoreHiddenViews(activity)
    }
}

/**
 * Follows the layerClick pattern, but pendingStack is cleared before the branch, so it is emptied
 * even when a second tap closes the picker.
 */
fun openBrushPicker(activity: PaintActivity) {
    if (PaintToolbarKt.isTransitioning()) {
        return
    }
    trackEvent("n_brush")
    vibrateClick(activity)
    if (isTablet()) {
        PaintPlaneManager.showActionPlane(activity, PaintMode.BrushPicker)
        return
    }
    activity.pendingStack.clear()
    if (activity.bottomActionType != PaintMode.BrushPicker) {
        activity.backStackDepth = 0
        PaintToolbarKt.switchToTargetBottomAction(
            activity,
            activity.binding.expandView.convertBottomOffsetToYAlt(activity.binding.expandView.middleTranslateY),
            activity.binding.expandView.measuredHeight - activity.binding.expandView.fillTopTranslateY,
            PaintMode.BrushPicker, true, true, null, null, null
        )
    } else {
        activity.handleBackNavigation()
    }
}

/**
 * Same as openBrushPicker, except the end offset is the full measuredHeight with no
 * fillTopTranslateY subtraction.
 */
fun openBrushColorPicker(activity: PaintActivity) {
    if (PaintToolbarKt.isTransitioning()) {
        return
    }
    trackEvent("n_colour")
    vibrateClick(activity)
    if (isTablet()) {
        PaintPlaneManager.showActionPlane(activity, PaintMode.BrushColorPicker)
        return
    }
    activity.pendingStack.clear()
    if (activity.bottomActionType != PaintMode.BrushColorPicker) {
        activity.backStackDepth = 0
        PaintToolbarKt.switchToTargetBottomAction(
            activity,
            activity.binding.expandView.convertBottomOffsetToYAlt(activity.binding.expandView.middleTranslateY),
            activity.binding.expandView.measuredHeight,
            PaintMode.BrushColorPicker, true, true, null, null, null
        )
    } else {
        activity.handleBackNavigation()
    }
}

/**
 * The tag lets refreshToolAlphas find this icon again. The initial alpha reflects whether Layer is
 * active now.
 */
private fun buildLayerIcon(activity: PaintActivity, button: ImageView) {
    button.setAlpha(toolIconAlpha(activity, PaintMode.Layer))
    button.setTag(PaintMode.Layer)
}

/**
 * Starts dimmed. Only when isExitOnBack is true does it ask the engine for undo state, posting GL
 * then UI work. The tag is set at once, before that posted work runs, so refreshHistoryIcons can
 * find the icon right away.
 */
private fun buildUndoIcon(activity: PaintActivity, button: ImageView) {
    button.setAlpha(disabledAlpha)
    if (activity.isExitOnBack) {
        activity.runOnGlThread {
            updateUndoState(activity, button)
        }
    }
    button.setTag("action_undo")
}

private fun buildRedoIcon(activity: PaintActivity, button: ImageView) {
    button.setAlpha(disabledAlpha)
    if (activity.isExitOnBack) {
        activity.runOnGlThread {
            updateRedoState(activity, button)
        }
    }
    button.setTag("action_redo")
}

private fun buildBrushIcon(activity: PaintActivity, button: ImageView) {
    button.setAlpha(toolIconAlpha(activity, PaintMode.BrushPicker))
    button.setTag(PaintMode.BrushPicker)
}

/**
 * Draws a swatch of activity.currentIndex with a 13 dp radius and a 2 dp outer stop. The Ref
 * holders and PointF are shared by the touch and long-click listeners for this button, so a long
 * press can mark the gesture and suppress the tap and drag paths.
 */
private fun buildBrushColorView(activity: PaintActivity, button: ImageView) {
    val padding = dpToPxInt(2f, activity)
    button.setPadding(padding, padding, padding, padding)
    button.setTag("brush_color_view")
    button.setImageDrawable(
        GradientBackgroundDrawable(
            activity.currentIndex,
            dpToPxFloat(13.0f, activity.activity),
            arrayOf(
                GradientBackgroundDrawable.GradientStop(
                    withAlpha(-1, 0.55f),
                    dpToPxFloat(2.0f, activity.activity)
                )
            )
        )
    )
    val pressPoint = PointF(0.0f, 0.0f)
    val downX = Ref.FloatRef()
    val downY = Ref.FloatRef()
    val isLongClick = Ref.BooleanRef()
    val pressStart = Ref.LongRef()
    // handleColorTouch always returns false, so the view's default touch handling still runs, and
    // that handling is what fires the long-click listener below.
    button.setOnTouchListener { view, event ->
        handleColorTouch(
            isLongClick = isLongClick,
            startX = downX,
            startY = downY,
            activity = activity,
            downTime = pressStart,
            lastLongPressPoint = pressPoint,
            view = view,
            event = event,
            button = button
        )
    }
    button.setOnLongClickListener {
        handleColorLongClick(
            isLongClick = isLongClick,
            activity = activity,
            button = button
        )
    }
}

private fun buildSaveIcon(activity: PaintActivity, button: ImageView) {
    button.setAlpha(toolIconAlpha(activity, PaintMode.SaveAndShare))
    button.setTag(PaintMode.SaveAndShare)
}

/**
 * On phones it clears pendingStack and, when SaveAndShare is not already open, resets the back
 * stack, starts saveAndShare and sets the edit mode. A repeat tap navigates back.
 */
private fun saveClick(activity: PaintActivity, source: View) {
    if (PaintToolbarKt.isTransitioning()) {
        return
    }
    trackEvent("n_save")
    vibrateClick(activity)
    if (isTablet()) {
        PaintPlaneManager.showActionPlane(activity, PaintMode.SaveAndShare)
        return
    }
    activity.pendingStack.clear()
    if (activity.bottomActionType != PaintMode.SaveAndShare) {
        activity.backStackDepth = 0
        activity.saveAndShare()
        activity.setEditMode(PaintMode.SaveAndShare, false)
    } else {
        activity.handleBackNavigation()
    }
}

// A quick tap opens the picker; dragging past the slop starts a color drag-and-drop.
private fun handleColorTouch(
    isLongClick: Ref.BooleanRef,
    startX: Ref.FloatRef,
    startY: Ref.FloatRef,
    activity: PaintActivity,
    downTime: Ref.LongRef,
    lastLongPressPoint: PointF,
    view: View,
    event: MotionEvent,
    button: ImageView
): Boolean {
    // Action 0 is MotionEvent.ACTION_DOWN. It clears the long-press flag, records raw screen
    // coordinates and the press time, and restores the toolbar background on the button.
    if (event.action == 0) {
        isLongClick.element = false
        startX.element = event.rawX
        startY.element = event.rawY
        setBackgroundColor(button, getBackgroundColor(activity.binding.toolbar) ?: 0)
        downTime.element = System.currentTimeMillis()
    } else if (event.action == 2) {
        if ((abs(event.rawX - startX.element) >= activity.maxPageCount ||
                abs(event.rawY - startY.element) >= activity.maxPageCount) &&
            !isLongClick.element &&
            activity.isFastFill
        ) {
            setBackgroundColor(button, 0)
            // The local state passed to the drop target is a ColorFetchEvent of three 8-bit
            // channels from bits 16–23, 8–15 and 0–7. For example, currentIndex 0x00FF8040 gives
            // 255, 128 and 64.
            button.startDragAndDrop(
                ClipData.newPlainText("", ""),
                DragShadow(button, lastLongPressPoint, 2.5f),
                ColorFetchEvent(
                    (activity.currentIndex shr 16) and 255,
                    (activity.currentIndex shr 8) and 255,
                    activity.currentIndex and 255
                ),
                0
            )
        }
    } else if (event.action == 1 &&
        !isLongClick.element &&
        System.currentTimeMillis() - downTime.element < 200L
    ) {
        // Action 1 is ACTION_UP. A tap counts only if it was not a long press and lasted under 200
        // ms. Down at 1000 ms and up at 1150 ms clicks; up at 1250 ms does not.
        view.performClick()
    }
    // Records this event's view-local point, clamped to zero or more. A later drag uses it as the
    // shadow's touch point, so the shadow reflects the event before the one that started the drag.
    lastLongPressPoint.set(
        maxFloat(0.0f, event.x),
        maxFloat(0.0f, event.y)
    )
    return false
}

// Long press swaps between the left and right brush colors.
private fun handleColorLongClick(
    isLongClick: Ref.BooleanRef,
    activity: PaintActivity,
    button: ImageView
): Boolean {
    // Marks the gesture as a long press, so the following up event is not treated as a tap and
    // moves do not start a drag.
    isLongClick.element = true
    val leftColorAnchor = activity.binding.root.findViewWithTag<View>("leftPreviewColor")
    val rightColorAnchor = activity.binding.root.findViewWithTag<View>("rightPreviewColor")
    // When both preview anchors exist, it clicks the right one if isCanSwitchPage is true, else
    // the left one. It then returns without changing the flag or colour itself.
    if (leftColorAnchor != null && rightColorAnchor != null) {
        if (activity.isCanSwitchPage) {
            rightColorAnchor.callOnClick()
        } else {
            leftColorAnchor.callOnClick()
        }
        return true
    }

    // Otherwise it flips the flag and loads the remembered colour for the new side: true loads the
    // left preference and false the right one, each with its own default value.
    activity.isCanSwitchPage = !activity.isCanSwitchPage
    if (activity.isCanSwitchPage) {
        activity.setBrushColor(activity.getPreference("last_pick_brush_color_left", -16777216))
    } else {
        activity.setBrushColor(activity.getPreference("last_pick_brush_color_right", -1))
    }

    // Rebuilds the swatch from currentIndex as read after setBrushColor, using the same radius and
    // stop as buildBrushColorView.
    button.setImageDrawable(
        GradientBackgroundDrawable(
            activity.currentIndex,
            dpToPxFloat(13.0f, activity.activity),
            arrayOf(
                GradientBackgroundDrawable.GradientStop(
                    withAlpha(-1, 0.55f),
                    dpToPxFloat(2.0f, activity.activity)
                )
            )
        )
    )
    // Posts the new colour on the default EventBus with the same channel split as the drag
    // payload.
    EventBus.getDefault().post(
        ColorFetchEvent(
            (activity.currentIndex shr 16) and 255,
            (activity.currentIndex shr 8) and 255,
            activity.currentIndex and 255
        )
    )
    // Returns true to consume the long click.
    return true
}
