/*
 * Binds guide-detail pages, each a UserGuideDetailImageData, into ArcDetailBinding rows, showing
 * images directly and showing video items (type 3) as a first-frame poster until playVideo
 * attaches a player. Playback state lives in the shared PreviewCacheManager, whose current index
 * this adapter compares with holder positions before seeking, pausing or releasing. playVideo
 * resolves a cached file or queues a download, then hands the row's TextureView and a
 * VideoCallback to PreviewCacheManager. The callback wires tap controls, resizes the TextureView
 * to the video's aspect ratio, and can move playback into a VideoPreviewDialog that resumes here.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import app.common.openLink
import app.common.isTablet
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.DownloadManager
import app.common.isLandscape
import app.common.loadImage
import app.common.log
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.ArcDetailBinding
import cache.PreviewCacheManager
import app.view.fadeIn as animateFade
import app.view.animateVisible
import app.view.animateVisibility
import app.view.dpToPxInt
import app.view.withAlpha
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenredex.paint.net.data.UserGuideDetailBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.VideoPreviewDialog

class GuideDetailAdapter(context: Context, private val isCompact: Boolean) :
    BaseAdapter<Any, ViewBinding>(context) {

    /**
     * Set in onAttachedToRecyclerView; showCurrentControls and getViewHolder dereference it with
     * !!, so they must run only after attachment.
     */
    private var recyclerView: RecyclerView? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Posted 3000 ms after a header tap opens the controls; removing it before each post keeps at
     * most one run pending.
     */
    private val hideAction = Runnable { showCurrentControls() }

    /**
     * Does nothing when currentIndex is -1, or when that row is not laid out, because the safe
     * cast of a null holder returns.
     */
    private fun showCurrentControls() {
        if (PreviewCacheManager.currentIndex() != -1) {
            val vh = recyclerView!!.findViewHolderForAdapterPosition(PreviewCacheManager.currentIndex()) as? DetailViewHolder ?: return
            val binding = vh.binding as ArcDetailBinding
            binding.chartFrame.animateVisible(200L)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        // The cast requires every item in this adapter to be a UserGuideDetailImageData.
        val item = getItem(holder) as UserGuideDetailBean.UserGuideDetailImageData
        val binding = holder.binding as ArcDetailBinding

        binding.content.animateVisibility(isCompact)
        binding.captionText.text = item.title
        binding.valueText.text = item.content
        binding.titleText.setTextColor(Color.WHITE)
        // The stats card is shown only when jump holds non-blank text, and its tap opens that
        // link.
        binding.statsCard.animateVisibility(!item.jump.isNullOrBlank())

        binding.statsCard.setOnAvoidShakeClickListener {
            item.jump?.let { it.openLink(context) }
        }

        binding.captionText.setTextColor(Color.WHITE)
        binding.valueText.setTextColor(Color.WHITE.withAlpha(0.8f))
        // On tablets the header card gets equal side margins of 140 dp in landscape or 80 dp in
        // portrait, converted to pixels.
        if (isTablet()) {
            val layoutParams = binding.headerCard.layoutParams as MarginLayoutParams
            layoutParams.leftMargin = (if (context.isLandscape()) 140f else 80f).dpToPxInt(context)
            layoutParams.rightMargin = (if (context.isLandscape()) 140f else 80f).dpToPxInt(context)
            binding.headerCard.layoutParams = layoutParams
        }

        // video
        if (item.type == 3) {
            // Type 3 marks a video item, which shows only a still frame until playVideo starts
            // playback for this position.
            binding.avatar.animateFade()
            binding.textureView.animateFade()
            binding.arcView.animateFade()
            // The restart in releasePlayerForHolder only acts when this row is
            // PreviewCacheManager's current index.
            binding.footerCard.setOnAvoidShakeClickListener {
                // replay from the start
                releasePlayerForHolder(holder, it)
            }

            binding.avatar.scaleType = ImageView.ScaleType.FIT_CENTER
            // RequestOptions().frame(0L) asks Glide for the frame at time zero of the video at
            // item.url, used as the poster with a cross-fade.
            Glide.with(context)
                .load(item.url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions().frame(0L))
                .into(binding.avatar)
        } else {
            binding.avatar.animateFade()
            // Clears any header tap listener a VideoCallback installed when this recycled row last
            // held a video.
            binding.headerCard.setOnAvoidShakeClickListener(null)
            binding.footerCard.animateVisible()
            binding.textureView.animateVisible()

            binding.avatar.loadImage(
                item.url,
                radius = 20,
                scaleType = ImageView.ScaleType.FIT_CENTER
            )
        }
    }

    /**
     * Returns null when the position has no attached holder; requires recyclerView to be attached.
     */
    fun getViewHolder(position: Int): DetailViewHolder? {
        if (recyclerView!!.findViewHolderForAdapterPosition(position) == null) {
            return null
        }
        return recyclerView!!.findViewHolderForAdapterPosition(position) as DetailViewHolder
    }

    /**
     * Seeks to 0 and plays only when this holder's position is the current index and a player
     * exists, so a footer tap on an idle row starts nothing.
     */
    private fun releasePlayerForHolder(holder: DetailViewHolder, v: View) {
        v.animateVisible(200L)


        // 展示视频结束后还是回到视频起始位置
        if (PreviewCacheManager.currentIndex() == holder.adapterPosition && PreviewCacheManager.player != null) {
            PreviewCacheManager
                .player?.seekTo(0L)
            PreviewCacheManager
                .player?.play()
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as DetailViewHolder
        stopVideoForHolder(holder)
    }

    private fun stopVideoForHolder(holderABCD: DetailViewHolder) {
        // An adapterPosition of -1 (RecyclerView.NO_POSITION) skips the item lookup, but
        // super.onViewRecycled still runs.
        if (holderABCD.adapterPosition != -1) {
            val item = items[holderABCD.adapterPosition] as UserGuideDetailBean.UserGuideDetailImageData
            if (item.type == 3) {
                if (holderABCD.adapterPosition == PreviewCacheManager.currentIndex()) {
                    // 当回收休眠的item是正在播放的视频，则停止播放
                    PreviewCacheManager.release()
                }
            }
        }
        super.onViewRecycled(holderABCD)
    }

    /**
     * view defaults to the attached recyclerView; progress and seekTime pass unchanged to
     * PreviewCacheManager.play, which is how VideoPreviewDialog resumes a row.
     */
    fun playVideo(
        position: Int,
        progress: Float = 0f,
        seekTime: Long = 0L,
        view: RecyclerView? = recyclerView
    ) {
        // A null item makes this return before any cache lookup.
        val item = getItemAt(position) as UserGuideDetailBean.UserGuideDetailImageData?
        if (item == null) {
            return
        }

        // 从完整Uri地址
        var url: Comparable<*> = item.url
        // 从本地文件缓存中找
        val file = DownloadManager.INSTANCE.findCachedFile(item.url, DownloadManager.CacheType.VIDEO)
        // url starts as the remote string and becomes a file Uri on a cache hit; on a miss the
        // remote URL still plays while a download is queued, so a later call finds the file.
        // Comparable<*> fits both String and Uri.
        if (file == null) {
            // 没在本地文件缓存，顺带本地文件缓存起来
            DownloadManager.INSTANCE.enqueue(DownloadManager.CacheType.VIDEO, item.url)
        } else {
            // 找得到本地文件缓存，从本地文件缓存播放
            url = Uri.fromFile(file)
        }

        // The cache lookup and download happen even when no RecyclerView is given; playback itself
        // needs the row's holder on screen.
        if (view == null) {
            return
        }
        val vh = view.findViewHolderForAdapterPosition(position) as? DetailViewHolder ?: return
        val binding = vh.binding as ArcDetailBinding
        PreviewCacheManager.play(
            context,
            "UserGuideDetail",
            url,
            position,
            binding.textureView,
            progress,
            seekTime,
            VideoCallback(vh, this, url, position)
        )
    }

    /**
     * Keeps the holder, the resolved url and the position so each callback acts on the row that
     * started playback; the adapter reference gives access to the handler, context and playVideo.
     */
    class VideoCallback(
        private val holder: DetailViewHolder,
        private val adapter: GuideDetailAdapter,
        private val url: Comparable<*>,
        private val position: Int
    ) : PreviewCacheManager.PlayerListener {

        override fun onReady() {
            val binding = holder.binding as ArcDetailBinding
            binding.footerCard.animateVisible()
            binding.avatar.animateVisible()
            binding.headerCard.setOnAvoidShakeClickListener {
                val chartFrame = binding.chartFrame
                // With chartFrame visible, a header tap toggles pause and play when this row is
                // current, otherwise it only calls play on whatever player exists; with it hidden,
                // the tap just opens the controls.
                if (chartFrame.visibility == View.VISIBLE) {
                    if (PreviewCacheManager.currentIndex() == holder.adapterPosition && PreviewCacheManager.player != null) {
                        if (PreviewCacheManager
                                .player!!.isPlaying
                        ) {
                            PreviewCacheManager
                                .player!!.pause()
                        } else {
                            PreviewCacheManager
                                .player!!.play()
                        }
                    } else {
                        PreviewCacheManager
                            .player?.play()
                    }
                } else {
                    // open control
                    adapter.mainHandler.removeCallbacks(adapter.hideAction)
                    chartFrame.animateFade(200L)
                    // Removing the callback first restarts the 3000 ms countdown on each tap, so
                    // repeated taps never stack several runs.
                    adapter.mainHandler.postDelayed(adapter.hideAction, 3000L)
                }
            }

            // On phones the orientation is unlocked to full sensor while the dialog is shown and
            // set back to portrait on dismiss; tablets keep their orientation.
            binding.cover.setOnAvoidShakeClickListener {
                binding.chartFrame.animateVisible()
                val context = adapter.context as BaseActivity<*>
                if (!isTablet()) {
                    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
                }
                binding.root.post {
                    val playPosition = PreviewCacheManager.playbackPosition
                    val playDuration = PreviewCacheManager.playbackDuration
                    // Position and duration are read before cleanup
                    PreviewCacheManager.release()

                    // When the dialog reports progress and seekTime, playVideo restarts this row
                    // at that point through the attached recyclerView.
                    VideoPreviewDialog(
                        context,
                        url,
                        playPosition,
                        playDuration
                    ) { progress: Float, seekTime: Long ->
                        adapter.playVideo(position, progress, seekTime)
                    }.apply {
                        addDismissListener {
                            if (!isTablet()) {
                                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            }
                        }
                    }.show()
                }
            }
        }

        /**
         * Loops the video from the start, but only while this holder is still the current index.
         */
        override fun onCompletion() {
            // 展示视频结束后还是回到视频起始位置
            if (PreviewCacheManager.currentIndex() == holder.adapterPosition && PreviewCacheManager.player != null) {
                PreviewCacheManager
                    .player?.seekTo(0L)
                PreviewCacheManager
                    .player?.play()
            }
        }

        /**
         * Fits the TextureView inside headerCard at the video's aspect ratio. A wider video takes
         * the card width, so 1920x1080 in a 1000 px card gives 1000x562. Otherwise it takes the
         * card height, so 720x1280 in a 1600 px card gives 900 px wide, and square videos take
         * this height branch.
         */
        override fun onVideoSizeChanged(width: Int, height: Int) {
            val binding = holder.binding as ArcDetailBinding
            log("video size $width, $height   ${binding.headerCard.width}  ${binding.headerCard.height}")
            val ll = binding.textureView.layoutParams as MarginLayoutParams
            if (width > height) {
                ll.width = binding.headerCard.width
                ll.height =
                    (ll.width.toFloat() / width.toFloat() * height.toFloat()).toInt()
            } else {
                ll.height = binding.headerCard.height
                ll.width =
                    (ll.height.toFloat() / height.toFloat() * width.toFloat()).toInt()
            }
            binding.textureView.layoutParams = ll
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored so showCurrentControls, getViewHolder and playVideo's default argument can look
        // up holders by position.
        this.recyclerView = recyclerView
    }

    /**
     * Delegates to the superclass but declares the return type as DetailViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Every view type uses the same ArcDetailBinding layout.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ArcDetailBinding {
        return ArcDetailBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
