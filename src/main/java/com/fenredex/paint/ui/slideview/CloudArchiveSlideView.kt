/*
 * Shows cloud archive storage and sells more of it in a sliding panel: a capacity bar, the user's
 * cloud VIP entitlements, and a month/year grid of goods with a purchase button. onLayoutReady
 * builds the views and starts the mainland check, which leads to getData; getData loads the goods,
 * filters them by pay channel, and either shows the server items directly or goes through
 * buildProducts, which matches them with Google Play products first. Capacity and VIP data load in
 * getCloudNum, which runs on each activity ON_START and each LogoutEvent; EventBus is registered
 * in onShowStart and released in onHideStart. The shared fields capacityMax, vipNum and showYearly
 * carry results between these loads and the purchase path.
 */
package com.fenredex.paint.ui.slideview

import app.common.openLink
import app.common.getContentHeight
import app.common.getLocalizedString
import app.common.isTablet
import app.common.purchaseGoods
import app.ui.adapter.GoodsListAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.api.PaintApi
import app.api.ResponseCallback
import ui.slide.PaintSlideView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.material.tabs.TabLayout
import com.fenredex.paint.net.data.CloudArchiveBean
import com.fenredex.paint.net.data.CloudArchiveCapacityBean
import com.fenredex.paint.net.data.CloudVipBean
import com.fenredex.paint.net.data.GoogleGoodsData
import com.fenredex.paint.ui.base.BaseActivity
import app.ui.binding.DetailScreenBinding
import app.ui.binding.SlideTipsBinding
import com.fenredex.paint.ui.dialog.CloudVipListDialog
import com.fenredex.paint.ui.dialog.PopupSlideView
import drawable.GradientBackgroundDrawable
import app.camera.event.LogoutEvent
import app.view.animateGone
import app.view.animateVisible
import app.view.createGradientDrawable
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.formatSpans
import app.view.setRoundedRippleBackground
import app.view.splitToList
import app.view.withAlpha
import app.databinding.SingleSelectorItemBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.common.BillingManager
import app.common.ColoredStyleSpan
import app.common.LogKt
import app.common.ToastHelper
import app.common.TypefaceLinkSpan
import app.common.isPointInView
import app.common.setOnAvoidShakeClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

/**
 * 云归档详情页
 */
