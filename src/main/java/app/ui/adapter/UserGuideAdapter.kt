/*
 * Shows a user-guide list: a header card with a cover image and two fixed texts at position 0,
 * then one row per topic, with any other view types left to ColoredListAdapter. getItemViewType
 * turns the base type 0 into 1 for the header and 2 for topics, and createBinding and bindItem
 * choose the layout and binding from that. Tapping a topic opens a UserGuideSlideView for its id.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.common.loadImage
import app.common.setOnAvoidShakeClickListener
import app.image.ImageOptions
import app.ui.binding.BarrierItemBinding
import app.ui.binding.ImageTextItemBinding
import app.view.animateGone
import app.view.animateVisible
import app.view.dpToPxInt
import app.view.withAlpha
import com.bumptech.glide.Glide
import com.fenredex.paint.net.data.UserGuideTopicBean.UserGuideTopicSonData
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.UserGuideSlideView

class UserGuideAdapter(
    context: Context,
    private val highTitle: String,
    private val highSubTitle: String,
    private val imageUrl: String?,
    private val extraText: String?
) : ColoredListAdapter(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // Type 1 comes only from getItemViewType at position 0; every other type gets the topic
        // row layout.
        if (viewType == 1) {
            return ImageTextItemBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return BarrierItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(holder: DetailViewHolder, position: Int) {
        if (holder.binding is BarrierItemBinding) {
            val binding = holder.binding as BarrierItemBinding
            // A null item leaves the row unbound.
            val item = getItem(holder) as UserGuideTopicSonData? ?: return
            binding.run {
                subtitleText.text = item.title
                tvSubTitle.text = item.content
                val iconUrl = item.thumbImg
                // Both branches set the cover, margin and constraint, because a recycled row may
                // carry the other state. With a thumbnail, the line sits 5dp down and the subtitle
                // is pinned below the guideline. Without one, the line sits 20dp down and the
                // constraint is unset.
                if (iconUrl?.isNotBlank() == true) {
                    ivCover.animateVisible()
                    viewLine.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = 5f.dpToPxInt(context)
                    }
                    tvSubTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = guideline.id
                    }
                } else {
                    ivCover.animateGone()
                    viewLine.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = 20f.dpToPxInt(context)
                    }
                    tvSubTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = ConstraintLayout.LayoutParams.UNSET
                    }
                }

                ivCover.loadImage(iconUrl, radius = 16, scaleType = ImageView.ScaleType.CENTER_CROP)

                root.setOnAvoidShakeClickListener {
                    showTopicDialog(item, it)
                }

                // Colors are set on every bind: a white title, a subtitle at 35% alpha and a
                // divider line at 10% alpha.
                subtitleText.setTextColor(Color.WHITE)
                tvSubTitle.setTextColor((Color.WHITE).withAlpha(0.35f))
                viewLine.setBackgroundColor((Color.WHITE).withAlpha(0.1f))
            }
        } else if (holder.binding is ImageTextItemBinding) {
            val binding = holder.binding as ImageTextItemBinding
            binding.run {
                Glide.with(context)
                    .load(imageUrl)
                    .apply(ImageOptions.centerCrop())
                    .placeholder(ColorDrawable(Color.BLACK))
                    .into(iconImage)
                subtitleText.text = highTitle
                titleText.text = highSubTitle
                // The empty listener makes the header clickable, so a tap on it does nothing and
                // opens no dialog.
                contentLayout.setOnClickListener(::ignoreClick)
            }
        } else {
            // Any other binding gets a transparent footer background and 35% white footer text
            // before the base class binds it.
            setFooterBackgroundColor(Color.TRANSPARENT)
            setFooterTextColor((Color.WHITE).withAlpha(0.35f))
            super.bindItem(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // Position 0 becomes the header only when its base type is 0. Non-zero base types pass
        // through unchanged.
        if (type == 0) return if (position == 0) 1 else 2
        return type
    }

    private fun ignoreClick(view: View) {}

    private fun showTopicDialog(item: UserGuideTopicSonData, view: View) {
        // The adapter's context must be a BaseActivity; any other Context makes this cast throw.
        val activity = (context as BaseActivity<*>)
        UserGuideSlideView(activity, "${item.id}").show2()
    }
}
