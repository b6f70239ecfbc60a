package cache

import android.content.Context
import android.net.Uri
import android.view.TextureView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.common.LogKt
import java.io.File

/**
 * The one video player of the preview screens: play() starts the video of a list row (index) on its
 * TextureView and drops whatever played before; release() frees it.
 */
object PreviewCacheManager {

    interface PlayerListener {
        fun onPrepared() {}
        fun onReady() {}
        fun onFirstFrame() {}
        fun onVideoSizeChanged(width: Int, height: Int) {}
        fun onCompletion() {}
    }

    var player: ExoPlayer? = null
        private set

    private var index = -1

    /** The row whose video is playing, or -1. */
    fun currentIndex(): Int = index

    /** How far the video has played, from 0 to 1 (0 with no player). */
    val playbackPosition: Float
        get() {
            val player = player ?: return 0f
            return if (player.duration > 0) player.currentPosition.toFloat() / player.duration else 0f
        }

    /** The video's length in milliseconds (0 with no player, or while unknown). */
    val playbackDuration: Long
        get() = player?.duration?.takeIf { it > 0 } ?: 0L

    /**
     * Plays source (a Uri, a File or an address) on textureView, from progress (0 to 1) of duration
     * when both are given, else from the start.
     */
    fun play(
        context: Context,
        tag: String,
        source: Any,
        index: Int,
        textureView: TextureView,
        progress: Float = 0f,
        duration: Long = 0L,
        listener: PlayerListener
    ) {
        release()
        val uri = when (source) {
            is Uri -> source
            is File -> Uri.fromFile(source)
            else -> Uri.parse(source.toString())
        }
        val player = ExoPlayer.Builder(context).build()
        this.player = player
        this.index = index
        player.setVideoTextureView(textureView)
        player.addListener(object : Player.Listener {
            private var ready = false

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY && !ready) {
                    ready = true
                    listener.onReady()
                } else if (playbackState == Player.STATE_ENDED) {
                    listener.onCompletion()
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                if (videoSize.width > 0 && videoSize.height > 0) {
                    listener.onVideoSizeChanged(videoSize.width, videoSize.height)
                }
            }

            override fun onRenderedFirstFrame() {
                listener.onFirstFrame()
            }

            override fun onPlayerError(error: PlaybackException) {
                LogKt.log("$tag video error: ${error.message}")
            }
        })
        player.setMediaItem(MediaItem.fromUri(uri))
        if (progress > 0f && duration > 0L) {
            player.seekTo((progress * duration).toLong())
        }
        player.playWhenReady = true
        player.prepare()
        listener.onPrepared()
    }

    fun release() {
        player?.release()
        player = null
        index = -1
    }
}
