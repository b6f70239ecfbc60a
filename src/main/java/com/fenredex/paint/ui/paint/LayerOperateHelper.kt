/*
 * Keeps a per-page record of layer edits and replays it into the Cocos engine. The edits are blend
 * mode, lock, order, grouping, opacity, visibility, deletion and colour tags. Each recording
 * method loads the stored ClientLayerOperate list for the archive and page, appends the new entry
 * and writes the list back, unless the activity was opened for CREATE_DRAWING_REF. All of them
 * except setLayerOpacity also apply the new entries to the stored layer JSON through
 * makeSimulationPofiLayer, which can queue a Unity refresh. reSetupLayerOperate later runs on the
 * GL thread, turns each recorded entry into bridge calls, then clears the record and updates name
 * mappings and 3D layer images.
 */
package com.fenredex.paint.ui.paint

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.unity.UnityActivity
import com.renlefen.data.LayerBlendMode
import com.renlefen.data.LayerModel
import com.renlefen.data.PofiLayerNameMapping
import com.renlefen.data.ToolsArchive
import com.renlefen.data.UnityMethodQueue
import app.common.GsonHolder
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.paint.layer.ArchiveAction
import app.paint.layer.LayerProtoBuilder
import app.camera.panel.LayerTreeFilter
import app.camera.panel.syncSketchLayersState
import app.camera.panel.UnityCommandHandler
import dalledor.ClientLayerOperateOuterClass
import dalledor.ClientLayerOperateOuterClass.ClientLayerOperate
import dalledor.ClientLayerOperateOuterClass.ClientLayerOperate.ClientLayerOperateType
import dalledor.CommandOuterClass
import prefs.PaintPreferences
import app.common.LogKt.log

/** 图层操作的记录、回放以及图层数据同步。 */
object LayerOperateHelper {

    // ==================== Gson 类型声明 ====================
    private class GroupOpenPayloadType : TypeToken<HashMap<String, Any>>()
    /**
     * Each token is its own subclass so that its .type keeps the generic argument for Gson. The
     * map payloads come back with JSON numbers held as Any, which is why every reader below casts
     * through Number instead of Int or Float.
     */
    private class OpacityReplayPayloadType : TypeToken<HashMap<String, Any>>()
    private class BlendModeReplayPayloadType : TypeToken<HashMap<String, Any>>()
    private class OrderLayerReplayPayloadType : TypeToken<HashMap<String, Any>>()
    private class VisibleReplayPayloadType : TypeToken<HashMap<String, Any>>()
    private class LockReplayPayloadType : TypeToken<HashMap<String, Any>>()
    private class ColorTagReplayPayloadType : TypeToken<HashMap<String, Any>>()
    private class GroupLayersReplayPayloadType : TypeToken<HashMap<String, Any>>()
    /**
     * Parses the engine's getSketchLayers JSON. Replay searches that tree for newly made groups
     * and walks it for 3D layers.
     */
    private class SketchLayersSnapshotType : TypeToken<ArrayList<LayerModel>>()

    /**
     * These tokens serve makeSimulationPofiLayer and the recording methods, which parse the same
     * payload shapes as replay.
     */
    private class OpacityPayloadType : TypeToken<HashMap<String, Any>>()
    private class BlendModePayloadType : TypeToken<HashMap<String, Any>>()
    private class OrderLayerPayloadType : TypeToken<HashMap<String, Any>>()
    private class VisiblePayloadType : TypeToken<HashMap<String, Any>>()
    private class LockPayloadType : TypeToken<HashMap<String, Any>>()
    private class ColorTagPayloadType : TypeToken<HashMap<String, Any>>()
    private class BackgroundColorPayloadType : TypeToken<HashMap<String, Any>>()
    private class GroupLayersPayloadType : TypeToken<HashMap<String, Any>>()
    /**
     * Parses the stored layer data that makeSimulationPofiLayer edits and writes back as a whole.
     */
    private class LayerModelListType : TypeToken<ArrayList<LayerModel>>()
    private class SketchLayersListType : TypeToken<ArrayList<LayerModel>>()
    /**
     * Parses the layer name mapping file read by readLayerNameMappings and rewritten at the end of
     * replay.
     */
    private class LayerNameMappingListType : TypeToken<ArrayList<PofiLayerNameMapping>>()
    private class OpacityUuidType : TypeToken<HashMap<String, Any>>()
    private class BlendModeUuidType : TypeToken<HashMap<String, Any>>()
    private class VisibleUuidType : TypeToken<HashMap<String, Any>>()
    private class LockStateType : TypeToken<HashMap<String, Any>>()
    private class ColorTagUuidType : TypeToken<HashMap<String, Any>>()

