package com.fenredex.paint.ui.paint

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityPaintBinding
import app.common.getPreference
import app.common.getCurrentUid
import app.common.isTablet
import app.paint.PaintState
import app.paint.layer.AppPaths
import com.fenredex.paint.data.PCPExt
import com.fenredex.paint.data.PaintIntentType
import com.fenredex.paint.data.PofiCreateOpenToolsInfo
import com.fenredex.paint.ui.base.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renlefen.adapter.ToolLayerAdapter
import com.renlefen.data.BottomBackStackInfo
import com.renlefen.data.LayerModel
import com.renlefen.data.LayerTranslationData
import com.renlefen.data.LayerTranslationDataKt
import com.renlefen.ui.widget.BasicToolsBigExpandView
import com.selratec.tools.bridge.CocosMessageBridge
import dalledor.Common
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cocos2dx.lib.PofiGLSurfaceView
import java.io.File
import java.util.Stack
import java.util.UUID

/**
 * The 2D paint screen. The canvas is drawn by the native engine behind CocosMessageBridge; this
 * activity registers itself as the engine's callback. Most of its behaviour lives in extension
 * functions and helpers of this package that take it as receiver or first argument.
 *
 * Started with the extras intentType (PaintIntentType), pcp_dir (the archive folder to open),
 * archiveUUID, PCP_path (the new work the create tab saved), paintType, openToolsInfo
 * (the canvas size of a new work) and create_with_image_file_path (the picture it starts with).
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
    /**
     * Where the sheet comes to rest when its last panel closes: the feature list at full height; on
     * tablets, whose features are in the top bar and whose panels are planes, its minimum.
     */
    val topOffset: Int get() = if (isTablet()) binding.expandView.maxTranslateY else binding.expandView.dynamicMaxTranslateY
    val uiHandler: Handler = Handler(Looper.getMainLooper())
    /** The tablet menu stack. */
    val undoStack: Stack<PadMenuStackInfo> = Stack()
    var toolbarController: ToolSide = ToolSide.NONE

    // The work being painted.
    var paintArchive: PofiCreateArchive? = null
    var pcpFile: File? = null
    var archiveRootDir: String = ""
    var loadedUuid: String = ""
    /** The page open in the engine (null for a single-page work); loadedUuid is its uuid or the work's. */
    var pageUuid: String? = null
    var currentUuid: String? = null
    var intentType: Int = PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.getTypeInt()
    var isExitOnBack: Boolean = false
    /** Auto-save on history changes, as the save settings (AUTO_SAVE_ENABLE) choose. */
    val isAutoSaveEnabled: Boolean get() = getPreference("AUTO_SAVE_ENABLE", true)
    var isSaveInProgress: Boolean = false
    var isArchiveLoaded: Boolean = false
    private var saveCallback: (() -> Unit)? = null

    // Layers.
    var layerTranslation: LayerTranslationData? = null
    var layerList: List<LayerTranslationData> = emptyList()
    val layerPanel = LayerPanel()

    /** While a recorded layer log is replayed into the engine, the layer list is not refreshed. */
    inner class LayerPanel {
        var replaying: Boolean = false
            private set

        fun beginReplay() {
            replaying = true
        }

        fun endReplay() {
            replaying = false
            refreshLayerList()
        }
    }

    // Brush and colour. currentIndex holds the current brush colour; isCanSwitchPage tells
    // whether the right-hand colour is the one being edited.
    var currentIndex: Int = -16777216
    var isCanSwitchPage: Boolean = false
    /** 0 brush, 1 eraser, 2 smudge. */
    var brushMode: Int = 0
    var brushLocked: Boolean = false
    /** How far (px) a colour drag must travel before it counts as a drag. */
    var maxPageCount: Int = 0
    var toolListener: ColorToolListener? = null
    var colorPickerSession: ColorPickerSession? = null
    var imageRefMode: BrushSourceType? = null
    var canvasLocked: Boolean = false
        private set

    // Paper texture.
    var paperDepth: Int = 0
    var paperOpacity: Int = 0
    var paperScale: Int = 0
    var paperPath: String = ""

    // Preferences.
    /** The draw-touch mode (DRAW_TOUCH_MODE) pushed to the engine. */
    var canvasScale: Int = 1
    val displaysPrompt: Boolean get() = getPreference("DISPLAYS_PROMPT", true)
    val isFastFill: Boolean get() = getPreference("FAST_FILL", true)
    val isFastSelect: Boolean get() = getPreference("FAST_SELECT", true)
    val isPenDoubleClick: Boolean get() = getPreference("PEN_DOUBLE_CLICK", true)
    /** What a stylus double tap does. */
    val currentBrushTool: PaintToolType
        get() = getPreference("PEN_DOUBLE_CLICK_TYPE", PaintToolType.BRUSH_ERASER.getValue()).let { v ->
            PaintToolType.values().firstOrNull { it.getValue() == v } ?: PaintToolType.BRUSH_ERASER
        }
    val autoSaveStep: Int get() = getPreference("AUTO_SAVE_ENABLE_STEP", 50)
    val autoSaveIntervalSeconds: Int get() = getPreference("AUTO_SAVE_ENABLE_TIME", 180)
    var keyListener: ((Int) -> Boolean)? = null

    /** Whether the user holds a pro membership; billing answers unpaid here. */
    var isVip: Boolean
        get() = PaintState.isVip
        set(value) { PaintState.isVip = value }

    private val pendingByKey = LinkedHashMap<String, Runnable>()
    private val gestureDetector by lazy { TouchGestureDetector(this) }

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
            // The create tab has saved the new work's pcp (PCP_path); the screen paints that work.
            val archive = intent.getStringExtra("PCP_path")?.let { File(it) }?.takeIf { it.exists() }
                ?.let { PofiCreateArchive.parseFrom(it.readBytes()) }
                ?: ArchiveFileUtils.createArchive(this, intent.getStringExtra("archiveUUID") ?: UUID.randomUUID().toString(), type, size)
            setArchive(archive)
            ArchiveFileUtils.saveArchive(archive)
            // A comic made from a template (the create tab's picker) starts as a sketch of that template.
            val templateId = intent.getIntExtra("comic_template_id", -1)
            runOnGlThread {
                if (templateId != -1) CocosMessageBridge.createSketchFromTemplate(size.width.toInt(), size.height.toInt(), templateId)
                else CocosMessageBridge.createSketch(size.width.toInt(), size.height.toInt(), android.graphics.Color.WHITE)
                onArchiveLoaded()
            }
            intent.getStringExtra("create_with_image_file_path")?.let { MaterialPanelHelper.run { applyImageLayerWithOrientation(false, it, isImportImage = true) } }
        }

        setupToastView()
        PaintToolbarKt.refreshBarAsync(this)
        initFloatControl()
        FloatBrushPanel.setupFloatControls(this)
        setupTimeline()
        resetBottomToolbarLayout()
        // The sheet starts minimised at the bottom, which it can work out only once it has a height.
        binding.expandView.doOnLayout { binding.expandView.snapToMaxTranslateY() }
        // While a finger moves a panel's sheet, the panel keeps to its top (dynamicMaxTranslateY is its place fully open).
        binding.expandView.putListener("follow_sheet", object : BasicToolsBigExpandView.AbstractTranslateListener() {
            override fun onStateChanged(currTranslateY: Int, touching: Boolean) {
                if (!touching || !binding.expandView.canScrollMiddle) return
                currWorkFrameLayout.translationY = (currTranslateY - binding.expandView.dynamicMaxTranslateY).toFloat()
                currWorkFrameLayout.setPadding(0, 0, 0, currWorkFrameLayout.translationY.toInt())
            }

            override fun onTranslateSettled(currTranslateY: Int) {}
        })
        // The stored preferences reach the engine, and brush packs unzipped earlier are imported.
        PaintSettingsMenus.applyPreferenceJSON(this, PaintSettingsMenus.buildPreferenceBean(this), true)
        initBrushes()
        BrushGroupUpdater.migrateUnzippedBrushes(this)
        PaintStatsCollector.reset()
        PaintStatsCollector.markStartTime()
    }

    /**
     * The engine keeps its brushes (description.json and brushes/) in the signed-in user's config
     * folder, opt/UID/ (the folder settings sync packs and restores); the brush picker's database
     * then follows that description.
     */
    private fun initBrushes() {
        val configDir = File(filesDir, "opt" + File.separator + getCurrentUid()).absolutePath + File.separator
        AppPaths.setConfigDir(configDir)
        runOnGlThread {
            CocosMessageBridge.loadBrushes(configDir)
            BrushPickerPanel.syncBrushDatabase(null)
        }
    }

    /** Multi-finger taps, long presses and pinches reach the gesture rules before the views. */
    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        gestureDetector.dispatchTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Opens the work in dir (a copy handed over by the archive list). It is copied into the work's
     * temp archive folder, where the paint screen works and saves; saving copies that folder on to
     * the work's create folder.
     */
    private fun openArchiveDir(dir: File) {
        val file = File(dir, "pcp")
        if (!file.exists()) return
        val archive = PofiCreateArchive.parseFrom(file.readBytes())
        val workDir = File(getArchiveDirectory(archive.archiveUUID))
        if (workDir.canonicalPath != dir.canonicalPath) {
            workDir.mkdirs()
            dir.copyRecursively(workDir, overwrite = true)
        }
        setArchive(archive)
        openPageInEngine()
    }

    /** Loads the current page's document (saved by save) into the engine. */
    private fun openPageInEngine() {
        val archive = paintArchive ?: return
        val pageDir = File(getArchiveDirectory(archive.archiveUUID), resolveTargetId())
        runOnGlThread {
            CocosMessageBridge.createSketchFromDocument("${pageDir.absolutePath}${File.separator}")
            onArchiveLoaded()
        }
    }

    /** The engine holds the page now: the undo and redo icons follow its history, auto-save may run, and the sliders show its brush. */
    private fun onArchiveLoaded() = runOnUiThread {
        isArchiveLoaded = true
        isExitOnBack = true
        FloatBrushPanel.refreshBrushPanel(this)
    }

    /** Makes the archive current; its page list decides which page the engine opens. */
    fun setArchive(archive: PofiCreateArchive?) {
        paintArchive = archive
        if (archive == null) return
        if (pageUuid == null) pageUuid = archive.lastLoadPaintArchiveUUID.ifEmpty { null }
        loadedUuid = pageUuid ?: archive.archiveUUID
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
        loadedUuid = pageUUID
        isArchiveLoaded = false
        openPageInEngine()
        refreshAllLayers()
    }

    /**
     * Adds a page after the open one to the comic being painted and opens it in the engine as a
     * sketch of the work's size made from the chosen comic template.
     */
    fun createPaintArchive(template: com.fenredex.paint.ui.slideview.TemplatePickerDialog.ComicTemplate) {
        val archive = paintArchive ?: return
        val uuid = UUID.randomUUID().toString()
        val builder = archive.toBuilder().addPaintArchives(uuid)
        val page = PofiCreateArchive.PageArchive.newBuilder().setPageUUID(uuid).build()
        val index = builder.pageArchivesList.indexOfFirst { it.pageUUID == loadedUuid }
        if (index == -1) builder.addPageArchives(page) else builder.addPageArchives(index + 1, page)
        paintArchive = builder.build()
        save(showHint = false, sync = false, callback = {
            paintArchive = paintArchive?.toBuilder()?.setLastLoadPaintArchiveUUID(uuid)?.build()
            pageUuid = uuid
            loadedUuid = uuid
            val size = archive.archiveSize
            runOnGlThread { CocosMessageBridge.createSketchFromTemplate(size.width.toInt(), size.height.toInt(), template.templateId) }
            refreshAllLayers()
        })
    }

    /**
     * Saves the open page and the archive into the work's temp archive folder, then copies that
     * folder to the work's create folder. The engine always writes its document. showHint shows
     * the "saved" toast; sync runs the engine work at once (the caller is on the GL thread) instead
     * of queueing it; thumbnail renews the work's cover; saveCanvas also writes the flattened
     * canvas as a PNG beside the document. callback runs on the main thread once saving is done.
     */
    fun save(
        showHint: Boolean,
        sync: Boolean,
        thumbnail: Boolean = true,
        saveCanvas: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        val archive = paintArchive ?: run { callback?.invoke(); return }
        if (isSaveInProgress) {
            val pending = saveCallback
            saveCallback = { pending?.invoke(); save(showHint, false, thumbnail, saveCanvas, callback) }
            return
        }
        isSaveInProgress = true
        val dir = File(getArchiveDirectory(archive.archiveUUID))
        val file = File(dir, "pcp")
        val pageDir = File(dir, resolveTargetId())
        val work = {
            pageDir.mkdirs()
            CocosMessageBridge.saveSketchToDocument("${pageDir.absolutePath}${File.separator}")
            if (thumbnail) CocosMessageBridge.saveCanvas(File(dir, archive.archiveUUID + ".png").absolutePath)
            if (saveCanvas) CocosMessageBridge.saveCanvas(File(pageDir, "canvas.png").absolutePath)
            val saved = archive.toBuilder()
                .setUpdateTime(System.currentTimeMillis())
                .setLastLoadPaintArchiveUUID(pageUuid ?: "")
                .build()
            ArchiveFileUtils.writeArchiveFile(saved, file)
            TempArchive.extractArchive(this, saved.archiveUUID)
            runOnUiThread {
                if (paintArchive === archive) paintArchive = saved
                isSaveInProgress = false
                if (showHint) topToastText(getString(com.fenredex.paint.R.string.saved))
                callback?.invoke()
                val next = saveCallback
                saveCallback = null
                next?.invoke()
            }
        }
        if (sync) work() else runOnGlThread(work)
    }

    /**
     * Opens a panel in the phone's bottom sheet. The sheet moves so that topMargin px of it show
     * (defaultHeight is the height it keeps afterwards), the mode becomes current, and onAddView
     * puts the panel's view in the idle frame once the sheet has settled. reShowPlane keeps the
     * panel shown now on the back stack; showTitle shows the mode's title bar with a back arrow.
     */
    fun showBottomPanel(
        topMargin: Int,
        defaultHeight: Int = topMargin,
        mode: PaintMode,
        showTitle: Boolean = false,
        reShowPlane: Boolean = false,
        onStart: ((Unit) -> Unit)? = null,
        onAnimate: ((Float) -> Unit)? = null,
        onAddView: (Unit) -> Unit
    ) {
        if (reShowPlane) addCurrentBottomToStack()
        binding.topTitleBack.visibility = if (showTitle) android.view.View.VISIBLE else android.view.View.INVISIBLE
        PaintToolbarKt.switchToTargetBottomAction(
            this, topMargin, defaultHeight, mode, true, true,
            onStart?.let { f -> app.functional.Function { f(Unit) } },
            onAnimate?.let { f -> app.functional.Function { v -> f(v as Float) } },
            app.functional.Function { onAddView(Unit) }
        )
    }

    /** Runs once after the next save completes. */
    fun setSaveCallback(callback: () -> Unit) {
        saveCallback = callback
    }

    /** Runs the action on the engine's GL thread. */
    fun runOnGlThread(action: () -> Unit) {
        val view = glSurfaceView
        if (view != null) view.queueEvent { action() } else action()
    }

    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch(block = block)
    }

    /** Runs the action once the bottom panel has settled, or at once when it is still. */
    fun doOnExpandViewTranslate(action: (Unit) -> Unit) {
        if (animating || PaintToolbarKt.isTransitioning()) uiHandler.postDelayed({ action(Unit) }, 250L) else action(Unit)
    }

    /** Whether the work can be edited now: it is loaded and no save is running. */
    fun canEdit(): Boolean = paintArchive != null && !isSaveInProgress

    fun setCanvasLocked(locked: Boolean) {
        canvasLocked = locked
    }

    /** The toolbar's home button: saves the work and leaves the paint screen. */
    fun onHomeClick() {
        save(showHint = false, sync = false, callback = { finish() })
    }

    /**
     * Makes color the brush colour in the engine. selected is true when the user settled on it
     * (a tap, not a drag over the picker); those count in the drawing stats.
     */
    fun setBrushColor(color: Int, selected: Boolean = true) {
        currentIndex = color
        if (selected) PaintStatsCollector.incrementColorCount()
        runOnGlThread {
            CocosMessageBridge.setViewProxyBrushColor(android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color))
        }
    }

    /** 0 brush, 1 eraser, 2 smudge. */
    fun setBrushPurpose(mode: Int) {
        brushMode = mode
        runOnGlThread { CocosMessageBridge.setBrushPurpose(mode) }
        FloatBrushPanel.refreshBrushPanel(this)
        refreshToolAlphas(this)
    }

    /**
     * Makes mode the current one and builds its panel (see refreshTopLevelContent). The switch that
     * led here has settled, so a panel that moves the sheet again (showBottomPanel) is not dropped.
     */
    fun setEditMode(mode: PaintMode, animate: Boolean) {
        PaintToolbarKt.setTransitioning(false)
        if (mode == bottomActionType && mode != PaintMode.None) {
            // A deeper panel of the same mode, or one put back from the stack: it stays as shown.
            refreshToolAlphas(this)
            return
        }
        bottomActionType = mode
        refreshTopLevelContent()
        refreshToolAlphas(this)
    }

    /**
     * Reloads the layer list from the engine and refreshes what shows it, the toolbars for the current layer too, but
     * not while the background colour picker (its mode, its toolListener) shows its own cancel and confirm: on tablets
     * the engine's answer to the Background row's tap comes after the picker opened.
     */
    fun refreshAllLayers() {
        runOnGlThread {
            val layers = CocosMessageBridge.getSketchLayers()
            val currentId = CocosMessageBridge.getCurrentLayerId()
            runOnUiThread {
                updateLayers(layers, currentId)
                refreshLayerList()
                if (bottomActionType != PaintMode.LayerBackgroundPicker || toolListener == null) PaintToolbarKt.refreshBarAsync(this)
            }
        }
    }

    /**
     * Takes the engine's layer list (getSketchLayers) into layerList, and the layer with currentId
     * (looked for in the groups too) as layerTranslation, the layer the tools act on.
     */
    fun updateLayers(layersJson: String, currentId: Long) {
        sketchLayersJson = layersJson
        val models: List<LayerModel> = Gson().fromJson(layersJson, object : TypeToken<List<LayerModel>>() {}.type) ?: emptyList()
        layerList = LayerTranslationDataKt.convertData(models, this, paintArchive?.archiveUUID ?: "", resolveTargetId())
        fun find(items: List<LayerTranslationData>): LayerTranslationData? {
            for (layer in items) {
                if (layer.id.toLong() == currentId) return layer
                find(layer.children)?.let { return it }
            }
            return null
        }
        layerTranslation = find(layerList)
    }

    fun refreshLayerList() {
        if (layerPanel.replaying) return
        val list = binding.root.findViewWithTag<androidx.recyclerview.widget.RecyclerView>("layer_list")
        (list?.adapter as? ToolLayerAdapter)?.setLayers(layerList, layerTranslation?.id?.toLong() ?: -1L)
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
        PaintStatsCollector.startTimers()
    }

    override fun onPause() {
        PaintStatsCollector.stopTimers()
        glSurfaceView?.onPause()
        super.onPause()
    }

    override fun handleBackPress(): Boolean {
        if (!super.handleBackPress()) return false
        if (backStackDepth > 0 || bottomActionType != PaintMode.None || !undoStack.isEmpty()) {
            // On tablets the panels are planes: back closes the top one, and the phone's sheet stays down; the bars
            // are rebuilt once the last one has closed (a level under it keeps its own).
            if (isTablet() && !undoStack.isEmpty()) PaintPlaneManager.popPadMenuLevel(this) else handleBackNavigation()
            if (undoStack.isEmpty()) PaintPlaneManager.resetUiOnMainThread(this)
            return false
        }
        save(showHint = false, sync = false, callback = { finish() })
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
            refreshHistoryIcons(this)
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
