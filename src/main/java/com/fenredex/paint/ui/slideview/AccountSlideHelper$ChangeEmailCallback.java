/*
 * Second step of changing the email: reacts to the request that sent a code to the current
 * address. A failure writes the message into the input slide's errorMessage and leaves that slide
 * open. On success, the code slide's next button sends the typed code through
 * verifyCheckCodeDefault, and ChangeEmailTokenCallback takes the reply.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.PofiUtils;
import app.ui.binding.EditFormBinding2;
import app.ui.binding.CommonInputSlideViewBinding;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.ui.base.BaseActivity;

/**
 * Reply to the code sent to the current email. It replaces the input slide with a code slide built
 * with 3, adds two text lines, and makes its next button verify the code.
 */
public final class AccountSlideHelper$ChangeEmailCallback extends ResponseCallback<GlobalBean> {
    /**
     * The input slide where the current email was retyped; it is dismissed on success, and its
     * errorMessage shows failures.
     */
    final AccountInputSlide $this_apply;
    final BaseActivity $activity;
    /**
     * The current address; it prefills the code slide and is the account the typed code is
     * verified against.
     */
    final String $email;

    AccountSlideHelper$ChangeEmailCallback(AccountInputSlide accountInputSlide, BaseActivity baseActivity, String str, Class<GlobalBean> cls) {
        super(cls, false, 2, null);
        this.$this_apply = accountInputSlide;
        this.$activity = baseActivity;
        this.$email = str;
    }

    // The bold hint text has no action.
    private static final void onLinkClick(View v) {
    }

    /**
     * The code is read from the code slide's accountInput when the button is tapped, so each tap
     * sends the latest text and builds a fresh ChangeEmailTokenCallback. null goes in the slot
     * where the phone flows pass "86".
     */
    private static final void onVerifyClick(String currEmail, AccountRegisterSlide this_apply, BaseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(currEmail, "$currEmail");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        PaintApi.verifyCheckCodeDefault(PaintApi.Companion.getInstance(), currEmail, null, ((EditFormBinding2) this_apply.getBinding()).accountInput.getText().toString(), new AccountSlideHelper$ChangeEmailCallback$ChangeEmailTokenCallback(this_apply, activity, TKBean.class), 2, null);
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
        // Prefilled with the email and an empty string; it is created before the listeners below
        // so that they can capture it.
        AccountRegisterSlide registerSlide = new AccountRegisterSlide(this.$activity, this.$email, "", 3, null, null, null, false);
        String email = this.$email;
        BaseActivity activity = this.$activity;
        ViewGroup container = ((EditFormBinding2) registerSlide.getBinding()).inputContainer;
        TextView hintView = new TextView(registerSlide.getContext());
        hintView.setText(PofiUtils.getLocalizedString(2131821662));
        hintView.setTextSize(2, 12.0F);
        hintView.setTextColor(-16777216);
        // The hint is added to inputContainer before the bold line, so it comes first in that
        // container.
        container.addView(hintView);
        ViewGroup container2 = ((EditFormBinding2) registerSlide.getBinding()).inputContainer;
        TextView linkView = new TextView(registerSlide.getContext());
        linkView.setText(PofiUtils.getLocalizedString(2131821019));
        linkView.setTextSize(2, 12.0F);
        linkView.setTextColor(-16777216);
        // Typeface.create derives a style-1 face from the view's current typeface, and style 1 is
        // passed to setTypeface as well.
        linkView.setTypeface(Typeface.create(linkView.getTypeface(), 1), 1);
        linkView.setOnClickListener(view -> onLinkClick(view));
        container2.addView(linkView);
        ((EditFormBinding2) registerSlide.getBinding()).title.setText(PofiUtils.getLocalizedString(2131822239));
        ((EditFormBinding2) registerSlide.getBinding()).nextStep.setOnClickListener(view -> onVerifyClick(email, registerSlide, activity, view));
        // show comes last, after the title, both text lines and the next-button listener are in
        // place.
        registerSlide.show();
    }
}
