package com.fenredex.paint.ui.paint

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityPaintBinding
import app.paint.PaintState
import com.fenredex.paint.data.PCPExt
import com.fenredex.paint.data.PaintIntentType
import com.fenredex.paint.data.PofiCreateOpenToolsInfo
import com.fenredex.paint.ui.base.BaseActivity
import com.google.gson.Gson
import com.renlefen.data.BottomBackStackInfo
import com.renlefen.data.LayerTranslationData
import com.selratec.tools.bridge.CocosMessageBridge
import dalledor.Common
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cocos2dx.lib.PofiGLSurfaceView
import ui.slide.PermissionCallback
import java.io.File
import java.util.Stack
import java.util.UUID

/**
 * The 2D paint screen. The canvas is drawn by the native engine behind CocosMessageBridge; this
 * activity registers itself as the engine's callback. Most of its behaviour lives in extension
 * functions and helpers of this package that take it as receiver or first argument.
 *
 * Started with the extras intentType (PaintIntentType), pcp_dir (the archive folder to open),
 * isAutoSave, archiveUUID, paintType and openToolsInfo (the canvas size of a new work).
 */
class PaintActivity : BaseActivity<ActivityPaintBinding>(), CocosMessageBridge.CocosMessageCallback {

    companion object {
        /** The open paint screen, or null when none is open. */
        @JvmStatic
        var instance: PaintActivity? = null

        /** Puts the engine back on the brush tool; run on the GL thread. */
        @JvmStatic
        fun resetBrushState(any: Any?) {
            instance?.let { CocosMessageBridge.setBrushPurpose(it.brushMode) }
        }
    }

    /** Receives the colour of the layer whose colour the background picker edits. */
    interface ColorToolListener {
        fun currentColor(): Int
        fun onColorChanged(color: Int, fromUser: Boolean)
    }

    /** An open colour-picking session (eyedropper); finish(true) keeps the picked colour. */
    interface ColorPickerSession {
        fun finish(confirm: Boolean)
    }

    /** The engine's GL view; null until it is hosted, then engine work is queued on its thread. */
    var glSurfaceView: PofiGLSurfaceView? = null

    // Bottom panel frames: the idle one is shown, the work one receives the next panel.
    // swapIdleWorkLayout exchanges them.
    lateinit var currIdleFrameLayout: FrameLayout
    lateinit var currWorkFrameLayout: FrameLayout

    // Bottom panel stack.
    val pendingStack: MutableList<BottomBackStackInfo> = ArrayList()
    var bottomActionType: PaintMode = PaintMode.None
    var backStackDepth: Int = 0
    var animating: Boolean = false
    var scale: Float = 0f
    var topOffset: Int = 0
    val uiHandler: Handler = Handler(Looper.getMainLooper())
    /** The tablet menu stack. */
    val undoStack: Stack<PadMenuStackInfo> = Stack()
    var toolbarController: ToolSide = ToolSide.NONE

    // The work being painted.
    var paintArchive: PofiCreateArchive? = null
    var pcpFile: File? = null
    var archiveRootDir: String = ""
    var loadedUuid: String = ""
    /** The uuid of the page open in the engine. */
    var pageUuid: String? = null
    var currentUuid: String? = null
    var intentType: Int = PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.getTypeInt()
    var isExitOnBack: Boolean = false
    var isAutoSaveEnabled2: Boolean = false
    var isSaveInProgress: Boolean = false
    var isArchiveLoaded: Boolean = false
    private var saveCallback: (() -> Unit)? = null

    // Layers.
    var layerTranslation: LayerTranslationData? = null
    var layerList: List<LayerTranslationData> = emptyList()

    // Brush and colour. currentIndex holds the current brush colour; isCanSwitchPage tells
    // whether the right-hand colour is the one being edited.
    var currentIndex: Int = -16777216
    var isCanSwitchPage: Boolean = false
    /** 0 brush, 1 eraser, 2 smudge. */
    var brushMode: Int = 0
    var brushLocked: Boolean = false
    /** How far (px) a colour drag must travel before it counts as a drag. */
    var maxPageCount: Int = 0
    var isFastFill: Boolean = false
    var toolListener: ColorToolListener? = null
    var colorPickerSession: ColorPickerSession? = null
    var imageRefMode: BrushSourceType? = null
    var canvasLocked: Boolean = false

    // Paper texture.
    var paperDepth: Int = 0
    var paperOpacity: Int = 0
    var paperScale: Int = 0
    var paperPath: String = ""

    // Preferences.
    var penDoubleClick: Boolean = false
    var keyListener: ((Int) -> Unit)? = null

    /** Whether the user holds a pro membership; billing answers unpaid here. */
    var isVip: Boolean
        get() = PaintState.isVip
        set(value) { PaintState.isVip = value }

    private val pendingByKey = LinkedHashMap<String, Runnable>()

    override fun createBinding(): ActivityPaintBinding = ActivityPaintBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        currIdleFrameLayout = binding.bigBottomContent
        currWorkFrameLayout = binding.bigBottomContentHidden
        maxPageCount = android.view.ViewConfiguration.get(this).scaledTouchSlop
        CocosMessageBridge.getInstance(this)

