/*
 * Handles the reply to verifying the login code and chains into bindAccount with the returned
 * token. uid and loginKey are added as name/value pairs after the callback. The slide, listener,
 * activity and first slide are passed to UidLoginResultCallback.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class AccountSlideHelper$UidLoginCallback$UidLoginTokenCallback extends ResponseCallback<TKBean> {
    final String $uid;
    final String $loginKey;
    final AccountRegisterSlide $registerSlide;
    final Function0 $onSuccessListener;
    final BaseActivity $activity;
    /**
     * The first login slide, dismissed earlier; it is kept so that the result step can set its
     * ivBack enabled.
     */
    final AccountInputSlide $this_common;

    AccountSlideHelper$UidLoginCallback$UidLoginTokenCallback(String str, String str2, AccountRegisterSlide accountRegisterSlide, Function0 function, BaseActivity baseActivity, AccountInputSlide accountInputSlide, Class<TKBean> cls) {
        super(cls, false, 2, null);
        this.$uid = str;
        this.$loginKey = str2;
        this.$registerSlide = accountRegisterSlide;
        this.$onSuccessListener = function;
        this.$activity = baseActivity;
        this.$this_common = accountInputSlide;
    }

    @Override
    public void onFailure(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onFailure(msg);
        // A failed verify shows the error on the code slide, and no bind is attempted.
        this.$registerSlide.showError(msg);
    }

    @Override
    public void onSuccess(TKBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        PaintApi api = PaintApi.Companion.getInstance();
        TKBean.TokenData data = response.getData();
        // No blank check is made here: missing data sends a null token. The extra strings follow
        // the callback as "uid", value, "loginKey", value, in that order.
        api.bindAccount(data != null ? data.getToken() : null, false, new AccountSlideHelper$UidLoginCallback$UidLoginTokenCallback$UidLoginResultCallback(this.$registerSlide, this.$onSuccessListener, this.$activity, this.$this_common, GlobalBean.class),
                "uid", this.$uid, "loginKey", this.$loginKey);
    }
}
