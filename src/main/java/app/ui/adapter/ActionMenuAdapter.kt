/*
 * Shows a row of text buttons, one per action in selectedActions, and reports taps to an
 * ActionListener. Callers switch the visible set through the select methods, which all go through
 * updateSelection. updateSelection diffs the old list against the new one and sends removal and
 * insertion notices instead of a full refresh, while clearSelection empties the row with a full
 * refresh. Each row is a FrameLayout built in code with a centered white label, and binding reads
 * the action at the holder's adapter position.
 */
package app.ui.adapter

import app.common.getLocalizedString
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.setOnAvoidShakeClickListener
import com.fenredex.paint.R

class ActionMenuAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ActionListener {
        fun onActionSelected(action: Action)
    }

    enum class Action {
        SELECT_ALL, PREVIEW, SHARE, COPY, DELETE, RENAME,
        TAG, MOVE, PACK_GROUP, UNPACK_GROUP, SYNC, STAR
    }

    /**
     * Stays until replaced; while it is null, taps do nothing because the click handler calls it
     * with a safe call.
     */
    private var listener: ActionListener? = null

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun getContext() = context

    private val actions = arrayOf(
        Action.SELECT_ALL, Action.PREVIEW, Action.SHARE, Action.COPY,
        Action.DELETE, Action.RENAME, Action.TAG, Action.MOVE,
        Action.PACK_GROUP, Action.UNPACK_GROUP, Action.SYNC, Action.STAR
    )

    /**
     * The actions currently shown, in display order; getItemCount and binding read only this list.
     */
    private val selectedActions = ArrayList<Action>()

    fun clearSelection() {
        selectedActions.clear()
        // A full refresh, since every row goes away at once.
        notifyDataSetChanged()
    }

    /**
     * A current action is kept only while it equals the next unmatched entry of newActions, so the
     * kept rows always form a prefix of newActions; every other current row is removed and every
     * new entry outside that prefix is inserted at its final index. Example: [DELETE, TAG,
     * UNPACK_GROUP] to [DELETE, TAG, MOVE, PACK_GROUP, STAR] keeps DELETE and TAG, removes index
     * 2, then inserts 2, 3 and 4.
     */
    private fun updateSelection(newActions: Array<Action>) {
        val toRemove = ArrayList<Int>()
        val toAdd = ArrayList<Int>()
        val kept = ArrayList<Action>()

        var index = 0
        var newIndex = 0
        for (action in selectedActions) {
            if (!newActions.contains(action)) toRemove.add(0, index) // 反向记录位置

            else if (newActions[newIndex] != action) toRemove.add(0, index)
            else {
                kept.add(action)
                newIndex++
            }
            index++
        }
        for (i in newActions.indices) {
            if (!kept.contains(newActions[i])) {
                toAdd.add(i)
            }
        }
        // Removals run in descending index order, so each one leaves the lower indices still
        // pending valid; insertions then run in ascending order.
        toRemove.forEach { notifyItemRemoved(it) }
        toAdd.forEach { notifyItemInserted(it) }
        // The backing list is replaced only after the notices are sent, and it ends equal to
        // newActions.
        selectedActions.clear()
        selectedActions.addAll(newActions)
    }

    // 根据是否分组更新选中状态
    fun selectForMode(isGroup: Boolean, hidePackGroup:Boolean) {
        val newActions = if (isGroup) {
            arrayListOf(
                Action.DELETE,
                Action.TAG,
                Action.MOVE,
                Action.PACK_GROUP,
                Action.STAR
            )
        } else {
            arrayListOf(
                Action.PREVIEW,
                Action.SHARE,
                Action.COPY,
                Action.DELETE,
                Action.RENAME,
                Action.TAG,
                Action.MOVE,
                Action.PACK_GROUP,
                Action.STAR
            )
        }
        // Removes the pack action from whichever list was chosen.
        if (hidePackGroup){
            newActions.remove(Action.PACK_GROUP)
        }

        updateSelection(newActions.toTypedArray())
    }

    fun selectTrashActions() {
        updateSelection(arrayOf(Action.DELETE, Action.TAG, Action.UNPACK_GROUP))
    }

    fun selectGroupActions(isGroup: Boolean) {
        updateSelection(if (isGroup) arrayOf(
            Action.DELETE,
            Action.TAG,
            Action.UNPACK_GROUP
        ) else arrayOf(
            Action.DELETE,
            Action.TAG,
            Action.RENAME,
            Action.UNPACK_GROUP
        ))
    }

    // 全选模式
    fun selectAll() {
        // Collapses the row to the single select-all entry and removes every other row.
        updateSelection(arrayOf(Action.SELECT_ALL))
    }

    override fun getItemCount(): Int = selectedActions.size

    /**
     * Builds its views in code: a FrameLayout that fills the row's height, with a width fitted to
     * its label.
     */
    private inner class ActionViewHolder : RecyclerView.ViewHolder(FrameLayout(context)) {
        private val textView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            tag = "text"
        }

        init {
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            textView.layoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            (itemView as? FrameLayout)?.addView(textView)
            (itemView as? FrameLayout)?.foregroundGravity = Gravity.CENTER
        }

        fun getLabel() = textView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ActionViewHolder()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Uses the holder's current adapter position rather than the position argument; an index
        // outside the list, such as NO_POSITION (-1), makes getOrNull return null, and the bind is
        // skipped.
        val action = selectedActions.getOrNull(holder.adapterPosition) ?: return

        val vH = holder as? ActionViewHolder ?: return
        // The when expression covers every Action value, so a new constant needs a label here
        // before the code compiles.
        vH.getLabel().text = when (action) {
            Action.SELECT_ALL -> getLocalizedString(R.string.bk)
            Action.PREVIEW -> getLocalizedString(R.string.yl)
            Action.SHARE -> getLocalizedString(R.string.fx2)
            Action.COPY -> getLocalizedString(R.string.fz)
            Action.DELETE -> getLocalizedString(R.string.sc)
            Action.RENAME -> getLocalizedString(R.string.zcm)
            Action.TAG -> getLocalizedString(R.string.tj)
            Action.MOVE -> getLocalizedString(R.string.yd)
            Action.PACK_GROUP -> getLocalizedString(R.string.fz3)
            Action.UNPACK_GROUP -> getLocalizedString(R.string.quxz)
            Action.SYNC -> getLocalizedString(R.string.tb)
            Action.STAR -> getLocalizedString(R.string.sc4)
        }

        // 调整透明度
        if (action == Action.SYNC || action == Action.STAR) {
            vH.getLabel().alpha = 0.22F
        } else {
            vH.getLabel().alpha = 1.0F
        }

            // The listener is replaced on each bind, so a tap reports the action most recently
            // bound to this holder.
            vH.itemView.setOnAvoidShakeClickListener {
                listener?.onActionSelected(action)
            }
    }

}
