/*
 * Shows a slide-in drawer where the user can try a material (a brush group, a colour swatch set or
 * a paper texture) on a live Cocos sketch. The lazily built cocos2dViewHelper drives start-up. Its
 * renderer callback sizes the container, creates the sketch on the GL thread, adds a texture layer
 * and then calls loadTryBrushes. loadTryBrushes checks the download cache by MD5, downloads and
 * unzips when needed, and hands the result to applyBrushFile (then setBrushData) or
 * applyColorTemplate; textures come straight from the API. On tablets the pickers sit inline as
 * grids in bottomLayout, while on phones buttons open dialogs. currentUuid holds the selected
 * brush, and bridge calls are posted to the GL thread.
 */
package com.fenredex.paint.ui.slideview

import app.ui.adapter.BrushResourceAdapter
import app.ui.adapter.ColorPickerAdapter
import app.ui.adapter.ColorSwatchAdapter
import android.animation.ArgbEvaluator
import android.content.res.Configuration
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import app.api.PaintApi
import app.api.ResponseCallback
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.data.PaintBrushDescriptionGroupBean
import com.fenredex.paint.net.data.BrushSource
import com.fenredex.paint.net.data.MaterialInfo
import com.fenredex.paint.net.data.TryBrushResourceBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.paint.PaintActivity
import com.fenredex.paint.ui.widget.LoadingDialog
import app.common.DownloadManager
import app.common.isTablet
import app.common.getContentHeight
import app.common.isPointInView
import app.common.log
import app.common.writePng as saveToFile
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.TryBrushSlideViewBinding
import drawable.GradientBackgroundDrawable
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import java.io.File
import org.cocos2dx.lib.Cocos2dViewHelper
import org.cocos2dx.lib.PofiGLTextureLayout
import app.paint.layer.AppPaths
import app.paint.layer.SwatchImporter
import ui.slide.PaintSlideView
import app.view.UnzipListener
import app.view.animateGone
import app.view.computeMd5Hex
import app.view.createRoundedGradient
import app.view.dpIntToPxFloat
import app.view.dpToPxFloat
import app.view.setRoundedRippleBackground
import app.view.toggleVisibilityGone
import app.view.unzipFile
import app.view.withAlpha

/**
 * 素材详情侧边抽屉（画笔、颜色板、试用纹理）
 */
