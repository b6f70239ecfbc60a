/*
 * Shows a badge card with the user's avatar and nickname in a sliding sheet, or in a dialog on
 * tablets, and lets the user close it or share a picture of the card. onLayoutReady styles the
 * views and fills them from badgeData and fetchUserInfo. It then adds share buttons: Twitter and
 * Facebook only when their apps are installed, and a generic share button in every case. Each
 * share path turns shareLayout into a bitmap through getBitmap. The Twitter and Facebook paths
 * save that bitmap to the gallery once and keep the File in sharedSaveFile, which onHideStart
 * deletes. On phones, interceptTouch decides whether a vertical drag moves the panel or scrolls
 * bodyScrollView.
 */
package com.fenredex.paint.ui.slideview

import app.common.saveBitmapToGallery
import app.common.fetchUserInfo
import app.common.getContentHeight
import app.common.getLocalizedString
import app.common.isTablet
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import com.fenredex.paint.R
import com.fenredex.paint.net.data.BadgeData
import com.fenredex.paint.ui.base.BaseActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlin.math.abs
import app.common.loadImage
import app.common.isPointInView
import app.common.setOnAvoidShakeClickListener
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.getRealScreenSize
import app.view.isPackageInstalled
import app.view.setTintColor
import app.view.setElasticTouch
import app.view.withAlpha
import app.ui.binding.ScrollDetailBinding
import ui.slide.PaintSlideView

/**
 * Tablets get the DIALOG type, with a height equal to the last value of getRealScreenSize minus
 * 52dp. Phones get the NORMAL type, with its height taken from getContentHeight.
 */
