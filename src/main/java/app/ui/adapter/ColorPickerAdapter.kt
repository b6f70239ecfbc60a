package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImagePairBinding
import com.bumptech.glide.Glide

/**
 * The brushes of a material to try, one tile each: items are Triple(name, cover as URL or
 * drawable id, brush uuid). The tile of selectId carries the selection mark; a tap on another
 * tile moves the mark there and hands its uuid to onSelect.
 */
class ColorPickerAdapter(
    activity: Context,
    private var selectId: String,
    private val onSelect: (String) -> Unit
) : BaseAdapter<Triple<String, Any, String>, ImagePairBinding>(activity) {
    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ImagePairBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        val binding = holder.binding as ImagePairBinding
        val item = getItem(holder)
        Glide.with(binding.leftImage).load(item.second).into(binding.leftImage)
        binding.rightImage.visibility = if (item.third == selectId) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            if (item.third == selectId) return@setOnClickListener
            val old = items.indexOfFirst { it.third == selectId }
            selectId = item.third
            if (old != -1) notifyItemChanged(old)
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelect(item.third)
        }
    }
}
