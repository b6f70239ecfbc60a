/*
 * Binds shop items as cards in a RecyclerView, and when hasMore is false reserves the last
 * position for a "more" card whose tap invokes the optional listener. Data cards show three title
 * fields and a cover, and the loaded cover bitmap is passed to the card's blur view as a backdrop.
 * Tapping a data card opens the goods slide view for that item's id. Card width depends on the
 * device: tablets divide the screen width into six columns in landscape or four in portrait, and
 * phones switch to MATCH_PARENT only when hasMore is true. The base bindItem runs first for every
 * row; rows whose binding is not ShopInnerTopicItemBinding are styled as a transparent footer.
 */
package app.ui.adapter

import app.common.isLandscape
import app.common.isTablet
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import app.common.loadImage
import app.common.setOnAvoidShakeClickListener
import drawable.GradientBackgroundDrawable
import app.ui.binding.ShopInnerTopicItemBinding
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.getScreenWidth
import app.view.toggleVisibilityGone
import app.view.withAlpha
import com.fenredex.paint.net.data.ShopInnerBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.GoodsSlideFragment

class ShopInnerItemAdapter(
    context: Context,
    private val hasMore: Boolean = false,
    private val listener: (() -> Unit)? = null
) : ColoredListAdapter(context) {

    /**
     * Runs from the cover-load callback; a null bitmap leaves the blur view unchanged.
     */
    private fun applyBlurBackground(holder: DetailViewHolder, bitmap: Bitmap?) {
        bitmap ?: return
        (holder.binding as ShopInnerTopicItemBinding).blurView.setSourceRegion(
            bitmap, 0f,
            0.55f, 0f, 1f
        )
    }

    private fun openShopItem(item: ShopInnerBean.ShopInnerDataItem, view: View) {
        GoodsSlideFragment(context as BaseActivity<*>, item.id.toString()).show2()
    }

    private fun onMoreClicked(view: View) {
        listener?.invoke()
    }

    // An extra trailing "more" item is appended unless hasMore is set
    override fun getItemCount(): Int {
        // For example, 5 data items with hasMore false give a count of 6, and position 5 becomes
        // the more card.
        return super.getItemCount() + if (hasMore) 0 else 1
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ShopInnerTopicItemBinding {
        return ShopInnerTopicItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(holder: DetailViewHolder, position: Int) {
        super.bindItem(holder, position)
        val binding = holder.binding
        if (binding is ShopInnerTopicItemBinding) {
            // groupMore and group are toggled by opposite conditions, so the more card and the
            // data card layout are never set up together on the same row.
            binding.groupMore.toggleVisibilityGone(!hasMore && position == itemCount - 1)
            binding.group.toggleVisibilityGone(hasMore || position != itemCount - 1)
            if (!hasMore && position == itemCount - 1) {
                // The more card's cover gets a translucent white gradient with a 32dp radius term
                // and a 1dp stroke term.
                binding.coverImage.background = GradientBackgroundDrawable(
                    0,
                    32f.dpToPxFloat(context),
                    arrayOf(GradientBackgroundDrawable.GradientStop(Color.WHITE.withAlpha(0.22f), 1f.dpToPxFloat(context)))
                )
                binding.root.setOnAvoidShakeClickListener(::onMoreClicked)
                // Returning here is required because the more position has no backing data item to
                // look up.
                return
            }
            // The item is looked up by bindingAdapterPosition rather than the position argument; a
            // null result leaves the row as it was.
            val data = getItemAt(holder.bindingAdapterPosition) as ShopInnerBean.ShopInnerDataItem? ?: return
            if (isTablet()) {
                if (context.isLandscape()) {
                    binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                        // For example, a 2400px landscape screen at density 2 gives (2400 - 240) /
                        // 6 = 360px per card; a 1600px portrait screen gives (1600 - 192) / 4 =
                        // 352px.
                        this.width = (getScreenWidth() - 120f.dpToPxInt(context)) / 6
                    }
                } else {
                    binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                        this.width = (getScreenWidth() - 96f.dpToPxInt(context)) / 4
                    }
                }
            } else {
                // hasMore is fixed per adapter, so every phone card in one adapter gets the same
                // width rule.
                if (hasMore) {
                    binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                        this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }
            binding.timeText.text = data.title2
            binding.nameText.text = data.title
            binding.subtitleText.text = data.title4
            binding.iv.loadImage(
                data.cover,
                scaleType = ImageView.ScaleType.CENTER_CROP,
                onImageLoaded = { bitmap ->
                    applyBlurBackground(holder, bitmap)
                }
            )
            binding.root.setOnAvoidShakeClickListener { view ->
                openShopItem(data, view)
            }
        } else {
            setFooterBackgroundColor(Color.TRANSPARENT)
            setFooterTextColor(Color.WHITE.withAlpha(0.35f))
            super.bindItem(holder, position)
        }
    }
}
