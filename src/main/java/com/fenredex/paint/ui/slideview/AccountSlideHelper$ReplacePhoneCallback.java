/*
 * Handles the reply to the code request from AccountSlideHelper.showReplaceContactDialog. Success
 * dismisses the input slide and opens an AccountRegisterSlide built with 4 for the same account.
 * Its next button verifies the typed code, and ReplacePhoneTokenCallback handles the result.
 * Failure writes the message into the input slide's errorMessage.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.PofiUtils;
import app.ui.binding.EditFormBinding2;
import app.ui.binding.CommonInputSlideViewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class AccountSlideHelper$ReplacePhoneCallback extends ResponseCallback<GlobalBean> {
    final AccountInputSlide $this_apply;
    final BaseActivity $activity;
    /**
     * The send target: the phone when it is not blank, otherwise the email.
     */
    final String $account;
    /**
     * The raw phone from the caller; only whether it is blank is used, to choose between "86" and
     * null.
     */
    final String $phone;

    AccountSlideHelper$ReplacePhoneCallback(AccountInputSlide accountInputSlide, BaseActivity baseActivity, String str, String str2, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$this_apply = accountInputSlide;
        this.$activity = baseActivity;
        this.$account = str;
        this.$phone = str2;
    }

    private static final void onVerifyClick(String account, String phone, AccountRegisterSlide this_apply, BaseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(account, "$account");
        Intrinsics.checkNotNullParameter(phone, "$phone");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The second argument follows the same rule as the code request. For example, a blank
        // phone with an email account gives null, while any non-blank phone gives "86".
        PaintApi.Companion.getInstance().verifyCheckCode(account, StringsKt.isBlank(phone) ? null : "86", ((EditFormBinding2) this_apply.getBinding()).accountInput.getText().toString(), new AccountSlideHelper$ReplacePhoneCallback$ReplacePhoneTokenCallback(this_apply, activity, TKBean.class));
    }

    @Override
    public void onFailure(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onFailure(msg);
        ((CommonInputSlideViewBinding) this.$this_apply.getBinding()).errorMessage.setText(msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(GlobalBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        this.$this_apply.dismiss();
        // Built with the account, an empty string and 4; the locals are captured by the listener
        // below.
        AccountRegisterSlide registerSlide = new AccountRegisterSlide(this.$activity, this.$account, "", 4, null, null, null, false);
        String account = this.$account;
        String phone = this.$phone;
        BaseActivity activity = this.$activity;
        ((EditFormBinding2) registerSlide.getBinding()).title.setText(PofiUtils.getLocalizedString(2131822239));
        ((EditFormBinding2) registerSlide.getBinding()).nextStep.setOnClickListener(view -> onVerifyClick(account, phone, registerSlide, activity, view));
        registerSlide.show();
    }
}
