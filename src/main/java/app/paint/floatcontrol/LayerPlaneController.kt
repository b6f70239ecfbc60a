/*
 * Builds and wires the editor's layer panel. layerPlane loads the page's layer models from a JSON
 * cache or the archive loader, fills a layer list adapter, restores the selected layer and
 * attaches click, seek and adapter listeners. Selection changes pass through bindLayerControls,
 * which animates the opacity slider and fades the control row; the visibility, lock, blend and
 * opacity handlers send each change both to LayerOperateHelper and to the adapter. Three
 * Ref.BooleanRef flags created in layerPlane are shared by these closures: isInit makes the first
 * opacity update instant, isUi blocks opacity writes until the opacity animation ends, and
 * canOperateLayer gates the opacity toggle and the dimming. On phones the panel goes into the idle
 * frame layout; on tablets it becomes a plane with a callback that resizes it to a compact form.
 */
package app.paint.floatcontrol

import android.animation.ValueAnimator
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.camera.panel.UnityArchiveLoader
import app.camera.panel.syncSketchLayersState
import app.common.GsonHolder
import app.common.isTablet
import app.common.trackEvent
import com.google.gson.reflect.TypeToken as TypeReference
import popup.BlendModePopup
import app.layer.popup.LayerPopup
import com.renlefen.adapter.ToolLayerAdapter as LayerListAdapter
import app.paint.layer.AppPaths
import app.paint.layer.ArchiveAction
import app.ui.binding.EditorBinding
import app.ui.binding.PaintPanelBinding
import app.view.createGradientDrawableWithRadii
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.animateGone
import app.view.setElasticTouch
import app.view.animateVisible
import app.view.vibrateClick
import com.google.gson.Gson
import com.fenredex.paint.ui.paint.ArchiveFileUtils
import com.fenredex.paint.ui.paint.LayerOperateHelper
import com.fenredex.paint.ui.paint.addPlane
import com.fenredex.paint.ui.paint.isNarrowView
import com.fenredex.paint.ui.paint.levelCallbacks
import com.fenredex.paint.ui.paint.loadLayerData
import com.fenredex.paint.ui.paint.resolvePageUUID
import com.fenredex.paint.ui.paint.saveLayerData
import com.fenredex.paint.ui.widget.MultipleStateLayout
import com.fenredex.paint.unity.UnityActivity
import com.renlefen.data.LayerBlendMode
import com.renlefen.data.LayerModel
import com.renlefen.data.LayerTranslationData
import com.renlefen.data.convertData
import com.renlefen.data.toBlendName
import com.renlefen.ui.widget.HorizontalSeekBar
import kotlin.jvm.internal.Ref

private fun bindLayerControls(
    canOperateLayer: Ref.BooleanRef,
    panelBinding: PaintPanelBinding,
    layerAdapter: LayerListAdapter,
    isInit: Ref.BooleanRef,
    isUi: Ref.BooleanRef,
    layers: ArrayList<LayerTranslationData>
) {
    // Acts only when exactly one layer is selected. With none or several selected, the controls
    // keep their previous values and states.
    if (layers.isEmpty() || layers.size != 1) return
    val updateLayer = layers[0]
    // canOperateLayer is created false in layerPlane and is only assigned here. So the opacity
    // toggle and the full-alpha fades stay off until a single layer has been selected once.
    canOperateLayer.element = true
    panelBinding.opacityLabel.text = updateLayer.blendMode.toBlendName(layerAdapter.activity)
    // The seekbar works on a 0 to 100 scale. A layer alpha of 0.45 therefore animates the slider
    // from its current progress to 45.
    val alphaAnimation =
        ValueAnimator.ofFloat(panelBinding.alphaSeekbar.progress, updateLayer.alpha * 100)
    alphaAnimation.addUpdateListener { updateAnimate ->
        setBlendOpacity(panelBinding, updateAnimate)
    }
    alphaAnimation.interpolator = DecelerateInterpolator(1.2f)
    // Both arguments are isUi, so it is true from the start of this animation until it ends.
    // Meanwhile onTrackingStopped in layerPlane returns early, and the animated progress is not
    // taken as a user change.
    alphaAnimation.addListener(FlagResetListener(isUi, isUi))
    // While isInit is still set (before the panel has been shown), the slider jumps straight to
    // the layer's value. Later selections animate over 200 ms.
    alphaAnimation.duration = if (isInit.element) 0L else 200L
    alphaAnimation.start()

    // Start alphas are recorded once, before the fade, because applyAlphaFrame overwrites each
    // view's alpha on every frame. Reading the live alpha instead would make each frame start from
    // the previous frame's result.
    val startAlphaMap = hashMapOf<Int, Float>()
    startAlphaMap.put(panelBinding.layerLock.id, panelBinding.layerLock.alpha)
    startAlphaMap.put(panelBinding.layerVisible.id, panelBinding.layerVisible.alpha)
    startAlphaMap.put(panelBinding.alphaLayout.id, panelBinding.alphaLayout.alpha)
    startAlphaMap.put(panelBinding.blendLayout.id, panelBinding.blendLayout.alpha)
    startAlphaMap.put(panelBinding.add.id, panelBinding.add.alpha)
    startAlphaMap.put(panelBinding.alphaSeekbar.id, panelBinding.alphaSeekbar.alpha)
    val valueAnimate = ValueAnimator.ofFloat(0f, 1f)
    valueAnimate.addUpdateListener { animateAlpha -> applyAlphaFrame(panelBinding, startAlphaMap, animateAlpha) }
    valueAnimate.duration = 200
    valueAnimate.start()
    // applyAlphaFrame reads isEnabled on each frame, so these flags decide whether a control fades
    // toward 1 or toward 0.2.
    panelBinding.alphaSeekbar.isEnabled = canOperateLayer.element
    panelBinding.layerVisible.isEnabled = canOperateLayer.element
    panelBinding.layerLock.isEnabled = canOperateLayer.element
    panelBinding.opacityLabel.isEnabled = canOperateLayer.element

    // The icon resource is picked from the layer's lock and visibility flags. toggleLock and
    // toggleVisible use the same pairs of ids, so all three places show the same icons for the
    // same state.
    panelBinding.layerLock.setImageResource(
        if (updateLayer.isLocked) 2131231124
        else 2131231125
    )
    panelBinding.layerVisible.setImageResource(if (updateLayer.isVisible) 2131231126 else 2131231123)

}

