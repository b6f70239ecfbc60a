package com.fenredex.paint.ui.slideview

import app.common.openLink
import app.common.createDefaultArchives
import app.common.getLocalizedString
import app.common.isLandscape
import app.common.isTablet
import app.common.trackEvent
import android.animation.ArgbEvaluator
import androidx.viewpager2.widget.ViewPager2
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.api.PaintApi
import app.api.ResponseCallback
import app.common.DownloadManager
import app.common.ToastHelper
import app.common.setOnAvoidShakeClickListener
import drawable.DividerDrawable
import app.ui.adapter.AppAboutAdapter
import app.ui.binding.PaintPageBinding
import app.view.animateGone
import app.view.animateVisible
import app.view.changeTextAnimated
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.fadeVisible
import app.view.getAppVersionName
import app.view.maxInt
import app.view.setRoundedRippleBackground
import app.view.vibrateTap
import app.view.toggleVisibilityGone
import app.view.withAlpha

import com.bumptech.glide.Glide
import com.fenredex.paint.R
import com.fenredex.paint.net.data.AppCardBean
import com.fenredex.paint.net.data.SocialMediaBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.widget.ShadowView

import ui.slide.PaintSlideView
import ui.slide.PaintSlideView.SlideType

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.UUID

import kotlin.math.abs

/**
 * 应用宣传展示页
 */
class AppShowcaseDialog(baseActivity: BaseActivity<*>, val entrance: Int) : PaintSlideView<PaintPageBinding>(baseActivity, SlideType.MATCH, -1, isTablet(), true) {

    //社交媒体缓存对象
    val mediaSocialCache = HashMap<Int, SocialMediaBean>()

    // 当前卡片的应用 id
    private var currentSocialId = -1

