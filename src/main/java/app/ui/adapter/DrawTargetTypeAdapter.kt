/*
 * Lists draw target types as text chips, keeps a single selection and calls onSelect with the
 * chosen DrawTargetTypeBean. The base adapter holds items as Any, and they are cast to
 * DrawTargetTypeBean when bound. A selection change redraws only the old and new rows through
 * selectedPayload, whose bind animates the colours that the full bind sets directly.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.IconLabelBinding
import app.view.animateBackgroundColor
import app.view.animateGone
import app.view.changeTextAnimated
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.withAlpha
import com.fenredex.paint.net.data.DrawTargetTypeBean

class DrawTargetTypeAdapter(
    context: Context, private val onSelect: (drawType: Any) -> Unit
) : BaseAdapter<Any, ViewBinding>(context) {
    /**
     * Adapter position of the selected chip, -1 until a chip is tapped or selectPosition runs.
     */
    private var selectedPosition = -1
    private val selectedPayload = 1


    override fun createBinding(
        parent: ViewGroup, viewType: Int
    ): IconLabelBinding {
        return IconLabelBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        holder.binding as IconLabelBinding
        // Every row is forced to 58dp high whatever height the layout declares.
        holder.binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            this.height = 58f.dpToPxInt(context)
        }
        val bean = getItem(holder) as DrawTargetTypeBean
        holder.binding.name.text = bean.desc
        // The add and remove icons of the shared layout are hidden; only the label is used.
        holder.binding.add.animateGone()
        holder.binding.removeTag.animateGone()
        // The selected label gets a white background at 0.55 alpha with near-black text; the
        // others get white at 0.1 with white text, all on an 8dp rounded shape.
        holder.binding.name.background = createRoundedGradient(
            (if (selectedPosition == holder.bindingAdapterPosition) Color.WHITE.withAlpha(0.55f) else Color.WHITE.withAlpha(
                0.1f
            )), 8f.dpToPxFloat(context)
        )
        holder.binding.name.setTextColor(
            if (selectedPosition == holder.bindingAdapterPosition) Color.BLACK.withAlpha(0.9f) else Color.WHITE
        )

        holder.binding.name.setOnAvoidShakeClickListener {
            // Tapping the chip that is already selected does nothing, so onSelect fires only when
            // the selection changes.
            if (selectedPosition == holder.bindingAdapterPosition) {
                return@setOnAvoidShakeClickListener
            }
            val lastPosition = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            // The old and new rows are refreshed with the payload so they animate instead of
            // rebinding fully; onSelect runs after both refreshes are queued.
            notifyItemChanged(lastPosition, selectedPayload)
            notifyItemChanged(selectedPosition, selectedPayload)
            onSelect.invoke(bean)

        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        holder as DetailViewHolder
        if (payloads.isNotEmpty()) {
            // Every payload is handled, and any value other than selectedPayload is ignored.
            payloads.forEach {
                when (it) {
                    selectedPayload -> {
                        holder.binding as IconLabelBinding
                        holder.binding.name.animateBackgroundColor(
                            (if (selectedPosition == holder.bindingAdapterPosition) Color.WHITE.withAlpha(
                                0.55f
                            ) else Color.WHITE.withAlpha(0.1f))
                        )
                        holder.binding.name.changeTextAnimated(
                            endColor = if (selectedPosition == holder.bindingAdapterPosition) Color.BLACK.withAlpha(0.9f) else Color.WHITE,
                            force = true
                        )
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Selects by bean type, not by position: the first bean whose type matches wins, and onSelect
     * fires even if that chip was already selected. The type must exist among the items.
     */
    fun selectPosition(type: Int) {
        val lastPosition = selectedPosition
        selectedPosition = getItems().indexOfFirst { (it as DrawTargetTypeBean).type == type }
        onSelect.invoke(getItems()[selectedPosition])
        notifyItemChanged(lastPosition, selectedPayload)
        notifyItemChanged(selectedPosition, selectedPayload)
    }


}
