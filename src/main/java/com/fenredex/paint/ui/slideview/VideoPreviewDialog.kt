/*
 * Plays a video across the whole screen through PreviewCacheManager, starting from a given
 * position, and hands the playback position and duration back through onDismiss. onLayoutReady
 * starts playback and a 3-second timer that fades out the back button. The player's callbacks fit
 * the texture view to the root at the video's aspect ratio, loop the video when it ends, and, once
 * playback is ready, turn root taps into play/pause or back-button reveals. onHideStart reads
 * position and duration from the manager, releases it and cancels the timer. resetTranslateY then
 * passes whatever those fields hold to onDismiss, which is the constructor values if onHideStart
 * has not run.
 */
package com.fenredex.paint.ui.slideview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.CardTextureViewBinding
import com.fenredex.paint.ui.base.BaseActivity
import app.common.log
import app.common.setOnAvoidShakeClickListener
import cache.PreviewCacheManager
import ui.slide.PaintSlideView
import app.view.fadeIn
import app.view.animateGone
import app.view.animateVisible

/**
 * The view fills the parent with no mask, and an outside tap does not close it. url is typed Any
 * and passed to PreviewCacheManager.play unchanged.
 */
class VideoPreviewDialog(
    val activity: BaseActivity<*>,
    private val url: Any,
    private var playbackPosition: Float,
    private var playbackDuration: Long,
    private val onDismiss: (Float, Long) -> Unit,
) : PaintSlideView<CardTextureViewBinding>(
    activity,
    PaintSlideView.SlideType.MATCH,
    ViewGroup.LayoutParams.MATCH_PARENT,
    clickOutSlideClose = false,
    needMask = false
) {

    /**
     * Both values stay 0 until the first onVideoSizeChanged, and fitVideoToRoot does nothing while
     * either is 0.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * A single Runnable instance lets removeCallbacks cancel the pending hide before a new one is
     * posted.
     */
    private val autoHideTask = Runnable { fadeOutBackButton() }

    override fun onLayoutReady() {

        // Both hooks are replaced with lambdas that return false for every event.
        innerViewTouchCheckSlideFunction = { ignoreTouch(it) }
        injectOnTouchEvent = { ignoreInjectedTouch(it) }

        // Consume taps on the root until the player is ready
        binding.root.setOnClickListener { onRootClicked(it) }
        binding.back.setOnAvoidShakeClickListener { onBackClicked(it) }
        binding.textureView.animateVisible()
        // The back button fades out 3000 ms after layout unless a later tap reposts the timer.
        handler.postDelayed(autoHideTask, 3000)
        PreviewCacheManager.play(
            context,
            "VideoPlaySlideView",
            url,
            0,
            binding.textureView,
            playbackPosition,
            playbackDuration,
            object : PreviewCacheManager.PlayerListener {
                // The size is stored before fitting, since fitVideoToRoot reads these fields, and
                // the texture view fades in once a size is known.
                override fun onVideoSizeChanged(width: Int, height: Int) {
                    log("videosize : w$width h$height")
                    videoWidth = width
                    videoHeight = height
                    onVideoSizeKnown()
                    binding.textureView.fadeIn()
                }

                override fun onCompletion() {
                    // Looping seeks to 0 and plays again, and does so only while the manager still
                    // holds a player.
                    if (PreviewCacheManager.player != null) {
                        PreviewCacheManager.player?.seekTo(0)
                        PreviewCacheManager.player?.play()
                    }
                }

                override fun onReady() {
                    // This replaces the root's no-op click listener, so root taps do nothing until
                    // the player reports it is ready.
                    binding.root.setOnAvoidShakeClickListener { view -> handleBackClick(view) }
                }
            }
        )
    }

    private fun handleBackClick(view: View) {
        // While the back button is visible, a tap toggles between pause and play. Otherwise any
        // pending hide is cancelled, the button fades in over 200 ms, and one fresh 3-second hide
        // is posted.
        if (binding.back.isVisible) {
            if (PreviewCacheManager.player != null && PreviewCacheManager.player!!.isPlaying())
                PreviewCacheManager.player!!.pause()
            else
                PreviewCacheManager.player?.play()
            return
        }
        handler.removeCallbacks(autoHideTask)
        binding.back.fadeIn(200L)
        handler.postDelayed(autoHideTask, 3000)
    }

    private fun ignoreTouch(event: MotionEvent): Boolean {
        return false
    }

    private fun ignoreInjectedTouch(event: MotionEvent): Boolean {
        return false
    }

    private fun onRootClicked(view: View) {
    }

    private fun onBackClicked(view: View) {
        onBackPressed2()
    }

    private fun onVideoSizeKnown() {
        fitVideoToRoot()
    }

    private fun fadeOutBackButton() {
        binding.back.animateGone(200L)
    }

    private fun refreshVideoLayout() {
        fitVideoToRoot()
    }

    private fun fitVideoToRoot() {
        // With root 1080x1920 (ratio 0.5625) and video 1920x1080 (ratio 1.78), width fits: 1080
        // wide by 1080/1920*1080 = 607 tall. A 720x1280 video has an equal ratio, so height fits:
        // 1920 tall by 1080 wide. A root with height 0 gives an infinite screenRatio, so the else
        // branch sets both sizes to 0.
        if (videoWidth == 0 || videoHeight == 0)
            return

        val params = binding.textureView.layoutParams as ViewGroup.MarginLayoutParams
        val screenRatio = binding.root.width.toFloat() / binding.root.height
        val videoRatio = videoWidth.toFloat() / videoHeight

        if (videoRatio > screenRatio) {
            // Fit width
            params.width = binding.root.width
            params.height = (params.width.toFloat() / videoWidth * videoHeight).toInt()
        } else {
            // Fit height
            params.height = binding.root.height
            params.width = (params.height.toFloat() / videoHeight * videoWidth).toInt()
        }

        binding.textureView.layoutParams = params
    }

    /**
     * Hiding fades alpha from its current value to 0 rather than sliding, so a show animation that
     * is still running does not jump.
     */
    override fun createHideAnimator(): AnimatorSet {
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(contentBinding.root, "alpha", contentBinding.root.alpha, 0f)
        return AnimatorSet().apply {
            duration = slideDuration
            interpolator = defaultInterpolator
            playTogether(animator)
        }
    }

    override fun createShowAnimator(): AnimatorSet {
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(contentBinding.root, "alpha", 0f, 1f)
        return AnimatorSet().apply {
            duration = slideDuration
            interpolator = defaultInterpolator
            playTogether(animator)
        }
    }

    override fun getViewBinding(): CardTextureViewBinding =
        CardTextureViewBinding.inflate(LayoutInflater.from(context))

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The refit is posted so the root already has its new dimensions after rotation.
        binding.root.post { refreshVideoLayout() }
    }

    override fun resetTranslateY() {
        super.resetTranslateY()
        // onDismiss receives the fields as they stand now, set by onHideStart if it ran before
        // this.
        onDismiss(playbackPosition, playbackDuration)
    }

    override fun onHideStart() {
        super.onHideStart()
        // Position and duration are read before release() so they come from the session that is
        // still active.
        playbackPosition = PreviewCacheManager.playbackPosition
        playbackDuration = PreviewCacheManager.playbackDuration
        PreviewCacheManager.release()
        handler.removeCallbacks(autoHideTask)
    }
}
