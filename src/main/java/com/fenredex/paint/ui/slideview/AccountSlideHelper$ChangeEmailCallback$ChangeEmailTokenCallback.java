/*
 * Handles the reply to checking the code sent to the current email. When the reply carries a
 * non-blank token, the new-email slide is opened through AccountSlideHelper.showNewEmailDialog
 * with that token, and only then is the code slide dismissed. A failure message or a blank token
 * is shown on the code slide, which stays open for another try.
 */
package com.fenredex.paint.ui.slideview;

import app.api.ResponseCallback;
import app.common.PofiUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.ui.base.BaseActivity;

public final class AccountSlideHelper$ChangeEmailCallback$ChangeEmailTokenCallback extends ResponseCallback<TKBean> {
    final AccountRegisterSlide $registerSlide;
    final BaseActivity $activity;

    AccountSlideHelper$ChangeEmailCallback$ChangeEmailTokenCallback(AccountRegisterSlide accountRegisterSlide, BaseActivity baseActivity, Class<TKBean> cls) {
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
        // Null data and a null token both become the empty string, so the isBlank test below
        // rejects missing, empty and whitespace-only tokens alike.
        if (d == null || (str = d.getToken()) == null) {
            str = "";
        }
        if (StringsKt.isBlank(str)) {
            this.$registerSlide.showError(PofiUtils.getLocalizedString(2131822080));
        } else {
            AccountSlideHelper.INSTANCE.showNewEmailDialog(this.$activity, str);
            this.$registerSlide.dismiss();
        }
    }
}
