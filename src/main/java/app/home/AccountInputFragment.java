/*
 * Collects an email address or a mainland phone number for sign-up, checks it on the server and,
 * if it is free, requests a verification code and opens the registration slide. initView wires the
 * views: a mainland check picks email or phone mode, a terms checkbox and inline links drive
 * agreedToTerms, and text watchers keep the Next button and the error banner in step with the
 * input. Next first demands agreement, where a popup can grant it and re-click Next. It then
 * validates the format and runs checkAccount, whose free-account path leads to
 * sendVerificationCode. hasInput and the Next button's enabled state change together only through
 * nextStepToggle, which flips them rather than setting them.
 */
package app.home;

import app.camera.event.AccountRegisteredEvent;

import kotlin.jvm.functions.Function1;

import ui.slide.BaseFragment;

import com.fenredex.paint.ui.dialog.PopupSlideView;

import app.common.JumpLinks;
import app.common.PofiUtils;
import app.common.TypefaceLinkSpan;
import app.common.UrlLinkSpan;
import app.common.ViewsKt;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.fenredex.paint.net.data.CheckAccountBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.slideview.AccountRegisterSlide;

import app.api.PaintApi;
import app.api.ResponseCallback;

import kotlin.Unit;

import app.view.StringUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;
import app.view.VibratorUtilKt;

import drawable.GradientBackgroundDrawable;

import app.ui.binding.EditFormBinding2;
import app.ui.binding.SearchPanelBinding;
import app.ui.binding.SlideTipsBinding;

public final class AccountInputFragment extends BaseFragment<SearchPanelBinding> {
    /**
     * Set by the host; invoked with 0 when the user taps the registered-account message, just
     * before the registration event is posted.
     */
    private Function1 loadingCallback;

    /**
     * Set by the host; receives each slide progress value reported by the keyboard layout listener
     * built in initView.
     */
    private Function1 progressCallback;

    /**
     * Passed unchanged to the registration slide after a successful code request; nothing in this
     * class assigns it.
     */
    private String countryCode = "";

    /**
     * Starts in email mode. Only the mainland check started in initView can switch it to phone
     * mode.
     */
    private boolean isGlobalAccount = true;

    /**
     * Flipped by the terms checkbox and set by the agreement popup's confirm button; Next only
     * goes on to validation while it is true.
     */
    private boolean agreedToTerms;

    /**
     * Mirrors whether Next is enabled. Only toggleNextEnabled changes it, by inverting, so callers
     * must invoke the toggle only when the wanted state differs from the current one.
     */
    private boolean hasInput;

    /**
     * Built once in the constructor so every caller shares the same flip of hasInput and the Next
     * button.
     */
    private final kotlin.jvm.functions.Function0 nextStepToggle;

    public AccountInputFragment() {
        AccountInputFragment fragment = this;
        nextStepToggle = () -> toggleNextEnabled(fragment);
    }

    /**
     * Asks the server whether the trimmed account is taken. A taken account shows the registered
     * message, makes that banner clickable and flips Next, which normally disables it because Next
     * was just clicked. A free account goes on to sendVerificationCode.
     */
    private final void checkAccount(final String account) {
        PaintApi.Companion.getInstance().checkAccount(account, new ResponseCallback(CheckAccountBean.class, false, 2, null) {
            // Only reacts while the "already registered" message is shown
            private static final void onAccountExistsClick(AccountInputFragment fragment, String accountName, View view) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountName, "$account");
                // Compares the shown text with the same localized string handleResponse sets, so
                // once an edit clears or replaces the message the still-attached listener does
                // nothing.
                if (kotlin.jvm.internal.Intrinsics.areEqual(((SearchPanelBinding) fragment.getBinding()).errorMessage.getText().toString(), PofiUtils.getLocalizedString(2131820583))) {
                    Function1 callback = fragment.getLoadingCallback();
                    if (callback != null) {
                        callback.invoke(0);
                    }
                    // The event carries the typed account so whatever receives it can continue
                    // with that account.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AccountRegisteredEvent(accountName));
                }
            }

            @Override // app.api.ResponseCallback
            public void onFailure(String msg) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
                // A blank failure message falls back to a generic localized error so the banner is
                // never left empty after a failed check.
                super.onFailure(msg);
                ((SearchPanelBinding) AccountInputFragment.this.getBinding()).errorMessage.setText(kotlin.text.StringsKt.isBlank(msg) ? PofiUtils.getLocalizedString(2131820586) : msg);
            }

