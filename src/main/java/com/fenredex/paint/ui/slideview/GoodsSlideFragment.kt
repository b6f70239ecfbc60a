/*
 * Shows a goods item's detail as a slide-up panel whose pages are built once the item's material
 * info has loaded. onLayoutReady wires the tab strip, close controls and touch check, then starts
 * the request; the pager is set up from the success callback or from onShown, whichever finds both
 * the data and an expanded panel. Each tab entry's hashCode is both the pager item id and part of
 * the tag used to find that page's fragment. On tablets, the goods detail page goes into a
 * separate container and footer icon buttons are added. EventBus events for purchases, palette
 * colours and page selection are received only between onShowStart and onHideStart.
 */
package com.fenredex.paint.ui.slideview

import app.common.getContentHeight
import app.common.getLocalizedString
import app.common.isLoggedIn
import app.common.isTablet
import app.camera.event.CountFlagPair
import app.camera.event.FloatFlagPair
import app.camera.event.RefreshBlurImageEvent
import app.camera.event.ViewPagerPositionEvent
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.api.PaintApi
import app.api.ResponseCallback
import com.fenredex.paint.R
import app.view.ColorUtils.instance as ColorHelper
import app.view.createRoundedGradient
import app.view.dpIntToPxFloat
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setTintColor
import app.view.tintBackgroundColor as tintBackground
import app.view.withAlpha
import drawable.GradientBackgroundDrawable
import app.home.GoodsDetailFragment
import app.home.GoodsExperienceFragment
import app.home.MaterialDetailFragment
import app.ui.binding.GoodsDetailSlideViewBinding
import androidx.palette.graphics.Palette as PaletteSwatches
import app.common.setOnAvoidShakeClickListener
import com.fenredex.paint.net.data.IndexViewData
import com.fenredex.paint.net.data.MaterialInfoBean
import com.fenredex.paint.ui.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.slide.PaintSlideView
import java.util.ArrayList
import kotlin.math.abs

/**
 * Tablets use the ACTIVITY slide type and phones use NORMAL, and either way the panel is as tall
 * as the activity's content area. afterAction decides which page opens first and is also handed to
 * GoodsDetailFragment.
 */
class GoodsSlideFragment(val activity: BaseActivity<*>, val idStr: String, var afterAction : AfterAction = AfterAction.NONE) : PaintSlideView<GoodsDetailSlideViewBinding>(activity, if (isTablet()) PaintSlideView.SlideType.ACTIVITY else PaintSlideView.SlideType.NORMAL, getContentHeight(activity), true, true) {
    private var materialInfoBean: MaterialInfoBean? = null
    /**
     * Holds the gradient's left, middle and right colours as last drawn, so each palette animation
     * starts from whatever is on screen; the first one fades from black.
     */
    private var gradientColors: IntArray = intArrayOf(Color.BLACK, Color.BLACK, Color.BLACK) // Initial gradient colors
    /**
     * Lazy because it reads binding, so it must not be touched before the layout exists;
     * onLayoutReady forces it first.
     */
    private val viewDataList by lazy { createViewDataList()  }

    enum class AfterAction{
        BUY,
        ADD_EXPERIENCE,
        NONE,
    }

