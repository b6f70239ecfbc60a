/*
 * Shows a short text toast in the activity's `linearFifth` container, fading it in and later
 * fading it out. Callers set up the container once with `initToastView`, then call `showTopToast`
 * from any thread, and the work moves to the UI thread. `toastText` and `displayedText` decide
 * whether a show restarts the fade-in. `lastShowTime` is polled by a timer task that starts once
 * the fade-in ends. The animators and the one timer are held in this object's fields, so every
 * caller shares a single toast.
 */
package app.camera.panel

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.widget.TextView
import anim.AnimationCurves
import app.view.allNull
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.withAlpha
import com.fenredex.paint.unity.UnityActivity
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

object ToastHelper {
    /**
     * Fade-out duration, which is much shorter than the fade-in that also holds the toast visible.
     */
    private const val TOAST_FADE_OUT_DURATION_MS = 250L
    private const val TOAST_FADE_IN_DURATION_MS = 2000L
    /**
     * Time after the latest show before the polling task hides the toast.
     */
    private const val TOAST_IDLE_GRACE_MS = 1000L
    private const val TOAST_HIDE_CHECK_PERIOD_MS = 350L
    private const val TOAST_LABEL_TEXT_SIZE_SP = 14f
    private const val TOAST_VIEW_TAG = "top_toast_text_1"

    /**
     * At most one timer is kept, because every assignment goes through `replaceHideTimer`, which
     * cancels the old timer.
     */
    private var hideTimer: Timer? = null
    private var lastShowTime: Long = 0
    /**
     * Holds a random UUID string per created label, not the message, so a new label always differs
     * from `displayedText`.
     */
    private var toastText: String = ""
    private var displayedText: String = ""
    private var toastAnimator: ValueAnimator? = null

