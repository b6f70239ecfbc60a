/*
 * Shows the signed-in user's account panel with three rows: a masked email, a passport count and a
 * masked phone number. When the layout is ready it labels the rows, then requests the passport
 * list and the user's own profile. Each response fills its row and decides what a tap on that row
 * opens. Outside mainland China, an empty email row becomes a register prompt. EventBus delivery
 * is active only between onShowStart and onHideStart, and a logout event reloads the profile,
 * which closes the panel once the user is signed out.
 */
package com.fenredex.paint.ui.slideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.camera.event.LogoutEvent;
import app.common.PofiUtils;
import app.common.ToastHelper;
import app.common.ViewsKt;
import app.ui.binding.CardPairBinding;
import app.view.ViewUtilsKt;

import kotlin.math.MathKt;

import kotlin.text.StringsKt;

import ui.slide.PaintSlideView;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.PassportListBean;
import com.fenredex.paint.net.data.UserSelfBean;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.widget.LoadingDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class AccountInfoView extends PaintSlideView {

    /**
     * Set true while the email row shows the register prompt instead of an address, and back to
     * false once registration returns a new email.
     */
    private boolean emailShown;
    private final BaseActivity activity;
    /**
     * Holds the LoadingDialog built by createLoadView; reading it through getLoad creates it on
     * first use and returns the same instance afterwards.
     */
    private final Lazy loadDialog;

    public AccountInfoView(BaseActivity activity) {
        // Tablets slide in as FLOAT, other devices as ACTIVITY.
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        this.activity = activity;
        this.loadDialog = LazyKt.lazy(() -> createLoadView());
    }

    @Override
    public void onLayoutReady() {
        // 应用当前类型样式
        applyTypeStyle();
        ((CardPairBinding) getBinding()).imageView.setOnClickListener(view -> onCloseClick());
        ((CardPairBinding) getBinding()).sectionOne.title.setText(PofiUtils.getLocalizedString(R.string.paint_email));
        ((CardPairBinding) getBinding()).sectionThree.title.setText(PofiUtils.getLocalizedString(R.string.paint_number));
        ((CardPairBinding) getBinding()).sectionTwo.title.setText(PofiUtils.getLocalizedString(R.string.paint_passport));
        // Fetches the passport list; onSuccess casts the generic bean to PassportListBean and
        // forwards it to onPassportListLoaded.
        PaintApi.Companion.getInstance().getCaptchas(new ResponseCallback(PassportListBean.class, false, 2, null) {
            @Override
            public void onSuccess(GlobalBean bean) {
                onPassportListLoaded((PassportListBean) bean);
            }

            // With no data in the response, the passport row keeps an empty value and gets no
            // click handler.
            public void onPassportListLoaded(PassportListBean response) {
                super.onSuccess(response);
                if (response.getData() != null) {
                    int usedCount = 0;
                    // Only entries whose state is 1 are counted; three entries with states 1, 0, 1
                    // give 2, which is inserted as text into the paint_passport_ins format.
                    for (PassportListBean.PassportData data : response.getData()) {
                        if (data.getState() == 1) {
                            usedCount++;
                        }
                    }
                    TextView value = ((CardPairBinding) AccountInfoView.this.getBinding()).sectionTwo.value;
                    String format = AccountInfoView.this.getContext().getString(R.string.paint_passport_ins);
                    value.setText(String.format(format, String.valueOf(usedCount)));
                    LinearLayout root = ((CardPairBinding) AccountInfoView.this.getBinding()).sectionTwo.getRoot();
                    // Tapping the row opens PassportSlideView with the whole response, not only
                    // the counted entries.
                    ViewsKt.onAvoidShakeClick(root, given -> {
                        new PassportSlideView(activity, response).show();
                        return Unit.INSTANCE;
                    });
                }
            }
        });
        getUserInfo();
    }

    @Override
    public void onHideStart() {
        // Pairs with the register call in onShowStart; EventBus rejects a second registration of
        // the same subscriber, so each show must be matched by a hide.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShowStart() {
        EventBus.getDefault().register(this);
    }

    /**
     * Any LogoutEvent re-runs getUserInfo, whose login check closes the panel through
     * onBackPressed once the user is signed out.
     */
    @Subscribe
    public final void linkedResponseEvent(LogoutEvent event) {
        getUserInfo();
    }

    /**
     * Returns early through onBackPressed when not signed in, so no profile request is made.
     * Otherwise, onUserSelfLoaded fills both masked rows, picks each row's tap action and fades in
     * the rows that now have text. Last, it asks whether the user is in mainland China to decide
     * on the register prompt.
     */
    private void getUserInfo() {
        Context context = getContext();
        if (!PofiUtils.isLoggedIn(context)) {
            onBackPressed();
            return;
        }
        PaintApi.Companion.getInstance().getUserSelf(new ResponseCallback(UserSelfBean.class, false, 2, null) {
            public void onUserSelfLoaded(UserSelfBean response) {
                super.onSuccess(response);
                // --- 手机号部分 ---
                UserSelfBean.UserSelfData data = response.getData();
                String email = "";
                UserSelfBean.CertificationSelf certification;
                String phone;
                // A missing data, certification or phone leaves phone as an empty string, so the
                // masking below is skipped and the phone value stays blank.
                if (data == null || (certification = data.getCertification()) == null || (phone = certification.getPhone()) == null) {
                    phone = "";
                }
                if (!StringsKt.isBlank(phone)) {
                    // The code keeps take-1 leading and take trailing characters around four
                    // asterisks. An 11-character number gives round(4.4) = 4, so 3 leading and 4
                    // trailing. A 3-character number gives round(1.2) = 1, raised to 2, so 1
                    // leading and 2 trailing.
                    int take = MathKt.roundToInt(phone.length() * 0.4);
                    if (take < 2) {
                        take++;
                    }
                    ((CardPairBinding) AccountInfoView.this.getBinding()).sectionThree.value
                            .setText(StringsKt.take(phone, take - 1) + "****" + StringsKt.takeLast(phone, take));
                }
                // --- 邮箱部分 ---
                UserSelfBean.UserSelfData emailData = response.getData();
                // The email uses the same null chain and stays empty when any level is missing, so
                // setMaskedEmail only receives a non-blank string.
                if (emailData != null) {
                    UserSelfBean.CertificationSelf emailCertification = emailData.getCertification();
                    if (emailCertification != null) {
                        String emailValue = emailCertification.getEmail();
                        if (emailValue != null) {
                            email = emailValue;
                        }
                    }
                }
                if (!StringsKt.isBlank(email)) {
                    setMaskedEmail(email);
                }
                UserSelfBean.UserSelfData bindData = response.getData();
                int phoneCanBind = 0;
                UserSelfBean.CertificationSelf bindCertification;
                Integer emailCanBindValue;
                int emailCanBind;
                // A missing flag counts as 0, which takes the else branch below and opens the
                // current-email dialog on tap.
                if (bindData != null && (bindCertification = bindData.getCertification()) != null && (emailCanBindValue = bindCertification.getEmailCanBind()) != null) {
                    emailCanBind = emailCanBindValue;
                } else {
                    emailCanBind = 0;
                }
                // Only a flag equal to 1 turns the tap into the verified hint toast.
                if (emailCanBind == 1) {
                    ((CardPairBinding) AccountInfoView.this.getBinding()).sectionOne.getRoot().setOnClickListener(
                            view -> ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.paint_verified_hint)));
                } else {
                    // Copied into its own local because email is assigned more than once above,
                    // and a Java lambda can only capture an effectively final variable; phone is
                    // copied for the same reason.
                    String currentEmail = email;
                    ((CardPairBinding) AccountInfoView.this.getBinding()).sectionOne.getRoot().setOnClickListener(
                            view -> AccountSlideHelper.INSTANCE.showCurrentEmailDialog(activity, currentEmail));
                }
                UserSelfBean.UserSelfData phoneData = response.getData();
                if (phoneData != null) {
                    UserSelfBean.CertificationSelf phoneCertification = phoneData.getCertification();
                    if (phoneCertification != null) {
                        Integer phoneCanBindValue = phoneCertification.getPhoneCanBind();
                        if (phoneCanBindValue != null) {
                            phoneCanBind = phoneCanBindValue;
                        }
                    }
                }
                // Same rule as the email row: 1 shows the verified toast, while anything else,
                // including a missing flag, opens the current-phone dialog with the unmasked
                // number.
                if (phoneCanBind == 1) {
                    ((CardPairBinding) AccountInfoView.this.getBinding()).sectionThree.getRoot().setOnClickListener(
                            view -> ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.paint_verified_hint)));
                } else {
                    String currentPhone = phone;
                    ((CardPairBinding) AccountInfoView.this.getBinding()).sectionThree.getRoot().setOnClickListener(
                            view -> AccountSlideHelper.INSTANCE.showCurrentPhoneDialog(activity, currentPhone));
                }
                // A row is faded in only when its value text is non-blank, so a user with no phone
                // keeps that row in its initial state.
                if (!StringsKt.isBlank(((CardPairBinding) AccountInfoView.this.getBinding()).sectionThree.value.getText().toString())) {
                    LinearLayout phoneRoot = ((CardPairBinding) AccountInfoView.this.getBinding()).sectionThree.getRoot();
                    ViewUtilsKt.animateVisible(phoneRoot, 0L, null, false, null);
                }
                if (!StringsKt.isBlank(((CardPairBinding) AccountInfoView.this.getBinding()).sectionOne.value.getText().toString())) {
                    LinearLayout emailRoot = ((CardPairBinding) AccountInfoView.this.getBinding()).sectionOne.getRoot();
                    ViewUtilsKt.animateVisible(emailRoot, 0L, null, false, null);
                }
                // The callback gets a Boolean. The prompt applies only outside mainland China and
                // only while the email row is still blank, that is, when setMaskedEmail did not
                // run above.
                PaintApi.Companion.getInstance().checkChinaMainland(given -> {
                    boolean isChina = (Boolean) given;
                    if (!isChina && StringsKt.isBlank(((CardPairBinding) AccountInfoView.this.getBinding()).sectionOne.value.getText().toString())) {
                        emailShown = true;
                        ((CardPairBinding) AccountInfoView.this.getBinding()).sectionOne.value
                                .setText(PofiUtils.getLocalizedString(R.string.paint_register_email));
                        LinearLayout registerRoot = ((CardPairBinding) AccountInfoView.this.getBinding()).sectionOne.getRoot();
                        ViewUtilsKt.animateVisible(registerRoot, 0L, null, false, null);
                        UserSelfBean.UserSelfData registerData = response.getData();
                        UserSelfBean.CertificationSelf registerCertification;
                        Integer registerCanBindValue;
                        int registerCanBind;
                        // Re-reads emailCanBind from the same response; when it is 1, the row
                        // keeps the verified-toast listener set earlier.
                        if (registerData != null && (registerCertification = registerData.getCertification()) != null
                                && (registerCanBindValue = registerCertification.getEmailCanBind()) != null) {
                            registerCanBind = registerCanBindValue;
                        } else {
                            registerCanBind = 0;
                        }
                        if (registerCanBind != 1) {
                            ((CardPairBinding) AccountInfoView.this.getBinding()).sectionOne.getRoot().setOnClickListener(
                                    view -> AccountSlideHelper.INSTANCE.showRegisterDialog(activity, registered -> {
                                        String newEmail = (String) registered;
                                        emailShown = false;
                                        setMaskedEmail(newEmail);
                                        ((CardPairBinding) AccountInfoView.this.getBinding()).sectionOne.getRoot().setOnClickListener(
                                                clicked -> AccountSlideHelper.INSTANCE.showCurrentEmailDialog(activity, newEmail));
                                        return Unit.INSTANCE;
                                    }));
                        }
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(GlobalBean bean) {
                onUserSelfLoaded((UserSelfBean) bean);
            }
        });
    }

    // 部分遮挡邮箱地址
    private void setMaskedEmail(String email) {
        // Splits at the first at-sign: localPart is everything before it, domain everything after
        // it.
        int atIndex = StringsKt.indexOf(email, "@", 0, false);
        String localPart = StringsKt.take(email, atIndex);
        String domain = StringsKt.drop(email, atIndex + 1);

        // domainBody is the domain up to its last dot; only its length is used, to size the domain
        // prefix.
        int lastDotIndex = StringsKt.lastIndexOf(domain, ".", StringsKt.getLastIndex(domain), false);
        String domainBody = StringsKt.take(domain, lastDotIndex);

        // Each prefix keeps 40% of its part, rounded: a 5-character local part keeps round(2.0) =
        // 2 characters and a 7-character domain body keeps round(2.8) = 3.
        int domainCenterLength = MathKt.roundToInt(domainBody.length() * 0.4);
        // The shown text is built in this order: the local prefix, four asterisks, the at-sign,
        // the domain prefix, three asterisks, then everything from the email's last dot, such as
        // .com.
        int localCenterLength = MathKt.roundToInt(localPart.length() * 0.4);

        ((CardPairBinding) getBinding()).sectionOne.value.setText(
                StringsKt.take(localPart, localCenterLength) + "****@" + StringsKt.take(domain, domainCenterLength) + "***"
                        + StringsKt.drop(email, StringsKt.lastIndexOf(email, ".", StringsKt.getLastIndex(email), false)));
    }

    private LoadingDialog createLoadView() {
        return new LoadingDialog(activity);
    }

    private LoadingDialog getLoad() {
        return (LoadingDialog) this.loadDialog.getValue();
    }

    private void onCloseClick() {
        onBackPressed();
    }

    @Override
    protected CardPairBinding getViewBinding() {
        return CardPairBinding.inflate(LayoutInflater.from(getContext()));
    }

}
