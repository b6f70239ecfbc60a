package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThreeTextItemBinding
import com.fenredex.paint.database.GroupArchiveDB

/**
 * The groups a work can be moved into, each with its number of works. The group with
 * currentGroupId starts selected; a tap selects a group, a second tap on it clears the selection,
 * and the listener hears each change (null when nothing is selected).
 */
class ArchiveFolderAdapter(context: Context, currentGroupId: Long?) :
    BaseAdapter<ArchiveFolderAdapter.ArchiveFolderData, ThreeTextItemBinding>(context) {
    class ArchiveFolderData(val count: Int, val group: GroupArchiveDB)

    fun interface OnFolderSelectedListener {
        fun onSelected(group: GroupArchiveDB?)
    }

    private var selectedId: Long? = currentGroupId
    var listener: OnFolderSelectedListener? = null

    var selectedGroup: GroupArchiveDB?
        get() = items.map { it.group }.firstOrNull { it.id == selectedId }
        set(value) {
            selectedId = value?.id
            notifyDataSetChanged()
            listener?.onSelected(value)
        }

    override fun createBinding(parent: ViewGroup, viewType: Int) =
        ThreeTextItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        val binding = holder.binding as ThreeTextItemBinding
        val data = getItem(holder)
        binding.labelText.text = data.group.name
        binding.valueText.text = data.count.toString()
        val selected = data.group.id == selectedId
        binding.root.setBackgroundColor(if (selected) 0x33FFFFFF else Color.TRANSPARENT)
        binding.root.setOnClickListener { selectedGroup = if (selected) null else data.group }
    }
}