    /**
     * 将记录的图层操作回放到 Cocos 图层，回放后清空操作记录
     */
    fun reSetupLayerOperate(activity: PaintActivity) {
        // Everything in this block runs on the GL thread, where the bridge calls are made. Layer
        // panel updates are posted back with runOnUiThread.
        activity.runOnGlThread {
            val archiveUUID = activity.paintArchive?.archiveUUID ?: ""
            // pageUuid stays null when there is no paintArchive, and it is passed on unchanged to
            // every load and save below.
            val pageUuid = activity.paintArchive?.let { it.resolvePageUUID(paintUUID = activity.pageUuid) }
            val operateData = loadLayerOperateData(archiveUUID, pageUuid)
            // Looked up once before any entry is replayed, from the engine's current tree.
            // Deletions or moves replayed below therefore do not change which layer stands in for
            // default_2d.
            val model = findDefault2DLayer(activity)
            // With an empty record the fence, the panel replay state and the clearing save are all
            // skipped. The pending layer, name mapping and 3D reload steps after this block run
            // either way.
            if (operateData.operateListCount != 0) {
                // Every exit from this block closes the fence with historyFenceEnd and ends the
                // panel's replay, including the throw in the OPACITY case.
                CocosMessageBridge.historyFenceBegin()
                activity.runOnUiThread { activity.layerPanel.beginReplay() }
                // A group made here is mapped by the engine to an id of its own: entries recorded
                // after it name the group by the uuid recorded for it, which this maps to that id.
                val groupIds = HashMap<String, String>()
                // Entries run in recorded order. A re-recorded setting was moved to the end when
                // it was recorded, so it runs after any moves or groupings that came before it.
                for (recorded in operateData.operateListList) {
                    // The replacement is plain text over the whole payload, and the map is empty
                    // until the first GROUP_LAYERS entry runs. For example, with groupIds {g1 ->
                    // m7}, a VISIBLE payload {"uuid":"g1","visible":0} is replayed as
                    // {"uuid":"m7","visible":0}.
                    val operate = groupIds.entries.fold(recorded) { op, (uuid, id) -> op.toBuilder().setOperateContent(op.operateContent.replace(uuid, id)).build() }
                    when (operate.operateType) {
                        ClientLayerOperateType.DELETE -> {
                            // A DELETE payload is the bare mapping id, not JSON. It is passed to
                            // removeLayer without going through getLayerIdByMappingId.
                            CocosMessageBridge.removeLayer(operate.operateContent)
                        }
                        ClientLayerOperateType.SWITCH_GROUP_OPEN -> {
                            // Acts only when groupUUID is a string and open is a JSON boolean. Any
                            // other payload is ignored without an error.
                            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(operate.operateContent, GroupOpenPayloadType().type)
                            val groupUuid = map["groupUUID"]
                            val open = map["open"]
                            if (groupUuid is String && open is Boolean) {
                                CocosMessageBridge.setLayerGroupOpen(CocosMessageBridge.getLayerIdByMappingId(groupUuid), open)
                            }
                        }
                        ClientLayerOperateType.OPACITY -> {
                            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(operate.operateContent, OpacityReplayPayloadType().type)
                            val targetUuid = map["uuid"]
                            val targetOpacity = map["opacity"]
                            // Entries with a missing uuid or a non-numeric opacity are skipped.
                            // The Float opacity was stored by setLayerOpacity and comes back as a
                            // Number.
                            if (targetUuid is String && targetOpacity is Number) {
                                // The literal mapping id default_2d is redirected to the first
                                // top-level layer that is neither 3D nor background, as found
                                // before the loop.
                                if (targetUuid == "default_2d") {
                                    if (model == null) {
                                        // Without such a layer the record is cleared first, then
                                        // the fence and the panel replay are closed, and the
                                        // exception leaves the GL task. Entries after this one are
                                        // neither replayed nor kept.
                                        saveLayerOperateData(archiveUUID, pageUuid, ClientLayerOperateOuterClass.ClientLayerOperateSaveData.getDefaultInstance())
                                        CocosMessageBridge.historyFenceEnd()
                                        activity.runOnUiThread { activity.layerPanel.endReplay() }
                                        throw IllegalArgumentException("CANNOT FIND DEFAULT 2D LAYER")
                                    }
                                    // setCurrentLayer is called before each setCurrentLayerOpacity
                                    // and setCurrentLayerBlendMode here, selecting the target by
                                    // the engine id that the mapping id resolves to.
                                    CocosMessageBridge.setCurrentLayer(CocosMessageBridge.getLayerIdByMappingId(model.mappingId))
                                    CocosMessageBridge.setCurrentLayerOpacity(targetOpacity.toFloat(), true)
                                } else {
                                    CocosMessageBridge.setCurrentLayer(CocosMessageBridge.getLayerIdByMappingId(targetUuid))
                                    CocosMessageBridge.setCurrentLayerOpacity(targetOpacity.toFloat(), true)
                                }
                            }
                        }
                        ClientLayerOperateType.BLEND_MODE -> {
                            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(operate.operateContent, BlendModeReplayPayloadType().type)
                            val targetUuid = map["uuid"] as? String
                            // blendMode was stored from LayerBlendMode.blendMode. A value read
                            // back as, say, 3.0 becomes 3; a missing or non-numeric value skips
                            // the entry.
                            val targetBlend = (map["blendMode"] as? Number)?.toInt()
                            if (targetBlend != null && targetUuid != null) {
                                CocosMessageBridge.setCurrentLayer(CocosMessageBridge.getLayerIdByMappingId(targetUuid))
                                CocosMessageBridge.setCurrentLayerBlendMode(targetBlend, true)
                            }
                        }
                        ClientLayerOperateType.ORDER_LAYER -> {
                            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(operate.operateContent, OrderLayerReplayPayloadType().type)
                            val src = map["src"] as? String
                            val dst = map["dst"] as? String
                            val behavior = (map["behavior"] as? Number)?.toInt()
                            if (src != null && dst != null && behavior != null) {
                                // A recorded behavior of 1 maps to the moveLayer flag 0, and 2
                                // maps to flag 1. Any other behavior value replays nothing.
                                if (behavior == 1) {
                                    CocosMessageBridge.moveLayer(
                                        CocosMessageBridge.getLayerIdByMappingId(src),
                                        CocosMessageBridge.getLayerIdByMappingId(dst),
                                        0
                                    )
                                } else if (behavior == 2) {
                                    CocosMessageBridge.moveLayer(
                                        CocosMessageBridge.getLayerIdByMappingId(src),
                                        CocosMessageBridge.getLayerIdByMappingId(dst),
                                        1
                                    )
                                }
                            }
                        }
                        ClientLayerOperateType.VISIBLE -> {
                            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(operate.operateContent, VisibleReplayPayloadType().type)
                            val targetUuid = map["uuid"] as? String
                            // visible was stored as 1 or 0, so any number other than 1 replays as
                            // hidden.
                            val targetVisible = (map["visible"] as? Number)?.toInt()
                            if (targetUuid != null && targetVisible != null) {
                                CocosMessageBridge.setLayerVisible(CocosMessageBridge.getLayerIdByMappingId(targetUuid), targetVisible == 1)
                            }
                        }
                        ClientLayerOperateType.LOCK -> {
                            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(operate.operateContent, LockReplayPayloadType().type)
                            val targetUuid = map["uuid"] as? String
                            val targetLock = (map["lock"] as? Number)?.toInt()
                            if (targetUuid != null && targetLock != null) {
                                CocosMessageBridge.setLayerLocked(targetUuid, targetLock == 1)
                            }
                        }
                        ClientLayerOperateType.COLOR_TAG -> {
                            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(operate.operateContent, ColorTagReplayPayloadType().type)
                            val targetUuid = map["uuid"] as? String
                            val r = (map["r"] as? Number)?.toInt()
                            val g = (map["g"] as? Number)?.toInt()
                            val b = (map["b"] as? Number)?.toInt()
                            val a = (map["a"] as? Number)?.toInt()
                            // All four channels and the uuid must be present. They were stored as
                            // separate 0–255 values split from one ARGB int by setLayerColorTag.
                            if (targetUuid != null && r != null && b != null && a != null && g != null) {
                                CocosMessageBridge.setLayerColorTag(CocosMessageBridge.getLayerIdByMappingId(targetUuid), r, g, b, a)
                            }
                        }
                        // The engine groups the selected layers, so the recorded layers are made
                        // the selection first.
                        ClientLayerOperateType.GROUP_LAYERS -> {
                            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(operate.operateContent, GroupLayersReplayPayloadType().type)
                            // Non-string items are dropped. An empty or missing list skips the
                            // whole entry, so no group id is mapped for it and later entries keep
                            // the recorded uuid.
                            val uuids = (map["uuids"] as? List<*>)?.filterIsInstance<String>()
                            if (!uuids.isNullOrEmpty()) {
                                CocosMessageBridge.clearSelectedLayers()
                                uuids.forEach { CocosMessageBridge.setLayerSelected(it, true) }
                                // The selection is cleared first so that only the recorded layers
                                // end up in the new group.
                                CocosMessageBridge.makeGroupSelectedLayers("")
                                // The new group is the one that holds the first grouped layer now.
                                // It moves to the recorded index among its siblings, as the stored
                                // data has it, and the stored data takes the engine's id for it.
                                val engineLayers: ArrayList<LayerModel> = Gson().fromJson(CocosMessageBridge.getSketchLayers(), SketchLayersSnapshotType().type)
                                // The first element of the filter result is read as the chain of
                                // layers holding the first grouped layer, top-down. Its last item
                                // is taken as the new group, and the item before it, when present,
                                // as the group's parent.
                                val holders = LayerTreeFilter.filter(engineLayers) { it.mappingId == uuids.first() }?.first
                                val group = holders?.lastOrNull()
                                val groupUuid = map["groupUUID"] as? String
                                val index = (map["index"] as? Number)?.toInt()
                                // Recorded only when both the engine group and the recorded
                                // groupUUID exist. Later entries in this loop and the stored layer
                                // data after it are then rewritten to the engine's mapping id.
                                if (group != null && groupUuid != null) groupIds[groupUuid] = group.mappingId
                                // The siblings are the parent's children, or the top level when
                                // the group has no parent. The group itself is left out, so index
                                // counts places among the other siblings, as groupLayerModels does
                                // after taking the grouped layers out.
                                val others = (if (holders != null && holders.size > 1) holders[holders.size - 2].children else engineLayers).orEmpty().filter { it.mappingId != group?.mappingId }
                                if (group != null && index != null && others.isNotEmpty()) {
                                    // Example with others [A, B, C]: index 1 moves the group
                                    // against B with flag 0. Index 5 is coerced to 3, which equals
                                    // the size, so the group moves against C with flag 1. A
                                    // negative index becomes 0 and targets A.
                                    val at = index.coerceIn(0, others.size)
                                    if (at < others.size) CocosMessageBridge.moveLayer(group.id, others[at].id, 0) else CocosMessageBridge.moveLayer(group.id, others.last().id, 1)
                                }
                            }
                        }
                        else -> {}
                    }
                }
                // Runs once per created group after the loop: the stored layer JSON is loaded,
                // every occurrence of the recorded uuid is replaced by the engine's mapping id,
                // and the result is saved. Nothing is written for a group when loadLayerData gives
                // null.
                groupIds.forEach { (uuid, id) -> loadLayerData(archiveUUID, pageUuid)?.let { saveLayerData(archiveUUID, pageUuid, it.replace(uuid, id)) } }
                // 回放完成后清空操作记录
                saveLayerOperateData(
                    activity.paintArchive?.archiveUUID ?: "",
                    activity.paintArchive?.let { it.resolvePageUUID(paintUUID = activity.pageUuid) },
                    ClientLayerOperateOuterClass.ClientLayerOperateSaveData.getDefaultInstance()
                )
                // Closed only after the record is cleared, so a replayed record is not left stored
                // for another replay.
                CocosMessageBridge.historyFenceEnd()
                activity.runOnUiThread { activity.layerPanel.endReplay() }
            }
            // A pending mapping id is consumed once: it is read, cleared in preferences, then made
            // current. A blank value leaves the current layer as it is.
            if (!PaintPreferences.getPendingLayerMappingId().isBlank()) {
                val layerId = CocosMessageBridge.getLayerIdByMappingId(PaintPreferences.getPendingLayerMappingId())
                PaintPreferences.setPendingLayerMappingId("")
                CocosMessageBridge.setCurrentLayer(layerId)
            }
            if (model != null) {
                // 将 default_2d 的名称映射改到实际的默认 2D 图层上
                val mappings = readLayerNameMappings(activity)
                // The loop does not stop at a match, so if several mappings carry default_2d, only
                // the last of them is renamed.
                var defaultMapping: PofiLayerNameMapping? = null
                var defaultIndex = -1
                for ((index, mapping) in mappings.withIndex()) {
                    if (mapping.mappingId == "default_2d") {
                        defaultIndex = index
                        defaultMapping = mapping
                    }
                }
                val found = defaultMapping
                if (found != null && defaultIndex != -1) {
                    // The display name is kept and only the mapping id changes. For example,
                    // (default_2d, Ink) becomes (model.mappingId, Ink).
                    mappings[defaultIndex] = PofiLayerNameMapping(model.mappingId, found.name)
                }
                // The mapping file is written back whenever a default 2D layer exists, even when
                // no default_2d entry was found and the list is unchanged.
                ToolsArchive.writeLayerMapping(
                    activity,
                    activity.paintArchive?.archiveUUID ?: "",
                    activity.paintArchive?.let { it.resolvePageUUID(paintUUID = activity.pageUuid) },
                    GsonHolder.getGson().toJson(mappings).toByteArray(Charsets.UTF_8)
                )
            }
            // Taken after replay, so the 3D reload sees the tree as the replayed edits left it.
            val layers: ArrayList<LayerModel> = Gson().fromJson(CocosMessageBridge.getSketchLayers(), SketchLayersSnapshotType().type)
            reloadAll3DLayerImage(activity, layers)
            // The list is rebuilt on the UI thread as the last step of this GL task.
            activity.runOnUiThread { activity.refreshLayerList() }
        }
    }

