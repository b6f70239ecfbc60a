/*
 * Shows a slide panel (dialog style on tablets) that lists the payment channels allowed by the
 * goods and runs the purchase through the chosen one. onLayoutReady builds one row for each
 * channel found in payChannel, and the first row added becomes the selected one; tapping a row
 * moves the selection marker and updates currPayment. Confirm calls checkSubscribe and then
 * createOrder, whose CreateOrderCallback passes the new order id to launchPayment. payByChannel
 * then asks the server for channel-specific pay data and either hands it to the WeChat or Alipay
 * SDK, opens a URL, or shows it in SubtitleImageDialog, and several of these paths close the
 * panel.
 */
package com.fenredex.paint.ui.slideview

import app.common.getLocalizedString
import app.common.isTablet
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.LogoutEvent
import app.camera.event.PaymentEvent
import app.common.ToastHelper
import app.ui.binding.LinearItemBinding
import app.ui.binding.TextPanelBinding
import app.view.StringUtils
import app.view.createRoundedGradient
import app.view.dpIntToPxFloat
import app.view.dpToPxFloat
import app.view.isPackageInstalled
import app.view.setElasticTouch
import app.view.setRoundedBackground
import app.view.vibrateTap
import app.view.withAlpha
import com.alipay.sdk.app.PayTask
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.net.data.AlipayOrderBean
import com.fenredex.paint.net.data.CreateOrderBean
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.net.data.GoodsBean
import com.fenredex.paint.net.data.WechatPayOrderBean
import com.fenredex.paint.ui.base.BaseActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import org.greenrobot.eventbus.EventBus
import ui.slide.PaintSlideView
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * afterShow is invoked from onShown. goods supplies both the channel list read in onLayoutReady
 * and the snId sent with checkSubscribe and createOrder.
 */