class CloudArchiveSlideView(baseActivity: BaseActivity<*>) :
    PaintSlideView<DetailScreenBinding>(
        baseActivity,
        if (isTablet()) PaintSlideView.SlideType.FLOAT else PaintSlideView.SlideType.NORMAL, //平板采用浮动窗口方式打开
        getContentHeight(baseActivity),  //内容高度
        isTablet(),
        true
    ), LifecycleEventObserver {

    /**
     * Picks subscriptGoods when true and inappGoods when false in showPayDialog; only
     * onToggleClick flips it, and onLayoutReady flips it twice so it starts as false.
     */
    private var showYearly: Boolean = false

    private var subscribeSelected = false

    /**
     * Created on first use, so the context is read only once the adapter is needed; it holds
     * either CloudArchiveData items or GoogleGoodsData items, depending on the mainland branch in
     * getData.
     */
    private val adapter by lazy {
        GoodsListAdapter(context)
    }

    /**
     * Last known maximum capacity, -1 until the first capacity response. It is the start value of
     * the capacity animation and the divisor for the previous fill ratio, so on the first load
     * that ratio is negative (for example 30 / -1 = -30) and is clamped to 0.
     */
    private var capacityMax = -1

    /**
     * Cloud count of the first VIP entry; -1 means no VIP data has arrived, and onPurchaseClick
     * then pays without asking for confirmation.
     */
    private var vipNum = -1

    /**
     * True while the scroll view still has content below, that is, it can scroll further down.
     */
    private val canScrollVerticalDown: Boolean
        get() = binding.scrollView.canScrollVertically(1)

    /**
     * True while the scroll view is not at its top.
     */
    private val canScrollVerticalUp: Boolean
        get() = binding.scrollView.canScrollVertically(-1)

    /**
     * Uses a custom tab view with the line and image hidden and white 14sp text. The selected tab
     * is drawn at full alpha and the others at 0.55, the same values the tab listeners animate to.
     * Selecting here happens before any listener is attached, so the first selection loads no
     * list.
     */
    private fun addTab(layout: TabLayout, text: String, select: Boolean = false) {
        val tab = layout.newTab()
        val item = SingleSelectorItemBinding.inflate(
            LayoutInflater.from(context), tab.view, false
        )
        item.viewLine.animateGone()
        item.img.animateGone()
        item.tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        item.tvTab.text = text
        item.tvTab.setTextColor(Color.WHITE)
        // In fixed mode the text stretches across the whole tab width.
        if (layout.tabMode == TabLayout.MODE_FIXED) {
            item.tvTab.layoutParams = item.tvTab.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        tab.customView = item.root
        layout.addTab(tab)
        if (select) {
            item.tvTab.alpha = 1f
            layout.selectTab(tab)
        } else {
            item.tvTab.alpha = 0.55f
        }
    }

    /**
     * Decides whether a drag inside the panel should move the panel rather than the scroll view.
     * After the finger has moved at least touchSlop from interceptStartY, a downward drag is taken
     * when the list is already at its top or the touch is outside the scroll view, and an upward
     * drag when the list can't scroll further down or the touch is outside it. For example, if
     * touchSlop were 16, a start of 500 and a rawY of 520 give a move of -20, which counts as a
     * downward drag. A taken drag moves the reference point and sets hookScroll.
     */
    private fun onTouchIntercept(e: MotionEvent): Boolean {
        LogKt.log("binding.feedbackContent $canScrollVerticalUp $canScrollVerticalDown")
        val isPointInMBG = e.x.isPointInView(e.y, binding.scrollView)
        val move = interceptStartY - e.rawY
        if (abs(move) >= touchSlop) {
            if (interceptStartY < e.rawY) {
                if (interceptStartY < e.rawY && (!canScrollVerticalUp || !isPointInMBG)) {
                    interceptStartY = e.rawY
                    hookScroll = true
                    return true
                }
            } else {
                if (!canScrollVerticalDown || !isPointInMBG) {
                    interceptStartY = e.rawY
                    hookScroll = true
                    return true
                }
            }
        }
        return false
    }

    /**
     * Compares the selected goods with the current VIP cloud count to choose status 1 (more cloud
     * than now), 2 (less) or 3 (equal or unknown). Statuses 1 and 2 open a confirmation popup
     * first, and 3 pays at once. For example, with vipNum 50, an item whose inapp content has
     * cloud 100 gives status 1.
     */
    private fun onPurchaseClick(it: View) {
        val item: Any? = adapter.selectedItem

        val pay: () -> Unit = {
            showPayDialog(item)
        }

        val status = if (vipNum != -1) {
            // Server items carry their cloud count in inappGoods; when it is missing, the item is
            // compared as a Google goods item instead.
            val cloudNum = (item as? CloudArchiveBean.CloudArchiveData)?.inappGoods?.content?.cloud
            if (cloudNum != null) {
                when {
                    cloudNum > vipNum -> 1
                    cloudNum < vipNum -> 2
                    else -> 3
                }
            } else {
                googleCompare(item)
            }
        } else {
            3
        }
        if (status == 1 || status == 2) {
            val dialog = PopupSlideView(baseActivity) { slideViewBinding, slideView ->
                showPaymentSlide(status, slideViewBinding, pay, slideView)
            }
            dialog.show()
        } else if (status == 3) {
            pay()
        }
    }

    /**
     * Same three-way comparison for GoogleGoodsData, read from info.content.rcg. Null, a type that
     * does not match, or a missing value all give 3, so the purchase goes ahead without a prompt.
     */
    private fun googleCompare(item: Any?): Int {
        if (item == null || item !is GoogleGoodsData) return 3
        val cloudNum = item.info.content?.rcg ?: return 3
        return when {
            cloudNum > vipNum -> 1
            cloudNum < vipNum -> 2
            else -> 3
        }
    }

    /**
     * Server items open PaymentDialog with the subscription or one-time goods, chosen by
     * showYearly, and nothing opens if that goods entry is null. Google items go through
     * purchaseGoods. Any other value does nothing.
     */
    private fun showPayDialog(item: Any?) {
        if (item != null && item is CloudArchiveBean.CloudArchiveData) {
            val goods =
                if (showYearly) item.subscriptGoods else item.inappGoods
            if (goods != null) {
                PaymentDialog(baseActivity, goods = goods).open()
            }
        } else if (item != null && item is GoogleGoodsData) {
            purchaseGoods(baseActivity, item)
        }
    }

    /**
     * Fills the confirmation popup, with content text that depends on whether the status is 1 or
     * 2. The left button only closes it. The right button closes it and then runs the pay lambda,
     * so payment starts only after the popup is dismissed.
     */
    private fun showPaymentSlide(
        status: Int,
        slideViewBinding: SlideTipsBinding,
        pay: () -> Unit,
        slideView: PopupSlideView
    ) {
        slideView.setMode(2)
        slideViewBinding.leftButton.text = getLocalizedString(2131821653)
        slideViewBinding.rightButton.text = getLocalizedString(2131821000)
        slideViewBinding.title.text = getLocalizedString(2131821010)
        slideViewBinding.content.text = if (status == 1) {
            context.getString(2131820732)
        } else {
            context.getString(
                2131820733
            )
        }
        slideViewBinding.leftButton.setOnAvoidShakeClickListener {
            slideView.dismiss()
        }
        slideViewBinding.rightButton.setOnAvoidShakeClickListener {
            slideView.dismiss()
            pay()
        }
    }

    /**
     * Opens the member center slide view, passing 2 as its second argument.
     */
    private fun onPlusClick() {
        MemberCenterSlideView(baseActivity, 2).open()
    }

    /**
     * Flips showYearly and redraws the check image to match. Both states use a
     * GradientBackgroundDrawable with a 20dp radius but different fill and stop colours.
     */
    private fun onToggleClick() {
        showYearly = !showYearly
        if (showYearly) {
            binding.subscribeCheck.setImageDrawable(
                GradientBackgroundDrawable(
                    Color.TRANSPARENT, 20f.dpToPxFloat(context), arrayOf(
                        GradientBackgroundDrawable.GradientStop(Color.WHITE, 2f.dpToPxFloat(context))
                    )
                )
            )
        } else {
            binding.subscribeCheck.setImageDrawable(
                GradientBackgroundDrawable(
                    Color.WHITE, 20f.dpToPxFloat(context), arrayOf(
                        GradientBackgroundDrawable.GradientStop(Color.TRANSPARENT, 2f.dpToPxFloat(context)),
                        GradientBackgroundDrawable.GradientStop(Color.WHITE, 2f.dpToPxFloat(context))
                    )
                )
            )
        }
    }

    /**
     * Opens the user agreement rich content through openLink.
     */
    private fun onAgreementClick() {
        "pofibrush://richContent?config=app-user-agreement".openLink(baseActivity)
    }

    /**
     * Opens the privacy policy rich content through openLink.
     */
    private fun onPrivacyClick() {
        "pofibrush://richContent?config=app-privacy-policy".openLink(baseActivity)
    }

    /**
     * Opens the cloud Q&A rich content through openLink.
     */
    private fun onQaClick() {
        "pofibrush://richContent?config=app-cloud-qa".openLink(baseActivity)
    }

    /**
     * Stores the mainland result and reloads the goods; getData runs its own mainland check again
     * to pick the branch.
     */
    private fun updateSubscribeState(isChinese: Boolean) {
        subscribeSelected = isChinese
        getData()
    }

    /**
     * Non-mainland path: looks up every Google product id of both lists in Play Billing and wraps
     * each matched server item with its product details. The adapter and the tabs then show only
     * the items that matched.
     */
    private fun buildProducts(
        monthData: ArrayList<CloudArchiveBean.CloudArchiveData>,
        yearData: ArrayList<CloudArchiveBean.CloudArchiveData>
    ) {
        val products = arrayListOf<QueryProductDetailsParams.Product>()
        // Both the one-time and the subscription goods of each item are queried, and both with
        // product type INAPP; items without a googleSnId add nothing.
        monthData.forEach {
            listOf(it.inappGoods, it.subscriptGoods).forEach { goods ->
                val googleSnId = goods?.googleSnId
                if (googleSnId != null) {
                    products.add(
                        QueryProductDetailsParams.Product.newBuilder().apply {
                            setProductType(BillingClient.ProductType.INAPP)
                            setProductId(googleSnId)
                        }.build()
                    )
                }
            }
        }
        yearData.forEach {
            listOf(it.inappGoods, it.subscriptGoods).forEach { goods ->
                val googleSnId = goods?.googleSnId
                if (googleSnId != null) {
                    products.add(
                        QueryProductDetailsParams.Product.newBuilder().apply {
                            setProductType(BillingClient.ProductType.INAPP)
                            setProductId(googleSnId)
                        }.build()
                    )
                }
            }
        }
        // Filled inside the billing callback, then read by the tab listener below when the user
        // switches tabs.
        val googleMonthData = ArrayList<GoogleGoodsData>()
        val googleYearData = ArrayList<GoogleGoodsData>()
        // Each server item takes the first returned product whose id equals either of its goods
        // ids. The product type then picks inappGoods or subscriptGoods, and an item with no
        // matching product or no such goods is skipped.
        BillingManager.getInstance().queryProductDetails(
            products.toTypedArray()
        ) { productResultList ->
            monthData.forEach { data ->
                val product = productResultList.find { product ->
                    product.productId == data.inappGoods?.googleSnId ||
                            product.productId == data.subscriptGoods?.googleSnId
                } ?: return@forEach
                val goods =
                    (if (product.productType == BillingClient.ProductType.INAPP) data.inappGoods else data.subscriptGoods)
                        ?: return@forEach
                googleMonthData.add(
                    GoogleGoodsData(
                        goods,
                        product
                    )
                )
            }
            yearData.forEach { data ->
                val product = productResultList.find { product ->
                    product.productId == data.inappGoods?.googleSnId ||
                            product.productId == data.subscriptGoods?.googleSnId
                } ?: return@forEach
                val goods =
                    (if (product.productType == BillingClient.ProductType.INAPP) data.inappGoods else data.subscriptGoods)
                        ?: return@forEach
                googleYearData.add(
                    GoogleGoodsData(
                        goods,
                        product
                    )
                )
            }

            // MainScope runs on the main dispatcher, so the adapter and the tab views are changed
            // on the UI thread whatever thread the billing callback used.
            MainScope().launch {
                // The month list is shown first, with its first item selected, which matches the
                // month tab selected in onLayoutReady.
                adapter.selectedItem = googleMonthData.firstOrNull()
                adapter.replaceAll(false, *googleMonthData.toTypedArray())
                binding.purchaseType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        tab?.customView?.let {
                            val tabBinding = SingleSelectorItemBinding.bind(it)
                            tabBinding.tvTab.animate().alpha(1f).setDuration(200L).start()
                        }
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.customView?.let {
                            val tabBinding = SingleSelectorItemBinding.bind(it)
                            tabBinding.tvTab.animate().alpha(1f).setDuration(200L).start()
                        }
                        // Tab 0 is the month list and any other tab is the year list. An empty
                        // list keeps the current grid, but the tab alpha has already changed.
                        val list = when (binding.purchaseType.selectedTabPosition) {
                            0 -> googleMonthData
                            else -> googleYearData
                        }
                        if (list.isEmpty()) return
                        // The selection still belongs to the other list, so its position there is
                        // reused. For example, the third year item selected gives index 2, and
                        // switching to month selects the third month item. A selection not found
                        // there gives -1, which falls back to 0.
                        var index = when (list) {
                            googleMonthData -> googleYearData.indexOf(adapter.selectedItem)
                            else -> googleMonthData.indexOf(adapter.selectedItem)
                        }
                        if (index == -1) {
                            index = 0
                        }
                        adapter.selectedItem = list[index]
                        adapter.replaceAll(false, *list.toTypedArray())
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.let {
                            val tabBinding = SingleSelectorItemBinding.bind(it)
                            tabBinding.tvTab.animate().alpha(.55f).setDuration(200L).start()
                        }
                    }
                })
            }
        }
    }

    /**
     * Loads capacity and VIP entitlements in two independent requests. Each request updates only
     * its own views and fields when it succeeds.
     */
    private fun getCloudNum() {
        PaintApi.getInstance().getCapacity(
            object : ResponseCallback<CloudArchiveCapacityBean>(
                CloudArchiveCapacityBean::class.java
            ) {
                override fun onSuccess(response: CloudArchiveCapacityBean) {
                    super.onSuccess(response)
                    val data = response.data
                    if (data != null) {
                        // Animates from the previous maximum to the new one, while the fill ratio
                        // goes from the previous ratio (the used amount over the old maximum) to
                        // the new one.
                        val valueAnimator = ValueAnimator.ofInt(capacityMax, data.max)
                        var lastPercent = data.my / capacityMax.toFloat()
                        if (lastPercent < 0f) {
                            lastPercent = 0f
                        }
                        // The bar's current width is the start point, so a reload grows or shrinks
                        // it from where it was rather than from zero.
                        val lastWidth = binding.progressThumb.measuredWidth
                        val currentPercent = data.my / data.max.toFloat()
                        // Updated before the animation starts, so the next reload measures the
                        // previous ratio against this maximum.
                        capacityMax = data.max
                        valueAnimator.addUpdateListener { animator ->
                            val value = animator.animatedValue as Int
                            // Interpolated percent: with a previous ratio of 0.5, a new ratio of
                            // 0.3 and a fraction of 0.5, per = (0.5 + 0.5 × (0.3 − 0.5)) × 100 =
                            // 40, shown as "40%". An extra string is appended while usage exceeds
                            // the maximum.
                            val per = (lastPercent + animator.animatedFraction *
                                    (currentPercent - lastPercent)) * 100
                            binding.capacityPercent.text =
                                String.format(
                                    getLocalizedString(2131822229),
                                    (per.toInt().toString() + "%")
                                ) + if (data.my > data.max) context.getString(2131821153) else ""
                            binding.capacityText.text = SpannableString(
                                String.format(
                                    getLocalizedString(2131820800),
                                    data.my,
                                    value
                                )
                            ).apply {
                                // Everything from the last '/' to the end, the maximum part, is
                                // drawn in 35% white; text without a '/' keeps no span.
                                val dian = indexOfLast { char -> char == '/' }
                                if (dian != -1) {
                                    setSpan(
                                        ColoredStyleSpan(
                                            context,
                                            Color.WHITE.withAlpha(.35f), Typeface.DEFAULT.style
                                        ), dian, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                            // The target width is the background's measured width times the new
                            // ratio, so the bar is 30% full when 30 of 100 is used.
                            val targetWidth = binding.progressBg.measuredWidth * currentPercent
                            binding.progressThumb.layoutParams =
                                binding.progressThumb.layoutParams.apply {
                                    width =
                                        (lastWidth + animator.animatedFraction * (targetWidth - lastWidth)).toInt()
                                }
                        }
                        // Full or over-full storage turns the bar and the percent text red;
                        // otherwise the blue gradient and white text from onLayoutReady return.
                        if (data.my >= data.max) {
                            binding.progressThumb.setImageDrawable(ColorDrawable(0xFFFD3030.toInt()))
                            binding.capacityPercent.setTextColor(0xFFFD3030.toInt())
                        } else {
                            binding.progressThumb.setImageDrawable(
                                createGradientDrawable(
                                    0xFF0698CE.toInt(),
                                    0xFF134BBF.toInt(),
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    0f
                                )
                            )
                            binding.capacityPercent.setTextColor(Color.WHITE)
                        }
                        valueAnimator.interpolator = DecelerateInterpolator()
                        valueAnimator.duration = 1500L
                        valueAnimator.start()
                    }
                }
            })

        PaintApi.getInstance().getVipCloud(
            object : ResponseCallback<CloudVipBean>(
                CloudVipBean::class.java
            ) {
                override fun onSuccess(response: CloudVipBean) {
                    super.onSuccess(response)
                    // Only the first entry sets vipNum and the labels; an empty list hides the VIP
                    // group and leaves vipNum as it was.
                    if (response.data.isNotEmpty()) {
                        binding.groupBot.animateVisible()
                        val data = response.data.first()
                        vipNum = data.num
                        binding.cloudVipNum.text =
                            context.getString(2131821134).format(data.num.toString())
                        // data.time is treated as seconds from now: it is scaled to milliseconds,
                        // added to the current time, and printed as yyyy.MM.dd.
                        binding.expireTime.text = context.getString(2131821177).format(
                            SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(
                                System.currentTimeMillis() + data.time * 1000
                            )
                        )
                        binding.question.setOnAvoidShakeClickListener {
                            // Sorts the response list in place by num, largest first, before the
                            // dialog shows all entries; the sorted order stays for later clicks.
                            if (response.data.size > 1) {
                                response.data.sortWith { t1, t2 ->
                                    t2.num.compareTo(t1.num)
                                }
                            }
                            CloudVipListDialog(baseActivity, response.data).show()
                        }
                    } else {
                        binding.groupBot.animateGone()
                    }
                }
            })
    }

    /**
     * Loads the goods and shows a toast with the error message on failure. A non-empty response is
     * read as the month list at index 0 and the year list at index 1, so it needs at least two
     * entries.
     */
    private fun getData() {
        PaintApi.getInstance()
            .getTradeCloud(object : ResponseCallback<CloudArchiveBean>(CloudArchiveBean::class.java) {
                override fun onFailure(msg: String) {
                    super.onFailure(msg)
                    ToastHelper.getInstance().showText(msg)
                }

                override fun onSuccess(response: CloudArchiveBean) {
                    super.onSuccess(response)
                    if (response.data.isNotEmpty()) {
                        val monthData = response.data[0]
                        val yearData = response.data[1]
                        PaintApi.getInstance().checkChinaMainland { isChinese ->
                            // 移除支付渠道不在 enableChannels 中的商品
                            fun expelInapp(enableChannels: Array<String>) {
                                monthData.removeIf {
                                    (it.inappGoods?.payChannel ?: "").splitToList(",")
                                        .none(enableChannels::contains)
                                }
                                yearData.removeIf {
                                    (it.inappGoods?.payChannel ?: "").splitToList(",")
                                        .none(enableChannels::contains)
                                }
                            }

                            // A null result counts as not mainland. The mainland branch keeps
                            // channels 3 and 4 and shows the server items directly; the other
                            // keeps channel 2 and goes through Google billing.
                            if (isChinese == true) {
                                expelInapp(arrayOf("3", "4"))
                                adapter.selectedItem = monthData.firstOrNull()
                                adapter.setItems(*monthData.toTypedArray())
                                binding.purchaseType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                    override fun onTabReselected(tab: TabLayout.Tab?) {
                                        tab?.customView?.let { item ->
                                            val tabBinding =
                                                SingleSelectorItemBinding.bind(item)
                                            tabBinding.tvTab.animate().alpha(1f)
                                                .setDuration(200L).start()
                                        }
                                    }

                                    override fun onTabSelected(tab: TabLayout.Tab?) {
                                        tab?.customView?.let { item ->
                                            val tabBinding =
                                                SingleSelectorItemBinding.bind(item)
                                            tabBinding.tvTab.animate().alpha(1f)
                                                .setDuration(200L).start()
                                        }
                                        val list = when (binding.purchaseType.selectedTabPosition) {
                                            0 -> monthData
                                            else -> yearData
                                        }
                                        if (list.isEmpty()) return
                                        // Reuses the selected item's position in the other list,
                                        // as in buildProducts, falling back to the first item when
                                        // it is not found.
                                        var index = when (list) {
                                            monthData -> yearData.indexOf(adapter.selectedItem)
                                            else -> monthData.indexOf(adapter.selectedItem)
                                        }
                                        if (index == -1) {
                                            index = 0
                                        }
                                        adapter.selectedItem = list[index]
                                        adapter.replaceAll(false, *list.toTypedArray())
                                    }

                                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                                        tab?.customView?.let {
                                            val tabBinding = SingleSelectorItemBinding.bind(it)
                                            tabBinding.tvTab.animate().alpha(.55f)
                                                .setDuration(200L).start()
                                        }
                                    }
                                })
                            } else {
                                expelInapp(arrayOf("2"))
                                buildProducts(monthData, yearData)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Runs once the layout exists. Tablets get the floating style; phones install the drag
     * intercept so the panel can be dragged from inside the list.
     */
    override fun onLayoutReady() {
        if (isTablet()) {
            applyTypeStyle()
        } else {
            innerViewTouchCheckSlideFunction = {
                onTouchIntercept(it)
            }
        }
        binding.dragBar?.background = createRoundedGradient(
            Color.WHITE.withAlpha(0.5f),
            3f.dpToPxFloat(context)
        )
        // The dismiss area and the close button exist only in some layouts, so both listeners are
        // null-safe.
        binding.dismissArea?.setOnClickListener {
            onBackPressed2()
        }
        binding.closeButton?.setOnClickListener {
            onBackPressed2()
        }
        binding.contentLayout.background =
            getBgDrawable()
        binding.progressBg.background = GradientBackgroundDrawable(
            0, 8f.dpToPxFloat(context), arrayOf(
                GradientBackgroundDrawable.GradientStop(Color.WHITE.withAlpha(0.2f), 1f)
            )
        )
        binding.progressThumb.setImageDrawable(
            createGradientDrawable(
                0xFF0698CE.toInt(),
                0xFF134BBF.toInt(),
                GradientDrawable.Orientation.LEFT_RIGHT,
                0f
            )
        )
        binding.capacityCard.background = createRoundedGradient(
            Color.WHITE.withAlpha(0.1f),
            20f.dpToPxFloat(context)
        )
        binding.purchaseType.tabRippleColor = null
        binding.purchaseType.setSelectedTabIndicator(
            createRoundedGradient(
                Color.WHITE.withAlpha(0.22f),
                15f.dpToPxFloat(context)
            )
        )
        binding.purchaseType.setSelectedTabIndicatorHeight(30f.dpToPxInt(context))
        binding.purchaseTypeBg.background = createRoundedGradient(
            Color.WHITE.withAlpha(0.1f),
            17f.dpToPxFloat(context)
        )
        // The first tab is the month list and starts selected, the second is the year list; the
        // tab listeners read positions 0 and 1 in this order.
        addTab(binding.purchaseType, getLocalizedString(2131821530), true)
        addTab(binding.purchaseType, getLocalizedString(2131822288))
        // Goods show in a three-column grid.
        binding.goodsList.layoutManager = GridLayoutManager(context, 3)
        binding.goodsList.adapter = adapter
        binding.plusTag.background =
            createRoundedGradient(0xFF9159BE.toInt(), 4f.dpToPxFloat(context))
        binding.plusLayout.background =
            createRoundedGradient(0xFF252525.toInt(), 20f.dpToPxFloat(context))
        binding.plusLayout.setOnAvoidShakeClickListener {
            onPlusClick()
        }
        binding.subscribeToggle.setOnClickListener {
            onToggleClick()
        }
        // Pre-flips showYearly so that the click below flips it back to false and draws the check
        // for that state.
        showYearly = !showYearly
        binding.subscribeToggle.callOnClick()
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        // 去除Span选中行为
        binding.agreementText.highlightColor = Color.TRANSPARENT
        // The two link texts are filled into a localized template, and each whole text is a
        // clickable span; LinkMovementMethod is needed for those spans to take clicks.
        binding.agreementText.text = getLocalizedString(2131821819).formatSpans(
            SpannableString(getLocalizedString(2131822230)).apply {
                setSpan(
                    TypefaceLinkSpan(
                        baseActivity,
                        Color.WHITE.withAlpha(.35f),
                        { onAgreementClick() }
                    ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }, SpannableString(getLocalizedString(2131821776)).apply {
                setSpan(
                    TypefaceLinkSpan(
                        baseActivity,
                        Color.WHITE.withAlpha(.35f),
                        { onPrivacyClick() }
                    ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        )
        binding.confirmPay.setRoundedRippleBackground(
            backgroundColor = 0xFF0878B8.toInt(),
            radius = 12f.dpToPxFloat(context)
        )
        binding.confirmPay.setOnAvoidShakeClickListener {
            onPurchaseClick(it)
        }
        // Starts the first goods load; capacity loads through the lifecycle observer instead.
        PaintApi.getInstance().checkChinaMainland {
            updateSubscribeState(it == true)
        }
        binding.cloudArchiveAgreement.setOnAvoidShakeClickListener {
            onQaClick()
        }
        // A new lifecycle observer is brought up to the activity's current state, so an activity
        // that is already started delivers ON_START at once and the capacity loads when the panel
        // opens.
        baseActivity.lifecycle.addObserver(this)
    }

    /**
     * Reloads capacity and VIP data each time the activity returns to the foreground while the
     * panel is open.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_START) {
            refreshUserInfo(LogoutEvent())
        }
    }

    /**
     * EventBus subscriber on the main thread: any LogoutEvent reloads capacity and VIP data;
     * onStateChanged also calls it directly with a new event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserInfo(event: LogoutEvent) {
        getCloudNum()
    }


    /**
     * Stops lifecycle and EventBus updates as soon as hiding starts, so later reloads don't touch
     * views of a closing panel.
     */
    override fun onHideStart() {
        super.onHideStart()
        baseActivity.lifecycle.removeObserver(this)
        // Checked first because unregistering is only done for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onShowStart() {
        super.onShowStart()
        // EventBus throws when a subscriber registers twice, so registration is guarded for
        // repeated shows.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Inflates without a parent; the base slide view places the root.
     */
    override fun getViewBinding(): DetailScreenBinding {
        return DetailScreenBinding.inflate(LayoutInflater.from(context))
    }

}
