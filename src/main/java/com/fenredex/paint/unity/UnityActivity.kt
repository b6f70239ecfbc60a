package com.fenredex.paint.unity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.camera.panel.UnityArchiveLoader
import app.camera.panel.UnityCommandHandler
import app.database.DatabaseHolder
import app.paint.PaintState
import app.paint.floatcontrol.EditMode
import app.paint.floatcontrol.applyToolMode
import app.paint.floatcontrol.openEditor
import app.paint.floatcontrol.pushBackStackInfo
import app.paint.floatcontrol.readyToolbarLevelDown
import app.paint.floatcontrol.switchSelectType
import app.paint.floatcontrol.updateDoWorkLayout
import app.paint.layer.ArchiveAction
import app.paint.model.ObjectCategory
import app.paint.viewport.ViewPortMode
import app.ui.binding.EditorBinding
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.paint.MenuStackInfo
import com.google.protobuf.Any
import com.google.protobuf.Message
import com.fenredex.paint.data.PofiCreateOpenToolsInfo
import com.fenredex.paint.database.UnityResourceDB
import com.renlefen.data.UnityMethodQueue
import com.selratec.tools.bridge.UnityMessageBridge
import dalledor.CommandOuterClass
import dalledor.CommandOuterClass.Command.Method
import dalledor.PofiCreateArchiveOuterClass
import dalledor.Resources
import io.objectbox.Box
import java.io.File
import java.util.Stack

/**
 * The 3D editor: hosts the Unity player, talks to it through UnityMessageBridge with Command
 * messages, and keeps the archive open in the scene and the editor's selection and toolbar state.
 * Commands that must wait for a reply are queued per reply method and sent by
 * UnityCommandHandler when that reply arrives.
 */
class UnityActivity : BaseActivity<EditorBinding>() {

    companion object {
        lateinit var instance: UnityActivity
    }

    /** Queued commands and callbacks, by the reply method that releases them. */
    val methodQueueMap = HashMap<Method, ArrayList<UnityMethodQueue>>()

    /** Object indexes of a multi-selection, waiting to be handled one by one. */
    val pendingCallbacks = ArrayList<Int>()

    /** Scene node index to resource id, rebuilt when a scene is opened. */
    val indexToIdMap = HashMap<Int, String>()

    val unityResourceDB: Box<UnityResourceDB> by lazy { DatabaseHolder.store.boxFor(UnityResourceDB::class.java) }

    var isUnityReady = false
    var isBusy = false
    var isSceneLoading = true

    /** What the editor was opened for (an ArchiveAction code, extra "intentType"). */
    var intentType = ArchiveAction.OPEN_ARCHIVE.code
    val archiveAction: Int get() = intentType
    var archiveUuid = ""
    var archive: PofiCreateArchiveOuterClass.PofiCreateArchive? = null
    var archiveFile: File? = null
    var openToolsInfo: PofiCreateOpenToolsInfo? = null
    /** Size of the page open in the scene. */
    val pageSize: SizeF get() = SizeF(openToolsInfo?.width ?: 0f, openToolsInfo?.height ?: 0f)
    var archiveNode: Resources.ArchiveNode? = null
    var cachedScale: Float? = null
    var viewMode = ViewPortMode.Undefined

    var unityState = ObjectCategory.NotInit
    var selectedNodeIndex = -1
    var selectedCameraIndex = -1
    var cameraIndex = 0

    /** Mini camera view: shown at all, currently visible, and the camera it looks through. */
    var isPendingLoad = false
    var isPendingSave = false
    var nodeCount = 0

    var currentMode = EditMode.None
        private set
    var backLevel = 0
    /** The camera position kept by the engine while a pose is edited, restored when the edit ends. */
    var pendingPath: String? = null

    /** The levels of the tablet plane, top last (PlaneMenuHelper). */
    val planeStack = Stack<MenuStackInfo>()

    lateinit var currWorkFrameLayout: FrameLayout
    lateinit var currIdleFrameLayout: FrameLayout

    val activityContext: Context get() = this

    /** Full width of the toolbar's back button, which grows and shrinks with level changes. */
    val toolbarIconSize: Float get() = 40f * resources.displayMetrics.density

    private val handler = Handler(Looper.getMainLooper())

    fun getHandler(): Handler = handler

    fun getArchiveUuidOrEmpty(): String = archiveUuid

    /**
     * Shows the panel just put in the idle container in place of the one in the work container;
     * the two containers then swap roles.
     */
    fun refreshIdleLayout() {
        updateDoWorkLayout(this, currIdleFrameLayout)
        currIdleFrameLayout.alpha = 1f
        currIdleFrameLayout.visibility = View.VISIBLE
        currWorkFrameLayout.visibility = View.GONE
        currWorkFrameLayout.removeAllViews()
        val shown = currIdleFrameLayout
        currIdleFrameLayout = currWorkFrameLayout
        currWorkFrameLayout = shown
    }

    /** Shows the panel put in the idle container, then runs [afterSwitchBottomFrame]. */
    fun showBottomLayout(afterSwitchBottomFrame: (() -> Unit)? = null) {
        refreshIdleLayout()
        afterSwitchBottomFrame?.invoke()
    }

