/*
 * Handles the reply to sending a code to the new email. On success, an AccountRegisterSlide built
 * with 2 opens on top, while the new-email slide is left open for the last step to close. The new
 * slide's next button sends the new address and the typed code to verifyCheckCodeDefault, and
 * NewEmailTokenCallback takes over from there. A failure message goes to the new-email slide's
 * errorMessage.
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

public final class AccountSlideHelper$NewEmailCheckCallback$NewEmailCodeCallback extends ResponseCallback<GlobalBean> {
    final BaseActivity $activity;
    /**
     * The new address that passed isEmail and the registration check; it prefills the code slide
     * and is the account verified.
     */
    final String $newEmail;
    /**
     * Unbind token from the current-email step; it is only handed on, to the token callback.
     */
    final String $unBindToken;
    final AccountInputSlide $newEmailSlideView;
    /**
     * In the flow from showNewEmailDialog, this is the same slide as $newEmailSlideView. This
     * field shows errors; the other is what the final step dismisses.
     */
    final AccountInputSlide $this_apply;

    AccountSlideHelper$NewEmailCheckCallback$NewEmailCodeCallback(BaseActivity baseActivity, String str, String str2, AccountInputSlide accountInputSlide, AccountInputSlide accountInputSlide2, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$activity = baseActivity;
        this.$newEmail = str;
        this.$unBindToken = str2;
        this.$newEmailSlideView = accountInputSlide;
        this.$this_apply = accountInputSlide2;
    }

    /**
     * inputText is the new address, not typed text. The code is read from this_apply's
     * accountInput at tap time, and each tap makes a new NewEmailTokenCallback.
     */
    private static final void onSendClick(String inputText, AccountRegisterSlide this_apply, String unBindToken, AccountInputSlide newEmailSlideView, View v) {
        Intrinsics.checkNotNullParameter(inputText, "$inputText");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(unBindToken, "$unBindToken");
        Intrinsics.checkNotNullParameter(newEmailSlideView, "$newEmailSlideView");
        PaintApi.verifyCheckCodeDefault(PaintApi.Companion.getInstance(), inputText, null, ((EditFormBinding2) this_apply.getBinding()).accountInput.getText().toString(), new AccountSlideHelper$NewEmailCheckCallback$NewEmailCodeCallback$NewEmailTokenCallback(this_apply, unBindToken, newEmailSlideView, TKBean.class), 2, null);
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
        // Built with the new address, an empty string and 2. The fields are copied to final locals
        // for the anonymous listener.
        final AccountRegisterSlide accountRegisterSlide = new AccountRegisterSlide(this.$activity, this.$newEmail, "", 2, null, null, null, false);
        final String str = this.$newEmail;
        final String str2 = this.$unBindToken;
        final AccountInputSlide accountInputSlide = this.$newEmailSlideView;
        ((EditFormBinding2) accountRegisterSlide.getBinding()).title.setText(PofiUtils.getLocalizedString(2131821001));
        ((EditFormBinding2) accountRegisterSlide.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountSlideHelper$NewEmailCheckCallback$NewEmailCodeCallback.onSendClick(str, accountRegisterSlide, str2, accountInputSlide, view);
            }
        });
        accountRegisterSlide.show();
    }
}
