/*
 * Shows a slide-up recharge panel with a two-column grid of coin packages, an animated balance and
 * footer shortcuts to wallet records, code redemption and a help page. onLayoutReady wires the
 * views and runs the mainland check. That result picks the catalog. The mainland list is filtered
 * by pay channel and bought through PaymentDialog. The other list is enriched by queryGoodsDetails
 * and bought through purchaseGoods. The balance refreshes on each activity ON_START and on each
 * LogoutEvent received between onShowStart and onHideStart. With a threshold, the catalog
 * preselects the first package that lifts the balance past it, and a fetched balance above it
 * closes the panel and fires limitCallback.
 */
package com.fenredex.paint.ui.slideview

import app.ui.adapter.GoodsAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.api.PaintApi
import app.api.ResponseCallback
import com.fenredex.paint.R
import com.fenredex.paint.net.data.GoodsBean
import com.fenredex.paint.net.data.GoogleGoodsData
import com.fenredex.paint.ui.base.BaseActivity
import app.common.TypefaceLinkSpan
import app.common.fetchUserInfo
import app.common.getContentHeight
import app.common.getLocalizedString as getResString
import app.common.isLoggedIn
import app.common.isPointInView
import app.common.isTablet
import app.common.openLink
import app.common.purchaseGoods
import app.common.queryGoodsDetails
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.LyListPanelBinding
import app.camera.event.LogoutEvent
import app.view.StringUtils.concat
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.animateGone
import app.view.setRoundedRippleBackground
import app.view.StringUtils.split
import app.view.animateVisible
import app.view.withAlpha
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.slide.PaintSlideView

/**
 * Tablets get the FLOAT slide type and phones get NORMAL. threshold is compared with the balance
 * in pCoin divided by 100. limitCallback runs only when both it and threshold are non-null.
 */
