/*
 * Plays a video file through the shared player from PreviewCacheManager and shows a frame-accurate
 * timecode and a progress separator. Horizontal drags on the video scrub through it. initView
 * starts playback, and onReady attaches the track listener, starts the background progress loop
 * and installs the seek touch handler. The loop thread and the touch handler share
 * progressLoopActive and currentToken, and a new token makes older loop threads exit.
 * onDestroyView stops the loop and releases the cached player.
 */
package app.home

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.common.VideoPlayer
import app.common.setOnAvoidShakeClickListener
import app.paint.layer.AppPaths
import app.ui.binding.TextureItemBinding
import app.view.PointMath
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setTextStyle
import com.gyf.immersionbar.ImmersionBar
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import cache.PreviewCacheManager
import ui.slide.BaseFragment

class VideoPlayerFragment : BaseFragment<TextureItemBinding>() {

    private val cacheKey: String = "sketch_video_player"
    private var frameRate: Float = 25f
    /**
     * At the default 25 fps each frame lasts 40 ms; setFrameRate keeps this in step with
     * frameRate.
     */
    var frameIntervalMs: Float = 1000f / frameRate
        private set

    var player: ExoPlayer? = null
    private var touchStartX = 0f
    private var dragging: Boolean = false
    private var seekStartPosition = 0L
    /**
     * Volatile because the loop thread reads it while the main thread writes it.
     */
    @Volatile
    private var progressLoopActive: Boolean = false
    /**
     * Each startProgressLoop stores a new token, so any older loop thread sees the mismatch and
     * stops.
     */
    @Volatile
    private var currentToken = ""

