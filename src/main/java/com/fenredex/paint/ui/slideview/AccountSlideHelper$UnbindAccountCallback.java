/*
 * Reacts to the code request of the account editor. Failure puts the message into the input
 * slide's errorMessage and keeps that slide open. Success dismisses that slide first and then
 * shows the code slide for the same account, titled with the same string as the other code steps.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.PofiUtils;
import app.ui.binding.EditFormBinding2;
import app.ui.binding.CommonInputSlideViewBinding;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TKKBean;
import com.fenredex.paint.ui.base.BaseActivity;

/**
 * Reply to getMixCheckCode from the account editor. It opens a code slide built with 10. Its
 * next button verifies through verifyAccountCode, which replies with TKKBean, not TKBean.
 */
public final class AccountSlideHelper$UnbindAccountCallback extends ResponseCallback<GlobalBean> {
    final AccountInputSlide $this_apply;
    final BaseActivity $activity;
    /**
     * The text in the editor field when confirm was tapped, which may differ from the account the
     * editor opened with. The code went to it, and it is verified again.
     */
    final String $account;

    AccountSlideHelper$UnbindAccountCallback(AccountInputSlide accountInputSlide, BaseActivity baseActivity, String str, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$this_apply = accountInputSlide;
        this.$activity = baseActivity;
        this.$account = str;
    }

    /**
     * accountReal is that account, not typed text. The code is read from the code slide at tap
     * time, and each tap builds a new UnbindAccountTokenCallback. verifyAccountCode takes no
     * second account argument.
     */
    private static final void onUnbindClick(String accountReal, AccountRegisterSlide this_apply, BaseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(accountReal, "$accountReal");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        PaintApi.Companion.getInstance().verifyAccountCode(accountReal, ((EditFormBinding2) this_apply.getBinding()).accountInput.getText().toString(), new AccountSlideHelper$UnbindAccountCallback$UnbindAccountTokenCallback(this_apply, activity, TKKBean.class));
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
        // Prefilled with the account and an empty string; the locals below are captured by the
        // next-button listener.
        AccountRegisterSlide registerSlide = new AccountRegisterSlide(this.$activity, this.$account, "", 10, null, null, null, false);
        String account = this.$account;
        BaseActivity activity = this.$activity;
        ((EditFormBinding2) registerSlide.getBinding()).title.setText(PofiUtils.getLocalizedString(2131822239));
        ((EditFormBinding2) registerSlide.getBinding()).nextStep.setOnClickListener(view -> onUnbindClick(account, registerSlide, activity, view));
        registerSlide.show();
    }
}
