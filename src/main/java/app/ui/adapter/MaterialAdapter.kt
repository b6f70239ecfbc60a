/*
 * Binds material listings into a RecyclerView: each ShopTopicItemBinding row gets the material
 * name, a summary of the content kinds it includes with their counts, and a cover image. Rows with
 * any other binding get a transparent footer background and translucent white text before the base
 * class binds them. The cover is loaded only after the image view's next layout pass, through a
 * one-shot layout listener that takes the first comma-separated cover URL. Tapping a row opens the
 * goods slide view for the material. The more button opens a four-entry popup that reopens that
 * view with an add-experience or buy follow-up, toggles the favorite, or shows a description link
 * dialog. Every action casts the adapter's context to BaseActivity, so the adapter must be built
 * with such an activity.
 */
package app.ui.adapter

import app.common.getLocalizedString
import app.common.isTablet
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.common.loadImage
import app.common.setOnAvoidShakeClickListener
import app.home.MaterialFavoriteHelper
import app.ui.binding.ShopTopicItemBinding
import app.ui.popup.DynamicFunctionPopup
import app.view.dpToPxInt
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.net.data.MaterialInfo
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.GoodsSlideFragment
import com.fenredex.paint.ui.slideview.LinkShareDialog

class MaterialAdapter(context: Context) : ColoredListAdapter(context) {
    /**
     * Waits for the image view's next layout change, then loads urls[0] into the holder's image
     * view with the rounded, center-cropped, bordered style; any width set in bindItem has been
     * applied by then.
     */
    class ThumbnailLayoutListener(private val holder: DetailViewHolder, private val urls: List<String>) : View.OnLayoutChangeListener {
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Unregistering before loading makes each registered listener load at most once, so
            // later layout changes do not reload the cover.
            view.removeOnLayoutChangeListener(this)
            (holder.binding as ShopTopicItemBinding).iv.loadImage(urls[0], 12, scaleType = ImageView.ScaleType.CENTER_CROP, borderWidth = 1)
        }
    }

    private var recyclerView: RecyclerView? = null
    private fun openMaterialInfo(info: MaterialInfo, view: View) {
        GoodsSlideFragment(context as BaseActivity<*>, info.id.toString()).show2()
    }

    private fun addToExperience(info: MaterialInfo, view: View) {
        GoodsSlideFragment(context as BaseActivity<*>, info.id.toString(), GoodsSlideFragment.AfterAction.ADD_EXPERIENCE).show2()
    }

    private fun toggleFavorite(info: MaterialInfo, view: View) {
        MaterialFavoriteHelper.toggleMaterialFavorite(context as BaseActivity<*>, info, null)
    }

    private fun showDescription(info: MaterialInfo, view: View) {
        // A null info.url is passed as an empty string, so the dialog always receives a non-null
        // link.
        LinkShareDialog(context as BaseActivity<*>, info.name, getLocalizedString(R.string.description) + "：", info.url ?: "").show2()
    }

    private fun buyMaterial(info: MaterialInfo, view: View) {
        GoodsSlideFragment(context as BaseActivity<*>, info.id.toString(), GoodsSlideFragment.AfterAction.BUY).show2()
    }

    /**
     * The favorite entry's label comes from isCollect as it is when the popup opens, and the popup
     * is anchored to the holder's ivMore rather than the tapped view; each entry hands its own row
     * view to the matching action.
     */
    private fun showMoreMenu(info: MaterialInfo, holder: DetailViewHolder, view: View) {
        DynamicFunctionPopup(
            context, false, true,
            DynamicFunctionPopup.DynamicFunctionData(
                getLocalizedString(R.string.add_experience)
            ) { row ->
                addToExperience(info, row)
            }, DynamicFunctionPopup.DynamicFunctionData(
                getLocalizedString(if (info.isCollect == 1) R.string.collected else R.string.collect)
            ) { row ->
                toggleFavorite(info, row)
            }, DynamicFunctionPopup.DynamicFunctionData(
                getLocalizedString(R.string.restore_overview)
            ) { row ->
                showDescription(info, row)
            }, DynamicFunctionPopup.DynamicFunctionData(
                getLocalizedString(R.string.buy)
            ) { row ->
                buyMaterial(info, row)
            }
        ).showAtAnchor((holder.binding as ShopTopicItemBinding).ivMore)
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ShopTopicItemBinding {
        return ShopTopicItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun bindItem(holder: DetailViewHolder, position: Int) {
        val binding = holder.binding
        if (binding is ShopTopicItemBinding) {
            // A null item ends binding early, so the row keeps whatever it showed from its
            // previous bind.
            val info = getItemAt(position) as MaterialInfo? ?: return
            if (isTablet()) {
                // On tablets the cover is pinned to 167dp wide; phones keep the width from the
                // layout.
                binding.iv.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.width = 167f.dpToPxInt(context)
                }
            }
            binding.subtitleText.text = info.name
            // Each kind whose state is 1 appends its localized label, an asterisk, its count and a
            // space. With brushState 1, brushNum 3, texturesState 1, texturesNum 5 and the others
            // off, the result is "<brush>*3 <textures>*5 " with a trailing space. With no kind
            // enabled the title is empty.
            var text = ""
            if (info.brushState == 1) {
                text = text + getLocalizedString(R.string.brush)+ "*${info.brushNum} "
            }
            if (info.texturesState == 1) {
                text = text + getLocalizedString(R.string.textures)+ "*${info.texturesNum} "
            }
            if (info.materialState == 1) {
                text = text + getLocalizedString(R.string.material)+ "*${info.materialNum} "
            }
            if (info.classicState == 1) {
                text = text + getLocalizedString(R.string.classic)+ "*${info.classicNum} "
            }
            binding.titleText.text = text
            // String.split always returns at least one element, so urls[0] exists for the
            // listener; an empty covers string yields a single empty URL.
            val urls = info.covers.split(",")
            if (urls.isNotEmpty()) {
                // A new listener is added on every bind, and requestLayout forces the layout pass
                // that triggers it.
                binding.iv.addOnLayoutChangeListener(ThumbnailLayoutListener(holder, urls))
                binding.iv.requestLayout()
            }
            // Both click handlers capture this bind's info, so they act on the item currently
            // shown in the row.
            binding.root.setOnAvoidShakeClickListener { view ->
                openMaterialInfo(info, view)
            }
            binding.ivMore.setOnAvoidShakeClickListener { view ->
                showMoreMenu(info, holder, view)
            }
        } else {
            setFooterBackgroundColor(Color.TRANSPARENT)
            setFooterTextColor(Color.WHITE.withAlpha(0.35f))
            super.bindItem(holder, position)
        }
    }
}