class PaymentDialog(
    val activity: BaseActivity<*>,
    val afterShow: (() -> Unit)? = null,
    val goods: GoodsBean.Goods,
) : PaintSlideView<TextPanelBinding>(
    activity,
    if (isTablet()) PaintSlideView.SlideType.DIALOG else PaintSlideView.SlideType.NORMAL,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true,
    true
) {
    /**
     * Holds the selected channel. It starts as Wechat, but the first row added overwrites it, so
     * with payChannel "4" alone it becomes Alipay before any tap. createOrder reads it for the
     * server code and payByChannel reads it to pick a branch.
     */
    var currPayment = PaymentType.Wechat
    override fun onLayoutReady() {
        super.onLayoutReady()
        binding.root.background = getBgDrawable()
        binding.divider.background = createRoundedGradient(
            withAlpha(
                Color.WHITE, 0.5f
            ), dpToPxFloat(
                3f,
                context
            )
        )
        binding.frame.setOnClickListener { onCancelClicked(it) }
        binding.confirm.setElasticTouch(0.9f, 1.1f)
        binding.confirm.setRoundedBackground(color = 0xFF0878B8.toInt(), radius = 12.dpIntToPxFloat(context))
        // A null payChannel becomes an empty string, which matches neither check, so no rows are
        // added and currPayment stays Wechat. Example: "3,4" adds the WeChat row and then the
        // Alipay row, and WeChat starts selected.
        val paymentChannels = StringUtils.split(this.goods.payChannel ?: "", ",")
        if (paymentChannels.contains("3")) {
            addPaymentOption(
                iconRes = R.drawable.ic_wx,
                description = getLocalizedString(R.string.select_pay_name_wxpay),
                paymentType = PaymentType.Wechat
            )
        }
        if (paymentChannels.contains("4")) {
            addPaymentOption(
                iconRes = R.drawable.ic_alipay,
                description = getLocalizedString(R.string.select_pay_name_alipay),
                paymentType = PaymentType.Alipay
            )
        }
        binding.confirm.setOnClickListener { onConfirmClicked(it) }
    }

    override fun onShown() {
        super.onShown()
        afterShow?.invoke()
    }

    /**
     * Runs two requests in order: createOrder is sent only after checkSubscribe succeeds, and a
     * failure at either step shows a toast and creates no order. The pay method code is computed
     * once here, while payByChannel reads currPayment again when the order id arrives.
     */
    private fun createOrder() {
        // Pay method code sent to the server: 0 for WeChat, 1 for Alipay
        val pofiPayMethod = when (currPayment) {
            PaymentType.Wechat -> 0
            PaymentType.Alipay -> 1
        }
        // A missing snId is sent to the server as an empty string, both here and in the
        // createOrder call below.
        val snId = goods.snId ?: ""
        PaintApi.getInstance().checkSubscribe(snId, pofiPayMethod, object: ResponseCallback<GlobalBean>(GlobalBean::class.java) {
            override fun onError(msg: String) {
                super.onError(msg)
                ToastHelper.getInstance().showText(msg)
            }

            override fun onSuccess(response: GlobalBean) {
                super.onSuccess(response)
                // CreateOrderCallback sends the created order id back into launchPayment on this
                // same dialog.
                PaintApi.getInstance().createOrder(goods.snId ?: "", pofiPayMethod, CreateOrderCallback(this@PaymentDialog, CreateOrderBean::class.java))
            }
        })
    }

    enum class PaymentType {
        Wechat, Alipay
    }

    /**
     * Inflates one row into paymentLayout and binds its click to paymentType. Each row starts with
     * the translucent unselected background on firstImageView. The row that brings childCount to 1
     * switches to the transparent background, shows the selected icon and sets currPayment, so the
     * call order decides the default choice, provided paymentLayout starts empty.
     */
    private fun addPaymentOption(iconRes: Int, description: String, paymentType: PaymentType) {
        val layoutBinding = LinearItemBinding.inflate(LayoutInflater.from(context), binding.paymentLayout, false)

        // Load the provided icon into secondImageView
        layoutBinding.secondImageView.setImageResource(iconRes)
        layoutBinding.firstImageView.background =
            createRoundedGradient(withAlpha(Color.WHITE, 0.22f), dpToPxFloat(10f, context))

        // Set the text for textView
        layoutBinding.textView.text = description

        // Set an OnClickListener for the item root
        layoutBinding.root.setOnClickListener { selectPaymentOption(paymentType, layoutBinding, it) }

        // Add the item to the container
        binding.paymentLayout.addView(layoutBinding.root)

        // Check if it's the first payment option, and if so, apply the alternate background and image
        if (binding.paymentLayout.childCount == 1) {
            layoutBinding.firstImageView.background =
                createRoundedGradient(Color.TRANSPARENT, dpToPxFloat(10f, context))
            layoutBinding.firstImageView.setImageResource(R.drawable.ic_payment_selected)
            currPayment = paymentType
        }
    }

    /**
     * Taps on the channel that is already selected are ignored. Otherwise every other row, found
     * by the firstImageView id, loses its icon and gets the translucent background back, and the
     * tapped row is then marked. view is the tapped row's root, and comparing against it keeps
     * that row out of the reset loop.
     */
    private fun selectPaymentOption(
        paymentType: PaymentType,
        layoutBinding: LinearItemBinding,
        view: View
    ) {
        if (currPayment == paymentType) return
        currPayment = paymentType

        // The haptic tick fires only when the selection actually changes.
        context.vibrateTap()

        val container = binding.paymentLayout
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child != view) {
                child.findViewById<ImageView>(R.id.firstImageView).setImageDrawable(null)
                child.findViewById<ImageView>(R.id.firstImageView).background =
                    createRoundedGradient(withAlpha(Color.WHITE, 0.22f), dpToPxFloat(10f, context))
            }
        }

        // Update the clicked view's background and image
        layoutBinding.firstImageView.background =
            createRoundedGradient(Color.TRANSPARENT, dpToPxFloat(10f, context))
        layoutBinding.firstImageView.setImageResource(R.drawable.ic_payment_selected)
    }

    private fun onCancelClicked(view: View) {
        onBackPressed2()
    }

    /**
     * Disables Confirm for a fixed 1000 ms to absorb double taps. The timer re-enables it whatever
     * the server has replied, so a slow request can be started again after one second.
     */
    private fun onConfirmClicked(view: View) {
        view.isEnabled = false
        createOrder()
        view.postDelayed({ reEnableView(view) }, 1000)
    }

    private fun reEnableView(view: View) {
        view.isEnabled = true
    }

    /**
     * Called by CreateOrderCallback once the server returns an order id.
     */
    fun launchPayment(orderId: String) {
        payByChannel(orderId)
    }

    /**
     * Picks the branch from currPayment as it stands when the order id arrives, not from the code
     * sent with the order.
     */
    private fun payByChannel(orderId: String) {
        when (currPayment) {
            PaymentType.Wechat -> {
                // Without the WeChat app, orderWechat is called with 5 and the returned mweburl is
                // shown in SubtitleImageDialog. Otherwise it is called with 1 and the prepay fields
                // are handed to the app through PayReq.
                if (currPayment == PaymentType.Wechat && !PofiApplication.getInstance().wxApi.isWXAppInstalled) {
                    PaintApi.getInstance()
                        .orderWechat(orderId, 5, object : ResponseCallback<WechatPayOrderBean>(WechatPayOrderBean::class.java) {
                            override fun onError(msg: String) {
                                super.onError(msg)
                                ToastHelper.getInstance().showMessage(msg)
                            }

                            override fun onSuccess(response: WechatPayOrderBean) {
                                super.onSuccess(response)
                                // mweburl is null when data or wxRes is missing, and it is passed
                                // to the dialog unchanged.
                                SubtitleImageDialog(
                                    baseActivity,
                                    context.getString(R.string.wxpay_dialog_p1),
                                    response.data?.wxRes?.mweburl
                                ).show()
                                // The panel closes only on success; on error it stays open so the
                                // user can try again.
                                onBackPressed2()
                            }
                        })
                } else {
                    PaintApi.getInstance().orderWechat(orderId, 1, object : ResponseCallback<WechatPayOrderBean>(WechatPayOrderBean::class.java) {
                        override fun onError(msg: String) {
                            super.onError(msg)
                            ToastHelper.getInstance().showMessage(msg)
                        }

                        override fun onSuccess(response: WechatPayOrderBean) {
                            super.onSuccess(response)
                            // Each PayReq field is copied from wxRes. When data or wxRes is
                            // missing, every field stays null and the request is still sent.
                            val bean = response
                            val wxRes = bean.data?.wxRes
                            val req = PayReq()
                            req.appId = wxRes?.appid
                            req.partnerId = wxRes?.partnerid
                            req.prepayId = wxRes?.prepayid
                            req.packageValue = wxRes?.packg
                            req.nonceStr = wxRes?.noncestr
                            req.timeStamp = wxRes?.timestamp
                            req.sign = wxRes?.sign
                            PofiApplication.getInstance().wxApi.sendReq(req)
                            onBackPressed2()
                        }
                    })
                }
            }

            PaymentType.Alipay -> {
                PaintApi.getInstance().orderAlipay(orderId, object : ResponseCallback<AlipayOrderBean>(AlipayOrderBean::class.java) {
                    override fun onError(msg: String) {
                        super.onError(msg)
                        ToastHelper.getInstance().showText(msg)
                    }

                    override fun onSuccess(response: AlipayOrderBean) {
                        super.onSuccess(response)

                        // PayTask.payV2 blocks its thread and the Alipay SDK expects to run off
                        // the main thread, so the work runs on a new Thread. UI changes inside it
                        // are posted back with runOnUiThread.
                        val payRunnable = Runnable { startAlipay(response, this@PaymentDialog) }
                        val payThread = Thread(payRunnable)
                        payThread.start()

                    }

                    private fun startAlipay(
                        response: AlipayOrderBean,
                        paymentDialog: PaymentDialog
                    ) {
                        // Scans aliRes for the first http or https URL built only from the listed
                        // characters. matcher.group() returns just that match, so any text around
                        // it is dropped.
                        val urlPattern =
                            Pattern.compile("https?://[a-zA-Z0-9./?=_%&:-]+") // Simple regex to match URLs
                        val content = response.data?.aliRes ?: ""
                        val matcher: Matcher = urlPattern.matcher(content)

                        if (matcher.find()) {
                            // A URL was returned: show it in a dialog, or open it when Alipay is installed
                            val url: String = matcher.group()
                            // In the ACTION_VIEW branch below, the panel is not closed.
                            if (!isPackageInstalled(baseActivity, "com.eg.android.AlipayGphone")) {
                                baseActivity.runOnUiThread {
                                    SubtitleImageDialog(
                                        baseActivity,
                                        context.getString(R.string.alipay_dialog_p1),
                                        url
                                    ).show()
                                    onBackPressed2()
                                }
                            } else {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(intent)
                            }
                        } else {
                            // When no URL is found, aliRes is passed whole to payV2 as the order
                            // string, and true asks the SDK to show its loading view.
                            val alipay = PayTask(activity)
                            val result = alipay.payV2(response.data?.aliRes ?: "", true)
                            val resultStatus = result["resultStatus"]
                            // Only a resultStatus of "9000" toasts success, posts PaymentEvent and
                            // then LogoutEvent, and closes the panel. Any other status, or a
                            // missing key, ends with no message and the panel still open.
                            if ("9000" == resultStatus) {
                                activity.runOnUiThread {
                                    ToastHelper.getInstance()
                                        .showText(getLocalizedString(R.string.pay_success))
                                    EventBus.getDefault().post(PaymentEvent())
                                    EventBus.getDefault().post(LogoutEvent())
                                    paymentDialog.onBackPressed2()
                                }
                            }
                        }
                    }

                })
            }
        }
    }

    override fun getViewBinding(): TextPanelBinding {
        return TextPanelBinding.inflate(LayoutInflater.from(context))
    }
}
