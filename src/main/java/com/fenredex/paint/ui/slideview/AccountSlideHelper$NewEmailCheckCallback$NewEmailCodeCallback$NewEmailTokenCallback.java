/*
 * Last step of changing the email: handles the reply to checking the code sent to the new address.
 * A non-blank token is paired with the unbind token from the current-address step, and both go to
 * AccountSlideHelper.dispatchSendCode. The result of that call comes back through applyNewEmail. A
 * failed verify, a blank token or a failed bind keeps the code slide open with the error.
 */
package com.fenredex.paint.ui.slideview;

import app.api.ResponseCallback;
import app.common.PofiUtils;
import app.camera.event.CloseAction;
import app.camera.event.LinkedRespEvent;
import app.camera.event.LogoutEvent;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;

import com.fenredex.paint.net.data.TKBean;

public final class AccountSlideHelper$NewEmailCheckCallback$NewEmailCodeCallback$NewEmailTokenCallback extends ResponseCallback<TKBean> {
    final AccountRegisterSlide $registerSlide;
    /**
     * Token from verifying the current email, carried unchanged through the new-email steps; it is
     * the first value bound.
     */
    final String $unBindToken;
    /**
     * The slide where the new address was typed; it stays open until both binds succeed.
     */
    final AccountInputSlide $newEmailSlideView;

    AccountSlideHelper$NewEmailCheckCallback$NewEmailCodeCallback$NewEmailTokenCallback(AccountRegisterSlide accountRegisterSlide, String str, AccountInputSlide accountInputSlide, Class<TKBean> cls) {
        super(cls, false, 2, null);
        this.$registerSlide = accountRegisterSlide;
        this.$unBindToken = str;
        this.$newEmailSlideView = accountInputSlide;
    }

    /**
     * A null str means both binds succeeded. A LogoutEvent and then a LinkedRespEvent with CLOSE
     * are handed to EventBus.getDefault().post, and then both slides close. Any non-null str is a failure
     * message; it is shown on the code slide, which stays open.
     */
    private static final Unit applyNewEmail(AccountInputSlide newEmailSlideView, AccountRegisterSlide this_apply, String str) {
        Intrinsics.checkNotNullParameter(newEmailSlideView, "$newEmailSlideView");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        if (str == null) {
            EventBus.getDefault().post(new LogoutEvent());
            EventBus.getDefault().post(new LinkedRespEvent(CloseAction.CLOSE));
            newEmailSlideView.dismiss();
            this_apply.dismiss();
        } else {
            this_apply.showError(str);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onFailure(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onFailure(msg);
        this.$registerSlide.showError(msg);
    }

    @Override
    public void onSuccess(TKBean response) {
        String str;
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        TKBean.TokenData d = response.getData();
        // Null data or a null token falls back to "", which the isBlank test then rejects with a
        // localized error.
        if (d == null || (str = d.getToken()) == null) {
            str = "";
        }
        if (StringsKt.isBlank(str)) {
            this.$registerSlide.showError(PofiUtils.getLocalizedString(2131822080));
        } else {
            // The unbind token goes first and the new token second, matching the order in which
            // sendCode binds them. The lambda casts the listener's argument to String.
            AccountSlideHelper.dispatchSendCode(AccountSlideHelper.INSTANCE, this.$unBindToken, str, error -> applyNewEmail(this.$newEmailSlideView, this.$registerSlide, (String) error));
        }
    }
}
