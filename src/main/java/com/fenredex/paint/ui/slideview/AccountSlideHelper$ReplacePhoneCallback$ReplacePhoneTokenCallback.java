/*
 * Handles the reply to checking the code in the replace-contact flow. A non-blank token hides the
 * keyboard, dismisses the code slide and opens a SetPasswordDialog with that token and false. A
 * failure message, or a missing or blank token, is shown on the code slide, which stays open.
 */
package com.fenredex.paint.ui.slideview;

import app.api.ResponseCallback;
import app.common.PofiUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class AccountSlideHelper$ReplacePhoneCallback$ReplacePhoneTokenCallback extends ResponseCallback<TKBean> {
    final AccountRegisterSlide $registerSlide;
    final BaseActivity $activity;

    AccountSlideHelper$ReplacePhoneCallback$ReplacePhoneTokenCallback(AccountRegisterSlide accountRegisterSlide, BaseActivity baseActivity, Class<TKBean> cls) {
        super(cls, false, 2, null);
        this.$registerSlide = accountRegisterSlide;
        this.$activity = baseActivity;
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
        // Null data and a null token both fall back to "", so the isBlank test covers them along
        // with the empty case.
        if (d == null || (str = d.getToken()) == null) {
            str = "";
        }
        if (StringsKt.isBlank(str)) {
            this.$registerSlide.showError(PofiUtils.getLocalizedString(2131822080));
        } else {
            // The keyboard is hidden before the slide goes away and the dialog appears.
            ViewUtilsKt.hideKeyboardForWindow(this.$activity, this.$activity.getWindow());
            this.$registerSlide.dismiss();
            new SetPasswordDialog(this.$activity, null, str, false).show();
        }
    }
}
