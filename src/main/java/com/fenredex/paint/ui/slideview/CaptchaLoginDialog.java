/*
 * Shows a slide-up panel offering a captcha login for one account, with the account string, the
 * captcha's nickname and its avatar. The constructor stores the activity, account, captcha and
 * result callback, onLayoutReady styles the views and wires the clicks, and resetTranslateY
 * reports the outcome. Only the tvLogin button sets confirmed before closing. tvOther, the close
 * image and the frame container close without it, so the callback gets true only after tvLogin was
 * tapped.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.functions.Function1;

import app.common.ImageLoader;
import app.common.PofiUtils;
import app.common.ViewsKt;

import kotlin.Unit;

import ui.slide.PaintSlideView;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenredex.paint.net.data.CheckAccountBean;
import com.fenredex.paint.ui.base.BaseActivity;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import app.ui.binding.DetailScrollBinding;

public final class CaptchaLoginDialog extends PaintSlideView<DetailScrollBinding> {

    /**
     * Kotlin callback that receives the confirmed flag as a boxed Boolean; whatever it returns is
     * ignored.
     */
    private final @NonNull Function1 onResult;

    /**
     * Starts false and is set only by the tvLogin click. Nothing clears it, so every later report
     * passes true.
     */
    private boolean confirmed;

    private final @NonNull BaseActivity activity;
    private final @NonNull String account;
    private final @NonNull CheckAccountBean.Captcha captcha;

    public CaptchaLoginDialog(final @NonNull BaseActivity activity, final @NonNull String acc, final @NonNull CheckAccountBean.Captcha captcha, final @NonNull Function1 onResult) {
        // Tablets get the NORMAL slide type and other devices the ACTIVITY type; the other
        // arguments go unchanged to PaintSlideView.
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.NORMAL : PaintSlideView.SlideType.ACTIVITY, -1, true, true);

        this.activity = activity;
        this.account = acc;
        this.captcha = captcha;
        this.onResult = onResult;
    }

    private void onLoginClick(final View v) {onBackPressed2();}
    private void onOtherClick(final View v) {onBackPressed2();}

    public final @NonNull String getAcc() {
        return account;
    }

    public final @NonNull CheckAccountBean.Captcha getCaptcha() {
        return captcha;
    }

    public final @NonNull Function1 getOnResult() {
        return onResult;
    }

    @Override
    protected @NonNull DetailScrollBinding getViewBinding() {
        return DetailScrollBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    public void onLayoutReady() {
        // On tablets the root takes the base background drawable, otherwise applyTypeStyle styles
        // it for its slide type.
        if (isTablet())
            getBinding().getRoot().setBackground(getBgDrawable());
        else
            applyTypeStyle();

        final View top = getBinding().overlayView;
        // Skipped when the binding has no overlay view; the frame container check below works the
        // same way.
        if (top != null)
            top.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(Color.WHITE, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));

        final View frame = getBinding().frameContainer;
        if (frame != null)
            frame.setOnClickListener(this::onLoginClick);
        getBinding().closeImage.setOnClickListener(this::onOtherClick);

        ImageLoader.loadImage(getBinding().ivLogo, 2131624016, 24, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, getBinding().ivLogo.getContext()));
        getBinding().contentLayout.setBackground(ViewUtilKt.createRoundedGradient(0xFF333333, ViewUtilsKt.dpToPxFloat(24.0f, getContext())));
        ViewUtilKt.setRoundedRippleBackground(getBinding().tvLogin, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), 0xFF0878B8, ViewUtilsKt.dpToPxFloat(12.0f, getContext()));
        ViewUtilKt.setRoundedRippleBackground(getBinding().tvOther, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(Color.WHITE, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, getContext()));
        // The lambdas return Unit.INSTANCE because the Kotlin listener type expects a Unit result.
        // confirmed is set before onBackPressed2, so it is already true when the result is
        // reported.
        ViewsKt.setOnAvoidShakeClickListener(getBinding().tvLogin, v -> {
            confirmed = true;
            onBackPressed2();
            return Unit.INSTANCE;
        });
        ViewsKt.setOnAvoidShakeClickListener(getBinding().tvOther, v -> {
            onBackPressed2();
            return Unit.INSTANCE;
        });
        getBinding().footerTitle.setText(account);
        getBinding().footerAuthor.setText(captcha.getNickName());
        // Loads from the captcha's head value with corner radius 16, against 24 for the logo; the
        // other loader arguments match that call.
        ImageLoader.loadImage(getBinding().ivAvatar, captcha.getHead(), 16, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, getBinding().ivAvatar.getContext()));
    }

    @Override
    public void resetTranslateY() {
        super.resetTranslateY();
        // Runs after the superclass reset and fires on every call with confirmed as it stands
        // then; for example, closing via tvOther reports false.
        onResult.invoke(confirmed);
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
        // Hides the soft keyboard for the activity's window as the panel starts to show.
        ViewUtilsKt.hideKeyboardForWindow(activity, activity.getWindow());
    }
}
