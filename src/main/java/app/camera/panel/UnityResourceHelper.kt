/*
 * Fetches actor, prop, scene and pose resources from PaintApi and downloads their files through
 * DownloadManager. Each file is recorded as a UnityResourceDB row keyed by prnsId, and protobuf
 * commands add the resource to the Unity scene or pose it there. A resource counts as ready only
 * when its cached file matches the server MD5 and its row exists; otherwise it is downloaded and a
 * completion listener writes the row. Each add registers a SceneSnapshot handler with
 * enqueueMethod before sending its command, then finds the new node by a random asset mark; actors
 * and props get their node index recorded in indexToIdMap. The gesture, pose and face panels read
 * that map for the selected node, then chain showGroupPanel, savePofiPoseTemp and
 * showPoseApplyLayout, while file-level maps and toggles are shared by every panel.
 */
@file:JvmName("UnityResourceHelper")

package app.camera.panel

import com.fenredex.paint.R
import app.common.getLocalizedString
import app.common.isTablet
import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.PaintApi
import app.api.ResponseCallback
import app.ui.base.BaseListAdapter
import app.ui.adapter2.IconAdapter
import app.ui.adapter2.ItemListAdapter
import app.paint.floatcontrol.EditMode
import app.paint.floatcontrol.exitPoseEdit
import app.paint.floatcontrol.restoreUnityState
import app.paint.floatcontrol.showApplyCancelBar
import app.paint.model.ObjectCategory
import app.ui.adapter.ToolsAdapter
import app.ui.popup.DynamicFunctionPopup
import app.common.DownloadManager
import app.common.ToastHelper
import app.common.log
import app.view.computeMd5Hex
import app.view.deleteFolder
import com.fenredex.paint.database.UnityResourceDB
import com.fenredex.paint.database.UnityResourceDB_
import com.fenredex.paint.net.data.MoldResourceBean
import com.fenredex.paint.net.data.MoldResourceData
import com.fenredex.paint.net.data.PoseGestureBean
import com.fenredex.paint.net.data.PoseGestureData
import com.fenredex.paint.ui.paint.PanelAnchor
import com.fenredex.paint.ui.paint.addPlaneMenu
import com.fenredex.paint.ui.paint.closePlaneMenu
import com.fenredex.paint.unity.UnityActivity
import com.renlefen.data.UnityMethodQueue
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import java.io.File
import java.util.UUID
import kotlin.random.Random
import dalledor.CommandOuterClass
import dalledor.OperationOuterClass
import dalledor.Resources

// Helpers for resource download, caching and adding into the Unity scene.

// Toggles of the pose apply popup: play the pose (hand, body, face) and show the selection box (hand, body, face).
private var poseEnabled = true
/**
 * These toggles live at file level and are flipped only by the long-press popup in
 * showPoseApplyLayout, so a choice made in one apply panel carries over to every later panel and
 * actor.
 */
private var bodyPoseEnabled = true
private var facePoseEnabled = true
private var gestureEnabled = true
private var selectEnabled = true
private var faceEnabled = true

// Shows the selection box on a newly added scene object.
var boxShowEnabled = false

/**
 * Keyed by the id passed to loadMoldList; holds the last response for that id and is emptied by
 * clearCaches.
 */
private val moldResponseCache = HashMap<Long, MoldResourceBean>()
/**
 * Maps a prnsId to its "pose", "hand" and "face" flags, written by cacheMoldFlags and read by the
 * three menu panels through indexToIdMap.
 */
private val resourceFlagsByName = HashMap<String, HashMap<String, Boolean>>()

// In-memory caches to avoid duplicate network requests for the same pose group/id
private val poseListCache = HashMap<String, List<PoseGestureData>>()
/**
 * Keyed by a pose entry's cid; playPoseIfSelected plays a random entry from it when it is not
 * empty.
 */
private val poseByIdCache = HashMap<Long, List<PoseGestureData>>()

/**
 * Builds the two-item gesture menu for the selected node. The first item plays a random gesture of
 * group type 4, and the second opens the full list through showGroupPanel. The prnsId comes from
 * indexToIdMap, which addActorToScene or addPropAtPoint filled; with no entry, both items do
 * nothing.
 */
