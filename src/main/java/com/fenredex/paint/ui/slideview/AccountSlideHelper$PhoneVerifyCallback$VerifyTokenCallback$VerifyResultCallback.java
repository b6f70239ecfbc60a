/*
 * Final reply of the register flow, to binding the verified account. On success, the code slide is
 * dismissed and then the listener from AccountSlideHelper.showRegisterDialog is invoked with the
 * phone. On failure, the message is shown on the code slide and the listener is not called.
 */
package com.fenredex.paint.ui.slideview;

import app.api.ResponseCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenredex.paint.net.data.GlobalBean;

public final class AccountSlideHelper$PhoneVerifyCallback$VerifyTokenCallback$VerifyResultCallback extends ResponseCallback<GlobalBean> {
    final AccountRegisterSlide $registerSlide;
    final Function1 $onSuccessListener;
    /**
     * The account typed in the first register slide; this is the value handed to the listener.
     */
    final String $phone;

    AccountSlideHelper$PhoneVerifyCallback$VerifyTokenCallback$VerifyResultCallback(AccountRegisterSlide accountRegisterSlide, Function1 function, String str, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$registerSlide = accountRegisterSlide;
        this.$onSuccessListener = function;
        this.$phone = str;
    }

    @Override
    public void onFailure(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onFailure(msg);
        this.$registerSlide.showError(msg);
    }

    @Override
    public void onSuccess(GlobalBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        this.$registerSlide.dismiss();
        this.$onSuccessListener.invoke(this.$phone);
    }
}
