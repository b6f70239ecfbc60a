package app.ui.base

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolsAddResourceItemBinding

/** The row of ToolsAdapter and AddTileToolsAdapter. */
class ToolViewHolder(val binding: ToolsAddResourceItemBinding) : RecyclerView.ViewHolder(binding.root)