fun UnityActivity.showGesturePanel() {
    val currentArAvatarId = indexToIdMap[archiveNode?.index]
    val panel = RecyclerPanel.run {
        this@showGesturePanel.createBottomRecycler(this@showGesturePanel, this@showGesturePanel.binding.frameSecond, true)
    }
    // The third BottomMenuItem argument is null for one item and a no-op lambda for the other,
    // picked by the "hand" flag cacheMoldFlags stored for this prnsId; a missing entry counts as
    // false.
    panel.recyclerView.adapter = IconAdapter(activity, arrayOf(
        BaseListAdapter.BottomMenuItem(R.drawable.ic_random, getLocalizedString(R.string.unity_body_menu),
            if (resourceFlagsByName[currentArAvatarId]?.get("hand") == true) null else { _: View -> },
            { _: View ->
                if (currentArAvatarId != null) {
                    // apply a random gesture of the group
                    loadPoseGroup(currentArAvatarId, 4) { list ->
                        val data = list.randomOrNull() ?: return@loadPoseGroup
                        // The node is read again inside the callback because loadPoseGroup may
                        // answer later from the network, after the selection changed or was
                        // cleared.
                        val node = archiveNode ?: return@loadPoseGroup
                        val index = node.index
                        val prnId = data.nickId ?: ""
                        // The row is looked up by the entry's nickId, ignoring case; if
                        // loadPoseGroup's background download has not written it yet, the click
                        // does nothing.
                        val poseDb = unityResourceDB.query {
                            equal(UnityResourceDB_.prnsId, prnId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        }.findFirst() ?: return@loadPoseGroup
                        playPoseIfSelected(index, poseDb, data, 4)
                    }
                }
            }
        ),
        BaseListAdapter.BottomMenuItem(R.drawable.ic_own, getLocalizedString(R.string.unity_hand_menu),
            if (resourceFlagsByName[currentArAvatarId]?.get("hand") != true) { _: View -> } else null,
            { _: View ->
                if (currentArAvatarId != null) {
                    showGroupPanel(currentArAvatarId, 4)
                }
            }
        )
    ))
    // Tablets host the menu in a plane menu anchored at TopRcy; phones replace whatever
    // currIdleFrameLayout held and then refresh the idle layout.
    if (isTablet()) {
        addPlaneMenu(EditMode.Gesture, PanelAnchor.TopRcy, panel.root, getLocalizedString(R.string.unity_gesture_menu))
    } else {
        currIdleFrameLayout.removeAllViews()
        currIdleFrameLayout.addView(panel.root)
        refreshIdleLayout()
    }
}

/**
 * Same flow as showGesturePanel for body poses, using group type 3, the "pose" flag and
 * EditMode.Pose.
 */
fun UnityActivity.showPosePanel() {
    val currentArAvatarId = indexToIdMap[archiveNode?.index]
    val panel = RecyclerPanel.run {
        this@showPosePanel.createBottomRecycler(this@showPosePanel, this@showPosePanel.binding.frameSecond, true)
    }
    panel.recyclerView.adapter = IconAdapter(activity, arrayOf(
        BaseListAdapter.BottomMenuItem(R.drawable.ic_random, getLocalizedString(R.string.unity_body_menu),
            if (resourceFlagsByName[currentArAvatarId]?.get("pose") == true) null else { _: View -> },
            { _: View ->
                if (currentArAvatarId != null) {
                    // apply a random pose of the group
                    loadPoseGroup(currentArAvatarId, 3) { list ->
                        val data = list.randomOrNull() ?: return@loadPoseGroup
                        val node = archiveNode ?: return@loadPoseGroup
                        val index = node.index
                        val prnId = data.nickId ?: ""
                        val poseDb = unityResourceDB.query {
                            equal(UnityResourceDB_.prnsId, prnId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        }.findFirst() ?: return@loadPoseGroup
                        playPoseIfSelected(index, poseDb, data, 3)
                    }
                }
            }
        ),
        BaseListAdapter.BottomMenuItem(R.drawable.ic_own, getLocalizedString(R.string.unity_hand_menu),
            if (resourceFlagsByName[currentArAvatarId]?.get("pose") != true) { _: View -> } else null,
            { _: View ->
                if (currentArAvatarId != null) {
                    showGroupPanel(currentArAvatarId, 3)
                }
            }
        )
    ))
    if (isTablet()) {
        addPlaneMenu(EditMode.Pose, PanelAnchor.TopRcy, panel.root, getLocalizedString(R.string.unity_pose_menu))
    } else {
        currIdleFrameLayout.removeAllViews()
        currIdleFrameLayout.addView(panel.root)
        refreshIdleLayout()
    }
}

/**
 * Same flow as showGesturePanel for faces, using group type 6, the "face" flag and EditMode.Face.
 */
fun UnityActivity.showFacePanel() {
    val currentArAvatarId = indexToIdMap[archiveNode?.index]
    val panel = RecyclerPanel.run {
        this@showFacePanel.createBottomRecycler(this@showFacePanel, this@showFacePanel.binding.frameSecond, true)
    }
    panel.recyclerView.adapter = IconAdapter(activity, arrayOf(
        BaseListAdapter.BottomMenuItem(R.drawable.ic_random, getLocalizedString(R.string.unity_body_menu),
            if (resourceFlagsByName[currentArAvatarId]?.get("face") == true) null else { _: View -> },
            { _: View ->
                if (currentArAvatarId != null) {
                    // apply a random face of the group
                    loadPoseGroup(currentArAvatarId, 6) { list ->
                        val data = list.randomOrNull() ?: return@loadPoseGroup
                        val node = archiveNode ?: return@loadPoseGroup
                        val index = node.index
                        val prnId = data.nickId ?: ""
                        val poseDb = unityResourceDB.query {
                            equal(UnityResourceDB_.prnsId, prnId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        }.findFirst() ?: return@loadPoseGroup
                        playPoseIfSelected(index, poseDb, data, 6)
                    }
                }
            }
        ),
        BaseListAdapter.BottomMenuItem(R.drawable.ic_own, getLocalizedString(R.string.unity_hand_menu),
            if (resourceFlagsByName[currentArAvatarId]?.get("face") != true) { _: View -> } else null,
            { _: View ->
                if (currentArAvatarId != null) {
                    showGroupPanel(currentArAvatarId, 6)
                }
            }
        )
    ))
    if (isTablet()) {
        addPlaneMenu(EditMode.Face, PanelAnchor.TopRcy, panel.root, getLocalizedString(R.string.unity_face_menu))
    } else {
        currIdleFrameLayout.removeAllViews()
        currIdleFrameLayout.addView(panel.root)
        refreshIdleLayout()
    }
}

/**
 * Returns true only for MoldResourceData whose prnsId is not blank, whose cached file exists with
 * an MD5 equal to sourceMd5, and which has a row with that prnsId; every other case, including
 * other data types, gives false.
 */
private fun UnityActivity.isMoldReady(itemData: Any?): Boolean {
    if (itemData is MoldResourceData) {
        val resourceId = itemData.sourceUrl ?: ""
        val cachedFile = DownloadManager.INSTANCE.findCachedFile(resourceId, DownloadManager.CacheType.MOLD_RESOURCE)
        // valid prnsId from API
        val validPrns = itemData.prnsId ?: ""
        if (validPrns.isBlank()) {
            return false
        }
        val prnsIdDB = unityResourceDB.query {
            equal(UnityResourceDB_.prnsId, validPrns, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }.findFirst()
        // The MD5 comparison ignores case, so an upper-case sourceMd5 still matches the hex
        // digest.
        if (cachedFile != null && computeMd5Hex(cachedFile).equals(itemData.sourceMd5, true) && prnsIdDB != null) {
            return true
        }
    }
    return false
}

/**
 * Lists every pose of one group and opens the apply layout for the tapped pose. A tapped entry
 * with a valid cached file and a row opens the layout at once. Otherwise the file is downloaded,
 * and the listener writes the row and then continues the same way. Before the layout opens, the
 * actor's current pose is always saved to a temp file.
 */
fun UnityActivity.showGroupPanel(prns: String, type: Int) {
    // only body pose, gesture and face groups
    if (type != 3 && type != 4 && type != 6) {
        return
    }
    // Counts one more nested panel level on the activity; showPoseApplyLayout adds another when a
    // pose is chosen.
    backLevel += 1
    // Shared by every item click of this panel; only the first pose file saved here is kept.
    var padCustomPoseFile: File? = null
    val panel = RecyclerPanel.run {
        this@showGroupPanel.createBottomRecycler(this@showGroupPanel, this@showGroupPanel.binding.frameSecond, false)
    }
    panel.recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Detaching the list clears DownloadManager's listeners, which this panel's item
            // clicks register while waiting for downloads.
            DownloadManager.INSTANCE.clearListeners()
        }

    })

    panel.recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            // On tablets this detach ends pose editing: the saved state goes back to
            // restoreUnityState after unityState is set to NotInit, then the path stored by
            // requestPosePath is applied and cleared. Phones do this in showPoseApplyLayout's
            // detach instead.
            if (isTablet()) {
                val currUnityState = unityState
                unityState = ObjectCategory.NotInit
                restoreUnityState(currUnityState, animate = false)
                applyPosePath(pendingPath)
                pendingPath = null
            }
        }

    })

    // Builds one BottomMenuItem per group entry; with a cached list this runs before the panel is
    // placed below.
    loadPoseGroup(prns, type) { flist ->
        val items = Array(flist.size) { i ->
            val itemData = flist[i]
            BaseListAdapter.BottomMenuItem(null, itemData.name ?: "", null, execute@{ _: View ->
                val resUrl = itemData.sourceUrl ?: ""
                val cacheType = DownloadManager.CacheType.MOLD_RESOURCE
                val local = DownloadManager.INSTANCE.findCachedFile(resUrl, cacheType)
                val posePrnsId = itemData.nickId ?: ""
                val poseDb = unityResourceDB.query {
                    equal(UnityResourceDB_.prnsId, posePrnsId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                }.findFirst()

                // Reacts only to COMPLETE of this entry's URL, compared ignoring case. It writes
                // the row, reusing poseDb's id so an existing row is overwritten, or 0 so
                // ObjectBox assigns a new one, then proceeds as if the file had been ready.
                val downloadListener = object : DownloadManager.DownloadListenerAdapter() {
                    override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
                        if (status == DownloadManager.DownloadStatus.COMPLETE && downloadTask.url.equals(resUrl, true)) {
                            DownloadManager.INSTANCE.removeListener(this)
                            val newDb = UnityResourceDB(poseDb?.id ?: 0L, posePrnsId, type, downloadTask.file.absolutePath)
                            unityResourceDB.put(newDb)
                            // The current pose is saved first; the apply layout reloads that file
                            // when a pose toggle is turned off and when Apply is pressed.
                            savePofiPoseTemp { customFile ->
                                if (padCustomPoseFile == null) {
                                    padCustomPoseFile = customFile
                                }
                                val poseId = itemData.cid ?: 0L
                                // on tablets the first saved pose file is reused
                                val poseFile = if (isTablet()) padCustomPoseFile else customFile
                                // This mapping knows only adsorbs "1", "2" and "12" for gestures;
                                // any other value gives 0, and the apply layout's selection sends
                                // no PlayPose for 0. Example: type 4 with "2" gives 3, later sent
                                // as RightPalm.
                                val controlType = when (type) {
                                    3 -> 1
                                    4 -> when (itemData.adsorbs) {
                                        "1" -> 2
                                        "2" -> 3
                                        "12" -> 4
                                        else -> 0
                                    }
                                    6 -> 7
                                    else -> 0
                                }
                                showPoseApplyLayout(poseId, newDb, poseFile, controlType)
                            }
                        }
                    }
                }

                // Ready file: a blank nickId stops here; without a row the file is enqueued again
                // so the listener writes the row; with a row the layout opens right away.
                if (local != null && computeMd5Hex(local).equals(itemData.sourceMd5, true)) {
                    if (posePrnsId.isBlank()) {
                        return@execute
                    }
                    if (poseDb == null) {
                        DownloadManager.INSTANCE.addListener(downloadListener)
                        DownloadManager.INSTANCE.enqueue(cacheType, resUrl, true)
                    } else {
                        savePofiPoseTemp { customFile ->
                            if (padCustomPoseFile == null) {
                                padCustomPoseFile = customFile
                            }
                            val poseId = itemData.cid ?: 0L
                            // on tablets the first saved pose file is reused
                            val poseFile = if (isTablet()) padCustomPoseFile else customFile
                            val controlType = when (type) {
                                3 -> 1
                                4 -> when (itemData.adsorbs) {
                                    "1" -> 2
                                    "2" -> 3
                                    "12" -> 4
                                    else -> 0
                                }
                                6 -> 7
                                else -> 0
                            }
                            showPoseApplyLayout(poseId, poseDb, poseFile, controlType)
                        }
                    }
                } else {
                    // Missing or mismatched file: download it and continue in the listener.
                    DownloadManager.INSTANCE.addListener(downloadListener)
                    DownloadManager.INSTANCE.enqueue(cacheType, itemData.sourceUrl ?: "", true)
                }
            })
        }
        // apply adapter and selection
        val adapter = ItemListAdapter(activity, ArrayList(items.toList()))
        adapter.switchClickScaleMode(true)
        panel.recyclerView.adapter = adapter
        // On tablets the first item is clicked after layout, through post, so the apply layout
        // opens without a tap.
        if (isTablet()) {
            panel.root.post {
                adapter.performFirstClick()
            }
        }
    }

    if (isTablet()) {
        // Group type 3 maps to Pose, 4 to Gesture, and 6, the only other value past the guard, to
        // Face.
        val editMode = if (type != 3) {
            if (type != 4) EditMode.Face else EditMode.Gesture
        } else {
            EditMode.Pose
        }
        addPlaneMenu(editMode, PanelAnchor.TopRcy, panel.root, getLocalizedString(R.string.unity_hand_menu))
    } else {
        currIdleFrameLayout.removeAllViews()
        currIdleFrameLayout.addView(panel.root)
        refreshIdleLayout()
    }
}