// Fades each control from its recorded start alpha to full or dimmed, depending on whether it is enabled.
private fun applyAlphaFrame(
    panelBinding: PaintPanelBinding,
    startAlphaMap: HashMap<Int, Float>,
    animateAlphaSetup: ValueAnimator
) {
    // Each view's start alpha is looked up by its id, falling back to 1 when the map has no entry
    // for it.
    val lockView: View = panelBinding.layerLock
    lockView.alpha = AppPaths.floatEvaluator.evaluate(
        animateAlphaSetup.animatedFraction,
        startAlphaMap[lockView.id] ?: 1f, if (lockView.isEnabled) 1f else 0.2f
    )
    val visibleView: View = panelBinding.layerVisible
    visibleView.alpha = AppPaths.floatEvaluator.evaluate(
        animateAlphaSetup.animatedFraction,
        startAlphaMap[visibleView.id] ?: 1f, if (visibleView.isEnabled) 1f else 0.2f
    )
    val alphaView: View = panelBinding.alphaLayout
    alphaView.alpha = AppPaths.floatEvaluator.evaluate(
        animateAlphaSetup.animatedFraction,
        startAlphaMap[alphaView.id] ?: 1f, if (alphaView.isEnabled) 1f else 0.2f
    )
    val blendView: View = panelBinding.blendLayout
    blendView.alpha = AppPaths.floatEvaluator.evaluate(
        animateAlphaSetup.animatedFraction,
        startAlphaMap[blendView.id] ?: 1f, if (blendView.isEnabled) 1f else 0.2f
    )
    val seekView: View = panelBinding.alphaSeekbar
    seekView.alpha = AppPaths.floatEvaluator.evaluate(
        animateAlphaSetup.animatedFraction,
        startAlphaMap[seekView.id] ?: 1f, if (!seekView.isEnabled) 0.2f else 1f
    )
}

/**
 * Runs on every frame of the opacity animation. The float goes to the seekbar and its truncated
 * integer goes to the label, so 44.7 shows "44".
 */
private fun setBlendOpacity(panelBinding: PaintPanelBinding, updateAnimate: ValueAnimator) {
    val currentValue: TextView = panelBinding.sizeLabel
    currentValue.text = (updateAnimate.animatedValue as Float).toInt().toString()
    val opacitySeekBar: HorizontalSeekBar = panelBinding.alphaSeekbar
    opacitySeekBar.progress = updateAnimate.animatedValue as Float
}

/**
 * Shared by every layerPlane call. onLayerSelect sets it, onLayerRemove empties it when that layer
 * is deleted, and a rebuilt panel uses it to reselect the layer.
 */
var selectedLayerUuid = ""

private fun isSelectedLayer(layer: LayerTranslationData) = layer.layerUUID == selectedLayerUuid

/**
 * Returns null rather than an empty list, so findLayer gets null for a layer without children.
 */
private fun getChildLayers(layer: LayerTranslationData) = layer.children.takeIf { !it.isEmpty() }

