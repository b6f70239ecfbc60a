/*
 * Base dialog that animates both appearing and disappearing. show() and dismiss() act only when
 * the showing state would change, and both run one routine that fades, scales and dims the
 * window's decor view over 200 ms. Showing calls the platform show first so the window exists,
 * then animates in. Hiding animates out and leaves the real dismissal to AnimationEndListener,
 * which calls superDismiss, then the dismiss callback, then onHidden. The animating flag is shared
 * with that listener and blocks a second animation until the current one ends.
 */
package com.fenredex.ui.widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import drawable.GradientBackgroundDrawable;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.fenredex.ui.R;

import app.view.ColorKt;
import app.view.ViewUtilsKt;

public abstract class AnimatedDialog extends Dialog {

    /**
     * Notified through notifyDismissed once a hide animation has finished; may be null, in which
     * case nothing is notified.
     */
    private com.fenredex.ui.widget.AnimatedDialog.DismissCallback dismissCallback;

    private final float dimAmount;

    /**
     * When non-null, receives the show animation's fraction, 0 to 1, on each frame; the lambda
     * rechecks the field, so clearing it mid-animation stops further calls.
     */
    private Function1 showProgressListener;

    private Function1 hideProgressListener;

    private Function2 animationListener;

    /**
     * Package-private so AnimationEndListener can clear it when the animator set ends; it is set
     * at the start of animateVisibility and stays true until then.
     */
    boolean animating;


    public AnimatedDialog(@NonNull Context context, int themeResId, float dimAmount) {
        super(context, themeResId);
        this.dimAmount = dimAmount;
    }

    // Falls back to the default theme and dim amount for the arguments flagged in the mask.
    public AnimatedDialog(Context context, int themeResId, float dimAmount, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 4 keeps themeResId but uses a dim of 0.75, and mask 6 replaces both
        // arguments.
        this(context, (defaultsMask & 2) != 0 ? R.style.DialogBackgroundTransparent : themeResId, (defaultsMask & 4) != 0 ? 0.75f : dimAmount);
    }

    /**
     * Hook run after a hide animation completes and the dialog has really been dismissed; empty by
     * default.
     */
    public void onHidden() {};

    /**
     * Reaches the platform dismiss directly, because the overridden dismiss would only start
     * another hide animation.
     */
    void superDismiss() {
        super.dismiss();
    }

    private void animateVisibility() {
        if (animating) return;
        animating = true;
        // The direction is captured before super.show() runs; reading it afterwards would give
        // true and the dialog would animate out instead of in.
        Boolean hide = isShowing();
        if (!hide) {
            super.show();
        }

        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().setDimAmount(dimAmount);

            var animAlpha = ObjectAnimator.ofFloat(getWindow().getDecorView(), "alpha", hide ? 1f : 0f, hide ? 0f : 1f);
            var animScaleX = ObjectAnimator.ofFloat(getWindow().getDecorView(), "scaleX", hide ? 1f : 0.7f, hide ? 0.7f : 1f);
            var animScaleY = ObjectAnimator.ofFloat(getWindow().getDecorView(), "scaleY", hide ? 1f : 0.7f, hide ? 0.7f : 1f);
            // ObjectAnimator calls Window.setDimAmount for the "DimAmount" property; with the
            // default dim, showing animates it from 0 to 0.75.
            var animDim = ObjectAnimator.ofFloat(getWindow(), "DimAmount", hide ? dimAmount : 0f, hide ? 0f : dimAmount);

            var set = new AnimatorSet();

            if (!hide && showProgressListener != null) {
                var showProgressAnimator = ValueAnimator.ofFloat(0f, 1f);
                showProgressAnimator.addUpdateListener((it) -> {
                    if (showProgressListener != null) showProgressListener.invoke(it.getAnimatedFraction());
                });
                set.playTogether(showProgressAnimator);
            } else if (hide && hideProgressListener != null) {
                var hideProgressAnimator = ValueAnimator.ofFloat(0f, 1f);
                hideProgressAnimator.addUpdateListener((it) -> {
                    if (hideProgressListener != null) hideProgressListener.invoke(it.getAnimatedFraction());
                });
                set.playTogether(hideProgressAnimator);
            }

            // playTogether adds these to any progress animator added above, so all of them run
            // together for the 200 ms set below.
            set.playTogether(animScaleX, animScaleY, animDim, animAlpha);
            set.setDuration(200);
            // Passes the hide flag so the listener dismisses the dialog only after an outgoing
            // animation.
            set.addListener(new AnimationEndListener(hide, this));
            // The second argument is true when showing; the listener gets the set before start(),
            // so it can still change it.
            if (animationListener != null) animationListener.invoke(set, !hide);
            set.start();
        }
    }

    @Override
    public void show() {
        if (!isShowing()) {
            animateVisibility();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            animateVisibility();
        }
    }

    /**
     * Passes the color, 16dp converted to pixels, and one gradient stop pairing white at 0.22
     * alpha with 0.5dp in pixels, so both sizes scale with screen density.
     */
    public final GradientBackgroundDrawable createBackground(int backgroundColor) {
        return new GradientBackgroundDrawable(backgroundColor, ViewUtilsKt.dpToPxFloat(16f, getContext()),
                new GradientBackgroundDrawable.GradientStop[]{new GradientBackgroundDrawable.GradientStop(
                        ColorKt.withAlpha(0xFFFFFFFF, 0.22f), ViewUtilsKt.dpToPxFloat(0.5f, getContext()))});
    }

    // Uses the default background color when it is flagged in the mask.
    public static GradientBackgroundDrawable createBackground$default(AnimatedDialog dialog, int backgroundColor, int defaultsMask, Object handler) {
        // Any non-null handler is rejected, so only a null one reaches the real method; mask bit 1
        // then swaps in 0xFF1C1C1E.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBgDrawable");
        }
        return dialog.createBackground((defaultsMask & 1) != 0 ? 0xFF1C1C1E : backgroundColor);
    }

    /**
     * Called by AnimationEndListener right after superDismiss; does nothing when no callback is
     * set.
     */
    protected final void notifyDismissed() {
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    public final void setDismissCallback(com.fenredex.ui.widget.AnimatedDialog.DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface DismissCallback{
        void onDismiss();
    }

}