/**
 * Returns one group's pose list, from poseListCache when possible, otherwise from
 * getPoseCategories. The callback defaults to a no-op so cacheMoldFlags can call this just to warm
 * the cache and start downloads.
 */
fun UnityActivity.loadPoseGroup(prns: String, type: Int, callback: (List<PoseGestureData>) -> Unit = {}) {
    // Prepare an in-memory key for this group+type
    val memKey = "${prns}_$type"

    // If we already have a cached list for this group/type, return it immediately
    val cached = poseListCache[memKey]
    // An empty cached list counts as a miss, so an empty reply is stored but the server is asked
    // again next time. Example: prns "a1" with type 4 gives key "a1_4".
    if (!cached.isNullOrEmpty()) {
        callback(cached)
        return
    }

    PaintApi.getInstance().getPoseCategories(prns, type, object : ResponseCallback<PoseGestureBean>(PoseGestureBean::class.java) {

        override fun onSuccess(response: PoseGestureBean) {
            super.onSuccess(response)
            val list = response.data ?: emptyList()
            // store in memory cache
            poseListCache[memKey] = list
            // The callback runs before the downloads below start, so a caller looking up rows for
            // just-listed poses may not find them yet.
            callback(list)

            // download pose resources that are not stored locally yet
            for (data in list) {
                val url = data.sourceUrl ?: ""
                val cacheType = DownloadManager.CacheType.MOLD_RESOURCE
                DownloadManager.INSTANCE.findCachedFile(url, cacheType)
                val posePrnsId = data.nickId ?: ""
                val poseDb = unityResourceDB.query {
                    equal(UnityResourceDB_.prnsId, posePrnsId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                }.findFirst()

                // Only entries with a nickId and no row are downloaded; poseDb is null in this
                // branch, so the listener always writes a new row with id 0.
                if (poseDb == null && !posePrnsId.isBlank()) {
                    DownloadManager.INSTANCE.addListener(object : DownloadManager.DownloadListenerAdapter() {
                        override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
                            if (status == DownloadManager.DownloadStatus.COMPLETE && downloadTask.url.equals(url, true)) {
                                val newDb = UnityResourceDB(poseDb?.id ?: 0L, posePrnsId, type, downloadTask.file.absolutePath)
                                unityResourceDB.put(newDb)
                                // Each listener removes itself on COMPLETE or FAILED of its own
                                // URL; events of other tasks leave it registered.
                                DownloadManager.INSTANCE.removeListener(this)
                            }
                            if (status == DownloadManager.DownloadStatus.FAILED && downloadTask.url.equals(url, true)) {
                                DownloadManager.INSTANCE.removeListener(this)
                            }
                        }
                    })
                    DownloadManager.INSTANCE.enqueue(cacheType, url, true)
                }
            }
        }

        override fun onError(msg: String) {
            super.onError(msg)
            // An error gives the caller an empty list and caches nothing.
            callback(emptyList())
        }
    })
}

/**
 * Turns the entry's type and adsorbs into a controlType, then plays one random pose of that entry
 * on the node at index. It plays from poseByIdCache when that has entries, otherwise from page 1
 * of getPoses.
 */
fun UnityActivity.playPoseIfSelected(index: Int, unityResourceDB: UnityResourceDB, data: PoseGestureData, type: Int) {
    log("data.adsorbs=" + data.adsorbs)
    // Unlike showGroupPanel, this mapping also accepts "8" and "9". Example: type 4 with adsorbs
    // "9" gives 6, sent as RightHand; type 3 always gives 1, type 6 always 7.
    val controlType = when (type) {
        3 -> 1
        4 -> when (data.adsorbs) {
            "1" -> 2
            "2" -> 3
            "8" -> 5
            "9" -> 6
            "12" -> 4
            else -> 0
        }
        6 -> 7
        else -> 0
    }

    val poseId = data.cid ?: 0L

    // check cache first
    val currentCache = poseByIdCache[poseId]
    if (!currentCache.isNullOrEmpty()) {
        playPoseOnActor(index, controlType, unityResourceDB, currentCache.random())
        return
    }
    // An empty page plays nothing.
    PaintApi.getInstance().getPoses(poseId, 1, object : ResponseCallback<PoseGestureBean>(PoseGestureBean::class.java) {
        override fun onSuccess(response: PoseGestureBean) {
            super.onSuccess(response)
            val list = response.data ?: emptyList()
            // single random item from this page
            val picked = list.randomOrNull()
            if (picked != null) {
                playPoseOnActor(index, controlType, unityResourceDB, picked)
            }
        }
    })
}

/**
 * The SceneSnapshot handler is queued before AddActor is sent so it is in place when the snapshot
 * arrives. The UUID mark set on the command picks the new node out of all nodes, and lastOrNull
 * takes the latest node carrying it.
 */
private fun UnityActivity.addActorToScene(actorDb: UnityResourceDB, point: PointF?) {
    val mark = UUID.randomUUID().toString()
    UnityActivity.instance.enqueueMethod(CommandOuterClass.Command.Method.SceneSnapshot,
        UnityMethodQueue { command ->
            val nodesList = Resources.SceneSnapshot.parseFrom(command?.details?.value).root.nodesList
            // remember index -> prnsId of the node added with this mark
            val actorNode = nodesList.lastOrNull { it.assetMark == mark }
            if (actorNode != null) {
                // This index-to-prnsId entry is what lets the gesture, pose and face panels find
                // this actor's flags and pose groups later.
                indexToIdMap[actorNode.index] = actorDb.prnsId
                if (boxShowEnabled) {
                    sendCommand(CommandOuterClass.Command.Method.UpdateBoxShow,
                        OperationOuterClass.UpdateBoxShow.newBuilder().apply {
                            setSType(OperationOuterClass.UpdateBoxShow.ShowType.SceneObject)
                            setIndex(actorNode.index)
                        }.build())
                }
            }
        })
    sendCommand(CommandOuterClass.Command.Method.AddActor, Resources.AddActor.newBuilder().apply {
        id = actorDb.prnsId
        path = actorDb.path
        assetMark = mark
        if (point != null) {
            screenMessage = Resources.ScreenMessage.newBuilder().apply {
                screenPositionX = point.x
                // Y is flipped against framePrimary's measured height: height 1000 and touch y 200
                // send 800. A null point sends no screenMessage at all.
                screenPositionY = UnityActivity.instance.binding.framePrimary.measuredHeight - point.y
                setIsOnGround(false)
            }.build()
        }
    }.build())
}

