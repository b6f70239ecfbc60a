/*
 * Serves as the generic base for activities that build a ViewBinding lazily, apply a stored
 * language preference before resources load, and lock phones to portrait. onCreate runs preInit,
 * sets the binding root as content, applies the immersion bar and calls initViews. It then starts
 * keyboard tracking, which republishes height changes as KeyboardChangedEvent posts on EventBus,
 * and registers the crop, pick, camera and document launchers. pickImage, takePhoto and takeFile
 * launch those contracts and store one shared OnFileSelectedListener that the result parsers call.
 * Back presses go through handleBackPress, which checks a lock flag, fragments attached over the
 * decor view and a stack of expanded SlideContainerView panels.
 */
package com.fenredex.paint.ui.base

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import app.camera.event.AppEvent
import app.camera.event.KeyboardChangedEvent
import app.camera.event.ProgressPhase
import app.view.animateGone
import app.view.animateVisible
import app.view.FileUtilsKt
import app.view.dpToPxFloat
import app.common.configureAutoSize
import app.common.getLocalizedString
import app.common.getPreference
import app.common.isTablet
import app.insets.InsetsListener
import com.fenredex.paint.ui.base.KeyboardHeightListener
import app.paint.layer.AppPaths
import ui.slide.BaseFragment
import ui.slide.PermissionCallback
import anim.AnimationCurves
import app.types.AppType
import app.types.LanguageCode
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import dalledor.PofiCreateArchiveOuterClass
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.gyf.immersionbar.ImmersionBar
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.data.PaintIntentType
import com.fenredex.paint.ui.paint.TempArchive
import com.fenredex.paint.ui.paint.PaintActivity
import com.fenredex.paint.utils.keyboard.HeightProvider
import com.fenredex.ui.widget.ClipImageView
import com.fenredex.ui.widget.SlideContainerView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import java.util.Stack

