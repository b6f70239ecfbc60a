/*
 * Lists every SortType as a centered white-text tile and keeps the chosen one in sortType, which
 * starts from the given code. Binding paints the chosen tile with a rounded 35% white background
 * and every other tile dark. A tap swaps sortType and rebinds only the old and new tiles.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.ColorKt.withAlpha
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt

/**
 * The sort rules of the works list, one tile each; a tap chooses the rule. The code is what the
 * pref "main_index_sort_rule" and the list arguments keep.
 */
class SortAdapter(private val context: Context, sortRule: Int) : RecyclerView.Adapter<SortAdapter.RuleHolder>() {
    /**
     * Codes run 1 to 12 in declaration order, so each ordinal is its code minus 1 and equals its
     * list position.
     */
    enum class SortType(val code: Int, val label: String) {
        NAME(1, "Name A-Z"),
        NAME_DESC(2, "Name Z-A"),
        CREATE_TIME(3, "Oldest"),
        CREATE_TIME_DESC(4, "Newest"),
        MODIFY_TIME(5, "Edited first"),
        MODIFY_TIME_DESC(6, "Edited last"),
        RECENT_OPEN(7, "Opened first"),
        RECENT_OPEN_DESC(8, "Opened last"),
        SYNC_STATUS(9, "Not synced first"),
        SYNC_STATUS_DESC(10, "Synced first"),
        STAR(11, "Unstarred first"),
        STAR_DESC(12, "Starred first")
    }

    /**
     * An unknown code, such as 0 or 13, falls back to CREATE_TIME_DESC (code 4).
     */
    var sortType: SortType = SortType.values().find { it.code == sortRule } ?: SortType.CREATE_TIME_DESC
        private set

    class RuleHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleHolder {
        val text = TextView(context)
        text.gravity = Gravity.CENTER
        text.setTextColor(Color.WHITE)
        val padding = dpToPxInt(10f, context)
        text.setPadding(padding, padding, padding, padding)
        /**
         * -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
         */
        text.layoutParams = RecyclerView.LayoutParams(-1, -2)
        return RuleHolder(text)
    }

    override fun getItemCount(): Int = SortType.values().size

    override fun onBindViewHolder(holder: RuleHolder, position: Int) {
        // Position indexes values() directly, matching getItemCount.
        val type = SortType.values()[position]
        holder.text.text = type.label
        holder.text.background = createRoundedGradient(
            if (type == sortType) withAlpha(Color.WHITE, 0.35f) else 0xFF151515.toInt(),
            dpToPxFloat(10f, context)
        )
        holder.text.setOnClickListener {
            // The old ordinal is the old tile's position. Tapping the selected tile notifies that
            // same position twice.
            val old = sortType.ordinal
            sortType = type
            notifyItemChanged(old)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