private fun toggleAlpha(
    canOperateLayer: Ref.BooleanRef,
    isAlphaSeekShow: Ref.BooleanRef,
    panelBinding: PaintPanelBinding,
    activity: UnityActivity,
    it: View
) {
    // Ignored until a single layer has been selected. It also does nothing while the slider is
    // shown, because the open listener sets isAlphaSeekShow as soon as the animation starts, which
    // makes a second click during the animation a no-op.
    if (!canOperateLayer.element) return
    trackEvent("n_layer_transparency")
    if (!isAlphaSeekShow.element) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.interpolator = DecelerateInterpolator(1.2f)
        valueAnimator.addListener(AlphaPanelOpenListener(panelBinding, isAlphaSeekShow, panelBinding))
        // The width is measured once, before the animation, so every frame interpolates from the
        // same start width rather than from the width the previous frame set.
        val blendRowWidthBefore = panelBinding.blendLayout.measuredWidth
        valueAnimator.addUpdateListener {
            setBlendRowWidth(panelBinding, blendRowWidthBefore, activity, it)
        }
        valueAnimator.duration = 180
        activity.runOnUiThread { animatorStart(valueAnimator) }
    }
}

/**
 * Update step of the 180 ms open animation. The blend row narrows from its measured width to 24 dp
 * on a narrow root, or 32 dp otherwise. The blend, lock and visibility controls fade out from 1,
 * the add button fades out from 0.2, and the back button and slider fade in from 0 to 1.
 */
private fun setBlendRowWidth(
    panelBinding: PaintPanelBinding,
    blendRowWidthBefore: Int,
    activity: UnityActivity,
    animateAlphaSetup: ValueAnimator
) {
    val isNarrow = panelBinding.root.isNarrowView()
    val lp: ViewGroup.LayoutParams = panelBinding.blendLayout.layoutParams
    lp.width = AppPaths.intEvaluator.evaluate(
        animateAlphaSetup.animatedFraction,
        blendRowWidthBefore,
        dpToPxInt(if (isNarrow) 24f else 32f, activity)
    )
    // Reassigning the layout params makes the view request a new layout; changing lp.width alone
    // would not resize the row.
    panelBinding.blendLayout.layoutParams = lp

    val all: MutableCollection<View?> =
        mutableListOf(panelBinding.blendLayout, panelBinding.layerLock, panelBinding.layerVisible)
    all.forEach {
        it!!.alpha = AppPaths.floatEvaluator.evaluate(
            animateAlphaSetup.animatedFraction,
            1f,
            0f
        )
    }
    panelBinding.add.alpha =
        AppPaths.floatEvaluator.evaluate(animateAlphaSetup.animatedFraction, 0.2f, 0f)
    panelBinding.alphaBack.alpha =
        AppPaths.floatEvaluator.evaluate(animateAlphaSetup.animatedFraction, 0f, 1f)
    panelBinding.alphaSeekbar.alpha =
        AppPaths.floatEvaluator.evaluate(animateAlphaSetup.animatedFraction, 0f, 1f)
}

private fun animatorStart(valueAnimator: ValueAnimator) {
    valueAnimator.start()
}

private fun toggleAlphaBack(
    isAlphaSeekShow: Ref.BooleanRef,
    panelBinding: PaintPanelBinding,
    activity: UnityActivity,
    canOperateLayer: Ref.BooleanRef,
    it: View
) {
    // Only acts while the slider is shown; otherwise the back click is ignored.
    if (isAlphaSeekShow.element) {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.interpolator = DecelerateInterpolator(1.2f)
        valueAnimator.addListener(AlphaPanelCloseListener(panelBinding, isAlphaSeekShow, panelBinding))

        val blendRowWidthBefore = panelBinding.blendLayout.measuredWidth

        valueAnimator.addUpdateListener {
            val isNarrow = panelBinding.root.isNarrowView()
            val lp: ViewGroup.LayoutParams = panelBinding.blendLayout.layoutParams
            // The row widens from its measured width back to 68 dp on a narrow root, or 121 dp
            // otherwise.
            lp.width = AppPaths.intEvaluator.evaluate(
                it.animatedFraction,
                blendRowWidthBefore,
                dpToPxInt(
                    if (isNarrow) 68f else if (isTablet()) 121f else 121f,
                    activity
                )
            )
            panelBinding.blendLayout.layoutParams = lp

            val array = arrayOf(
                panelBinding.blendLayout, panelBinding.layerLock, panelBinding.layerVisible
            )
            // The controls fade in to 1 when a layer can be operated, else to 0.2, the same dimmed
            // level the rest of this file uses.
            for (v in array) {
                v.alpha =
                    AppPaths.floatEvaluator.evaluate(
                        it.animatedFraction,
                        0f,
                        if (canOperateLayer.element) 1f
                        else 0.2f
                    )
            }
            panelBinding.add.alpha =
                AppPaths.floatEvaluator.evaluate(it.animatedFraction, 0f, 0.2f)
            // The slider fades from its shown alpha (1, or 0.2 when no layer can be operated) to
            // 0. AlphaPanelCloseListener then hides it when the animation ends.
            panelBinding.alphaSeekbar.alpha = AppPaths.floatEvaluator.evaluate(
                it.animatedFraction, if (!canOperateLayer.element) 0.2f else 1f, 0f
            )
        }
        valueAnimator.duration = 180
        activity.runOnUiThread { animatorStart(valueAnimator) }
    }
}

