/*
 * Gives a view tactile press feedback by animating its scaleX and scaleY. animatePress starts the
 * press animation and records the time; onTap then either plays a quick release bounce and
 * schedules a restore to full size, or returns to full size directly. Every path back to scale 1.0
 * cancels the stored primary and secondary animator sets as it starts, so only one animation
 * drives the scale at a time. The delayed restore runs on the main looper.
 */
package app.view;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ScaleAnimator {
    /**
     * Press time in ms, which onTap uses to tell a quick tap (under 200 ms) from a long press.
     */
    private long lastClickTime;
    /**
     * Set by animatePress; cancelled before any release or restore animation.
     */
    private AnimatorSet primaryAnimator;
    /**
     * Set by the quick-tap branch of onTap; cancelled when a restore starts.
     */
    private AnimatorSet secondaryAnimator;
    private final float pressScale;
    private final float releaseScale;
    private final View view;
    private final Handler restoreHandler = new Handler(Looper.getMainLooper());
    private final Runnable restoreRunnable = () -> restoreScale(this);

    public ScaleAnimator(View view, float pressScale, float releaseScale) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.pressScale = pressScale;
        this.releaseScale = releaseScale;
    }

    /**
     * Animates both axes from their current values back to 1.0 over 200 ms; ResetListener cancels
     * the press and bounce sets as it begins.
     */
    private static final void restoreScale(ScaleAnimator scaler) {
        Intrinsics.checkNotNullParameter(scaler, "this$0");
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200L);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(scaler.view, "scaleX", new float[]{scaler.view.getScaleX(), 1.0f});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(scaler.view, "scaleY", new float[]{scaler.view.getScaleY(), 1.0f});
        animatorSet.addListener(new ResetListener(scaler));
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(ofFloat, ofFloat2);
        animatorSet.start();
    }

    public final AnimatorSet getPrimaryAnimator() {
        return this.primaryAnimator;
    }

    public final AnimatorSet getSecondaryAnimator() {
        return this.secondaryAnimator;
    }

    /**
     * Works like the slow branch of onTap, but cancels both stored sets first and waits 200 ms
     * before a 300 ms return to 1.0; its listener cancels them again on start, covering any set
     * begun during the delay.
     */
    public final void resetScale() {
        AnimatorSet animatorSet = this.primaryAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        AnimatorSet animatorSet2 = this.secondaryAnimator;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.setDuration(300L);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, "scaleX", new float[]{this.view.getScaleX(), 1.0f});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.view, "scaleY", new float[]{this.view.getScaleY(), 1.0f});
        animatorSet3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationStart(animator);
                AnimatorSet primaryAnimator = ScaleAnimator.this.getPrimaryAnimator();
                if (primaryAnimator != null) {
                    primaryAnimator.cancel();
                }
                AnimatorSet secondaryAnimator = ScaleAnimator.this.getSecondaryAnimator();
                if (secondaryAnimator != null) {
                    secondaryAnimator.cancel();
                }
            }
        });
        animatorSet3.playTogether(ofFloat, ofFloat2);
        animatorSet3.setInterpolator(new DecelerateInterpolator());
        animatorSet3.setStartDelay(200);
        animatorSet3.start();
    }

    public final void animatePress() {
        this.lastClickTime = System.currentTimeMillis();
        // Removing the pending restore keeps an earlier tap's runnable from resetting this press.
        this.restoreHandler.removeCallbacks(this.restoreRunnable);
        AnimatorSet lower = ViewScaleKt.lower(this.view, this.pressScale);
        lower.start();
        // Stored so that onTap, resetScale and the restore listeners can cancel it.
        this.primaryAnimator = lower;
    }

    public final void onTap(boolean triggerClick) {
        // A quick tap (released within 200 ms of the press) bounces before the scale is restored
        if (System.currentTimeMillis() - this.lastClickTime < 200) {
            // Stops the press set so it does not keep animating alongside the bounce.
            AnimatorSet animatorSet = this.primaryAnimator;
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            AnimatorSet upper = ViewScaleKt.upper(this.view, this.releaseScale);
            upper.start();
            this.secondaryAnimator = upper;
            // Rescheduled rather than added, so repeated quick taps leave only one restore
            // pending, 200 ms after the latest tap.
            this.restoreHandler.removeCallbacks(this.restoreRunnable);
            this.restoreHandler.postDelayed(this.restoreRunnable, 200);
            if (triggerClick) {
                // performClick runs only on the quick-tap path; a slow release never triggers it
                // here.
                this.view.performClick();
                return;
            }
            return;
        }
        AnimatorSet animatorSet2 = this.primaryAnimator;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        // Slow release: no bounce, just a 300 ms decelerating return from the current scale to
        // 1.0, which cancels the stored sets when it starts.
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.setDuration(300L);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, "scaleX", new float[]{this.view.getScaleX(), 1.0f});
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.view, "scaleY", new float[]{this.view.getScaleY(), 1.0f});
        animatorSet3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationStart(animator);
                AnimatorSet primaryAnimator = ScaleAnimator.this.getPrimaryAnimator();
                if (primaryAnimator != null) {
                    primaryAnimator.cancel();
                }
                AnimatorSet secondaryAnimator = ScaleAnimator.this.getSecondaryAnimator();
                if (secondaryAnimator != null) {
                    secondaryAnimator.cancel();
                }
            }
        });
        animatorSet3.setInterpolator(new DecelerateInterpolator());
        animatorSet3.playTogether(ofFloat, ofFloat2);
        animatorSet3.start();
    }
}
