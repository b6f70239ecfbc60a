/*
 * Renders a fixed list of guide entries as text rows, image cards (type 1) or video cards (type
 * 2), and the two card types share one layout. The RecyclerView captured on attach supplies the
 * width that sizes the cards and the video surface. Video goes through the shared
 * PreviewCacheManager, which tracks the index that owns its player. playVideoAt uses a cached file
 * or queues a download and streams the URL, then plays into that row's textureView. Recycling the
 * holder that owns the player releases the player.
 */
package app.ui.adapter

import app.common.loadImage
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.DownloadManager
import app.common.DownloadManager.CacheType
import app.common.setOnAvoidShakeClickListener
import app.image.ImageOptions
import com.bumptech.glide.request.RequestOptions as ListPipeline
import cache.PreviewCacheManager
import app.ui.binding.ItemTextureCardBinding
import app.ui.binding.TitleTextBinding
import app.view.animateGone
import app.view.animateVisible
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.setLineVisible
import app.view.withAlpha
import com.bumptech.glide.Glide

class UserGuideDetailAdapter(
    private val context: Context,
    private val data: List<UserGuideDetailData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only in onAttachedToRecyclerView and never cleared; every width calculation and
     * playVideoAt dereference it with !!.
     */
    private var tempRecyclerView: RecyclerView? = null

    class TextViewHolder(val binding: TitleTextBinding) : RecyclerView.ViewHolder(binding.root)
    class UserGuideDetailImgViewHolder(val binding: ItemTextureCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Type-1 items need non-zero imageWidth and imageHeight, because the card height is scaled by their ratio.
     */
    data class UserGuideDetailData(
        val type: Int,
        val title: String = "",
        val caption: String = "",
        val url: String = "",
        val urlDark: String = "",
        val showBottomLine: Boolean,
        val imageWidth: Int = 0,
        val imageHeight: Int = 0
    )

    override fun getItemCount() = data.size

    /**
     * The item's type is used as the view type, so 1 and 2 get card holders and any other value
     * gets a text row.
     */
    override fun getItemViewType(position: Int) = data[position].type

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        tempRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> UserGuideDetailImgViewHolder(ItemTextureCardBinding.inflate(LayoutInflater.from(context), parent, false))
            // Both card types use the same holder class, so onBindViewHolder re-reads the type to
            // tell image from video.
            2 -> UserGuideDetailImgViewHolder(ItemTextureCardBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> TextViewHolder(TitleTextBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = data[position]
        when (holder) {
            is TextViewHolder -> {
                holder.binding.apply {
                    secondaryText.setTextColor(Color.WHITE)
                    primaryText.setTextColor(Color.WHITE)
                    viewLine.setBackgroundColor(Color.WHITE.withAlpha(.1f))
                    secondaryText.text = itemData.title
                    primaryText.text = itemData.caption
                    viewLine.setLineVisible(itemData.showBottomLine)
                }
            }
            is UserGuideDetailImgViewHolder -> {
                holder.binding.apply {
                    card.setCardBackgroundColor(Color.WHITE.withAlpha(.1f))
                    viewLine.setBackgroundColor(Color.WHITE.withAlpha(.1f))
                    viewLine.setLineVisible(itemData.showBottomLine)
                    // Type 2 is a video card; its reused image view acts as a cover until the
                    // first frame plays.
                    if (getItemViewType(holder.bindingAdapterPosition) == 2) {
                        iv.animateVisible()
                        tempRecyclerView!!.let { recyclerView ->
                            card.layoutParams = (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                // The video card's height is the list width minus 60dp, so a
                                // 1080px list at density 3 gives 1080 − 180 = 900px.
                                height = (recyclerView.width - 60f.dpToPxFloat(context)).toInt()
                            }
                        }
                        val textureView = this.textureView
                        textureView.animateVisible()
                        tvReplay.background = createRoundedGradient(Color.WHITE, 32f.dpToPxFloat(context))
                        tvReplay.setOnAvoidShakeClickListener {
                            it.animateGone(200L)
                            // Replay restarts playback only when the shared player belongs to this
                            // row; otherwise the button just hides.
                            if (PreviewCacheManager.currentIndex() == holder.bindingAdapterPosition && PreviewCacheManager.player != null) {
                                PreviewCacheManager.player?.seekTo(0)
                                PreviewCacheManager.player?.play()
                            }
                        }
                        // When this row owns the player, a tap toggles pause and play; otherwise
                        // it calls play on the shared player, whatever index that player holds.
                        card.setOnAvoidShakeClickListener {
                            if (PreviewCacheManager.currentIndex() == holder.bindingAdapterPosition && PreviewCacheManager.player != null) {
                                if (PreviewCacheManager.player!!.isPlaying()) PreviewCacheManager.player!!.pause()
                                else PreviewCacheManager.player!!.play()
                            } else PreviewCacheManager.player?.play()
                        }
                        iv.scaleType = ImageView.ScaleType.FIT_CENTER
                        // Glide decodes the frame at time zero of the video URL to use as the
                        // cover image.
                        Glide.with(context)
                            .load(itemData.url)
                            .transition(ImageOptions.defaultOptions())
                            .apply(ListPipeline().frame(0L))
                            .into(iv)
                    } else {
                        iv.scaleType = ImageView.ScaleType.FIT_XY
                        iv.animateVisible()
                        // The listener is cleared because this holder may have been bound as a
                        // video card before.
                        card.setOnAvoidShakeClickListener(null)
                        tempRecyclerView!!.let {
                            card.layoutParams = (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                // Height keeps the image's aspect ratio: with 900px available and
                                // a 1200×800 image, 900 / 1200 × 800 = 600px.
                                height = ((it.width - 60f.dpToPxFloat(context)) / itemData.imageWidth * itemData.imageHeight).toInt()
                            }
                        }
                        // These video-only views may still be visible from an earlier type-2
                        // binding of this holder.
                        textureView.animateGone()
                        tvReplay.animateGone()
                        iv.loadImage(itemData.url, 22)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // A holder with no adapter position releases the player unconditionally. Otherwise the
        // player is released only if this holder is the video row that currently owns it.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            PreviewCacheManager.release()
        } else if (holder is UserGuideDetailImgViewHolder && getItemViewType(holder.bindingAdapterPosition) == 2 && holder.bindingAdapterPosition == PreviewCacheManager.currentIndex()) {
            PreviewCacheManager.release()
        }
        super.onViewRecycled(holder)
    }

    fun playVideoAt(position: Int) {
        /** 先查本地缓存文件，没有则加入下载队列并直接使用网络地址 */
        val url = data[position].url
        // A cached file is played as a file Uri; if there is none, the URL is queued for caching
        // and streamed directly meanwhile.
        val resolvedUri = DownloadManager.INSTANCE.findCachedFile(url, CacheType.VIDEO)?.let { Uri.fromFile(it) } ?: run {
            DownloadManager.INSTANCE.enqueue(CacheType.VIDEO, url)
            url
        }

        /** 取到当前 holder 并播放 */
        val holder = tempRecyclerView!!.findViewHolderForAdapterPosition(position) as UserGuideDetailImgViewHolder
        // The position must be a laid-out video row, because a null or text holder makes the cast
        // above throw. The index passed here is what currentIndex later compares against.
        PreviewCacheManager.play(
            context = context,
            tag = "UserGuideDetail",
            source = resolvedUri,
            index = position,
            textureView = holder.binding.textureView,
            0f,
            listener = object : PreviewCacheManager.PlayerListener {
                // Cover removal waits for the first rendered frame so the card never shows an
                // empty surface.
                override fun onFirstFrame() {
                    // 隐藏封面 iv
                    holder.binding.iv.animateGone()
                }

                // The longer side is fitted to the list width minus 60dp. With 900px, a 1920×1080
                // video becomes 900×506 and a 1080×1920 one becomes 506×900.
                override fun onVideoSizeChanged(w: Int, h: Int) {
                    val lp = holder.binding.textureView.layoutParams as ViewGroup.MarginLayoutParams
                    if (w > h) {
                        lp.width = (tempRecyclerView!!.width - 60f.dpToPxFloat(context)).toInt()
                        lp.height = (lp.width.toFloat() / w * h).toInt()
                    } else {
                        lp.height = (tempRecyclerView!!.width - 60f.dpToPxFloat(context)).toInt()
                        lp.width = (lp.height.toFloat() / h * w).toInt()
                    }
                    holder.binding.textureView.layoutParams = lp
                }

                // Playback loops only while this row still owns the shared player.
                override fun onCompletion() {
                    // 从头再播
                    if (PreviewCacheManager.currentIndex() == holder.bindingAdapterPosition && PreviewCacheManager.player != null) {
                        PreviewCacheManager.player?.seekTo(0)
                        PreviewCacheManager.player?.play()
                    }
                }
            }
        )
    }
}
