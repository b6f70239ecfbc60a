/*
 * Shows a short status message at the top of the paint screen inside binding.linearSeven, as one
 * text view, an icon with text, or two icon-and-text pairs. Each public entry posts to the UI
 * thread. There the matching show function either updates the existing child views, when their
 * tags and the child count fit that layout, or rebuilds them under a new random token.
 * displayToastAnimator then fades the container in and, once it is fully opaque, starts a polling
 * timer that calls hiddenToastAnimator after a quiet second. The private state changes only in
 * UI-thread posts and in callbacks of animators started there.
 */
@file:JvmName("ToastHelperKt")

package com.fenredex.paint.ui.paint

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import anim.AnimationCurves
import app.view.allNotNull
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import app.view.ColorKt.withAlpha

// Replacing the timer cancels the previous one.
private var hideTimer: Timer? = null
    set(value) {
        field?.cancel()
        field = value
    }
/**
 * Holds the running fade-in or fade-out. Each new fade cancels it first so that only one animator
 * drives the alpha.
 */
private var toastAnimator: ValueAnimator? = null
/**
 * Holds a random token for the layout now in the container, not the text itself. It changes only
 * when the views are rebuilt and is cleared once a fade-out completes.
 */
private var currentToastText: String = ""
/**
 * Holds the token whose fade-in has already started. A match with currentToastText means the toast
 * is already up, so a repeated call only refreshes lastToastTime.
 */
private var shownToastText = ""
/**
 * Holds the time of the latest show call in milliseconds; the hide timer measures its one-second
 * quiet period from it.
 */
private var lastToastTime = 0L

private fun displayToastAnimator(activity: PaintActivity) {
    // This is set before the early return, so a content update on a toast that is already shown
    // still pushes its hide back.
    lastToastTime = System.currentTimeMillis();

    if (currentToastText == shownToastText) {
        return
    }

    shownToastText = currentToastText

    // Cancelling runs the old animator's cancel and end callbacks at once. A cancelled fade-out
    // ends with alpha above 0, so its views are kept.
    toastAnimator?.cancel();

    // The keyframes start at the current alpha, so the fade-in resumes from a partly faded state.
    // With six values, alpha climbs, for example, from 0.3 to 1 over the first fifth of the
    // interpolated progress, then holds at 1 for the rest of the 2000 ms.
    val animator = ValueAnimator.ofFloat(activity.binding.linearSeven.alpha, 1f, 1f, 1f, 1f, 1f);

    animator.addUpdateListener { updateToastAlpha(activity, it) };
    animator.duration = 2000;
    animator.interpolator = AnimationCurves.getInterpolator();
    animator.addListener(object : Animator.AnimatorListener {
        // Set in onAnimationCancel, which runs before onAnimationEnd for a cancelled animator.
        private var cancelled = false

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true;
            toastAnimator = null;
        }

        override fun onAnimationEnd(animation: Animator) {
            // A cancelled animator also reports its end, so the hide timer starts only when the
            // fade-in ran to its end and alpha actually reached 1.
            if (!cancelled && activity.binding.linearSeven.getAlpha() == 1f) {
                try {
                    hideTimer?.cancel();
                } catch (ignored: Exception) {
                }
                hideTimer = null;
                hideTimer = Timer();
                // Polls every 350 ms and hides once 1000 ms pass without a new toast call. A call
                // at t=0 and another at t=800 ms delay the hide until the first poll at or after
                // t=1800 ms. Each poll is posted to the UI thread, which owns the shared state.
                hideTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        activity.runOnUiThread {
                            // The empty branch means a toast call within the last second leaves
                            // the timer polling.
                            if (System.currentTimeMillis() - lastToastTime < 1000) {

                            } else {
                                try {
                                    hideTimer?.cancel();
                                } catch (ignored: Exception) {
                                }
                                hideTimer = null;
                                hiddenToastAnimator(activity);
                            }
                        }
                    }
                }, 0, 350);
            }
            toastAnimator = null;
        }

        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    });
    animator.start();
    toastAnimator = animator;
}

