/*
 * Final reply of the login flow, to binding the verified account with uid and loginKey. Success
 * dismisses the code slide, runs the listener from showLoginDialog, clears the activity's
 * cant-back flag and sets the first slide's back button enabled. Failure changes none of this and
 * shows the message on the code slide.
 */
package com.fenredex.paint.ui.slideview;

import app.api.ResponseCallback;
import app.ui.binding.CommonInputSlideViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class AccountSlideHelper$UidLoginCallback$UidLoginTokenCallback$UidLoginResultCallback extends ResponseCallback<GlobalBean> {
    final AccountRegisterSlide $registerSlide;
    final Function0 $onSuccessListener;
    final BaseActivity $activity;
    final AccountInputSlide $this_common;

    AccountSlideHelper$UidLoginCallback$UidLoginTokenCallback$UidLoginResultCallback(AccountRegisterSlide accountRegisterSlide, Function0 function, BaseActivity baseActivity, AccountInputSlide accountInputSlide, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$registerSlide = accountRegisterSlide;
        this.$onSuccessListener = function;
        this.$activity = baseActivity;
        this.$this_common = accountInputSlide;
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
        this.$onSuccessListener.invoke();
        // Both undo steps run on every success, whether or not forceLogin had set anything, and
        // they run after the listener.
        this.$activity.setCantBack(false);
        ((CommonInputSlideViewBinding) this.$this_common.getBinding()).ivBack.setEnabled(true);
    }
}
