/*
 * Handles the reply to checking whether the typed new email is already registered. Only an isReg
 * of exactly 0 lets the flow go on: a code is then sent to that address through
 * sendCheckCodeDefault, with NewEmailCodeCallback. Any other outcome shows an error on the input
 * slide, and nothing is sent.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.PofiUtils;
import kotlin.jvm.internal.Intrinsics;

import com.fenredex.paint.net.data.CheckAccountBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class AccountSlideHelper$NewEmailCheckCallback extends ResponseCallback<CheckAccountBean> {
    final String $newEmail;
    final AccountInputSlide $this_apply;
    final BaseActivity $activity;
    final String $unBindToken;
    final AccountInputSlide $newEmailSlideView;

    AccountSlideHelper$NewEmailCheckCallback(String str, AccountInputSlide accountInputSlide, BaseActivity baseActivity, String str2, AccountInputSlide accountInputSlide2, Class<CheckAccountBean> cls) {
        super(cls, false, 2, null);
        this.$newEmail = str;
        this.$this_apply = accountInputSlide;
        this.$activity = baseActivity;
        this.$unBindToken = str2;
        this.$newEmailSlideView = accountInputSlide2;
    }

    @Override
    public void onFailure(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onFailure(msg);
        this.$this_apply.showError(msg);
    }

    @Override
    public void onSuccess(CheckAccountBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        CheckAccountBean.AccountRegInfo data = response.getData();
        Integer isReg = data != null ? data.getIsReg() : null;
        // Missing data or a null isReg is treated like a registered address. For example, isReg 1
        // or null shows the error, while isReg 0 moves on.
        if (isReg == null || isReg.intValue() != 0) {
            this.$this_apply.showError(PofiUtils.getLocalizedString(2131821317));
        } else {
            // The address, activity, unbind token and both slide references are passed on
            // unchanged for the code and token steps.
            PaintApi.sendCheckCodeDefault(PaintApi.Companion.getInstance(), this.$newEmail, null, 2, new AccountSlideHelper$NewEmailCheckCallback$NewEmailCodeCallback(this.$activity, this.$newEmail, this.$unBindToken, this.$newEmailSlideView, this.$this_apply, GlobalBean.class), 2, null);
        }
    }
}
