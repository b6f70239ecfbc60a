package app.camera.panel

import app.common.LogKt.log
import app.paint.layer.LayerProtoBuilder
import com.fenredex.paint.ui.paint.loadLayerData
import com.fenredex.paint.ui.paint.resolvePageUUID
import com.fenredex.paint.unity.UnityActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.protobuf.Any
import com.renlefen.data.LayerModel
import com.renlefen.data.LayerTranslationDataKt
import com.renlefen.data.PofiLayerNameMapping
import com.renlefen.data.UnityMethodQueue
import dalledor.CommandOuterClass.Command.Method
import dalledor.Painting

/**
 * The 2D layer tree of the page open in the 3D editor (LayerModel and its children): walking and
 * searching it, moving a layer in it, and sending it to the engine around the current 3D layer.
 */
object LayerTreeFilter {

    val instance: LayerTreeFilter get() = this

    /** Calls action on every layer of the tree, each parent before its children. */
    fun forEachLayer(layers: List<LayerModel?>, action: (LayerModel) -> Unit) {
        for (layer in layers) {
            if (layer == null) continue
            action(layer)
            layer.children?.let { forEachLayer(it, action) }
        }
    }

    /**
     * The first layer (parents before children) that predicate accepts, paired with the groups
     * that hold it, outermost first (empty for a top-level layer); null when none matches.
     */
    fun filter(layers: List<LayerModel?>, predicate: (LayerModel) -> Boolean): Pair<List<LayerModel>, LayerModel>? {
        for (layer in layers) {
            if (layer == null) continue
            if (predicate(layer)) return Pair(emptyList(), layer)
            val found = filter(layer.children ?: continue, predicate) ?: continue
            return Pair(listOf(layer) + found.first, found.second)
        }
        return null
    }

    /**
     * Moves the layer mapped to src next to the one mapped to dst, among dst's siblings: behavior 1
     * puts it before dst, 2 after it. Nothing moves when either is missing or dst lies inside src.
     */
    fun moveLayer(layers: ArrayList<LayerModel>, src: String, dst: String, behavior: Int) {
        val from = siblingsOf(layers, src) ?: return
        val layer = from.first { it.mappingId == src }
        if (layer.children?.let { siblingsOf(it, dst) } != null) return
        if (src == dst) return
        val to = siblingsOf(layers, dst) ?: return
        from.remove(layer)
        val index = to.indexOfFirst { it.mappingId == dst }
        layer.parentId = to[index].parentId
        to.add(if (behavior == 2) index + 1 else index, layer)
    }

    /** The list of the tree that holds the layer mapped to mappingId. */
    private fun siblingsOf(layers: ArrayList<LayerModel>, mappingId: String): ArrayList<LayerModel>? {
        if (layers.any { it.mappingId == mappingId }) return layers
        for (layer in layers) {
            siblingsOf(layer.children ?: continue, mappingId)?.let { return it }
        }
        return null
    }

    /** The display names of the open page's layers. */
    fun getLayerTranslationList(activity: UnityActivity): List<PofiLayerNameMapping> =
        LayerTranslationDataKt.getLayerMapping(
            activity, activity.archive?.archiveUUID.orEmpty(), activity.archive?.resolvePageUUID(activity.archiveUuid)
        )

    /**
     * The page's layer tree built around the current 3D layer, sent to the engine as an
     * UpdateGrid3D command (the engine answers with UpdateGrid3D when it has drawn it).
     */
    fun syncSketchLayersState(activity: UnityActivity): UnityMethodQueue {
        val archiveUUID = activity.archive?.archiveUUID.orEmpty()
        val layerJson = loadLayerData(archiveUUID, activity.archive?.resolvePageUUID(activity.archiveUuid))
        val layers: ArrayList<LayerModel> = if (layerJson.isNullOrBlank()) ArrayList()
            else Gson().fromJson(layerJson, object : TypeToken<ArrayList<LayerModel>>() {}.type)
        val result = LayerProtoBuilder.companion.buildLayerResult(activity, archiveUUID, layers, activity.archiveUuid, activity.openToolsInfo)
        return UnityMethodQueue(Method.UpdateGrid3D, Any.pack(result.first as Painting.PofiLayer2D), null)
    }

    /** Sends the layer tree again, built around the current 3D layer. */
    fun refreshLayers(activity: UnityActivity) {
        activity.sendQueue(syncSketchLayersState(activity))
    }

    /**
     * After the scene of oldUnityArchiveUUID has been saved, the tree is sent again around the 3D
     * layer opened in its place, so the old one shows as its saved image.
     */
    fun clearOldLayers(activity: UnityActivity, oldUnityArchiveUUID: String) {
        log("clear layers of $oldUnityArchiveUUID")
        refreshLayers(activity)
    }
}

/** The queue item that sends the page's layer tree to the engine (see LayerTreeFilter.syncSketchLayersState). */
fun UnityActivity.syncSketchLayersState(): UnityMethodQueue = LayerTreeFilter.syncSketchLayersState(this)
