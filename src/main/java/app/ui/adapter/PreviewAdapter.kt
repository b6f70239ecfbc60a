/*
 * Pages through preview items of two kinds: FeedbackUploadDataBean entries, which are resolved
 * against SharedListHolder.sharedList by adapter position, and plain String sources. Binding only
 * picks which view shows: images are loaded with Glide into a per-holder target, while video items
 * just reveal the TextureView. Video playback starts only when startPreview is called for a
 * position. It hands that holder's TextureView to PreviewCacheManager, along with a callback that
 * fits the texture to the video and starts the player once ready. startPreview uses the
 * RecyclerView captured at attach time by default.
 */
package app.ui.adapter

import app.common.getLocalizedString
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap
import app.common.SharedListHolder
import app.common.ToastHelper
import app.common.loadImage
import cache.PreviewCacheManager
import app.ui.binding.PinchImageBinding
import app.view.animateGone
import app.view.animateVisibility
import app.view.isVideoFile
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenredex.paint.R
import com.fenredex.paint.net.data.FeedbackUploadDataBean

class PreviewAdapter(context: Context) : BaseAdapter<Any, PinchImageBinding>(context) {

    private var recyclerView: RecyclerView? = null
    /**
     * Tracks Glide targets by holder so that a rebound holder can cancel its earlier load; weak
     * keys let holders that are otherwise unreferenced drop out of the map.
     */
    private val imageTargets = WeakHashMap<DetailViewHolder, PreviewImageTarget>()
    @JvmOverloads
    fun startPreview(position: Int, videoRatio: Float = 0f, videoPosition: Long = 0, recyclerView: RecyclerView? = this.recyclerView) {
        // Returns without playing when no RecyclerView is known or the position has no laid-out
        // DetailViewHolder, for example a page not yet created.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? DetailViewHolder ?: return
        val itemData: Any = getItem(holder) ?: return
        val data = if (itemData is FeedbackUploadDataBean) {
            // Requires sharedList to be non-null and ordered like the adapter items; otherwise
            // this throws.
            SharedListHolder.sharedList!![holder.bindingAdapterPosition].uri
        } else if (itemData is String) {
            itemData
        } else {
            return
        }
        PreviewCacheManager.play(context, "PreviewActivity", data, position, (holder.binding as PinchImageBinding).textureView, videoRatio, videoPosition, PreviewSizeCallback(holder));
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        // Clearing the previous target first keeps a slow load for the old item from landing in
        // this holder.
        imageTargets.remove(holder)?.let { Glide.with(context).clear(it) }
        val itemData: Any = getItem(holder) ?: return
        if (itemData is FeedbackUploadDataBean) {
            // An upload entry that is neither an image nor a video leaves the views as they were.
            if (SharedListHolder.sharedList!![holder.bindingAdapterPosition].isImage) {
                (holder.binding as PinchImageBinding).img.animateVisibility()
                (holder.binding as PinchImageBinding).textureView.animateGone()
                (holder.binding as PinchImageBinding).img.loadImage(
                    SharedListHolder.sharedList!![holder.bindingAdapterPosition].uri
                )
            } else if (SharedListHolder.sharedList!![holder.bindingAdapterPosition].isVideo) {
                (holder.binding as PinchImageBinding).img.animateGone()
                (holder.binding as PinchImageBinding).textureView.animateVisibility()
            }
        } else if (itemData is String) {
            if (itemData.isVideoFile()) {
                (holder.binding as PinchImageBinding).img.animateGone()
                (holder.binding as PinchImageBinding).textureView.animateVisibility()
            } else {
                (holder.binding as PinchImageBinding).progress.animateVisibility()
                (holder.binding as PinchImageBinding).img.animateGone()
                (holder.binding as PinchImageBinding).textureView.animateGone()
                // The progress view stays up until the target reports that the image is ready.
                imageTargets[holder] = Glide.with(context).load(itemData).into(PreviewImageTarget(holder))
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as DetailViewHolder
        getItem(holder)
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }


    override fun createBinding(parent: ViewGroup, viewType: Int): PinchImageBinding {
        return PinchImageBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Only onResourceReady swaps the progress view for the image; a failed load shows a toast and
     * leaves the progress view visible.
     */
    private class PreviewImageTarget(val holder: DetailViewHolder) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            (holder.binding as PinchImageBinding).img.setImageDrawable(resource)
            (holder.binding as PinchImageBinding).img.animateVisibility()
            (holder.binding as PinchImageBinding).progress.animateGone()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            ToastHelper.getInstance().showText(getLocalizedString(R.string.load_failed))
        }
    }

    private class PreviewSizeCallback(val holder: DetailViewHolder) : PreviewCacheManager.PlayerListener {
        override fun onVideoSizeChanged(width: Int, height: Int) {
            val textureView: TextureView = (holder.binding as PinchImageBinding).textureView
            val layoutParams: ViewGroup.MarginLayoutParams = textureView.layoutParams as ViewGroup.MarginLayoutParams

            val videoRatio = width / height.toFloat() //视频的宽高比

            val rootView = holder.binding.root
            val viewRatio = rootView.width / rootView.height.toFloat()
            // Fits the video inside the root view while keeping its ratio. For a 1080x1920 root
            // (ratio 0.5625) and a 1920x1080 video (about 1.78), the width branch sets width to
            // 1080 and height to 1080 / 1.78 = 607.
            if (viewRatio > videoRatio) {
                //按高度计算
                layoutParams.height = rootView.height
                layoutParams.width = (layoutParams.height * videoRatio).toInt()
            } else {
                //按宽度计算
                layoutParams.width = rootView.width
                layoutParams.height = (layoutParams.width / videoRatio).toInt()
            }
            textureView.layoutParams = layoutParams
        }

        override fun onPrepared() {
        }

        override fun onReady() {
            // Plays only if the manager's current index still equals this holder's position, so a
            // ready signal for a page the user has left does not start playback. Playback restarts
            // from 0.
            if (PreviewCacheManager.currentIndex() == holder.bindingAdapterPosition && PreviewCacheManager.player != null) {
                PreviewCacheManager.player?.seekTo(0)
                PreviewCacheManager.player?.play()
            }
        }

    }
}
