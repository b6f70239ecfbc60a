/*
 * Handles the reply to the first bindAccount call of AccountSlideHelper.sendCode. A failure hands
 * the message to the listener and stops the chain. Success binds $nextAccount with false and
 * passes the same listener to SendCodeResultCallback.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenredex.paint.net.data.GlobalBean;

public final class AccountSlideHelper$SendCodeCallback extends ResponseCallback<GlobalBean> {
    /**
     * The second value to bind; in the change flows, this is the fresh token.
     */
    final String $nextAccount;
    final Function1 $onSuccessListener;

    AccountSlideHelper$SendCodeCallback(String str, Function1 function, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$nextAccount = str;
        this.$onSuccessListener = function;
    }

    @Override
    public void onFailure(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onFailure(msg);
        // The listener hears the failure here, and the second bind is not sent.
        this.$onSuccessListener.invoke(msg);
    }

    @Override
    public void onSuccess(GlobalBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        PaintApi.Companion.getInstance().bindAccount(this.$nextAccount, false, new AccountSlideHelper$SendCodeCallback$SendCodeResultCallback(this.$onSuccessListener, GlobalBean.class));
    }
}