    override fun getViewBinding(): GoodsDetailSlideViewBinding {
        return GoodsDetailSlideViewBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * FragmentStateAdapter(baseActivity) puts its pages in the activity's supportFragmentManager
     * under the tag "f" plus the item id, so the same string built from the entry's hashCode finds
     * the live page. A missing fragment or binding gives false, as does any icon not listed here.
     */
    private fun canScrollFragmentVertically(direction: Int): Boolean {
        return when (viewDataList[binding.pager.currentItem].icon) {
            R.drawable.ic_material_detail -> {
                val fragment =
                    baseActivity.supportFragmentManager.findFragmentByTag("f" + viewDataList[binding.pager.currentItem].hashCode()
                        .toLong()) as? MaterialDetailFragment
                return fragment?.binding?.nestedScroll?.canScrollVertically(direction) == true
            }
            R.drawable.ic_material_experience -> {
                val fragment = baseActivity.supportFragmentManager.findFragmentByTag("f" + viewDataList[binding.pager.currentItem].hashCode().toLong()) as? GoodsExperienceFragment
                return fragment?.binding?.recyclerList?.canScrollVertically(direction) == true
            }
            R.drawable.ic_goods_detail -> {
                val fragment =
                    baseActivity.supportFragmentManager.findFragmentByTag("f" + viewDataList[binding.pager.currentItem].hashCode()
                        .toLong()) as? GoodsDetailFragment
                return fragment?.binding?.scrollView?.canScrollVertically(direction) == true
            }
            else -> false
        }
    }

    // Check if the current page can scroll vertically upwards
    private val canScrollVerticalUp: Boolean get() = canScrollFragmentVertically(-1)
    // Check if the current page can scroll vertically downwards
    private val canScrollVerticalDown: Boolean get() = canScrollFragmentVertically(1)

    /**
     * A failed request leaves materialInfoBean null, so neither this callback nor onShown builds
     * the pager. On success the pager is built only if it has no adapter yet and the panel is
     * expanded; otherwise onShown builds it later.
     */
    private fun getData() {
        PaintApi.holder.getInstance().getMaterialInfo(idStr, object : ResponseCallback<MaterialInfoBean>(
            MaterialInfoBean::class.java) {
            override fun onFailure(msg: String) {
                super.onFailure(msg)
            }

            override fun onSuccess(result: MaterialInfoBean) {
                super.onSuccess(result)
                materialInfoBean = result
                if(binding.pager.adapter == null && isExpanded) {
                    setupViewPager()
                }
            }
        })
    }

    /**
     * The button is 28dp wide with 6dp padding on each side, leaving 16dp for the image. Buttons
     * appear in the footer in the order they are added; if footerLayout is absent, the button is
     * still created and returned but not attached.
     */
    private fun addIconButton(
        resId: Int,
        tintColor: Int? = null,
        onClick: (ImageView) -> Unit,
    ): ImageView {
        val btn = ImageView(baseActivity).apply {
            layoutParams = LinearLayout.LayoutParams(28f.dpToPxInt(context), ViewGroup.LayoutParams.MATCH_PARENT)
            setPadding(6f.dpToPxInt(context), 0, 6f.dpToPxInt(context), 0)
            setImageResource(resId)
            if (tintColor != null) {
                setTintColor(tintColor)
            }
            setOnAvoidShakeClickListener {
                onClick(this)
            }
        }
        binding.footerLayout?.addView(btn)
        return btn
    }

    private fun setupViewPager() {
        // Without loaded data there is nothing to put into the pages' arguments, so no adapter is
        // set.
        val data = materialInfoBean?.data ?: return
        binding.pager.adapter = object : FragmentStateAdapter(baseActivity) {
            // Page positions follow viewDataList: intro, detail, experience on phones, and detail,
            // experience on tablets.
            override fun getItemCount(): Int = viewDataList.size

            override fun getItemId(position: Int): Long {
                return viewDataList[position].hashCode().toLong()
            }
            // Must accept exactly the ids that getItemId returns, or the adapter would treat its
            // own pages as stale.
            override fun containsItem(itemId: Long): Boolean {
                return viewDataList.any { it.hashCode().toLong() == itemId }
            }
            override fun createFragment(position: Int): Fragment {
                return when (viewDataList[position].icon) {
                    R.drawable.ic_material_detail -> MaterialDetailFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("data", data)
                        }
                    }
                    R.drawable.ic_material_experience -> GoodsExperienceFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("data", data)
                        }
                    }
                    R.drawable.ic_goods_detail -> GoodsDetailFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("data", data)
                            putSerializable("afterAction", afterAction)
                        }
                    }
                    else -> Fragment()
                }
            }
        }
        // On tablets, the goods detail fragment is not a pager page and is shown beside the pager
        // instead. Its tag, "GoodsIntroFragment", is what onHideStart removes.
        if(isTablet()) {
            // Generate a new dynamic ID
            binding.frameContainer!!.id = View.generateViewId()
            // Assumes frameContainer exists in the tablet layout, since the !! throws if it does
            // not.
            val transaction = baseActivity.supportFragmentManager.beginTransaction()
            transaction.add(binding.frameContainer!!.id, GoodsDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", data)
                    putSerializable("afterAction", afterAction)
                }
            }, "GoodsIntroFragment")
            transaction.commit()
        }

        // Posted so the page switch happens after the newly set adapter has been attached.
        binding.pager.post{applyAfterAction()}

        if(isTablet()) {
            binding.footerLayout?.apply {
                val radius = 8f.dpToPxFloat(context)
                background = GradientBackgroundDrawable(
                    fillColor = 0xFF1C1C1E.toInt(),
                    radius = radius,
                    strokeStops = arrayOf(
                        GradientBackgroundDrawable.GradientStop(Color.WHITE.withAlpha(0.22f), 1.dpIntToPxFloat(context))
                    )
                )
            }

            // The create action requires login: a logged-out user gets TabbedDialog, and the
            // handler returns before CreateFragmentDialog is built.
            addIconButton(2131231010) {
                if (!baseActivity.isLoggedIn()) {
                    TabbedDialog(context as BaseActivity<*>).show()
                    return@addIconButton
                }
                val dialog = CreateFragmentDialog(baseActivity, data.id)
                dialog.show()
            }

            // Link icon (only if url is available)
            if (!data.url.isNullOrEmpty()) {
                // The link dialog receives the url through "?: \"\"", but this branch is only
                // reached when url is non-empty.
                addIconButton(
                    R.drawable.ic_material_description
                ) {
                    LinkShareDialog(
                        baseActivity,
                        data.name,
                        "${getLocalizedString(R.string.dialog_text_link)}：",
                        data.url ?: "",
                    ).show()
                }
            }
        }
    }

    /**
     * ADD_EXPERIENCE opens the experience page, which is index 2 on phones and 1 on tablets. That
     * entry is always in the list, so indexOfFirst never returns -1. BUY changes no page here; it
     * reaches GoodsDetailFragment through its arguments.
     */
    private fun applyAfterAction() {
        when(afterAction) {
            AfterAction.ADD_EXPERIENCE -> {
                val t = viewDataList.indexOfFirst {
                    it.icon == R.drawable.ic_material_experience
                }
                binding.pager.setCurrentItem(t)
            }
            AfterAction.BUY -> {}
            AfterAction.NONE -> {}
        }
    }

    private fun applyPaletteColors(palette: PaletteSwatches) {
        val evaluator = ArgbEvaluator()

        // Each target colour falls back to the given default when the palette lacks that swatch.
        val leftColor = ColorHelper.withAlpha(palette.getLeftColor(0x151626), 255)
        val rightColor = ColorHelper.withAlpha(palette.getRightColor(0x544B55), 255)
        val middleColor = ColorHelper.withAlpha(palette.getMiddleColor(0x151626), 255)

        // Runs once over 1000ms, and every frame redraws endDivider through
        // updateGradientBackground.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            repeatCount = 0

            addUpdateListener {
                updateGradientBackground(evaluator, leftColor, middleColor, rightColor, it)
            }
            start()
        }
        val baseColor = palette.getMiddleColor(Color.TRANSPARENT)
        // The divider tint keeps the palette's middle hue but sets saturation and brightness to
        // full. For example, a dull dark blue becomes a bright pure blue. A grey middle colour has
        // saturation 0 and hue 0, so it comes out pure red. Without a middle swatch, the fixed
        // colour is used.
        val selectedColor2 = if(baseColor == Color.TRANSPARENT) {
            // Fallback color when the palette has no color
            0xFF0B78B8.toInt()
        }else {
            // Saturate the palette color
            val hsv1 = FloatArray(3)
            Color.colorToHSV(baseColor, hsv1)
            hsv1[1] = 1f // Set saturation to maximum for a bright color
            hsv1[2] = 1f // Set brightness to maximum for a bright color
            Color.HSVToColor(hsv1)
        }
        binding.footerDivider?.tintBackground(selectedColor2)
    }

    /**
     * Each frame blends from the colours drawn on the previous frame, not from the starting ones,
     * and then stores the result. The approach therefore slows as it nears the target. If one
     * frame lands at fraction 0.3 and the next at 0.6, the second covers 60% of the gap left after
     * the first. At fraction 1 the target is reached exactly.
     */
    private fun updateGradientBackground(evaluator: ArgbEvaluator, leftColor: Int, middleColor: Int, rightColor: Int, it: ValueAnimator) {
        val fraction = it.animatedFraction
        val newLeftColor = evaluator.evaluate(fraction, gradientColors[0], leftColor) as Int
        val newMiddleColor = evaluator.evaluate(fraction, gradientColors[1], middleColor) as Int
        val newRightColor = evaluator.evaluate(fraction, gradientColors[2], rightColor) as Int

        // Update gradient background
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BR_TL, // 135-degree gradient (bottom-right to top-left)
            intArrayOf(newLeftColor, newMiddleColor, newRightColor)
        )
        // A new drawable is created on every frame rather than mutating the old one.
        binding.endDivider.background = gradientDrawable

        // Store the updated colors
        gradientColors[0] = newLeftColor
        gradientColors[1] = newMiddleColor
        gradientColors[2] = newRightColor
    }

    /**
     * Only the entry at position shows its filled icon, and every other entry is reset to its
     * outline icon.
     */
    private fun updateIconImages(position: Int) {
        viewDataList.forEachIndexed { index, it ->
            if (index == position) {
                it.iv.setImageResource(it.iconSelected)
            } else {
                it.iv.setImageResource(it.icon)
            }
        }
    }

    /**
     * The order of additions fixes the pager positions and the tab indices used by the click
     * listeners and ADD_EXPERIENCE. The intro entry is left out on tablets because that page lives
     * in frameContainer.
     */
    private fun createViewDataList(): ArrayList<IndexViewData> {
        val viewDataList = ArrayList<IndexViewData>()

        val binding = binding
        if(!isTablet()) {
            viewDataList.add(
                IndexViewData(
                    binding.introIcon,
                    binding.introText,
                    binding.intro,
                    R.drawable.ic_goods_detail,
                    R.drawable.ic_goods_detail_fill
                )
            )
        }
        viewDataList.add(
            IndexViewData(
                binding.detailIcon,
                binding.detailText,
                binding.detail,
                R.drawable.ic_material_detail,
                R.drawable.ic_material_detail_fill
            )
        )
        viewDataList.add(
            IndexViewData(
                binding.experienceIcon,
                binding.experienceText,
                binding.experience,
                R.drawable.ic_material_experience,
                R.drawable.ic_material_experience_fill
            )
        )

        return viewDataList
    }

    override fun onLayoutReady() {

        // The base slide view calls this with inner touch events. The event is assumed non-null.
        innerViewTouchCheckSlideFunction = {
            onInterceptTouch(it!!)
        }

        val header = binding.root.findViewById<View>(R.id.statusBarView)
        header?.apply header@{
            (layoutParams as ViewGroup.LayoutParams).apply {
                // Sizes the status bar placeholder so the panel content starts below the system
                // status bar.
                height = ImmersionBar.getStatusBarHeight(baseActivity);
                this@header.layoutParams = this
            }
        }

        binding.badgeImage?.background = GradientBackgroundDrawable(
            fillColor = 0xFF1C1C1E.toInt(),
            radius = 16f.dpToPxFloat(context),
            strokeStops = arrayOf(
                GradientBackgroundDrawable.GradientStop(Color.WHITE.withAlpha(0.22f), 1.dpIntToPxFloat(context))
            )
        )
        binding.badgeImage?.setOnAvoidShakeClickListener {
            onBackPressed2()
        }

        // Sets the resting background that applyPaletteColors later replaces with the animated
        // gradient.
        binding.endDivider.background = getBgDrawable()

        binding.footerDivider?.background = Color.WHITE.withAlpha(0.5f).createRoundedGradient(3f.dpToPxFloat(context))

        binding.overlayFrame?.setOnClickListener {
            onCloseView()
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIconImages(position) // Call the method to update icons based on the selected page
            }
        })

        // Tab index equals pager position because both come from viewDataList.
        viewDataList.forEachIndexed { index, it ->
            it.clickView.setOnAvoidShakeClickListener {
                binding.pager.setCurrentItem(index)
            }
        }

        // Called last so the tab list and listeners exist before a fast response could build the
        // pager.
        getData()
    }

    /**
     * Movement shorter than touchSlop returns false. For longer movement, the result is true only
     * when the current page cannot scroll further in the finger's direction. In that case the
     * start point is moved to the current Y and hookScroll is set. For example, with a start of
     * 500 and a rawY of 540, the finger moved down; if the page is at its top, the result is true
     * and the start becomes 540.
     */
    private fun onInterceptTouch(event: MotionEvent): Boolean {
        val t = if (abs(interceptStartY - event.rawY) >= touchSlop) {
            if (interceptStartY < event.rawY) {
                // SCROLL UP
                !(interceptStartY < event.rawY && canScrollVerticalUp).apply {
                    if (!this) {
                        interceptStartY = event.rawY
                        hookScroll = true
                    }
                }
            } else {
                // SCROLL DOWN
                // We check canScrollVertical with direction 1 for down scrolling
                !canScrollVerticalDown.apply {
                    if (!this) {
                        interceptStartY = event.rawY
                        hookScroll = true
                    }
                }
            }
        } else {
            false
        }
        return t
    }

    /**
     * Unregisters the event handlers registered in onShowStart. It also removes the pager pages by
     * the same "f" plus hashCode tags the adapter used, along with the tablet detail fragment.
     */
    override fun onHideStart() {
        super.onHideStart()
        EventBus.getDefault().unregister(this)

        val frameNames = viewDataList.map { "f${it.hashCode().toLong()}" }.toTypedArray()
        removeFragmentsByTag(*frameNames)
        removeFragmentsByTag("GoodsIntroFragment")
    }

    override fun onShowStart() {
        super.onShowStart()
        EventBus.getDefault().register(this)
    }

    /**
     * Covers data that arrived while the panel was not yet expanded, so getData skipped the setup.
     */
    override fun onShown() {
        super.onShown()
        if(materialInfoBean != null) {
            setupViewPager()
        }
    }

    private fun onCloseView() {
        onBackPressed2()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun goodsPurchaseEvent(stickyCountEvent: CountFlagPair) {
        val data = materialInfoBean?.data ?: return

        // Only events whose count matches this item's id are handled.
        if(stickyCountEvent.count == data.id) {
            val showSuccessPage = Runnable {
                // Reads the bean again when it runs, because after a purchase this happens later
                // in the purchase callback.
                val data = materialInfoBean?.data ?: return@Runnable
                // Progress is posted as FloatFlagPair(progress, false) and completion as
                // FloatFlagPair(1f, true) before the material slide opens.
                MaterialActions.applyTrialMaterial(data, { progress: Any? ->
                    EventBus.getDefault().post(FloatFlagPair(progress as Float, false))
                }) { _ ->
                    EventBus.getDefault().post(FloatFlagPair(1f, true))
                    MaterialActions.showMaterialSlide(baseActivity)
                }
            }
            // The purchase step runs only when the event is not enabled and isHave is 0. Otherwise
            // the trial material is applied at once.
            if(!stickyCountEvent.enabled && data.isHave == 0) {
                MaterialActions.purchaseMaterial(baseActivity, data) {
                    showSuccessPage.run()
                }
            } else {
                showSuccessPage.run()
            }
        }
    }

    /**
     * No threadMode is given, so EventBus's default POSTING mode runs this on whichever thread
     * posts the event.
     */
    @Subscribe()
    fun refreshBlurImageEvent(stickyCountEvent: RefreshBlurImageEvent) {
        val palette = stickyCountEvent.palette ?: return
        applyPaletteColors(palette)
    }

    @Subscribe
    fun selectViewPagerPositionEvent(stickyCountEvent: ViewPagerPositionEvent) {
        // ViewPager2 clamps the value into the range of existing pages and ignores it when there
        // is no adapter. Index 0 is the intro page on phones and the detail page on tablets.
        binding.pager.currentItem = stickyCountEvent.value
    }
}

// The palette's swatches as the gradient uses them: dark muted on the left, muted on the right, dark
// vibrant in the middle.
private fun PaletteSwatches.getLeftColor(defaultColor: Int) = getDarkMutedColor(defaultColor)
private fun PaletteSwatches.getRightColor(defaultColor: Int) = getMutedColor(defaultColor)
private fun PaletteSwatches.getMiddleColor(defaultColor: Int) = getDarkVibrantColor(defaultColor)
