/*
 * Shows a share panel for a link, as a centered dialog on tablets and a bottom sheet elsewhere.
 * onLayoutReady styles the panel, builds one text to share, and adds a row of 64dp icon buttons
 * that each pass that same text to one share helper: copy to clipboard, two app-specific shares,
 * and the system chooser. The two app-specific buttons are added only when their packages are
 * installed, so the row holds two to four buttons. Once layout has run, alignShareLayout
 * left-aligns the row if it overflows its scroll view and centers it otherwise. If sharedSaveFile
 * is set, that file is deleted as soon as hiding starts.
 */
package com.fenredex.paint.ui.slideview

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.setPadding
import app.ui.binding.ScrollableTabsBinding
import com.fenredex.paint.R
import com.fenredex.paint.ui.base.BaseActivity
import app.common.ToastHelper
import app.common.getLocalizedString
import app.common.isTablet
import java.io.File
import ui.slide.PaintSlideView
import app.view.copyToClipboard
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.isPackageInstalled
import app.view.setBorder
import app.view.setElasticTouch
import app.view.setElasticTouch as setScaleAnimation
import app.view.setTintColor
import app.view.withAlpha

/**
 * color fills the rounded bottom panel, and cancelable is passed as clickOutSlideClose, so false
 * stops a tap outside the panel from closing it. Height wraps the content in both the tablet and
 * phone layouts.
 */