    /**
     * 递归地从图片重新加载所有 3D 图层
     */
    fun reloadAll3DLayerImage(activity: PaintActivity, layers: List<LayerModel>) {
        // The whole tree is walked depth first, and a 3D layer's own children are visited too.
        for (model in layers) {
            if (model.isFlat3D) {
                log("reload3DLayer" + model.mappingId)
                // Each reload is posted as its own GL thread task. The image path is <pcpFile
                // parent>/<mappingId>/<mappingId>.png; with a null pcpFile, File with a null
                // parent string resolves the folder from mappingId alone.
                activity.runOnGlThread {
                    CocosMessageBridge.update3DLayerFromImage(
                        model.mappingId,
                        File(File(activity.pcpFile?.parent, model.mappingId), model.mappingId + ".png").absolutePath
                    )
                }
            }
            val children = model.children
            if (children != null && !children.isEmpty()) {
                reloadAll3DLayerImage(activity, model.children!!)
            }
        }
    }

    /**
     * Replaces the first earlier BLEND_MODE entry for layerUUID and appends the new one at the end
     * of the list. If the old entry sat before a move or delete, the new one now replays after it.
     */
    fun setLayerBlendMode(activity: UnityActivity, layerUUID: String, blendMode: LayerBlendMode) {
        val archiveUUID = activity.archive?.archiveUUID ?: ""
        val pageUuid = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        val operateData = loadLayerOperateData(archiveUUID, pageUuid)
        val dataBuilder = operateData.toBuilder()

        // Only BLEND_MODE entries are parsed, and a match needs a string uuid equal to layerUUID.
        val index = dataBuilder.operateListList.indexOfFirst { op ->
            if (op.operateType != ClientLayerOperateType.BLEND_MODE) return@indexOfFirst false
            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(op.operateContent, BlendModeUuidType().type)
            val uuid = map["uuid"]
            uuid is String && uuid == layerUUID
        }

        // The builder's list is not edited in place. A mutable copy takes the removal and the
        // append, then replaces the builder's list through clearOperateList and addAllOperateList.
        val safeCopy = ArrayList(dataBuilder.operateListList)
        if (index != -1) safeCopy.removeAt(index)

        val content = hashMapOf<String, Any>(
            "uuid" to layerUUID,
            "blendMode" to blendMode.blendMode
        )
        val operate = ClientLayerOperate.newBuilder()
            .setOperateType(ClientLayerOperate.ClientLayerOperateType.BLEND_MODE)
            .setOperateContent(GsonHolder.getGson().toJson(content))
            .build()

        // The edit is applied to the stored layer data before the record is written, even when the
        // record write below is skipped.
        saveLayerOperate(activity, operate)
        safeCopy.add(operate)

        dataBuilder.clearOperateList()
        dataBuilder.addAllOperateList(safeCopy)

        val finalData = dataBuilder.build()

        // For CREATE_DRAWING_REF the record is left as loaded, so this edit is never replayed. The
        // stored layer data changed above stays changed.
        if (activity.intentType != ArchiveAction.CREATE_DRAWING_REF.code) {
            saveLayerOperateData(
                activity.archive?.archiveUUID ?: "",
                activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) },
                finalData
            )
        }
    }

    /**
     * Same flow as setLayerBlendMode for LOCK entries. lock is stored as 1 or 0, and in
     * makeSimulationPofiLayer a LOCK entry changes only the stored data without queueing a Unity
     * sync.
     */
    fun setLayerLock(activity: UnityActivity, layerUUID: String, lock: Boolean) {
        val archiveUUID = activity.archive?.archiveUUID ?: ""
        val pageUuid = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        val operateData = loadLayerOperateData(archiveUUID, pageUuid)
        val dataBuilder = operateData.toBuilder()

        val index = dataBuilder.operateListList.indexOfFirst { op ->
            if (op.operateType != ClientLayerOperateType.LOCK) return@indexOfFirst false
            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(op.operateContent, LockStateType().type)
            val uuid = map["uuid"]
            uuid is String && uuid == layerUUID
        }

        val safeCopy = ArrayList(dataBuilder.operateListList)
        if (index != -1) safeCopy.removeAt(index)

        val content = hashMapOf<String, Any>(
            "uuid" to layerUUID,
            "lock" to if (lock) 1 else 0
        )
        val operate = ClientLayerOperate.newBuilder()
            .setOperateType(ClientLayerOperate.ClientLayerOperateType.LOCK)
            .setOperateContent(GsonHolder.getGson().toJson(content))
            .build()

        saveLayerOperate(activity, operate)
        safeCopy.add(operate)

        dataBuilder.clearOperateList()
        dataBuilder.addAllOperateList(safeCopy)

        val finalData = dataBuilder.build()

        if (activity.intentType != ArchiveAction.CREATE_DRAWING_REF.code) {
            saveLayerOperateData(
                activity.archive?.archiveUUID ?: "",
                activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) },
                finalData
            )
        }
    }

    /**
     * Always appends: earlier ORDER_LAYER entries are neither merged nor removed, since each move
     * is relative to the order left by the entries before it. behavior is stored as given, and
     * only 1 or 2 take effect in makeSimulationPofiLayer and in replay.
     */
    fun orderLayer(activity: UnityActivity, srcLayerUuid: String, dstLayerUuid: String, behavior: Int) {
        val archiveUUID = activity.archive?.archiveUUID ?: ""
        val pageUuid = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        val dataBuilder = loadLayerOperateData(archiveUUID, pageUuid).toBuilder()
        val safeCopy = ArrayList(dataBuilder.operateListList)

        val content = hashMapOf<String, Any>(
            "src" to srcLayerUuid,
            "dst" to dstLayerUuid,
            "behavior" to behavior
        )
        val operate = ClientLayerOperate.newBuilder()
            .setOperateType(ClientLayerOperate.ClientLayerOperateType.ORDER_LAYER)
            .setOperateContent(GsonHolder.getGson().toJson(content))
            .build()

        // Moves the layer in the stored tree through LayerTreeFilter.moveLayer and queues a Unity
        // sync.
        saveLayerOperate(activity, operate)
        safeCopy.add(operate)

        dataBuilder.clearOperateList()
        dataBuilder.addAllOperateList(safeCopy)

        val finalData = dataBuilder.build()

        if (activity.intentType != ArchiveAction.CREATE_DRAWING_REF.code) {
            saveLayerOperateData(
                activity.archive?.archiveUUID ?: "",
                activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) },
                finalData
            )
        }
    }

    /**
     * Records putting the layers mapped to layerUuids into a new group, which takes position index
     * among the siblings of the first of them. Like a move, it is appended without looking for
     * earlier entries.
     */
    fun groupLayers(activity: UnityActivity, layerUuids: List<String>, index: Int) {
        val archiveUUID = activity.archive?.archiveUUID ?: ""
        val pageUuid = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        val dataBuilder = loadLayerOperateData(archiveUUID, pageUuid).toBuilder()
        val safeCopy = ArrayList(dataBuilder.operateListList)

        // The group uuid is new on every call. It names the group in the stored layer data and in
        // later entries until replay swaps in the engine's mapping id.
        val content = hashMapOf<String, Any>(
            "uuids" to layerUuids,
            "groupUUID" to LayerProtoBuilder.companion.newUuid(),
            "index" to index
        )
        val operate = ClientLayerOperate.newBuilder()
            .setOperateType(ClientLayerOperate.ClientLayerOperateType.GROUP_LAYERS)
            .setOperateContent(GsonHolder.getGson().toJson(content))
            .build()

        // groupLayerModels builds the group in the stored tree now. Replay rebuilds it in the
        // engine through the selection.
        saveLayerOperate(activity, operate)
        safeCopy.add(operate)

        dataBuilder.clearOperateList()
        dataBuilder.addAllOperateList(safeCopy)

        val finalData = dataBuilder.build()

        if (activity.intentType != ArchiveAction.CREATE_DRAWING_REF.code) {
            saveLayerOperateData(
                activity.archive?.archiveUUID ?: "",
                activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) },
                finalData
            )
        }
    }

    /**
     * Removes every layer with that mapping id at every depth: first from this list, then from the
     * children of the layers that remain. A removed layer's subtree goes with it.
     */
    private fun removeLayerModel(layers: ArrayList<LayerModel>, mappingId: String) {
        layers.removeIf { it.mappingId == mappingId }
        layers.forEach { layer -> layer.children?.let { removeLayerModel(it, mappingId) } }
    }

    /**
     * Takes the layers mapped to uuids out of the tree (in tree order) and puts them, as the
     * children of a new open group mapped to groupUuid, at index among the first one's siblings.
     */
    private fun groupLayerModels(layers: ArrayList<LayerModel>, uuids: List<String>, groupUuid: String, index: Int) {
        // siblings becomes the list in which the first match is met during the depth-first walk,
        // and grouped collects the matches in walk order.
        var siblings: ArrayList<LayerModel>? = null
        val grouped = ArrayList<LayerModel>()
        fun take(list: ArrayList<LayerModel>) {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val layer = iterator.next()
                // A matched layer is not descended into, so a listed layer nested inside another
                // listed layer stays inside it and moves along with it.
                if (layer.mappingId in uuids) {
                    if (siblings == null) siblings = list
                    grouped.add(layer)
                    // Removing through the iterator keeps the walk valid while the list shrinks.
                    // Matches found in other lists are also taken out and grouped.
                    iterator.remove()
                } else {
                    layer.children?.let { take(it) }
                }
            }
        }
        take(layers)
        // When no listed layer is found, the tree is left untouched and no group is made.
        val target = siblings ?: return
        // The group takes the parentId of the first grouped layer, is created open, and holds the
        // grouped layers in walk order.
        val group = LayerModel(
            parentId = grouped.first().parentId,
            isGroup = true,
            isOpen = true,
            mappingId = groupUuid,
            children = grouped
        )
        // Example: siblings [A, B, C, D], uuids [B, D], index 1. After removal the list is [A, C],
        // and the group G goes in at 1, giving [A, G(B, D), C]. Index 9 is clamped to 2 and
        // appends.
        target.add(index.coerceIn(0, target.size), group)
    }

    /**
     * Replaces the first earlier OPACITY entry for layerUUID and appends the new one. The Float
     * opacity comes back as a Number when replayed.
     */
    fun setLayerOpacity(activity: UnityActivity, layerUUID: String, opacity: Float) {
        val archiveUUID = activity.archive?.archiveUUID ?: ""
        val pageUuid = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        val operateData = loadLayerOperateData(archiveUUID, pageUuid)
        val dataBuilder = operateData.toBuilder()

        val index = dataBuilder.operateListList.indexOfFirst { op ->
            if (op.operateType != ClientLayerOperateType.OPACITY) return@indexOfFirst false
            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(op.operateContent, OpacityUuidType().type)
            val uuid = map["uuid"]
            uuid is String && uuid == layerUUID
        }

        val safeCopy = ArrayList(dataBuilder.operateListList)
        if (index != -1) safeCopy.removeAt(index)

        val content = hashMapOf<String, Any>(
            "uuid" to layerUUID,
            "opacity" to opacity
        )
        val operate = ClientLayerOperate.newBuilder()
            .setOperateType(ClientLayerOperate.ClientLayerOperateType.OPACITY)
            .setOperateContent(GsonHolder.getGson().toJson(content))
            .build()

        // 只记录操作，不同步到图层数据
        safeCopy.add(operate)

        dataBuilder.clearOperateList()
        dataBuilder.addAllOperateList(safeCopy)

        val finalData = dataBuilder.build()

        if (activity.intentType != ArchiveAction.CREATE_DRAWING_REF.code) {
            saveLayerOperateData(
                activity.archive?.archiveUUID ?: "",
                activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) },
                finalData
            )
        }
    }

    /**
     * Same flow as setLayerBlendMode for VISIBLE entries, with visible stored as 1 or 0. Applying
     * the entry updates the stored layer and queues a Unity sync.
     */
    fun setLayerVisible(activity: UnityActivity, layerUUID: String, visible: Boolean) {
        val archiveUUID = activity.archive?.archiveUUID ?: ""
        val pageUuid = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        val operateData = loadLayerOperateData(archiveUUID, pageUuid)
        val dataBuilder = operateData.toBuilder()

        val index = dataBuilder.operateListList.indexOfFirst { op ->
            if (op.operateType != ClientLayerOperateType.VISIBLE) return@indexOfFirst false
            val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(op.operateContent, VisibleUuidType().type)
            val uuid = map["uuid"]
            uuid is String && uuid == layerUUID
        }

        val safeCopy = ArrayList(dataBuilder.operateListList)
        if (index != -1) safeCopy.removeAt(index)

        val content = hashMapOf<String, Any>(
            "uuid" to layerUUID,
            "visible" to if (visible) 1 else 0
        )
        val operate = ClientLayerOperate.newBuilder()
            .setOperateType(ClientLayerOperate.ClientLayerOperateType.VISIBLE)
            .setOperateContent(GsonHolder.getGson().toJson(content))
            .build()

        saveLayerOperate(activity, operate)
        safeCopy.add(operate)

        dataBuilder.clearOperateList()
        dataBuilder.addAllOperateList(safeCopy)

        val finalData = dataBuilder.build()

        if (activity.intentType != ArchiveAction.CREATE_DRAWING_REF.code) {
            saveLayerOperateData(
                activity.archive?.archiveUUID ?: "",
                activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) },
                finalData
            )
        }
    }

    /**
     * 删除图层
     */
    fun deleteLayer(activity: UnityActivity, layerUUID: String) {
        // 先加载已有操作数据
        val archiveUUID = activity.archive?.archiveUUID ?: ""
        val pageUuid = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        val operateData = loadLayerOperateData(archiveUUID, pageUuid)
        val dataBuilder = operateData.toBuilder()
        // Deletes are appended and never merged. The payload is the bare mapping id, and earlier
        // entries naming the same layer stay in the record and replay before the delete.
        val safeCopy = ArrayList(dataBuilder.operateListList)

        // 创建删除操作
        val deleteOperate = ClientLayerOperate.newBuilder()
            .setOperateType(ClientLayerOperate.ClientLayerOperateType.DELETE)
            .setOperateContent(layerUUID)
            .build()

        // 应用操作
        saveLayerOperate(activity, deleteOperate)

        // 添加到操作列表
        safeCopy.add(deleteOperate)

        // 构建最终数据
        dataBuilder.clearOperateList()
        dataBuilder.addAllOperateList(safeCopy)

        val finalData = dataBuilder.build()

        // 写回文件
        if (activity.intentType != ArchiveAction.CREATE_DRAWING_REF.code) {
            saveLayerOperateData(
                activity.archive?.archiveUUID ?: "",
                activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) },
                finalData
            )
        }
    }

    /**
     * 设置图层色标
     *
     * @param activity Activity 实例
     * @param layerUuids 要设置的图层 UUID 列表（支持多个图层）
     * @param value ARGB 色值
     */
    fun setLayerColorTag(
        activity: UnityActivity,
        layerUuids: List<String>,
        value: Int
    ) {
        // 先加载已有操作数据
        val archiveUUID = activity.archive?.archiveUUID ?: ""
        val pageUuid = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        val operateData = loadLayerOperateData(archiveUUID, pageUuid)
        val dataBuilder = operateData.toBuilder()

        // 查找第一个匹配的旧操作的索引
        val indicesToRemove = mutableListOf<Int>()
        for ((index, op) in dataBuilder.operateListList.withIndex()) {
            if (op.operateType == ClientLayerOperateType.COLOR_TAG) {
                // Only COLOR_TAG payloads are parsed, and a match needs a string uuid contained in
                // layerUuids.
                val commonModel: HashMap<String, Any> = GsonHolder.getGson().fromJson(op.operateContent, ColorTagUuidType().type)
                val opUuid = commonModel["uuid"]
                if (opUuid is String && opUuid in layerUuids) {
                    indicesToRemove.add(index)
                    break
                }
            }
        }

        val safeCopy = ArrayList(dataBuilder.operateListList)

        // 删除旧操作
        indicesToRemove.sortedDescending().forEach { safeCopy.removeAt(it) }

        // 创建新的色标操作
        val newOperates = layerUuids.map { layerUUID ->
            val content = hashMapOf<String, Any>(
                "uuid" to layerUUID,
                "r" to ((value shr 16) and 0xFF),
                "g" to ((value shr 8) and 0xFF),
                "b" to (value and 0xFF),
                "a" to ((value shr 24) and 0xFF)
            )
            // Builds one entry per uuid, each with channels split from value. For example,
            // 0x80FF4020 gives a=128, r=255, g=64, b=32. The shift and the 0xFF mask also keep
            // alpha in 0–255 when value is a negative Int.
            val operate = ClientLayerOperate.newBuilder()
                .setOperateType(ClientLayerOperateType.COLOR_TAG)
                .setOperateContent(GsonHolder.getGson().toJson(content))
                .build()
            operate
        }

        // 批量添加
        safeCopy.addAll(newOperates)

        // 应用到图层数据
        makeSimulationPofiLayer(activity, newOperates)

        // 设置最终数据
        dataBuilder.clearOperateList()
        dataBuilder.addAllOperateList(safeCopy)

        // With an empty layerUuids nothing is removed or added. The stored layer data is still
        // rewritten unchanged, and the record is written back as loaded.
        val finalData = dataBuilder.build()

        // 写回文件
        if (activity.intentType != ArchiveAction.CREATE_DRAWING_REF.code) {
            saveLayerOperateData(
                activity.archive?.archiveUUID ?: "",
                activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) },
                finalData
            )
        }
    }

    /**
     * 返回第一个既不是 3D 也不是背景的图层
     */
    fun findDefault2DLayer(activity: PaintActivity): LayerModel? {
        // Only the top level of the engine's tree is searched, in order, so a 2D layer inside a
        // group is never returned. null means no top-level layer qualifies.
        val layers: ArrayList<LayerModel> = Gson().fromJson(CocosMessageBridge.getSketchLayers(), SketchLayersListType().type)
        for (model in layers) {
            if (!model.isFlat3D && !model.isBackground) {
                return model
            }
        }
        return null
    }

    fun readLayerNameMappings(activity: PaintActivity): ArrayList<PofiLayerNameMapping> {
        val archiveUUID = activity.paintArchive?.archiveUUID ?: ""
        val content = ToolsArchive.readLayerMapping(
            activity,
            archiveUUID,
            activity.paintArchive?.let { it.resolvePageUUID(paintUUID = activity.pageUuid) }
        )
        // Blank content gives an empty list. Otherwise the JSON must parse to a list, since a null
        // result fails the !! check.
        return if (!content.isBlank()) {
            GsonHolder.getGson().fromJson<ArrayList<PofiLayerNameMapping>>(content, LayerNameMappingListType().type)!!
        } else {
            ArrayList()
        }
    }

    /**
     * 将图层操作应用到存档中的图层数据
     * 删除、透明度、混合模式、排序、可见性、背景色的变化会通知 Unity 刷新
     */
    fun makeSimulationPofiLayer(
        activity: UnityActivity,
        clientLayerOperates: List<ClientLayerOperate>
    ) {
        val archiveUUID = activity.archive?.archiveUUID ?: ""
        val pageUuid = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        val readLayerStr = loadLayerData(archiveUUID, pageUuid)
        // The stored layer tree is loaded once, every operation is applied in list order to this
        // in-memory copy, and the tree is written back once. Later operations therefore see the
        // effects of earlier ones.
        val readLayerModels: ArrayList<LayerModel> = Gson().fromJson(readLayerStr, LayerModelListType().type)
        log("read layer = \n${GsonHolder.getGson().toJson(readLayerModels)}")
        // Set by DELETE, OPACITY, VISIBLE, BLEND_MODE, ORDER_LAYER, BACKGROUND_COLOR and
        // GROUP_LAYERS, even when their payload was incomplete. LOCK and COLOR_TAG only change the
        // stored data.
        var needSyncSketchLayers = false
        clientLayerOperates.forEach { clientLayerOperate ->
            log("make operation = $clientLayerOperate")
            when (clientLayerOperate.operateType) {
                ClientLayerOperateType.DELETE -> {
                    // The DELETE payload is the bare mapping id, and removeLayerModel removes it
                    // from every depth of the tree.
                    removeLayerModel(readLayerModels, clientLayerOperate.operateContent)
                    needSyncSketchLayers = true
                }

                ClientLayerOperateType.OPACITY -> {
                    val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(clientLayerOperate.operateContent, OpacityPayloadType().type)
                    val targetUuid = map["uuid"] as? String
                    val targetOpacity = (map["opacity"] as? Number)?.toFloat()
                    // A missing opacity skips the edit. Every visited layer whose mappingId equals
                    // the uuid is changed, not just the first one.
                    targetOpacity?.let { op ->
                        LayerTreeFilter.forEachLayer(readLayerModels) { layer ->
                            if (layer.mappingId == targetUuid) {
                                layer.opacity = op
                            }
                        }
                    }
                    needSyncSketchLayers = true
                }
                ClientLayerOperateType.VISIBLE -> {
                    val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(clientLayerOperate.operateContent, VisiblePayloadType().type)
                    val targetUuid = map["uuid"] as? String
                    val targetVisible = (map["visible"] as? Number)?.toInt()
                    targetVisible?.let { v ->
                        LayerTreeFilter.forEachLayer(readLayerModels) { layer ->
                            if (layer.mappingId == targetUuid) {
                                // Stored as 1 or 0 by setLayerVisible, and any other number sets
                                // the layer hidden.
                                layer.visible = v == 1
                            }
                        }
                    }
                    needSyncSketchLayers = true
                }
                ClientLayerOperateType.LOCK -> {
                    val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(clientLayerOperate.operateContent, LockPayloadType().type)
                    val targetUuid = map["uuid"] as? String
                    val targetLock = (map["lock"] as? Number)?.toInt()
                    targetLock?.let { l ->
                        LayerTreeFilter.forEachLayer(readLayerModels) { layer ->
                            if (layer.mappingId == targetUuid) {
                                layer.locked = l == 1
                            }
                        }
                    }
                }
                ClientLayerOperateType.BLEND_MODE -> {
                    val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(clientLayerOperate.operateContent, BlendModePayloadType().type)
                    val targetUuid = map["uuid"] as? String
                    val targetBlend = (map["blendMode"] as? Number)?.toInt()
                    targetBlend?.let { b ->
                        LayerTreeFilter.forEachLayer(readLayerModels) { layer ->
                            if (layer.mappingId == targetUuid) {
                                log("do Modify blendMode, $targetUuid")
                                layer.blendMode = b
                            }
                        }
                    }
                    needSyncSketchLayers = true
                }
                ClientLayerOperateType.COLOR_TAG -> {
                    val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(clientLayerOperate.operateContent, ColorTagPayloadType().type)
                    val targetUuid = map["uuid"] as? String
                    val r = (map["r"] as? Number)?.toInt()
                    val g = (map["g"] as? Number)?.toInt()
                    val b = (map["b"] as? Number)?.toInt()
                    val a = (map["a"] as? Number)?.toInt()
                    if (r != null && g != null && b != null && a != null && targetUuid != null) {
                        LayerTreeFilter.forEachLayer(readLayerModels) { layer ->
                            if (layer.mappingId == targetUuid) {
                                // colorTag is stored as a four-item list in r, g, b, a order, the
                                // same order replay passes to setLayerColorTag.
                                layer.colorTag = arrayListOf(r, g, b, a)
                            }
                        }
                    }
                }
                ClientLayerOperateType.ORDER_LAYER -> {
                    val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(clientLayerOperate.operateContent, OrderLayerPayloadType().type)
                    val src = map["src"] as? String
                    val dst = map["dst"] as? String
                    val behavior = (map["behavior"] as? Number)?.toInt()
                    // Moves with a behavior other than 1 or 2 are not applied to the data, but
                    // they still mark a sync.
                    if (src != null && dst != null && behavior != null && (behavior == 1 || behavior == 2)) {
                        LayerTreeFilter.moveLayer(readLayerModels, src, dst, behavior)
                    }
                    needSyncSketchLayers = true
                }
                ClientLayerOperateType.BACKGROUND_COLOR -> {
                    val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(clientLayerOperate.operateContent, BackgroundColorPayloadType().type)
                    val targetUuid = map["uuid"] as? String
                    val r = (map["r"] as? Number)?.toInt()
                    val g = (map["g"] as? Number)?.toInt()
                    val b = (map["b"] as? Number)?.toInt()
                    if (r != null && g != null && b != null) {
                        LayerTreeFilter.forEachLayer(readLayerModels) { layer ->
                            if (layer.mappingId == targetUuid && (layer.isBackground || layer.isComicBackground)) {
                                layer.bgColor = arrayListOf(r, g, b)
                            }
                        }
                    }
                    needSyncSketchLayers = true
                }
                ClientLayerOperateType.GROUP_LAYERS -> {
                    val map: HashMap<String, Any> = GsonHolder.getGson().fromJson(clientLayerOperate.operateContent, GroupLayersPayloadType().type)
                    val uuids = (map["uuids"] as? List<*>)?.filterIsInstance<String>()
                    val groupUuid = map["groupUUID"] as? String
                    val index = (map["index"] as? Number)?.toInt()
                    // Needs uuids, groupUUID and index. The stored tree then holds the group under
                    // the recorded uuid until replay swaps in the engine's id.
                    if (!uuids.isNullOrEmpty() && groupUuid != null && index != null) {
                        groupLayerModels(readLayerModels, uuids, groupUuid, index)
                    }
                    needSyncSketchLayers = true
                }
                else -> {
                    // Types this method does not handle, such as SWITCH_GROUP_OPEN, leave the data
                    // as it is and do not mark a sync.
                    log("Skip Unsupported Operation Type = ${clientLayerOperate.operateType}")
                }
            }
        }
        log("write layer = \n${GsonHolder.getGson().toJson(readLayerModels)}")

        val pageUuid2 = activity.archive?.let { it.resolvePageUUID(activity.archiveUuid) }
        // Written back even when no operation changed anything, for example with an empty list or
        // only unsupported types.
        saveLayerData(activity.archive?.archiveUUID ?: "", pageUuid2, GsonHolder.getGson().toJson(readLayerModels))

        // Two items are queued on the activity in this order. The first is a CameraChange callback
        // that sends the pipeline page from a main-scope coroutine after a delay. The second is
        // the sketch layer state sync.
        if (needSyncSketchLayers) {
            // 相机变化后延迟 500ms 通知 Unity
            activity.queueMethod(
                CommandOuterClass.Command.Method.CameraChange,
                UnityMethodQueue({ _ ->
                    MainScope().launch {
                        delay(500L)
                        UnityCommandHandler.sendPipelineFinPage(activity)
                    }
                })
            )
            activity.queueMethod(null, activity.syncSketchLayersState())
        }
    }

    /**
     * 将单个图层操作应用到图层数据
     */
    fun saveLayerOperate(activity: UnityActivity, clientLayerOperate: ClientLayerOperate) {
        // A single-entry wrapper, so each recorded edit is followed by one stored-data write and
        // at most one sync request.
        val list = listOf(clientLayerOperate)
        makeSimulationPofiLayer(activity, list)
    }
}