class BadgeShareDialog(val activity: BaseActivity<*>, private val badgeData: BadgeData) : PaintSlideView<ScrollDetailBinding>(activity,if(isTablet()) PaintSlideView.SlideType.DIALOG else PaintSlideView.SlideType.NORMAL,
    contentHeight = if(isTablet()) getRealScreenSize(activity).last() - dpToPxInt(52f,activity)  else getContentHeight(activity), clickOutSlideClose = true, needMask = true) {
    /**
     * Only tablets run the base layout setup. Phones instead install
     * innerViewTouchCheckSlideFunction, so each touch inside the content goes through
     * interceptTouch.
     */
    override fun onLayoutReady() {
            if(isTablet()){
                super.onLayoutReady()
            }else{
                innerViewTouchCheckSlideFunction = { given ->
                    val motionEvent = (given as MotionEvent)
                    (interceptTouch(motionEvent))
                }
                binding().root.background = getBgDrawable()
            }
            val binding = binding()
            binding.topDivider.background = createRoundedGradient(withAlpha(Color.WHITE,0.5F), dpToPxFloat(3f, context))
            // Tapping the content frame and tapping cancel both close the sheet through
            // onBackPressed2.
            binding.contentFrame.setOnClickListener { dismissOnClick(it) }
            binding.root.background = getBgDrawable()
            binding.shareLayout.background = createRoundedGradient(0xFF222222.toInt(), dpToPxFloat(12f, context))
            binding.bottomDivider.background = createRoundedGradient(0xFF282828.toInt(), dpToPxFloat(12f, context))

        // 加载图标URL
        binding.icon.loadImage(badgeData.icon)

        // 设置标题
        binding.titleText.text = badgeData.title ?: ""

        // 设置副标题
        binding.dateText.text = badgeData.name

        // 获取用户信息
        fetchUserInfo { userInfo ->
            binding.ivHead.loadImage(userInfo?.data?.user?.head,18)
            binding.footerText.text = userInfo?.data?.user?.nickName
        }

        binding.cancel.background = createRoundedGradient(0xFF0878B8.toInt(), dpToPxFloat(12f, context))

        binding.cancel.setOnAvoidShakeClickListener {
            dismissAction(it)
        }
// 生成唯一文件名
            val fileName = UUID.randomUUID().toString()

// 分享按钮点击事件
            if (isPackageInstalled(context,"com.twitter.android")){
                // 创建并添加推特分享按钮
                binding.shareSocialLayout.addView(createShareButton(context = context, tag = "twitter", iconRes = R.drawable.twitter ) { view ->
                    shareToTwitter(view, fileName)
                })
            }
            if (isPackageInstalled(context, "com.facebook.katana")) {
                // 创建并添加Facebook分享按钮
                binding.shareSocialLayout.addView(
                    createShareButton(
                        context = context,
                        tag = "facebook",
                        iconRes = R.drawable.facebook
                    ) { view ->
                        shareToFacebook(view, fileName)
                    }
                )
            }
            // 创建并添加保存和分享按钮
            binding.shareSocialLayout.addView(
                createShareButton(
                    context = context,
                    tag = null,
                    iconRes = R.drawable.share_icon
                ) { view ->
                    saveAndShareImage(view, fileName)
                }
            )
            // This is posted so it runs after the added buttons are measured and laid out. Only
            // then can canScrollHorizontally tell whether the row overflows.
            binding.shareSocialLayout.post {
                alignShareLayout()
            }
    }

    var sharedSaveFile : File? = null

    /**
     * If tabScrollView can still scroll right, the row is wider than the view, and START gravity
     * keeps the first button reachable. Otherwise the row is centered; for example, three 64dp
     * buttons on a wide screen fit and sit in the middle.
     */
    private fun alignShareLayout() {
        if (binding().tabScrollView.canScrollHorizontally(1)) {
            binding().shareSocialLayout.updateLayoutParams<FrameLayout.LayoutParams> { gravity = Gravity.START }
        } else {
            binding().shareSocialLayout.updateLayoutParams<FrameLayout.LayoutParams> { gravity = Gravity.CENTER }
        }
    }

    /**
     * Builds a 64dp square button with 20dp padding on every side, which leaves a 24dp area for
     * the white-tinted icon. The tag holds the platform name, or null for the generic button.
     */
    private fun createShareButton(
        context: Context,
        tag: String?,
        iconRes: Int,
        onClick: (View) -> Unit
    ): View {
        return ImageView(context).apply {
            this.tag = tag
            layoutParams = LinearLayout.LayoutParams(dpToPxInt(context = context,dp = 64f), dpToPxInt(context = context,dp = 64f))
            scaleType = ImageView.ScaleType.FIT_XY
            val padding = dpToPxInt(context = context,dp = 20f)
            setPadding(padding, padding, padding, padding)
            background = createRoundedGradient(0xFF333333.toInt(), dpToPxFloat(context = context,dp = 20f))
            setImageResource(iconRes)
            setTintColor(Color.WHITE)
            setOnClickListener(onClick)
            setElasticTouch()
        }
    }

    /**
     * Writes the card as a full-quality PNG into a folder under the app cache, then offers it
     * through the system chooser. If the write fails, the error is logged and nothing is shared.
     */
    private fun saveAndShareImage(view: View, fileName: String) {
        // 创建分享图片文件
        val bitmap = getBitmap()
        val shareImageFile = File(view.context.cacheDir, "pofiai")
        if (!shareImageFile.exists()) {
            shareImageFile.mkdirs()
        }
        val shareImage = File(shareImageFile, "$fileName.png")
        try {
            FileOutputStream(shareImage).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        // The authority packageName + ".provider" must match the app's FileProvider declaration,
        // or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            view.context.applicationContext,
            view.context.packageName + ".provider",
            shareImage
        )
        uri?.let {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                // The read grant lets whichever app the user picks open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(it, view.context.contentResolver.getType(it))
                putExtra(Intent.EXTRA_STREAM, it)
            }
            view.context.startActivity(Intent.createChooser(intent, getLocalizedString(R.string.select)))
        }

    }

    /**
     * 将视图转换为图片
     */
    fun getBitmap(): Bitmap {
     // drawToBitmap throws IllegalStateException if the view is not laid out yet. Here it is
     // reached only from click handlers, which run after layout.
     val view = binding().shareLayout
        return view.drawToBitmap()
    }

    /**
     * Saves the card to the gallery only on the first Twitter or Facebook tap; later taps reuse
     * sharedSaveFile. It then sends ACTION_SEND straight to the Twitter composer activity named in
     * the explicit component.
     */
    private fun shareToTwitter(view: View, fileName: String) {
        val intent = Intent()
        val bitmap = getBitmap()
        if(sharedSaveFile == null) sharedSaveFile = bitmap.saveBitmapToGallery("$fileName.png")!!
        val uri = FileProvider.getUriForFile(view.context ,
            (view.context.packageName + ".provider"),
            sharedSaveFile!!
        )

        // 设置分享意图
        intent.apply {
            action = Intent.ACTION_SEND
            component = ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, view.context.contentResolver.getType(uri))
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/*"
        }

        // If the launch fails, for example because the target activity is missing, the exception
        // is swallowed and the dialog stays open.
        try {
            view.context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Works like shareToTwitter but targets the Facebook share handler. If Twitter was used first,
     * the same saved file is sent.
     */
    private fun shareToFacebook(view: View, fileName: String) {
        val intent = Intent()
        if(sharedSaveFile == null) sharedSaveFile = getBitmap().saveBitmapToGallery("$fileName.png")!!
        val uri = FileProvider.getUriForFile(view.context ,
            (view.context.packageName + ".provider"),
            sharedSaveFile!!
        )

        // 设置Facebook分享意图
        intent.apply {
            action = Intent.ACTION_SEND
            component = ComponentName(
                "com.facebook.katana",
                "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"
            )
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setDataAndType(uri, view.context.contentResolver.getType(uri))
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/*"
        }

        try {
            view.context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Deletes the gallery copy when hiding starts, so the next dialog saves a fresh one.
     */
    override fun onHideStart() {
        super.onHideStart()
        sharedSaveFile?.delete()
    }
    override fun onShown() {

    }
    override fun getViewBinding(): ScrollDetailBinding {
        return ScrollDetailBinding.inflate(LayoutInflater.from(getContext()))
    }

    private fun binding() = binding

    // 判断触摸滑动是否交给面板处理
    private fun interceptTouch(motionEvent: MotionEvent) : Boolean{
        val x = motionEvent.x
        val y = motionEvent.y
        val item = binding().bodyScrollView
        val touch = isPointInView(x, y, item)
        val abs = abs(interceptStartY - motionEvent.rawY)

        val scrollToBottom = touchSlop

        // For example, with touchSlop 8, interceptStartY 100 and rawY 120, the distance is 20, so
        // this is a downward move. With the list already at its top, the method returns true and
        // interceptStartY becomes 120.
        if (abs >= scrollToBottom){
            if(interceptStartY < motionEvent.rawY){
                if(canScrollVerticalUp && touch){
                    return false
                }else{
                    interceptStartY = motionEvent.rawY
                    hookScroll = true
                }
            }else{
                if(canScrollVerticalDown && touch){
                    return false
                }else{
                    interceptStartY = motionEvent.rawY
                    hookScroll = true
                }
            }
        }else{
            return false
        }
        return true
    }

    private fun dismissOnClick(it: View) {
        onBackPressed2()
    }

    private fun dismissAction(it: View) {
        onBackPressed2()
    }

    /**
     * canScrollVertically(1) is true while content remains below, and -1 checks for content above.
     */
    private val canScrollVerticalDown get() = binding().bodyScrollView.canScrollVertically(1)
    private val canScrollVerticalUp get() = binding().bodyScrollView.canScrollVertically(-1)

}