class LinkShareDialog(val activity: BaseActivity<*>, val title: String,val desc:String, val url:String, private val color: Int = 0xFF252525.toInt(),cancelable: Boolean = true) : PaintSlideView<ScrollableTabsBinding>(
    activity,
    if (isTablet()) PaintSlideView.SlideType.DIALOG else PaintSlideView.SlideType.NORMAL,
    contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT,
    clickOutSlideClose = cancelable,
    needMask = true){

    // 保存文件路径，隐藏时删除
    var sharedSaveFile: File? = null

    override fun onLayoutReady() {
        // The base setup runs first so that binding is ready before the views below are styled and
        // filled.
        super.onLayoutReady()

        // The panel gets 32dp rounded corners in the given color, and the divider gets a white
        // fill at 35% alpha with 3dp corners.
        binding.bottomLayout.background = createRoundedGradient(color,32f.dpToPxFloat(context))
        binding.dividerView.background = createRoundedGradient(Color.WHITE.withAlpha(0.35f),3f.dpToPxFloat(context))
        // A tap on the frame and a tap on the left button both go through onBackPressed2.
        binding.frameLayout.setOnClickListener { view -> onCloseClicked(view) }
        binding.leftButton.apply {
            setElasticTouch(0.9f, 1.1f)
            setBorder(0,0xFF0B78B8.toInt(),12f.dpToPxFloat(context))
            setText(getLocalizedString(R.string.share_to_free))
            setOnClickListener { view -> onLeftButtonClicked(view) }
        }

        // When url contains "pofi", the text is title, a fullwidth comma, the localized phrase, a
        // fullwidth colon and then url, e.g. title "Sunset" gives "Sunset，<phrase>：<url>". Any
        // other url is shared bare. This one string is captured by every button below.
        val shareTitle = if(url.contains("pofi")) "${title}，${getLocalizedString(R.string.i_wonderful_paint_work)}：${url}" else url


        binding.shareSocialLayout.apply {
            // The copy button is always added first. Its 64dp square with 20dp padding on each
            // side leaves a 24dp area for the icon.
            addView(
                ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        64f.dpToPxInt(context),
                        64f.dpToPxInt(context)
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                    setPadding(20f.dpToPxInt(context))
                    background = createRoundedGradient(0xFF333333.toInt(), 20f.dpToPxFloat(context))
                    setTintColor(Color.WHITE)
                    setImageResource(R.drawable.ic_more)
                    setOnClickListener { view -> copyLinkToClipboard(this, shareTitle,view) }
                    setScaleAnimation()
                })

            // This button is added only if the package is installed, so it never shows an app that
            // is missing at build time.
            if (isPackageInstalled(context, "com.twitter.android")) {
                addView(
                    ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            64f.dpToPxInt(context),
                            64f.dpToPxInt(context)
                        )
                        scaleType = ImageView.ScaleType.FIT_XY
                        setPadding(20f.dpToPxInt(context))
                        background =
                            createRoundedGradient(0xFF333333.toInt(), 20f.dpToPxFloat(context))
                        setTintColor(Color.WHITE)
                        setImageResource(R.drawable.ic_twitter)
                        setOnClickListener { view -> shareToTwitter(this, shareTitle,view) }
                        setScaleAnimation()
                    })
            }

            if (isPackageInstalled(context, "com.facebook.katana")) {
                addView(
                    ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            64f.dpToPxInt(context),
                            64f.dpToPxInt(context)
                        )
                        scaleType = ImageView.ScaleType.FIT_XY
                        setPadding(20f.dpToPxInt(context))
                        background =
                            createRoundedGradient(0xFF333333.toInt(), 20f.dpToPxFloat(context))
                        setTintColor(Color.WHITE)
                        setImageResource(R.drawable.ic_facebook)
                        setOnClickListener { view -> shareToFacebook(this, shareTitle,view) }
                        setScaleAnimation()
                    })
            }

            // The chooser button is always added last, so the row always holds at least the copy
            // and chooser buttons.
            addView(
                ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        64f.dpToPxInt(context),
                        64f.dpToPxInt(context)
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                    setPadding(20f.dpToPxInt(context))
                    background = createRoundedGradient(0xFF333333.toInt(), 20f.dpToPxFloat(context))
                    setTintColor(Color.WHITE)
                    setImageResource(R.drawable.ic_link)
                    setOnClickListener { view -> shareViaChooser(this, shareTitle,view) }
                    setScaleAnimation()
                })

            // This is posted so it runs after the new icons have been measured and laid out. Run
            // right away, canScrollHorizontally would still see the old, empty row width.
            post {
                alignShareLayout()
            }
        }


    }

    // 布局完成后调用，根据是否可横向滚动调整对齐
    private fun alignShareLayout() {
        val scrollView = binding.scrollView
        // The check is true only when the content extends past the right edge of the scroll view,
        // meaning the icons are wider than the visible area.
        if (scrollView.canScrollHorizontally(1)) {
            // 内容宽于屏幕，靠左
            val shareSocialLayout = binding.shareSocialLayout
            // The cast needs the row's parent to be a FrameLayout, or a ClassCastException is
            // thrown.
            val params = shareSocialLayout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.START
            // The params are assigned back because editing gravity in place does not request a new
            // layout.
            shareSocialLayout.layoutParams = params
        } else {
            // 内容未铺满，居中
            val shareSocialLayout = binding.shareSocialLayout
            val params = shareSocialLayout.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.CENTER
            shareSocialLayout.layoutParams = params
        }
    }

    /**
     * It takes a Unit argument only so that its function reference fits the callback type
     * copyToClipboard expects.
     */
    private fun showCopiedToast(_unused: Unit) = ToastHelper.getInstance().showText(getLocalizedString(R.string.copied_to_clipboard))

    /**
     * The url passed here is shareTitle, so the clipboard gets the full composed text, not just
     * the link.
     */
    private fun copyLinkToClipboard(view: ImageView, url: String,v:View) =
        copyToClipboard(view.context, url, ::showCopiedToast)

    /**
     * An implicit ACTION_SEND of plain text goes into a chooser with a localized title, so the
     * user picks any app that accepts text.
     */
    private fun shareViaChooser(view: ImageView, url: String,v:View) =
        with(Intent()) {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
            view.context.startActivity(Intent.createChooser(this, getLocalizedString(R.string.app_share)))
        }


    /**
     * An explicit component names one activity in that package. Any exception from startActivity,
     * such as the activity being gone, is caught, so the tap simply does nothing.
     */
    private fun shareToFacebook(view: ImageView, url: String,v:View) =
        with(Intent()) {
            component = ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
            try {
                view.context.startActivity(this)
            } catch (ex: Exception) {
                // 无法打开时忽略
            }
        }

    /**
     * This follows the same explicit-component pattern as shareToFacebook, and the caught
     * exception likewise leaves the tap with no effect.
     */
    private fun shareToTwitter(view: ImageView, url: String,v:View) =
        with(Intent()) {
            component = ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity")
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
            try {
                view.context.startActivity(this)
            } catch (ex: Exception) {
                // 无法打开时忽略
            }
        }

    override fun onHideStart() {
        // The file is deleted when hiding starts, not when it ends. The result of delete() is
        // ignored, and a null field leaves nothing to remove.
        super.onHideStart()
        val saved = sharedSaveFile
        if (saved != null) {
            saved.delete()
        }
    }

    private fun onLeftButtonClicked(view: View) { onBackPressed2() }

    private fun onCloseClicked(view: View) { onBackPressed2() }

    /**
     * It inflates without a parent, so the base class must attach the root itself.
     */
    override fun getViewBinding(): ScrollableTabsBinding = ScrollableTabsBinding.inflate(LayoutInflater.from(context))

}