private fun toggleVisible(
    layerAdapter: LayerListAdapter,
    activity: UnityActivity,
    panelBinding: PaintPanelBinding,
    it: View
) {
    // Acts on the first selected layer only. With nothing selected, the click does nothing.
    val selected = layerAdapter.selectedLayers.firstOrNull() ?: return
    val layerId = selected.layerUUID
    activity.vibrateClick()
    trackEvent("n_layer_Hidden")
    // The value returned by syncVisibility is taken as the new visibility. It goes to
    // LayerOperateHelper first, and only then are the icons and the adapter updated.
    val newVisible = layerAdapter.syncVisibility()
    LayerOperateHelper.setLayerVisible(activity, layerId, newVisible)
    panelBinding.layerVisible.setImageResource(
        if (newVisible) 2131231126
        else 2131231123
    )
    val binding = activity.binding as EditorBinding
    // The same state is shown on an icon tagged "layer_visible" inside linearFourth, if such a
    // view exists; the ?. call skips it otherwise.
    binding.linearFourth
        .findViewWithTag<ImageView>("layer_visible")
        ?.setImageResource(if (newVisible) 2131231126 else 2131231123)
    layerAdapter.updateLayer(selected.id) { it.isVisible = newVisible }
}

private fun toggleLock(
    layerAdapter: LayerListAdapter,
    activity: UnityActivity,
    panelBinding: PaintPanelBinding,
    it: View
) {
    val selected = layerAdapter.selectedLayers.firstOrNull() ?: return
    val layerId = selected.layerUUID
    activity.vibrateClick()
    trackEvent("n_layer_lock")
    // Same flow as toggleVisible: toggleLock's return value is taken as the new lock state, and
    // the mirrored icon is the one tagged "layer_lock".
    val newLocked = layerAdapter.toggleLock()
    LayerOperateHelper.setLayerLock(activity, layerId, newLocked)
    panelBinding.layerLock.setImageResource(
        if (newLocked) 2131231124
        else 2131231125
    )
    val binding = activity.binding as EditorBinding
    binding.linearFourth
        .findViewWithTag<ImageView>("layer_lock")
        ?.setImageResource(if (newLocked) 2131231124 else 2131231125)
    layerAdapter.updateLayer(selected.id) { it.isLocked = newLocked }
}

private fun showBlendPopup(blendSelectPopup: LayerPopup, it: View) {
    blendSelectPopup.showAsDropDown(it)
}

private fun onBlendModeSelected(
    layerAdapter: LayerListAdapter, updateLayer: LayerBlendMode
) {
    // Only tablets apply the picked mode to the adapter at once. On phones, the mode reaches the
    // adapter when the popup is dismissed.
    if (isTablet()) {
        layerAdapter.setLayerBlendMode(layerAdapter.selectedLayers[0].id, updateLayer)
    }
}

private fun onBlendPopupDismiss(
    layerAdapter: LayerListAdapter,
    blendModePopup: BlendModePopup,
    activity: UnityActivity,
    panelBinding: PaintPanelBinding
) {
    // On dismiss, if exactly one layer is selected, the popup's selectedMode is stored in the
    // adapter and sent to LayerOperateHelper. The label is updated in every case.
    if (layerAdapter.selectedLayers.size == 1) {
        layerAdapter.setLayerBlendMode(
            layerAdapter.selectedLayers[0].id, blendModePopup.selectedMode
        )
        LayerOperateHelper.setLayerBlendMode(
            activity, layerAdapter.selectedLayers[0].layerUUID,
            blendModePopup.selectedMode
        )
    }

    panelBinding.opacityLabel.text = blendModePopup.selectedMode.toBlendName(activity)
}