class MaterialSlideView(
    activity: BaseActivity<*>,
    private val materialInfo: MaterialInfo,
) : PaintSlideView<TryBrushSlideViewBinding>(
    activity,
    if (isTablet()) PaintSlideView.SlideType.ACTIVITY else PaintSlideView.SlideType.NORMAL,
    getContentHeight(activity),
    true,
    true,
) {

    // region Enums
    enum class MaterialKind { BRUSH, COLOR, TEXTURE }
    // endregion

    // region fields
    private var brushPanel: BrushPickerDialog? = null
    /**
     * The three panel references stay null until the matching phone button is tapped. They are
     * kept so the translate callback set in onShown can move them with the drawer and onHideStart
     * can close them. Each tap builds a new dialog and replaces the reference.
     */
    private var texturePanel: TryBrushDialog? = null
    private var colorPanel: ColorSwatchDialog? = null

    private val loading: LoadingDialog by lazy { LoadingDialog(baseActivity) }
    /**
     * nickId of the selected brush. It stays empty until setBrushData picks the first brush. It is
     * passed as the initial selection to BrushPickerDialog and ColorPickerAdapter, and either
     * one's callback overwrites it.
     */
    private var currentUuid: String = ""
    // endregion

    // region Cocos
    val cocos2dViewHelper: Cocos2dViewHelper by lazy {
        // Created on first access, for example by onShown or by the bridge adapter's
        // requestRender. The renderer listener is installed only at creation, so the start-up
        // sequence below is tied to that first creation.
        Cocos2dViewHelper.INSTANCE(PofiApplication.getInstance().applicationContext).apply {
            // Once the renderer exists, the container is stretched to MATCH_PARENT on the UI
            // thread. That way its measured size is the full drawer area before the sketch is
            // created from it.
            onRendererCreatedListener = { _ ->
                rendererOver = true
                baseActivity.runOnUiThread {
                    (binding.container.layoutParams as ViewGroup.LayoutParams).apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }.let { lp ->
                        binding.container.layoutParams = lp
                    }

                    // The 100 ms delay lets a layout pass apply the new MATCH_PARENT params, so
                    // measuredWidth/measuredHeight are final. The sketch and the texture layer are
                    // then built with the same size, and loadTryBrushes runs only after both
                    // exist.
                    binding.container.postDelayed({
                        runOnGLThread {
                            // Mode 0 is set before createSketch, and both run on the GL thread.
                            CocosMessageBridge.setMode(0)
                            CocosMessageBridge.createSketch(binding.container.measuredWidth, binding.container.measuredHeight, 0)
                            baseActivity.runOnUiThread {
                                // Added at TOP gravity with the container's measured size. On
                                // tablets, onConfigurationChanged removes the container child at
                                // index 1 and adds a fresh layer of this kind.
                                PofiGLTextureLayout(context, binding.container.measuredWidth, binding.container.measuredHeight, 0f, 1).apply {
                                    (layoutParams as FrameLayout.LayoutParams).apply { gravity = Gravity.TOP }.let { lp -> layoutParams = lp }
                                }.let { binding.container.addView(it) }

                                // 加载材质
                                loadTryBrushes()
                            }
                        }
                    }, 100)
                }
            }
        }
    }

    /**
     * Built when the view is constructed. This adapter supplies the bridge with render requests,
     * display rotation, DPI and a writable path. requestRender touches cocos2dViewHelper and so
     * can trigger its lazy creation. A null glSurfaceView means the request is dropped.
     */
    private val cocosBridge: CocosMessageBridge = CocosMessageBridge.getInstance(object : CocosMessageBridge.CocosMessageBridgeAdapter() {
        override fun requestRender() {
            cocos2dViewHelper.glSurfaceView?.requestRender()
        }
        override fun getSurfaceRotation(): Int {
            // Returns a Surface.ROTATION_* value, 0 to 3.
            return activity.windowManager.defaultDisplay.rotation
        }
        override fun getDPI(): Int {
            return resources.displayMetrics.densityDpi
        }
        override fun getCocos2dxWritablePath(): String {
            // Cocos writes into the app's internal files directory.
            return context.filesDir.absolutePath
        }
    })
    // endregion

    var rendererOver: Boolean = false

    /**
     * Only tablets rebuild the texture layer. The old one at index 1 is removed, and the new one
     * is added in a posted task so it reads the container size measured after the configuration
     * change.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (isTablet()) {
            // 移除第二个子View，重新添加纹理层
            if (binding.container.childCount > 1) {
                binding.container.removeViewAt(1)
            }
            binding.root.post {
                baseActivity.runOnUiThread {
                    PofiGLTextureLayout(context, binding.container.measuredWidth, binding.container.measuredHeight, 0f, 1).apply {
                        (layoutParams as FrameLayout.LayoutParams).apply { gravity = Gravity.TOP }.let { lp -> layoutParams = lp }
                    }.let { binding.container.addView(it) }
                }
            }
        }
    }

    /**
     * Empties the container and detaches the Cocos main view, so onShown can attach it again on
     * the next show.
     */
    override fun resetTranslateY() {
        super.resetTranslateY()
        binding.container.removeAllViews()
        cocos2dViewHelper.detachMainView()
    }

    /** 显示抽屉时，重新挂载 Cocos 视图 **/
    override fun onShown() {
        super.onShown()
        // Flags the helper before the main view is re-attached below.
        cocos2dViewHelper.setNeedChange(true)

        // A non-zero lastWidth means the view was attached before. The container is then restored
        // to the last size, and attaching is delayed 100 ms so those params are laid out first. On
        // the first show the view is attached at once, and the renderer callback sizes the
        // container later.
        if (cocos2dViewHelper.lastWidth != 0) {
            (binding.container.layoutParams as ViewGroup.LayoutParams).apply {
                width = cocos2dViewHelper.lastWidth
                height = cocos2dViewHelper.lastHeight
            }.let { lp ->
                binding.container.layoutParams = lp
            }
            binding.container.postDelayed({
                cocos2dViewHelper.addMainViewToViewGroup(binding.container)
            }, 100)
        } else {
            // 添加容器
            cocos2dViewHelper.addMainViewToViewGroup(binding.container)
        }

        // The view under the mask, found once per show, fades opposite to the mask as the drawer
        // moves.
        val lastView = findUnderMaskView()
        val argbEvaluator = ArgbEvaluator()
        // currTranslateY / contentViewHeight is 0 when fully open and 1 when fully hidden. For
        // example, 400 px of an 800 px drawer gives 0.5, a halfway blend from maskViewColor to
        // transparent, and the under view gets (800 - 400) / 800 = 0.5 from the other side. Open
        // panels follow the drawer by the callback's translateY.
        currTranslateYCallback = { translateY ->
            maskView.setBackgroundColor(argbEvaluator.evaluate(currTranslateY / contentViewHeight, maskViewColor, Color.TRANSPARENT) as Int)
            if (parent != null && lastView != null) {
                lastView.setBackgroundColor(argbEvaluator.evaluate((contentViewHeight - currTranslateY) / contentViewHeight, maskViewColor, Color.TRANSPARENT) as Int)
            }
            brushPanel?.translationY = translateY
            colorPanel?.translationY = translateY
            texturePanel?.translationY = translateY
        }
    }

    /** 离开界面时，重置画布并关闭各面板 **/
    override fun onHideStart() {
        // On the GL thread the paper path is set to an empty string, the view proxy is cleared and
        // the brush colour is set to 0,0,0. Then any open panel is closed through its own back
        // handling.
        super.onHideStart()
        cocos2dViewHelper.runOnGLThread {
            CocosMessageBridge.setViewProxyPaperPath("")
            CocosMessageBridge.clearViewProxy()
            CocosMessageBridge.setViewProxyBrushColor(0, 0, 0)
        }
        brushPanel?.onBackPressed()
        colorPanel?.onBackPressed()
        texturePanel?.onBackPressed()
    }

    /** 返回ViewBinding **/
    override fun getViewBinding(): TryBrushSlideViewBinding {
        // Inflated without a parent. The base class decides where the root is attached.
        return TryBrushSlideViewBinding.inflate(LayoutInflater.from(context))
    }

    /** 布局准备完成，开始监听信息 **/
    override fun onLayoutReady() {
        // Tablets only restyle through applyTypeStyle. Phones install a drag hook and a rounded
        // background.
        if (isTablet()) {
            applyTypeStyle()
        } else {
            // The hook returns null when the finger has not moved below interceptStartY, so the
            // decision is left to the caller. It returns true for downward movement outside
            // binding.view, taking over the drag, and false inside it. For example, with a start
            // of 300, a move to 320 outside the view returns true and sets the start to 320, the
            // same move inside returns false, and a move to 280 returns null.
            innerViewTouchCheckSlideFunction = { ev ->
                if (interceptStartY < ev.rawY) {
                    val isInBrushView = isPointInView(ev.x, ev.y, binding.view)
                    if (interceptStartY < ev.rawY && !isInBrushView) {
                        interceptStartY = ev.rawY
                        hookScroll = true
                        true
                    } else {
                        false
                    }
                } else {
                    null
                }
            }
            binding.root.background = getBgDrawable()
        }

        // Both the image and the frame layout close the drawer through onBackPressed.
        binding.imageOne?.setOnClickListener {
            onBackPressed()
        }

        // Dark 0xFF1C1C1E fill with a 16 dp radius, edged by a 1 dp white stroke at 22 % alpha.
        binding.imageOne?.background = GradientBackgroundDrawable(0xFF1C1C1E.toInt(), 16f.dpToPxFloat(context), arrayOf(GradientBackgroundDrawable.GradientStop(Color.WHITE.withAlpha(0.22f), 1.dpIntToPxFloat(context))))
        binding.viewOne?.background = createRoundedGradient(Color.WHITE.withAlpha(.5f), 3f.dpToPxFloat(context))
        binding.frameLayout?.setOnClickListener {
            onBackPressed()
        }

        // 样式修改
        binding.ivCover.background = createRoundedGradient(-1, 14f.dpToPxFloat(context))
        // The three material buttons share a black rounded ripple with a 12 dp radius.
        binding.imageTwo?.setRoundedRippleBackground(backgroundColor = Color.BLACK, radius = 12f.dpToPxFloat(context))
        binding.imageSix?.setRoundedRippleBackground(backgroundColor = Color.BLACK, radius = 12f.dpToPxFloat(context))
        binding.imageThree?.setRoundedRippleBackground(backgroundColor = Color.BLACK, radius = 12f.dpToPxFloat(context))

        // Clears the strokes on the GL thread. The loaded brush, colour and paper are left as they
        // are.
        binding.ivDelete.setOnAvoidShakeClickListener {
            // 清空画布
            cocos2dViewHelper.runOnGLThread {
                CocosMessageBridge.clearViewProxy()
            }
        }

        // Brush and colour entries appear only when their state equals 1 and a source exists. The
        // texture entry checks only texturesState, because its list is fetched by id in
        // loadTryBrushes.
        binding.imageTwo?.toggleVisibilityGone(materialInfo.brushState == 1 && materialInfo.brushSource != null)
        binding.textOne?.toggleVisibilityGone(materialInfo.brushState == 1 && materialInfo.brushSource != null)
        binding.imageThree?.toggleVisibilityGone(materialInfo.classicState == 1 && materialInfo.classicSource != null)
        binding.textThree?.toggleVisibilityGone(materialInfo.classicState == 1 && materialInfo.classicSource != null)
        binding.imageSix?.toggleVisibilityGone(materialInfo.texturesState == 1)
        binding.textTwo?.toggleVisibilityGone(materialInfo.texturesState == 1)

        // 封面拦截所有触摸
        binding.ivCover.setOnTouchListener { _, _ -> true }
    }

    /**
     * Picking a brush in the dialog stores its nickId in currentUuid. It then switches the current
     * brush and resets the view proxy on the GL thread, the same pair of calls the tablet adapter
     * makes.
     */
    private fun showBrushPanel(list: ArrayList<Triple<String, Any, String>>) {
        brushPanel = BrushPickerDialog(
            baseActivity,
            materialInfo.name,
            currentUuid,
            list
        ) { uuid ->
            currentUuid = uuid
            cocos2dViewHelper.runOnGLThread {
                CocosMessageBridge.setCurrentBrush(uuid)
                CocosMessageBridge.resetViewProxy()
            }
        }
        brushPanel?.show()
    }

    /**
     * Reads the description JSON that sits in the unzipped brush directory and parses it as a
     * brush group.
     */
    private fun setBrushData(materialDir: File) {
        val rootFile = AppPaths.getDescriptionFileName().let { descriptionFileName ->
            File(materialDir, descriptionFileName)
        }

        val brush = Gson().fromJson(
            rootFile.readText(),
            PaintBrushDescriptionGroupBean::class.java
        )

        // Each Triple holds a display name, a cover (a URL from the server or a drawable res id,
        // hence Any) and the brush nickId used for selection.
        val list = ArrayList<Triple<String, Any, String>>()
        // Names and covers come from the material details of brushId. On failure nothing further
        // happens, so no list is built and the cover keeps blocking touches.
        PaintApi.getInstance().getMaterialDetails(materialInfo.brushId.toString(), object : ResponseCallback<TryBrushResourceBean>(TryBrushResourceBean::class.java) {
            override fun onFailure(msg: String) {
                super.onFailure(msg)
            }

            override fun onSuccess(response: TryBrushResourceBean) {
                super.onSuccess(response)
                // Each group entry is read as [0] = nickId and [1] = fallback name. For example,
                // with ["a1","Pencil"] and a server item with nickId "a1" named "Soft Pencil", the
                // result is ("Soft Pencil", its cover, "a1"). With no match the result is
                // ("Pencil", ic_try_brush_default, "a1").
                brush.brushes?.forEach { nickId ->
                    list.add(Triple(
                        response.data.firstOrNull { item -> item.nickId == nickId[0] }?.name ?: nickId[1],
                        response.data.firstOrNull { item -> item.nickId == nickId[0] }?.cover ?: R.drawable.ic_try_brush_default,
                        nickId[0]
                    ))
                }

                // The first brush becomes current. The ivCover overlay, which swallows every
                // touch, fades out only here, so the canvas stays blocked until at least one brush
                // is listed.
                if (list.isNotEmpty()) {
                    currentUuid = list[0].third
                    // 切换到第一支画笔
                    cocos2dViewHelper.runOnGLThread {
                        CocosMessageBridge.setCurrentBrush(currentUuid)
                        CocosMessageBridge.resetViewProxy()
                    }
                    binding.ivCover.animateGone(100)
                }

                // Tablets show the list inline as a 6-column grid with the current brush
                // preselected. Phones open a dialog on tap, and the dialog reuses the same list
                // each time.
                if (isTablet()) {
                    attachContainerView(binding.linearOne!!)
                    binding.linearOne?.background = createRoundedGradient(Color.WHITE.withAlpha(0.1f), 12f.dpToPxFloat(context))
                    binding.textFour?.background = createRoundedGradient(Color.WHITE.withAlpha(0.1f), 6f.dpToPxFloat(context))
                    binding.textFour?.text = materialInfo.name
                    binding.recyclerOne?.layoutManager =
                        GridLayoutManager(baseActivity, 6)
                    binding.recyclerOne?.apply {
                        val adapter =
                            ColorPickerAdapter(activity = baseActivity, selectId = currentUuid) { uuid ->
                                currentUuid = uuid
                                cocos2dViewHelper.runOnGLThread {
                                    CocosMessageBridge.setCurrentBrush(uuid)
                                    CocosMessageBridge.resetViewProxy()
                                }
                            }

                        adapter.setItems(*list.toTypedArray())
                        this.adapter = adapter
                    }

                } else {
                    // 点击事件
                    binding.imageTwo?.setOnAvoidShakeClickListener {
                        showBrushPanel(list)
                    }
                }
            }
        })
    }

    /**
     * Animates the bottomLayout constraint change with ChangeBounds. PARENT_ID is 0, the same
     * value as View.VISIBLE, so the given container ends up visible.
     */
    private fun attachContainerView(containerView: View) {
        val constraintSet = ConstraintSet()
        val transition = TransitionSet()
        transition.addTransition(ChangeBounds())
        TransitionManager.beginDelayedTransition(binding.bottomLayout!!, transition)
        constraintSet.clone(binding.bottomLayout)
        constraintSet.setVisibility(containerView.id, ConstraintLayout.LayoutParams.PARENT_ID)
        constraintSet.applyTo(binding.bottomLayout)
    }

    /**
     * Despite the name, this unzips an already downloaded file into cache/try_brush/KIND_nickId
     * (for example BRUSH_42). That is the same directory loadTryBrushes checks before unzipping.
     * Unzip errors are ignored, and textures need no further step.
     */
    private fun downloadBrushFile(kind: MaterialKind, nickId: String, file: File) {
        unzipFile(
            file.absolutePath,
            File(File(DownloadManager.INSTANCE.getCacheDir(), "try_brush"), kind.name + "_" + nickId).absolutePath,
            object : UnzipListener {
                override fun onError() {}

                override fun onSuccess(file: File) {
                    when (kind) {
                        MaterialKind.BRUSH -> applyBrushFile(file)
                        MaterialKind.COLOR -> applyColorTemplate(file)
                        MaterialKind.TEXTURE -> {}
                    }
                }
            })
    }

    /**
     * For each source, a cached archive whose MD5 matches is reused. If its unzipped directory
     * already exists it is applied directly, and otherwise it is unzipped first. A missing archive
     * or an MD5 mismatch leads to a fresh download, which ends in the same unzip-and-apply path.
     */
    private fun loadTryBrushes() {
        val onBrushSourceReady: (MaterialKind, BrushSource) -> Unit = { kind, brushSource ->
            val file = DownloadManager.INSTANCE.findCachedFile(brushSource.sourceUrl, DownloadManager.CacheType.TRY_BRUSH)
            log("file " + file?.absolutePath)

            if (file != null && file.exists()) {
                if (brushSource.sourceMd5 != file.computeMd5Hex()) {
                    // MD5 不一致，重新下载
                    requestDownload(kind, brushSource.id.toString(), brushSource.sourceUrl)
                } else {
                    // The unzipped-directory path built the same way as in downloadBrushFile. Its
                    // existence means an earlier unzip finished.
                    val root = File(File(DownloadManager.INSTANCE.getCacheDir(), "try_brush"), kind.name + "_" + brushSource.id)

                    when (kind) {
                        MaterialKind.BRUSH -> {
                            if (root.exists()) {
                                applyBrushFile(root)
                            } else {
                                downloadBrushFile(kind, brushSource.id.toString(), file)
                            }
                        }
                        MaterialKind.COLOR -> {
                            if (root.exists()) {
                                applyColorTemplate(root)
                            } else {
                                downloadBrushFile(kind, brushSource.id.toString(), file)
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                // 未缓存，下载
                requestDownload(kind, brushSource.id.toString(), brushSource.sourceUrl)
            }
        }

        // Brush and colour sources are handled independently, so either can be missing without
        // affecting the other.
        materialInfo.let {
            if (it.brushSource != null) {
                onBrushSourceReady(MaterialKind.BRUSH, it.brushSource)
            }

            if (it.classicSource != null) {
                onBrushSourceReady(MaterialKind.COLOR, it.classicSource)
            }
        }

        // 判断是否需要去下载背后纹理
        if (materialInfo.texturesState == 1) {
            // The texture list is fetched only when texturesState equals 1. On failure no picker
            // is set up.
            PaintApi.getInstance().getMaterialDetails(materialInfo.texturesId.toString(), object : ResponseCallback<TryBrushResourceBean>(
                TryBrushResourceBean::class.java
            ) {
                override fun onFailure(msg: String) {
                    super.onFailure(msg)
                }

                override fun onSuccess(response: TryBrushResourceBean) {
                    super.onSuccess(response)
                    // Paper changes are posted to the GL thread. A null item clears the paper.
                    val onTryBrushItem: (TryBrushResourceBean.TryBrushResourceData?) -> Unit = { data ->
                        cocos2dViewHelper.runOnGLThread {
                            applyTryBrushPaper(data)
                        }
                    }
                    // Tablets get an inline 5-column grid, and phones get a dialog created anew on
                    // each button tap.
                    if (isTablet()) {
                        attachContainerView(binding.linearThree!!)
                        binding.linearThree?.background = createRoundedGradient(Color.WHITE.withAlpha(0.1f), 12f.dpToPxFloat(context))
                        binding.textSix?.background = createRoundedGradient(Color.WHITE.withAlpha(0.1f), 6f.dpToPxFloat(context))
                        binding.textSix?.text = materialInfo.name
                        binding.recyclerThree?.layoutManager =
                            GridLayoutManager(baseActivity, 5)
                        binding.recyclerThree?.apply {
                            val a =
                                BrushResourceAdapter(baseActivity) { data ->
                                    onTryBrushItem(data as TryBrushResourceBean.TryBrushResourceData?)
                                }

                            a.setItems(*response.data.toTypedArray())
                            adapter = a
                        }

                    } else {
                        // 点击事件
                        binding.imageSix?.setOnAvoidShakeClickListener {
                            texturePanel = TryBrushDialog(
                                baseActivity,
                                response.data,
                            ) { data ->
                                // 试用纹理
                                onTryBrushItem(data as TryBrushResourceBean.TryBrushResourceData?)
                            }
                            texturePanel?.show()
                        }
                    }
                }
            })
        }
    }

    /**
     * Brush state is reset and the group is loaded on the GL thread, with a trailing separator on
     * the path. setBrushData then runs on the calling thread and starts its own server request,
     * independent of that GL task.
     */
    private fun applyBrushFile(file: File) {
        // 切换画笔（集合）
        cocos2dViewHelper.runOnGLThread {
            PaintActivity.resetBrushState(null)
            CocosMessageBridge.loadBrushGroup(file.absolutePath + File.separator)
        }
        setBrushData(file)
    }

    /**
     * Only the first entry listed in the unzipped directory is parsed. An empty directory or a
     * null parse result leaves the colour picker unset.
     */
    private fun applyColorTemplate(file: File) {
        val descFile = file.listFiles()?.first()
        if (descFile != null) {
            SwatchImporter.INSTANCE.parseSwatchFile(context, descFile)?.let {
                if (isTablet()) {
                    attachContainerView(binding.linearTwo!!)
                    binding.linearTwo?.background = createRoundedGradient(Color.WHITE.withAlpha(0.1f), 12f.dpToPxFloat(context))
                    binding.textFive?.background = createRoundedGradient(Color.WHITE.withAlpha(0.1f), 6f.dpToPxFloat(context))
                    binding.textFive?.text = materialInfo.name
                    binding.recyclerTwo?.layoutManager =
                        GridLayoutManager(baseActivity, 6)
                    binding.recyclerTwo?.apply {
                        val a =
                            ColorSwatchAdapter(baseActivity) { colors ->
                                // 切换颜色
                                cocos2dViewHelper.runOnGLThread {
                                    CocosMessageBridge.setViewProxyBrushColor(colors.red, colors.green, colors.blue)
                                }
                            }

                        // The swatches are copied into a new list before they reach the adapter.
                        // The phone dialog below also gets its own copy.
                        a.setItems(*ArrayList(it.swatches).toTypedArray())
                        adapter = a
                    }

                } else {
                    binding.imageThree?.setOnAvoidShakeClickListener { _ ->
                        colorPanel = ColorSwatchDialog(
                            baseActivity,
                            materialInfo.name,
                            ArrayList(it.swatches)
                        ) { data ->
                            cocos2dViewHelper.runOnGLThread {
                                CocosMessageBridge.setViewProxyBrushColor(data.red, data.green, data.blue)
                            }
                        }

                        colorPanel?.show()
                    }
                }
            }
        }
    }

    /**
     * Runs on the GL thread. The paper image is cached as cacheDir/try_brush/<tid>.png and reused
     * when present. Otherwise Glide's future is awaited on this thread, and the bitmap is written
     * as a PNG before its path is set. A load error is only logged, and the paper stays unchanged.
     */
    private fun applyTryBrushPaper(data: TryBrushResourceBean.TryBrushResourceData?) {
        if (data == null) {
            CocosMessageBridge.setViewProxyPaperPath("")
        } else {
            val file = File(File(PofiApplication.getInstance().cacheDir, "try_brush"), "${data.tid}.png")
            if (file.exists()) {
                CocosMessageBridge.setViewProxyPaperPath(file.absolutePath)
            } else {
                Glide.with(baseActivity)
                    .asBitmap()
                    .load(data.cover)
                    .submit().let {
                        try {
                            val bitmap = it.get()
                            if (bitmap != null) {
                                bitmap.saveToFile(file)
                                log("file " + file.absolutePath)
                                CocosMessageBridge.setViewProxyPaperPath(file.absolutePath)
                            }
                        } catch (e: Exception) {
                            log("texture load failed " + e.message)
                        }
                    }
            }
        }
    }

    /**
     * The listener is registered before enqueue, so a completion cannot be missed. It reacts only
     * to COMPLETE for this url, then removes itself and unzips the downloaded file. Other statuses
     * and progress are ignored.
     */
    private fun requestDownload(kind: MaterialKind, nickId: String, url: String) {
        DownloadManager.INSTANCE.addListener(object : DownloadManager.DownloadListener {
            override fun onStatusChanged(downloadStatus: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
                if (downloadStatus == DownloadManager.DownloadStatus.COMPLETE && downloadTask.url == url) {
                    DownloadManager.INSTANCE.removeListener(this)
                    downloadBrushFile(kind, nickId, downloadTask.file)
                }
            }
            override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {}
        })
        DownloadManager.INSTANCE.enqueue(DownloadManager.CacheType.TRY_BRUSH, url, true)
    }
}