/**
 * Subclasses supply createBinding and initViews. The activity also offers a recovery dialog for a
 * temporary paint archive and a clip-image transition drawn on top of the decor view.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    // 检测键盘弹出的工具类
    private var heightProvider: HeightProvider? = null
    /**
     * Lazy, so createBinding runs on the first read, which in onCreate is setContentView after
     * preInit.
     */
    val binding: VB by lazy { createBinding() }
    /**
     * Returns this instance, which is useful inside lambdas and inner classes where this means
     * another receiver.
     */
    val activity: BaseActivity<VB> get() = this
    /**
     * When true, handleBackPress returns false at once, so every back press is swallowed until
     * setCantBack(false).
     */
    private var cantBack: Boolean = false
    var hadShowLogoutDialog = false

    // 记录有哪些被展开的view（册单类控件的视图）
    // 当需要拦截返回时，分发给最后一个被展开的view
    val slideViewStack = Stack<SlideContainerView>()

    /**
     * Shared by all three pick paths: pickImage, takePhoto and takeFile each overwrite it, and
     * nothing clears it after a result. So once it is set, PickImageContract never falls back to
     * launching the crop.
     */
    private var onFileSelectedListener: OnFileSelectedListener? = null
    private var onMoreFileSelectedListener: OnMoreFileSelectedListener? = null
    private var onBitmapCallbackListener: OnBitmapCallback? = null

    /**
     * contract相关
     * 调取相机得到的uri
     * 选择图像的类型（相机，图片）（多图，单图）
     * */
    private var takePhotoUri: Uri? = null
    /**
     * Set by pickImage and takePhoto before launching. CropContract reads it to decide whether to
     * add the write grant. takeFile leaves it as it was.
     */
    private var imageSelectType = ImageSelectType.PICK_IMAGE

    /**
     * 裁切图片的uri
     * 以及各种contract
     * */
    private val cropImageUri: Uri? by lazy { createCropImageUri() }
    /**
     * Public so callers can crop any uri. Assigned in onCreate, so launching before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cropContract: ActivityResultLauncher<Uri>
    private lateinit var pickImageContract: ActivityResultLauncher<Unit>
    private lateinit var takePhotoContract: ActivityResultLauncher<Unit>
    private lateinit var takeFileContract: ActivityResultLauncher<Array<String>>

    /**
     * 请求权限的工具类
     * */
    private var permissionCallback: PermissionCallback? = null
    /**
     * Registered as a property initializer, during construction and therefore before the activity
     * reaches STARTED, as the Activity Result API requires. The permission-to-granted map goes to
     * onPermissionsResult.
     */
    private val permissionRequestContract = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onPermissionsResult(it)
    }


    private fun onBitmapCropped(bitmap: Bitmap?) {
    }

    /**
     * Adds the fragment as a child of the window's decor view rather than a layout container, so
     * it overlays the whole window including the binding root. If the decor view has no id (-1),
     * one is generated first so the transaction has a container id. The callback receives the
     * transaction after addToBackStack but before add and commit, so it can still set animations
     * or other options.
     */
    open fun attachFragment(fragment: Fragment, tag: String? = null, callback: ((FragmentTransaction) -> Unit)? = null) {
        //如果没有设置id就setId为decorView，如果可以就使用设置好的id
        if (window.decorView.id == -1) window.decorView.id = View.generateViewId()
        //监听生命周期，在fragment的onStart阶段提升其在视图列表中的层级
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            // At ON_START the fragment's view exists and is attached, so bringToFront makes it the
            // decor view's last child, which is what handleBackPress checks. The observer then
            // removes itself so later restarts do not reorder views again.
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    fragment.view?.bringToFront()
                    fragment.lifecycle.removeObserver(this)
                }
            }
        })
        // The back stack entry lets popBackStack in handleBackPress undo exactly this add.
        val transaction = supportFragmentManager.beginTransaction().addToBackStack(null)
        callback?.invoke(transaction)
        transaction.add(window.decorView.id, fragment)
        transaction.commit()
    }

    private var maxSelectFileSize:Int = 1

    /**
     * Called once, through the lazy binding property.
     */
    protected abstract fun createBinding(): VB
    /**
     * Called from onCreate after setContentView and setupImmersionBar, so the views in binding are
     * already attached to the window.
     */
    abstract fun initViews()
    /**
     * Default bars: white status bar with non-dark status font and navigation icons; subclasses
     * override this to change them.
     */
    protected open fun setupImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(false, 0.2f).navigationBarDarkIcon(false, 0.2f).init()
    }

    /**
     * Runs after super.onCreate but before the binding is created and set as content, so a
     * subclass can prepare anything createBinding needs.
     */
    protected open fun preInit() {}
    /**
     * Wraps the base context in one whose configuration carries the locale from the pofi_lang
     * preference, so resource lookups in this activity use that language. An empty preference
     * keeps the device default. A value matching one of the five LanguageCode entries maps to a
     * language and region; for example, the CHINESE_HK code gives Locale("zh", "hk"). Any other
     * non-empty value gives English with no region.
     */
    override fun attachBaseContext(newBase: Context?) {
        // With no base context there is nothing to localize, so the null goes straight to super.
        newBase ?: run {
            super.attachBaseContext(null)
            return
        }
        val locale = if (newBase.getPreference("pofi_lang", "").isEmpty()) {
            Locale.getDefault()
        } else {
            // Both sides are lowercased with Locale.ROOT, so the match ignores case without
            // locale-specific rules such as the Turkish dotless i.
            val language = when (newBase.getPreference("pofi_lang", "").lowercase(Locale.ROOT)) {
                LanguageCode.CHINESE.code.lowercase(Locale.ROOT) -> "zh"
                LanguageCode.CHINESE_HK.code.lowercase(Locale.ROOT) -> "zh"
                LanguageCode.JAPANESE.code.lowercase(Locale.ROOT) -> "ja"
                LanguageCode.KOREAN.code.lowercase(Locale.ROOT) -> "ko"
                LanguageCode.SPANISH.code.lowercase(Locale.ROOT) -> "es"
                else -> "en"
            }
            // The region is picked separately from the same preference. In the else branch it
            // stays empty, so Locale("en", "") carries no country.
            val country = when (newBase.getPreference("pofi_lang", "").lowercase(Locale.ROOT)) {
                LanguageCode.CHINESE.code.lowercase(Locale.ROOT) -> "cn"
                LanguageCode.CHINESE_HK.code.lowercase(Locale.ROOT) -> "hk"
                LanguageCode.JAPANESE.code.lowercase(Locale.ROOT) -> "jp"
                LanguageCode.KOREAN.code.lowercase(Locale.ROOT) -> "kr"
                LanguageCode.SPANISH.code.lowercase(Locale.ROOT) -> "es"
                else -> ""
            }

            Locale(language, country)
        }

        // This is the base context's own Configuration object, changed in place and then passed to
        // createConfigurationContext.
        val configuration = newBase.resources.configuration
        configuration.setLocale(locale)
        // Only on API 34 and above, where the system font size setting would otherwise scale text
        // in these screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 设置标准字体大小为 1.0
            configuration.fontScale = 1.0f
        }
        try {
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } catch (e: Exception) {
        }

    }

    /**
     * Copies orientation and uiMode into this activity's own resources configuration, then calls
     * configureAutoSize with this activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resources.configuration.orientation = newConfig.orientation
        resources.configuration.uiMode = newConfig.uiMode
        configureAutoSize(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: preInit, then binding creation in setContentView, then orientation, bars,
        // initViews and keyboard tracking.
        preInit()
        setContentView(binding.root)
        // 非平板强制竖屏
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        this.setupImmersionBar()
        initViews()
        registerHeightProvider()

        //获取裁切图片的contract
        cropContract = registerForActivityResult(CropContract()) {
            onBitmapCropped(it)
        }
        //获取选取图片的contract
        pickImageContract = registerForActivityResult(PickImageContract()) {
            onPickImageResult(it)
        }
        //获取调取相机的contract
        takePhotoContract = registerForActivityResult(TakePhotoContract()) {
            onTakePhotoResult(it)
        }
        //获取选取文件的contract
        takeFileContract = registerForActivityResult(TakeFileContract()) {
            onTakeFileResult(it)
        }

        // The isRegistered check avoids the EventBus error for registering twice. register needs
        // at least one @Subscribe method, which eventReceiver provides.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register in onCreate, so the bus holds no reference to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Receives every AppEvent on the posting thread, since no threadMode is given. It is final, so
     * subclasses cannot override it.
     */
    @Subscribe
    fun eventReceiver(event: AppEvent) {
    }

    /**
     * 检测键盘弹出相关
     *
     * */
    private fun registerHeightProvider() {
        // Keyboard changes arrive through two listeners, and both end up as KeyboardChangedEvent
        // posts on EventBus, so subscribers see one event type whichever path fired.
        // HeightProvider is added as a lifecycle observer, so it follows this activity's
        // lifecycle.
        val h = HeightProvider(this)
        heightProvider = h
        lifecycle.addObserver(h)
        h.setCallbacks(object : KeyboardHeightListener {
            override fun onHeightChanged(height: Int) {
                // A plain height change has no animation, so it is posted as a full STARTED,
                // PROGRESS, ENDED sequence at once. For example, height 800 posts (true, 0,
                // STARTED), (true, 800, PROGRESS) and (true, 800, ENDED); height 0 posts the same
                // with isOpen false and 0 heights.
                val isOpen = height > 0
                EventBus.getDefault().post(KeyboardChangedEvent(isOpen, 0, ProgressPhase.STARTED))
                EventBus.getDefault().post(KeyboardChangedEvent(isOpen, height, ProgressPhase.PROGRESS))
                EventBus.getDefault().post(KeyboardChangedEvent(isOpen, height, ProgressPhase.ENDED))
            }
        }, object : InsetsListener {
            // Inset updates are always posted as an open keyboard in the PROGRESS phase.
            // navBarHeight is not passed on.
            override fun onInsetsUpdated(keyboardHeight: Int, navBarHeight: Int) {
                EventBus.getDefault().post(
                    KeyboardChangedEvent(
                        true,
                        keyboardHeight,
                        ProgressPhase.PROGRESS
                    )
                )

            }

            override fun onAnimationStart(imeVisible: Boolean) {
                EventBus.getDefault().post(KeyboardChangedEvent(imeVisible, 0, ProgressPhase.STARTED))
            }

            override fun onAnimationProgress(imeVisible: Boolean, imeHeight: Int) {
                EventBus.getDefault().post(KeyboardChangedEvent(imeVisible, imeHeight, ProgressPhase.PROGRESS))
            }

            override fun onAnimationEnd(imeVisible: Boolean, finalImeHeight: Int) {
                EventBus.getDefault().post(KeyboardChangedEvent(imeVisible, finalImeHeight, ProgressPhase.ENDED))
            }
        })
        // MainScope runs on the main thread. The job is not tied to this activity's lifecycle, and
        // any exception from show is printed and then ignored.
        MainScope().launch {
            delay(500L)
            try {
                h.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (PofiApplication.getSessionId().isNotEmpty()) {
            if (PofiApplication.getSessionId() == this::class.java.simpleName) {
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Records this activity's simple class name as the session id each time it stops.
        PofiApplication.setSessionId(this::class.java.simpleName)
    }

    /**
     * 为裁切图片创建一个uri
     * */
    private fun createCropImageUri(): Uri? {
        // Runs lazily on the first read of cropImageUri, which happens when CropContract builds
        // its intent. It inserts a MediaStore image row named crop_avatar_temp with PNG type,
        // placed under DCIM/Pofi on Android 10 and later. The value is cached, so every crop in
        // this activity writes to the same uri. If insert returns null, cropping has no output
        // target and parseResult yields null.
        val contentResolver = this.contentResolver
        val packageName = PofiApplication.getInstance().packageName
        val grantedUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // Grants write access on the external images collection to this app's own package name.
        grantUriPermission(
            packageName,
            grantedUri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "crop_avatar_temp")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Pofi")
            }
        }
        return contentResolver.insert(
            grantedUri,
            contentValues
        )
    }

    /**
     * 裁切、调取相机、选择图片的contract
     * */
    @Suppress("DEPRECATION")
    inner class CropContract : ActivityResultContract<Uri, Bitmap?>() {
        /**
         * Builds the generic crop intent: 1:1 aspect, 720x720 PNG output, written to cropImageUri
         * instead of being returned in the intent (return-data false). Read permission is always
         * granted on the input. Write permission is added only when imageSelectType is not
         * TAKE_PHOTO.
         */
        override fun createIntent(context: Context, input: Uri): Intent {
            return Intent("com.android.camera.action.CROP").apply {
                setDataAndType(input, "image/*")
                putExtra("scaleUpIfNeeded", true)
                if (imageSelectType == ImageSelectType.TAKE_PHOTO) {
                    setDataAndType(input, "image/*")
                } else {
                    setDataAndType(input, "image/*")
                    addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra("crop", "true")
                putExtra("aspectX", 1)
                putExtra("aspectY", 1)
                putExtra("outputX", 720)
                putExtra("outputY", 720)
                putExtra("scale", true)
                putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
                putExtra("return-data", false)
                putExtra("output", cropImageUri)
            }
        }

        /**
         * The result is decoded from cropImageUri, where the crop app writes its output. A non-OK
         * result, a missing uri, or a missing file all give null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Bitmap? {
            return if (resultCode == RESULT_OK) {
                try {
                    cropImageUri?.let {
                        // decodeStream also gives null when the stream cannot be decoded as an
                        // image.
                        this@BaseActivity.contentResolver.openInputStream(it)?.use { stream ->
                            BitmapFactory.decodeStream(stream)
                        }
                    }
                } catch (e: FileNotFoundException) {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * The result type is Unit: the chosen uri goes to the listener or the crop launcher from
     * inside parseResult instead of being returned.
     */
    inner class PickImageContract : ActivityResultContract<Unit, Unit>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(Intent.ACTION_PICK).apply {
                setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
            handlePickResult(resultCode, intent)
        }

        /**
         * Acts only on RESULT_OK with a non-null data uri. With a listener set, the uri goes to
         * it. Otherwise cropContract is launched on it, and its Bitmap result ends in
         * onBitmapCropped.
         */
        fun handlePickResult(resultCode: Int, intent: Intent?) {
            intent?.let {
                if (it.data != null && resultCode == RESULT_OK) {
                    if (onFileSelectedListener != null) {
                        onFileSelectedListener?.onFileSelected(it.data)
                    } else {
                        cropContract.launch(it.data!!)
                    }
                }
            }
        }
    }

    inner class TakeFileContract : ActivityResultContract<Array<String>, Unit>() {
        override fun createIntent(context: Context, input: Array<String>): Intent {
            return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
            handleTakeFileResult(resultCode, intent)
        }

        /**
         * Unlike the pick path, there is no null-uri check and no crop fallback: on RESULT_OK the
         * listener receives it.data even when it is null.
         */
        fun handleTakeFileResult(resultCode: Int, intent: Intent?) {
            intent?.let {
                if (resultCode == RESULT_OK) {
                    onFileSelectedListener?.onFileSelected(it.data)
                }
            }
        }
    }

    inner class TakePhotoContract : ActivityResultContract<Unit, Unit>() {
        /**
         * The camera writes the full image to takePhotoUri, which takePhoto creates just before
         * launching.
         */
        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
            handleCaptureResult(resultCode, intent)
        }

        /**
         * On success the listener receives takePhotoUri, not anything from the result intent. If
         * the MediaStore insert returned null, the listener gets null.
         */
        fun handleCaptureResult(resultCode: Int, intent: Intent?) {
            if (resultCode == RESULT_OK && onFileSelectedListener != null) {
                onFileSelectedListener?.onFileSelected(takePhotoUri)
            }
        }
    }

    private fun onPickImageResult(result: Unit) {}

    private fun onTakePhotoResult(result: Unit) {}

    private fun onTakeFileResult(result: Unit) {}

    @Suppress("DEPRECATION")
    /**
     * 为调取相机创建对应的uri
     * */
    private fun createTakePhotoUri() {
        // Inserts a new image row on every call, named after the current time in milliseconds and
        // typed PNG, placed under DCIM/PofiBrush on Android 10 and later. The uri is stored in
        // takePhotoUri for both the camera intent and the capture result.
        val contentResolver = this.contentResolver
        val packageName = PofiApplication.getInstance().packageName
        val grantedUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        grantUriPermission(
            packageName,
            grantedUri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        val contentValues = ContentValues().apply {
            put(
                MediaStore.Images.Media.DISPLAY_NAME,
                System.currentTimeMillis()
            )
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/PofiBrush")
            }
        }
        takePhotoUri =
            contentResolver.insert(grantedUri, contentValues)
    }


    /**
     * 以键值对的形式表示权限是否同意,在权限请求完成后分发事件
     * */
    private fun onPermissionsResult(map: Map<String, Boolean>) {
        // Reports granted only when every entry is true; the loop stops at the first false, so
        // {CAMERA=true, RECORD_AUDIO=false} calls onPermissionDenied. An empty map, which
        // RequestMultiplePermissions returns when the request does not complete, leaves allOn true
        // and calls onPermissionGranted.
        var allOn = true
        for (permission in map.keys) {
            if (!allOn) {
                break
            } else {
                if (!map[permission]!!) {
                    allOn = false
                }
            }
        }
        if (allOn) permissionCallback?.onPermissionGranted() else permissionCallback?.onPermissionDenied()
    }

    fun passThrough(boolean: Boolean): Boolean {
        return boolean
    }

    /**
     * The single callback for all three pick paths. The uri may be null from the document picker
     * or from a failed MediaStore insert.
     */
    interface OnFileSelectedListener {
        fun onFileSelected(uri: Uri?)
    }

    interface OnBitmapCallback

    interface OnMoreFileSelectedListener

    /**
     * Only PICK_IMAGE and TAKE_PHOTO are assigned in this class, and CropContract checks only for
     * TAKE_PHOTO.
     */
    enum class ImageSelectType {
        PICK_IMAGE, PICK_MORE_IMAGE, TAKE_PHOTO,
    }

    /**
     * The listener is stored after launch returns. The result is delivered later on the main
     * thread, so the listener is in place by then.
     */
    fun pickImage(listener: OnFileSelectedListener) {
        imageSelectType = ImageSelectType.PICK_IMAGE
        pickImageContract.launch(Unit)
        onFileSelectedListener = listener
    }

    /**
     * createTakePhotoUri must run first, since createIntent reads takePhotoUri during launch.
     */
    fun takePhoto(listener: OnFileSelectedListener) {
        createTakePhotoUri()
        imageSelectType = ImageSelectType.TAKE_PHOTO
        takePhotoContract.launch(Unit)
        onFileSelectedListener = listener
    }

    /**
     * Leaves imageSelectType unchanged, so a later crop still sees the type from the previous
     * pickImage or takePhoto.
     */
    fun takeFile(listener: OnFileSelectedListener, types: Array<String>) {
        takeFileContract.launch(types)
        onFileSelectedListener = listener
    }

    /**
     * Only one callback is kept; each call replaces it, so results go to whichever callback was
     * set last.
     */
    fun requestPermissions(permissionCallback: PermissionCallback, vararg permissions: String) {
        this.permissionCallback = permissionCallback
        permissionRequestContract.launch(arrayOf(*permissions))
    }

    fun setCantBack(boolean: Boolean) {
        cantBack = boolean
    }

    /**
     * Returns true only when the default back behaviour should run. Order matters: cantBack
     * swallows the press, then a BaseFragment view on top is popped, then an expanded
     * SlideContainerView on top handles it, then the top of slideViewStack (collapsed views on top
     * of it are dropped first). A SlideContainerView whose onBackPressed2 returns false is removed
     * from the stack.
     */
    protected open fun handleBackPress(): Boolean {
        if (cantBack) {
            return false
        }
        // Collects the views of all BaseFragment instances in the fragment manager. These are
        // compared with the decor view's last child, which attachFragment's bringToFront puts on
        // top.
        val topFragment = supportFragmentManager.fragments.filterIsInstance<BaseFragment<*>>().map { it.view }
        val decorView = window.decorView as ViewGroup
        // This is the topmost child of the decor view, not the view that holds input focus.
        val currentFocus = decorView.getChildAt(decorView.childCount - 1)
        return if (topFragment.contains(currentFocus)) {
            // Pops one entry, undoing the most recent attachFragment add.
            supportFragmentManager.popBackStack() // 出栈
            false
        } else {
            if (currentFocus is SlideContainerView) {
                if (currentFocus.isExpanded) {
                    if (!currentFocus.onBackPressed2()) slideViewStack.remove(currentFocus)
                    return@handleBackPress false
                }
            }
            // Example: with stack [A expanded, B collapsed] and B on top, B is popped, then A
            // handles the press and the loop returns false. If every panel is collapsed, the stack
            // empties and the result is true.
            while (slideViewStack.isNotEmpty()) {
                val last = slideViewStack.peek()
                if (last.isExpanded) {
                    if (!last.onBackPressed2()) slideViewStack.remove(last)
                    return false
                }
                slideViewStack.pop()
            }
            true
        }
    }

    override fun onBackPressed() {
        // A true result lets the default back handling run.
        if (handleBackPress()) super.onBackPressed()
    }



    /**
     * Shown only when TempArchive.loadTempArchive() returns an archive. The dialog cannot be
     * cancelled, so the user must choose: confirm opens the archive, "enter directly" clears the
     * archive root. The confirm dialog's lines are, top to bottom: "enter directly", the prompt,
     * cancel, confirm.
     */
    protected fun showArchiveDialog() {
        TempArchive.loadTempArchive()?.let { paintingArchive ->
            val dialog =
                AccentConfirmDialog(this@BaseActivity, false, onOkClick = {
                    openPaintArchive(paintingArchive, this@BaseActivity)
                })
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val content = getLocalizedString(R.string.open_archive_prompt)
            dialog.binding.textTwo.text = content
            dialog.binding.textFour.text = getLocalizedString(R.string.store_and_enter)
            dialog.binding.textOne.text = getLocalizedString(R.string.enter_directly)
            dialog.binding.textThree.text = getLocalizedString(R.string.cancel)
            // Only textOne gets a click handler here; confirm goes through onOkClick.
            dialog.binding.textOne.setOnClickListener {
                clearCacheAndDismiss(dialog)
            }
            dialog.show()
        }
    }

    /**
     * Only Paint2D, NormalComic and NormalAnime archives open; other types do nothing. The app
     * type is set to PAINT, then PaintActivity starts with pcp_dir built as temp dir + archiveUUID
     * + separator. For example, "/x/tmp/" and "abc" give "/x/tmp/abc", since File drops the
     * trailing separator.
     */
    private fun openPaintArchive(paintingArchive: PofiCreateArchiveOuterClass.PofiCreateArchive, activity: BaseActivity<*>) {
        if (paintingArchive.archiveType == PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType.Paint2D
            || paintingArchive.archiveType == PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType.NormalComic
            || paintingArchive.archiveType == PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType.NormalAnime
        ) {
            PofiApplication.setAppType(AppType.PAINT)
            val intent = Intent(activity, PaintActivity::class.java).apply {
                putExtra("isAutoSave", true)
                putExtra("intentType", PaintIntentType.OPEN_ARCHIVE.getTypeInt())
                putExtra(
                    "pcp_dir",
                    File(TempArchive.getTempArchiveDir() + paintingArchive.archiveUUID + File.separator).absolutePath
                )
            }
            activity.startActivity(intent)
        }
    }

    private fun clearCacheAndDismiss(
        dialog: AccentConfirmDialog
    ) {
        // Deletes the temp archive directory, the same root openPaintArchive reads from, then
        // closes the dialog.
        FileUtilsKt.deleteFolder(File(TempArchive.getTempArchiveDir()), false)
        dialog.dismiss()
    }

    /**
     * @param drawable 需要展示的图片
     * @param dstViewLocationInScreen 目标视图在全面屏中的位置
     * @param dstViewSize 目标视图的宽高
     * @param startTranslationY 起始的偏移量
     * @param backgroundColor 起始的背景颜色
     * */
    fun startClipTransition(
        drawable: Drawable,
        dstViewLocationInScreen: IntArray,
        dstViewSize: IntArray,
        startTranslationY: Float,
        backgroundColor: Int
    ) {
        // Adds a full-window overlay to the decor view. It holds a ClipImageView that starts at
        // the full decor size, offset by startTranslationY, and shrinks to dstViewSize at
        // dstViewLocationInScreen over 250 ms. Meanwhile its corners round and the background
        // fades out. The overlay removes itself when the animation ends.
        val decorView = window.decorView as ViewGroup
        val transitionLayout = FrameLayout(this@BaseActivity)
        transitionLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
        transitionLayout.setBackgroundColor(backgroundColor)
        decorView.addView(transitionLayout)

        val clipAddNewView = ClipImageView(this@BaseActivity)
        clipAddNewView.translationY = startTranslationY
        clipAddNewView.id = View.generateViewId()
        clipAddNewView.layoutParams = FrameLayout.LayoutParams(
            decorView.width,
            decorView.height
        )

        // A GifDrawable is given to the view as a new drawable made from its constant state
        // instead of the caller's instance. A null constantState leaves the view without an image.
        if (drawable is GifDrawable) {
            clipAddNewView.setImageDrawable(drawable.constantState?.newDrawable())
        } else {
            clipAddNewView.setImageDrawable(drawable)
        }
        transitionLayout.addView(clipAddNewView)
        // 只在 Android 10 以上执行放大收缩动画
        if (Build.VERSION.SDK_INT >= 29) {
            // Runs from 1 to 0, but updateClipAnimation feeds animatedFraction, not the animated
            // value, into its evaluators.
            val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
            valueAnimator.duration = 250L
            valueAnimator.interpolator = AnimationCurves.getInterpolator()

            val argbEvaluator = ArgbEvaluator()

            valueAnimator.addUpdateListener {
                updateClipAnimation(
                    clipAddNewView, clipAddNewView, startTranslationY, transitionLayout,
                    argbEvaluator, backgroundColor, dstViewSize, dstViewLocationInScreen, it
                )
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    transitionLayout.animateVisible()
                }

                override fun onAnimationEnd(animation: Animator) {
                    transitionLayout.animateGone()
                    transitionLayout.setBackgroundColor(0xff000000.toInt())
                    // The overlay is removed here, so a finished animation leaves no views behind
                    // on the decor view.
                    decorView.removeView(transitionLayout)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // The start is posted to the decor view's message queue, so it runs after this method
            // returns.
            decorView.post {
                startAnimator(valueAnimator)
            }
        } else {
            // Below API 29 the overlay added above is removed right away, so the call shows
            // nothing.
            decorView.removeView(transitionLayout)
        }
    }

    private fun updateClipAnimation(
        clipView: ClipImageView,
        clipAddNewView: ClipImageView,
        startTranslationY: Float,
        transitionLayout: FrameLayout,
        argbEvaluator: ArgbEvaluator,
        backgroundColor: Int,
        dstViewSize: IntArray,
        dstViewLocationInScreen: IntArray,
        valueAnimator: ValueAnimator
    ) {
        // Each evaluator receives animatedFraction together with a start and end value: all eight
        // radius entries use 0 and 12dp, translationY uses startTranslationY and 0, size uses the
        // overlay size and dstViewSize, and the left and top margins use 0 and
        // dstViewLocationInScreen. clipView is used only for its context in the dp conversion.
        clipAddNewView.setRadiiArray(FloatArray(8) {
            AppPaths.getFloatEvaluator().evaluate(
                valueAnimator.animatedFraction,
                0f,
                dpToPxFloat(12f, clipView.context)
            )
        })
        clipAddNewView.translationY = AppPaths.getFloatEvaluator().evaluate(
            valueAnimator.animatedFraction,
            startTranslationY,
            0f
        )
        val params = clipAddNewView.layoutParams as ViewGroup.LayoutParams
        params.width = AppPaths.getIntEvaluator().evaluate(
            valueAnimator.animatedFraction,
            transitionLayout.width,
            dstViewSize[0]
        )
        params.height = AppPaths.getIntEvaluator().evaluate(
            valueAnimator.animatedFraction,
            transitionLayout.height,
            dstViewSize[1]
        )
        clipAddNewView.layoutParams = params
        // The cast holds because startClipTransition gave the view FrameLayout.LayoutParams, which
        // extends MarginLayoutParams. The right and bottom margins are kept as they are.
        val marginParams = clipAddNewView.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.setMargins(
            AppPaths.getIntEvaluator()
                .evaluate(valueAnimator.animatedFraction, 0, dstViewLocationInScreen[0]),
            AppPaths.getIntEvaluator()
                .evaluate(valueAnimator.animatedFraction, 0, dstViewLocationInScreen[1]),
            marginParams.rightMargin,
            marginParams.bottomMargin
        )
        clipAddNewView.layoutParams = marginParams
        // ArgbEvaluator blends backgroundColor toward fully transparent. For example, opaque black
        // at fraction 0.5 gives black at alpha 128.
        transitionLayout.setBackgroundColor(argbEvaluator.evaluate(valueAnimator.animatedFraction, backgroundColor, 0x00000000) as Int) // 背景色渐变
    }


    private fun startAnimator(valueAnimator: ValueAnimator) {
        valueAnimator.start()
    }
}