private fun toggleBlend(
    layerAdapter: LayerListAdapter,
    activity: UnityActivity,
    panelBinding: PaintPanelBinding,
    it: View
) {
    // Blend editing needs exactly one selected layer that the adapter can still find by id.
    if (layerAdapter.selectedLayers.size != 1) return
    trackEvent("n_layer_Mixed")
    val updateLayer = layerAdapter.findLayerById(layerAdapter.selectedLayers[0].id) ?: return
    // On a phone whose tools panel sits at its top position, the blend row becomes the head of a
    // drop-down. Only its first two corner radius pairs are 16 dp, and a LayerPopup as wide as the
    // row opens below it. In all other cases a BlendModePopup is shown at the row instead.
    if (!isTablet() && (activity.binding as EditorBinding).toolsExpandView.currTranslateY == (activity.binding as EditorBinding).toolsExpandView.fillTopTranslateY) {
        panelBinding.blendLayout.background = createGradientDrawableWithRadii(Color.BLACK, floatArrayOf(
            dpToPxFloat(16f, activity), dpToPxFloat(16f, activity),
            dpToPxFloat(16f, activity), dpToPxFloat(16f, activity),
            0f, 0f, 0f, 0f
        ))
        val blendSelectPopup = LayerPopup(
            activity, it.measuredWidth, updateLayer
        ) {
            // Picks in this popup only change the adapter and the label. LayerOperateHelper is
            // told in restoreBlendLayer, once the popup closes.
            onBlendSelected(layerAdapter, panelBinding, activity, it)
        }
        blendSelectPopup.setOnDismissListener {
            restoreBlendLayer(panelBinding, activity, layerAdapter)
        }
        activity.runOnUiThread {
            showBlendPopup(blendSelectPopup, it)
        }
    } else {
        val blendModePopup = BlendModePopup(
            activity, updateLayer.blendMode, updateLayer
        )
        blendModePopup.setOnBlendModeSelected {
            onBlendModeSelected(layerAdapter, it)
        }
        blendModePopup.setOnDismissListener {
            onBlendPopupDismiss(layerAdapter, blendModePopup, activity, panelBinding)
        }
        activity.runOnUiThread {
            showBlendModePopup(blendModePopup, it)
        }
    }
}

private fun onBlendSelected(
    layerAdapter: LayerListAdapter,
    panelBinding: PaintPanelBinding,
    activity: UnityActivity,
    updateLayer: LayerBlendMode
) {
    if (layerAdapter.selectedLayers.size == 1) {
        layerAdapter.setLayerBlendMode(layerAdapter.selectedLayers[0].id, updateLayer)
        panelBinding.opacityLabel.text = updateLayer.toBlendName(activity)
    }
}

private fun restoreBlendLayer(
    panelBinding: PaintPanelBinding,
    activity: UnityActivity,
    layerAdapter: LayerListAdapter
) {
    // Puts back the fully rounded background that toggleBlend replaced. Then, if one layer is
    // still selected, it sends the blend mode the adapter now holds for that layer to
    // LayerOperateHelper, which commits the LayerPopup choice.
    panelBinding.blendLayout.background =
        createRoundedGradient(Color.BLACK, dpToPxFloat(16f, activity))
    if (layerAdapter.selectedLayers.size == 1) {
        layerAdapter.findLayerById(layerAdapter.selectedLayers[0].id)?.let { layer ->
            layerAdapter.setLayerBlendMode(
                layerAdapter.selectedLayers[0].id,
                layer.blendMode
            )
            LayerOperateHelper.setLayerBlendMode(
                activity,
                layerAdapter.selectedLayers[0].layerUUID,
                layer.blendMode
            )
        }
    }
}

private fun showBlendModePopup(blendModePopup: BlendModePopup, it: View) {
    blendModePopup.showAt(it)
}

/** Shows the panel just put in the idle container (refreshIdleLayout), then runs onReady. */
private fun UnityActivity.runWhenReady(onReady: (Unit) -> Unit) {
    refreshIdleLayout()
    onReady(Unit)
}

private fun clearInitFlagAfterFade(isInit: Ref.BooleanRef, updateLayerse: Unit) {
    // After this, selection changes animate the opacity slider instead of jumping to the value.
    isInit.element = false
}

/**
 * Tablet level callback: updateAnimate runs from the full layout at 0 to the compact one at 1.
 * Icons and buttons go from 32 dp to 24 dp, the blend and alpha rows go from 114 dp to 68 dp wide,
 * and margins go from 10 dp to 6 dp (8 dp for the state view's top). The blend row's side padding
 * goes from 10 dp to 0.
 */
