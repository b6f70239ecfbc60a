/*
 * Lists target records for one card, mixing String headers (view type 1) with TargetRecordData
 * rows (view type 2). In fullHeight mode each row is as tall as the list and has no bottom margin
 * and a dark opaque background. With more than one item, fullHeight mode reports Int.MAX_VALUE
 * positions, and getItemViewType and bindRecordItem map them back onto the items with a modulo.
 * Tapping a row opens a dialog for that record. Items are supplied from outside through setItems.
 */
package app.ui.adapter

import app.common.getLocalizedString
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fenredex.paint.R
import com.fenredex.paint.net.data.TargetRecordBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.TargetRecordSlideView
import app.common.formatDuration
import app.common.loadImage
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.TargetBadgeListMonthItemBinding
import app.ui.binding.TextImageRowBinding
import app.view.StringUtils
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.withAlpha

class TargetRecordAdapter(context: Context, private val fullHeight: Boolean = false) : BaseAdapter<Any, ViewBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // View type 1 gets the header layout, and every other type gets the row layout.
        val binding = if (viewType == 1) {
            TargetBadgeListMonthItemBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            val newBinding =
                TextImageRowBinding.inflate(LayoutInflater.from(context), parent, false)
            // Row params are set at creation, so the fullHeight choice between MATCH_PARENT and
            // WRAP_CONTENT height is fixed for the adapter's lifetime.
            newBinding.root.layoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (fullHeight) ViewGroup.LayoutParams.MATCH_PARENT else  ViewGroup.LayoutParams.WRAP_CONTENT)
            newBinding
        }
        return binding
    }

    private fun openRecordDialog(recordData: Any) {
        val activity = context as BaseActivity<*>
        // Only TargetRecordData is accepted, and the adapter's context must be a BaseActivity.
        val dialog = TargetRecordSlideView(activity, recordData as TargetRecordBean.TargetRecordData)
        dialog.show2()
    }

    fun bindRecordItem(holder: DetailViewHolder, position: Int) {
        // Uses bindingAdapterPosition modulo the item count instead of the position argument. With
        // 3 items, position 7 maps to item 1. A null item skips the bind.
        val item = getItemAt(holder.bindingAdapterPosition % items.size) ?: return
        when (holder.binding) {
           is TargetBadgeListMonthItemBinding -> {
                // A header view whose item turns out not to be a String keeps whatever text it had
                // from its last bind.
                if (item is String) {
                    val view = holder.binding.tv

                    val lp = view.layoutParams as ViewGroup.MarginLayoutParams

                    // Margins in pixels
                    lp.topMargin = dpToPxInt(30f, context)
                    lp.bottomMargin = dpToPxInt(20f, context)

                    view.layoutParams = lp

                    holder.binding.tv.text = item
                }
            }

            is TextImageRowBinding -> {
                if (item is TargetRecordBean.TargetRecordData) {
                    holder.binding.icon.loadImage(item.typeIcon, 25)
                    // Type 0 shows typeName as is, and any other type wraps it in the shot_type
                    // format.
                    holder.binding.subtitleText.text =
                        if (item.type != 0) String.format(
                            getLocalizedString(R.string.shot_type),
                            item.typeName
                        ) else item.typeName
                    // The bottom margin is 16dp between rows, or 0 in fullHeight mode, where each
                    // row fills the list.
                    holder.binding.root.layoutParams = (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).let {p->
                        p.bottomMargin = dpToPxInt(if(fullHeight) 0f else 16f, context)
                        p
                    }
                    holder.binding.root.background =  (if(fullHeight) 0xFF1C1C1E.toInt() else Color.WHITE.withAlpha(0.1f)).createRoundedGradient(dpToPxFloat(20f, context))
                    holder.binding.timeText.text = String.format(
                        getLocalizedString(R.string.strokes),
                        "${item.strokes} "
                    )

                    // The end-minus-start difference is passed to formatDuration for the title,
                    // and the start time is formatted as a date underneath.
                    val time = item.endTime - item.startTime
                    holder.binding.titleText.text = time.formatDuration()
                    holder.binding.valueText.text = StringUtils.formatTime(item.startTime, "yyyy-MM-dd")
                    // Type 0 records use one text color and all other types use another, for both
                    // the stroke count and the duration.
                    holder.binding.timeText.setTextColor(if(item.type == 0) 0xFF00FFF0.toInt() else 0xFF0097D2.toInt())
                    holder.binding.titleText.setTextColor(if(item.type == 0) 0xFF00FFF0.toInt() else 0xFF0097D2.toInt())
                    holder.binding.root.setOnAvoidShakeClickListener {
                        openRecordDialog(item)
                    }
                }
            }
            else -> {

            }
        }
    }

    // In full-height mode with several records the list repeats endlessly
    override fun getItemCount(): Int {
        return if(fullHeight && items.size > 1) Int.MAX_VALUE else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the same modulo mapping as the bind. Any item that is not a String falls back to
        // type 2, which makes a row that bindRecordItem then leaves unfilled.
        val item = getItemAt(position % items.size)
        return when(item){
            is String -> {
                1
            }

            is TargetRecordBean.TargetRecordData -> {
                2
            }

            else -> 2
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRecordItem(holder as DetailViewHolder, position)
    }
}
