/*
 * Lays out a material's detail page in a staggered grid. Position 0 is a header row with the
 * material's name, its subtitle and a create entry. The positions after it show experience cover
 * images sized to each image's aspect ratio, and the base ColoredListAdapter binds the remaining
 * rows. getItemCount adds one slot for the header, so data items are read at adapterPosition - 1.
 * Taps open dialogs that need the adapter's context to be a BaseActivity, since the context is
 * cast without a check.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import app.common.isLandscape
import app.common.isTablet
import app.common.isLoggedIn
import app.common.loadImage
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.FourTextRowBinding
import app.ui.binding.SingleImageBinding
import app.view.animateInvisible
import app.view.animateGone
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.withAlpha
import com.fenredex.paint.net.data.GoodsExperienceListBean
import com.fenredex.paint.net.data.MaterialInfo
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.CreateFragmentDialog
import com.fenredex.paint.ui.slideview.ExperienceSlideDialog
import com.fenredex.paint.ui.slideview.TabbedDialog

class MaterialDetailAdapter(
    context: Context,
    private val materialInfo: MaterialInfo
) :
    ColoredListAdapter(context) {

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // 首项和末项占满整行
        if (holder.adapterPosition == 0 || holder.adapterPosition == itemCount - 1) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun getItemCount(): Int {
        // Adds one slot for the header at position 0.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        // Base view type 0 is split in two: position 0 becomes the header type 1 and every other
        // position becomes the image type 2; any other base type is passed through unchanged.
        if (viewType == 0) {
            return if (position == 0) 1 else 2
        }
        return viewType
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val binding: ViewBinding =
            if (viewType == 1) FourTextRowBinding.inflate(LayoutInflater.from(context), parent, false)
            else SingleImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return binding
    }

    /**
     * Stored in onAttachedToRecyclerView for measuring image widths; bindItem dereferences it with
     * !!, so binding must happen after the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as DetailViewHolder, position)
    }

    override fun bindItem(holder: DetailViewHolder, position: Int) {
        val binding = holder.binding
        if (binding is FourTextRowBinding) {

            // On tablets, the header's title, subtitle and button layout are hidden with
            // animateInvisible, leaving only the background.
            if (isTablet()) {
                binding.tvTitle.animateInvisible()
                binding.tvSubTitle.animateInvisible()
                binding.btnLayout.animateInvisible()
            }

            binding.tvTitle.text = materialInfo.name
            binding.tvSubTitle.text = materialInfo.subTitle
            binding.viewBg.background = createRoundedGradient(
                Color.WHITE.withAlpha(0.1f),
                dpToPxFloat(20f, context)// 椭圆角
            )

            // A user who is not logged in gets TabbedDialog; a logged-in user gets
            // CreateFragmentDialog for this material's id.
            binding.viewBg.setOnAvoidShakeClickListener {
                if (!context.isLoggedIn()) {
                    TabbedDialog(context as BaseActivity<*>).show()
                } else {
                    CreateFragmentDialog(context as BaseActivity<*>, materialInfo.id).show()
                }
            }
        } else if (binding is SingleImageBinding) {
            // Subtracting one skips the header slot; a null item leaves the view as it was last
            // bound.
            val item = getItemAt(holder.adapterPosition - 1) as GoodsExperienceListBean.GoodsExperienceListData? ?: return

            binding.iv.let {
                // 获取 ImageView 参数并保持横向填满
                val layoutParams = it.layoutParams
                // The image takes a third of the list width on a landscape tablet and half of it
                // otherwise. The height below applies the image's height/width ratio to that width
                // minus 12dp, then adds the 12dp back. Example at 3x density (12dp = 36px): a
                // width of 540 and an 800×1200 image give (540 − 36) × 1200 / 800 + 36 = 792.
                layoutParams.width = (recyclerView!!.measuredWidth / (if (isTablet() && context.isLandscape(
                    )
                ) 3f else 2f)).toInt()

                // 根据原始图片尺寸，按比例计算高度
                layoutParams.height =
                    (((layoutParams.width - dpToPxFloat(12f, context)) * item.height / item.width) + dpToPxFloat(
                        12f,
                        context
                    )).toInt()

                // 应用布局参数
                it.layoutParams = layoutParams
                // Loads the cover cropped to fill the sized view, with a translucent white
                // placeholder while it loads.
                it.loadImage(
                    item.cover,
                    16,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    usePlaceHolder = true, placeHolder = Color.WHITE.withAlpha(0.22f)
                )
            }

            // The slide dialog receives the whole item list, cast to an ArrayList of experience
            // data, and this row's index in it, again offset by the header slot.
            binding.root.setOnAvoidShakeClickListener {
                ExperienceSlideDialog(
                    context as BaseActivity<*>,
                    items as ArrayList<GoodsExperienceListBean.GoodsExperienceListData>,
                    holder.adapterPosition - 1
                ).show()
            }
        } else {
            // Rows of any other binding get a transparent background and dimmed white footer text
            // before the base class binds them.
            setFooterBackgroundColor(0)
            setFooterTextColor(Color.WHITE.withAlpha(0.35f))
            super.bindItem(holder, position)
        }
    }


}
