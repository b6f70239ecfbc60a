/*
 * Turns MessageData records into a flat list of typed rows (header, video, image, text) and shows
 * them in a RecyclerView, with inline video played through the shared PreviewCacheManager player.
 * addMessage appends rows, and the bind methods read each row's payload back by adapter position.
 * playVideoAt picks a cached file or streams the URL, then sets up looping, tap and fullscreen
 * handling once the player reports ready. Image rows open a detail fragment whose callbacks find
 * rows again by their URL string. The adapter must be attached to a RecyclerView before playback,
 * tickTask or image sizing run, because they use the stored view with !!.
 */
package app.ui.adapter

import app.common.DownloadManager
import app.common.isTablet
import app.common.load
import app.common.log
import app.common.setOnAvoidShakeClickListener
import app.home.NoOpCallbackBase
import app.home.ArchiveDetailFragment
import app.home.TransitionDstViewInfo
import com.bumptech.glide.signature.ObjectKey
import cache.PreviewCacheManager
import app.ui.adapter.MessageDetailAdapter.ItemType.HEADER
import app.ui.adapter.MessageDetailAdapter.ItemType.IMAGE
import app.ui.adapter.MessageDetailAdapter.ItemType.VIDEO
import app.ui.binding.CardPreviewBinding
import app.ui.binding.ImageTextBinding2
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.animateInvisible
import app.view.toggleVisibilityGone
import app.view.animateVisible
import app.view.animateGone
import app.view.withAlpha
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.fenredex.paint.R
import com.fenredex.paint.net.data.MessageData
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.VideoPreviewDialog
import java.text.SimpleDateFormat
import java.util.Locale

class MessageDetailAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Ordinals double as RecyclerView view type ids: getItemViewType returns them and
     * onCreateViewHolder matches on them, while CONTENT falls to the else branch.
     */
    enum class ItemType { HEADER, CONTENT, VIDEO, IMAGE }
    /**
     * Each entry pairs a row kind with its payload: the whole MessageData for HEADER, a URL string
     * for VIDEO and IMAGE, and the description string for CONTENT.
     */
    private val items = ArrayList<Pair<ItemType, Any?>>()
    /**
     * Set in onAttachedToRecyclerView and not cleared afterwards.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Rows go in a fixed order per message: header, optional video, one image row per
     * comma-separated piece of img, then optional description; e.g. img "a.jpg,b.jpg" yields two
     * IMAGE rows. No notify call is made here.
     */
    fun addMessage(data: MessageData) {
        items.add(Pair(ItemType.HEADER, data))
        if (!data.video.isNullOrBlank())
            items.add(Pair(ItemType.VIDEO, data.video))
        if (!data.img.isNullOrBlank())
            data.img.split(",").forEach { item ->
                items.add(Pair(ItemType.IMAGE, item))
            }
        if (!data.desc.isNullOrBlank())
            items.add(Pair(ItemType.CONTENT, data.desc))
    }

    /**
     * Created on first use and runs on the main thread, where tickTask touches views.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // Hides the controls overlay of the video that is currently playing
    private val tickTask: () -> Unit = {
        if (PreviewCacheManager.currentIndex() != -1 &&
            recyclerView!!.findViewHolderForAdapterPosition(PreviewCacheManager.currentIndex()) is VideoViewHolder) {
            // currentIndex() is the adapter position the shared player is bound to; -1 is treated
            // as no row playing.
            val holder = recyclerView!!.findViewHolderForAdapterPosition(
                PreviewCacheManager.currentIndex()) as VideoViewHolder
            val frameLayout = holder.binding.frameLayout
            frameLayout.animateInvisible(duration = 200L)
        }
    }

    /**
     * Returns silently unless the row is a VIDEO row whose URL starts with "http", which also
     * matches https; pos and tick are handed straight to PreviewCacheManager.play.
     */
    fun playVideoAt(index: Int, pos: Float = 0f, tick: Long = 0L) {
        if (getItemViewType(index) != VIDEO.ordinal) return
        val url = items[index].second as String
        if (!url.startsWith("http")) return
        val type = DownloadManager.CacheType.VIDEO
        val cachedFile = DownloadManager.INSTANCE.findCachedFile(url, type)
        // Typed Comparable so it can hold either the String URL or a file Uri.
        val source: Comparable<*>
        if (cachedFile == null) {
            source = url
            // On a cache miss the URL is streamed and a download is queued, so a later call can
            // find the cached file instead.
            DownloadManager.INSTANCE.enqueue(type, url)
        } else {
            source = Uri.fromFile(cachedFile)
        }

        // The row must currently have a laid-out holder; a null lookup fails this cast.
        val holder = recyclerView!!.findViewHolderForAdapterPosition(index) as VideoViewHolder
        val textureView = holder.binding.textureView
        PreviewCacheManager.play(context, "MessageDetail", source, index,
            textureView, pos, tick, object: PreviewCacheManager.PlayerListener {
                // Fits the video inside the card: landscape fills the card width and scales
                // height, e.g. 1920x1080 in a 1000px card gives 1000 / 1920 * 1080 = 562px;
                // portrait fills the card height and scales width instead.
                override fun onVideoSizeChanged(width: Int, height: Int) {
                    log("video size $width, $height   ${holder.binding.card.width}  ${holder.binding.card.height}")
                    val video = holder.binding.textureView
                    val lp = video.layoutParams as ViewGroup.MarginLayoutParams
                    if (width > height) {
                        lp.width = holder.binding.card.width
                        lp.height = (lp.width.toFloat() / width * height).toInt()
                    } else {
                        lp.height = holder.binding.card.height
                        lp.width = (lp.height.toFloat() / height * width).toInt()
                    }
                    video.layoutParams = lp
                }

                // Loops playback from 0, but only while this holder's row still owns the shared
                // player.
                override fun onCompletion() {
                    if (PreviewCacheManager.currentIndex() == holder.bindingAdapterPosition &&
                        PreviewCacheManager.player != null) {
                        PreviewCacheManager.player?.seekTo(0L)
                        PreviewCacheManager.player?.play()
                    }
                }

                // Click handlers on the card and fullscreen icon are attached only here, after the
                // thumbnail is hidden, so taps do nothing until the first ready callback.
                override fun onReady() {
                    val iv = holder.binding.iv
                    iv.animateInvisible()
                    val card = holder.binding.card
                    card.setOnAvoidShakeClickListener {
                        // With the controls overlay showing, a tap toggles pause and play if this
                        // row owns the player, or starts playback here otherwise; with it hidden,
                        // a tap only reveals the overlay.
                        if (holder.binding.frameLayout.visibility == View.VISIBLE) {
                            if (PreviewCacheManager.currentIndex() == holder.bindingAdapterPosition &&
                                PreviewCacheManager.player != null) {
                                PreviewCacheManager.player!!.run {
                                    if (isPlaying) pause() else play()
                                }
                            } else {
                                // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer
                                // bound to a row.
                                val p = holder.bindingAdapterPosition
                                if (p != -1) playVideoAt(p)
                            }
                        } else {
                            mainHandler.run {
                                // Dropping the pending task first makes repeated taps restart the
                                // 3 second hide timer instead of stacking several hides.
                                removeCallbacks(tickTask)
                                holder.binding.frameLayout.animateVisible(duration = 200L)
                                postDelayed(tickTask, 3000L)
                            }
                        }
                    }
                    val fullscreen = holder.binding.ivFullscreen
                    // Phones unlock rotation; then, after a post, the inline player is released
                    // and a dialog opens on the same source, and its callback resumes inline
                    // playback at the position it returns.
                    fullscreen.setOnAvoidShakeClickListener {
                        holder.binding.frameLayout.animateInvisible()
                        val act = context as BaseActivity<*>
                        if (!isTablet()) act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                        holder.binding.root.post {
                            // Position and duration are read before release() so the dialog can
                            // start where inline playback stopped.
                            val pos = PreviewCacheManager.playbackPosition
                            val tick = PreviewCacheManager.playbackDuration
                            PreviewCacheManager.release()
                            val v = VideoPreviewDialog(act, source, pos, tick) { p, t ->
                                playVideoAt(index, p, t)
                            }
                            v.addDismissListener {
                                // On dismiss phones are locked back to portrait.
                                if (!v.isTablet()) act.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                            v.show()
                        }
                    }
                }
            })
    }

    override fun getItemCount(): Int = items.size
    /**
     * Direct lookup into items; an out-of-range position throws.
     */
    override fun getItemViewType(position: Int): Int = items[position].first.ordinal

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        recyclerView = rv
    }

    /**
     * Releases the shared player only when the recycled row is a VIDEO row that currently owns it;
     * the position check comes first so items is never indexed with -1.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.bindingAdapterPosition != -1 &&
            items[holder.bindingAdapterPosition].first == VIDEO &&
            holder.bindingAdapterPosition == PreviewCacheManager.currentIndex()) {
            PreviewCacheManager.release()
            val frameLayout = (holder as VideoViewHolder).binding.frameLayout
            frameLayout.animateInvisible()
        }
        super.onViewRecycled(holder)
    }

    /**
     * IMAGE rows reuse the video card layout and holder; onBindViewHolder decides which child is
     * visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER.ordinal -> {
                val b = ImageTextBinding2.inflate(LayoutInflater.from(context), parent, false)
                HeaderViewHolder(b)
            }
            VIDEO.ordinal -> {
                val b = CardPreviewBinding.inflate(LayoutInflater.from(context), parent, false)
                VideoViewHolder(b)
            }
            IMAGE.ordinal -> {
                val b = CardPreviewBinding.inflate(LayoutInflater.from(context), parent, false)
                VideoViewHolder(b)
            }
            else -> {
                val v = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
                TextViewHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val rim = holder.binding.iv
                rim.updateLayoutParams<ViewGroup.LayoutParams> {
                    // Banner height is 216dp on tablets and 231dp otherwise.
                    height = if (isTablet()) dpToPxInt(216f, context) else dpToPxInt(231f, context)
                }
                val data = items[holder.bindingAdapterPosition].second as MessageData
                holder.binding.secondText.setTextColor(Color.WHITE)
                holder.binding.firstText.setTextColor(withAlpha(Color.WHITE, 0.35f))
                holder.binding.secondText.text = data.title
                holder.binding.firstText.text = SimpleDateFormat("yyyy-MM-dd",
                    Locale.getDefault()).format(data.time).toString()
                // The banner view is gone when the message has no banner.
                holder.binding.iv.toggleVisibilityGone(!data.banner.isNullOrBlank())

                // A signature keyed on the current time makes each bind a new Glide cache key, so
                // the banner is fetched fresh.
                holder.binding.iv.load(data.banner,
                    scaleType = ImageView.ScaleType.CENTER_CROP, signature = ObjectKey(System.currentTimeMillis()))
            }
            is VideoViewHolder -> {
                val value = items[holder.bindingAdapterPosition].second as String

                // Video rows show the card and hide the still image; image rows do the reverse and
                // load the URL into iv.
                if (getItemViewType(position) == VIDEO.ordinal) {
                    val card = holder.binding.card
                    card.updateLayoutParams<ViewGroup.LayoutParams> {
                        height = 0
                    }
                    holder.binding.card.animateVisible()
                    holder.binding.iv.animateInvisible()
                } else {
                    holder.binding.card.animateInvisible()
                    holder.binding.iv.animateVisible()
                    holder.binding.iv.load(value, onResult = {
                        val iv = holder.binding.iv
                        if (it != null) {
                            iv.updateLayoutParams<ViewGroup.LayoutParams> {
                                // Image width is the list width minus 40dp, with height keeping
                                // the bitmap's aspect ratio in integer math, e.g. list 1080px,
                                // 40dp = 120px at 3x density, width 960, an 800x600 image gives
                                // height 960 * 600 / 800 = 720.
                                width = recyclerView!!.width - dpToPxInt(40f, context)
                                height = width * it.height / it.width
                            }
                        }
                    })
                    holder.binding.iv.setOnAvoidShakeClickListener {
                        val act = context as BaseActivity<*>
                        val imgView = holder.binding.iv
                        // The fragment receives the URL, the tapped view and eight corner radius
                        // values of 16dp each.
                        val frag = ArchiveDetailFragment.newInstance(
                            value, imgView, FloatArray(8) { dpToPxFloat(16f, context) })
                        frag.setListener(object : NoOpCallbackBase() {
                            // Every IMAGE URL in list order, across all added messages, forms the
                            // gallery pages.
                            override fun getItems(): ArrayList<String> {
                                return ArrayList(items
                                    .filter { it.first == IMAGE }
                                    .map { it.second as String }
                                )
                            }
                            // Finds the first row whose payload equals the key, so duplicate URLs
                            // resolve to the first; returns the drawable, screen location and size
                            // of its R.id.imageView, or null when that row has no view on screen.
                            override fun getPageData(key: String?): TransitionDstViewInfo? {
                                key ?: return null
                                val pos = items.indexOfFirst { it.second == key }
                                if (pos == -1) return null
                                val view = recyclerView?.layoutManager?.findViewByPosition(pos)
                                val imageView = view?.findViewById<ImageView>(R.id.imageView)
                                return if (view == null || imageView == null) null
                                else TransitionDstViewInfo(imageView.getDrawable(),
                                    IntArray(2).apply { imageView.getLocationOnScreen(this) },
                                    intArrayOf(imageView.width, imageView.height))
                            }
                            // Keeps the list in step with the page shown by scrolling to the row
                            // holding that URL.
                            override fun onPageSelected(key: String) {
                                key ?: return
                                val pos = items.indexOfFirst { it.second == key }
                                if (pos == -1) return
                                recyclerView?.scrollToPosition(pos)
                            }
                        })
                        act.attachFragment(frag)
                    }
                }
            }
			is TextViewHolder -> {
				// The payload is the description string stored by addMessage.
				val text = items[holder.bindingAdapterPosition].second as String
                // The 130dp bottom padding leaves space below the final text row.
                holder.tv.setPadding(
                    dpToPxInt(20f, context), dpToPxInt(10f, context),
                    dpToPxInt(20f, context), dpToPxInt(130f, context)
                )
                holder.tv.setTextColor(Color.WHITE)
				holder.tv.text = text
			}
        }
    }

    class HeaderViewHolder(val binding: ImageTextBinding2) : RecyclerView.ViewHolder(binding.root)
    /**
     * Serves both VIDEO and IMAGE rows.
     */
    class VideoViewHolder(val binding: CardPreviewBinding) : RecyclerView.ViewHolder(binding.root)
    class TextViewHolder(val tv: TextView) : RecyclerView.ViewHolder(tv)
}
