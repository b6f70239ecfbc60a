/*
 * Binds each entry of a scrolling list with a cover image sized to the list's width, an update
 * time and a like count. A full bind sets all three. A bind with any payload rewrites only the
 * like-count text, so a changed count can be pushed without reloading the image. Rows whose view
 * type is -1 are left entirely to ColoredListAdapter. The width comes from the RecyclerView
 * captured when the adapter is attached.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import app.common.loadImage
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.common.getLocalizedString
import app.ui.binding.ScrollPageBinding
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.net.data.GoodsExperienceListBean.GoodsExperienceListData
import com.fenredex.paint.net.data.MaterialInfo
import java.text.SimpleDateFormat
import java.util.Locale

class GoodsExperienceAdapter(context: Context, material: MaterialInfo? = null) : ColoredListAdapter(context) {
    private var recyclerView: RecyclerView? = null

    override fun createBinding(parent: ViewGroup, viewType: Int): ScrollPageBinding {
        return ScrollPageBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so onBindViewHolder can read the list's width; attachment comes before any bind,
        // and the non-null assertion there relies on that order.
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == -1) return super.onBindViewHolder(holder, position)
        holder as DetailViewHolder
        val data = getItem(holder) as GoodsExperienceListData
        val binding = holder.binding as ScrollPageBinding
        // Scales the stored height by list width over stored width to keep the cover's aspect
        // ratio; multiplying before dividing keeps integer precision, e.g. 800 * 1080 / 600 = 1440
        // px.
        binding.iv.updateLayoutParams {
            height = data.height * this@GoodsExperienceAdapter.recyclerView!!.width / data.width
        }
        binding.subtitleText.text = SimpleDateFormat(
            getLocalizedString(R.string.scrollblogUpdateTimeFormat),
            Locale.getDefault()
        ).format(data.createTime)
        binding.titleText.text =
            String.format(context.getString(R.string.scrollblogLikesCountFormat), data.likeNum.toString())
        binding.iv.loadImage(data.cover, scaleType = ImageView.ScaleType.CENTER_CROP, usePlaceHolder = true, placeHolder = withAlpha(-1, 0.22f))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        holder as DetailViewHolder
        // Any non-empty payload takes this path, whatever its value; only an empty list falls
        // through to the base adapter.
        if (payloads.isNotEmpty()) {
            val data = getItem(holder) as GoodsExperienceListData
            val binding = holder.binding as ScrollPageBinding
            binding.titleText.text =
                String.format(context.getString(R.string.scrollblogLikesCountFormat), data.likeNum.toString())
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
