/*
 * Presents one exchange code's details in a slide panel and lets the user redeem it. onLayoutReady
 * fills in the code number, expiry date, name and cover, choosing the renamed variants when
 * getIshave is non-zero, and wires up the taps. The exchange button calls redeemExchangeCode,
 * which sends the code to exchangeCdKey. A true state posts a LogoutEvent, shows
 * ExchangeCodeSuccessDialog and closes the panel, while a false state or a request error shows a
 * toast. Other taps open a share dialog for the code or a contact dialog, or dismiss the panel.
 */
package com.fenredex.paint.ui.slideview;

import app.camera.event.LogoutEvent;

import kotlin.jvm.internal.Intrinsics;

import ui.slide.PaintSlideView;

import app.common.ImageLoader;
import app.common.PofiUtils;
import app.common.ToastHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.ExchangeCodeInfoBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;

import app.api.PaintApi;
import app.api.ResponseCallback;

import app.ui.binding.ImageDetailBinding;

import app.view.ColorKt;
import app.view.ViewScaleKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public final class ExchangeCodeSlideView extends PaintSlideView {
    /**
     * The anonymous listeners read this through peekBaseActivity.
     */
    private final BaseActivity activity;
    private final ExchangeCodeInfoBean.ExchangeCodeData exchangeCode;

    public ExchangeCodeSlideView(BaseActivity activity, ExchangeCodeInfoBean.ExchangeCodeData exchangeCodeData) {
        // The height argument is -1 on tablets and -2 otherwise, the values of
        // ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT.
        super(activity, SlideType.NORMAL, PofiUtils.isTablet() ? -1 : -2, false, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(exchangeCodeData, "exchangeCodeData");
        this.activity = activity;
        this.exchangeCode = exchangeCodeData;
    }

    /**
     * Static accessor that lets inner classes read the private activity field; it returns the
     * field as stored.
     */
    public static final BaseActivity peekBaseActivity(ExchangeCodeSlideView exchangeCodeSlideView) {
        return exchangeCodeSlideView.activity;
    }

    private final void redeemExchangeCode() {
        PaintApi.Companion.getInstance().exchangeCdKey(this.exchangeCode.getCode(), new ResponseCallback<GlobalBean>(GlobalBean.class, false, 2, null) {
            @Override
            public void onSuccess(GlobalBean globalBean) {
                Intrinsics.checkNotNullParameter(globalBean, "response");
                super.onSuccess(globalBean);
                // When the state is true, the LogoutEvent is posted first, then the success dialog
                // is shown on the stored activity, and only then is the panel dismissed. The
                // return skips the error toast.
                if (globalBean.getState()) {
                    EventBus.getDefault().post(new LogoutEvent());
                    new ExchangeCodeSuccessDialog(ExchangeCodeSlideView.peekBaseActivity(ExchangeCodeSlideView.this)).show2();
                    ExchangeCodeSlideView.this.onBackPressed2();
                    return;
                }
                // A response that arrives but reports a false state gets the generic localized
                // error text.
                ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.exchange_code_err));
            }

            @Override
            public void onError(String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onError(msg);
                // Network or server failures show the message supplied by the callback instead.
                ToastHelper.Companion.getInstance().showText(msg);
            }
        });
    }

    @Override
    protected ImageDetailBinding getViewBinding() {
        ImageDetailBinding inflate = ImageDetailBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ((ImageDetailBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        // contentLayout is nullable in the binding, so its rounded 10% white background is only
        // set when the view is present.
        View view = ((ImageDetailBinding) getBinding()).contentLayout;
        if (view != null) {
            view.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(20.0f, getContext())));
        }
        ((ImageDetailBinding) getBinding()).topDivider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        TextView textView = ((ImageDetailBinding) getBinding()).tvExchange;
        Intrinsics.checkNotNullExpressionValue(textView, "tvExchange");
        // Both the exchange button and the code text react to touch with the elastic scale between
        // 0.9 and 1.1.
        ViewScaleKt.setElasticTouch(textView, 0.9F, 1.1F);
        TextView textView2 = ((ImageDetailBinding) getBinding()).tvCode;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvCode");
        ViewScaleKt.setElasticTouch(textView2, 0.9F, 1.1F);
        ((ImageDetailBinding) getBinding()).frameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // Tapping the outer frame dismisses the panel without redeeming.
                ExchangeCodeSlideView.this.onBackPressed2();
            }
        });
        ((ImageDetailBinding) getBinding()).tvCode.setText(String.format(PofiUtils.getLocalizedString(R.string.exchange_code_number) + "%s", Arrays.copyOf(new Object[]{": " + this.exchangeCode.getCode()}, 1)));
        ((ImageDetailBinding) getBinding()).tagText.setText(String.format(PofiUtils.getLocalizedString(R.string.exchange_code_validity) + "%s", Arrays.copyOf(new Object[]{": " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Long.valueOf(this.exchangeCode.getEndTime()))}, 1)));
        // getIshave 0 selects name and cover, and any other value selects rename and recover; for
        // example, 1 shows the renamed entry.
        if (this.exchangeCode.getIshave() == 0) {
            ((ImageDetailBinding) getBinding()).countText.setText(this.exchangeCode.getName());
            CharSequence cover = this.exchangeCode.getCover();
            // A null or empty cover URL falls back to the error_loading_image drawable id, which
            // loadImage then receives instead of a string.
            Object cover2 = cover == null || cover.length() == 0 ? Integer.valueOf(R.drawable.error_loading_image) : this.exchangeCode.getCover();
            ImageView imageView = ((ImageDetailBinding) getBinding()).iv;
            Intrinsics.checkNotNullExpressionValue(imageView, "iv");
            ImageLoader.loadImage(imageView, cover2, 12, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, imageView.getContext()));
        } else {
            ((ImageDetailBinding) getBinding()).countText.setText(this.exchangeCode.getRename());
            CharSequence recover = this.exchangeCode.getRecover();
            // The renamed cover uses the same fallback to the error drawable id when it is null or
            // empty.
            Object cover3 = recover == null || recover.length() == 0 ? Integer.valueOf(R.drawable.error_loading_image) : this.exchangeCode.getRecover();
            ImageView imageView2 = ((ImageDetailBinding) getBinding()).iv;
            Intrinsics.checkNotNullExpressionValue(imageView2, "iv");
            ImageLoader.loadImage(imageView2, cover3, 12, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, imageView2.getContext()));
        }
        ((ImageDetailBinding) getBinding()).tvExchange.setBackground(ViewUtilKt.createRoundedGradient(-16222024, ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        ((ImageDetailBinding) getBinding()).dateText.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        ((ImageDetailBinding) getBinding()).tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // Every tap on the exchange button starts a new redeem request.
                ExchangeCodeSlideView.this.redeemExchangeCode();
            }
        });
        ((ImageDetailBinding) getBinding()).dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // Opens the share dialog with the exchange code, passing empty strings as its
                // first two text arguments.
                new LinkShareDialog(ExchangeCodeSlideView.this.getBaseActivity(), "", "", ExchangeCodeSlideView.this.exchangeCode.getCode(), 0xFF252525, true).show2();
            }
        });
        ((ImageDetailBinding) getBinding()).titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // A tap on the title opens the contact dialog on the stored activity.
                new ContactDialog(ExchangeCodeSlideView.peekBaseActivity(ExchangeCodeSlideView.this), true).show2();
            }
        });
    }

    /**
     * This override is empty and does not call super, so whatever the base class does at show
     * start is skipped here.
     */
    @Override
    public void onShowStart() {
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void onShown() {
        super.onShown();
    }
}
