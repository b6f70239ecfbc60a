/*
 * Shows a single-choice list of ToolsAddData items and tracks the chosen one by its integer flag
 * in selectedValue. Binding gives the selected row a translucent white rounded background and an
 * icon, and the other rows a dark background and a placeholder icon. A tap moves selectedValue and
 * rebinds the old and new rows. Every item's flag must be an Int, because each comparison casts it
 * with as Int, which throws otherwise.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import app.ui.binding.SelectCameraItemBinding
import drawable.PlaceholderDrawable
import app.view.createRoundedGradient
import app.view.animateBackgroundColor as setBackgroundColorAnimated
import app.view.withAlpha
import com.fenredex.paint.R

class ChoiceAdapter(
    context: Context,
    private var selectedValue: Int,
) : BaseAdapter<Any, ViewBinding>(context) {

    private val PAYLOAD_SELECTION = 1

    fun getSelectedValue(): Int {
        return selectedValue
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): SelectCameraItemBinding {
        return SelectCameraItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as DetailViewHolder, position)
    }

    /**
     * Payload binds go through bindPayloads, which handles its own payload and then forwards to
     * the base class's payload overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        bindPayloads(holder as DetailViewHolder, position, payloads)
    }


    fun bindItem(holder: DetailViewHolder, position: Int) {
        val item = getItem(holder) as ToolsAddData
        val binding = holder.binding as SelectCameraItemBinding
        binding.titleText.text = item.name

        // 绑定时设置初始状态（不触发动画）
        if (selectedValue == item.flag as Int) {
            binding.rightIcon.setImageResource(R.drawable.ic_icon_anim1)
            binding.root.background = createRoundedGradient(
                Color.WHITE.withAlpha(0.35f),
                10f.dpToPx()
            )
        } else {
            binding.root.background = createRoundedGradient(0xFF151515.toInt(), 10f.dpToPx())
            binding.rightIcon.setImageDrawable(PlaceholderDrawable(0xFF4A4A4A.toInt()))
        }

        // 点击切换选中项
        binding.root.setOnClickListener {
            // Tapping the row that is already chosen does nothing.
            if (item.flag as Int == selectedValue) return@setOnClickListener
            // Finds the previously chosen row by its flag before selectedValue changes; the result
            // is -1 when no item carries that flag, and then only the tapped row is refreshed.
            val oldPosition = getItems().indexOfFirst {
                (it as ToolsAddData).flag as Int == selectedValue
            }
            selectedValue = item.flag as Int
            if (oldPosition != -1) notifyItemChanged(oldPosition)
            // Rebinds both rows so they pick up the new selectedValue.
            notifyItemChanged(holder.adapterPosition)
        }
    }

    private fun bindPayloads(holder: DetailViewHolder, position: Int, payloads: List<Any?>) {
        // Only a payload equal to PAYLOAD_SELECTION changes anything here, and the icon follows
        // selectedValue.
        if (payloads.isNotEmpty()) {
            val item = getItem(holder) as ToolsAddData
            payloads.forEach { payload ->
                when (payload) {
                    PAYLOAD_SELECTION -> {
                        (holder.binding as SelectCameraItemBinding).root.setBackgroundColorAnimated(Color.WHITE.withAlpha(0.35f))
                        if (selectedValue == item.flag as Int) {
                            (holder.binding as SelectCameraItemBinding).rightIcon.setImageResource(R.drawable.ic_icon_anim1)
                        } else {
                            (holder.binding as SelectCameraItemBinding).rightIcon.setImageDrawable(PlaceholderDrawable(0xFF4A4A4A.toInt()))
                        }
                    }
                }
            }
        }

        super.onBindViewHolder(
            holder,
            position,
            payloads
        )
    }

    /**
     * Replaces the list through the base setItems without changing selectedValue; if no item
     * carries that flag, no row appears chosen.
     */
    fun submitItems(vararg data: ToolsAddData) {
        super.setItems(*data)
        for (i in data.indices) {
            if (data[i].flag as Int == selectedValue) {
                break
            }
        }
    }
}
