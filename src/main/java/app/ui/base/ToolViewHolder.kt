package app.ui.base

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolsAddResourceItemBinding

/** The row of ToolsAdapter and ToolsAdapter2. */
class ToolViewHolder(val binding: ToolsAddResourceItemBinding) : RecyclerView.ViewHolder(binding.root)
