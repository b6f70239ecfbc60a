/*
 * Handles the reply to checking whether the typed new phone is already registered. Only an isReg
 * equal to 0 continues: a code is sent to the number with "86" and 2, and the reply goes to
 * NewPhoneCodeCallback. Every other reply shows a localized error on the input slide, and nothing
 * is sent.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.PofiUtils;
import kotlin.jvm.internal.Intrinsics;

import com.fenredex.paint.net.data.CheckAccountBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class AccountSlideHelper$NewPhoneCheckCallback extends ResponseCallback<CheckAccountBean> {
    final String $newPhone;
    final AccountInputSlide $this_apply;
    final BaseActivity $activity;
    final String $unBindToken;
    final AccountInputSlide $newPhoneSlide;

    AccountSlideHelper$NewPhoneCheckCallback(String str, AccountInputSlide accountInputSlide, BaseActivity baseActivity, String str2, AccountInputSlide accountInputSlide2, Class<CheckAccountBean> cls) {
        super(cls, false, 2, null);
        this.$newPhone = str;
        this.$this_apply = accountInputSlide;
        this.$activity = baseActivity;
        this.$unBindToken = str2;
        this.$newPhoneSlide = accountInputSlide2;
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
        // A missing data object or a null isReg counts as registered. For example, isReg 1 or null
        // stops here, while isReg 0 goes on.
        if (isReg == null || isReg.intValue() != 0) {
            this.$this_apply.showError(PofiUtils.getLocalizedString(2131821624));
        } else {
            PaintApi api = PaintApi.Companion.getInstance();
            // Carries the activity, the number, the unbind token, the slide the last step closes
            // and the slide that shows errors.
            AccountSlideHelper$NewPhoneCheckCallback$NewPhoneCodeCallback callback = new AccountSlideHelper$NewPhoneCheckCallback$NewPhoneCodeCallback(this.$activity, this.$newPhone, this.$unBindToken, this.$newPhoneSlide, this.$this_apply, GlobalBean.class);
            api.sendCheckCode(this.$newPhone, "86", 2, callback);
        }
    }
}