    override fun onLayoutReady() {
        super.onLayoutReady()

        // 分割线背景
        binding.divider?.background = Color.WHITE.withAlpha(0.5f).createRoundedGradient(3f.dpToPxFloat(context))

        // The null-safe calls are needed because these binding fields are nullable, so these views
        // exist in only some layout variants; both taps simply dismiss the panel.
        binding.frameContainer?.setOnClickListener(this::dismissOnClick)
        binding.firstIcon?.setOnAvoidShakeClickListener(this::dismissAction)

        // 底栏样式
        binding.footerLayout.background = getBgDrawable(Color.BLACK)
        // 版本文本
        binding.statusText.text = String.format(getLocalizedString(R.string.about_version), context.getAppVersionName())

        // The record link only matters when it is visible, which show2 decides from the mainland
        // check.
        binding.beian.setOnAvoidShakeClickListener(this::openIcpRecord)

        // 预加载两侧页面
        binding.viewPager.offscreenPageLimit = 3

        // 关闭过度滚动阴影
        binding.viewPager.getChildAt(0)?.let {
            // ViewPager2's first child is its internal RecyclerView, and the type check keeps the
            // cast from failing if that child is anything else.
            if (it is RecyclerView) {
                it.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }

        // 设置页面切换动画
        setupPageTransformer()

        binding.bottomLinear.dividerDrawable = DividerDrawable(20f.dpToPxFloat(context))
        // SHOW_DIVIDER_MIDDLE places the 20dp divider only between social icons, never before the
        // first or after the last.
        binding.bottomLinear.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        binding.brushFunctionLayout.dividerDrawable = DividerDrawable(height = 4f.dpToPxInt(context))

        binding.tvSetting.setRoundedRippleBackground(backgroundColor = Color.WHITE.withAlpha(0.1f), radius = 12f.dpToPxFloat(context))
        binding.tvRecoverySampleArchive.setRoundedRippleBackground(backgroundColor = Color.WHITE.withAlpha(0.1f), radius = 12f.dpToPxFloat(context))

        // Each tap creates archives under a new random id; see recoverSampleArchive.
        binding.tvRecoverySampleArchive.setOnAvoidShakeClickListener(this::recoverSampleArchive)

        binding.tvSetting.setOnAvoidShakeClickListener(this::openSettings)
    }

    /**
     * The base show2 is called only from onSuccess, so the panel appears only after the card list
     * has loaded.
     */
    override fun show2() {
        PaintApi.getInstance().getApps(object : ResponseCallback<AppCardBean>(AppCardBean::class.java) {
            override fun onSuccess(response: AppCardBean) {
                super.onSuccess(response)
                val list: ArrayList<AppAboutAdapter.AppAbout> = ArrayList<AppAboutAdapter.AppAbout>()

                // A colour that fails to parse becomes 0 and the card is dropped. A colour that
                // parses to exactly 0, such as fully transparent black "#00000000", is dropped as
                // well.
                response.list?.forEach { data ->
                    // 背景色解析失败时跳过该卡片
                    val externalBgColor = try { Color.parseColor(data.backgroundColor) } catch (e: Exception) { 0 }
                    if (externalBgColor != 0){
                        list.add(
                            AppAboutAdapter.AppAbout(
                                data.appId ?: -1,
                                data.icon ?: "",
                                externalBgColor,
                                data.appNameImg ?: "",
                                data.slogan3 ?: "",
                                data.slogan4 ?: "",
                                externalBgColor.createRoundedGradient(22f.dpToPxFloat(context)),
                                data.bundleId
                            )
                        )
                    }
                }

                binding.viewPager.apply {
                    adapter = AppAboutAdapter(baseActivity).apply {
                        setItems(list)
                    }

                    val argbEvaluator = ArgbEvaluator()
                    bindCard(list, 0)

                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        // The shadow colour moves between the two cards while the pager is dragged.
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            // The last card has no right neighbour to blend towards. For example,
                            // with 3 cards and position 2, index 3 would be out of range.
                            if (position + 1 >= list.size) return
                            // positionOffset runs from 0 to 1 between the two cards, so an offset
                            // of 0.5 gives the midpoint of the two shadow colours.
                            val color = argbEvaluator.evaluate(positionOffset, list[position].shadowColor, list[position + 1].shadowColor) as Int
                            binding.shadowView.updateShadow(color, 1f, 0f, 80f.dpToPxFloat(this@AppShowcaseDialog.context), 0f, 2f.dpToPxFloat(this@AppShowcaseDialog.context))
                        }

                        override fun onPageSelected(position: Int) {
                            bindCard(list, position)
                        }
                    })

                    // 选择卡片逻辑
                    when (entrance) {
                        // Entrance 1 locks swiping and, after 800 ms, scrolls smoothly to the
                        // drawing-app card. That change reaches bindCard through onPageSelected.
                        1 -> {
                            isUserInputEnabled = false
                            MainScope().launch {
                                delay(800)
                                binding.viewPager.setCurrentItem(list.indexOfFirst { it.packageName == "com.rn.pofi.drawing" })
                            }
                        }

                        2 -> {
                            // Entrance 2 takes the index that maxInt returns from the two package
                            // lookups. Only a non-negative result moves the pager, and it moves
                            // without animation.
                            val app1Index = list.indexOfFirst { it.packageName == "com.rn.pofi" }
                            val app2Index = list.indexOfFirst { it.packageName == "com.renlefen.create" }
                            val index = maxInt(app1Index, app2Index)
                            if (index >= 0) {
                                setCurrentItem(index, false)
                            }
                        }

                        else -> setCurrentItem(0, false)
                    }

                    // With entrance 1 the jump is still pending here, so this is the pager's item
                    // from before the delayed scroll.
                    val initialIndex = currentItem
                    bindCard(list, initialIndex)

                    // 初始化色块
                    binding.shadowView.animate()
                        .setDuration(100)
                        .setUpdateListener { anim ->
                            val current = list.getOrNull(binding.viewPager.currentItem) ?: return@setUpdateListener
                            // The animator changes no view property and serves as a 100 ms ticker.
                            // animatedFraction ramps from 0 to 1 in the slot that onPageScrolled
                            // fixes at 1f, using the colour of whichever card is current on each
                            // frame.
                            binding.shadowView.updateShadow(current.shadowColor, anim.animatedFraction, 0f, 80f.dpToPxFloat(this@AppShowcaseDialog.context), 0f, 2f.dpToPxFloat(this@AppShowcaseDialog.context))
                        }
                        .start()
                }

                // Tablet margins are applied after the adapter is attached and before the panel is
                // shown.
                applyMarginLayout()

                super@AppShowcaseDialog.show2()
            }

            private fun bindCard(
                list: ArrayList<AppAboutAdapter.AppAbout>,
                position: Int
            ) {
                // Guards both an empty list and any position the list doesn't hold.
                if (position !in list.indices) return
                // When the card is this app itself, the go button is hidden. Otherwise it shows
                // only if the card has a drawable.
                if (list[position].packageName == context.packageName) {
                    binding.ivGo.animateGone()
                } else {
                    binding.ivGo.toggleVisibilityGone(list[position].drawable != null)
                }

                loadSocialMedia(list[position].appid)

                binding.ivGo.background = list[position].drawable
                // The listener captures position, so every tap opens the store details page for
                // that card's package. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a
                // context that is not an Activity.
                binding.ivGo.setOnAvoidShakeClickListener {
                    if (!list[position].packageName.isNullOrEmpty()) {
                        val uri = Uri.parse("market://details?id=${list[position].packageName}")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }

                // The download can finish after the user has swiped on, so the currentItem check
                // drops stale results. A null file leaves the previous image in place.
                DownloadManager.INSTANCE.requestFile(list[position].copyright) { file ->
                    // 仍是当前页时才显示
                    if (binding.viewPager.currentItem == position) {
                        if (file != null){
                            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            binding.ivCopyright.setImageBitmap(bitmap)
                        }
                    }
                }

                // force = true makes the text animate even when the new title matches the shown
                // one, as the parameter name indicates.
                binding.tvTitle.changeTextAnimated(list[position].title, endColor = Color.WHITE.withAlpha(0.55f), force = true)
                binding.tvSubtitle.changeTextAnimated(list[position].subtitle, endColor = Color.WHITE.withAlpha(0.55f), force = true)

                // The brush feature block fades in only for the drawing-app card.
                binding.brushFunctionLayout.fadeVisible(list[position].packageName == "com.rn.pofi.drawing")
            }
        })

