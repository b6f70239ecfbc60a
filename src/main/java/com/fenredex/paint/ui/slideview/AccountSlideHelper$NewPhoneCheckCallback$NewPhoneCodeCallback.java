/*
 * Handles the reply to sending a code to the new phone. Success opens a code slide built with 2
 * over the new-phone slide, which is not dismissed here; the final token step closes it. The code
 * slide's next button calls verifyCheckCode with the new number, "86" and the typed code, and
 * NewPhoneTokenCallback takes the reply. Failure text goes to the new-phone slide's errorMessage.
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
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class AccountSlideHelper$NewPhoneCheckCallback$NewPhoneCodeCallback extends ResponseCallback<GlobalBean> {
    final BaseActivity $activity;
    /**
     * The new number that passed the 11-character, isPhoneNumber and registration checks; it
     * prefills the code slide.
     */
    final String $newPhone;
    /**
     * Unbind token from the current-phone step, handed through unchanged to the token callback.
     */
    final String $unBindToken;
    final AccountInputSlide $newPhoneSlide;
    /**
     * In the flow from showNewPhoneDialog, this is the same slide as $newPhoneSlide; here it only
     * shows errors.
     */
    final AccountInputSlide $this_apply;

    AccountSlideHelper$NewPhoneCheckCallback$NewPhoneCodeCallback(BaseActivity baseActivity, String str, String str2, AccountInputSlide accountInputSlide, AccountInputSlide accountInputSlide2, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$activity = baseActivity;
        this.$newPhone = str;
        this.$unBindToken = str2;
        this.$newPhoneSlide = accountInputSlide;
        this.$this_apply = accountInputSlide2;
    }

    /**
     * inputText holds the new number, not typed text. The code comes from this_apply's
     * accountInput at tap time, and a new NewPhoneTokenCallback is made on each tap.
     */
    private static final void onSendClick(String inputText, AccountRegisterSlide this_apply, String unBindToken, AccountInputSlide newPhoneSlide, View v) {
        Intrinsics.checkNotNullParameter(inputText, "$inputText");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(unBindToken, "$unBindToken");
        Intrinsics.checkNotNullParameter(newPhoneSlide, "$newPhoneSlide");
        PaintApi.Companion.getInstance().verifyCheckCode(inputText, "86", ((EditFormBinding2) this_apply.getBinding()).accountInput.getText().toString(), new AccountSlideHelper$NewPhoneCheckCallback$NewPhoneCodeCallback$NewPhoneTokenCallback(this_apply, unBindToken, newPhoneSlide, TKBean.class));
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
        // Built with the new number, an empty string and 2. The locals below are final so that the
        // anonymous listener can capture them.
        final AccountRegisterSlide accountRegisterSlide = new AccountRegisterSlide(this.$activity, this.$newPhone, "", 2, null, null, null, false);
        final String str = this.$newPhone;
        final String str2 = this.$unBindToken;
        final AccountInputSlide accountInputSlide = this.$newPhoneSlide;
        ((EditFormBinding2) accountRegisterSlide.getBinding()).title.setText(PofiUtils.getLocalizedString(2131821001));
        ((EditFormBinding2) accountRegisterSlide.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountSlideHelper$NewPhoneCheckCallback$NewPhoneCodeCallback.onSendClick(str, accountRegisterSlide, str2, accountInputSlide, view);
            }
        });
        accountRegisterSlide.show();
    }
}