/**
 * Stops the hide timer and fades the container from its current alpha to 0 over 250 ms. Only a
 * fade that reaches exactly 0 removes the child views and clears the token, so the next call
 * rebuilds the layout. If a new toast cancels this fade midway, the views and token stay, and the
 * same layout fades in again.
 */
private fun hiddenToastAnimator(activity: PaintActivity) {
    try {
        hideTimer?.cancel();
    } catch (ignored: Exception) {
    }
    hideTimer = null;
    // Lets a toast arriving during the fade-out run the fade-in again.
    shownToastText = "";
    toastAnimator?.cancel();
    val animator = ValueAnimator.ofFloat(activity.binding.linearSeven.alpha, 0f);

    animator.addUpdateListener { updateHiddenToastAlpha(activity, it) }
    animator.duration = 250;
    animator.interpolator = AnimationCurves.getInterpolator();
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            toastAnimator = null;
        }

        override fun onAnimationEnd(animation: Animator) {
            if (activity.binding.linearSeven.getAlpha() == 0f) {
                activity.binding.linearSeven.removeAllViews();
                currentToastText = "";
            }
            toastAnimator = null;
        }

        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    });
    animator.start();
    toastAnimator = animator;
}

fun PaintActivity.setupToastView() {
    // The container starts fully transparent, so it stays hidden until the first fade-in raises
    // its alpha.
    binding.linearSeven.alpha = 0f;
    binding.linearSeven.background =
        createRoundedGradient(-0xafafb0, dpToPxFloat(6f, activity));
}

/**
 * Both update listeners copy the animated float straight into the container's alpha.
 */
private fun updateToastAlpha(
    activity: PaintActivity,
    animator: ValueAnimator
) {
    activity.binding.linearSeven.alpha = animator.animatedValue as Float;
}

private fun updateHiddenToastAlpha(activity: PaintActivity, animator: ValueAnimator) {
    activity.binding.linearSeven.alpha = animator.animatedValue as Float;
}

fun PaintActivity.topToastText(text: String) {
    // Any thread may call this. The work runs on the UI thread, which owns the shared toast state.
    runOnUiThread { showTopToastTextNow(text, this) }
}

private fun showTopToastTextNow(text: String, activity: PaintActivity) {

    // Blank text shows nothing and leaves the current toast and its timer as they are.
    if (text.isBlank()) {
        return
    }

    // Views are reused only when the container holds exactly the single text view. The token then
    // stays, so a toast already shown just stays up longer instead of fading in again.
    if (allNotNull(activity.binding.linearSeven.findViewWithTag<TextView>("top_toast_text_1")) && activity.binding.linearSeven.childCount == 1) {
        val textView = activity.binding.linearSeven.findViewWithTag<TextView>("top_toast_text_1");
        textView?.text = text;
        displayToastAnimator(activity);
        return
    }

    // A fresh token cannot match shownToastText, which makes displayToastAnimator run the fade-in
    // for the rebuilt layout.
    currentToastText = UUID.randomUUID().toString();

    activity.binding.linearSeven.removeAllViews();

    activity.binding.linearSeven.addView(TextView(activity.activity).apply {
        tag = "top_toast_text_1";
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        setTextColor(withAlpha(Color.WHITE, 0.55f));
        this.text = text;
    });

    displayToastAnimator(activity);

}

fun PaintActivity.topToastWithIcon(iconRes: Int, text: String) {
    runOnUiThread { showTopToastWithIconNow(this, iconRes, text) }
}

