/*
 * Runs a two-step check of an account across two slides. showAccountInput shows an input slide
 * where the user must type the given account. A match sends a check-code request with 6, and on
 * success AccountCheckCallback opens a code entry slide and closes the input slide. The code
 * slide's button sends verifyCheckCode with the typed code, and on success AccountChangeCallback
 * closes that slide and opens a DeleteConfirmDialog. The account, areaCode and activity are handed
 * from slide to callback, and each failure message is shown on the slide that made the request.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import app.common.PofiUtils;

import android.view.View;
import android.widget.TextView;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.ui.base.BaseActivity;

import app.api.PaintApi;
import app.api.ResponseCallback;

import kotlin.Unit;

import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import app.ui.binding.CommonInputSlideViewBinding;
import app.ui.binding.EditFormBinding2;

public final class AccountInputSlideHelper {
    public static final AccountInputSlideHelper INSTANCE = new AccountInputSlideHelper();

    /**
     * Styler passed to the input slide. It gives the slide's nextStep button a rounded ripple
     * background built from half-alpha white and a 12dp radius converted to pixels for this
     * activity.
     */
    private static final Unit styleNextStep$lambda$1(BaseActivity baseActivity, AccountInputSlide accountInputSlide) {
        Intrinsics.checkNotNullParameter(accountInputSlide, "it");
        TextView nextStep = ((CommonInputSlideViewBinding) accountInputSlide.getBinding()).nextStep;
        Intrinsics.checkNotNullExpressionValue(nextStep, "nextStep");
        ViewUtilKt.setRoundedRippleBackground(nextStep, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -65536, ViewUtilsKt.dpToPxFloat(12.0f, baseActivity));
        return Unit.INSTANCE;
    }

    /**
     * Runs when nextStep is tapped. It either shows an error on the same slide and stops, or
     * starts the code request, whose result arrives in AccountCheckCallback.
     */
    private static final void onConfirmClick$lambda$2(AccountInputSlide this_accountInputSlideView, String account, String areaCode, BaseActivity activity, View it) {
        Intrinsics.checkNotNullParameter(account, "$account");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The typed text must equal the given account exactly, or no code is sent. The error text
        // depends on whether areaCode is null.
        if (!Intrinsics.areEqual(((CommonInputSlideViewBinding) this_accountInputSlideView.getBinding()).accountInput.getText().toString(), account)) {
            this_accountInputSlideView.showError(PofiUtils.getLocalizedString(areaCode == null ? 2131821310 : 2131821312));
            return;
        }
        // The callback keeps activity, account, slide and areaCode so the next slide can be
        // built on success.
        PaintApi.Companion.getInstance().sendCheckCode(account, areaCode, 6, new AccountCheckCallback(activity, account, this_accountInputSlideView, areaCode, GlobalBean.class));
    }

    /**
     * Entry point that builds the input slide, wires its confirm button and shows it. account is
     * the value the user must type back, and areaCode may be null.
     */
    public final void showAccountInput(BaseActivity activity, String account, String areaCode) {
        String title;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(account, "account");
        // A null areaCode picks one title and hint pair; any other value picks the other. The
        // same rule decides the error text on confirm.
        if (areaCode == null) {
            title = PofiUtils.getLocalizedString(2131821304);
        } else {
            title = PofiUtils.getLocalizedString(2131821305);
        }
        String content = PofiUtils.getLocalizedString(2131821073);
        // hint reuses the same two strings as title, chosen by the same null test.
        String hint;
        if (areaCode == null) {
            hint = PofiUtils.getLocalizedString(2131821304);
        } else {
            hint = PofiUtils.getLocalizedString(2131821305);
        }
        String btn = PofiUtils.getLocalizedString(2131821629);
        // The slide is created with an empty first string and the styler lambda. The confirm
        // listener is attached after construction but before show2, so the slide is not shown
        // until it is wired.
        final AccountInputSlide slide = new AccountInputSlide(activity, "", title, content, hint, btn, false, it -> styleNextStep$lambda$1(activity, (AccountInputSlide) it), null, false);
        ((CommonInputSlideViewBinding) slide.getBinding()).nextStep.setOnClickListener(view -> onConfirmClick$lambda$2(slide, account, areaCode, activity, view));
        slide.show2();
    }

    private AccountInputSlideHelper() {
    }

    /**
     * Receives the sendCheckCode result. On error the message goes to the input slide, which is
     * left open so the user can retry.
     */
    public static final class AccountCheckCallback extends ResponseCallback {
        final BaseActivity activity;
        final String account;
        final AccountInputSlide slide;
        final String areaCode;

        AccountCheckCallback(BaseActivity activity, String account, AccountInputSlide slide, String areaCode, Class<? extends GlobalBean> cls) {
            super(cls, false, 2, null);
            this.activity = activity;
            this.account = account;
            this.slide = slide;
            this.areaCode = areaCode;
        }

        @Override
        public void onError(String str) {
            Intrinsics.checkNotNullParameter(str, "msg");
            super.onError(str);
            // The server message is shown as is, and the input slide is not closed.
            this.slide.showError(str);
        }

        @Override
        public void onSuccess(GlobalBean globalBean) {
            Intrinsics.checkNotNullParameter(globalBean, "response");
            super.onSuccess(globalBean);
            // The code entry slide is built for the same account with the same 6 used in the
            // request, and it is styled the same way as the input slide's button.
            AccountRegisterSlide registerSlide = new AccountRegisterSlide(this.activity, this.account, "", 6, null, it -> styleNextStepOfSlide$lambda$1(this.activity, (AccountRegisterSlide) it), null, false);
            // The fields are copied into locals so the click lambda below can capture them.
            AccountInputSlide accountInputSlide = this.slide;
            String str = this.account;
            String str2 = this.areaCode;
            BaseActivity baseActivity = this.activity;
            EditFormBinding2 binding = (EditFormBinding2) registerSlide.getBinding();
            // The button text is the same string as the input slide's confirm button.
            binding.nextStep.setText(PofiUtils.getLocalizedString(2131821629));
            ((EditFormBinding2) registerSlide.getBinding()).nextStep.setOnClickListener(view -> onNextClick$lambda$2(registerSlide, str, str2, baseActivity, view));
            // The code slide is shown first and the input slide is closed second. This callback is
            // the input slide's last use in the flow.
            registerSlide.show2();
            accountInputSlide.onBackPressed2();
        }

        /**
         * Applies the same styling as styleNextStep$lambda$1, this time to the code slide's
         * button.
         */
        private static final Unit styleNextStepOfSlide$lambda$1(BaseActivity baseActivity, AccountRegisterSlide registerSlide) {
            Intrinsics.checkNotNullParameter(registerSlide, "it");
            TextView nextStep = ((EditFormBinding2) registerSlide.getBinding()).nextStep;
            Intrinsics.checkNotNullExpressionValue(nextStep, "nextStep");
            ViewUtilKt.setRoundedRippleBackground(nextStep, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -65536, ViewUtilsKt.dpToPxFloat(12.0f, baseActivity));
            return Unit.INSTANCE;
        }

        /**
         * Sends the code as typed in inputEdit together with the same account and areaCode that
         * requested it.
         */
        private static final void onNextClick$lambda$2(AccountRegisterSlide this_apply, String account, String areaCode, BaseActivity activity, View it) {
            Intrinsics.checkNotNullParameter(account, "$account");
            Intrinsics.checkNotNullParameter(activity, "$activity");
            PaintApi.Companion.getInstance().verifyCheckCode(account, areaCode, ((EditFormBinding2) this_apply.getBinding()).accountInput.getText().toString(), new AccountChangeCallback(this_apply, activity, TKBean.class));
        }

        /**
         * Receives the verifyCheckCode result. Errors go to the code slide, which stays open for
         * another attempt.
         */
        public static final class AccountChangeCallback extends ResponseCallback {
            final AccountRegisterSlide registerSlide;
            final BaseActivity baseActivity;

            AccountChangeCallback(AccountRegisterSlide registerSlide, BaseActivity activity, Class<? extends GlobalBean> cls) {
                super(cls, false, 2, null);
                this.registerSlide = registerSlide;
                this.baseActivity = activity;

            }

            @Override
            public void onError(String str) {
                Intrinsics.checkNotNullParameter(str, "msg");
                super.onError(str);
                this.registerSlide.showError(str);
            }

            /**
             * Bridge from the base callback type. The response is cast to TKBean, matching the
             * TKBean.class given at construction; a response of any other type would throw
             * ClassCastException here.
             */
            @Override
            public void onSuccess(GlobalBean globalBean) {
                onSuccess((TKBean) globalBean);
            }

            /**
             * On success the code slide is closed, then a DeleteConfirmDialog is opened on the
             * same activity, which ends this flow.
             */
            public void onSuccess(TKBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                this.registerSlide.onBackPressed2();
                ( new DeleteConfirmDialog(this.baseActivity)).show2();
            }
        }
    }
}
