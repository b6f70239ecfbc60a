/*
 * Shows a success panel with a status button, a close badge and a content card. On tablets only
 * the background drawable is set. Other devices get the type style plus a touch check that lets a
 * downward drag be handed to the slide view. The badge, the status text (which forwards to the
 * badge) and the outer frame all close the panel by posting LinkedRespEvent with CloseAction.CLOSE
 * on the default EventBus and then calling onBackPressed2.
 */
package com.fenredex.paint.ui.slideview;

import app.camera.event.CloseAction;
import app.camera.event.LinkedRespEvent;

import app.ui.binding.ItemStatusBinding;
import app.common.PofiUtils;
import app.common.ViewsKt;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenredex.paint.ui.base.BaseActivity;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import ui.slide.PaintSlideView;

/**
 * Panel shown once an exchange code is redeemed (layout exchange_code_success_layout). Every way
 * of closing it posts LinkedRespEvent(CLOSE) so listeners can react.
 */
public final class ExchangeCodeSuccessDialog extends PaintSlideView {
    private final BaseActivity activity;

    public ExchangeCodeSuccessDialog(BaseActivity baseActivity) {
        // Tablets open the panel as NORMAL and other devices as ACTIVITY.
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.NORMAL : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        this.activity = baseActivity;
    }

    @Override
    public boolean onBackPressed2() {
        // Posting here means a system back press also notifies listeners, not only the close
        // clicks. The event is posted before the base handling runs.
        EventBus.getDefault().post(new LinkedRespEvent(CloseAction.CLOSE));
        return super.onBackPressed2();
    }

    @Override
    public void onLayoutReady() {
        // The drag check is installed only on non-tablet devices. Tablets get just the background
        // drawable.
        if (isTablet()) {
            ((ItemStatusBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        } else {
            this.applyTypeStyle();
            this.setInnerViewTouchCheckSlideFunction(it -> {
                return onInterceptTouch(this, (MotionEvent) it);
            });
        }

        // Each binding view is used only when non-null, so a missing view skips its styling or
        // listener instead of throwing.
        TextView statusText = ((ItemStatusBinding) this.getBinding()).statusText;
        if (statusText != null) {
            ViewUtilKt.setRoundedRippleBackground(statusText, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16222024, ViewUtilsKt.dpToPxFloat(12.0F, this.getContext()));
        }

        ImageView badge = ((ItemStatusBinding) this.getBinding()).badgeImage;
        if (badge != null) {
            ViewsKt.setOnAvoidShakeClickListener(badge, it -> {
                return onCloseClick(this, (View) it);
            });
        }


        TextView statusView = ((ItemStatusBinding) this.getBinding()).statusText;
        if (statusView != null) {
            statusView.setOnClickListener((View view) -> {
                onStatusTextClick(this, view);
            });
        }


        View contentLayout = ((ItemStatusBinding) this.getBinding()).contentLayout;
        if (contentLayout != null) {
            contentLayout.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1F), ViewUtilsKt.dpToPxFloat(20.0F, this.getContext())));
        }

        View dividerView = ((ItemStatusBinding) this.getBinding()).dividerView;
        if (dividerView != null) {
            dividerView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5F), ViewUtilsKt.dpToPxFloat(3.0F, this.getContext())));
        }

        View frameContainer = ((ItemStatusBinding) this.getBinding()).frameContainer;
        if (frameContainer != null) {
            frameContainer.setOnClickListener((View view) -> {
                onClose(this, view);
            });
        }

    }

    // While the finger moves downwards, remember the position and let the slide view take over the scroll
    private static Boolean onInterceptTouch(ExchangeCodeSuccessDialog dialog, MotionEvent event) {
        // getInterceptStartY holds the last raw Y accepted. Each further downward move raises it
        // to the new raw Y and turns hook scroll on again. For example, a drag through 300, 320
        // and 340 updates it twice. When the finger does not move down, the method returns null
        // rather than false.
        if (dialog.getInterceptStartY() < event.getRawY()) {
            boolean hooked;
            if (dialog.getInterceptStartY() < event.getRawY()) {
                dialog.setInterceptStartY(event.getRawY());
                hooked = true;
                dialog.setHookScroll(true);
            } else {
                hooked = false;
            }

            return hooked;
        } else {
            return null;
        }
    }

    private static Unit onCloseClick(ExchangeCodeSuccessDialog dialog, View it) {
        EventBus.getDefault().post(new LinkedRespEvent(CloseAction.CLOSE));
        dialog.onBackPressed2();
        return Unit.INSTANCE;
    }

    private static void onStatusTextClick(ExchangeCodeSuccessDialog dialog, View view) {
        // Tapping the status text runs the badge's click handling, so both share one close path.
        // If the badge is absent, the tap does nothing.
        View badge = ((ItemStatusBinding) dialog.getBinding()).badgeImage;
        if (badge != null) {
            badge.callOnClick();
        }

    }

    private static void onClose(ExchangeCodeSuccessDialog dialog, View view) {
        EventBus.getDefault().post(new LinkedRespEvent(CloseAction.CLOSE));
        dialog.onBackPressed2();
    }

    @Override
    protected ItemStatusBinding getViewBinding() {
        ItemStatusBinding binding = ItemStatusBinding.inflate(LayoutInflater.from(this.getContext()));
        return binding;

    }
}
