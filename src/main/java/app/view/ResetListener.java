/*
 * Animator listener that, when a scale-restore animation starts, cancels the owning
 * ScaleAnimator's press and release animations so they stop competing for the view's scale.
 */
package app.view;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class ResetListener extends AnimatorListenerAdapter {
    final ScaleAnimator scaler;

    ResetListener(ScaleAnimator scaler) {
        this.scaler = scaler;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        super.onAnimationStart(animator);
        // Either set may still be null if that animation never ran, hence the null checks.
        AnimatorSet animatorSet = this.scaler.getPrimaryAnimator();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        AnimatorSet animatorSet2 = this.scaler.getSecondaryAnimator();
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
    }
}
