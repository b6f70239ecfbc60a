package com.fenredex.paint.ui.slideview

import android.view.LayoutInflater
import app.camera.event.CountFlagPair
import app.common.fetchUserInfo
import app.common.isTablet
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.GoodsBuyBinding
import com.bumptech.glide.Glide
import com.fenredex.paint.R
import com.fenredex.paint.net.data.MaterialInfo
import com.fenredex.paint.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import ui.slide.PaintSlideView

/**
 * Buying a material with coins: its cover, name and price beside the user's balance. With enough
 * coins the buy button closes the panel and posts CountFlagPair(material id, false), on which the
 * open goods panel places the order; with too few it opens the recharge centre, which comes back
 * here once the balance covers the price.
 */
class MaterialBuySlideView(
    baseActivity: BaseActivity<*>,
    private val materialInfo: MaterialInfo
) : PaintSlideView<GoodsBuyBinding>(
    baseActivity,
    if (isTablet()) SlideType.DIALOG else SlideType.NORMAL,
    -2,
    true,
    true
) {
    /** The price and the balance in whole coins (the server gives hundredths). */
    private val price = materialInfo.sale / 100
    private var balance = 0L

    override fun getViewBinding(): GoodsBuyBinding = GoodsBuyBinding.inflate(LayoutInflater.from(context))

    override fun onLayoutReady() {
        super.onLayoutReady()
        binding.name.text = materialInfo.name
        binding.price.text = context.getString(R.string.goods_buy_price, price.toString())
        binding.balance.text = context.getString(R.string.goods_buy_balance, "-")
        // Covers is a comma-separated list; only the first entry is shown.
        Glide.with(binding.cover).load(materialInfo.covers?.split(",")?.firstOrNull()).into(binding.cover)
        binding.buyButton.setText(R.string.buy)
        binding.buyButton.setOnAvoidShakeClickListener {
            if (balance < price) {
                RechargeCenterSlideView(baseActivity, price) { buy() }.show2()
            } else {
                buy()
            }
        }
        fetchUserInfo {
            balance = (it?.data?.userPurse?.pCoin ?: 0L) / 100L
            binding.balance.text = context.getString(R.string.goods_buy_balance, balance.toString())
        }
    }

    private fun buy() {
        onBackPressed2()
        EventBus.getDefault().post(CountFlagPair(materialInfo.id, false))
    }
}