    private fun fadeInToast(activity: UnityActivity) {
        // Stamped even when the fade-in is skipped, so a repeat show on the reused label only
        // pushes the hide check later.
        lastShowTime = System.currentTimeMillis()
        if (toastText == displayedText) return

        displayedText = toastText
        toastAnimator?.cancel()

        val group = activity.binding.linearFifth
        // The repeated keyframes keep the toast fully opaque for most of the duration
        val animator = ValueAnimator.ofFloat(group.alpha, 1f, 1f, 1f, 1f, 1f).apply {
            addUpdateListener { updateDisplayAlpha(activity, it) }
            duration = TOAST_FADE_IN_DURATION_MS
            interpolator = AnimationCurves.interpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {
                    setToastAnimator(null)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The hide timer is only started when the fade-in really reached full alpha.
                    if (activity.binding.linearFifth.alpha == 1f) {
                        try {
                            getHideTimer()?.cancel()
                        } catch (e: Exception) {
                        }
                        setHideTimer(null)
                        val task = HideToastTask(activity)
                        val newTimer = Timer()
                        // The first check runs at once, then every 350 ms. With no later show,
                        // about 2000 ms have passed since `lastShowTime` when the fade-in ends, so
                        // the first check already posts the hide.
                        newTimer.schedule(task, 0L, TOAST_HIDE_CHECK_PERIOD_MS)
                        setHideTimer(newTimer)
                    }
                    setToastAnimator(null)
                }
            })
            start()
        }
        toastAnimator = animator
    }

    private fun updateDisplayAlpha(activity: UnityActivity, animation: ValueAnimator) {
        val view = activity.binding.linearFifth
        view.alpha = animation.animatedValue as Float
    }

    /**
     * Stops polling and any running fade before starting a fade from the current alpha down to 0.
     */
    private fun fadeOutToast(activity: UnityActivity) {
        try {
            hideTimer?.cancel()
        } catch (_: Exception) {
        }
        replaceHideTimer(null)
        toastAnimator?.cancel()
        // A show of the reused label during the fade-out fades it in again.
        displayedText = ""

        val group = activity.binding.linearFifth
        val animator = ValueAnimator.ofFloat(group.alpha, 0f).apply {
            addUpdateListener { updateHiddenAlpha(activity, it) }
            duration = TOAST_FADE_OUT_DURATION_MS
            interpolator = AnimationCurves.interpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {
                    setToastAnimator(null)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only a completed fade to 0 removes the label and clears `toastText`. The
                    // next show then builds a new label with a fresh token, so the fade-in runs.
                    if (activity.binding.linearFifth.alpha == 0f) {
                        val emptyGroup = activity.binding.linearFifth
                        emptyGroup.removeAllViews()
                        setToastText("")
                    }
                    setToastAnimator(null)
                }
            })
            start()
        }
        toastAnimator = animator
    }

    /**
     * Copies each animated value into the container's alpha, the same as `updateDisplayAlpha`.
     */
    private fun updateHiddenAlpha(activity: UnityActivity, animation: ValueAnimator) {
        val view = activity.binding.linearFifth
        view.alpha = animation.animatedValue as Float
    }

    @JvmStatic
    fun initToastView(activity: UnityActivity) {
        val group = activity.binding.linearFifth
        // The container starts invisible, so the first fade-in begins from 0.
        group.alpha = 0f
        // The rounded background uses a corner radius of 6.0 passed through `dpToPxFloat` with the
        // activity.
        group.background = createRoundedGradient(-11513776, dpToPxFloat(6.0f, activity.activity))
    }

    private class HideToastTask(private val activity: UnityActivity) : TimerTask() {
        override fun run() {
            // This runs on the timer thread. The task is cancelled before posting, so at most one
            // hide is queued, and the hide runs on the UI thread, where it also stops the timer.
            if (System.currentTimeMillis() - getLastShowTime() >= TOAST_IDLE_GRACE_MS) {
                cancel()
                activity.runOnUiThread(HideToastRunnable(activity))
            }
        }
    }

    private class HideToastRunnable(private val activity: UnityActivity) : Runnable {
        override fun run() {
            hideToast(activity)
        }
    }

    private fun replaceHideTimer(timer: Timer?) {
        // Cancelling here lets the setters swap timers without leaving an earlier one polling.
        hideTimer?.cancel()
        hideTimer = timer
    }

    @JvmStatic
    fun showTopToast(activity: UnityActivity, message: String) {
        // Rendering creates and changes views, so it is posted to the UI thread whatever thread
        // calls in.
        activity.runOnUiThread {
            renderTopToast(message, activity)
        }
    }

    private fun renderTopToast(message: String, activity: UnityActivity) {
        // A blank message changes nothing, not even the show timestamp.
        if (message.isBlank()) return

        val group = activity.binding.linearFifth
        val existingTextView = group.findViewWithTag<TextView>(TOAST_VIEW_TAG)
        // Reuse the existing label when it is the only child of the toast container
        if (!allNull(existingTextView) && group.childCount == 1) {
            existingTextView?.text = message
            fadeInToast(activity)
            return
        }
        // A fresh token differs from `displayedText`, which forces `fadeInToast` to animate.
        toastText = UUID.randomUUID().toString()
        // Clears every child, so the new label is the container's only child and can be reused
        // next time.
        group.removeAllViews()
        val newTextView = TextView(activity.activity).apply {
            tag = TOAST_VIEW_TAG
            setTextSize(TypedValue.COMPLEX_UNIT_SP, TOAST_LABEL_TEXT_SIZE_SP)
            // Opaque white (-1) passed through `withAlpha` with 0.55.
            setTextColor(withAlpha(-1, 0.55f))
            text = message
        }
        group.addView(newTextView)
        fadeInToast(activity)
    }

    @JvmStatic
    fun hideToast(activity: UnityActivity) {
        fadeOutToast(activity)
    }

    @JvmStatic
    fun getLastShowTime(): Long = lastShowTime

    @JvmStatic
    fun getHideTimer(): Timer? = hideTimer

    @JvmStatic
    fun setToastText(value: String) {
        toastText = value
    }

    @JvmStatic
    fun setHideTimer(value: Timer?) {
        replaceHideTimer(value)
    }

    @JvmStatic
    fun setToastAnimator(value: ValueAnimator?) {
        toastAnimator = value
    }
}
