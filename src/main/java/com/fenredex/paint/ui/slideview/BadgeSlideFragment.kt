/*
 * Shows a sliding panel of badges and renders the selected badge as a 3D model with Filament.
 * onShown requests the badge list for idStr. onBadgeList picks a starting index, fills the
 * horizontal strip through addBadgeItem and hands the chosen badge to renderBadgeDetails. That
 * method updates texts and buttons and passes a model URL to loadOrDownloadModel, which feeds a
 * file to loadModel. Frames are drawn by frameCallback, which starts in onShowStart and stops in
 * resetTranslateY. modelUrl and modelId mark the latest request, so late downloads and texture
 * jobs for an earlier badge are dropped.
 */
package com.fenredex.paint.ui.slideview

import app.common.fetchUserInfo
import app.common.getLocalizedString
import app.common.isTablet
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Choreographer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import app.api.PaintApi
import app.api.ResponseCallback
import com.google.android.filament.IndirectLight
import com.google.android.filament.Scene
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.KTX1Loader
import com.google.android.filament.utils.Manipulator
import com.google.android.filament.utils.ModelViewer
import com.google.android.filament.utils.TextureType
import com.fenredex.paint.net.data.BadgeData
import com.fenredex.paint.net.data.BadgeListBean
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.ui.base.BaseActivity
import app.common.DownloadManager
import app.common.loadImage
import app.common.log
import app.common.openLink
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.VideoPlayerBinding
import drawable.DividerDrawable
import app.view.animateBackgroundColor
import app.view.changeTextAnimated
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.StringUtils.formatDate
import app.view.animateGone
import app.view.setRoundedBackground
import app.view.animateVisible
import app.view.toggleVisibilityGone
import app.view.withAlpha
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.filament.utils.GestureDetector as ModelGestureDetector
import render.texture.TextureUtils
import ui.slide.PaintSlideView
import java.io.File
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin

/**
 * 徽章滑动视图
 */