    private val playerListener = object : AnalyticsListener {
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            try {
                // Takes the frame rate of the first track of the first group. An empty track list
                // throws and is caught, and a non-positive rate is ignored.
                val rate = (tracks.groups[0] as Tracks.Group).getTrackFormat(0).frameRate
                if (rate > 0f) setFrameRate(rate)
            } catch (e: Exception) {
                // keep the current frame rate when the tracks don't provide one
            }
            super.onTracksChanged(eventTime, tracks)
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, i: Int) {
            super.onPlaybackStateChanged(eventTime, i)
        }
    }

    private fun onBackClick(view: View) {
        baseActivity?.onBackPressed()
    }

    /**
     * Used as the divisor of the drag distance, so a drag spanning the whole width moves by one
     * full duration.
     */
    private val viewWidth: Int
        get() = binding.videoPlayer.measuredWidth

    private val touchSlop: Int by lazy { computeTouchSlop() }

    private fun computeTouchSlop(): Int {
        return ViewConfiguration.get(requireContext()).scaledTouchSlop
    }

    private fun setupSeekTouch(duration: Long) {
        binding.videoPlayer.setOnTouchListener { view, event ->
            onSeekTouch(duration, view, event)
        }
    }

    /**
     * Multi-touch is ignored. A move past touchSlop starts a drag, which pauses playback, stops
     * the loop and records the start position. Later moves seek proportionally: with a 60000 ms
     * video, a 1000 px view and a 250 px drag, adj is 0.25 and the seek lands 15000 ms after the
     * start. Lifting the finger after a drag resumes playback.
     */
    private fun onSeekTouch(duration: Long, view: View, event: MotionEvent): Boolean {
        if (event.pointerCount != 1) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    player?.play()
                    progressLoopActive = true
                    startProgressLoop()
                }
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val adj = (event.x - touchStartX) / viewWidth
                    val offset = (duration * adj).toLong()
                    VideoPlayer.log("curr Position = ${player?.currentPosition}\nadj=$adj")
                    player?.seekTo(seekStartPosition + offset)
                    updateTimeDisplay()
                } else {
                    if (PointMath.distance(touchStartX, event.x) > touchSlop) {
                        dragging = true
                        progressLoopActive = false
                        player?.pause()
                        // Resetting the anchor measures the offset from where the drag began, so
                        // playback does not jump by the slop distance.
                        touchStartX = event.x
                        seekStartPosition = player?.currentPosition ?: 0
                    }
                }
            }
        }
        // Consuming the events keeps the later MOVE and UP events coming to this listener.
        return true
    }

    private fun updateTimeDisplay() {
        player ?: return
        // Runs on the main thread because runProgressLoop calls this method from a background
        // thread.
        MainScope().launch {
            var currentPosition = player?.currentPosition ?: -1L
            // The position/duration fraction maps the separator from -rootWidth (start) to 0
            // (end). Halfway through, it sits at -rootWidth/2.
            binding.separator.translationX = AppPaths.getFloatEvaluator().
                        evaluate(currentPosition.toFloat() / (player?.duration ?: -1L), -binding.root.measuredWidth, 0f)

            // The position is split into h:m:s:frames. Example: 3725480 ms gives 1 h, leaving
            // 125480, then 2 min, leaving 5480, then 5 s, leaving 480. At 40 ms per frame that is
            // frame 12, shown as "01:02:05:12".
            val hours = if (currentPosition >= TimeUnit.HOURS.toMillis(1))
                            currentPosition / TimeUnit.HOURS.toMillis(1)
                        else 0L
            if (hours > 0){
                currentPosition -= TimeUnit.HOURS.toMillis(hours)
            }
            val minutes = if (currentPosition >= TimeUnit.MINUTES.toMillis(1))
                            currentPosition / TimeUnit.MINUTES.toMillis(1)
                        else 0L
            if (minutes > 0){
                currentPosition -= TimeUnit.MINUTES.toMillis(minutes)
            }
            val seconds = if (currentPosition >= TimeUnit.SECONDS.toMillis(1))
                            currentPosition / TimeUnit.SECONDS.toMillis(1)
                        else 0L
            if (seconds > 0){
                currentPosition -= TimeUnit.SECONDS.toMillis(seconds)
            }
            val frames = if (currentPosition > 0)
                            (currentPosition / frameIntervalMs).toLong()
                        else 0L
            binding.titleText.text = "${String.format("%02d", hours)}:${String.format("%02d", minutes)}:${String.format("%02d", seconds)}:${String.format("%02d", frames)}"
        }
    }

    private fun startProgressLoop(token: String = UUID.randomUUID().toString()) {
        currentToken = token
        // The token is stored before the thread starts, so the new thread never sees a stale token
        // on its first check.
        Thread { runProgressLoop(token) }.start()
    }

    private fun runProgressLoop(token: String) {
        // The do-while refreshes the display at least once, even if the flag is already false, and
        // then about every 20 ms.
        do {
            updateTimeDisplay()
            Thread.sleep(20)
        } while (progressLoopActive && token == currentToken)
    }

    override fun initView() {
        // Returns without setting up playback when the context, the arguments or the "video_path"
        // entry is missing.
        val ctx = context?: return
        val arguments = arguments?: return
        val videoPath = arguments.getString("video_path")?: return

        val topBar = binding.topBar
        val layoutParams = topBar.layoutParams
        // The top bar is 50 dp plus the status bar height, so its content sits below the status
        // bar.
        layoutParams.height = dpToPxInt(50f, ctx) + ImmersionBar.getStatusBarHeight(ctx)
        topBar.layoutParams = layoutParams

        val file = File(videoPath)
        with(binding.finish) {
            setTextStyle(color = 0xFF0878B8.toInt(),
                size = dpToPxFloat(16f, ctx))
        }

        setOnAvoidShakeClickListener(binding.finish) { onBackClick(it) }

        binding.apply {
            // The bar and the video start hidden and collapsed until onReady fades them in.
            topBar.alpha = 0f
            videoPlayer.alpha = 0f
            videoPlayer.scaleX = 0f
            PreviewCacheManager.play(
                context = ctx,
                tag = cacheKey,
                source = file,
                index = 0,
                textureView = videoPlayer,
                progress = 0f,
                listener = object : PreviewCacheManager.PlayerListener{
                    override fun onReady() {
                        // The player is shared from PreviewCacheManager, so this fragment only
                        // holds a reference to it.
                        player = PreviewCacheManager.player?.also {
                            it.addAnalyticsListener(playerListener)
                        }
                        topBar.animate().alpha(1f).setDuration(200).start()
                        binding.videoPlayer.animate().alpha(1f).setDuration(200).start()
                        binding.videoPlayer.scaleX = 1f
                        progressLoopActive = true
                        startProgressLoop()
                        // The duration is read once here, and the touch handler keeps using that
                        // value.
                        setupSeekTouch(player?.duration ?: -1L)
                    }

                    override fun onPrepared() {
                    }

                    override fun onVideoSizeChanged(width: Int, height: Int) {
                        val layoutParam = binding.videoPlayer.layoutParams
                                as ViewGroup.MarginLayoutParams
                        // Fits the video inside the view. A 1920x1080 video in a 1080x1920 view is
                        // the wider of the two, so the width becomes 1080 and the height
                        // 1080/1920*1080 ≈ 607.
                        val aspectRatio = width.toFloat() / height.toFloat()
                        val viewAspectRatio = binding.videoPlayer.measuredWidth.toFloat() /
                                            binding.videoPlayer.measuredHeight
                        if (aspectRatio > viewAspectRatio) {
                            layoutParam.width = binding.videoPlayer.measuredWidth
                            layoutParam.height = (layoutParam.width / width.toFloat() * height).toInt()
                        } else {
                            layoutParam.height = binding.videoPlayer.measuredHeight
                            layoutParam.width = (layoutParam.height / height.toFloat() * width).toInt()
                        }
                        binding.videoPlayer.layoutParams = layoutParam
                    }
                })
        }
    }

    companion object{
        fun create(videoFile: File): VideoPlayerFragment{
            val playVideoFragment = VideoPlayerFragment()
            val bundle = Bundle()
            // initView reads this absolute path back under the same key.
            bundle.putString("video_path", videoFile.absolutePath)
            playVideoFragment.arguments = bundle
            return playVideoFragment
        }
    }

    override fun createBinding(): TextureItemBinding =
                        TextureItemBinding.inflate(layoutInflater)

    fun setFrameRate(m0: Float) {
        this.frameRate = m0
        // For example, 30 fps gives about 33.3 ms per frame.
        this.frameIntervalMs = 1000f / frameRate
    }

    override fun onDestroyView() {
        // Clearing the flag ends the loop thread after its current sleep.
        progressLoopActive = false
        binding.apply {
            topBar.animate().alpha(0f).setDuration(200).start()
            binding.videoPlayer.animate().alpha(0f).setDuration(200).start()
        }
        // Releases the shared cached player that onReady attached the listener to.
        PreviewCacheManager.release()
        super.onDestroyView()
    }
}
