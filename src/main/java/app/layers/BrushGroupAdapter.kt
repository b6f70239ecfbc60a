/*
 * Shows brush groups as RecyclerView rows, each with a nested six-column grid of brushes run by
 * its own BrushAdapter; it also tracks which group and which brush are selected. Callers change
 * the groups list through the public methods, and most of them then notify one row with an Int
 * payload. The payload-aware onBindViewHolder then patches just that part of the row, often by
 * handing a value parked in a field (pendingBrush, pendingBrushKey, pendingAddedBrushes,
 * updatedBrush) to the row's BrushAdapter. A selection progress of exactly 1 takes every
 * unselected group out of the list and keeps it in hiddenGroups. Any other value puts those groups
 * back at their old positions. Group taps, brush taps, renames and deletes are passed out through
 * the constructor callbacks, BrushGroupListener and BrushAdapter.BrushActionListener.
 */
package app.layers

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.databinding.BrushGroupItemBinding
import app.ui.popup.OptionsPopup as ArrowPopup
import app.ui.popup.showAt
import app.ui.popup.PopupRegistry
import app.view.StringUtils
import app.view.ColorUtils
import app.view.animateBackgroundColor
import app.view.animateColorValues
import app.view.animateInvisible
import app.view.animateVisible
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.hideKeyboardForWindow
import app.view.setElasticTouch
import app.view.setRoundedRippleBackground
import app.view.tintBackgroundColor
import app.view.vibrateClick
import app.view.withAlpha
import android.animation.FloatEvaluator
import android.animation.IntEvaluator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenredex.ui.widget.ClipImageView
import com.fenredex.ui.widget.EditorTextView
import com.renlefen.data.PaintBrushGroup
import com.renlefen.data.PaintBrushModel
import com.renlefen.tools.common.R
import com.bumptech.glide.signature.ObjectKey

/**
 * brushPick gets the tapped brush, its two show flags and its item view after the brush key is
 * selected. pieceSelected is called whenever selectedGroupKey moves to another group.
 * brushPieceUpdateDB is kept but never called in this class.
 */