private fun showTopToastWithIconNow(activity: PaintActivity, iconRes: Int, text: String) {

    // This needs exactly the icon and text as two children. A text-only or two-pair toast fails
    // the check and is rebuilt, e.g. after a text toast the child count is 1, not 2.
    if (allNotNull(
            activity.binding.linearSeven.findViewWithTag<ImageView>("top_toast_icon_1"),
            activity.binding.linearSeven.findViewWithTag<TextView>("top_toast_text_1")
        ) && activity.binding.linearSeven.childCount == 2
    ) {


        activity.binding.linearSeven.findViewWithTag<ImageView>("top_toast_icon_1")?.apply {
            setImageResource(iconRes)
        }

        activity.binding.linearSeven.findViewWithTag<TextView>("top_toast_text_1")?.apply {
            this.text = text
        }

        displayToastAnimator(activity)

        return
    }

    currentToastText = UUID.randomUUID().toString()

    activity.binding.linearSeven.removeAllViews()

    activity.binding.linearSeven.addView(ImageView(activity.activity).apply {
        tag = "top_toast_icon_1"
        setImageResource(iconRes)
        // With a blank label, the 16 dp icon gets no 6 dp gap after it.
        layoutParams = LinearLayout.LayoutParams(
            dpToPxInt(16f, context),
            dpToPxInt(16f, context)
        ).apply { marginEnd = if (text.isBlank()) 0 else dpToPxInt(6f, context) }
    })

    activity.binding.linearSeven.addView(TextView(activity.activity).apply {
        tag = "top_toast_text_1"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(withAlpha(Color.WHITE, 0.55f))
        this.text = text
    })

    displayToastAnimator(activity)

}

fun PaintActivity.topToastWithIconTwo(iconRes1: Int, text1: String, iconRes2: Int, text2: String) {
    runOnUiThread { showTopToastWithIconTwoNow(this, iconRes1, iconRes2, text1, text2) }
}

private fun showTopToastWithIconTwoNow(activity: PaintActivity, iconRes1: Int, iconRes2: Int, text1: String, text2: String) {
    // The reuse rule needs exactly four children for two pairs. Text and icons are updated in
    // place while the token stays.
    if (allNotNull(
            activity.binding.linearSeven.findViewWithTag<ImageView>("top_toast_icon_1"),
            activity.binding.linearSeven.findViewWithTag<TextView>("top_toast_text_1"),
            activity.binding.linearSeven.findViewWithTag<ImageView>("top_toast_icon_2"),
            activity.binding.linearSeven.findViewWithTag<TextView>("top_toast_text_2")
        ) && activity.binding.linearSeven.childCount == 4
    ) {

        activity.binding.linearSeven.findViewWithTag<ImageView>("top_toast_icon_1")?.apply {
            setImageResource(iconRes1)
        }

        activity.binding.linearSeven.findViewWithTag<ImageView>("top_toast_icon_2")?.apply {
            setImageResource(iconRes2)
        }

        activity.binding.linearSeven.findViewWithTag<TextView>("top_toast_text_1")?.apply {
            text = text1
        }

        activity.binding.linearSeven.findViewWithTag<TextView>("top_toast_text_2")?.apply {
            text = text2
        }

        displayToastAnimator(activity)

        return
    }

    currentToastText = UUID.randomUUID().toString()

    activity.binding.linearSeven.removeAllViews()

    activity.binding.linearSeven.addView(ImageView(activity.activity).apply {
        tag = "top_toast_icon_1"
        setImageResource(iconRes1)
        layoutParams = LinearLayout.LayoutParams(
            dpToPxInt(16f, context),
            dpToPxInt(16f, context)
        ).apply { marginEnd = if (text1.isBlank()) 0 else dpToPxInt(6f, context) }
    })

    activity.binding.linearSeven.addView(TextView(activity.activity).apply {
        tag = "top_toast_text_1"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(withAlpha(Color.WHITE, 0.55f))
        text = text1
    })

    activity.binding.linearSeven.addView(ImageView(activity.activity).apply {
        tag = "top_toast_icon_2"
        setImageResource(iconRes2)
        layoutParams = LinearLayout.LayoutParams(
            dpToPxInt(16f, context),
            dpToPxInt(16f, context)
        ).apply {
            marginEnd = if (text2.isBlank()) 0 else dpToPxInt(6f, context)
            // The second icon gets a 10 dp start margin that separates the two pairs.
            marginStart = dpToPxInt(10f, context)
        }
    })

    activity.binding.linearSeven.addView(TextView(activity.activity).apply {
        tag = "top_toast_text_2"
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(withAlpha(Color.WHITE, 0.55f))
        text = text2
    })

    displayToastAnimator(activity)

}
