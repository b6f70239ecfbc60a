/*
 * Each flow is a chain. A public show method builds an AccountInputSlide and wires its nextStep to
 * a private static handler. That handler reads accountInput and starts a PaintApi request, and the
 * request's callback class opens the next slide. The singleton holds no state beyond INSTANCE;
 * what later steps need travels in listener captures and callback fields. showNewEmailDialog and
 * showNewPhoneDialog are entered from the change flows' token callbacks, and dispatchSendCode lets
 * the last step of those flows run the two binds.
 */
package com.fenredex.paint.ui.slideview;

import app.api.PaintApi;
import app.common.PofiUtils;
import app.ui.binding.CommonInputSlideViewBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;
import app.view.StringUtils;
import app.view.ViewUtilsKt;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fenredex.paint.net.data.CheckAccountBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;

/**
 * Singleton holding the account slide-up flows: edit account, register, login, change or replace
 * phone or email. Each show method builds one AccountInputSlide, uses its hintText as the confirm
 * control and starts a PaintApi call; the callback then opens the next step.
 */
public final class AccountSlideHelper {
    /**
     * The single instance; the constructor is private, and callbacks reach the show methods
     * through it.
     */
    public static final AccountSlideHelper INSTANCE = new AccountSlideHelper();

    private AccountSlideHelper() {
    }

