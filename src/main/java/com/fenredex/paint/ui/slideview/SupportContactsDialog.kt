/*
 * Shows a title, a description, one button and a horizontal row of icon buttons built from url. In
 * each pair, the first value is an icon resource and the second is a link that openLink opens. The
 * slide type is DIALOG on tablets and NORMAL otherwise. onLayoutReady styles the sheet, adds one
 * ImageView per pair to shareSocialLayout, and then posts updateShareLayoutGravity so the row is
 * checked after layout. sharedSaveFile, when set from outside, is deleted once hiding starts.
 */
package com.fenredex.paint.ui.slideview

import app.common.getLocalizedString
import app.common.isTablet
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenredex.paint.R
import app.common.openLink
import app.ui.binding.ScrollableTabsBinding
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setElasticTouch
import app.view.setRoundedRippleBackground
import app.view.setTintColor
import app.view.withAlpha
import com.fenredex.paint.ui.base.BaseActivity
import java.io.File
import ui.slide.PaintSlideView
import ui.slide.PaintSlideView.SlideType

/**
 * SupportContactsDialog 类继承自 PaintSlideView，用于展示客服联系方式：一排图标，各自打开对应的链接（邮件、社交平台）。
 *
 *
 * SupportContactsDialog 是一个可配置的联系方式对话框，支持自定义标题、描述文字以及背景颜色等属性设置。
 * 用户可以通过此界面选择不同的社交平台进行内容分享。
 *
 * @param activity 用于上下文操作的关联Activity实例。
 * @param title 分享内容的标题显示在对话框顶部区域。
 * @param desc 描述性文本补充到标题下方提供更多信息。
 * @param url 包含各个社交平台图标资源及其链接的列表。
 * @param backgroundColor 定义对话框底部背景部分的颜色值（ARGB格式）。
 * @param cancelable 是否允许外部触摸事件关闭对话框（默认为true）。
 */
class SupportContactsDialog(
    val activity: BaseActivity<*>,
    val title: String,
    val desc: String,
    val url: List<Pair<Int, String>>,
    private val backgroundColor: Int = 0xFF252525.toInt(),
    cancelable: Boolean = true
) : PaintSlideView<ScrollableTabsBinding>(
    activity, if (isTablet()) {
        SlideType.DIALOG
    } else {
        SlideType.NORMAL
    }, -2, true, cancelable
) {

    // 分享时使用的临时文件，隐藏时删除。
    var sharedSaveFile: File? = null

    /**
     * 当用户点击关闭按钮时触发的方法。这里简单地调用父类关闭逻辑。
     */
    private fun onCloseClicked(it: View) {
        onBackPressed2()
    }

    /**
     * 当用户点击返回按钮时触发的方法。它同样只是调用了父类的关闭方法。
     */
    private fun onBackClicked(it: View) {
        onBackPressed2()
    }

    /**
     * 分享到具体的社交平台的方法。打开图标与链接对中的链接。
     */
    private fun shareToPlatform(
        pair: Pair<Int, String>,
        v: ImageView,
        it: View
    ) {
        // Only the link half of the pair is used, and it is opened with the icon's context.
        pair.second.openLink(v.context)
    }

    /**
     * 更新分享布局区域的对齐方式：内容可水平滚动时靠左，否则居中。
     */
    private fun updateShareLayoutGravity() {
        // canScrollHorizontally(1) is true when the row is wider than the scroll view's viewport.
        // For example, a 192dp row in a 360dp viewport cannot scroll, so the row gets CENTER.
        if (binding.scrollView.canScrollHorizontally(1)) {
            // 可向右滚动，说明内容超出可视范围，调整linear layout在其父容器中的对齐基准线至start边缘。
            (binding.shareSocialLayout.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.START
            }.let {
                binding.shareSocialLayout.layoutParams = it
            }
        } else {
            // 不可水平滚动，设置linear layout居中对齐，使所有元素整体呈现在屏幕正中间位置。
            (binding.shareSocialLayout.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
            }.let {
                binding.shareSocialLayout.layoutParams = it
            }
        }
    }

    /**
     * 在布局初始化完成后执行一些额外的设置工作，例如确保所有必要的UI组件已正确绑定并配置好。
     */
    override fun onLayoutReady() {
        super.onLayoutReady()
        binding.bottomLayout.background =
            createRoundedGradient(backgroundColor, dpToPxFloat(32f, context))
        binding.dividerView.background =
            createRoundedGradient(
                Color.WHITE.withAlpha(0.35f),
                dpToPxFloat(3f, context)
            )
        binding.frameLayout.setOnClickListener { onCloseClicked(it) }
        binding.secondText.text = title
        binding.firstText.text = desc
        binding.leftButton.setElasticTouch(0.9f, 1.10f)
        binding.leftButton.setRoundedRippleBackground(
            backgroundColor = 0xFF0878B8.toInt(),
            radius = dpToPxFloat(12f, context)
        )
        binding.leftButton.text = getLocalizedString(R.string.upgrade_plan)
        // Both leftButton and the frame close the dialog through onBackPressed2.
        binding.leftButton.setOnClickListener { onBackClicked(it) }
        // Icons are added in list order, one per pair. An empty url list leaves the row empty, and
        // it is then centered.
        url.forEach { pair ->
            binding.shareSocialLayout.addView(ImageView(context).apply {
                // 设置每个ImageView的宽度和高度为64dp。
                layoutParams = LinearLayout.LayoutParams(
                    dpToPxInt(
                        64f,
                        context
                    ), dpToPxInt(64f, context)
                )
                scaleType = ImageView.ScaleType.FIT_XY
                // A 20dp padding on each side of the 64dp square leaves 24dp for the image that
                // FIT_XY stretches.
                val padding = dpToPxInt(20f, context)
                setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )
                background = createRoundedGradient(
                    0xFF333333.toInt(),
                    dpToPxFloat(
                        20f,
                        context
                    )
                )
                setTintColor(Color.WHITE)
                setImageResource(pair.first)
                setOnClickListener { v ->
                    shareToPlatform(
                        pair,
                        this,
                        v
                    )
                }
                setElasticTouch()
            })
        }
        // The gravity check is posted so it runs after the new icons have been measured. Before
        // layout, the scroll view does not yet know the row's width.
        binding.shareSocialLayout.post { updateShareLayoutGravity() }
    }

    /**
     * 在隐藏开始时的操作，这里删除之前保存的临时文件（如果存在的话）。
     */
    override fun onHideStart() {
        super.onHideStart()
        // The file is deleted after super.onHideStart. It is null when never set, and File.delete
        // on a missing file only returns false.
        sharedSaveFile?.delete()
    }

    /**
     * 返回此对话框所使用的视图绑定实例。
     */
    override fun getViewBinding(): ScrollableTabsBinding {
        return ScrollableTabsBinding.inflate(LayoutInflater.from(context))
    }
}