private fun animateLayerLayout(panelBinding: PaintPanelBinding, activity: UnityActivity, layerAdapter: LayerListAdapter, updateAnimate: Float) {
    // Add button
    val addLayoutParams = panelBinding.add.layoutParams
    addLayoutParams.width = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    addLayoutParams.height = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    panelBinding.add.layoutParams = addLayoutParams

    // Visibility icon
    val visibleLayoutParams = panelBinding.layerVisible.layoutParams as ViewGroup.MarginLayoutParams
    visibleLayoutParams.width = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    visibleLayoutParams.height = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    visibleLayoutParams.marginEnd = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(10f, activity.activityContext),
        dpToPxInt(6f, activity.activityContext)
    )
    panelBinding.layerVisible.layoutParams = visibleLayoutParams
    panelBinding.layerVisible.setPadding(
        AppPaths.intEvaluator.evaluate(
            updateAnimate,
            dpToPxInt(6f, activity.activityContext),
            dpToPxInt(4f, activity.activityContext)
        ),
        panelBinding.layerVisible.paddingTop,
        AppPaths.intEvaluator.evaluate(
            updateAnimate,
            dpToPxInt(6f, activity.activityContext),
            dpToPxInt(4f, activity.activityContext)
        ),
        panelBinding.layerVisible.paddingBottom
    )

    // Lock icon
    val lockLayoutParams = panelBinding.layerLock.layoutParams as ViewGroup.MarginLayoutParams
    lockLayoutParams.width = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    lockLayoutParams.height = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    lockLayoutParams.marginEnd = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(10f, activity.activityContext),
        dpToPxInt(6f, activity.activityContext)
    )
    panelBinding.layerLock.layoutParams = lockLayoutParams
    panelBinding.layerLock.setPadding(
        AppPaths.intEvaluator.evaluate(
            updateAnimate,
            dpToPxInt(6f, activity.activityContext),
            dpToPxInt(4f, activity.activityContext)
        ),
        panelBinding.layerLock.paddingTop,
        AppPaths.intEvaluator.evaluate(
            updateAnimate,
            dpToPxInt(6f, activity.activityContext),
            dpToPxInt(4f, activity.activityContext)
        ),
        panelBinding.layerLock.paddingBottom
    )

    // Blend mode button
    val blendLayoutParams = panelBinding.blendLayout.layoutParams as ViewGroup.MarginLayoutParams
    blendLayoutParams.width = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(114f, activity.activityContext),
        dpToPxInt(68f, activity.activityContext)
    )
    blendLayoutParams.height = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    panelBinding.blendLayout.layoutParams = blendLayoutParams
    panelBinding.blendLayout.setPadding(
        AppPaths.intEvaluator.evaluate(
            updateAnimate,
            dpToPxInt(10f, activity.activityContext),
            0
        ),
        panelBinding.blendLayout.paddingTop,
        AppPaths.intEvaluator.evaluate(
            updateAnimate,
            dpToPxInt(10f, activity.activityContext),
            0
        ),
        panelBinding.blendLayout.paddingBottom
    )
    // The text sizes and the hidden title are set on every call whatever the progress, so even
    // progress 0 leaves 10 sp labels and no title.
    panelBinding.opacityLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

    // Alpha row
    val alphaLayoutParams = panelBinding.alphaLayout.layoutParams as ViewGroup.MarginLayoutParams
    alphaLayoutParams.width = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(114f, activity.activityContext),
        dpToPxInt(68f, activity.activityContext)
    )
    alphaLayoutParams.height = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    alphaLayoutParams.marginStart = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(10f, activity.activityContext),
        dpToPxInt(6f, activity.activityContext)
    )
    panelBinding.alphaLayout.layoutParams = alphaLayoutParams

    panelBinding.titleText.animateGone()

    // Alpha value label
    panelBinding.sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)

    // Alpha back button
    val alphaBackLayoutParams = panelBinding.alphaBack.layoutParams as ViewGroup.MarginLayoutParams
    alphaBackLayoutParams.width = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    alphaBackLayoutParams.height = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(32f, activity.activityContext),
        dpToPxInt(24f, activity.activityContext)
    )
    panelBinding.alphaBack.layoutParams = alphaBackLayoutParams
    val stateLayoutParams =
        panelBinding.multiply.layoutParams as ViewGroup.MarginLayoutParams
    stateLayoutParams.topMargin = AppPaths.intEvaluator.evaluate(
        updateAnimate,
        dpToPxInt(10f, activity.activityContext),
        dpToPxInt(8f, activity.activityContext)
    )

    panelBinding.multiply.layoutParams = stateLayoutParams
    // These are exact float comparisons. The state view is hidden only at exactly 0, and the
    // compact list mode is switched on and every row rebound only at exactly 1; values in between
    // only resize.
    if (updateAnimate == 0f) {
        panelBinding.multiply.animateGone()
    }
    if (updateAnimate == 1f) {
        layerAdapter.isCompact = true
        layerAdapter.notifyDataSetChanged()
        panelBinding.multiply.animateVisible()
    }
}