            @Override // app.api.ResponseCallback
            public void onSuccess(GlobalBean bean) {
                handleResponse((CheckAccountBean) bean);
            }

            // Runs the base success handling first, then chooses between the taken path and
            // sending a code.
            public void handleResponse(CheckAccountBean response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                CheckAccountBean.AccountRegInfo info = response.getData();
                Integer regStatus;
                if (info != null) {
                    regStatus = info.getRegStatus();
                } else {
                    regStatus = null;
                }
                // Only data present with regStatus exactly 0 and no user counts as free; e.g. a
                // missing data object, a regStatus of 1, or regStatus 0 with a user attached all
                // show the registered message.
                if (regStatus == null || regStatus.intValue() != 0 || response.getData().getUser() != null) {
                    ((SearchPanelBinding) AccountInputFragment.this.getBinding()).errorMessage.setText(PofiUtils.getLocalizedString(2131820583));
                    View errorView = ((SearchPanelBinding) AccountInputFragment.this.getBinding()).errorMessage;
                    AccountInputFragment fragment = AccountInputFragment.this;
                    errorView.setOnClickListener(view -> onAccountExistsClick(fragment, account, view));
                    // Flips Next off; the next edit to the input re-enables it through the
                    // emptiness watcher in initView.
                    AccountInputFragment.this.nextStepToggle.invoke();
                } else {
                    AccountInputFragment.this.sendVerificationCode(account);
                }
            }
        });
    }

    /**
     * Callback of the mainland check. Mainland switches to phone mode: a phone hint, the country
     * code view faded in, and 55dp start padding so typed digits clear that view. Otherwise only
     * the email hint is set; nothing here hides the country code view or restores the padding.
     */
    private static final Unit applyCountryMode(AccountInputFragment accountInputFragment, boolean inChinaMainland) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInputFragment, "this$0");
        accountInputFragment.isGlobalAccount = !inChinaMainland;
        TextView editText = ((SearchPanelBinding) accountInputFragment.getBinding()).accountInput;
        editText.setHint(PofiUtils.getLocalizedString(accountInputFragment.isGlobalAccount ? 2131821326 : 2131821328));
        if (!accountInputFragment.isGlobalAccount) {
            TextView textView = ((SearchPanelBinding) accountInputFragment.getBinding()).cnCountryCode;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "cnCountryCode");
            ViewUtilsKt.animateVisible(textView, 0L, null, false, null);
            TextView editText2 = ((SearchPanelBinding) accountInputFragment.getBinding()).accountInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText2, "accountInput");
            editText2.setPadding(ViewUtilsKt.dpToPxInt(55.0f, accountInputFragment.requireContext()), editText2.getPaddingTop(), ViewUtilsKt.dpToPxInt(20.0f, accountInputFragment.requireContext()), editText2.getPaddingBottom());
        }
        return Unit.INSTANCE;
    }

    /**
     * Next click handler. Without agreement it hides the keyboard and shows the agreement popup,
     * only when hosted by a BaseActivity, and stops. With agreement it trims the input and checks
     * the format for the current mode; a failure shows a mode-specific error and flips Next off,
     * while a pass goes to checkAccount.
     */
    private static final Unit onNextStepClick(AccountInputFragment accountInputFragment, kotlin.jvm.functions.Function0 checkIconRefresher, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInputFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkIconRefresher, "$refreshCheckIcon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
        if (!accountInputFragment.agreedToTerms) {
            FragmentActivity activity = accountInputFragment.getActivity();
            if (activity != null && (activity instanceof BaseActivity)) {
                BaseActivity baseActivity = (BaseActivity) activity;
                ViewUtilsKt.hideKeyboardForWindow(activity, baseActivity.getWindow());
                new PopupSlideView(baseActivity, (tipsBinding, slideView) -> setupAgreementTips(accountInputFragment, checkIconRefresher, (SlideTipsBinding) tipsBinding, (PopupSlideView) slideView)).show();
            }
            return Unit.INSTANCE;
        }
        String strTrim = kotlin.text.StringsKt.trim(((SearchPanelBinding) accountInputFragment.getBinding()).accountInput.getText().toString()).toString();
        // Phone mode needs exactly 11 characters and a pass from StringUtils.isPhoneNumber; e.g. a
        // 10-digit number fails on length before the pattern check runs.
        if (accountInputFragment.isGlobalAccount) {
            if (!StringUtils.isEmail(strTrim)) {
                ((SearchPanelBinding) accountInputFragment.getBinding()).errorMessage.setText(PofiUtils.getLocalizedString(2131821306));
                accountInputFragment.nextStepToggle.invoke();
                return Unit.INSTANCE;
            }
        } else if (strTrim.length() != 11 || !StringUtils.isPhoneNumber(strTrim)) {
            ((SearchPanelBinding) accountInputFragment.getBinding()).errorMessage.setText(PofiUtils.getLocalizedString(2131821307));
            accountInputFragment.nextStepToggle.invoke();
            return Unit.INSTANCE;
        }
        accountInputFragment.checkAccount(strTrim);
        return Unit.INSTANCE;
    }

    /**
     * Fills the agreement popup: a title, a body template with two clickable spans (user
     * agreement, then privacy policy, each covering its whole localized text), and two buttons.
     * The left button only dismisses. The right one grants agreement, redraws the check icon and
     * re-clicks Next so validation runs without another tap.
     */
    private static final Unit setupAgreementTips(final AccountInputFragment accountInputFragment, final kotlin.jvm.functions.Function0 checkIconRefresher, SlideTipsBinding slideTipsBinding, final PopupSlideView popupSlideView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInputFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkIconRefresher, "$refreshCheckIcon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slideTipsBinding, "tipsViewBinding");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popupSlideView, "slideView");
        slideTipsBinding.title.setText(PofiUtils.getLocalizedString(2131822232));
        // A zero highlight colour keeps tapped links from flashing a background;
        // LinkMovementMethod is what lets the spans receive taps.
        slideTipsBinding.content.setHighlightColor(0);
        slideTipsBinding.content.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView = slideTipsBinding.content;
        String localizedString = PofiUtils.getLocalizedString(2131822231);
        String localizedString2 = PofiUtils.getLocalizedString(2131822230);
        SpannableString spannableString = new SpannableString(localizedString2);
        Context contextRequireContext = accountInputFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        spannableString.setSpan(new UrlLinkSpan(contextRequireContext, -1, "pofibrush://richContent?config=app-user-agreement"), 0, spannableString.length(), 33);
        String localizedString3 = PofiUtils.getLocalizedString(2131821776);
        SpannableString spannableString2 = new SpannableString(localizedString3);
        Context contextRequireContext2 = accountInputFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
        spannableString2.setSpan(new UrlLinkSpan(contextRequireContext2, -1, "pofibrush://richContent?config=app-privacy-policy"), 0, spannableString2.length(), 33);
        textView.setText(StringUtils.formatWithSpans(localizedString, new Object[]{spannableString, spannableString2}));
        slideTipsBinding.leftButton.setText(PofiUtils.getLocalizedString(2131821105));
        slideTipsBinding.rightButton.setText(PofiUtils.getLocalizedString(2131820625));
        slideTipsBinding.leftButton.setTextColor(-1);
        slideTipsBinding.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                popupSlideView.dismiss();
            }
        });
        popupSlideView.setMode(2);
        slideTipsBinding.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                popupSlideView.dismiss();
                accountInputFragment.agreedToTerms = true;
                // Agreement must be set before Next is re-clicked, otherwise onNextStepClick would
                // open this popup again.
                checkIconRefresher.invoke();
                ((SearchPanelBinding) accountInputFragment.getBinding()).nextStep.callOnClick();
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Forwards keyboard slide progress to progressCallback; with no callback set, the value is
     * dropped.
     */
    private static final Unit notifySlideProgress(AccountInputFragment accountInputFragment, float progress) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInputFragment, "this$0");
        Function1 function = accountInputFragment.progressCallback;
        if (function != null) {
            function.invoke(Float.valueOf(progress));
        }
        return Unit.INSTANCE;
    }

    /**
     * Opens the in-app privacy policy page through JumpLinks; bound to the privacy span in the
     * title text.
     */
    private static final Unit openPrivacyPolicy(AccountInputFragment accountInputFragment, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInputFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
        Context contextRequireContext = accountInputFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        JumpLinks.openLink("pofibrush://richContent?config=app-privacy-policy", contextRequireContext, null);
        return Unit.INSTANCE;
    }

    /**
     * Opens the in-app user agreement page through JumpLinks; bound to the agreement span in the
     * title text.
     */
    private static final Unit openUserAgreement(AccountInputFragment accountInputFragment, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInputFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
        Context contextRequireContext = accountInputFragment.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        JumpLinks.openLink("pofibrush://richContent?config=app-user-agreement", contextRequireContext, null);
        return Unit.INSTANCE;
    }

    /**
     * Redraws the check icon, with an 8dp radius, from agreedToTerms. The agreed state uses a
     * different fill and two 2dp gradient stops; the not-agreed state uses a single 2dp stop.
     */
    private static final Unit refreshCheckIcon(AccountInputFragment accountInputFragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInputFragment, "this$0");
        boolean agreed = accountInputFragment.agreedToTerms;
        int fillColor = agreed ? -1 : -16777216;
        if (agreed) {
            ((SearchPanelBinding) accountInputFragment.getBinding()).iconImage.setImageDrawable(new GradientBackgroundDrawable(fillColor, ViewUtilsKt.dpToPxFloat(8.0f, accountInputFragment.requireContext()), new GradientBackgroundDrawable.GradientStop[]{new GradientBackgroundDrawable.GradientStop(-16777216, ViewUtilsKt.dpToPxFloat(2.0f, accountInputFragment.requireContext())), new GradientBackgroundDrawable.GradientStop(-1, ViewUtilsKt.dpToPxFloat(2.0f, accountInputFragment.requireContext()))}));
        } else {
            ((SearchPanelBinding) accountInputFragment.getBinding()).iconImage.setImageDrawable(new GradientBackgroundDrawable(fillColor, ViewUtilsKt.dpToPxFloat(8.0f, accountInputFragment.requireContext()), new GradientBackgroundDrawable.GradientStop[]{new GradientBackgroundDrawable.GradientStop(-1, ViewUtilsKt.dpToPxFloat(2.0f, accountInputFragment.requireContext()))}));
        }
        return Unit.INSTANCE;
    }

    /**
     * Checkbox container click: vibrates only while the fragment has a context, then inverts
     * agreement and redraws the icon.
     */
    private static final void onAgreementCheckClick(AccountInputFragment accountInputFragment, kotlin.jvm.functions.Function0 checkIconRefresher, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInputFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkIconRefresher, "$refreshCheckIcon");
        Context context = accountInputFragment.getContext();
        if (context != null) {
            VibratorUtilKt.vibrateClick(context);
        }
        accountInputFragment.agreedToTerms = !accountInputFragment.agreedToTerms;
        checkIconRefresher.invoke();
    }

    /**
     * Requests a verification code for the account. On success, and only under a BaseActivity, it
     * hides the keyboard and opens the registration slide with the account, countryCode and a
     * localized title. On failure the server message goes straight to the error banner.
     */
    private final void sendVerificationCode(final String account) {
        // Mainland phone accounts are sent with the 86 country code
        PaintApi.Companion.getInstance().sendCheckCode(account, this.isGlobalAccount ? null : "86", 1, new ResponseCallback(GlobalBean.class, false, 2, null) {
            @Override // app.api.ResponseCallback
            public void onFailure(String msg) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
                super.onFailure(msg);
                ((SearchPanelBinding) AccountInputFragment.this.getBinding()).errorMessage.setText(msg);
            }

            @Override // app.api.ResponseCallback
            public void onFinish() {
                super.onFinish();
            }

            @Override // app.api.ResponseCallback
            public void onSuccess(GlobalBean response) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                FragmentActivity activity = AccountInputFragment.this.getActivity();
                // A detached fragment or a host that is not a BaseActivity ends here without
                // showing anything, after the base success handling.
                if (activity == null || !(activity instanceof BaseActivity)) {
                    return;
                }
                BaseActivity baseActivity = (BaseActivity) activity;
                ViewUtilsKt.hideKeyboardForWindow(activity, baseActivity.getWindow());
                AccountRegisterSlide accountRegisterSlide = new AccountRegisterSlide(baseActivity, account, AccountInputFragment.this.countryCode, 1, null, null, null, false);
                ((EditFormBinding2) accountRegisterSlide.getBinding()).title.setText(PofiUtils.getLocalizedString(2131821879));
                accountRegisterSlide.show2();
            }
        });
    }

    /**
     * Inverts hasInput and sets Next's enabled state to match, animating Next's background to the
     * enabled or disabled colour over 200 ms.
     */
    private static final Unit toggleNextEnabled(AccountInputFragment accountInputFragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountInputFragment, "this$0");
        accountInputFragment.hasInput = !accountInputFragment.hasInput;
        ((SearchPanelBinding) accountInputFragment.getBinding()).nextStep.setEnabled(accountInputFragment.hasInput);
        if (accountInputFragment.hasInput) {
            TextView textView = ((SearchPanelBinding) accountInputFragment.getBinding()).nextStep;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "nextStep");
            ViewUtilKt.animateBackgroundColor(textView, -16222024, 200L);
        } else {
            TextView textView2 = ((SearchPanelBinding) accountInputFragment.getBinding()).nextStep;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "nextStep");
            ViewUtilKt.animateBackgroundColor(textView2, -10658467, 200L);
        }
        return Unit.INSTANCE;
    }

    @Override // ui.slide.BaseFragment
    public void initView() {
        // Gives the input a 12dp rounded background and Next a 12dp rounded ripple background with
        // a half-transparent white ripple.
        TextView editText = ((SearchPanelBinding) getBinding()).accountInput;
        editText.setBackground(new GradientBackgroundDrawable(-13421773, ViewUtilsKt.dpToPxFloat(12.0f, requireContext()), new GradientBackgroundDrawable.GradientStop[0]));
        TextView textView = ((SearchPanelBinding) getBinding()).nextStep;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "nextStep");
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16222024, ViewUtilsKt.dpToPxFloat(12.0f, requireContext()));
        // Asynchronous: until the result arrives the fragment stays in its default email mode.
        PaintApi.Companion.getInstance().checkChinaMainland(inChinaMainland -> applyCountryMode(this, (Boolean) inChinaMainland));
        ((SearchPanelBinding) getBinding()).titleText.setHighlightColor(0);
        TextView textView2 = ((SearchPanelBinding) getBinding()).titleText;
        String localizedString = PofiUtils.getLocalizedString(2131821396);
        String localizedString2 = PofiUtils.getLocalizedString(2131822230);
        SpannableString spannableString = new SpannableString(localizedString2);
        Context contextRequireContext = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
        Function1 userAgreementClick = view -> openUserAgreement(this, (View) view);
        // Each span covers its whole inserted string and calls back into this fragment, whereas
        // the popup's spans open links directly.
        spannableString.setSpan(new TypefaceLinkSpan(contextRequireContext, -1, null, userAgreementClick, 4, null), 0, spannableString.length(), 33);
        String localizedString3 = PofiUtils.getLocalizedString(2131821776);
        SpannableString spannableString2 = new SpannableString(localizedString3);
        Context contextRequireContext2 = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
        Function1 privacyPolicyClick = view -> openPrivacyPolicy(this, (View) view);
        spannableString2.setSpan(new TypefaceLinkSpan(contextRequireContext2, -1, null, privacyPolicyClick, 4, null), 0, spannableString2.length(), 33);
        // formatWithSpans places the two spans into the localized template in order, user
        // agreement first and privacy policy second.
        textView2.setText(StringUtils.formatWithSpans(localizedString, new Object[]{spannableString, spannableString2}));
        ((SearchPanelBinding) getBinding()).titleText.setMovementMethod(LinkMovementMethod.getInstance());
        kotlin.jvm.functions.Function0 checkIconRefresher = () -> refreshCheckIcon(this);
        ((SearchPanelBinding) getBinding()).container.setOnClickListener(view -> onAgreementCheckClick(this, checkIconRefresher, view));
        // Drawn once now so the icon shows the not-agreed state before any tap.
        checkIconRefresher.invoke();
        TextView editText2 = ((SearchPanelBinding) getBinding()).accountInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText2, "accountInput");
        editText2.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                ((SearchPanelBinding) AccountInputFragment.this.getBinding()).errorMessage.setText("");
                // Toggles only when emptiness disagrees with hasInput. E.g. typing the first
                // character while hasInput is false enables Next, and a second character changes
                // nothing. The same check re-enables Next after an error path flipped it off.
                if ((((SearchPanelBinding) AccountInputFragment.this.getBinding()).accountInput.getText().toString().length() > 0) != AccountInputFragment.this.hasInput) {
                    AccountInputFragment.this.nextStepToggle.invoke();
                }
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        ((SearchPanelBinding) getBinding()).nextStep.setEnabled(false);
        TextView textView3 = ((SearchPanelBinding) getBinding()).nextStep;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView3, "nextStep");
        ViewsKt.setOnAvoidShakeClickListener(textView3, view -> onNextStepClick(this, checkIconRefresher, (View) view));
        TextView textView4 = ((SearchPanelBinding) getBinding()).errorMessage;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView4, "errorMessage");
        textView4.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                ((SearchPanelBinding) AccountInputFragment.this.getBinding()).errorMessage.setBackground(ViewUtilKt.createRoundedGradient(((SearchPanelBinding) AccountInputFragment.this.getBinding()).errorMessage.getText().toString().length() == 0 ? 0 : -184272, ViewUtilsKt.dpToPxFloat(4.0f, AccountInputFragment.this.getContext())));
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        TextView editText3 = ((SearchPanelBinding) getBinding()).accountInput;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(editText3, "accountInput");
        // A second watcher on the same input also clears the error, so both run on every edit.
        editText3.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                ((SearchPanelBinding) AccountInputFragment.this.getBinding()).errorMessage.setText("");
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        FragmentActivity activity = requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        ConstraintLayout constraintLayoutRoot = ((SearchPanelBinding) getBinding()).getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayoutRoot, "getRoot(...)");
        TextView textView5 = ((SearchPanelBinding) getBinding()).nextStep;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView5, "nextStep");
        // The listener is kept so onDestroyView can detach it from the decor view's tree observer.
        setKeyboardLayoutListener(PofiUtils.createKeyboardLayoutListener(activity, constraintLayoutRoot, textView5, new View[0], progress -> notifySlideProgress(this, (Float) progress)));
    }

    /** Shifts the page above the soft keyboard while the view exists. */
    private android.view.ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    public final void setKeyboardLayoutListener(android.view.ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.keyboardLayoutListener = listener;
    }

    @Override
    public void onDestroyView() {
        // Detaching before the base teardown stops the keyboard listener from running after this
        // fragment's view is destroyed.
        if (this.keyboardLayoutListener != null) {
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardLayoutListener);
        }
        super.onDestroyView();
    }

    public final Function1 getLoadingCallback() {
        return this.loadingCallback;
    }

    @Override // ui.slide.BaseFragment
    protected SearchPanelBinding createBinding() {
        SearchPanelBinding searchPanelBindingInflate = SearchPanelBinding.inflate(getLayoutInflater());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(searchPanelBindingInflate, "inflate(...)");
        return searchPanelBindingInflate;
    }

    /**
     * Host-supplied and may be null; a tap on the registered message still posts the event without
     * it.
     */
    public final void setLoadingCallback(Function1 function) {
        this.loadingCallback = function;
    }

    public final void setProgressCallback(Function1 function) {
        this.progressCallback = function;
    }
}
