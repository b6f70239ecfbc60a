/*
 * Handles the reply to verifying the register code by chaining straight into bindAccount with the
 * returned token. The slide, listener and phone are passed unchanged to VerifyResultCallback.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TKBean;

public final class AccountSlideHelper$PhoneVerifyCallback$VerifyTokenCallback extends ResponseCallback<TKBean> {
    final AccountRegisterSlide $registerSlide;
    final Function1 $onSuccessListener;
    final String $phone;

    AccountSlideHelper$PhoneVerifyCallback$VerifyTokenCallback(AccountRegisterSlide accountRegisterSlide, Function1 function, String str, Class<TKBean> cls) {
        super(cls, false, 2, null);
        this.$registerSlide = accountRegisterSlide;
        this.$onSuccessListener = function;
        this.$phone = str;
    }

    @Override
    public void onFailure(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onFailure(msg);
        // A failed verify shows the message on the code slide, and no bind is attempted.
        this.$registerSlide.showError(msg);
    }

    @Override
    public void onSuccess(TKBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        PaintApi api = PaintApi.Companion.getInstance();
        TKBean.TokenData data = response.getData();
        // No blank check is made here, unlike in the change flows: missing data sends a null
        // token. false is the second argument, as in the second bind of sendCode.
        api.bindAccount(data != null ? data.getToken() : null, false, new AccountSlideHelper$PhoneVerifyCallback$VerifyTokenCallback$VerifyResultCallback(this.$registerSlide, this.$onSuccessListener, this.$phone, GlobalBean.class));
    }
}
