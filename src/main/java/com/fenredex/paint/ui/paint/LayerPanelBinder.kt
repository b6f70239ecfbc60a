package com.fenredex.paint.ui.paint

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.getLocalizedString
import com.fenredex.paint.R
import com.renlefen.adapter.ToolLayerAdapter
import com.renlefen.data.LayerTranslationData
import com.renlefen.data.LayerType
import app.common.isTablet
import com.selratec.tools.bridge.CocosMessageBridge

/**
 * The layer panel's rules for the current layer.
 */
object LayerPanelBinder {

    /**
     * True when the layer cannot be changed now, because it is locked or hidden; the user is told
     * why, so callers just return.
     */
    @JvmStatic
    fun isLayerBlocked(activity: PaintActivity, layer: LayerTranslationData): Boolean {
        if (!layer.isLocked && layer.isVisible) return false
        activity.topToastText(getLocalizedString(R.string.invalid_operation_hint))
        return true
    }

    /**
     * Shows the layer list in the bottom panel, in a plane on tablets. Runs on the GL thread: the
     * engine's layers are read there, the list is built on the main thread. A tap makes the layer
     * current in the engine.
     */
    @JvmStatic
    fun showLayerList(activity: PaintActivity) {
        val layersJson = CocosMessageBridge.getSketchLayers()
        val currentId = CocosMessageBridge.getCurrentLayerId()
        activity.runOnUiThread {
            activity.updateLayers(layersJson, currentId)
            val panel = activity.inflateToolRecyclerBinding(activity, activity.currIdleFrameLayout, isScrollHorizontal = false)
            panel.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            panel.recyclerView.tag = "layer_list"
            val adapter = ToolLayerAdapter { layer ->
                activity.layerTranslation = layer
                activity.runOnGlThread { CocosMessageBridge.setCurrentLayer(layer.id.toLong()) }
                refreshToolAlphas(activity)
                (panel.recyclerView.adapter as? ToolLayerAdapter)?.let { showBackgroundColorPicker(activity, it, layer) }
            }
            adapter.setLayers(activity.layerList, currentId)
            panel.recyclerView.adapter = adapter
            if (isTablet()) {
                PaintPlaneManager.showPlane(activity, PaintMode.Layer, PanelAnchor.TopView, panel.root, getLocalizedString(R.string.layer))
                return@runOnUiThread
            }
            activity.currIdleFrameLayout.removeAllViews()
            activity.currIdleFrameLayout.addView(panel.root)
            activity.swapIdleWorkLayout()
        }
    }

    /**
     * A tap on the background layer (or a comic page's background) also opens its colour picker
     * (LayerBackgroundPicker): the picked colour goes to the row and to the engine through
     * LayerColorPickCallback, the picker's toolListener. The Layer button leads back from it.
     */
    @JvmStatic
    fun showBackgroundColorPicker(activity: PaintActivity, adapter: ToolLayerAdapter, layer: LayerTranslationData) {
        if (layer.type != LayerType.Background && layer.type != LayerType.ComicBackground) return
        activity.toolListener = LayerColorPickCallback(layer, activity, adapter, adapter, layer.backgroundColor)
        if (isTablet()) {
            PaintPlaneManager.showActionPlane(activity, PaintMode.LayerBackgroundPicker)
            return
        }
        val expand = activity.binding.expandView
        PaintToolbarKt.switchToTargetBottomAction(
            activity, expand.convertBottomOffsetToYAlt(expand.middleTranslateY), expand.measuredHeight,
            PaintMode.LayerBackgroundPicker, true, true, null, null, null
        )
    }
}

/** Removes the layers from the engine and the list; the list then follows the engine. */
fun deleteSelectedLayers(activity: PaintActivity, adapter: ToolLayerAdapter?, layers: MutableList<LayerTranslationData>) {
    adapter?.removeLayers(layers)
    activity.runOnGlThread {
        for (layer in layers) CocosMessageBridge.removeLayer(layer.id.toString())
        activity.refreshAllLayers()
    }
}

/** Copies the current layer in the engine under its name with the copy suffix; the copy becomes current. */
fun copyPaintLayer(activity: PaintActivity, adapter: ToolLayerAdapter?, layer: LayerTranslationData) {
    val name = "${layer.name} ${getLocalizedString(R.string.copy_suffix)}"
    activity.runOnGlThread {
        CocosMessageBridge.copyCurrentLayer(name)
        activity.refreshAllLayers()
    }
}