class BrushGroupAdapter(
    context: Activity,
    private val brushPick: (PaintBrushModel, Boolean, Boolean, View) -> Unit,
    currSelectedBrushGroupKey: String,
    private val pieceSelected: (PaintBrushGroup) -> Unit,
    private val brushPieceUpdateDB: (PaintBrushGroup) -> Unit,
) : RecyclerView.Adapter<BrushGroupAdapter.BrushGroupViewHolder>() {

    private val activity: Activity = context

    /**
     * Only the adapter changes this, in replaceGroupByKey, onGroupTapped and deleteGroup, and each
     * of those also calls pieceSelected.
     */
    var selectedGroupKey: String = currSelectedBrushGroupKey
        private set

    /**
     * These values go to notifyItemChanged and notifyItemRangeChanged as payloads, and the when
     * block in the three-argument onBindViewHolder matches them by value.
     */
    private val payloadSelection = 1
    private val payloadBrushes = 2
    private val payloadAdded = 3
    private val payloadRemoved = 4
    private val payloadDeleted = 5
    private val payloadReset = 6
    private val payloadGroupName = 7
    private val reservedPayloadA = 8
    private val reservedPayloadB = 9
    private val payloadProductInfo = 10
    private val payloadUpdatedBrush = 11

    /**
     * The setter calls keyChangeCallback on every assignment, even when the key does not change.
     */
    var selectedBrushKey: String = ""
        set(value) {
            field = value
            keyChangeCallback?.invoke(value)
        }
    /**
     * This is the backing list for positions and itemCount; while progress is 1 it holds only the
     * selected group.
     */
    val groups = ArrayList<PaintBrushGroup>()
    /**
     * Filled by updateProductInfo and looked up by the Int parsed from the front of a group's
     * productId.
     */
    private val productInfoById = HashMap<Int, ProductBrushGroupInfo>()
    /**
     * Download progress from 0 to 1 for each product id; having an entry is what marks a group as
     * currently updating.
     */
    private val updateProgressById = HashMap<Int, Float>()
    /**
     * Starts at -1 so that the first real value is never skipped by the equality check in
     * applySelectionProgress.
     */
    var selectionProgress: Float = -1f
        private set
    // groups taken out of the list while only the selected group is shown, keyed by their former position
    private var hiddenGroups = HashMap<Int, PaintBrushGroup>()
    /**
     * Set while the adapter is attached to a RecyclerView and null otherwise; insertBrush and
     * hideUseButton use it only through a null-safe call.
     */
    var recyclerView: RecyclerView? = null
        private set
    private var listener: BrushGroupListener? = null
    private val floatEvaluator: FloatEvaluator = FloatEvaluator()
    private val intEvaluator: IntEvaluator = IntEvaluator()
    private var brushListener: BrushAdapter.BrushActionListener? = null
    /**
     * One-slot handoffs read by the payload binds: pendingBrush for payloadAdded, pendingBrushKey
     * for payloadDeleted and updatedBrush for payloadUpdatedBrush.
     */
    private var pendingBrush: PaintBrushModel? = null
    private var pendingBrushKey: String? = null
    /**
     * A queue, unlike the one-slot fields: entries stay until a bound row's BrushAdapter holds a
     * brush with the same key.
     */
    private val pendingAddedBrushes = arrayListOf<PaintBrushModel>()
    private var updatedBrush: PaintBrushModel? = null
    private var keyChangeCallback: ((String) -> Unit)? = null
    var compact = false
    var reorderEnabled = false

    // a brush row is being touched (BrushActionListener.onTouchActive): groups are not dragged meanwhile
    private var editing = false
    // the tablet's float plane has gone small and shows the selected group alone
    private var expanded = false

    fun setEditing(editing: Boolean) { this.editing = editing }

    fun isEditing(): Boolean = editing

    fun setExpanded(expanded: Boolean) { this.expanded = expanded }

    fun isExpanded(): Boolean = expanded

    /**
     * Progress 0 goes through the restore branch of applySelectionProgress, so any hidden groups
     * come back.
     */
    fun collapseAll() {
        expanded = false
        applySelectionProgress(0f)
    }

    /**
     * These two are aliases for selectionProgress and applySelectionProgress.
     */
    fun getScaleProgress(): Float = selectionProgress

    fun setScaleProgress(progress: Float) = applySelectionProgress(progress)

    /**
     * These are aliases for updateBrush and setOnSelectedBrushKeyChanged.
     */
    fun refreshBrushIcon(brush: PaintBrushModel) = updateBrush(brush)

    fun setOnPreviewChanged(callback: (String) -> Unit) = setOnSelectedBrushKeyChanged(callback)

    data class ProductBrushGroupInfo(
        val cover: String,
        val brushGroupName: String,
        val brushGroupType: String,
        val brushGroupDesc: String,
        val productId: Int,
        val updateFlag: String?,
    )

    /**
     * The init block sets up state that does not depend on the group, so it runs once per holder
     * rather than on each bind.
     */
    inner class BrushGroupViewHolder(val binding: BrushGroupItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.b.background = createRoundedGradient(ColorUtils.withAlpha(Color.WHITE, 0.1f), dpToPxFloat(12.0f, activity))
            binding.i.background = createRoundedGradient(withAlpha(Color.WHITE, alpha = 0.1f), dpToPxFloat(6.0f, activity))
            binding.i.applyToViews { setSingleLineEllipsis(it) }
            binding.k.setEnabled(false)
            binding.j.setRoundedRippleBackground(color = withAlpha(Color.WHITE, alpha = 0.1f), radius = dpToPxFloat(13.0f, activity))
            // Six columns by default; the compact branch of the full bind replaces this with a
            // four-column grid.
            binding.h.layoutManager = GridLayoutManager(activity, 6)
        }

        private fun setSingleLineEllipsis(textView: TextView) {
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun setGroupListener(listener: BrushGroupListener?) {
        this.listener = listener
    }

    /**
     * payloadReset reaches every row so that each nested BrushAdapter already bound gets the new
     * listener without being rebuilt.
     */
    fun setBrushActionListener(listener: BrushAdapter.BrushActionListener?) {
        brushListener = listener
        notifyItemRangeChanged(0, itemCount, payloadReset)
    }

    fun setOnSelectedBrushKeyChanged(callback: ((String) -> Unit)?) {
        keyChangeCallback = callback
    }

    /**
     * The replaced row gets a full rebind, then selection moves to the new group. The row that was
     * selected before is found by key after the swap, so if the replaced group was itself the
     * selected one, only the new row is notified.
     */
    fun replaceGroupByKey(oldBrushGroupUUID: String, data: PaintBrushGroup) {
        val indexOfFirst = groups.indexOfFirst { group -> group.brushGroupKey == oldBrushGroupUUID }

        if (indexOfFirst != -1) {

            groups[indexOfFirst] = data

            notifyItemChanged(indexOfFirst)

            val _selected = selectedGroupKey
            val selectedIndex = groups.indexOfFirst { group -> group.brushGroupKey == _selected }
            selectedGroupKey = data.brushGroupKey

            if (selectedIndex != -1) {
                notifyItemChanged(selectedIndex, payloadSelection)
            }

            notifyItemChanged(indexOfFirst, payloadSelection)

            pieceSelected(data)
        }
    }

    /**
     * A value of exactly 1.0 counts as finished and removes the entry, so the bind stops showing
     * the updating state. For example, 0.25 is stored and drawn as 25 on the progress view.
     */
    fun updateProgress(productId: Int, progress: Float) {
        if (progress == 1.0f) {
            updateProgressById.remove(productId)
        } else {
            updateProgressById[productId] = progress
        }
        // A group's productId is read as "id|flag"; for example, "42|7" matches product 42. Groups
        // whose first part is not an Int never match.
        val index = groups.indexOfFirst {
            StringUtils.split(it.productId, "|").firstOrNull()?.toIntOrNull() == productId
        }
        if (index != -1) {
            notifyItemChanged(index, payloadProductInfo)
        }
    }

    /**
     * The stored info is used by later full binds as well as by this payload rebind; a row whose
     * productId does not parse is left alone.
     */
    fun updateProductInfo(productInfo: ProductBrushGroupInfo) {
        productInfoById[productInfo.productId] = productInfo
        val index = groups.indexOfFirst {
            val id = StringUtils.split(it.productId, "|").firstOrNull()?.toIntOrNull()
            id == productInfo.productId
        }
        if (index != -1) {
            notifyItemChanged(index, payloadProductInfo)
        }
    }

    /**
     * selectionProgress is reset to -1 before the old value is applied again, so the equality
     * check does not skip it and the new list gets hidden or restored to match.
     */
    fun setGroups(vararg groups: PaintBrushGroup) {
        val progress: Float = selectionProgress
        selectionProgress = -1.0f
        this.groups.clear()
        hiddenGroups.clear()
        this.groups.addAll(groups)
        notifyDataSetChanged()
        applySelectionProgress(progress)
    }

    /**
     * At 1 this removes every unselected group into hiddenGroups, keyed by its position before
     * removal. Any other value puts the groups back and clears the map. Applying the same value
     * twice does nothing.
     */
    fun applySelectionProgress(progress: Float) {
        if (selectionProgress == progress) return
        selectionProgress = progress
        if (progress == 1.0f) {
            var index = 0
            // The loop walks over a copy so that removing from groups during the pass does not
            // disturb the iteration; index counts original positions.
            groups.toList().forEach { group ->
                if (group.brushGroupKey != this.selectedGroupKey) {
                    hiddenGroups[index] = group
                    groups.remove(group)
                } else {
                    notifyItemChanged(index)
                }
                index++
            }
            // collect up to two runs of consecutive hidden positions to notify as ranges
            var offset = 0
            var previous = -1
            var first: Pair<Int, Int>? = null
            var second: Pair<Int, Int>? = null
            // For example, with five groups and the one at 2 selected, keys 0,1,3,4 give
            // first=(0,2), then a run starting at 3. After the loop that run becomes second=(3,2).
            for ((key, _) in hiddenGroups) {
                if (previous == -1) {
                    previous = key
                    offset++
                } else {
                    if (previous == (key - offset)) {
                        offset++
                    } else {
                        if (first == null) {
                            first = Pair(previous, offset)
                            previous = key
                            offset = 1
                        } else if (second == null) {
                            second = Pair(previous, offset)
                            previous = key
                            offset = 1
                        } else {
                            previous = key
                            offset = 1
                        }
                    }
                }
            }
            if (second == null && previous != -1) {
                second = Pair(previous, if (offset > 0) offset else 1)
            }
            // The later range is removed first, so the positions of the earlier range are still
            // correct when it is notified.
            second?.let { (start, count) ->
                notifyItemRangeRemoved(start, count)
            }
            first?.let { (start, count) ->
                notifyItemRangeRemoved(start, count)
            }
        } else {
            // After hiding, position 0 holds the selected row; it rebinds so the alpha of j
            // follows the new progress.
            notifyItemChanged(0)
            var index = 0
            var previous = -1
            var first: Pair<Int, Int>? = null
            var second: Pair<Int, Int>? = null
            for ((key, value) in hiddenGroups) {
                // Each group goes back to its stored position. For keys 0,1,3,4 around the one
                // remaining group, the list grows as A,C then A,B,C then A,B,C,D then A,B,C,D,E.
                groups.add(key, value)
                if (previous == -1) {
                    previous = key
                    index++
                } else {
                    if (previous == (key - index)) {
                        index++
                    } else {
                        if (first == null) {
                            first = Pair(previous, index)
                            previous = key
                            index = 1
                        } else if (second == null) {
                            second = Pair(previous, index)
                            previous = key
                            index = 1
                        } else {
                            previous = key
                            index = 1
                        }
                    }
                }
            }
            // The run still open when the loop ends becomes the last range, with a count of at
            // least 1.
            if (second == null && previous != -1) {
                second = Pair(previous, if (index > 0) index else 1)
            }

            // Ranges are inserted lowest first because the groups list already holds every group
            // at its final position.
            first?.let { (start, count) ->
                notifyItemRangeInserted(start, count)
            }
            second?.let { (start, count) ->
                notifyItemRangeInserted(start, count)
            }
            // Cleared here and by setGroups, so hidden groups are kept until a value other than 1
            // is applied or the list is replaced.
            hiddenGroups.clear()
        }
    }

    /**
     * Every row gets payloadBrushes so that each nested BrushAdapter highlights the same key, and
     * the mark clears in groups that do not hold it.
     */
    fun selectBrush(key: String) {
        selectedBrushKey = key
        notifyItemRangeChanged(0, itemCount, payloadBrushes)
    }

    /**
     * This behaves the same as insertGroup; only the order of the arguments differs.
     */
    fun addGroupAt(index: Int, group: PaintBrushGroup) {
        groups.add(index, group)
        notifyItemInserted(index)
    }

    /**
     * The brush is placed by matching brushGroupId, not the group key. A null position appends it
     * to the end. Brushes with no matching group are ignored.
     */
    fun insertBrush(position: Int? = null, brush: PaintBrushModel) {
        val index = groups.indexOfFirst { group -> group.brushGroupId == brush.brushGroupId }
        if (index != -1) {
            // Parked for the payloadAdded bind, which looks up the brush's index in the data list
            // and inserts it into the nested adapter.
            pendingBrush = brush
            recyclerView?.scrollToPosition(index)
            if (position == null) {
                groups[index].brushes.add(brush)
            } else {
                groups[index].brushes.add(position, brush)
            }
            notifyItemChanged(index, payloadAdded)
        }
    }

    /**
     * Adds the group to the list and notifies only that position; hiddenGroups is not adjusted.
     */
    fun insertGroup(group: PaintBrushGroup, index: Int) {
        groups.add(index, group)
        notifyItemInserted(index)
    }

    // queued brushes are pushed to the matching group's brush adapter on the next bind
    fun refreshBrush(brush: PaintBrushModel) {
        // The brush is queued even when no group matches; the payloadRemoved bind is what sends it
        // on through updateBrushColor.
        pendingAddedBrushes.add(brush)
        val index = groups.indexOfFirst { group -> group.brushGroupId == brush.brushGroupId }
        if (index != -1) {
            notifyItemChanged(index, payloadRemoved)
        }
    }

    /**
     * Every group holding the key loses that brush. Each such row is notified with payloadDeleted,
     * and the key is parked in pendingBrushKey for the bind.
     */
    fun markBrushRemoved(brushUUID: String) {
        groups.forEachIndexed { index, group ->
            val indexOfFirst = group.brushes.indexOfFirst { brush -> brush.brushKey == brushUUID }
            if (indexOfFirst != -1) {
                pendingBrushKey = brushUUID
                group.brushes.removeAt(indexOfFirst)
                notifyItemChanged(index, payloadDeleted)
            }
        }
    }

    /**
     * Only the first group holding the brush key is updated; the return leaves the function as
     * soon as it is found.
     */
    fun updateBrush(brush: PaintBrushModel) {
        groups.forEachIndexed { index, group ->
            val indexOfFirst = group.brushes.indexOfFirst { it.brushKey == brush.brushKey }
            if (indexOfFirst != -1) {
                group.brushes[indexOfFirst] = brush
                updatedBrush = group.brushes[indexOfFirst]
                notifyItemChanged(index, payloadUpdatedBrush)
                return
            }
        }
    }

    /**
     * Matches on brushGroupKey; the payloadGroupName bind then resets the name text and the nested
     * brush list from the new object.
     */
    fun replaceGroup(group: PaintBrushGroup) {
        groups.forEachIndexed { position, paintBrushGroup ->
            if (paintBrushGroup.brushGroupKey == group.brushGroupKey) {
                groups[position] = group
                notifyItemChanged(position, payloadGroupName)
                return
            }
        }
    }

    fun hideUseButton() {
        // Searches the whole RecyclerView tree and hides the first view it finds with that id.
        val useButton = recyclerView?.findViewById<View>(R.id.tvUse) ?: return

        useButton.animateInvisible()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushGroupViewHolder {
        val binding = BrushGroupItemBinding.inflate(
            LayoutInflater.from(activity),
            parent,
            false
        )
        return BrushGroupViewHolder(binding)
    }

    /**
     * Keeping this reference is what lets insertBrush scroll and hideUseButton search the rows.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onBindViewHolder(
        holder: BrushGroupViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            val group = groups[position]
            // One rebind can carry several payloads, and each is handled in turn. With no
            // payloads, the super call routes to the full two-argument bind.
            payloads.forEach { payload ->
                when (payload) {
                    // Only the tint of j animates here: from translucent white to the selected
                    // value when the row gains selection, or back when it loses it. Only
                    // unselected rows stay tappable.
                    payloadSelection -> {
                        if (group.brushGroupKey != selectedGroupKey) {
                            holder.binding.j.animateColorValues(
                                -16222024,
                                withAlpha(Color.WHITE, alpha = 0.1f),
                                action = { value ->
                                    holder.binding.j.tintBackgroundColor(value)
                                }
                            )

                            // ignoreWhenHidden is false on this path, so a tap counts even when j
                            // has been faded to alpha 0.
                            holder.binding.j.setOnClickListener { view ->
                                onGroupTapped(group, holder, view, false)
                            }
                        } else {
                            holder.binding.j.animateColorValues(
                                withAlpha(Color.WHITE, alpha = 0.1f),
                                -16222024,
                                action = { value ->
                                    holder.binding.j.tintBackgroundColor(value)
                                }
                            )

                            holder.binding.j.setOnClickListener(null)
                        }

                    }
                    payloadBrushes -> {
                        (holder.binding.h.adapter as? BrushAdapter)?.apply {
                            setSelectedBrushKey(this@BrushGroupAdapter.selectedBrushKey)
                        }
                    }
                    // If pendingBrush was already used up by an earlier bind, this payload does
                    // nothing.
                    payloadAdded -> {
                        val brush = pendingBrush
                        if (brush != null) {
                            (holder.binding.h.adapter as? BrushAdapter)?.apply {
                                // The index comes from the data list, which insertBrush has
                                // already updated, so the nested adapter inserts at the same slot.
                                val index = this@BrushGroupAdapter.groups[holder.bindingAdapterPosition].brushes.indexOfFirst { it.brushKey == brush.brushKey }
                                insertBrush(index, brush)
                            }
                            pendingBrush = null
                        }
                    }
                    payloadRemoved -> {
                        (holder.binding.h.adapter as? BrushAdapter)?.apply {
                            // Iterates over an array snapshot because matched entries are removed
                            // from the queue during the loop; unmatched ones wait for another row.
                            pendingAddedBrushes.toTypedArray().forEach { model ->
                                val indexOfFirst = brushes.indexOfFirst { it.brushKey == model.brushKey }
                                if (indexOfFirst != -1) {
                                    updateBrushColor(model)
                                    pendingAddedBrushes.remove(model)
                                }
                            }
                        }
                    }
                    // The nested adapter drops the brush by key; the slot is then cleared whether
                    // or not this row had an adapter.
                    payloadDeleted -> {
                        val removedKey = pendingBrushKey
                        if (removedKey != null) {
                            (holder.binding.h.adapter as? BrushAdapter)?.apply {
                                removeBrushByKey(removedKey)
                                // markBrushRemoved has already taken the brush out of the groups
                                // list, so this removal normally finds nothing.
                                this@BrushGroupAdapter.groups[holder.bindingAdapterPosition].brushes.removeIf { it.brushKey == removedKey }
                            }
                        }
                        pendingBrushKey = null
                    }
                    payloadReset -> {
                        (holder.binding.h.adapter as? BrushAdapter)?.apply {
                            setBrushActionListener(this@BrushGroupAdapter.brushListener)
                        }
                    }
                    // Sets the name and resets all brushes of the nested adapter from the
                    // replacement group.
                    payloadGroupName -> {
                        holder.binding.i.textView.text = group.brushGroupName
                        (holder.binding.h.adapter as? BrushAdapter)?.apply {
                            setBrushes(*group.brushes.toTypedArray())
                        }
                    }
                    payloadProductInfo -> {
                        // The same "id|flag" split as in the full bind; the second part is the
                        // local update flag compared against info.updateFlag below.
                        val productInfo = StringUtils.split(group.productId, "|")
                        val productId = productInfo.firstOrNull()?.toIntOrNull()
                        val info = productInfoById[productId]

                        if (info != null) {
                            Glide.with(activity)
                                .load(info.cover)
                                .signature(ObjectKey(info.cover))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(holder.binding.e)

                            holder.binding.f.text = info.brushGroupName
                            holder.binding.g.text = info.brushGroupType
                            holder.binding.d.text = info.brushGroupDesc

                            // A flag that differs from the remote flag, including a missing one,
                            // puts the row into the update state instead of the normal selection
                            // look.
                            if (info.updateFlag != productInfo.getOrNull(1)) {
                                println("Brush Group Need Update:: Local=${productInfo.getOrNull(1)}, remote=${info.updateFlag}")

                                // While a download is tracked the row shows progress and ignores
                                // taps; otherwise it takes the update tint and a tap asks the
                                // listener to update the group.
                                if (updateProgressById.containsKey(productId)) {
                                    holder.binding.l.text = activity.getString(R.string.co_updating)
                                    holder.binding.k.animateVisible()
                                    holder.binding.k.setProgress((updateProgressById[productId] ?: 0f) * 100f)

                                    holder.binding.j.setOnClickListener(null)
                                } else {
                                    holder.binding.l.text = activity.getString(R.string.co_update)
                                    holder.binding.j.tintBackgroundColor(-22528)

                                    holder.binding.j.setOnClickListener {
                                        listener?.updateGroup(group)
                                    }
                                }
                            } else {
                                // No update is pending, so the row gets the same selected or
                                // unselected background and click handling as the full bind.
                                holder.binding.k.animateInvisible()
                                if (this@BrushGroupAdapter.selectedGroupKey == group.brushGroupKey) {
                                    holder.binding.j.setRoundedRippleBackground(color = -16222024, radius = dpToPxFloat(16.0f, activity))
                                    holder.binding.j.setOnClickListener(null)
                                } else {
                                    holder.binding.j.setRoundedRippleBackground(color = withAlpha(Color.WHITE, alpha = 0.1f), radius = dpToPxFloat(16.0f, activity))

                                    holder.binding.j.setOnClickListener { view ->
                                        onGroupTapped(group, holder, view, true)
                                    }
                                }
                            }
                        }
                    }
                    payloadUpdatedBrush -> {
                        (holder.binding.h.adapter as? BrushAdapter)?.apply {
                            updatedBrush?.let { brush ->
                                updateBrushIcon(brush)
                            }
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    /**
     * Rebuilds the whole row: the header layout (product or plain), a fresh nested BrushAdapter,
     * the selection look, the update state and the compact sizing. Later steps can override the
     * click listener set by earlier ones.
     */
    override fun onBindViewHolder(holder: BrushGroupViewHolder, position: Int) {
        val group: PaintBrushGroup = groups[holder.bindingAdapterPosition]
        // Only the selected group fades with progress; for example, progress 0.4 gives an alpha of
        // 0.6.
        if (group.brushGroupKey == selectedGroupKey) {
            holder.binding.j.alpha = 1f - selectionProgress
        } else {
            holder.binding.j.alpha = 1f
        }

        val productInfo = StringUtils.split(group.productId, "|")
        val productId = productInfo.firstOrNull()?.toIntOrNull()
        val info = productInfoById[productId]

        // A productId whose front parses as an Int marks a product group, which shows the cover,
        // name, type and description instead of the editable name view i.
        if (group.productId != null && productId != null) {
            ConstraintSet().apply {
                clone(holder.binding.root)

                setVisibility(holder.binding.f.id, ConstraintSet.VISIBLE)
                setVisibility(holder.binding.e.id, ConstraintSet.VISIBLE)
                setVisibility(holder.binding.g.id, ConstraintSet.VISIBLE)
                setVisibility(holder.binding.d.id, ConstraintSet.VISIBLE)

                setVisibility(holder.binding.i.id, ConstraintSet.GONE)

                // 3 and 4 are ConstraintSet.TOP and BOTTOM. j is aligned to the top of the cover,
                // and the brush grid sits below the cover.
                connect(holder.binding.j.id, 3, holder.binding.e.id, 3)
                connect(holder.binding.h.id, 3, holder.binding.e.id, 4)
            }.also {
                it.applyTo(holder.binding.root)
            }

            if (info != null) {
                Glide.with(activity)
                    .load(info.cover)
                    .signature(ObjectKey(info.cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.binding.e)

                holder.binding.f.text = info.brushGroupName
                holder.binding.g.text = info.brushGroupType
                holder.binding.d.text = info.brushGroupDesc
            } else {
                // With no info cached yet, the listener is asked to load it; a later
                // updateProductInfo fills the row through payloadProductInfo.
                listener?.loadProduct(productId)
            }
        } else {
            ConstraintSet().apply {
                clone(holder.binding.root)

                setVisibility(holder.binding.f.id, ConstraintSet.GONE)
                setVisibility(holder.binding.e.id, ConstraintSet.GONE)
                setVisibility(holder.binding.g.id, ConstraintSet.GONE)
                setVisibility(holder.binding.d.id, ConstraintSet.GONE)

                setVisibility(holder.binding.i.id, ConstraintSet.VISIBLE)
                connect(holder.binding.j.id, 3, holder.binding.i.id, 3)
                connect(holder.binding.h.id, 3, holder.binding.i.id, 4)
            }.also {
                it.applyTo(holder.binding.root)
            }
        }

        holder.binding.i.applyToViews { textView -> setGroupName(group, textView) }

        holder.binding.i.setOnClickListener {
            showGroupMenu(activity, holder.binding.i, group, holder.bindingAdapterPosition)
        }

        holder.binding.e.setOnClickListener {
            showProductGroupMenu(activity, holder.binding.e, group, holder.bindingAdapterPosition)
        }

        // A new nested adapter is built on every full bind, so pending payload work aimed at the
        // old adapter is not carried over.
        val brushAdapter = BrushAdapter(activity, group.brushGroupKey, group.brushGroupId) { brush, showColor, showAlpha, itemView ->
            onBrushClick(brush, showColor, showAlpha, itemView)
        }.apply {
            enableDragToOtherGroup = true
            // Dragging brushes out is turned off for the group the listener reports as selected;
            // when there is no listener, it stays on.
            this@BrushGroupAdapter.listener?.let { brushGroupAdapterListener ->
                enableDragToOtherGroup = brushGroupAdapterListener.selectedGroupKey != group.brushGroupKey
            }

            // product groups can not hand brushes over to other groups
            if (enableDragToOtherGroup) {
                enableDragToOtherGroup = productId == null
            }

            setBrushActionListener(this@BrushGroupAdapter.brushListener)
            setBrushes(*group.brushes.toTypedArray())
            setSelectedBrushKey(this@BrushGroupAdapter.selectedBrushKey)
        }

        // The adapter is attached only after it is fully configured, so the grid first draws with
        // the listener, the brushes and the selected key already in place.
        holder.binding.h.adapter = brushAdapter
        holder.binding.j.setElasticTouch()

        // Selected rows take the selected background and ignore taps. Other rows select their
        // group on tap, unless j is fully transparent.
        if (selectedGroupKey == group.brushGroupKey) {
            holder.binding.j.setRoundedRippleBackground(color = -16222024, radius = dpToPxFloat(16.0f, activity))
            holder.binding.j.setOnClickListener(null)
        } else {
            holder.binding.j.setRoundedRippleBackground(color = withAlpha(Color.WHITE, alpha = 0.1f), radius = dpToPxFloat(16.0f, activity))

            holder.binding.j.setOnClickListener { view ->
                onGroupTapped(group, holder, view, true)
            }
        }

        // This runs after the selection block and overrides its click listener and tint whenever
        // the local flag differs from the remote one.
        if (info != null && group.productId != null && productId != null && info.updateFlag != productInfo.getOrNull(1)) {
            if (updateProgressById.containsKey(productId)) {
                holder.binding.l.text = activity.getString(R.string.co_updating)
                holder.binding.k.animateVisible()
                holder.binding.k.setProgress((updateProgressById[productId] ?: 0f) * 100f)

                holder.binding.j.setOnClickListener(null)
            } else {
                holder.binding.l.text = activity.getString(R.string.co_update)
                holder.binding.j.tintBackgroundColor(-22528)

                holder.binding.j.setOnClickListener {
                    listener?.updateGroup(group)
                }
            }
        } else {
            holder.binding.k.animateInvisible()
        }

        // Compact rows drop the bottom padding and the b background, give the name view a fixed
        // 20dp height, and hide j.
        if (compact) {
            holder.binding.root.setPadding(
                holder.binding.root.paddingLeft,
                holder.binding.root.paddingTop,
                holder.binding.root.paddingRight,
                0
            )

            holder.binding.b.setBackgroundColor(Color.TRANSPARENT)
            holder.binding.i.minimumWidth = dpToPxInt(83.0f, activity)
            (holder.binding.i.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = dpToPxInt(20.0f, activity)
                marginEnd = dpToPxInt(12.0f, activity)
            }.also {
                holder.binding.i.layoutParams = it
            }

            holder.binding.h.adapter?.let { brushAdapterBase ->
                (brushAdapterBase as BrushAdapter).apply {
                    setCompact(true)
                }
            }

            // This replaces the six-column grid from the holder's init with four columns.
            holder.binding.h.layoutManager = GridLayoutManager(activity, 4)
            holder.binding.j.animateInvisible()
        }
    }

    /**
     * Opens no menu for the group the listener reports as selected. The anchor name view is
     * highlighted while the popup is open and reset when it is dismissed.
     */
    private fun showGroupMenu(context: Context, view: EditorTextView, group: PaintBrushGroup, position: Int) {
        if (group.brushGroupKey == listener?.selectedGroupKey) return

        val items: Array<ArrowPopup.MenuItem>
        // At progress 1 only the selected group is listed, and the menu leaves out share and
        // delete.
        if (selectionProgress == 1.0f) {
            items = arrayOf(
                ArrowPopup.MenuItem(context.getString(R.string.co_reset_brush_group), { listener?.resetGroup(group) }),
                ArrowPopup.MenuItem(context.getString(R.string.co_copy), { listener?.copyGroup(group) }),
                ArrowPopup.MenuItem(
                    context.getString(R.string.co_rename),
                    if (!group.isOfficialBrushGroup) { { startRename(view, group) } } else null
                ),
                ArrowPopup.MenuItem(context.getString(R.string.about_brush_group), { listener?.showAbout(group) }),
            )
        } else {
            items = arrayOf(
                ArrowPopup.MenuItem(context.getString(R.string.co_reset_brush_group), { listener?.resetGroup(group) }),
                ArrowPopup.MenuItem(context.getString(R.string.co_share), { brushListener?.onShareGroup(group) }),
                ArrowPopup.MenuItem(context.getString(R.string.co_copy), { listener?.copyGroup(group) }),
                ArrowPopup.MenuItem(
                    context.getString(R.string.co_delete),
                    if (!group.isOfficialBrushGroup && groups.size > 1) { { onDeleteRequest(group, position) } } else null
                ),
                ArrowPopup.MenuItem(
                    context.getString(R.string.co_rename),
                    if (!group.isOfficialBrushGroup) { { startRename(view, group) } } else null
                ),
                ArrowPopup.MenuItem(context.getString(R.string.about_brush_group), { listener?.showAbout(group) }),
            )
        }

        // Rename gets a null action for official groups. Delete gets a null action for official
        // groups or when only one group is left.
        val popup = ArrowPopup(context, false, true, items)
        popup.setOutsideTouchable(true)
        popup.setOnDismissListener {
            view.animateBackgroundColor(withAlpha(Color.WHITE, alpha = 0.1f))
        }
        // highlight the name only when no popup is already anchored to it
        if (PopupRegistry.getRegistry()[view] == null) {
            view.animateBackgroundColor(withAlpha(Color.WHITE, alpha = 0.35f))
        }
        popup.showAt(view)
    }

    /**
     * The menu for a product group's cover has no share, rename or copy entries. Its delete waits
     * for confirmDelete and then redraws the whole list.
     */
    private fun showProductGroupMenu(context: Context, view: ClipImageView, group: PaintBrushGroup, position: Int) {
        val items = arrayOf(
            ArrowPopup.MenuItem(context.getString(R.string.co_reset_brush_group), { listener?.resetGroup(group) }),
            ArrowPopup.MenuItem(context.getString(R.string.co_delete), {
                listener?.confirmDelete(group) {
                    deleteGroup(group, position)
                    notifyDataSetChanged()
                }
            }),
            ArrowPopup.MenuItem(context.getString(R.string.about_brush_group), { listener?.showAbout(group) }),
        )

        val popup = ArrowPopup(context, false, true, items)
        popup.setOutsideTouchable(true)
        popup.showAt(view)
    }

    /**
     * Puts the name view into edit mode. When the edit is committed, the callback stores the new
     * name, reports it, leaves edit mode and hides the keyboard.
     */
    private fun startRename(
        editorTextView: EditorTextView,
        group: PaintBrushGroup,
    ) {
        editorTextView.apply {
            setupEditor { editorText ->
                val indexOfFirst = groups.indexOfFirst { current -> group.brushGroupKey == current.brushGroupKey }
                if (indexOfFirst != -1) {
                    // The name is written on the group object passed in, and that same object is
                    // put back into the list at the index found by key.
                    groups[indexOfFirst] = group.apply { brushGroupName = editorText.toString() }
                }

                // The rename is reported even when the group is no longer in the list.
                brushListener?.onRenameGroup(group.brushGroupKey, editorText.toString())

                clearFocus()
                isEdit = false
                activity.hideKeyboardForWindow(activity.window)
            }

            // Clicking outside the editor commits the text through the same setupEditor callback.
            clickOutsideSaveAndClose = true
            isEdit = true
        }
    }

    private fun setGroupName(group: PaintBrushGroup, textView: TextView) {
        textView.text = group.brushGroupName
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    /**
     * The size is checked again when the delete is tapped, so this path does not delete the last
     * group; the deletion itself waits for confirmDelete.
     */
    private fun onDeleteRequest(group: PaintBrushGroup, indexOfGroup: Int) {
        if (groups.size > 1) {
            listener?.apply {
                confirmDelete(group) {
                    deleteGroup(group, indexOfGroup)
                }
            }
        }
    }

    private fun deleteGroup(group: PaintBrushGroup, indexOfGroup: Int) {
        // The selection is handed to the first other group, and pieceSelected is told, before the
        // removal.
        if (selectedGroupKey == group.brushGroupKey) {
            // If the deleted group is at 0, selection goes to the group at 1; otherwise it goes to
            // 0. For example, deleting the selected group at 2 selects position 0.
            val newIndex = if (indexOfGroup == 0) 1 else 0
            groups.getOrNull(newIndex)?.also { firstGroup ->
                selectedGroupKey = firstGroup.brushGroupKey
                notifyItemChanged(newIndex, payloadSelection)
                pieceSelected(firstGroup)
            }
        }

        // indexOfGroup is the position captured when the menu was built, so it is used as given.
        groups.removeAt(indexOfGroup)
        notifyItemRemoved(indexOfGroup)
    }

    /**
     * The key is selected and every row's grid refreshed before brushPick is called, so the
     * callback sees the brush already marked.
     */
    private fun onBrushClick(brush: PaintBrushModel, showColor: Boolean, showAlpha: Boolean, itemView: View) {
        selectBrush(brush.brushKey)
        brushPick(brush, showColor, showAlpha, itemView)
    }

    private fun onGroupTapped(group: PaintBrushGroup, holder: BrushGroupViewHolder, itemView: View, ignoreWhenHidden: Boolean) {
        // The vibration happens before the alpha check, so a tap on a hidden button still
        // vibrates.
        vibrateClick(activity)
        // a fully transparent button must not react
        if (ignoreWhenHidden && itemView.alpha == 0.0f) return

        // The old selected row is found by key before the key changes, so its payloadSelection
        // rebind fades out its highlight.
        val previousKey = selectedGroupKey
        val previousIndex = groups.indexOfFirst { it.brushGroupKey == previousKey }
        selectedGroupKey = group.brushGroupKey
        if (previousIndex != -1) {
            notifyItemChanged(previousIndex, payloadSelection)
        }
        notifyItemChanged(holder.bindingAdapterPosition, payloadSelection)
        pieceSelected(group)
    }

    /**
     * Implemented by the owner of the list. selectedGroupKey is read from here, not from the
     * adapter's own field, to gate the group menu and brush dragging.
     */
    interface BrushGroupListener {
        val selectedGroupKey: String

        /**
         * Called from the full bind when a product group has no cached info yet.
         */
        fun loadProduct(productId: Int)

        fun confirmDelete(group: PaintBrushGroup, action: () -> Unit)

        fun showAbout(group: PaintBrushGroup)

        fun copyGroup(group: PaintBrushGroup)
        fun resetGroup(group: PaintBrushGroup)

        fun updateGroup(group: PaintBrushGroup)
    }
}
