/*
 * Ends an AnimatedDialog animation: after a hide it really dismisses the dialog and runs the
 * callbacks, and in both directions it clears the animating flag.
 */
package com.fenredex.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    /**
     * Holds the dialog's isShowing value from before the animation, so true means this animation
     * hid it.
     */
    final boolean showing;
    final AnimatedDialog dialog;

    AnimationEndListener(boolean showing, AnimatedDialog dialog) {
        this.showing = showing;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        if (showing) {
            dialog.superDismiss();
            dialog.notifyDismissed();
            dialog.onHidden();
        }
        // Cleared last, after any dismissal, so the next show or dismiss can start.
        dialog.animating = false;
        super.onAnimationEnd(animation);
    }

}