    /**
     * Sends the text in the field at tap time, not the account the editor opened with, to
     * getMixCheckCode. The same text becomes the account the code slide verifies. No format or
     * empty check is made before the request.
     */
    private static final void onAccountConfirm(AccountInputSlide common, BaseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(common, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        String text = ((CommonInputSlideViewBinding) common.getBinding()).accountInput.getText().toString();
        PaintApi.Companion.getInstance().getMixCheckCode(text, new AccountSlideHelper$UnbindAccountCallback(common, activity, text, GlobalBean.class));
    }

    /**
     * Hides the keyboard before the slide opens, then prefills the editable field with account.
     * The slide takes five localized strings, false, two nulls and true. The last argument is true
     * here and in the register and login slides, and false in the other five.
     */
    public final void showAccountEditor(BaseActivity activity, String account) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(account, "account");
        ViewUtilsKt.hideKeyboardForWindow(activity, activity.getWindow());
        final AccountInputSlide common = new AccountInputSlide(activity, PofiUtils.getLocalizedString(2131821232), PofiUtils.getLocalizedString(2131821288), PofiUtils.getLocalizedString(2131821253), PofiUtils.getLocalizedString(2131821325), PofiUtils.getLocalizedString(2131821252), false, null, null, true);
        ((CommonInputSlideViewBinding) common.getBinding()).accountInput.setText(account);
        ((CommonInputSlideViewBinding) common.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountSlideHelper.onAccountConfirm(common, activity, view);
            }
        });
        common.show();
    }

    /**
     * Touch hook for a forced login; it answers false for every event.
     */
    private static final boolean onInnerTouch(MotionEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return false;
    }

    /**
     * Second hook, installed together with the first; it also answers false for every event.
     */
    private static final boolean onInjectTouch(MotionEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return false;
    }

    /**
     * Passed to the login slide's constructor as a function of the slide. With forceLogin false,
     * it does nothing but return Unit. With forceLogin true, it sets the activity's cant-back
     * flag; when PofiUtils.isTablet is false, it also installs the two touch hooks.
     * UidLoginResultCallback clears the flag after a successful login.
     */
    private static final Unit buildSlideView(boolean forceLogin, BaseActivity activity, AccountInputSlide it) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(it, "it");
        if (forceLogin) {
            if (!PofiUtils.isTablet()) {
                it.setInnerViewTouchCheckSlideFunction(event -> onInnerTouch((MotionEvent) event));
                it.setInjectOnTouchEvent(event -> onInjectTouch((MotionEvent) event));
            }
            // The flag is set on tablets too; only the touch hooks depend on isTablet.
            activity.setCantBack(true);
        }
        return Unit.INSTANCE;
    }

    // Swallows taps on the slide while login is forced.
    private static final void onNoOp(View v) {
    }

    /**
     * Requests a code for the typed text with "86" and 1, with no format check. uid, loginKey and
     * the listener are not used yet; UidLoginCallback carries them to the final bind.
     */
    private static final void onLoginConfirm(AccountInputSlide common, BaseActivity activity, String uid, String loginKey, Function0 onSuccessListener, View v) {
        Intrinsics.checkNotNullParameter(common, "$this_common");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(loginKey, "$loginKey");
        Intrinsics.checkNotNullParameter(onSuccessListener, "$onSuccessListener");
        String text = ((CommonInputSlideViewBinding) common.getBinding()).accountInput.getText().toString();
        PaintApi.Companion.getInstance().sendCheckCode(text, "86", 1, new AccountSlideHelper$UidLoginCallback(common, activity, text, uid, loginKey, onSuccessListener, GlobalBean.class));
    }

    /**
     * Two bind calls in sequence: bindAccount(account, true), then bindAccount(nextAccount, false)
     * only if the first succeeds. onSuccessListener.invoke gets null when both succeed, or the first
     * failure message, and the second call is then skipped.
     */
    private final void sendCode(String account, String nextAccount, Function1 onSuccessListener) {
        PaintApi.Companion.getInstance().bindAccount(account, true, new AccountSlideHelper$SendCodeCallback(nextAccount, onSuccessListener, GlobalBean.class));
    }

    /**
     * Public static route into the private sendCode, with the instance passed in. The new-email
     * and new-phone token callbacks call it with the unbind token as account and the fresh token
     * as nextAccount.
     */
    public static final void dispatchSendCode(AccountSlideHelper helper, String account, String nextAccount, Function1 onSuccessListener) {
        helper.sendCode(account, nextAccount, onSuccessListener);
    }

    /**
     * The typed text must pass StringUtils.isEmail; a failing entry shows a localized error and
     * sends nothing. A passing entry goes to checkAccount, and NewEmailCheckCallback continues
     * only when the address is not yet registered.
     */
    private static final void onNewEmailConfirm(AccountInputSlide common, BaseActivity activity, String unBindToken, AccountInputSlide newEmailSlideView, View v) {
        Intrinsics.checkNotNullParameter(common, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(unBindToken, "$unBindToken");
        Intrinsics.checkNotNullParameter(newEmailSlideView, "$newEmailSlideView");
        String text = ((CommonInputSlideViewBinding) common.getBinding()).accountInput.getText().toString();
        if (!StringUtils.isEmail(text)) {
            common.showError(PofiUtils.getLocalizedString(2131821306));
        } else {
            PaintApi.Companion.getInstance().checkAccount(text, new AccountSlideHelper$NewEmailCheckCallback(text, common, activity, unBindToken, newEmailSlideView, CheckAccountBean.class));
        }
    }

    /**
     * Reached from ChangeEmailTokenCallback with the token it received. The same slide is passed
     * twice to the handler: once as the slide that shows errors, and once as the slide the last
     * step dismisses after both binds.
     */
    public final void showNewEmailDialog(BaseActivity activity, String unBindToken) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(unBindToken, "unBindToken");
        final AccountInputSlide common = new AccountInputSlide(activity, PofiUtils.getLocalizedString(2131821136), PofiUtils.getLocalizedString(2131821316), PofiUtils.getLocalizedString(2131821318), PofiUtils.getLocalizedString(2131821316), PofiUtils.getLocalizedString(2131821629), false, null, null, false);
        ((CommonInputSlideViewBinding) common.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountSlideHelper.onNewEmailConfirm(common, activity, unBindToken, common, view);
            }
        });
        common.show();
    }

    /**
     * Rejects the typed text unless it is exactly 11 characters and passes
     * StringUtils.isPhoneNumber. Otherwise, checkAccount runs with NewPhoneCheckCallback, as in
     * the email flow.
     */
    private static final void onNewPhoneConfirm(AccountInputSlide common, BaseActivity activity, String unBindToken, AccountInputSlide newPhoneSlide, View v) {
        Intrinsics.checkNotNullParameter(common, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(unBindToken, "$unBindToken");
        Intrinsics.checkNotNullParameter(newPhoneSlide, "$newPhoneSlide");
        String text = ((CommonInputSlideViewBinding) common.getBinding()).accountInput.getText().toString();
        // The && short-circuits. For example, a 10-character entry fails on length and
        // isPhoneNumber is not called, while an 11-character entry must still pass isPhoneNumber.
        if (text.length() == 11 && StringUtils.isPhoneNumber(text)) {
            PaintApi.Companion.getInstance().checkAccount(text, new AccountSlideHelper$NewPhoneCheckCallback(text, common, activity, unBindToken, newPhoneSlide, CheckAccountBean.class));
        } else {
            common.showError(PofiUtils.getLocalizedString(2131821307));
        }
    }

    /**
     * Reached from ChangePhoneTokenCallback with its token. Like the email version, it passes one
     * slide in both slide roles.
     */
    public final void showNewPhoneDialog(BaseActivity activity, String unBindToken) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(unBindToken, "unBindToken");
        final AccountInputSlide common = new AccountInputSlide(activity, PofiUtils.getLocalizedString(2131821739), PofiUtils.getLocalizedString(2131821319), PofiUtils.getLocalizedString(2131821320), PofiUtils.getLocalizedString(2131821319), PofiUtils.getLocalizedString(2131821629), false, null, null, false);
        ((CommonInputSlideViewBinding) common.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountSlideHelper.onNewPhoneConfirm(common, activity, unBindToken, common, view);
            }
        });
        common.show();
    }

    /**
     * Requests a code for account, which is the phone when non-blank and otherwise the email, with
     * 4. "86" is sent only when phone is non-blank; for example, a blank phone with an email
     * account sends null.
     */
    private static final void onPhoneAccountConfirm(String phone, String account, AccountInputSlide common, BaseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(phone, "$phone");
        Intrinsics.checkNotNullParameter(account, "$account");
        Intrinsics.checkNotNullParameter(common, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        PaintApi.Companion.getInstance().sendCheckCode(account, StringsKt.isBlank(phone) ? null : "86", 4, new AccountSlideHelper$ReplacePhoneCallback(common, activity, account, phone, GlobalBean.class));
    }

    /**
     * Opens nothing when both phone and email are blank. The field is filled and disabled, so the
     * user only confirms. The shown text and the send target are chosen by different tests: the
     * shown text by phoneX, the target by phone.
     */
    public final void showReplaceContactDialog(BaseActivity activity, String phone, String email, String phoneX, String emailX) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneX, "phoneX");
        Intrinsics.checkNotNullParameter(emailX, "emailX");
        if (StringsKt.isBlank(phone) && StringsKt.isBlank(email)) {
            return;
        }
        AccountInputSlide common = new AccountInputSlide(activity, PofiUtils.getLocalizedString(2131821714), PofiUtils.getLocalizedString(2131821288), PofiUtils.getLocalizedString(2131821253), PofiUtils.getLocalizedString(2131821325), PofiUtils.getLocalizedString(2131821252), false, null, null, false);
        // Shown value: emailX when phoneX is blank, otherwise phoneX.
        String str = StringsKt.isBlank(phoneX) ? emailX : phoneX;
        // isBlank(phone) ^ true negates the blank test. For example, phone "" with an email set
        // sends to the email, while any non-blank phone sends to the phone.
        String str2 = StringsKt.isBlank(phone) ^ true ? phone : email;
        ((CommonInputSlideViewBinding) common.getBinding()).accountInput.setText(str);
        ((CommonInputSlideViewBinding) common.getBinding()).accountInput.setEnabled(false);
        ((CommonInputSlideViewBinding) common.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // phone is passed along with str2 so that the handler can choose "86" or null.
                AccountSlideHelper.onPhoneAccountConfirm(phone, str2, common, activity, view);
            }
        });
        common.show();
    }

    /**
     * Register step: the typed text is sent to sendCheckCode with null and 2, with no format
     * check. The same text labels the code slide and is what the listener finally receives.
     */
    private static final void onCommonConfirm(AccountInputSlide common, BaseActivity activity, Function1 onSuccessListener, View v) {
        Intrinsics.checkNotNullParameter(common, "$this_common");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(onSuccessListener, "$onSuccessListener");
        String text = ((CommonInputSlideViewBinding) common.getBinding()).accountInput.getText().toString();
        PaintApi.Companion.getInstance().sendCheckCode(text, null, 2, new AccountSlideHelper$PhoneVerifyCallback(common, activity, text, onSuccessListener, GlobalBean.class));
    }

    /**
     * The listener is not run here. It passes through PhoneVerifyCallback and VerifyTokenCallback,
     * and VerifyResultCallback invokes it with the account after the bind succeeds.
     */
    public final void showRegisterDialog(BaseActivity activity, final Function1 onSuccessListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onSuccessListener, "onSuccessListener");
        final AccountInputSlide common = new AccountInputSlide(activity, PofiUtils.getLocalizedString(2131821136), PofiUtils.getLocalizedString(2131821745), PofiUtils.getLocalizedString(2131820773), PofiUtils.getLocalizedString(2131821745), PofiUtils.getLocalizedString(2131821629), false, null, null, true);
        ((CommonInputSlideViewBinding) common.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountSlideHelper.onCommonConfirm(common, activity, onSuccessListener, view);
            }
        });
        common.show();
    }

    /**
     * forceLogin changes three things: buildSlideView sets the cant-back flag and touch hooks, a
     * click listener is set on the slide itself, and the back button is hidden. onSuccessListener
     * runs only after the final login bind succeeds, in UidLoginResultCallback.
     */
    public final void showLoginDialog(BaseActivity activity, boolean forceLogin, String uid, String loginKey, final Function0 onSuccessListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(loginKey, "loginKey");
        Intrinsics.checkNotNullParameter(onSuccessListener, "onSuccessListener");
        // Unlike the other slides, the first string is empty, and the eighth argument is
        // buildSlideView rather than null.
        final AccountInputSlide common = new AccountInputSlide(activity, "", PofiUtils.getLocalizedString(2131821743), PofiUtils.getLocalizedString(2131821744), PofiUtils.getLocalizedString(2131821746), PofiUtils.getLocalizedString(2131821629), false, it -> buildSlideView(forceLogin, activity, (AccountInputSlide) it), null, true);
        if (forceLogin) {
            common.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AccountSlideHelper.onNoOp(view);
                }
            });
        }
        ImageView ivBack = ((CommonInputSlideViewBinding) common.getBinding()).ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
        // ivBack is gone when login is forced and visible otherwise.
        ViewUtilsKt.toggleVisibilityGone(ivBack, !forceLogin, 0L);
        ((CommonInputSlideViewBinding) common.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountSlideHelper.onLoginConfirm(common, activity, uid, loginKey, onSuccessListener, view);
            }
        });
        common.show();
    }

    /**
     * Guards the change-phone flow: the number on record must be retyped before any code is
     * requested.
     */
    private static final void onCurrentPhoneConfirm(AccountInputSlide common, String currPhone, BaseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(common, "$this_apply");
        Intrinsics.checkNotNullParameter(currPhone, "$currPhone");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // The typed text is not sent. If it passes Intrinsics.areEqual against currPhone, the code goes
        // to currPhone itself; otherwise the error is shown and no request is made.
        if (!Intrinsics.areEqual(((CommonInputSlideViewBinding) common.getBinding()).accountInput.getText().toString(), currPhone)) {
            common.showError(PofiUtils.getLocalizedString(2131821312));
        } else {
            // Sent with "86" and 3; ChangePhoneCallback then builds its code slide with 3 too.
            PaintApi.Companion.getInstance().sendCheckCode(currPhone, "86", 3, new AccountSlideHelper$ChangePhoneCallback(common, activity, currPhone, GlobalBean.class));
        }
    }

    /**
     * Entry of the change-phone flow. currPhone is not put into the field here; it serves only for
     * the comparison and the request.
     */
    public final void showCurrentPhoneDialog(BaseActivity activity, String currPhone) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(currPhone, "currPhone");
        final AccountInputSlide common = new AccountInputSlide(activity, PofiUtils.getLocalizedString(2131821739), PofiUtils.getLocalizedString(2131821311), PofiUtils.getLocalizedString(2131820773), PofiUtils.getLocalizedString(2131821311), PofiUtils.getLocalizedString(2131821629), false, null, null, false);
        ((CommonInputSlideViewBinding) common.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountSlideHelper.onCurrentPhoneConfirm(common, currPhone, activity, view);
            }
        });
        common.show();
    }

    /**
     * Same guard as for the phone: the typed text must equal currEmail exactly, because
     * Intrinsics.areEqual uses equals. For example, a trailing space or different letter case
     * shows the error.
     */
    private static final void onCurrentEmailConfirm(AccountInputSlide common, String currEmail, BaseActivity activity, View v) {
        Intrinsics.checkNotNullParameter(common, "$this_apply");
        Intrinsics.checkNotNullParameter(currEmail, "$currEmail");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (!Intrinsics.areEqual(((CommonInputSlideViewBinding) common.getBinding()).accountInput.getText().toString(), currEmail)) {
            common.showError(PofiUtils.getLocalizedString(2131821310));
        } else {
            // Sent through sendCheckCodeDefault with null and 3; ChangeEmailCallback builds its
            // code slide with 3 as well.
            PaintApi.sendCheckCodeDefault(PaintApi.Companion.getInstance(), currEmail, null, 3, new AccountSlideHelper$ChangeEmailCallback(common, activity, currEmail, GlobalBean.class), 2, null);
        }
    }

    /**
     * Entry of the change-email flow. currEmail is not put into the field here; it serves only for
     * the comparison and the request.
     */
    public final void showCurrentEmailDialog(BaseActivity activity, String currEmail) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(currEmail, "currEmail");
        final AccountInputSlide common = new AccountInputSlide(activity, PofiUtils.getLocalizedString(2131821136), PofiUtils.getLocalizedString(2131821309), PofiUtils.getLocalizedString(2131820773), PofiUtils.getLocalizedString(2131821309), PofiUtils.getLocalizedString(2131821629), false, null, null, false);
        ((CommonInputSlideViewBinding) common.getBinding()).nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AccountSlideHelper.onCurrentEmailConfirm(common, currEmail, activity, view);
            }
        });
        common.show();
    }
}