class RechargeCenterSlideView(
    baseActivity: BaseActivity<*>,
    private val threshold: Int? = null,
    private val limitCallback: (() -> Unit)? = null,
) : PaintSlideView<LyListPanelBinding>(
    baseActivity,
    if (isTablet()) PaintSlideView.SlideType.FLOAT else PaintSlideView.SlideType.NORMAL,
    getContentHeight(baseActivity),
    isTablet(),
    true
), LifecycleEventObserver {
    /**
     * Created on first use; the same instance backs the grid, the purchase button and the
     * preselection in loadGoods.
     */
    private val adapter by lazy {
        GoodsAdapter(context)
    }

    /**
     * True while the list can still scroll toward its bottom, so an upward finger move would
     * scroll the list rather than the panel.
     */
    private val canScrollVerticalDown: Boolean
        get() = binding.recyclerView.canScrollVertically(1)

    private val canScrollVerticalUp: Boolean
        get() = binding.recyclerView.canScrollVertically(-1)

    /**
     * Last target passed to animateBalance, in pCoin/100 units. It starts at 0, so the first
     * fetched balance counts up from zero. loadGoods reads whatever value it holds when the
     * catalog arrives.
     */
    private var displayedBalance = 0f

    override fun onLayoutReady() {
        if (isTablet()) {
            applyTypeStyle()
        } else {
            // On phones this decides, per move event, whether the panel takes over the drag. Moves
            // shorter than touchSlop return false. A downward move is taken when the list is at
            // its top or the finger is outside it, and an upward move when the list is at its
            // bottom or the finger is outside it. Taking over resets interceptStartY to the
            // current rawY and sets hookScroll.
            innerViewTouchCheckSlideFunction = Function@{
                val x = it.x
                val y = it.y
                val isInList = isPointInView(x, y, binding.recyclerView)
                if (abs(interceptStartY - it.rawY) < touchSlop) return@Function false
                if (interceptStartY < it.rawY) {
                    if (interceptStartY < it.rawY && (!canScrollVerticalUp || !isInList)) {
                        interceptStartY = it.rawY
                        hookScroll = true
                        return@Function true
                    }
                } else {
                    if (!canScrollVerticalDown || !isInList) {
                        interceptStartY = it.rawY
                        hookScroll = true
                        return@Function true
                    }
                }
                return@Function false
            }
            binding.root.background = getBgDrawable()
        }
        binding.divider?.background = createRoundedGradient(
            Color.WHITE.withAlpha(0.5f),
            3f.dpToPxFloat(context)
        )
        binding.container?.setOnClickListener {
            onBackPressed()
        }
        binding.secondIcon?.setOnClickListener {
            onBackPressed()
        }
        // Posted so the gradient is built after layout, when measuredWidth holds a real width;
        // with stops at 0 and 1 one blue sweep spans that width.
        binding.balance.post {
            binding.balance.paint.setShader(
                LinearGradient(
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    0f,
                    intArrayOf(0xFF0698CE.toInt(), 0xFF134BBF.toInt()),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.REPEAT
                )
            )
        }
        binding.btnLayout.setRoundedRippleBackground(
            backgroundColor = 0xFF0878B8.toInt(),
            radius = 12f.dpToPxFloat(context)
        )
        // Logged-out users get TabbedDialog instead. Otherwise the selected item's type picks the
        // payment path: GoodsBean.Goods comes from the mainland list and opens PaymentDialog,
        // while GoogleGoodsData comes from queryGoodsDetails and goes to purchaseGoods.
        binding.btnLayout.setOnAvoidShakeClickListener {
            if (!baseActivity.isLoggedIn()) {
                TabbedDialog(baseActivity).show()
                return@setOnAvoidShakeClickListener
            }
            val goods = adapter.items[adapter.selectedPosition]
            if (goods is GoodsBean.Goods) {
                PaymentDialog(baseActivity, goods = goods).show()
                return@setOnAvoidShakeClickListener
            }
            if (goods is GoogleGoodsData) {
                purchaseGoods(context, goods)
            }
        }
        // LinkMovementMethod makes the clickable spans respond to taps, and the transparent
        // highlight color hides the pressed highlight.
        binding.footerText?.movementMethod = LinkMovementMethod.getInstance()
        binding.footerText?.highlightColor = Color.TRANSPARENT
        // Joins a plain text part with two link parts; each span covers its whole part and opens a
        // rich-content page through openLink.
        binding.footerText?.text = concat(
            getResString(2131821819),
            SpannableString(getResString(2131822230)).apply {
                setSpan(
                    TypefaceLinkSpan(
                        baseActivity,
                        Color.WHITE.withAlpha(0.35f)
                    ) {
                        "pofibrush://richContent?config=app-user-agreement".openLink(baseActivity)
                    },
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            },
            SpannableString(getResString(2131821776)).apply {
                setSpan(
                    TypefaceLinkSpan(
                        baseActivity,
                        Color.WHITE.withAlpha(0.35f)
                    ) {
                        "pofibrush://richContent?config=app-privacy-policy".openLink(baseActivity)
                    },
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        )
        // Items and separators are appended to firstPanel in call order, which fixes their order
        // on screen; the wallet and redeem items require login, the help item does not.
        addFooterItem(context.getString(R.string.otheroperation_wallet)) {
            if (!baseActivity.isLoggedIn()) {
                TabbedDialog(baseActivity).show()
                return@addFooterItem
            }
            TradeRecordDialog(baseActivity).show()
        }
        // A 1dp by 12dp separator at 20% white sits between adjacent footer items.
        binding.firstPanel.addView(View(context).apply {
            setBackgroundColor(Color.WHITE.withAlpha(0.2f))
        }, LinearLayout.LayoutParams(
            1f.dpToPxInt(context),
            12f.dpToPxInt(context)
        ))
        addFooterItem(context.getString(R.string.purchase1)) {
            if (!baseActivity.isLoggedIn()) {
                TabbedDialog(baseActivity).show()
                return@addFooterItem
            }
            ExchangeCodeInputSlideView(baseActivity, null).show()
        }
        binding.firstPanel.addView(View(context).apply {
            setBackgroundColor(Color.WHITE.withAlpha(0.2f))
        }, LinearLayout.LayoutParams(
            1f.dpToPxInt(context),
            12f.dpToPxInt(context)
        ))
        addFooterItem(context.getString(R.string.recharge_center_charge_qa)) {
            "pofibrush://richContent?config=app_goods_charge_qa".openLink(baseActivity)
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        // Balance and grid start hidden and are faded in by onShown.
        binding.balance.animateGone()
        binding.recyclerView.animateGone()
        // A null result counts as outside mainland China.
        PaintApi.getInstance().checkChinaMainland { isChinaMainland ->
            loadGoods(isChinaMainland == true)
        }
        // Paired with removeObserver in onHideStart; ON_START events in between refresh the
        // balance.
        baseActivity.lifecycle.addObserver(this)
    }

    /**
     * Both branches set the items and then select one. With threshold, they suggest the first
     * package whose rcg/100 exceeds threshold minus displayedBalance, falling back to the last
     * index when none does. Without threshold, index 0 is selected. Example: threshold 50, balance
     * 20 and rcg values 2000 and 5000 give 20 and 50; 30 is missing, so index 1 is suggested.
     */
    private fun loadGoods(isChinaMainland: Boolean) {
        PaintApi.getInstance().queryChargeCatalogs(
            3,
            object : ResponseCallback<GoodsBean>(GoodsBean::class.java) {
                override fun onSuccess(bean: GoodsBean) {
                    super.onSuccess(bean)
                    // A missing list becomes empty, so filtering and setItems still run.
                    val goodsList = bean.data?.goodsList ?: arrayListOf()
                    if (isChinaMainland) {
                        // Keeps only the goods whose pay channels include "3" or "4"
                        goodsList.removeIf { goods ->
                            val payChannel = goods.payChannel ?: ""
                            // removeIf changes goodsList in place, so the indices computed below
                            // match the list handed to the adapter.
                            val withoutSpaces = split(payChannel, ",")
                            !(withoutSpaces.contains("3") || withoutSpaces.contains("4"))
                        }
                        adapter.setItems(*goodsList.toTypedArray())
                        var suggestedPosition = 0
                        if (threshold != null) {
                            // rcg/100L is Long integer division, so rcg 1999 counts as 19 before
                            // it is compared with the float amount still missing.
                            suggestedPosition =
                                goodsList.indexOfFirst { goods ->
                                    threshold - displayedBalance < (goods.content?.rcg
                                        ?: 0L) / 100L
                                }
                            if (suggestedPosition == -1) {
                                suggestedPosition = goodsList.size - 1
                            }
                            adapter.setSuggestedPosition(
                                suggestedPosition
                            )
                        }
                        // Runs even without threshold, selecting index 0.
                        adapter.selectPosition(suggestedPosition)
                        // Returning here keeps the mainland list from also going through
                        // queryGoodsDetails.
                        return
                    }
                    // This list arrives asynchronously, and its items expose catalog data through
                    // info.
                    queryGoodsDetails(goodsList) data@{ newGoodsList ->
                        adapter.setItems(*newGoodsList.toTypedArray())
                        var suggestedPosition = 0
                        if (threshold != null) {
                            suggestedPosition =
                                newGoodsList.indexOfFirst { goods ->
                                    threshold - displayedBalance < (goods.info.content?.rcg
                                        ?: 0L) / 100L
                                }
                            if (suggestedPosition == -1) {
                                suggestedPosition = goodsList.size - 1
                            }
                            adapter.setSuggestedPosition(
                                suggestedPosition
                            )
                        }
                        adapter.selectPosition(suggestedPosition)
                    }
                }

                override fun onError(msg: String) {
                    super.onError(msg)
                }
            }
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            // Reuses the EventBus handler with a fresh LogoutEvent, so returning to the activity
            // reloads the balance.
            refreshUserInfo(LogoutEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserInfo(event: LogoutEvent) {
        if (!baseActivity.isLoggedIn()) {
            binding.balance.text = "-"
            return
        }
        fetchUserInfo {
            val userPurse = it?.data?.userPurse ?: return@fetchUserInfo
            // When the balance is strictly above threshold, the panel closes before limitCallback
            // runs and the balance is not animated; a balance equal to threshold does not count.
            if (limitCallback != null && threshold != null) {
                if ((userPurse.pCoin?.toFloat()
                        ?: 0f) / 100f > threshold
                ) {
                    onBackPressed()
                    limitCallback()
                    return@fetchUserInfo
                }
            }
            binding.balance.animateBalance((userPurse.pCoin?.toFloat()
                ?: 0f) / 100f)
        }
    }

    /**
     * Fades in the views hidden in onLayoutReady.
     */
    override fun onShown() {
        super.onShown()
        binding.balance.animateVisible(100L)
        binding.recyclerView.animateVisible(100L)
    }

    /**
     * The lifecycle observer and the EventBus registration both end when hiding starts, so no new
     * refresh is triggered for a hidden panel.
     */
    override fun onHideStart() {
        super.onHideStart()
        baseActivity.lifecycle.removeObserver(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The isRegistered check avoids a double registration when the panel is shown again.
     */
    override fun onShowStart() {
        super.onShowStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Counts from the last target to the new one over 1500 ms, showing whole numbers.
     * displayedBalance is set to the target at once, not when the animation ends, so a second call
     * mid-animation starts from the previous target. When the target equals displayedBalance, the
     * text is simply set.
     */
    private fun TextView.animateBalance(targetValue: Float) {
        if (displayedBalance == targetValue) {
            text = targetValue.toInt().toString()
            return
        }
        val animator = ValueAnimator.ofFloat(displayedBalance, targetValue)
        animator.addUpdateListener { animation: ValueAnimator ->
            text = (animation.animatedValue as Float).toInt().toString()
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 1500
        animator.start()
        displayedBalance = targetValue
    }

    /**
     * Adds a 14sp TextView at 55% white with 8dp horizontal padding, keeping its own vertical
     * padding; taps go through the debounced click listener.
     */
    private fun addFooterItem(name: String, onClick: (View) -> Unit) {
        binding.firstPanel.addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.WHITE.withAlpha(0.55f))
            text = name
            setPadding(
                8f.dpToPxInt(this.context),
                paddingTop,
                8f.dpToPxInt(this.context),
                paddingBottom
            )
            setOnAvoidShakeClickListener { onClick(it) }
        })
    }

    /**
     * Inflated without a parent view.
     */
    protected override fun getViewBinding(): LyListPanelBinding =
        LyListPanelBinding.inflate(LayoutInflater.from(context))
}