        intentType = intent.getIntExtra("intentType", PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.getTypeInt())
        isAutoSaveEnabled2 = intent.getBooleanExtra("isAutoSave", false)
        val pcpDir = intent.getStringExtra("pcp_dir")
        if (pcpDir != null) {
            openArchiveDir(File(pcpDir))
        } else {
            val info = intent.getSerializableExtra("openToolsInfo") as? PofiCreateOpenToolsInfo
            val size = Common.Size.newBuilder()
                .setWidth(info?.width ?: 2048f)
                .setHeight(info?.height ?: 2048f)
                .build()
            val type = when (intent.getIntExtra("paintType", 1)) {
                2 -> PofiCreateArchive.ArchiveType.NormalComic
                4 -> PofiCreateArchive.ArchiveType.NormalAnime
                else -> PofiCreateArchive.ArchiveType.Paint2D
            }
            val archive = ArchiveFileUtils.Companion.createArchive(this, intent.getStringExtra("archiveUUID") ?: UUID.randomUUID().toString(), type, size)
            setArchive(archive)
            ArchiveFileUtils.Companion.saveArchive(archive)
        }

        setupToastView()
        PaintToolbarKt.refreshBarAsync(this)
        initFloatControl()
        FloatBrushPanel.setupFloatControls(this)
        setupTimeline()
        resetBottomToolbarLayout()
    }

    private fun openArchiveDir(dir: File) {
        val file = File(dir, "pcp")
        pcpFile = file
        archiveRootDir = dir.parent ?: ""
        if (file.exists()) {
            setArchive(PofiCreateArchive.parseFrom(file.readBytes()))
        }
    }

    /** Makes the archive current; its page list decides which page the engine opens. */
    fun setArchive(archive: PofiCreateArchive?) {
        paintArchive = archive
        if (archive == null) return
        loadedUuid = archive.archiveUUID
        if (pageUuid == null) pageUuid = archive.resolvePageUUID()
        val dir = File(getArchiveDirectory(archive.archiveUUID))
        pcpFile = File(dir, "pcp")
        archiveRootDir = dir.parent ?: ""
    }

    /** The archive extension data (sketch video flag ...), or null when none is stored. */
    fun parseArchiveExt(): PCPExt? {
        val ext = paintArchive?.ext ?: return null
        if (ext.isEmpty()) return null
        return Gson().fromJson(ext, PCPExt::class.java)
    }

    /** The uuid that engine output for the current page is filed under. */
    fun resolveTargetId(): String = pageUuid ?: loadedUuid

    /** Opens another page of the current work in the engine. */
    fun openPaintArchive(pageUUID: String) {
        pageUuid = pageUUID
        isArchiveLoaded = false
        refreshAllLayers()
    }

    /**
     * Saves the open page and the archive. showHint shows the "saved" toast, sync asks for the
     * cloud sync bar, thumbnail renews the cover, saveCanvas makes the engine write its document
     * first. callback runs on the main thread once saving is done.
     */
    fun save(
        showHint: Boolean,
        sync: Boolean,
        thumbnail: Boolean = true,
        saveCanvas: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        val archive = paintArchive ?: run { callback?.invoke(); return }
        if (isSaveInProgress) return
        isSaveInProgress = true
        val dir = File(getArchiveDirectory(archive.archiveUUID))
        runOnGlThread {
            if (saveCanvas) {
                CocosMessageBridge.saveSketchToDocument("${File(dir, resolveTargetId()).parent}${File.separator}")
            }
            if (thumbnail) {
                CocosMessageBridge.saveCanvas(File(dir, "thumbnail.png").absolutePath)
            }
            val saved = archive.toBuilder().setLastModifyTime(System.currentTimeMillis()).build()
            ArchiveFileUtils.Companion.saveArchive(saved)
            runOnUiThread {
                paintArchive = saved
                isSaveInProgress = false
                if (showHint) topToastText(getString(com.fenredex.paint.R.string.exported))
                if (sync) refreshSyncBarContent()
                callback?.invoke()
                saveCallback?.invoke()
                saveCallback = null
            }
        }
    }

    /** Runs once after the next save completes. */
    fun setSaveCallback(callback: () -> Unit) {
        saveCallback = callback
    }

    /** Runs the action on the engine's GL thread. */
    fun runOnGlThread(action: Runnable) {
        val view = glSurfaceView
        if (view != null) view.queueEvent(action) else action.run()
    }

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch(block = block)
    }

    /** Runs the action once the bottom panel has settled, or at once when it is still. */
    fun doOnExpandViewTranslate(action: () -> Unit) {
        if (animating || PaintToolbarKt.isTransitioning()) uiHandler.postDelayed({ action() }, 250L) else action()
    }

    fun setCanvasLocked(locked: Boolean) {
        canvasLocked = locked
    }

    fun setBrushColor(color: Int, right: Boolean = isCanSwitchPage) {
        currentIndex = color
        isCanSwitchPage = right
        runOnGlThread {
            CocosMessageBridge.setViewProxyBrushColor(android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color))
        }
    }

    /** 0 brush, 1 eraser, 2 smudge. */
    fun setBrushPurpose(mode: Int) {
        brushMode = mode
        runOnGlThread { CocosMessageBridge.setBrushPurpose(mode) }
        refreshToolAlphas(this)
    }

    fun setEditMode(mode: PaintMode, animate: Boolean) {
        bottomActionType = mode
        refreshToolAlphas(this)
    }

    fun applyBottomActionType(mode: PaintMode) {
        bottomActionType = mode
        refreshTopLevelContent()
    }

    /** Reloads the layer list from the engine and refreshes what shows it. */
    fun refreshAllLayers() {
        runOnGlThread {
            val layers = CocosMessageBridge.getSketchLayers()
            runOnUiThread {
                sketchLayersJson = layers
                refreshLayerList()
            }
        }
    }

    fun refreshLayerList() {
        refreshToolAlphas(this)
    }

    fun onLayerStyleConfirmed() {
        LayerStylePanels.setStyleChanged(false)
        refreshAllLayers()
    }

    /** Queues work under a key; a newer entry replaces the pending one. */
    fun postPending(key: String, action: Runnable, delay: Long) {
        removePendingByKey(key)
        pendingByKey[key] = action
        uiHandler.postDelayed(action, delay)
    }

    fun removePendingByKey(key: String) {
        pendingByKey.remove(key)?.let { uiHandler.removeCallbacks(it) }
    }

    fun checkStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    override fun onResume() {
        super.onResume()
        glSurfaceView?.onResume()
    }

    override fun onPause() {
        glSurfaceView?.onPause()
        super.onPause()
    }

    override fun handleBackPress(): Boolean {
        if (!super.handleBackPress()) return false
        if (backStackDepth > 0 || bottomActionType != PaintMode.None) {
            handleBackNavigation()
            return false
        }
        save(showHint = false, sync = true, callback = { finish() })
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
    }

    // CocosMessageBridge.CocosMessageCallback: the engine's calls back into the app.
    @Suppress("DEPRECATION")
    override fun getSurfaceRotation(): Int = windowManager.defaultDisplay.rotation
    override fun getDPI(): Int = resources.displayMetrics.densityDpi
    override fun getCocos2dxWritablePath(): String = filesDir.absolutePath
    override fun isTianJiChip(): Boolean = false
    override fun requestRender() {
        glSurfaceView?.requestRender()
    }
    override fun onLayerListReload() = refreshAllLayers()
    override fun currentLayerChangedCallback() = refreshAllLayers()
    override fun historyCallback() {
        runOnUiThread { refreshToolAlphas(this) }
    }
    override fun historyStateChangedCallback(jsonStr: String) {
        runOnUiThread {
            refreshToolAlphas(this)
            autoSaveIfNeeded()
        }
    }
    override fun toolTypeChangedCallback(type: Int) {
        runOnUiThread { brushMode = type }
    }
    override fun colorFetchChangedCallback(r: Int, g: Int, b: Int) {
        runOnUiThread { setBrushColor(android.graphics.Color.rgb(r, g, b)) }
    }
    override fun aniStateChangedCallback() {
        runOnUiThread { checkAniPlaying() }
    }
    override fun brushBeganCallback(pressure: Float) {}
    override fun brushEndedCallback() {
        PaintStatsCollector.addDrawingCount()
    }
    override fun encodeImagesToVideo(cmd: String): Boolean = false
    override fun clipSizeChangedCallback(width: Float, height: Float, type: Int) {}
    override fun viewRotatedCallback() {}
    override fun beforeViewRotatedCallback() {}
    override fun aiTransformBeganCallback() {}
    override fun onComicLayerSelected(type: Int, id: Int, mainType: Int, subType: Int) {}
    override fun layerImageDirtyCallback(layerId: Long) {}
    override fun canvasTouchCallback() {}
    override fun colorCurvePointTouchedCallback(x: Float, y: Float) {}
    override fun aiTransformEndedCallback() {}
    override fun aiCanvasTransformCallback() {}
    override fun canvasTransformCallback(angle: Float, scalePow: Float, fromGuideLine: Boolean) {}
    override fun colorFetchHappenedCallback() {}
    override fun canvasTransformCallbackWithSRT(scale: Float, translateX: Float, translateY: Float, rotate: Float) {}
    override fun aiCurrentLayerChangedCallback() {}
    override fun touchOnDrawingRefCallback(centerX: Float, centerY: Float, radius: Float, x: Float, y: Float, rotation: Float) {}
    override fun brushMovedCallback(pressure: Float) {}
    override fun aiTagPositionChangedCallback(tagId: String) {}
    override fun aiCurrentTagChangedCallback(tagId: String) {}
    override fun brushStayCallback() {}
    override fun aiImageExtClipChangedCallback(xScalePow: Float, yScalePow: Float) {}
}
