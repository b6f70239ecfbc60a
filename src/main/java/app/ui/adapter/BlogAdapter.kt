package app.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.openLink
import app.ui.binding.BlogItemBinding
import com.bumptech.glide.Glide
import com.fenredex.paint.net.data.BlogBean

/**
 * The blog feed: one entry a row, spacing pixels apart. An entry with a video gets a VideoHolder,
 * whose video the feed starts with startVideo; the others show the first of their images. A row
 * with a jump link opens it on click.
 */
class BlogAdapter(private val context: Context, private val spacing: Int) :
    RecyclerView.Adapter<BlogAdapter.BlogHolder>() {
    val items = ArrayList<BlogBean.BlogData>()

    open class BlogHolder(val binding: BlogItemBinding) : RecyclerView.ViewHolder(binding.root)

    class VideoHolder(binding: BlogItemBinding) : BlogHolder(binding)

    fun addData(bean: BlogBean) {
        val data = bean.data ?: return
        val start = items.size
        items.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position].video.isNullOrBlank()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogHolder {
        val binding = BlogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (viewType == 1) VideoHolder(binding) else BlogHolder(binding)
    }

    override fun onBindViewHolder(holder: BlogHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = spacing
        binding.title.text = item.title
        binding.subTitle.text = item.subTitle
        binding.content.text = item.content
        binding.video.visibility = if (holder is VideoHolder) View.VISIBLE else View.GONE
        val image = item.imgList?.split(",")?.firstOrNull { it.isNotBlank() }
        binding.image.visibility = if (holder is VideoHolder || image == null) View.GONE else View.VISIBLE
        if (holder !is VideoHolder && image != null) Glide.with(binding.image).load(image).into(binding.image)
        binding.root.setOnClickListener { item.jump?.takeIf { it.isNotBlank() }?.openLink(context) }
    }

    /** Plays the entry's video from position (ms) at volume, muted by default, looping. */
    @JvmOverloads
    fun startVideo(holder: VideoHolder, volume: Float = 0f, position: Long = 0L) {
        val url = items.getOrNull(holder.bindingAdapterPosition)?.video ?: return
        val video = holder.binding.video
        video.setOnPreparedListener { player ->
            player.isLooping = true
            player.setVolume(volume, volume)
        }
        video.setVideoURI(Uri.parse(url))
        video.seekTo(position.toInt())
        video.start()
    }
}