/**
 * Plays only if the selected node still has the index captured before the request, since the reply
 * can arrive after the selection moved. controlType 2 to 6 map to hand pose types, 1 to Body and 7
 * to PoseFace; any other value sends nothing.
 */
private fun UnityActivity.playPoseOnActor(activityIndex: Int, controlType: Int, resourceDB: UnityResourceDB, itemData: PoseGestureData) {
    val node = archiveNode
    if (node != null && node.index == activityIndex) {
        if (controlType in arrayOf(2, 3, 4, 5, 6)) {
            sendCommand(CommandOuterClass.Command.Method.PlayPose, Resources.PlayPose.newBuilder().apply {
                id = resourceDB.prnsId
                type = when (controlType) {
                    2 -> Resources.PlayPose.PoseType.LeftPalm
                    3 -> Resources.PlayPose.PoseType.RightPalm
                    4 -> Resources.PlayPose.PoseType.BothHands
                    5 -> Resources.PlayPose.PoseType.LeftHand
                    6 -> Resources.PlayPose.PoseType.RightHand
                    else -> Resources.PlayPose.PoseType.None
                }
                path = resourceDB.path
                pose = itemData.nickId
                forbidCamera = true
            }.build())
        } else if (controlType == 1) {
            sendCommand(CommandOuterClass.Command.Method.PlayPose, Resources.PlayPose.newBuilder().apply {
                id = resourceDB.prnsId
                type = Resources.PlayPose.PoseType.Body
                path = resourceDB.path
                pose = itemData.nickId
                forbidCamera = true
            }.build())
        } else if (controlType == 7) { // face pose
            sendCommand(CommandOuterClass.Command.Method.PlayPose, Resources.PlayPose.newBuilder().apply {
                id = resourceDB.prnsId
                type = Resources.PlayPose.PoseType.PoseFace
                path = resourceDB.path
                pose = itemData.nickId
                forbidCamera = true
            }.build())
        }
    }
}

/**
 * Sends LoadPofiPose for the node index only when the file is non-null and exists; otherwise
 * nothing is sent.
 */
fun UnityActivity.loadPofiPoseFile(customPath: File?, optIndex: Int) {
    if (customPath != null && customPath.exists()) {
        // Unity Load Pose File.
        sendCommand(CommandOuterClass.Command.Method.LoadPofiPose, Resources.LoadPofiPose.newBuilder().apply {
            setOperTarget(Resources.LoadPofiPose.OperTarget.Pose)
            setPath(customPath.absolutePath)
            setOptIndex(optIndex)
        }.build())
    }
}

/**
 * Loads page 1 of one mold list and shows it as either a category menu or a resource grid with
 * download progress. Tapping a category calls this again for the child id, and selecting a
 * resource downloads it and adds it to the scene. With a callback, the reply is only cached and
 * handed over, and no UI is built.
 */