@SuppressLint("SetTextI18n")
class BadgeSlideFragment(
    val activity: BaseActivity<*>,
    val idStr: String
) : PaintSlideView<VideoPlayerBinding>(
    activity,
    if (isTablet()) PaintSlideView.SlideType.FLOAT else PaintSlideView.SlideType.ACTIVITY,
    -1,
    true,
    true
) {

    /**
     * Shared by onShowStart, frameCallback and resetTranslateY, so the same instance posts and
     * removes frameCallback. getInstance returns the Choreographer of the constructing thread's
     * looper.
     */
    val choreographer: Choreographer = Choreographer.getInstance()

    override fun getViewBinding(): VideoPlayerBinding =
        VideoPlayerBinding.inflate(LayoutInflater.from(context))

    /**
     * Index into the fetched list of the badge shown first. It is set only in onBadgeList and read
     * by scrollToSelected. Icon clicks do not change it.
     */
    private var selectedIndex = 0

    /**
     * Orbits around (0, 0, -1.8), the same point transformToUnitCube centers the model on in
     * loadModel. Being lazy, it reads the surface size once, at first access: the first touch or
     * the first use of modelViewer.
     */
    val manipulator: Manipulator by lazy {
        Manipulator.Builder()
            .targetPosition(0f, 0f, -1.8f)
            .viewport(surfaceView.width, surfaceView.height)
            .build(Manipulator.Mode.ORBIT)
    }
    /**
     * Created on first access, from frameCallback after onShowStart or from loadModel. Supplies
     * the engine, scene, view and renderer used below.
     */
    val modelViewer: ModelViewer by lazy {
        ModelViewer(surfaceView, manipulator = manipulator)
    }
    /**
     * Turns the touches forwarded by initSurfaceView into orbit moves on the shared manipulator.
     */
    val gestureDetector: ModelGestureDetector by lazy {
        ModelGestureDetector(surfaceView, manipulator)
    }

    private val surfaceView: SurfaceView get() = binding.icon

    /**
     * Adds one 48dp icon to the strip and, unless it is the last, a 22x1dp line after it, so icon
     * k always sits at child index 2k. Owned badges (have == 1) show icon and others show icon2.
     * The selected badge gets a 22% white rounded background.
     */
    private fun addBadgeItem(data: BadgeData, isLast: Boolean, isSelected: Boolean) {
        val imageView = ImageView(context)
        dpToPxInt(12f, imageView.context).let {
            imageView.setPadding(it, it, it, it)
        }
        imageView.loadImage(if (data.have == 1) data.icon else data.icon2)
        if (isSelected) {
            imageView.background =
                createRoundedGradient(Color.WHITE.withAlpha(0.22f), dpToPxFloat(8f, context))
        } else {
            imageView.background =
                createRoundedGradient(Color.TRANSPARENT, dpToPxFloat(8f, context))
        }
        // Highlights only this icon among the strip's ImageViews, skipping the divider Views, then
        // shows this badge's details and model.
        imageView.setOnAvoidShakeClickListener {
            binding.linearLayout.children.forEach {
                if (it !is ImageView) return@forEach
                if (it == imageView) {
                    it.animateBackgroundColor(Color.WHITE.withAlpha(0.22f))
                } else {
                    it.animateBackgroundColor(Color.TRANSPARENT)
                }
            }
            renderBadgeDetails(data)
        }
        binding.linearLayout.addView(
            imageView,
            LinearLayout.LayoutParams(dpToPxInt(48f, context), dpToPxInt(48f, context))
        )
        if (!isLast) {
            val view = View(context)
            view.setBackgroundColor(Color.WHITE.withAlpha(0.22f))
            binding.linearLayout.addView(
                view,
                LinearLayout.LayoutParams(dpToPxInt(22f, context), dpToPxInt(1f, context))
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initSurfaceView() {
        // The transparent pixel format, together with the translucent blend mode set in loadModel,
        // lets the panel show around the model.
        surfaceView.holder.setFormat(PixelFormat.TRANSPARENT)
        // Returning true consumes every touch, so all gestures reach the model gesture detector
        // rather than the views beneath.
        surfaceView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
        // Whether the surface draws on top follows needMask from the base slide view.
        surfaceView.setZOrderOnTop(needMask)
        surfaceView.setBackgroundColor(Color.TRANSPARENT)
    }

    @SuppressLint("SetTextI18n")
    private fun renderBadgeDetails(data: BadgeData) {
        binding.tvName.changeTextAnimated(data.name)
        if (!data.title.isNullOrEmpty()) {
            binding.tvTitle.animateVisible()
            binding.tvTitle.changeTextAnimated(data.title)
        } else {
            binding.tvTitle.animateGone()
        }
        // Tag codes 1 to 4 each map to a localized label. Any other non-zero code shows the tag
        // with empty text, and 0 hides it.
        if (data.tag != 0) {
            binding.tvTag.animateVisible()
            binding.tvTag.changeTextAnimated(
                when (data.tag) {
                    1 -> getLocalizedString(2131822107)
                    2 -> getLocalizedString(2131821794)
                    3 -> getLocalizedString(2131821135)
                    4 -> getLocalizedString(2131821341)
                    else -> ""
                }
            )
        } else {
            binding.tvTag.animateGone()
        }
        binding.tvShare.animateVisible()
        if (data.have == 1) {
            binding.tvSubTitle.changeTextAnimated(
                context.getString(2131821222)
                    .format(" " + formatDate(data.getTime, "yyyy.MM.dd"))
            )
            binding.tvShare.changeTextAnimated(getLocalizedString(2131821705))
            binding.tvShare.setOnAvoidShakeClickListener {
                onShareClick(data, it)
            }
            binding.tvWear.animateVisible()
            binding.tvWear.setOnAvoidShakeClickListener {
                onUnlockClick(data, this, it)
            }
            binding.progress.animateGone()
            binding.tvTips.animateGone()
        } else {
            // For example, progressDesc null, reach 3, progress 10 and progressUnit null give
            // "(3/10)".
            binding.tvSubTitle.changeTextAnimated("${data.progressDesc ?: ""}(${data.reach}/${data.progress}${data.progressUnit ?: ""})")
            if (data.reach > 0) {
                binding.progress.show()
                // Percentage of the goal reached: reach 3 of progress 10 gives 3 * 100 / 10 = 30.
                binding.progress.progress = (data.reach.toFloat() * 100 / data.progress).toInt()
            } else {
                binding.progress.animateGone()
            }
            binding.tvTips.toggleVisibilityGone(data.endTime != 0L)
            if (data.endTime > 0L) {
                // Remaining milliseconds until endTime. The day count below truncates toward zero
                // and adds one, so 36 hours left shows 2, and 12 hours already past shows 1.
                val endS = data.endTime - System.currentTimeMillis()
                binding.tvTips.changeTextAnimated(
                    String.format(
                        getLocalizedString(2131820768),
                        ((endS / TimeUnit.DAYS.toMillis(1)).toInt() + 1).toString()
                    )
                )
            }
            binding.tvWear.animateGone()
            binding.tvShare.changeTextAnimated(context.getString(2131822113))
            binding.tvShare.setOnAvoidShakeClickListener {
                onCanvasClick(data, this, it)
            }
        }
        // Owned badges load glb1 and others load glb2.
        loadOrDownloadModel(if (data.have == 1) data.glb1 else data.glb2)
    }

    private fun onShareClick(data: BadgeData, it: View) {
        BadgeShareDialog(activity, data).show()
    }

    /**
     * Asks the server to show this badge. On success, BadgeActionCallback shows a toast and posts
     * WearBadgeEvent.
     */
    private fun onUnlockClick(data: BadgeData, ra: BadgeSlideFragment, it: View) {
        PaintApi.getInstance().showBadge(
            data.id.toString(),
            BadgeActionCallback(ra, data, GlobalBean::class.java)
        )
    }

    private fun onCanvasClick(data: BadgeData, ra: BadgeSlideFragment, it: View) {
        // A missing link is replaced by a default canvas-creation link and stored back on the
        // badge, so later clicks reuse it.
        if (data.jump.isNullOrEmpty()) {
            data.jump = "pofibrush://createCanvas"
        }
        data.jump?.let {
            it.openLink(activity)
        }
    }

    /**
     * Euler angles in radians that updateIndirectLight uses to orient the environment light.
     * Nothing here changes them.
     */
    private var pitch = 1.9f
    private var yaw: Float = -0.9f
    private var roll: Float = 6.1f
    /**
     * Random ID of the latest loadModel call. Async callbacks compare their captured copy with it
     * and do nothing once a newer model has started loading.
     */
    private var modelId: String = ""
    /**
     * Reflection texture behind the current indirect light, kept so the next loadModel can destroy
     * it after replacing the light.
     */
    private var iblTexture: Texture? = null
    /**
     * URL most recently passed to loadOrDownloadModel. A finished download is loaded only if it
     * still matches.
     */
    private var modelUrl: String = ""

    private fun loadModel(file: File) {
        // Stops when the view's native handle is 0 or cannot be read, so no model is loaded into a
        // destroyed view.
        try {
            if (modelViewer.view.nativeObject == 0L) return
        } catch (_: Exception) {
            return
        }
        // Hides the surface until the user-info callback below scales it back to 1 after 300 ms.
        binding.icon.scaleX = 0f
        binding.icon.scaleY = 0f
        // 生产一个随机ID，防止高速切换过程中加载参数错误
        modelId = UUID.randomUUID().toString()
        modelViewer.view.blendMode = com.google.android.filament.View.BlendMode.TRANSLUCENT
        val scene: Scene = modelViewer.scene
        val options = KTX1Loader.Options().apply { srgb = true }
        // Reflections come from a KTX asset loaded as sRGB, rebuilt on every call.
        val indirectLight = KTX1Loader.createTexture(
            modelViewer.engine,
            TextureUtils.loadAssetBuffer(context, "badge_hdr/oHdr_ibl.ktx"),
            options
        )
        // The new light is set on the scene before the old light and its texture are destroyed, so
        // the scene never points at a destroyed light.
        val oldLight = scene.indirectLight
        val oldTexture = iblTexture
        scene.indirectLight =
            IndirectLight.Builder()
                .reflections(indirectLight)
                .intensity(67000f)
                .build(modelViewer.engine)
        oldLight?.let { modelViewer.engine.destroyIndirectLight(it) }
        oldTexture?.let { modelViewer.engine.destroyTexture(it) }
        iblTexture = indirectLight
        // No skybox, so only the model is drawn over the transparent surface.
        scene.skybox = null
        // Applies the pitch, yaw and roll rotation to the light just installed.
        updateIndirectLight()
        modelViewer.renderer.apply {
            // Enables clearing of the target before each frame, so earlier pixels are not left
            // under the translucent view.
            modelViewer.renderer.clearOptions.let { clearOptions ->
                clearOptions.clear = true
                setClearOptions(clearOptions)
            }
        }
        // Reads the whole GLB into memory on the calling thread before handing it to the viewer.
        val byteBuffer = ByteBuffer.wrap(file.readBytes())
        modelViewer.loadModelGlb(byteBuffer)
        // Fits the model into a unit cube centered on the manipulator's target point.
        modelViewer.transformToUnitCube(Float3(0f, 0f, -1.8f))
        // asset!! throws if loadModelGlb produced no asset.
        MainScope().launch {
            val engine = modelViewer.engine
            val asset = modelViewer.asset!!
            val rm = engine.renderableManager
            asset.entities.forEach { entity ->
                val ri = rm.getInstance(entity)
                // Instance 0 means the entity has no renderable component, so only renderables are
                // handled. The first material instance of each one receives the user's normal map.
                if (ri != 0) {
                    rm.getMaterialInstanceAt(rm.getInstance(entity), 0)
                    val mi = rm.getMaterialInstanceAt(ri, 0)
                    // The captured ID ties every later callback to this load. Switching to another
                    // badge changes modelId and turns those callbacks into no-ops.
                    val loadId = modelId
                    // 设置用户信息
                    fetchUserInfo { bean ->
                        if (engine.isValid && loadId == modelId) {
                            MainScope().launch {
                                delay(300)
                                binding.icon.scaleX = 1f
                                binding.icon.scaleY = 1f
                            }
                        }
                        val nickName = bean?.data?.user?.nickName
                        // Bitmap work stays off the main thread. Each result is posted to the
                        // surface's thread, where the engine is used.
                        Thread {
                            val bitmapFile =
                                TextureUtils.createTextNormalMap(
                                    0.3f, false, nickName ?: "",
                                    formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm").toString(), 1f
                                )
                            surfaceView.post {
                                if (engine.isValid && loadId == modelId) {
                                    bitmapFile.let {
                                        mi.setParameter(
                                            "normalMap",
                                            TextureUtils.createTexture(it, engine, TextureType.DATA),
                                            TextureSampler()
                                        )
                                    }
                                }
                            }
                            // A second map with a different last argument is built and posted
                            // after the first, so its normalMap parameter replaces the first one
                            // once both run.
                            val bitmapFile2 = TextureUtils.createTextNormalMap(
                                0.3f, false, nickName ?: "",
                                formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm").toString(), 3f
                            )
                            surfaceView.post {
                                if (engine.isValid && loadId == modelId) {
                                    bitmapFile2.let {
                                        mi.setParameter(
                                            "normalMap",
                                            TextureUtils.createTexture(it, engine, TextureType.DATA),
                                            TextureSampler()
                                        )
                                    }
                                }
                            }
                        }.start()
                    }
                    mi.material.parameters.forEach {
                        log("${it.name}, ${it.type.name}")
                    }
                }
            }
        }
    }

    /**
     * Uses the cached GLB when present; otherwise it registers a listener and queues a download.
     * The listener ignores other URLs and stays registered through other statuses. It unregisters
     * itself on COMPLETE or FAILED, and loads the file only if url is still modelUrl, so switching
     * badges mid-download drops the stale model.
     */
    private fun loadOrDownloadModel(url: String) {
        modelUrl = url
        val cacheType = DownloadManager.CacheType.GLB
        val file = DownloadManager.INSTANCE.findCachedFile(url, cacheType)
        if (file != null && file.exists()) {
            loadModel(file)
        } else {
            DownloadManager.INSTANCE.addListener(object : DownloadManager.DownloadListener {
                override fun onStatusChanged(
                    status: DownloadManager.DownloadStatus,
                    downloadTask: DownloadManager.DownloadTask
                ) {
                    if (downloadTask.url == url) {
                        if (status == DownloadManager.DownloadStatus.COMPLETE) {
                            DownloadManager.INSTANCE.removeListener(this)
                            if (url == modelUrl) {
                                loadModel(downloadTask.file)
                            }
                        } else if (status == DownloadManager.DownloadStatus.FAILED) {
                            DownloadManager.INSTANCE.removeListener(this)
                        }
                    }
                }

                override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {
                }
            })
            DownloadManager.INSTANCE.enqueue(cacheType, url, true)
        }
    }

    /**
     * Builds a 3x3 rotation from pitch (a), yaw (b) and roll (g). The entries, listed row by row,
     * equal Rz(roll)·Ry(yaw)·Rx(pitch), and all angles 0 give the identity. Does nothing if the
     * scene has no indirect light.
     */
    private fun updateIndirectLight() {
        log("a=$pitch,b=$yaw,g=$roll")
        val ca = cos(pitch)
        val sa = sin(pitch)
        val cb = cos(yaw)
        val sb = sin(yaw)
        val cg = cos(roll)
        val sg = sin(roll)
        val indirectLight = modelViewer.scene.indirectLight
        indirectLight?.setRotation(
            floatArrayOf(
                cg * cb, cg * sb * sa - sg * ca, cg * sb * ca + sg * sa,
                sg * cb, sg * sb * sa + cg * ca, sg * sb * ca - cg * sa,
                -sb, cb * sa, cb * ca
            )
        )
    }

    /**
     * Sets up static styling and the back button. The surface starts at scale 0 and is shown only
     * after loadModel's user-info callback.
     */
    override fun onLayoutReady() {
        applyTypeStyle()
        binding.ivBack.setOnAvoidShakeClickListener {
            onBackClick(it)
        }
        surfaceView.scaleX = 0f
        surfaceView.scaleY = 0f
        binding.linearLayout.dividerDrawable = DividerDrawable(dpToPxInt(4f, context))
        binding.tvWear.setRoundedBackground(
            color = Color.WHITE.withAlpha(0.1f),
            radius = dpToPxFloat(12f, context)
        )
        binding.tvShare.setRoundedBackground(color = 0xFF0878B8.toInt(), radius = dpToPxFloat(12f, context))
        binding.tvTag.background =
            createRoundedGradient(0xFF0878B8.toInt(), dpToPxFloat(4f, context))
    }

    private fun onBackClick(it: View) {
        hide()
    }

    /**
     * Stops the per-frame rendering started in onShowStart.
     */
    override fun resetTranslateY() {
        super.resetTranslateY()
        choreographer.removeFrameCallback(frameCallback)
    }

    /**
     * Requests this panel's badges by idStr and prepares the surface right away, without waiting
     * for the reply. Errors reach only the base callback.
     */
    override fun onShown() {
        PaintApi.getInstance().getGoalBadge(idStr, object : ResponseCallback<BadgeListBean>(BadgeListBean::class.java) {
            override fun onSuccess(response: BadgeListBean) {
                super.onSuccess(response)
                onBadgeList(response)
            }

            override fun onError(msg: String) {
                super.onError(msg)
            }
        })
        initSurfaceView()
    }

    /**
     * Does nothing for a null or empty list. The start index prefers the first badge with progress
     * but not owned (have == 0, reach != 0), then the first with have == 0. If every badge has
     * have == 1, it picks the last one. For example, have [1, 0, 0] with reach [5, 0, 3] selects
     * 2.
     */
    private fun onBadgeList(response: BadgeListBean) {
        response.data?.let {
            if (it.isNotEmpty()) {
                // 1.finds the first item that is NOT unlocked
                val firstItem = it.firstOrNull { it.have != 1 }
                if (firstItem != null) { // not all unlocked
                    // 2.finds an item that has been started but not completed
                    val index = response.data.indexOfFirst { it.reach != 0 && it.have == 0 }
                    if (index != -1) { // has a started but uncompleted item, use it as selectedIndex
                        selectedIndex = index
                    } else { // check first uncompleted item
                        val n = response.data.indexOfFirst { it.have == 0 } // find first uncompleted item
                        // If no badge has have == 0, selectedIndex keeps its previous value.
                        if (n != -1) {
                            selectedIndex = n
                        }
                    }
                } else {
                    selectedIndex = response.data.size - 1
                }
                // A single badge gets no strip at all. Otherwise the strip is built and then laid
                // out on the next pass, once widths are known.
                if (response.data.size > 1) {
                    response.data.forEachIndexed { index, item ->
                        val isSelected = index == selectedIndex
                        addBadgeItem(item, index == response.data.size - 1, isSelected)
                    }
                    binding.linearLayout.post {
                        fixScrollGravity(this)
                    }
                } else { // only 1 data
                    binding.horizontalScrollView.animateGone()
                }
                val item = response.data[selectedIndex]
                renderBadgeDetails(item)
            }
        }
    }

    /**
     * Centers the icons when the strip is narrower than the scroll view, and aligns them to the
     * start otherwise. It then reveals the strip and scrolls on a later pass, so the new gravity
     * is laid out first.
     */
    private fun fixScrollGravity(ra: BadgeSlideFragment) {
        ra.binding.linearLayout.layoutParams = (ra.binding.linearLayout.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = if (ra.binding.horizontalScrollView.width > ra.binding.linearLayout.width) Gravity.CENTER_HORIZONTAL else Gravity.START
        }
        ra.binding.horizontalScrollView.animateVisible()
        ra.binding.horizontalScrollView.post {
            // scroll to specified position
            scrollToSelected(ra)
        }
    }

    /**
     * scroll the selected item to the center of the scroll view
     */
    private fun scrollToSelected(ra: BadgeSlideFragment) {
        // Icon selectedIndex is child 2 * selectedIndex because dividers sit between icons. Adding
        // 24dp (half an icon) and subtracting half the scroll width centers it: at density 3, left
        // 300px plus 72px minus 300px scrolls to 72.
        ra.binding.horizontalScrollView.smoothScrollTo(
            ra.binding.linearLayout.getChildAt(ra.selectedIndex * 2).left
                    + dpToPxInt(24f, ra.context) - ra.binding.horizontalScrollView.width / 2, 0
        )
    }

    /**
     * Re-posts itself before rendering, so one frame is drawn per vsync until resetTranslateY
     * removes it. The argument is the frame time in nanoseconds, passed on to the viewer.
     */
    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(l: Long) {
            choreographer.postFrameCallback(this)
            modelViewer.render(l)
        }
    }

    /**
     * Starts the render loop as the panel begins showing. If no model has loaded yet, the first
     * frame creates modelViewer.
     */
    override fun onShowStart() {
        super.onShowStart()
        choreographer.postFrameCallback(frameCallback)
    }
}
