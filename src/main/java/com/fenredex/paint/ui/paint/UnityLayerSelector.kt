/*
 * Builds a layer selection slide view: it loads the layer models, looks up the engine's current
 * layer to get its mapping id, and hands the view to onReturn on the UI thread. Picking a layer
 * unlocks the canvas, switches the engine to that layer on the GL thread and saves; clearing the
 * selection locks the canvas and saves.
 */
package com.fenredex.paint.ui.paint

import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.ui.slideview.LayerSelectSlideView
import com.renlefen.data.LayerModel
import app.camera.panel.LayerTreeFilter

object UnityLayerSelector {

    /**
     * 获取 Unity 图层选择面板，构建完成后通过 onReturn 回调返回
     */
    @JvmStatic
    fun getSelectUnityLayerSlideView(
        activity: PaintActivity,
        onReturn: (LayerSelectSlideView) -> Unit
    ) {
        // Starts on the GL thread; the view is delivered later through onReturn on the UI thread.
        activity.runOnGlThread { fetchLayers(activity, onReturn) }
    }

    private fun fetchLayers(
        activity: PaintActivity,
        onReturn: (LayerSelectSlideView) -> Unit
    ) {
        activity.loadLayerModels(false) { layers: List<LayerModel?> ->
            onLayersFetched(activity, onReturn, layers)
        }
    }

    private fun onLayersFetched(
        activity: PaintActivity,
        onReturn: (LayerSelectSlideView) -> Unit,
        layers: List<LayerModel?>
    ) {
        val currentUnityLayerId = CocosMessageBridge.getCurrentLayerId()
        // Searches a copy of the list for the model whose id equals the engine's current layer id.
        // The match is in second, and a missing match gives a null mapping id.
        val layerFindResult = LayerTreeFilter.filter(
            ArrayList(layers),
            { isCurrentLayer(currentUnityLayerId, it as LayerModel) }
        )
        val mappingId = if (layerFindResult != null) (layerFindResult.second as LayerModel?)?.mappingId else null
        activity.runOnUiThread {
            deliverSlideView(onReturn, activity, layers, mappingId)
        }
    }

    private fun isCurrentLayer(currentUnityLayerId: Long, layerModel: LayerModel): Boolean {
        return layerModel.id == currentUnityLayerId
    }


    private fun deliverSlideView(
        onReturn: (LayerSelectSlideView) -> Unit,
        activity: PaintActivity,
        layers: List<LayerModel?>,
        mappingId: String?
    ) {
        // Null entries are dropped before the view gets the list.
        onReturn(
            LayerSelectSlideView(
                activity, layers.filterNotNull(), mappingId, LayerSelectionCallback(activity)
            )
        )
    }


    class LayerSelectionCallback(
        private val activity: PaintActivity
    ) : LayerSelectSlideView.LayerSelectListener {

        /**
         * Unlocks the canvas at once on the UI side; the layer switch and the save follow on the
         * GL thread.
         */
        override fun onLayerPicked(mappingId: String) {
            activity.setCanvasLocked(false)
            val target = activity
            activity.runOnGlThread { applyLayerSelection(mappingId, target) }
        }

        override fun onSelectionCleared() {
            activity.setCanvasLocked(true)
            activity.save(true, false, false, true)
        }

        /** 切换到映射 ID 对应的图层并保存 */
        private fun applyLayerSelection(mappingId: String, activity: PaintActivity) {
            // Converts the mapping id to the engine's layer id before switching to that layer.
            CocosMessageBridge.setCurrentLayer(
                CocosMessageBridge.getLayerIdByMappingId(mappingId)
            )
            activity.save(true, false, false, true)
        }

        override fun onDismiss() {
            PaintPlaneManager.hidePlane(activity, PaintMode.SelectUnityLayer)
        }
    }
}