fun UnityActivity.loadMoldList(type: ResourceKind, id: Long, title: String? = null, callback: ((MoldResourceBean) -> Unit)? = null) {
    val itemList = ArrayList<ToolsAdapter.ToolsAddData>()
    // Ids 1, 2 and 3 skip the backLevel increment below; every other id counts as one more level.
    val hasMoldExtract = id in arrayOf(1L, 2L, 3L)
    var panelRoot: View? = null

    PaintApi.getInstance().getAddiblePoses(id, 1, object : ResponseCallback<MoldResourceBean>(MoldResourceBean::class.java) {

        override fun onError(msg: String) {
            super.onError(msg)
            ToastHelper.getInstance().showMessage(msg)
        }

        override fun onSuccess(response: MoldResourceBean) {
            super.onSuccess(response)

            // The response is cached before the callback shortcut, so callback-only loads also
            // fill moldResponseCache.
            moldResponseCache[id] = response

            if (callback != null) {
                callback(response)
                return
            }

            val moldList = response.data ?: emptyList()
            // Any category-2 entry makes this a category menu; otherwise it becomes a resource
            // grid, built only if some entry has category 1.
            val subCat = moldList.firstOrNull { it.category == 2 }
            val isCategoryList: Boolean

            if (subCat == null) {
                val resourceItem = moldList.firstOrNull { it.category == 1 }
                isCategoryList = false
                if (resourceItem != null) {
                    val panel = RecyclerPanel.run {
                        this@loadMoldList.createBottomRecycler(this@loadMoldList, this@loadMoldList.binding.frameSecond, false, isTablet())
                    }
                    panelRoot = panel.root
                    // Every entry is added, not just category-1 ones; each one gets its flags
                    // cached and its download started at once by addOrDownloadItem.
                    for (item in moldList) {
                        cacheMoldFlags(item.prnsId, item)
                        val itemTitle = item.title ?: ""
                        val icon = item.icon ?: ""
                        // 100 marks a ready resource and -1 one that still needs a download.
                        val progress = if (isMoldReady(item)) 100 else -1
                        itemList.add(ToolsAdapter.ToolsAddData(icon, itemTitle, progress, item))

                        // Fractions become percent: 0.42 shows as 42. The item is found by its
                        // data object rather than by loop index, and a miss (-1) is skipped.
                        addOrDownloadItem(item, type) { value ->
                            // show the download progress on the matching item
                            val toolsAdapter = panel.recyclerView?.adapter as? ToolsAdapter
                            // Progress arriving before the ToolsAdapter is attached below is
                            // dropped, because the cast yields null.
                            if (toolsAdapter != null) {
                                val index = toolsAdapter.items.indexOfFirst { it.data == item }
                                if (index != -1) {
                                    toolsAdapter.items[index] = toolsAdapter.items[index].apply {
                                        this.progress = (value * 100).toInt()
                                    }
                                    toolsAdapter.notifyItemChanged(index, toolsAdapter.progressPayload)
                                }
                            }
                        }
                    }

                    val adapter = ToolsAdapter(this@loadMoldList.activity)
                    adapter.setItems(*itemList.toTypedArray())
                    adapter.setItemListener(object : ToolsAdapter.ItemListener() {
                        override fun onItemSelected(position: Int, selected: Boolean) {
                            val toolItem = adapter.items.getOrNull(position) ?: return
                            if (selected) {
                                // Point is left null here, so the resource is added without a
                                // screen position.
                                addOrDownloadResource(toolItem.data, type) { value ->
                                    adapter.items[position].progress = (value * 100).toInt()
                                    adapter.notifyItemChanged(position, adapter.progressPayload)
                                }
                            }
                        }
                    })
                    adapter.switchClickScaleMode(true)

                    panel.recyclerView.adapter = adapter
                }
            } else {
                val panel = RecyclerPanel.run {
                    this@loadMoldList.createBottomRecycler(this@loadMoldList, this@loadMoldList.binding.frameSecond, false, false)
                }
                panelRoot = panel.root
                val menuItem = ArrayList<BaseListAdapter.BottomMenuItem>()
                val childList = response.data
                if (childList != null) {
                    for (item in childList) {
                        if (item.category != 2) {
                            continue
                        }
                        // Entries without an id cannot be opened and get no menu item.
                        val childPrns = item.id
                        if (childPrns != null) {
                            // A tap reloads this function for the child id, which replaces the
                            // panel on phones or adds a plane menu on tablets.
                            menuItem.add(BaseListAdapter.BottomMenuItem(null, item.title ?: "", null, { _: View ->
                                loadMoldList(type, childPrns, item.title ?: "")
                            }))

                            // on tablets, open the first category once its items are known
                            if (menuItem.size == 1 && isTablet()) {
                                // On tablets the first category is fetched callback-only. If it
                                // holds resources but no subcategories, this menu's first item is
                                // clicked after layout, which opens that category through the tap
                                // handler above.
                                loadMoldList(type, childPrns, item.title ?: "") { bean ->
                                    val firstCategory = bean.data?.firstOrNull { it.category == 2 }
                                    if (firstCategory == null) {
                                        val firstResource = bean.data?.firstOrNull { it.category == 1 }
                                        if (firstResource != null) {
                                            panel.recyclerView.post {
                                                (panel.recyclerView?.adapter as? ItemListAdapter)?.performFirstClick()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                val adapter: BaseListAdapter = ItemListAdapter(this@loadMoldList, menuItem)
                adapter.switchClickScaleMode(isTablet())
                panel.recyclerView.adapter = adapter
                isCategoryList = true
            }

            val editMode = when (type) {
                ResourceKind.Actor -> EditMode.AddDoll
                ResourceKind.Props -> EditMode.AddProps
                ResourceKind.Scenes -> EditMode.AddScene
            }

            val defTitle = when (type) {
                ResourceKind.Actor -> getLocalizedString(R.string.resource_actor)
                ResourceKind.Props -> getLocalizedString(R.string.resource_props)
                ResourceKind.Scenes -> getLocalizedString(R.string.resource_scene)
            }

            // panelRoot stays null when a resource list has no category-1 entry; then nothing is
            // shown and backLevel is unchanged.
            if (panelRoot != null) {
                if (!hasMoldExtract) {
                    backLevel += 1
                }

                if (isTablet()) {
                    // Category menus anchor at TopRcy and resource grids at BotRcy; the title
                    // falls back to the kind's default string.
                    addPlaneMenu(editMode, if (isCategoryList) PanelAnchor.TopRcy else PanelAnchor.BotRcy, panelRoot!!, title ?: defTitle)
                } else {
                    currIdleFrameLayout.removeAllViews()
                    currIdleFrameLayout.addView(panelRoot)
                    refreshIdleLayout()
                }
            }
        }
    })
}

/**
 * Asks Unity to save the current pose to a new file under cacheDir/temp_save_pofi_pose and hands
 * that File to savedCallback once SavePofiPoseDone arrives. The name joins the target's number
 * with a random value in 0..999999. The done handler is queued before the command is sent, and the
 * file is passed on without checking that it exists.
 */
fun UnityActivity.savePofiPoseTemp(savedCallback: (File) -> Unit) {
    val saveTarget = Resources.SavePofiPose.OperTarget.Pose
    val externalFilesDir = File(cacheDir, "temp_save_pofi_pose")
    val customImageFile = File(externalFilesDir, "${saveTarget.number}_saved_${Random.nextInt(1000000)}.apose")

    if (!externalFilesDir.exists() || !externalFilesDir.isDirectory) {
        externalFilesDir.mkdirs()
    }

    enqueueMethod(CommandOuterClass.Command.Method.SavePofiPoseDone, UnityMethodQueue {
        savedCallback(customImageFile)
    })

    sendCommand(CommandOuterClass.Command.Method.SavePofiPose, Resources.SavePofiPose.newBuilder().apply {
        setOperType(Resources.SavePofiPose.OperType.Save)
        setOperTarget(saveTarget)
        setPath(customImageFile.absolutePath)
    }.build())
}

/**
 * Download mold resource by kind, then in completion add the item into Unity scene.
 */
internal fun UnityActivity.addOrDownloadResource(itemData: Any?, kind: ResourceKind, point: PointF? = null, completion: (Float) -> Unit) {
    // Only MoldResourceData is handled, and blank prnsIds are ignored. A ready file with a row is
    // added at once by kind. A ready file without a row, or a missing or stale file, is downloaded
    // first and added from the listener.
    if (itemData is MoldResourceData) {
        val resourceId = itemData.sourceUrl ?: ""
        val cacheType = DownloadManager.CacheType.MOLD_RESOURCE
        val cachedFile = DownloadManager.INSTANCE.findCachedFile(resourceId, cacheType)
        // valid prnsId from API
        val validPrns = itemData.prnsId ?: ""

        if (validPrns.isBlank()) {
            return
        }

        val prnsIdDB = unityResourceDB.query {
            equal(UnityResourceDB_.prnsId, validPrns, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }.findFirst()

        // Progress is forwarded for this URL only. On completion the row is written with the
        // kind's typeId, reusing the old row id if any, and the item is added. Actors and props
        // then report 1f; scenes report through downloadSceneResources, which reaches 1f only
        // after Unity finishes loading assets.
        val mDownloadListener = object : DownloadManager.DownloadListenerAdapter() {

            override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {
                if (downloadTask.url.equals(resourceId, true)) {
                    completion(progress)
                }
            }

            override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
                if (status == DownloadManager.DownloadStatus.FAILED &&
                    downloadTask.url.equals(resourceId, true)) {
                    // A failure removes the listener without calling completion, so the caller's
                    // progress keeps its last value.
                    DownloadManager.INSTANCE.removeListener(this)
                }
                if (status == DownloadManager.DownloadStatus.COMPLETE &&
                    downloadTask.url.equals(resourceId, true)) {
                    val prnsId = prnsIdDB?.id ?: 0L
                    val prnsIdTmpDB = UnityResourceDB(prnsId, validPrns, kind.typeId, downloadTask.file.absolutePath)
                    unityResourceDB.put(prnsIdTmpDB)
                    // proceed to add to scene with the requested resource kind
                    when (kind) {
                        ResourceKind.Actor -> addActorToScene(prnsIdTmpDB, point)
                        ResourceKind.Props -> addPropAtPoint(prnsIdTmpDB, point)
                        ResourceKind.Scenes -> downloadSceneResources(prnsIdTmpDB) { curr ->
                            if (curr >= 1f) {
                                completion(curr)
                                addSceneToActivity(prnsIdTmpDB)
                            } else {
                                completion(curr)
                            }
                        }
                    }
                    DownloadManager.INSTANCE.removeListener(this)
                    if (kind != ResourceKind.Scenes) {
                        completion(1f)
                    }
                }
            }
        }

        if (cachedFile != null && computeMd5Hex(cachedFile).equals(itemData.sourceMd5, true)) {
            if (prnsIdDB == null) {
                DownloadManager.INSTANCE.addListener(mDownloadListener)
                DownloadManager.INSTANCE.enqueue(cacheType, resourceId, true)
            } else {
                // On this path actors and props are added without calling completion; only scenes
                // report progress.
                when (kind) {
                    ResourceKind.Actor -> addActorToScene(prnsIdDB, point)
                    ResourceKind.Props -> addPropAtPoint(prnsIdDB, point)
                    ResourceKind.Scenes -> downloadSceneResources(prnsIdDB) { curr ->
                        if (curr >= 1f) {
                            completion(curr)
                            // The scene itself is loaded only after its dependent assets report
                            // 1f.
                            addSceneToActivity(prnsIdDB)
                        } else {
                            completion(curr)
                        }
                    }
                }
            }
        } else {
            DownloadManager.INSTANCE.addListener(mDownloadListener)
            DownloadManager.INSTANCE.enqueue(cacheType, itemData.sourceUrl ?: "", true)
        }
    }
}

/**
 * Add prop and set Unity callback to remember index->prnsId mapping.
 */
private fun UnityActivity.addPropAtPoint(prnsIdDB: UnityResourceDB, point: PointF?) {
    // Same as addActorToScene, but sends AddProp: the same mark lookup, index mapping, optional
    // selection box and flipped y.
    val mark = UUID.randomUUID().toString()
    UnityActivity.instance.enqueueMethod(CommandOuterClass.Command.Method.SceneSnapshot,
        UnityMethodQueue { command ->
            val nodesList = Resources.SceneSnapshot.parseFrom(command?.details?.value).root.nodesList
            val propNode = nodesList.lastOrNull { it.assetMark == mark }
            if (propNode != null) {
                indexToIdMap[propNode.index] = prnsIdDB.prnsId
                if (boxShowEnabled) {
                    sendCommand(CommandOuterClass.Command.Method.UpdateBoxShow,
                        OperationOuterClass.UpdateBoxShow.newBuilder().apply {
                            setSType(OperationOuterClass.UpdateBoxShow.ShowType.SceneObject)
                            setIndex(propNode.index)
                        }.build())
                }
            }
        })

    sendCommand(CommandOuterClass.Command.Method.AddProp, Resources.AddProp.newBuilder().apply {
        id = prnsIdDB.prnsId
        path = prnsIdDB.path
        assetMark = mark
        if (point != null) {
            screenMessage = Resources.ScreenMessage.newBuilder().apply {
                screenPositionX = point.x
                screenPositionY = UnityActivity.instance.binding.framePrimary.measuredHeight - point.y
                setIsOnGround(false)
            }.build()
        }
    }.build())
}

/**
 * Loads a scene through SceneOperation LoadScene. The snapshot handler only shows the selection
 * box when boxShowEnabled; unlike actors and props, no index is recorded in indexToIdMap.
 */
private fun UnityActivity.addSceneToActivity(prnsIdDB: UnityResourceDB) {
    val mark = UUID.randomUUID().toString()
    UnityActivity.instance.enqueueMethod(CommandOuterClass.Command.Method.SceneSnapshot,
        UnityMethodQueue { command ->
            val nodesList = Resources.SceneSnapshot.parseFrom(command?.details?.value).root.nodesList
            val sceneNode = nodesList.lastOrNull { it.assetMark == mark }
            if (sceneNode != null && boxShowEnabled) {
                sendCommand(CommandOuterClass.Command.Method.UpdateBoxShow,
                    OperationOuterClass.UpdateBoxShow.newBuilder().apply {
                        setSType(OperationOuterClass.UpdateBoxShow.ShowType.SceneObject)
                        setIndex(sceneNode.index)
                    }.build())
            }
        })
    sendCommand(CommandOuterClass.Command.Method.SceneOperation, OperationOuterClass.SceneOperation.newBuilder().apply {
        setOperType(OperationOuterClass.SceneOperation.OperType.LoadScene)
        setSId(prnsIdDB.prnsId)
        setSPath(prnsIdDB.path)
        setAssetMark(mark)
    }.build())
}

fun UnityActivity.cacheMoldFlags(name: String?, moldResourceData: MoldResourceData) {
    if (name != null && !name.isBlank()) {
        // A new name gets a fresh map, which is stored back below; a known name has all three
        // flags overwritten. A null flag counts as false, and a null or blank name changes
        // nothing.
        val cached = resourceFlagsByName.getOrDefault(name, HashMap())
        cached["pose"] = moldResourceData.hasPose ?: false
        cached["hand"] = moldResourceData.hasHand ?: false
        cached["face"] = moldResourceData.hasFace ?: false
        resourceFlagsByName[name] = cached

        // Warms poseListCache and starts pose downloads for each group the resource has.
        if (moldResourceData.hasPose == true) {
            loadPoseGroup(name, 3)
        }
        if (moldResourceData.hasHand == true) {
            loadPoseGroup(name, 4)
        }
        if (moldResourceData.hasFace == true) {
            loadPoseGroup(name, 6)
        }
    }
}

/**
 * Opens a paged list of the poses under poseId for the selected node, with an Apply/Cancel bar.
 * Selecting a pose sends PlayPose by controlType and may draw a selection box, both gated by the
 * file-level toggles. Long-pressing flips those toggles. Leaving the panel on phones restores the
 * Unity state and applies the pending pose path.
 */
fun UnityActivity.showPoseApplyLayout(poseId: Long, pgDb: UnityResourceDB, poseFile: File?, controlType: Int) {
    // The pose path is requested only when none is pending; it is applied and cleared on detach,
    // here for phones and in showGroupPanel for tablets.
    if (pendingPath == null) {
        requestPosePath { path ->
            pendingPath = path
        }
    }
    val index = archiveNode?.index
    // With no selected node nothing is built.
    if (index != null) {
        backLevel += 1
        val panel = RecyclerPanel.run {
            this@showPoseApplyLayout.createBottomRecycler(this@showPoseApplyLayout, this@showPoseApplyLayout.binding.frameSecond, false, isTablet())
        }
        panel.recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (!isTablet()) {
                    val currUnityState = unityState
                    unityState = ObjectCategory.NotInit
                    restoreUnityState(currUnityState)
                    applyPosePath(pendingPath)
                    pendingPath = null
                }
            }

        })

        // Shared by loadPagedPoses and the scroll listener: pages asked for so far, a request in
        // flight, and whether an empty page has been seen.
        var loadPageCount = 0
        var loading = false
        var loadCompleted = false
        val adapter = ToolsAdapter(activity)
        adapter.switchClickScaleMode(true)

        // Apply closes the plane menu, loads poseFile back onto the node and exits pose edit;
        // Cancel only closes and exits.
        showApplyCancelBar({
            closePlaneMenu()
            loadPofiPoseFile(poseFile, index)
            exitPoseEdit()
        }, {
            closePlaneMenu()
            exitPoseEdit()
        })

        // loads the next page of poses into the adapter
        fun loadPagedPoses() {
            if (!loading && !loadCompleted) {
                // loadPageCount is raised before the request, so the next call asks for the
                // following page even if this one fails; onFinish clears loading.
                loading = true
                val currPos = loadPageCount + 1
                loadPageCount = currPos
                PaintApi.getInstance().getPoses(poseId, currPos, object : ResponseCallback<PoseGestureBean>(PoseGestureBean::class.java) {
                    override fun onFinish() {
                        super.onFinish()
                        loading = false
                    }

                    override fun onSuccess(response: PoseGestureBean) {
                        super.onSuccess(response)
                        val list = response.data ?: emptyList()
                        if (list.isNotEmpty()) {
                            val toolItems = ArrayList<ToolsAdapter.ToolsAddData>()
                            for (data in list) {
                                // Each item carries data.pose as its data, which the selection
                                // handler casts to String.
                                toolItems.add(ToolsAdapter.ToolsAddData(data.icon ?: "", data.name ?: "", 100, data.pose))
                            }

                            // Page 1 replaces the items and later pages append; an empty page
                            // marks the list complete and stops further requests.
                            if (currPos == 1) {
                                adapter.setItems(*toolItems.toTypedArray())
                            } else {
                                adapter.addItems(*toolItems.toTypedArray())
                            }
                            return
                        }
                        loadCompleted = true
                    }
                })
            }
        }

        // The first page is requested before the listener and adapter are attached; a reply still
        // lands in this adapter, which is attached below.
        loadPagedPoses()

        adapter.setItemListener(object : ToolsAdapter.ItemListener() {

            override fun onItemSelected(position: Int, selected: Boolean) {
                val item = adapter.items.getOrNull(position) ?: return
                if (selected) {
                    // Hand types 2 to 6 need poseEnabled, and gestureEnabled adds a box: LeftHand
                    // for 2, RightHand for 3, Select for 4 to 6, with the current node's index if
                    // there is one.
                    if (controlType in arrayOf(2, 3, 4, 5, 6)) {
                        if (poseEnabled) {
                            sendCommand(CommandOuterClass.Command.Method.PlayPose, Resources.PlayPose.newBuilder().apply {
                                id = pgDb.prnsId
                                type = when (controlType) {
                                    2 -> Resources.PlayPose.PoseType.LeftPalm
                                    3 -> Resources.PlayPose.PoseType.RightPalm
                                    4 -> Resources.PlayPose.PoseType.BothHands
                                    5 -> Resources.PlayPose.PoseType.LeftHand
                                    6 -> Resources.PlayPose.PoseType.RightHand
                                    else -> Resources.PlayPose.PoseType.None
                                }
                                path = pgDb.path
                                pose = item.data as String
                                forbidCamera = true
                            }.build())
                            if (gestureEnabled) {
                                val boxShow = OperationOuterClass.UpdateBoxShow.newBuilder()
                                when (controlType) {
                                    2 -> boxShow.setSType(OperationOuterClass.UpdateBoxShow.ShowType.LeftHand)
                                    3 -> boxShow.setSType(OperationOuterClass.UpdateBoxShow.ShowType.RightHand)
                                    4, 5, 6 -> boxShow.setSType(OperationOuterClass.UpdateBoxShow.ShowType.Select)
                                }
                                val node = archiveNode
                                if (node != null) {
                                    boxShow.setIndex(node.index)
                                }
                                sendCommand(CommandOuterClass.Command.Method.UpdateBoxShow, boxShow.build())
                            }
                        }
                    } else if (controlType == 1) {
                        // Body poses need bodyPoseEnabled; selectEnabled adds a Select box, sent
                        // without an index.
                        if (bodyPoseEnabled) {
                            sendCommand(CommandOuterClass.Command.Method.PlayPose, Resources.PlayPose.newBuilder().apply {
                                id = pgDb.prnsId
                                type = Resources.PlayPose.PoseType.Body
                                path = pgDb.path
                                pose = item.data as String
                                forbidCamera = true
                            }.build())
                            if (selectEnabled) {
                                sendCommand(CommandOuterClass.Command.Method.UpdateBoxShow,
                                    OperationOuterClass.UpdateBoxShow.newBuilder().apply {
                                        setSType(OperationOuterClass.UpdateBoxShow.ShowType.Select)
                                    }.build())
                            }
                        }
                    } else if (controlType == 7 && facePoseEnabled) {
                        // Face poses need facePoseEnabled; faceEnabled adds a Face box.
                        sendCommand(CommandOuterClass.Command.Method.PlayPose, Resources.PlayPose.newBuilder().apply {
                            id = pgDb.prnsId
                            type = Resources.PlayPose.PoseType.PoseFace
                            path = pgDb.path
                            pose = item.data as String
                            forbidCamera = true
                        }.build())
                        if (faceEnabled) {
                            sendCommand(CommandOuterClass.Command.Method.UpdateBoxShow,
                                OperationOuterClass.UpdateBoxShow.newBuilder().apply {
                                    setSType(OperationOuterClass.UpdateBoxShow.ShowType.Face)
                                }.build())
                        }
                    }
                }
            }

            // Opens a two-option multi-check popup. Body flips bodyPoseEnabled and selectEnabled,
            // face flips facePoseEnabled and faceEnabled, and all other types flip poseEnabled and
            // gestureEnabled. Turning an option on replays the selection at this position through
            // selectListener.
            override fun onItemLongClick(v: View, data: ToolsAdapter.ToolsAddData, position: Int) {
                super.onItemLongClick(v, data, position)
                val isBody = controlType == 1
                val isFace = controlType == 7
                val checkMode = DynamicFunctionPopup.PopupProperty.MultiCheck

                // first option: play the pose
                val poseOption = DynamicFunctionPopup.DynamicFunctionData(getLocalizedString(R.string.unity_pose_option), { view: View ->
                    if (isBody) {
                        bodyPoseEnabled = !bodyPoseEnabled
                        if (!bodyPoseEnabled) {
                            loadPofiPoseFile(poseFile, index)
                        } else {
                            adapter.selectListener?.onItemSelected(position, true)
                        }
                        DynamicFunctionPopup.updateCheckState(view, bodyPoseEnabled)
                    } else if (isFace) {
                        facePoseEnabled = !facePoseEnabled
                        if (!facePoseEnabled) {
                            loadPofiPoseFile(poseFile, index)
                        } else {
                            adapter.selectListener?.onItemSelected(position, true)
                        }
                        DynamicFunctionPopup.updateCheckState(view, facePoseEnabled)
                    } else {
                        poseEnabled = !poseEnabled
                        if (!poseEnabled) {
                            loadPofiPoseFile(poseFile, index)
                        } else {
                            adapter.selectListener?.onItemSelected(position, true)
                        }
                        DynamicFunctionPopup.updateCheckState(view, poseEnabled)
                    }
                }, checkMode, if (isBody) bodyPoseEnabled else if (isFace) facePoseEnabled else poseEnabled)

                // second option: show the selection box
                val boxOption = DynamicFunctionPopup.DynamicFunctionData(getLocalizedString(R.string.unity_box_option), { view: View ->
                    if (isBody) {
                        selectEnabled = !selectEnabled
                        // For body, turning the box off sends a Select box update instead of
                        // reloading poseFile as the other branches do.
                        if (!selectEnabled) {
                            sendCommand(CommandOuterClass.Command.Method.UpdateBoxShow,
                                OperationOuterClass.UpdateBoxShow.newBuilder().apply {
                                    setSType(OperationOuterClass.UpdateBoxShow.ShowType.Select)
                                }.build())
                        } else {
                            adapter.selectListener?.onItemSelected(position, true)
                        }
                        DynamicFunctionPopup.updateCheckState(view, selectEnabled)
                    } else if (isFace) {
                        faceEnabled = !faceEnabled
                        if (!faceEnabled) {
                            loadPofiPoseFile(poseFile, index)
                        } else {
                            adapter.selectListener?.onItemSelected(position, true)
                        }
                        DynamicFunctionPopup.updateCheckState(view, faceEnabled)
                    } else {
                        gestureEnabled = !gestureEnabled
                        if (!gestureEnabled) {
                            loadPofiPoseFile(poseFile, index)
                        } else {
                            adapter.selectListener?.onItemSelected(position, true)
                        }
                        DynamicFunctionPopup.updateCheckState(view, gestureEnabled)
                    }
                }, checkMode, if (isBody) selectEnabled else if (isFace) faceEnabled else gestureEnabled)

                DynamicFunctionPopup(this@showPoseApplyLayout.activity, true, true, arrayOf(poseOption, boxOption)).show(v)
            }
        })
        panel.recyclerView.adapter = adapter
        panel.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Example: after page 1 the threshold is 1 × 20 × 0.5 = 10, so page 2 is
                    // requested once index 10 is the last visible; then it becomes 20. The guards
                    // in loadPagedPoses absorb repeated scroll events.
                    val visiblePosition = layoutManager.findLastVisibleItemPosition().toDouble()
                    // a page holds 20 poses; load the next one from half of the loaded list on
                    if (visiblePosition >= loadPageCount * 20 * 0.5) {
                        loadPagedPoses()
                    }
                }
            }
        })

        if (isTablet()) {
            // controlType 1 maps to Pose, 7 to Face, and every other value to Gesture.
            val editMode = if (controlType != 1) {
                if (controlType != 7) EditMode.Gesture else EditMode.Face
            } else {
                EditMode.Pose
            }
            addPlaneMenu(editMode, PanelAnchor.BotRcy, panel.root, getLocalizedString(R.string.unity_hand_menu))
        } else {
            currIdleFrameLayout.removeAllViews()
            currIdleFrameLayout.addView(panel.root)
            refreshIdleLayout()
        }
    }
}

/**
 * Removes the folder savePofiPoseTemp writes into; files handed out earlier, such as
 * padCustomPoseFile, are gone afterwards.
 */
fun UnityActivity.clearPoseCacheFiles() {
    deleteFolder(File(cacheDir, "temp_save_pofi_pose"), false)
}

/**
 * 清理所有的缓存相关的信息
 */
fun UnityActivity.clearCaches() {
    // Only mold responses and flags are cleared; poseListCache and poseByIdCache keep their
    // entries.
    moldResponseCache.clear()
    resourceFlagsByName.clear()
}

/**
 * Same checks and listener as addOrDownloadResource, but nothing is added to the scene; it only
 * reports progress. A ready actor or prop with a row reports nothing. A ready scene still runs
 * downloadSceneResources, which ends by sending LoadAsset to Unity.
 */
private fun UnityActivity.addOrDownloadItem(itemData: Any?, sourceType: ResourceKind, callback: (Float) -> Unit) {
    if (itemData is MoldResourceData) {
        val resourceId = itemData.sourceUrl ?: ""
        val cacheType = DownloadManager.CacheType.MOLD_RESOURCE
        val cachedFile = DownloadManager.INSTANCE.findCachedFile(resourceId, cacheType)
        // valid prnsId from API
        val validPrns = itemData.prnsId ?: ""
        if (validPrns.isBlank()) {
            return
        }

        val prnsIdDB = unityResourceDB.query {
            equal(UnityResourceDB_.prnsId, validPrns, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }.findFirst()

        val mDownloadListener = object : DownloadManager.DownloadListenerAdapter() {

            override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {
                if (downloadTask.url.equals(resourceId, true)) {
                    callback(progress)
                }
            }

            override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
                if (status == DownloadManager.DownloadStatus.FAILED &&
                    downloadTask.url.equals(resourceId, true)) {
                    DownloadManager.INSTANCE.removeListener(this)
                }
                if (status == DownloadManager.DownloadStatus.COMPLETE &&
                    downloadTask.url.equals(resourceId, true)) {
                    // The row is written with the kind's typeId, reusing the old id when a row
                    // already exists.
                    val prnsIdTmpDB = UnityResourceDB(prnsIdDB?.id ?: 0L, validPrns, sourceType.typeId, downloadTask.file.absolutePath)
                    unityResourceDB.put(prnsIdTmpDB)
                    DownloadManager.INSTANCE.removeListener(this)
                    // Scenes report dependency progress from downloadSceneResources instead of 1f.
                    if (sourceType == ResourceKind.Scenes) {
                        downloadSceneResources(prnsIdTmpDB) { callback(it) }
                    } else {
                        callback(1f)
                    }
                }
            }
        }

        if (cachedFile != null && computeMd5Hex(cachedFile).equals(itemData.sourceMd5, true)) {
            if (prnsIdDB == null) {
                DownloadManager.INSTANCE.addListener(mDownloadListener)
                DownloadManager.INSTANCE.enqueue(cacheType, resourceId, true)
            } else {
                when (sourceType) {
                    ResourceKind.Actor, ResourceKind.Props -> {
                    }
                    ResourceKind.Scenes -> downloadSceneResources(prnsIdDB) { progress ->
                        log("withResourceProgress=$progress")
                        if (progress >= 1f) {
                            callback(progress)
                        } else {
                            callback(progress)
                        }
                    }
                }
            }
        } else {
            DownloadManager.INSTANCE.addListener(mDownloadListener)
            DownloadManager.INSTANCE.enqueue(cacheType, itemData.sourceUrl ?: "", true)
        }
    }
}

/**
 * 根据加载进度下载资源
 */
internal fun UnityActivity.downloadSceneResources(prnsIdDB: UnityResourceDB, progressCallback: (Float) -> Unit) {
    // Fetches the scene's dependent molds with getPrep, downloads each one and reports their mean
    // progress. Once the mean reaches 1, it sends LoadAsset with every collected row and reports
    // 1f only when LoadAssetFinished arrives. An empty list reports 1f at once, and an error only
    // shows a toast.
    var parentProgress = 0f
    val waitLoadAssetsList = ArrayList<UnityResourceDB>()
    PaintApi.getInstance().getPrep(prnsIdDB.prnsId, object : ResponseCallback<MoldResourceBean>(MoldResourceBean::class.java) {

        override fun onError(msg: String) {
            ToastHelper.getInstance().showMessage(msg)
        }

        override fun onSuccess(response: MoldResourceBean) {
            super.onSuccess(response)
            val moldList = response.data ?: emptyList()
            if (moldList.isEmpty()) {
                progressCallback(1f)
                return
            }
            val size = moldList.size * 1.0f
            for (moldResData in moldList) {
                var childProgress = 0f
                // Each child's reports become deltas: a child going 0.3 then 0.8 adds 0.3 then
                // 0.5, so parentProgress holds the sum of the children's latest values. Cached
                // children with rows report inside this loop.
                downloadMoldWithProgress(moldResData) { p, prnId ->
                    parentProgress += p - childProgress
                    childProgress = p

                    if (p >= 1f && prnId != null) {
                        // Only reports of 1 that carry a row are collected for LoadAsset.
                        waitLoadAssetsList.add(prnId)
                    }

                    // Example: four molds, three at 1 and one at 0.5, give 3.5 / 4 = 0.875. The
                    // 0.99 cap in downloadMoldWithProgress keeps a child's in-flight value from
                    // counting as finished.
                    val d = parentProgress / size
                    if (d >= 1f) {
                        // The LoadAssetFinished handler is queued before LoadAsset is sent so it
                        // is in place when Unity answers.
                        enqueueMethod(CommandOuterClass.Command.Method.LoadAssetFinished,
                            UnityMethodQueue {
                                progressCallback(1f)
                            })

                        sendCommand(CommandOuterClass.Command.Method.LoadAsset, Resources.LoadAsset.newBuilder().apply {
                            for (dbItem in waitLoadAssetsList) {
                                addList(Resources.AssetItem.newBuilder().apply {
                                    id = dbItem.prnsId
                                    path = dbItem.path
                                    type = when (dbItem.resourceType) {
                                        1 -> Resources.AssetItem.AssetType.Actor
                                        2 -> Resources.AssetItem.AssetType.Prop
                                        3 -> Resources.AssetItem.AssetType.Scene
                                        else -> null
                                    }
                                }.build())
                            }
                        }.build())
                    } else {
                        progressCallback(d)
                    }
                }
            }
        }
    })
}

/**
 * 仅只下载模型
 */
private fun UnityActivity.downloadMoldWithProgress(itemData: MoldResourceData, progressCallback: (Float, UnityResourceDB?) -> Unit) {
    // Downloads one mold and reports progress together with a row. In-flight values are capped at
    // 0.99 and paired with the old row. Completion writes a row using the item's resourceType, or
    // -1 if null, and reports 1 with it. A ready file with a row reports 1 at once, while a blank
    // prnsId shows a toast and reports nothing.
    val resourceId = itemData.sourceUrl ?: ""
    val cacheType = DownloadManager.CacheType.MOLD_RESOURCE
    val cachedFile = DownloadManager.INSTANCE.findCachedFile(resourceId, cacheType)
    // valid prnsId from API
    val validPrns = itemData.prnsId ?: ""

    if (validPrns.isBlank()) {
        ToastHelper.getInstance().showMessage(getLocalizedString(R.string.unity_no_valid_items))
        return
    }

    val prnsIdDB = unityResourceDB.query {
        equal(UnityResourceDB_.prnsId, validPrns, QueryBuilder.StringOrder.CASE_INSENSITIVE)
    }.findFirst()

    val mDownloadListener = object : DownloadManager.DownloadListenerAdapter() {

        override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {
            if (downloadTask.url.equals(resourceId, true)) {
                progressCallback(minOf(progress, 0.99f), prnsIdDB)
            }
        }

        override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
            val complete = DownloadManager.DownloadStatus.COMPLETE
            if (status == complete && downloadTask.url.equals(resourceId, true)) {
                val prnsId = prnsIdDB?.id ?: 0L
                val prnsIdTmpDB = UnityResourceDB(prnsId, validPrns, itemData.resourceType ?: -1, downloadTask.file.absolutePath)
                unityResourceDB.put(prnsIdTmpDB)
                progressCallback(1f, prnsIdTmpDB)
            }

            // The listener removes itself after COMPLETE or FAILED of its URL; a failure reports
            // no progress.
            if ((status == complete || status == DownloadManager.DownloadStatus.FAILED) &&
                downloadTask.url.equals(resourceId, true)) {
                DownloadManager.INSTANCE.removeListener(this)
            }
        }
    }

    if (cachedFile != null && computeMd5Hex(cachedFile).equals(itemData.sourceMd5, true)) {
        if (prnsIdDB == null) {
            DownloadManager.INSTANCE.addListener(mDownloadListener)
            DownloadManager.INSTANCE.enqueue(cacheType, resourceId, true)
        } else {
            progressCallback(1f, prnsIdDB)
        }
    } else {
        DownloadManager.INSTANCE.addListener(mDownloadListener)
        DownloadManager.INSTANCE.enqueue(cacheType, itemData.sourceUrl ?: "", true)
    }
}
