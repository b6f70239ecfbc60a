/*
 * Handles the server's reply to creating an order: an error becomes a toast, and a success hands
 * the order id to PaymentDialog.launchPayment, as an empty string when data or orderId is missing.
 */
package com.fenredex.paint.ui.slideview

import app.api.ResponseCallback
import app.common.ToastHelper
import com.fenredex.paint.net.data.CreateOrderBean

class CreateOrderCallback(
    private val dialog: PaymentDialog,
    c: Class<CreateOrderBean>
) : ResponseCallback<CreateOrderBean>(c) {
    override fun onError(msg: String) {
        ToastHelper.getInstance().showText(msg)
    }

    override fun onSuccess(response: CreateOrderBean) {
        super.onSuccess(response)
        val orderId = response.data?.orderId ?: ""
        dialog.launchPayment(orderId)
    }
}
