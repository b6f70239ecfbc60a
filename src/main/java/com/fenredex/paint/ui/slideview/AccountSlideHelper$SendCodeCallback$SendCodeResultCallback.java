/*
 * Handles the reply to the second bindAccount call made by AccountSlideHelper.sendCode, so it runs
 * only after the first bind has succeeded. Either outcome ends in one call to the listener. The
 * new-email and new-phone token callbacks use that call to close or keep their slides.
 */
package com.fenredex.paint.ui.slideview;

import app.api.ResponseCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fenredex.paint.net.data.GlobalBean;

public final class AccountSlideHelper$SendCodeCallback$SendCodeResultCallback extends ResponseCallback<GlobalBean> {
    final Function1 $onSuccessListener;

    AccountSlideHelper$SendCodeCallback$SendCodeResultCallback(Function1 function, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$onSuccessListener = function;
    }

    @Override
    public void onFailure(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onFailure(msg);
        // On failure, the message itself is passed on.
        this.$onSuccessListener.invoke(msg);
    }

    @Override
    public void onSuccess(GlobalBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        // A null message signals success to the listener.
        this.$onSuccessListener.invoke(null);
    }
}
