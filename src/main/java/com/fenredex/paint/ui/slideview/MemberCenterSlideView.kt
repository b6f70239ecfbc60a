/*
 * Lists membership goods and buys the chosen one, either through the server payment dialog or
 * through the store. onLayoutReady first checks the region. On the mainland the server goods are
 * shown as they are; elsewhere queryGoodsDetails turns them into store products first. The goods
 * list and selectedPosition are shared by loading, the adapter and the buy button. The lifecycle
 * observer is added on layout and the EventBus registration is made on show, and onHideStart
 * removes both, so user refreshes stop once the panel starts closing.
 */
package com.fenredex.paint.ui.slideview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.LogoutEvent
import app.common.fetchUserInfo
import app.common.getContentHeight
import app.common.isLoggedIn
import app.common.isTablet
import app.common.purchaseGoods
import app.common.queryGoodsDetails
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.PagerScreenBinding
import app.ui.binding.MemberCenterBenefitsItemBinding
import com.fenredex.paint.R
import com.fenredex.paint.net.data.GoodsBean
import com.fenredex.paint.net.data.GoogleGoodsData
import com.fenredex.paint.net.data.UserSelfBean
import com.fenredex.paint.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.slide.PaintSlideView

/**
 * The membership centre: the membership goods of goodsType (queryVipCatalogs), one row each, and a
 * buy button for the chosen one. Each time the user's data is read again (on return to the
 * activity, after a login or logout) it is handed to callback, which closes the panel once the
 * membership it waits for is there.
 */
class MemberCenterSlideView @JvmOverloads constructor(
    baseActivity: BaseActivity<*>,
    private val goodsType: Int = 1,
    private val callback: ((MemberCenterSlideView, UserSelfBean?) -> Unit)? = null
) : PaintSlideView<PagerScreenBinding>(
    baseActivity,
    if (isTablet()) SlideType.FLOAT else SlideType.NORMAL,
    getContentHeight(baseActivity),
    isTablet(),
    true
), LifecycleEventObserver {
    /**
     * Holds either GoodsBean.Goods or GoogleGoodsData, depending on the region path. The buy
     * button and the adapter branch on each item's runtime type.
     */
    private val goods = ArrayList<Any>()
    /**
     * Index into goods of the highlighted row. It is reset to 0 on every load, so the first row
     * starts out chosen.
     */
    private var selectedPosition = 0

    override fun getViewBinding(): PagerScreenBinding = PagerScreenBinding.inflate(LayoutInflater.from(context))

    override fun onLayoutReady() {
        super.onLayoutReady()
        if (isTablet()) applyTypeStyle()
        binding.titleText.setText(R.string.vip_membership_subscription)
        binding.actionText.setText(R.string.open_vip)
        binding.itemsList.layoutManager = LinearLayoutManager(context)
        binding.itemsList.adapter = GoodsRowAdapter()
        // The arrow is optional in this layout, and the back tap is wired only when it exists.
        binding.arrowImage?.setOnClickListener { onBackPressed2() }
        binding.actionText.setOnAvoidShakeClickListener {
            // A logged-out user gets the login dialog instead of a purchase.
            if (!baseActivity.isLoggedIn()) {
                TabbedDialog(baseActivity).show()
                return@setOnAvoidShakeClickListener
            }
            // getOrNull makes a tap before the goods load, or on an empty list, do nothing. So
            // does any item of another type.
            when (val chosen = goods.getOrNull(selectedPosition)) {
                is GoodsBean.Goods -> PaymentDialog(baseActivity, goods = chosen).show()
                is GoogleGoodsData -> purchaseGoods(context, chosen)
            }
        }
        // A null answer counts as not mainland, so an unknown region takes the store path.
        PaintApi.getInstance().checkChinaMainland { isChinaMainland -> loadGoods(isChinaMainland == true) }
        baseActivity.lifecycle.addObserver(this)
    }

    private fun loadGoods(isChinaMainland: Boolean) {
        PaintApi.getInstance().queryVipCatalogs(goodsType, object : ResponseCallback<GoodsBean>(GoodsBean::class.java) {
            override fun onSuccess(bean: GoodsBean) {
                super.onSuccess(bean)
                // Missing data or a missing list becomes an empty list, which still clears any
                // rows shown before.
                val goodsList = bean.data?.goodsList ?: arrayListOf()
                if (isChinaMainland) {
                    showGoods(goodsList)
                    return
                }
                queryGoodsDetails(goodsList) { showGoods(it) }
            }
        })
    }

    /**
     * The contents are replaced in place because the adapter reads goods directly. A full refresh
     * also redraws the highlight after it is reset to the first row.
     */
    private fun showGoods(list: List<Any>) {
        goods.clear()
        goods.addAll(list)
        selectedPosition = 0
        binding.itemsList.adapter?.notifyDataSetChanged()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_START fires each time the activity comes back to the foreground. A new LogoutEvent is
        // passed only to reuse the subscriber method.
        if (event == Lifecycle.Event.ON_START) refreshUserInfo(LogoutEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUserInfo(event: LogoutEvent) {
        // While logged out, nothing is fetched and the callback is not called.
        if (!baseActivity.isLoggedIn()) return
        fetchUserInfo { callback?.invoke(this, it) }
    }

    override fun onShowStart() {
        super.onShowStart()
        // The guard avoids registering twice when the panel is shown again, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onHideStart() {
        super.onHideStart()
        baseActivity.lifecycle.removeObserver(this)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    private class RowHolder(val row: MemberCenterBenefitsItemBinding) : RecyclerView.ViewHolder(row.root)

    private inner class GoodsRowAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(MemberCenterBenefitsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = goods.size

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val item = goods[position]
            // Store items expose their server record through info, so both kinds are read through
            // the same fields below. An item of any other type would fail this cast.
            val info = if (item is GoogleGoodsData) item.info else item as GoodsBean.Goods
            holder.row.twoTextTitle.text = info.name
            // As the recharge centre shows a price: a store product's own price text, else the sale (in
            // hundredths) in yuan with two decimals, so 1800 is shown as ¥18.00.
            holder.row.twoTextSubtitle.text = if (item is GoogleGoodsData) item.googleProduct.let { product ->
                product.oneTimePurchaseOfferDetails?.formattedPrice ?: product.subscriptionOfferDetails
                    ?.firstOrNull { it.offerId == info.planId }?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: ""
            } else "¥%.2f".format((info.sale ?: 0L) / 100f)
            // Color.WHITE and 0x22FFFFFF equals 0x22FFFFFF, a white at alpha 0x22 (about 13%),
            // which marks the selected row.
            holder.row.root.setBackgroundColor(if (position == selectedPosition) Color.WHITE and 0x22FFFFFF else Color.TRANSPARENT)
            holder.row.root.setOnClickListener {
                val old = selectedPosition
                // bindingAdapterPosition is read at tap time because the bound position can be
                // stale. Both the old and the new row are refreshed so the highlight moves.
                selectedPosition = holder.bindingAdapterPosition
                notifyItemChanged(old)
                notifyItemChanged(selectedPosition)
            }
        }
    }
}
