/*
 * Second step of login: reacts to the code request made for the typed phone. Failure puts the
 * message into the input slide's errorMessage and leaves the slide open. Success dismisses it and
 * opens an AccountRegisterSlide built with 1. The code slide's next button calls verifyCheckCode
 * with "86" and passes uid, loginKey, the listener, the activity and the first slide on to
 * UidLoginTokenCallback.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.PofiUtils;
import app.ui.binding.EditFormBinding2;
import app.ui.binding.CommonInputSlideViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class AccountSlideHelper$UidLoginCallback extends ResponseCallback<GlobalBean> {
    /**
     * The first login slide. It is dismissed on success, yet still passed down so that the last
     * step can set its back button enabled.
     */
    final AccountInputSlide $this_apply;
    final BaseActivity $activity;
    /**
     * The typed phone; it prefills the code slide and is the account verified.
     */
    final String $phone;
    final String $uid;
    final String $loginKey;
    /**
     * Listener from showLoginDialog; it is not run here, and UidLoginResultCallback runs it after
     * the bind.
     */
    final Function0 $onSuccessListener;

    AccountSlideHelper$UidLoginCallback(AccountInputSlide accountInputSlide, BaseActivity baseActivity, String str, String str2, String str3, Function0 function, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$this_apply = accountInputSlide;
        this.$activity = baseActivity;
        this.$phone = str;
        this.$uid = str2;
        this.$loginKey = str3;
        this.$onSuccessListener = function;
    }

    /**
     * inputText is the phone, not typed text. The code is read from the code slide's accountInput
     * at tap time, and a new UidLoginTokenCallback is made on each tap.
     */
    private static final void onVerifyClick(String inputText, AccountRegisterSlide this_apply, String uid, String loginKey, Function0 onSuccessListener, BaseActivity activity, AccountInputSlide this_common, View v) {
        Intrinsics.checkNotNullParameter(inputText, "$inputText");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(loginKey, "$loginKey");
        Intrinsics.checkNotNullParameter(onSuccessListener, "$onSuccessListener");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(this_common, "$this_common");
        PaintApi.Companion.getInstance().verifyCheckCode(inputText, "86", ((EditFormBinding2) this_apply.getBinding()).accountInput.getText().toString(), new AccountSlideHelper$UidLoginCallback$UidLoginTokenCallback(uid, loginKey, this_apply, onSuccessListener, activity, this_common, TKBean.class));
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
        // Built with the phone, an empty string and 1.
        AccountRegisterSlide registerSlide = new AccountRegisterSlide(this.$activity, this.$phone, "", 1, null, null, null, false);
        String phone = this.$phone;
        String uid = this.$uid;
        String loginKey = this.$loginKey;
        Function0 onSuccessListener = this.$onSuccessListener;
        BaseActivity activity = this.$activity;
        // The same slide as $this_apply under another name; it reaches the result callback as
        // this_common.
        AccountInputSlide common = this.$this_apply;
        ((EditFormBinding2) registerSlide.getBinding()).title.setText(PofiUtils.getLocalizedString(2131822239));
        ((EditFormBinding2) registerSlide.getBinding()).nextStep.setOnClickListener(view -> onVerifyClick(phone, registerSlide, uid, loginKey, onSuccessListener, activity, common, view));
        registerSlide.show();
    }
}