        // 检测中国大陆地区
        PaintApi.getInstance().checkChinaMainland { isMainlandOnly ->
            binding.beian.toggleVisibilityGone(isMainlandOnly == true)
        }
    }

    /**
     * 社交媒体
     */
    private fun loadSocialMedia(id: Int) {
        // currentSocialId is set before any early return, so the check in onSuccess always
        // compares against the newest request.
        currentSocialId = id
        // A cached entry is rendered immediately, and no network request is made.
        mediaSocialCache[id]?.let{
            renderSocialMedia(it)
            return
        }
        binding.bottomLinear.removeAllViews()

        // A negative id, for example a card whose appId was missing and defaulted to -1, leaves
        // the row empty.
        if (id < 0) {
            return
        }

        PaintApi.getInstance().getOfficialContacts(id, object : ResponseCallback<SocialMediaBean>(SocialMediaBean::class.java) {
            override fun onSuccess(response: SocialMediaBean) {
                super.onSuccess(response)

                // Example: the user swipes from card A to card B before A's reply arrives. A's id
                // no longer equals currentSocialId, so the reply is discarded.
                if (id == currentSocialId) {
                    renderSocialMedia(response)
                }
            }
        })
    }

    private fun renderSocialMedia(socialMedia: SocialMediaBean) {
        // Clearing first keeps repeated renders from stacking duplicate icons.
        binding.bottomLinear.removeAllViews()

        // If data or contacts is null, nothing is added and the row stays empty.
        socialMedia.data?.contacts?.forEach { official ->
            val thisApply = binding.bottomLinear
            val item = ImageView(context)

            // Each icon is a fixed 28dp square, and Glide loads it asynchronously into the view.
            val size = 28f.dpToPxInt(item.context)
            val linearParams = LinearLayout.LayoutParams(size, size)
            item.layoutParams = linearParams

            Glide.with(item.context).load(official.icon).into(item)

            item.setOnClickListener {
                val eventName = "n_works_sns"
                // A null or blank platform is reported as "Unknown", so the event parameter always
                // has a value.
                val platformName = official.platform.orEmpty().ifBlank { "Unknown" }
                val params = hashMapOf<String, String?>("platform" to platformName)

                trackEvent( eventName, params)

                vibrateTap(it.context)
                // The contact's jump value is appended to the app's own URI scheme and opened
                // through openLink.
                val link = "pofibrush://${official.jump}"
                link.openLink(it.context)
            }

            thisApply.addView(item)
        }
    }


    /**
     * 关闭按钮
     */
    private fun dismissOnClick(view: View) {
        // The View parameter is needed only so the method can be passed as a click-listener
        // reference.
        dismiss()
    }

    /**
     * 关闭按钮
     */
    private fun dismissAction(view: View) {
        dismiss()
    }

    /**
     * 查看备案
     */
    private fun openIcpRecord(view: View) {
        // Builds an implicit VIEW intent for the record web page and starts it from the hosting
        // activity.
        Intent().apply {
            action = "android.intent.action.VIEW"
            data = Uri.parse("https://beian.miit.gov.cn/")
        }.also {
            baseActivity.startActivity(it)
        }
    }

    /**
     * 恢复示例存档
     */
    private fun recoverSampleArchive(view: View) {
        // Each call makes a new random UUID, so pressing twice creates archives under two
        // different ids.
        val newId = UUID.randomUUID().toString()
        createDefaultArchives(context, newId)
        ToastHelper.getInstance().showText(getLocalizedString(R.string.regenerate_device_id_tip))
    }

    /**
     * 打开设置
     */
    private fun openSettings(view: View) {
        // Opens the settings slide view on top of this panel, which stays open.
        AccountSettingsSlideView(baseActivity).show2()
    }

    // 平板下按横竖屏调整布局
    private fun applyMarginLayout() {
        // Phones keep the margins from the layout file; only tablets are adjusted.
        if (!isTablet()) return

        // 应用大卡片顶部间隙
        val aboutCardMargin = binding.vp2Container.layoutParams as ViewGroup.MarginLayoutParams
        // The card sits 20dp from the top in landscape and 140dp in portrait.
        aboutCardMargin.topMargin = if (context.isLandscape()) {
            20f.dpToPxInt(context)
        } else {
            140f.dpToPxInt(context)
        }
        // Reassigning layoutParams is what makes the view request a new layout with the changed
        // margin.
        binding.vp2Container.layoutParams = aboutCardMargin

        // 底部版权区域间隙
        val bottomLayoutParams = binding.ivCopyright.layoutParams as ViewGroup.MarginLayoutParams
        bottomLayoutParams.topMargin = if (context.isLandscape()) {
            400f.dpToPxInt(context)
        } else {
            540f.dpToPxInt(context)
        }
        binding.ivCopyright.layoutParams = bottomLayoutParams

        // 标题间隙
        val countMarginParams = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        countMarginParams.topMargin = if (context.isLandscape()) {
            20f.dpToPxInt(context)
        } else {
            40f.dpToPxInt(context)
        }
        binding.tvTitle.layoutParams = countMarginParams

        // 笔刷功能区位置
        val brushParams = binding.brushFunctionLayout.layoutParams as ConstraintLayout.LayoutParams
        // Each branch unsets the opposite anchor, because the method runs again on every rotation.
        // Without that, the view would keep both the old and the new constraint.
        if (context.isLandscape()) {
            brushParams.bottomToTop = binding.bottomLinear.id
            brushParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            brushParams.bottomMargin = 44f.dpToPxInt(context)
        } else {
            brushParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            brushParams.topToBottom = binding.tvSubtitle.id
            brushParams.topMargin = 60f.dpToPxInt(context)
        }
        binding.brushFunctionLayout.layoutParams = brushParams

        // 跳转按钮位置
        val lpNeo = (binding.ivGo.layoutParams as ConstraintLayout.LayoutParams).apply {
            // This mirrors the brush block's anchoring, with a larger portrait top margin (108dp).
            if (context.isLandscape()) {
                // 横屏：底部贴社交媒体栏
                bottomToTop = binding.bottomLinear.id
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomMargin = 44f.dpToPxInt(context)
            } else {
                // 竖屏：顶部贴副标题
                bottomToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = binding.tvSubtitle.id
                topMargin = 108f.dpToPxInt(context)
            }
        }
        binding.ivGo.layoutParams = lpNeo

        // The transformer is set again after the margins change; it reads the pager's measured
        // width on every call.
        setupPageTransformer()
    }

    /**
     * 设置页面切换动画
     * 添加缩放、透明度和阴影效果
     */
    private fun setupPageTransformer() {
        // Example at density 3: offset is 108 px and offset2 is 720 px. On a 1080 px pager, a page
        // at position 1 gets translationX = 108 - 360 = -252 px, which pulls the neighbour inward
        // so it peeks in.
        val offset = 36f.dpToPxInt(context)
        val offset2 = 240f.dpToPxInt(context)
        // 分页滑动缩放效果逻辑
        val offset1 = 0.8f
        val thisApply = this
        // position is 0 for the centred page, -1 for the page one step left and 1 for the page one
        // step right.
        binding.viewPager.setPageTransformer { page: View, position: Float ->
            val scale = if (position < 0) {
                // 左侧页面：按比例缩小到offset1
                offset1 + (1 - offset1) * (1 + position)
            } else {
                // 右侧页面：按比例缩小到offset1
                offset1 + (1 - offset1) * (1 - position)
            }
            // At position ±0.5 the scale is 0.8 + 0.2 × 0.5 = 0.9. At ±1 it reaches 0.8, and
            // further pages keep shrinking, so position 2 gives 0.6.
            page.scaleX = scale
            page.scaleY = scale

            // 透明度
            page.alpha = offset1 + (1 - offset1) * (1 - abs(position))

            // 水平偏移
            val translationX = position * offset - position * (thisApply.binding.viewPager.measuredWidth - offset2)
            page.translationX = translationX


            // 阴影
            // 阴影强度随滑动距离增大减弱
            val shadowAlpha = if (abs(position) > 1) 0f else 1 - abs(position)
            // Every page layout must contain a view with id shadow_view, since the result is used
            // without a null check.
            page.findViewById<ShadowView>(R.id.shadow_view).setShadowAlpha(shadowAlpha)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // post runs applyMarginLayout later on the main thread, after the current
        // configuration-change pass has returned.
        binding.footerLayout.post {
            // 重新应用布局
            applyMarginLayout()
        }
    }

    override fun getViewBinding(): PaintPageBinding {
        // Inflated without a parent; the base class receives the binding from here.
        return PaintPageBinding.inflate(LayoutInflater.from(context))
    }
}
