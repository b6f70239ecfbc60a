/*
 * Second step of registering, reached after a code was requested for the typed account with null
 * instead of "86". A failed request writes the message into the input slide's errorMessage and
 * leaves that slide open. Each tap on the code slide is handled by a new VerifyTokenCallback. Its
 * bind is handled by VerifyResultCallback, which finally runs the listener.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.PofiUtils;
import app.ui.binding.EditFormBinding2;
import app.ui.binding.CommonInputSlideViewBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.ui.base.BaseActivity;

/**
 * Reply to the register code request. On success the input slide closes and an
 * AccountRegisterSlide built with 2 collects the code. Its next button verifies the code and then binds
 * the account.
 */
public final class AccountSlideHelper$PhoneVerifyCallback extends ResponseCallback<GlobalBean> {
    /**
     * The first register slide; it is dismissed on success and shows the error on failure.
     */
    final AccountInputSlide $this_common;
    final BaseActivity $activity;
    /**
     * The text typed in the first slide; it was not format-checked before the request.
     */
    final String $phone;
    /**
     * Listener from showRegisterDialog; it is unused here and passed down to VerifyResultCallback.
     */
    final Function1 $onSuccessListener;

    AccountSlideHelper$PhoneVerifyCallback(AccountInputSlide accountInputSlide, BaseActivity baseActivity, String str, Function1 function, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$this_common = accountInputSlide;
        this.$activity = baseActivity;
        this.$phone = str;
        this.$onSuccessListener = function;
    }

    /**
     * inputText is the account, not typed text. It is verified with null in the second slot, and
     * it also becomes the phone the final listener receives. The code is read from the code slide
     * at tap time.
     */
    private static final void onSendClick(String inputText, AccountRegisterSlide this_apply, Function1 onSuccessListener, View v) {
        Intrinsics.checkNotNullParameter(inputText, "$inputText");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(onSuccessListener, "$onSuccessListener");
        PaintApi.Companion.getInstance().verifyCheckCode(inputText, null, ((EditFormBinding2) this_apply.getBinding()).accountInput.getText().toString(), new AccountSlideHelper$PhoneVerifyCallback$VerifyTokenCallback(this_apply, onSuccessListener, inputText, TKBean.class));
    }

    @Override
    public void onFailure(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onFailure(msg);
        ((CommonInputSlideViewBinding) this.$this_common.getBinding()).errorMessage.setText(msg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onSuccess(GlobalBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        this.$this_common.dismiss();
        // Prefilled with the account and an empty string; the slide is captured by the next-button
        // listener below.
        AccountRegisterSlide registerSlide = new AccountRegisterSlide(this.$activity, this.$phone, "", 2, null, null, null, false);
        String phone = this.$phone;
        Function1 onSuccessListener = this.$onSuccessListener;
        ((EditFormBinding2) registerSlide.getBinding()).title.setText(PofiUtils.getLocalizedString(2131822239));
        ((EditFormBinding2) registerSlide.getBinding()).nextStep.setOnClickListener(view -> onSendClick(phone, registerSlide, onSuccessListener, view));
        // Shown after the title and listener are set.
        registerSlide.show();
    }
}