fun UnityActivity.layerPlane() {
    // isUi and isInit both start true. isUi blocks opacity writes until the first opacity
    // animation ends, and isInit makes the first selection's slider update instant.
    val isUi = Ref.BooleanRef()
    isUi.element = true
    val isInit = Ref.BooleanRef()
    isInit.element = true

    // Use the cached layer list of this page, or load it and cache it.
    val editArchiveId = archive?.archiveUUID.orEmpty()
    val editPageId = archive?.resolvePageUUID(archiveUuid)
    var layerJson =
        loadLayerData(editArchiveId, editPageId)
    // A missing or blank cache falls back to the archive loader. Its result is serialized and
    // saved, so the next call reads it from the cache.
    val models: ArrayList<LayerModel> =
        if (layerJson != null && !layerJson.isBlank()) {
            Gson().fromJson(layerJson, object : TypeReference<ArrayList<LayerModel>>() {}.type)
        } else {
            val loadLayers = UnityArchiveLoader.loadLayers(archiveUuid)
            val editArchiveId = archive?.archiveUUID.orEmpty()
            val editPageId = archive?.resolvePageUUID(archiveUuid)
            layerJson = GsonHolder.gson.toJson(loadLayers)
            saveLayerData(editArchiveId, editPageId, layerJson)
            loadLayers
        }
    // A cached opacity overrides the model whose mappingId matches archiveUuid.
    // onTrackingStopped writes this value.
    val opacity = cachedScale
    if (opacity != null) {
        // Only the first model with a matching mappingId is changed. With no match (index -1), the
        // cached opacity is ignored.
        models.indexOfFirst { it.mappingId == archiveUuid }.takeIf { it != -1 }
            ?.let {
                val litem = models.get(it)
                litem.opacity = opacity
                models.set(it, litem)
            }
    }
    val canOperateLayer = Ref.BooleanRef()
    this.run {
        // Empties the idle container. On phones the new panel is added to it at the end of this
        // function.
        currIdleFrameLayout.removeAllViews()
    }
    val toolsExpand = this@layerPlane.binding as EditorBinding
    // ORs in the value 2 and keeps every other bit of canScrollLevelEnable unchanged.
    toolsExpand.toolsExpandView.canScrollLevelEnable =
        toolsExpand.toolsExpandView.canScrollLevelEnable or 2
    val panelBinding = PaintPanelBinding.inflate(LayoutInflater.from(this))
    val layerAdapter = LayerListAdapter(this).apply {
        isLocked = false
    }
    // Every selection change in the list goes through bindLayerControls, which updates the
    // controls only for a single selection.
    layerAdapter.setOnSelectChangedListener { layers ->
        bindLayerControls(canOperateLayer, panelBinding, layerAdapter, isInit, isUi, layers)
    }
    // For CREATE_DRAWING_REF the layers come straight from the archive loader. This skips both the
    // cache and the cached opacity applied above.
    if (intentType == ArchiveAction.CREATE_DRAWING_REF.code) {
        val loadLayers = UnityArchiveLoader.loadLayers(archiveUuid)
        layerAdapter.setLayers(
            loadLayers.convertData(
                layerAdapter.activity,
                archive?.archiveUUID.orEmpty(),
                archive?.resolvePageUUID(archiveUuid)
            )
        )
    } else {
        layerAdapter.setLayers(
            models.convertData(
                layerAdapter.activity,
                archive?.archiveUUID.orEmpty(),
                archive?.resolvePageUUID(archiveUuid)
            )
        )
    }

    // Searches the whole layer tree, descending into children, for the layer whose UUID is
    // selectedLayerUuid. If none matches, nothing is selected.
    val selectLayer = layerAdapter.findLayer(layerAdapter.layersOriginList, ::isSelectedLayer, ::getChildLayers)
    selectLayer?.let { layerAdapter.setSelectedItems(arrayListOf(it.id)) }
    panelBinding.multiply.setCurrentState(MultipleStateLayout.LayoutState.COMPLETE)
    layerAdapter.setArchive(archive)

    layerAdapter.setListener(archiveUuid, object : LayerListAdapter.Listener {
        override fun onLayerRemove(layers: List<LayerTranslationData>) {
            // Only the first removed layer's UUID is deleted through LayerOperateHelper.
            // selectedLayerUuid is emptied if it named that layer, so a rebuilt panel won't try to
            // reselect it.
            val layerUUID = layers.firstOrNull()?.layerUUID
            if (layerUUID != null) {
                if (layerUUID == selectedLayerUuid) {
                    selectedLayerUuid = ""
                }
                LayerOperateHelper.deleteLayer(this@layerPlane, layerUUID)
            }
        }

        override fun onLayersGroup(group: List<LayerTranslationData>, index: Int) {
            LayerOperateHelper.groupLayers(this@layerPlane, group.map { it.layerUUID }, index)
        }

        override fun onLayerMove(src: LayerTranslationData, dst: LayerTranslationData, index: Int) {
            LayerOperateHelper.orderLayer(this@layerPlane, src.layerUUID, dst.layerUUID, index)
        }

        override fun onLayerLockChanged(layer: LayerTranslationData, locked: Boolean) {
            LayerOperateHelper.setLayerLock(this@layerPlane, layer.layerUUID, locked)
        }

        override fun onLayerRename(layer: LayerTranslationData, name: String) {
            UnityArchiveLoader.renameLayer(this@layerPlane, layer.layerUUID, name)
        }

        override fun onLayerSelect(layer: LayerTranslationData) {
            selectedLayerUuid = layer.layerUUID
        }

        override fun onActiveLayerChanged(activeLayerUUID: String) {
            // Stores activeLayerUUID as the archive's last loaded id, saves the archive and then
            // opens that UUID. With no archive, archive stays null and nothing is saved, but the
            // open call still runs.
            val builder = this@layerPlane.archive?.toBuilder()
            this@layerPlane.archive = if (builder != null) {
                builder.setLastLoadUnityArchiveUUID(activeLayerUUID)
                builder.build()
            } else {
                null
            }
            this@layerPlane.archive?.let { ArchiveFileUtils.saveArchive(it) }
            UnityArchiveLoader.openUnityArchive(this@layerPlane, null, "", activeLayerUUID, ArrayList(), false, false)
        }
    })

    // Controls start enabled but dimmed to 0.2. bindLayerControls fades them to their final alpha
    // once a single layer is selected.
    panelBinding.layerLock.isEnabled = true
    panelBinding.layerVisible.isEnabled = true
    panelBinding.alphaLayout.isEnabled = true
    panelBinding.blendLayout.isEnabled = true
    panelBinding.layerLock.alpha = 0.2f
    panelBinding.layerVisible.alpha = 0.2f
    panelBinding.alphaLayout.alpha = 0.2f
    panelBinding.blendLayout.alpha = 0.2f
    panelBinding.add.alpha = 0.2f

    panelBinding.brushList.adapter = layerAdapter
    panelBinding.brushList.tag = "LAYER_PLANE"

    // Starts false, meaning the slider is hidden. The open and close listeners flip it when their
    // animations start.
    val isAlphaSeekShow = Ref.BooleanRef()

    panelBinding.alphaLayout.setOnClickListener {
        toggleAlpha(canOperateLayer, isAlphaSeekShow, panelBinding, this, it)
    }
    panelBinding.alphaBack.setOnClickListener { toggleAlphaBack(isAlphaSeekShow, panelBinding, this, canOperateLayer, it) }
    panelBinding.layerVisible.setElasticTouch()
    panelBinding.layerVisible.setOnClickListener {
        toggleVisible(layerAdapter, this, panelBinding, it)
    }
    panelBinding.layerLock.setElasticTouch()
    panelBinding.layerLock.setOnClickListener {
        toggleLock(layerAdapter, this, panelBinding, it)
    }
    panelBinding.blendLayout.setOnClickListener {
        toggleBlend(layerAdapter, this, panelBinding, it)
    }

    panelBinding.alphaSeekbar.addSeekListener(object : HorizontalSeekBar.OnSeekListener {
        // Records the layer selected when the drag begins, so an opacity is not applied to a
        // different layer if the selection changed during the drag.
        private var startLayerUuid: String? = null
        override fun onProgressChanged(value: Float) {
            panelBinding.sizeLabel.text = value.toInt().toString()
        }

        override fun onTrackingStarted() {
            startLayerUuid = layerAdapter.selectedLayers.firstOrNull()?.layerUUID
        }

        override fun onTrackingStopped() {
            val selected = layerAdapter.selectedLayers.firstOrNull() ?: return
            val layerId = selected.layerUUID
            // Skips the write if the selection changed during the drag or while isUi is still set
            // by the opacity animation.
            if (layerId != startLayerUuid || isUi.element) return
            // Progress 0 to 100 becomes an opacity of 0 to 1; for example, progress 60 gives 0.6,
            // which is sent to LayerOperateHelper and the adapter.
            val selectScale = panelBinding.alphaSeekbar.progress / 100f
            LayerOperateHelper.setLayerOpacity(this@layerPlane, layerId, selectScale)
            layerAdapter.updateLayer(selected.id) { it.alpha = selectScale }
            // cachedScale is the value layerPlane applies to the matching model on its next build.
            // The sync method is queued only when that value actually changes.
            if (selectScale != cachedScale) {
                cachedScale = selectScale
                enqueueMethod(null, syncSketchLayersState())
            }
        }

    })

    // On phones the panel fills the idle container, and isInit is cleared after refreshIdleLayout.
    // On tablets the panel is added as the Layer plane with animateLayerLayout as its level
    // callback, and isInit is cleared at once.
    if (!isTablet()) {
        currIdleFrameLayout.addView(panelBinding.root)
        runWhenReady {
            clearInitFlagAfterFade(isInit, it)
        }
    } else {
        levelCallbacks[EditMode.Layer] = {
            animateLayerLayout(panelBinding, this@layerPlane, layerAdapter, it)
        }
        addPlane(EditMode.Layer, panelBinding.root)
        isInit.element = false
    }
}
