/*
 * Shows a non-cancelable, undimmed loading dialog that plays a brush animation in a loop driven by
 * code and, when asked, ends with a finish animation before closing. show starts the loop.
 * requestFinish marks the finish and stores a callback. LoopAnimationListener runs at the end of
 * each pass and either replays it, shortens it to frame 25, or switches to the finish animation.
 * When that animation ends, DismissOnEndListener calls dismissDialog, which runs the stored
 * callback. Most public calls post their work through MainScope, so their view changes run on the
 * main dispatcher.
 */
package com.fenredex.paint.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.common.getLocalizedString
import app.common.log
import app.ui.binding.LottieLoadingBinding
import app.view.animateInvisible
import app.view.animateVisible
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.setTextRippleBackground
import com.fenredex.paint.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LoadingDialog @JvmOverloads constructor(
    context: Context,
    loadText: String = getLocalizedString(2131821388),
    private var cancelCallback: (() -> Unit)? = null,
) {
    private val dialog: Dialog = Dialog(context, R.style.LoadingDialogTheme)
    private val binding: LottieLoadingBinding = LottieLoadingBinding.inflate(LayoutInflater.from(context))
    /**
     * Set by requestFinish and read by LoopAnimationListener at the end of each pass.
     * startLoadingAnimation sets it back to false.
     */
    private var finishRequested = false
    private var progress = -1
    private var maxProgress: Int = 100
    private var loadText: String = getLocalizedString(2131821388)
    /**
     * Starts as a no-op. requestFinish replaces it, and dismissDialog consumes it.
     */
    private var finishCallback: (() -> Unit)? = { emptyCallback() }
    private inner class LoopAnimationListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            var c = binding
            if (finishRequested) {
                // Any pass ending with maxFrame above 26 is first cut down to frames 0 to 25. Only
                // a pass that ends at 25 or lower moves on to the finish animation.
                if (c.animationView.maxFrame > 26f) {
                    c.animationView.setMaxFrame(25)
                    c.animationView.setFrame(0)
                    c.animationView.playAnimation()
                } else if (c.animationView.maxFrame <= 26f) {
                    c.animationView.setAnimation("lottie/brush_load_finish.json")
                    // The listeners are swapped before playing, so this loop logic stops firing
                    // and the end of the finish animation reaches DismissOnEndListener instead.
                    c.animationView.removeAnimatorListener(this)
                    c.animationView.addAnimatorListener(DismissOnEndListener())
                    c.animationView.setSpeed(1.0f)
                    c.animationView.setFrame(0)
                    c.animationView.playAnimation()
                }
            } else {
                // The repeat count is 0, so looping happens here by rewinding to frame 0 and
                // playing again.
                c.animationView.setFrame(0)
                c.animationView.playAnimation()
            }
        }

        private inner class DismissOnEndListener : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismissDialog()
            }
        }
    }

    init {
        dialog.setContentView(binding.root)

        // The back key and outside taps cannot close it, so closing goes through dismissDialog or
        // requestFinish.
        dialog.setCancelable(false)
        // Throws if the dialog has no window. Dim amount 0 leaves the screen behind it undarkened.
        val window = dialog.window!!
        window.setDimAmount(0f)
        this.setLoadText(loadText)

        binding.tvCancel.setOnClickListener {
            v -> this.onCancelClicked(v)
        }

        var rootView = binding.root
        val rootDrawable = createRoundedGradient(-0xb2b2b3, dpToPxFloat(22f, context))
        rootView.background = rootDrawable

        val titleViewText = binding.tvCancel
        titleViewText.setTextRippleBackground(rippleColor = 0x1AFFFFFF, radius = dpToPxFloat(14f, context))
    }

    private fun emptyCallback() {

    }

    /**
     * Only runs the caller's callback. The dialog stays open unless that callback closes it.
     */
    private fun onCancelClicked(v: View) {
        log("sdfsdf " + this.cancelCallback)
        if (this.cancelCallback != null)
        {
            this.cancelCallback!!.invoke()
        }
    }

    private fun startLoadingAnimation(context: Context) {
        // Cleared before the launch, so a requestFinish made right after show still counts.
        finishRequested = false
        MainScope().launch {
            var c = binding
            c.animationView.setAnimation("lottie/brush_logo_loading.json")
            c.animationView.setMaxFrame(60)
            c.animationView.setRepeatCount(0)
            c.animationView.cancelAnimation()
            c.animationView.setSpeed(1.35f)
            // Clearing every listener before adding a new LoopAnimationListener drops any
            // DismissOnEndListener left from an earlier finish, so one listener drives the new
            // loop.
            c.animationView.removeAllAnimatorListeners()
            c.animationView.addAnimatorListener(this@LoadingDialog.LoopAnimationListener())
            c.animationView.playAnimation()
        }
    }

    fun dismissDialog() {
        MainScope().launch {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            // The callback is read and cleared before it runs, so a second dismissDialog call does
            // not run it again.
            val s = finishCallback
            finishCallback = null
            s?.let {
                s()
            }
        }
    }

    fun requestFinish(onFinish: (() -> Unit)?) {
        MainScope().launch {
            val c = binding
            // If the dialog is not showing, onFinish is not stored and is never invoked.
            if (dialog.isShowing) {
                // Only frames below 25 are clamped here. From frame 10, the pass now ends at 25
                // and goes straight to the finish animation. From frame 40, it runs on to 60, and
                // the listener then adds one pass over frames 0 to 25 first.
                if (c.animationView.frame < 25) {
                    c.animationView.setMaxFrame(25)
                }
                finishRequested = true
                finishCallback = onFinish
            }
        }
    }

    fun show() {
        MainScope().launch {
            // Every show resets to negative progress: frameLayout is visible and the progress row
            // is hidden.
            setProgress(-1)
            // When the dialog is already showing, the loop is left running and show only resets
            // progress.
            if (!dialog.isShowing) {
                val context = dialog.context
                startLoadingAnimation(context)
                dialog.window?.setFlags(8, 8)
                dialog.window?.getDecorView()?.systemUiVisibility = 5894
                dialog.show()
                dialog.window?.clearFlags(8)
            }
        }
    }

    // Callers show and close it under these names as well.
    fun showDialog() = show()
    fun showLoading() = show()
    fun dismiss() = dismissDialog()

    /**
     * Updates the subtitle view directly instead of posting through MainScope.
     */
    fun setLoadText(loadText: String) {
        this.loadText = loadText
        binding.subtitleText.setText(loadText)
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
    }

    /**
     * Non-negative values switch to the progress row and show the cancel button only when a
     * cancelCallback exists. Negative values go back to the frame layout.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        var c = binding
        if (progress >= 0) {
            c.linear.animateVisible()
            if (this.cancelCallback != null) {
                c.tvCancel.animateVisible()
            } else {
                c.tvCancel.animateInvisible()
            }
            c.frameLayout.animateInvisible()
        } else {
            c.frameLayout.animateVisible()
            c.linear.animateInvisible()
        }
    }
}