    override fun createBinding(): EditorBinding = EditorBinding.inflate(layoutInflater)

    override fun initViews() {
        instance = this
        intentType = intent.getIntExtra("intentType", ArchiveAction.OPEN_ARCHIVE.code)
        currIdleFrameLayout = binding.frameSecond
        currWorkFrameLayout = binding.frameBottom
        UnityMessageBridge.setBridgeMessageCallback { message -> UnityCommandHandler.handleCommand(this, message) }
        PaintState.attach(this)
        PaintState.unityPlayer?.let { player ->
            (player.parent as? ViewGroup)?.removeView(player)
            binding.framePrimary.addView(player, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        switchSelectType(this, ObjectCategory.None)
        // The bottom toolbar's back button goes one level down.
        binding.toolsBackView.setOnClickListener { readyToolbarLevelDown(this) }
        // The bottom sheet starts where a level down leaves it, once it is measured.
        binding.toolsExpandView.post {
            if (binding.toolsExpandView.measuredHeight > 0) binding.toolsExpandView.animateToTranslateY(binding.toolsExpandView.dynamicMaxTranslateY, 0, 1f)
        }
        // The loading layer stays until the engine reports the first scene loaded.
        enqueueMethod(Method.LoadPofiSceneFinished, UnityMethodQueue { openEditor(this) })
        UnityArchiveLoader.openUnityArchive(
            this, null, intent.getStringExtra("pcp_file") ?: "", intent.getStringExtra("load3DUUID") ?: "",
            ArrayList(), false, false
        )
    }

    override fun onDestroy() {
        UnityMessageBridge.setBridgeMessageCallback(null)
        (PaintState.unityPlayer?.parent as? ViewGroup)?.removeView(PaintState.unityPlayer)
        super.onDestroy()
    }

    /** Sends [method] to the engine with [message] as its details, packed unless it is an Any already. */
    fun sendCommand(method: Method, message: Message?) {
        val command = CommandOuterClass.Command.newBuilder().setMain(method)
        if (message != null) command.details = message as? Any ?: Any.pack(message)
        UnityMessageBridge.getInstance().sendToUnity(command.build().toByteArray())
    }

    /** Sends at once, whatever is queued. */
    fun sendCommandDirectly(method: Method, message: Message) {
        sendCommand(method, message)
    }

    /** Sends the queue's command now and runs its callback. */
    fun sendQueue(queue: UnityMethodQueue) {
        queue.method?.let { sendCommand(it, queue.bytes) }
        queue.afterMethod?.invoke(null)
    }

    /** Queues [queue] until a [method] reply arrives; a null method sends it at once. */
    fun enqueueMethod(method: Method?, queue: UnityMethodQueue) {
        if (method == null) {
            sendQueue(queue)
            return
        }
        methodQueueMap.getOrPut(method) { ArrayList() }.add(queue)
    }

    fun addMethodQueue(method: Method?, queue: UnityMethodQueue) = enqueueMethod(method, queue)

    fun queueMethod(method: Method?, queue: UnityMethodQueue) = enqueueMethod(method, queue)

    fun pendingMethods(): HashMap<Method, ArrayList<UnityMethodQueue>> = methodQueueMap

    /** Asks the engine to keep the camera position; [callback] gets the key it is kept under. */
    fun requestPosePath(callback: (String) -> Unit) {
        UnityCommandHandler.requestCameraCachePos(this) { callback(it as String) }
    }

    /** Moves the camera back to the position kept under [path]; nothing for a null or empty key. */
    fun applyPosePath(path: String?) = UnityCommandHandler.writeCameraCachePos(this, path)

    /** Loads the scene of archive [uuid] once the engine has loaded its assets. */
    fun createLoadSceneQueue(uuid: String): UnityMethodQueue {
        val load = Resources.LoadPofiScene.newBuilder()
            .setArchiveUUID(uuid)
            .setPath(File(File(archiveFile?.parent, uuid), "$uuid.pofi3d").absolutePath)
            .build()
        return UnityMethodQueue(Method.LoadPofiScene, Any.pack(load), null)
    }

    /** Reloads the given preview images of 3D layers as assets of the scene. */
    fun createLoadAssetQueue(paths: List<String>): UnityMethodQueue {
        val load = Resources.LoadAsset.newBuilder()
        for (path in paths) {
            load.addList(Resources.AssetItem.newBuilder().setId(File(path).nameWithoutExtension).setPath(path))
        }
        return UnityMethodQueue(Method.LoadAsset, Any.pack(load.build()), null)
    }

    /**
     * Enters [mode]; with [needBackLevel] the panel left is kept on the back stack and the new
     * mode's panel is built, without it (a panel restored from the back stack) only the mode is set.
     */
    fun switchCurrentMode(mode: EditMode, needBackLevel: Boolean = true) {
        if (needBackLevel && mode != EditMode.None) pushBackStackInfo(this)
        currentMode = mode
        if (needBackLevel) applyToolMode(this)
    }

    fun setCurrentMode(mode: EditMode, needBackLevel: Boolean) = switchCurrentMode(mode, needBackLevel)
}
