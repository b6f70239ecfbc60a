/*
 * Shows one brush group's brushes as cards in a RecyclerView and keeps the list, the selection and
 * a platform drag-and-drop session in step. Callers change rows through the set, insert, update
 * and remove methods. Each edits the brushes list and then sends a notify call, often with a
 * payload so that bindPayloadChange animates just the changed part instead of running bindBrush
 * again. A long press starts a drag whose BrushDragData local state reaches onDragEvent in every
 * list. dragState, dragBrush and dragIndex track whether the dragged brush started here, has left,
 * or came from another group, and rows are reordered while the pointer hovers. Clicks, renames and
 * drops are reported outward through selectedListener and actionListener.
 */
package app.layers

import android.app.Activity
import android.content.ClipData
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ColorItemBinding
import app.drag.IconDragShadowBuilder
import app.drag.ItemDragShadowBuilder
import app.view.ColorUtils
import app.view.animateColorValues
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.hideKeyboardForWindow
import app.view.setElasticTouch
import app.view.setMaxLength
import app.view.setRoundedRippleBackground
import app.view.animateBackgroundColor
import app.view.vibrateClick
import com.fenredex.ui.R
import com.renlefen.data.BrushDragData
import com.renlefen.data.PaintBrushGroup
import com.renlefen.data.PaintBrushModel
import com.renlefen.tools.common.R as CommonR
import java.lang.ref.WeakReference

/**
 * brushGroupUUID tags this list in drag data and in drop reports, and brushGroupId is written onto
 * any brush dropped here. selectedListener gets the clicked brush, true when the row was already
 * selected (false when the click has just selected it), the enableDragToOtherGroup flag and the
 * clicked view.
 */
class BrushAdapter(
    val activity: Activity,
    private val brushGroupUUID: String,
    private val brushGroupId: Long,
    private val selectedListener: (PaintBrushModel, Boolean, Boolean, View) -> Unit
) : RecyclerView.Adapter<BrushAdapter.BrushViewHolder>() {

    /**
     * The four payload codes are sent through notifyItemChanged and read back in
     * bindPayloadChange, where only the first payload of a bind is checked.
     */
    private val PAYLOAD_SELECT_CHANGE = 1

    private val PAYLOAD_ALPHA_CHANGE = 2

    private val PAYLOAD_COLOR_CHANGE = 3

    private val PAYLOAD_ICON_CHANGE = 4

    /**
     * Checked on long press; when false, onBrushLongClick still consumes the press but starts no
     * drag.
     */
    private var dragEnabled = true

    /**
     * Cross-group moves need this flag set both here and in the dragged BrushDragData. It gates
     * hover reordering, drops and exit handling in onDragEvent.
     */
    var enableDragToOtherGroup: Boolean = true
    
    /**
     * Public and mutable; any direct change must be followed by a matching notify call, or bound
     * positions stop matching the list.
     */
    val brushes = ArrayList<PaintBrushModel>()

    /**
     * Read only in bindBrush, so changing it takes a rebind (for example notifyDataSetChanged)
     * before rows resize.
     */
    var compact: Boolean = false
    
    /**
     * An empty or blank key means no row is selected.
     */
    private var selectedBrushKey = ""
    
    /**
     * Touch position inside the touched row, captured by touchListener and handed to the drag
     * shadow so the shadow stays under the finger.
     */
    private val touchPoint = PointF(0f, 0f)
    
    private var dragState = DragState.NONE
    
    private var dragBrush: PaintBrushModel? = null
    
    /**
     * Position the brush had when its drag started here; onDragExited puts the brush back there
     * when the pointer leaves this list.
     */
    private var dragIndex: Int = -1

    /**
     * Receives results that the host has to persist. onBrushMoved gets a position code worked out
     * in dropBrush, and onTouchActive reports whether a finger is down or moving on a row.
     */
    interface BrushActionListener {
        fun onBrushMoved(brushKey: String, targetKey: String, position: Int)
        fun onShareGroup(group: PaintBrushGroup)
        fun onBrushRenamed(brushKey: String, name: String)
        fun onRenameGroup(brushGroupUUID: String, name: String)
        fun onTouchActive(active: Boolean)
    }

    var actionListener: BrushActionListener? = null

    /** The group adapter hands its listener on under this name. */
    fun setBrushActionListener(listener: BrushActionListener?) {
        actionListener = listener
    }

    /**
     * Replaces every brush and redraws the whole list; selection and drag fields are left as they
     * are.
     */
    fun setBrushes(vararg brush: PaintBrushModel) {
        brushes.clear()
        brushes.addAll(brush)
        notifyDataSetChanged()
    }

    /**
     * A null brush is ignored. brushIndex must lie in 0..size, as ArrayList.add throws outside
     * that range.
     */
    fun insertBrush(brushIndex: Int, brush: PaintBrushModel?) {
        if (brush == null) {
            return
        }
        this.brushes.add(brushIndex, brush)
        notifyItemInserted(brushIndex)
    }

    /**
     * Replaces every entry with the same brushKey, then animates the color tag of the first match
     * only, through PAYLOAD_COLOR_CHANGE.
     */
    fun updateBrushColor(brush: PaintBrushModel) {
        for (i in brushes.indices) {
            if (brushes[i].brushKey == brush.brushKey) {
                brushes[i] = brush
            }
        }
        val index = brushes.indexOfFirst { m ->
            m.brushKey == brush.brushKey
        }
        notifyItemChanged(index, PAYLOAD_COLOR_CHANGE)
    }

    /**
     * Same matching as updateBrushColor, but the payload reloads the icon bitmap and refocuses the
     * name.
     */
    fun updateBrushIcon(brush: PaintBrushModel) {
        for (i in brushes.indices) {
            if (brushes[i].brushKey == brush.brushKey) {
                brushes[i] = brush
            }
        }
        val index = brushes.indexOfFirst { m ->
            m.brushKey == brush.brushKey
        }
        notifyItemChanged(index, PAYLOAD_ICON_CHANGE)
    }

    /**
     * Removes only the first match and reports whether one was found, so a missing key leaves the
     * list untouched and returns false.
     */
    fun removeBrushByKey(removeBrushUUID: String): Boolean {
        val index = brushes.indexOfFirst { m ->
            m.brushKey == removeBrushUUID
        }
        if (index != -1) {
            brushes.removeAt(index)
            notifyItemRemoved(index)
        }
        return index != -1
    }

    /**
     * Returns early when the key is unchanged, so repeated calls send no redraw. The old row's
     * index is looked up before the field changes, because afterwards it could not be found.
     * Example: going from "a" at index 0 to "b" at index 3 notifies 3 and then 0, both with
     * PAYLOAD_SELECT_CHANGE.
     */
    fun setSelectedBrushKey(selectedBrushKey: String) {
        if (this.selectedBrushKey == selectedBrushKey) {
            return
        }
        val oldIndex = if (!this.selectedBrushKey.isBlank()) {
            brushes.indexOfFirst { m ->
                m.brushKey == this.selectedBrushKey
            }
        } else {
            -1
        }
        this.selectedBrushKey = selectedBrushKey
        if (!selectedBrushKey.isBlank()) {
            val index = brushes.indexOfFirst { m ->
                m.brushKey == this.selectedBrushKey
            }
            if (index != -1) {
                notifyItemChanged(index, PAYLOAD_SELECT_CHANGE)
            }
        }
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex, PAYLOAD_SELECT_CHANGE)
        }
    }

    override fun getItemCount(): Int {
        return brushes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrushViewHolder {
        val binding = ColorItemBinding.inflate(
            LayoutInflater.from(activity), parent, false
        )
        return BrushViewHolder(binding)
    }
    
    /**
     * Set only while attached; drag reordering and hit testing return early while it is null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Observes touches without ever intercepting them (always returns false), so rows still get
     * their own clicks and long presses.
     */
    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val child = rv.findChildViewUnder(e.x, e.y)
            if (child != null) {
                // Converts list coordinates to row-local ones; e.g. a touch at (120, 340) on a row
                // whose left/top are (100, 300) stores (20, 40).
                touchPoint.set(e.x - child.left, e.y - child.top)
            }
            return false
        }
    }

    /**
     * Installs the touch recorder and routes every drag event on the list to onDragEvent.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnItemTouchListener(touchListener)
        recyclerView.setOnDragListener { v, event ->
            onDragEvent(v, event)
        }
    }

    /**
     * Removes both hooks before the reference is cleared, so no drag or touch callback outlives
     * the attachment.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnItemTouchListener(touchListener)
        recyclerView.setOnDragListener(null)
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
    
    override fun onBindViewHolder(viewHolder: BrushViewHolder, position: Int) {
        bindBrush(viewHolder, position)
    }
    
    /**
     * Payload binds go through bindPayloadChange, which falls back to a full bind when no payload
     * was sent.
     */
    override fun onBindViewHolder(viewHolder: BrushViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayloadChange(viewHolder, position, payloads)
    }
    
    override fun onViewRecycled(holder: BrushViewHolder) {
        recycleHolder(holder)
    }
    
    /**
     * Full bind: sizes the row for compact mode, sets up the name label, icon and color tag, and
     * wires the click, long-press and touch handlers. The brush is read at bindingAdapterPosition,
     * not at the position argument.
     */
    fun bindBrush(viewHolder: BrushViewHolder, position: Int) {
        val root = viewHolder.binding.root
        val layoutParam = root.layoutParams as ViewGroup.MarginLayoutParams
        // Compact rows are 64dp high with an 11dp icon margin and 4dp name margins; normal rows
        // use 74dp, 16dp and 8dp.
        layoutParam.height = dpToPxInt(if (compact) { 64f } else { 74f }, activity)
        root.layoutParams = layoutParam

        val ivBrush = viewHolder.binding.icon
        val ivBrushLayoutParam = ivBrush.layoutParams as ViewGroup.MarginLayoutParams
        ivBrushLayoutParam.topMargin = dpToPxInt(if (compact) { 11f } else { 16f }, activity)
        ivBrush.layoutParams = ivBrushLayoutParam

        val nameLayout = viewHolder.binding.name
        val nameLayoutParam = nameLayout.layoutParams as ViewGroup.MarginLayoutParams
        val margin = dpToPxInt(if (compact) { 4f } else { 8f }, activity)
        nameLayoutParam.setMargins(
            dpToPxInt(4f, activity), margin, dpToPxInt(4f, activity), margin
        )
        nameLayout.layoutParams = nameLayoutParam
        
        val brush = brushes[viewHolder.bindingAdapterPosition]
        viewHolder.binding.name.getTextView().setSingleLine(true)
        viewHolder.binding.name.getTextView().setLines(1)
        // -1 repeats the marquee without end while the label is focused.
        viewHolder.binding.name.getTextView().setMarqueeRepeatLimit(-1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewHolder.binding.name.getTextView().setFocusable(View.FOCUSABLE)
        }
        // The label has to be focusable in touch mode to take the requestFocus calls below; a
        // marquee scrolls only while its view is focused.
        viewHolder.binding.name.getTextView().isFocusableInTouchMode = true
        // Names typed in edit mode are capped at 18 characters.
        viewHolder.binding.name.getEditText().setMaxLength(18)
        if (brush.brushKey == selectedBrushKey) {
            viewHolder.binding.name.getTextView().ellipsize = 
                TextUtils.TruncateAt.MIDDLE
            val textView = viewHolder.binding.name.getTextView()
            // A TextView's layout is only usable once laid out and not waiting for a new layout;
            // otherwise the check is put off to the next layout pass.
            if (ViewCompat.isLaidOut(textView)
                && !textView.isLayoutRequested
            ) {
                textView.gravity =
                    if (textView.layout.getEllipsisCount(0) > 0) {
                        Gravity.START
                    } else {
                        Gravity.END
                    }
                textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                textView.requestFocus()
                // Removed before being added, so rebinding the same view never registers the
                // shared listener twice.
                textView.removeOnAttachStateChangeListener(attachStateListener)
                textView.addOnAttachStateChangeListener(attachStateListener)
            } else {
                textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // One-shot: the listener drops itself on the first layout, so later
                        // layouts don't keep refocusing the label.
                        v.removeOnLayoutChangeListener(this)
                        val tv = v as TextView
                        tv.gravity = 
                            if (tv.layout.getEllipsisCount(0) > 0) {
                                Gravity.START
                            } else {
                                Gravity.END
                            }
                        tv.ellipsize = TextUtils.TruncateAt.MARQUEE
                        v.requestFocus()
                        v.removeOnAttachStateChangeListener(attachStateListener)
                        v.addOnAttachStateChangeListener(attachStateListener)
                    }
                })
            }
        } else {
            // Unselected rows stop refocusing on attach and fall back to a plain trailing
            // ellipsis.
            viewHolder.binding.name.getTextView().removeOnAttachStateChangeListener(attachStateListener)
            viewHolder.binding.name.getTextView().ellipsize =
                TextUtils.TruncateAt.END
            viewHolder.binding.name.getTextView().gravity = Gravity.END
        }
        // Decodes the icon file synchronously on each bind; a blank path shows the default pen
        // drawable.
        if (!brush.icon.isBlank()) {
            viewHolder.binding.icon.setImageBitmap(
                BitmapFactory.decodeFile(brush.icon)
            )
        } else {
            viewHolder.binding.icon.setImageResource(
                CommonR.drawable.ic_default_pen
            )
        }
        viewHolder.binding.name.bindTextView { textView ->
            bindNameText(brush, textView)
        }
        // Official brushes and productType 1 show no color tag; a tag value of 0 falls back to a
        // fixed default color.
        if (brush.isOfficialBrush || brush.productType == 1) {
            viewHolder.binding.colorTag.setImageDrawable(null)
        } else {
            viewHolder.binding.colorTag.setImageDrawable(
                ColorDrawable(
                    if (brush.colorTag == 0) {
                        0xFFd8d8d8.toInt()
                    } else {
                        brush.colorTag
                    }
                )
            )
        }
        viewHolder.binding.name.getEditText().gravity = Gravity.END
        // Commits the rename through onNameEdited once editing is done.
        viewHolder.binding.name.setOnEditDone {
            onNameEdited(brush, viewHolder, it)
        }
        
        // The selected row gets a half-transparent white background and its click reports an
        // already-selected brush; other rows stay black and select on click.
        if (brush.brushKey == selectedBrushKey) {
            //selected
            viewHolder.binding.contentLayout.animateBackgroundColor(
                ColorUtils.instance.withAlpha(
                    0xFFFFFFFF.toInt(), 0.5f
                )
            )
            viewHolder.binding.contentLayout.setOnClickListener {
                onSelectClick(brush, it)
            }
        } else {
            viewHolder.binding.contentLayout.animateBackgroundColor(0xFF000000.toInt())
            viewHolder.binding.contentLayout.setOnClickListener {
                onBrushClick(brush, viewHolder, it)
            }
        }
        viewHolder.binding.contentLayout.setElasticTouch()
        viewHolder.binding.contentLayout.setOnLongClickListener {
            onBrushLongClick(viewHolder, brush, it)
        }
        // Only reports touch activity; the handler returns false, so click and long-click handling
        // still run.
        viewHolder.binding.contentLayout.setOnTouchListener { v, event ->
            onBrushTouch(v, event)
        }
        // The row of the brush being dragged is drawn at half opacity.
        viewHolder.binding.contentLayout.alpha = if (brush.brushKey != dragBrush?.brushKey) { 1f } else { 0.5f }
    }
    
    /**
     * Handles partial updates by the first payload only. An empty list goes to super, which in
     * RecyclerView.Adapter runs the full onBindViewHolder.
     */
    fun bindPayloadChange(viewHolder: BrushViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads)
            return
        }
        val brush = brushes[viewHolder.bindingAdapterPosition]
        if (payloads[0] == PAYLOAD_SELECT_CHANGE) {
            // Becoming unselected: the background fades from half white back to black. The click
            // then goes to onDeselectClick, which selects this brush again.
            if (brush.brushKey != selectedBrushKey) {
                //to unselect
                viewHolder.binding.contentLayout.animateColorValues(
                    firstColor = ColorUtils.instance.withAlpha(
                        0xFFFFFFFF.toInt(), 0.5f
                    ),
                    secondColor = 0xFF000000.toInt(),
                ) { colorValue ->
                    viewHolder.binding.contentLayout.animateBackgroundColor(colorValue)
                }
                viewHolder.binding.contentLayout.setOnClickListener {
                    onDeselectClick(brush, it)
                }
                
                // Dropping focus stops the marquee and restores the trailing ellipsis.
                val textView = viewHolder.binding.name.getTextView()
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.clearFocus()
                textView.gravity = Gravity.END
                viewHolder.binding.name.getTextView().removeOnAttachStateChangeListener(attachStateListener)
            } else {
                //to select
                viewHolder.binding.contentLayout.animateColorValues(
                    firstColor = 0xFF000000.toInt(),
                    secondColor = ColorUtils.instance.withAlpha(
                        0xFFFFFFFF.toInt(), 0.5f
                    )
                ) { colorValue ->
                    viewHolder.binding.contentLayout.animateBackgroundColor(colorValue)
                }
                viewHolder.binding.contentLayout.setOnClickListener {
                    onSelectedBrushClick(brush, it)
                }
                val textView = viewHolder.binding.name.getTextView()
                textView.ellipsize = TextUtils.TruncateAt.MIDDLE
                if (ViewCompat.isLaidOut(textView)
                    && !textView.isLayoutRequested
                ) {
                    textView.gravity =
                        if (textView.layout.getEllipsisCount(0) > 0) {
                            Gravity.START
                        } else {
                            Gravity.END
                        }
                    textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                    textView.requestFocus()
                } else {
                    textView.addOnLayoutChangeListener(EllipsisLayoutListener(textView))
                }
                textView.removeOnAttachStateChangeListener(attachStateListener)
                textView.addOnAttachStateChangeListener(attachStateListener)
            }
        } else if (payloads[0] == PAYLOAD_ALPHA_CHANGE) {
            viewHolder.binding.contentLayout.animate().alpha(
                if (brush.brushKey != dragBrush?.brushKey) { 1f } else { 0.5f }
            ).setDuration(150L).start()
        } else if (payloads[0] == PAYLOAD_COLOR_CHANGE) {
            // Animates only when a color tag is shown as a ColorDrawable. Rows with no tag
            // drawable, such as official brushes, are left alone.
            val colorDrawable = viewHolder.binding.colorTag.drawable
            if (colorDrawable is ColorDrawable) {
                viewHolder.binding.colorTag.animateColorValues(
                    colorDrawable.color,
                    if (brush.colorTag == 0 && !brush.isOfficialBrush) {
                        0xFFd8d8d8.toInt()
                    } else {
                        brush.colorTag
                    }
                ) {
                    viewHolder.binding.colorTag.setImageDrawable(
                        ColorDrawable(it)
                    )
                }
            }
        } else if (payloads[0] == PAYLOAD_ICON_CHANGE) {
            // Refocuses the name so its marquee keeps running after the row redraws, then reloads
            // the icon as bindBrush does.
            val textView = viewHolder.binding.name.getTextView()
            textView.requestFocus()
            if (!brush.icon.isBlank()) {
                viewHolder.binding.icon.setImageBitmap(
                    BitmapFactory.decodeFile(brush.icon)
                )
            } else {
                viewHolder.binding.icon.setImageResource(
                    CommonR.drawable.ic_default_pen
                )
            }
        }
    }
    
    /**
     * A row still in edit mode is taken out of it before the view is reused, so the editor does
     * not show up on another brush.
     */
    fun recycleHolder(holder: BrushViewHolder) {
        super.onViewRecycled(holder)
        if (holder.binding.name.isEditing()) {
            holder.binding.name.clearFocus()
            holder.binding.name.setEdit(false)
        }
    }
    
    /**
     * The rounded ripple background (8dp radius) is set once per holder, and bindBrush only
     * animates its color afterwards.
     */
    inner class BrushViewHolder(val binding: ColorItemBinding) : RecyclerView.ViewHolder(binding.root) {
        
        init {
            binding.contentLayout.setRoundedRippleBackground(
                0xFF000000.toInt(), dpToPxFloat(8f, activity)
            )
        }
    }
    
    /**
     * One instance, attachStateListener, is shared by all rows. It refocuses a selected label when
     * its row comes back on screen, so the marquee starts again.
     */
    private class AttachStateListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.requestFocus()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    /**
     * Deferred version of the ellipsis check for a label that was not laid out yet. It unregisters
     * itself on the first layout change.
     */
    private class EllipsisLayoutListener(val textView: TextView) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            val tv = textView
            tv.gravity = 
                if (tv.layout.getEllipsisCount(0) > 0) {
                    Gravity.START
                } else {
                    Gravity.END
                }
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.requestFocus()
        }
    }
    
    /**
     * NONE: no drag touches this list. MOVING: a drag started here and the pointer is over this
     * list. EXIT: that drag has left this list. ENTER: a drag from elsewhere is over this list.
     * startDrag, onDragEntered, onDragExited, dropBrush and finishDrag move between them.
     */
    enum class DragState {
        NONE, MOVING, EXIT, ENTER
    }
    
    private fun onBrushTouch(v: View, event: MotionEvent): Boolean {
        actionListener?.onTouchActive(
            event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE
        )
        return false
    }
    
    /**
     * Returns true in every case, so the long press is consumed even when dragging is off.
     */
    private fun onBrushLongClick(viewHolder: BrushViewHolder, brush: PaintBrushModel, view: View): Boolean {
        if (dragEnabled) {
            startDrag(viewHolder, brush, viewHolder.bindingAdapterPosition)
        }
        return true
    }
    
    /**
     * Selected rows, bound through a payload, report true: the brush was already selected.
     */
    private fun onSelectedBrushClick(brush: PaintBrushModel, view: View) {
        activity.vibrateClick()
        selectedListener(
            brush, true, enableDragToOtherGroup, view
        )
    }
    
    /**
     * Selects the clicked brush through setSelectedBrushKey, which redraws both the old and the
     * new row, then reports false as a fresh selection.
     */
    private fun onDeselectClick(brush: PaintBrushModel, view: View) {
        activity.vibrateClick()
        setSelectedBrushKey(brush.brushKey)
        selectedListener(
            brush, false, enableDragToOtherGroup, view
        )
    }
    
    /**
     * The old selection's index is taken before setSelectedBrushKey changes the key. The old and
     * clicked rows are then notified again with the select payload, before the listener hears of a
     * new selection.
     */
    private fun onBrushClick(brush: PaintBrushModel, viewHolder: BrushViewHolder, view: View) {
        activity.vibrateClick()
        val oldIndex = if (!selectedBrushKey.isBlank()) {
            brushes.indexOfFirst { m ->
                m.brushKey == selectedBrushKey
            }
        } else {
            -1
        }
        setSelectedBrushKey(brush.brushKey)
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex, PAYLOAD_SELECT_CHANGE)
        }
        notifyItemChanged(
            viewHolder.bindingAdapterPosition, PAYLOAD_SELECT_CHANGE
        )
        selectedListener(
            brush, false, enableDragToOtherGroup, view
        )
    }
    
    private fun onSelectClick(brush: PaintBrushModel, view: View) {
        activity.vibrateClick()
        selectedListener(
            brush, true, enableDragToOtherGroup, view
        )
    }
    
    /**
     * The listener is told first; then the model's name is changed in place and put back at the
     * holder's current position. Edit mode ends, the keyboard is hidden and the label is refocused
     * so a long name scrolls again.
     */
    private fun onNameEdited(brush: PaintBrushModel, viewHolder: BrushViewHolder, editable: Editable) {
        actionListener?.onBrushRenamed(brush.brushKey, editable.toString())
        val position = viewHolder.bindingAdapterPosition
        brush.brushName = editable.toString()
        brushes[position] = brush
        viewHolder.binding.name.clearFocus()
        viewHolder.binding.name.setEdit(false)
        activity.hideKeyboardForWindow(activity.window)
        viewHolder.binding.name.getTextView().requestFocus()
    }
    
    private fun bindNameText(brush: PaintBrushModel, textView: TextView) {
        textView.text = brush.brushName
    }
    
    /**
     * Remove-then-insert keeps the other items' order. Example: moving from 1 to 3 in [A,B,C,D]
     * gives [A,C,D] and then [A,C,D,B].
     */
    private fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            return
        }
        val item = brushes.removeAt(fromPosition)
        brushes.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
    }
    
    private val attachStateListener = AttachStateListener()

    /**
     * Runs on ACTION_DRAG_ENDED, which reaches every list taking part. Only a successful drag in
     * EXIT state removes the brush here, since it now lives in another group; otherwise its row
     * just fades back to full opacity. A brush missing from this list returns at once.
     */
    private fun finishDrag(brush: PaintBrushModel, success: Boolean) {
        val brushIndex = brushes.indexOf(brush)
        if (brushIndex < 0) {
            return
        }
        if (success && dragState == DragState.EXIT) {
            brushes.removeAt(brushIndex)
            notifyItemRemoved(brushIndex)
        } else {
            notifyItemChanged(
                brushIndex, PAYLOAD_ALPHA_CHANGE
            )
        }
        dragState = DragState.NONE
        dragBrush = null
        dragIndex = -1
    }

    /**
     * NONE→ENTER marks a brush from another list arriving here. EXIT→MOVING marks the source brush
     * coming back, and its row re-fades.
     */
    private fun onDragEntered(brush: PaintBrushModel) {
        if (dragState == DragState.NONE) {
            dragState = DragState.ENTER
            dragBrush = brush
        } else if (dragState == DragState.EXIT) {
            dragState = DragState.MOVING
            notifyItemChanged(
                brushes.indexOf(brush), PAYLOAD_ALPHA_CHANGE
            )
        }
    }

    /**
     * Leaving the source list (MOVING) puts the brush back at dragIndex, re-inserting it if it was
     * removed. In any other state this list is not the source, so a foreign brush inserted while
     * hovering is taken out and tracking is cleared.
     */
    private fun onDragExited(brush: PaintBrushModel) {
        val brushIndex = brushes.indexOf(brush)
        if (dragState == DragState.MOVING) {
            dragState = DragState.EXIT
            if (brushIndex < 0) {
                brushes.add(dragIndex, brush)
                notifyItemInserted(dragIndex)
            } else {
                notifyItemChanged(
                    brushIndex, PAYLOAD_ALPHA_CHANGE
                )
                moveItem(brushIndex, dragIndex)
            }
        } else {
            dragState = DragState.NONE
            dragBrush = null
            if (brushIndex < 0) {
                return
            }
            brushes.removeAt(brushIndex)
            notifyItemRemoved(brushIndex)
        }
    }

    /**
     * Reorders while hovering. Moves are skipped during a layout pass, and an official brush
     * coming from another group is never inserted here. A brush not yet in the list goes in at the
     * hovered row's position, or at the end when the pointer is over no row.
     */
    private fun moveToDragPosition(dragBrush: PaintBrushModel, x: Float, y: Float) {
        val recycler = recyclerView
        if (recycler == null) {
            return
        }
        if (recycler.isComputingLayout) {
            return
        }
        if (dragState == DragState.ENTER && dragBrush.isOfficialBrush) {
            return
        }
        val index = brushes.indexOf(dragBrush)
        if (index < 0) {
            val viewHolder = findViewHolderAt(x, y)
            if (viewHolder == null) {
                brushes.add(dragBrush)
            } else {
                val viewIndex = viewHolder.bindingAdapterPosition
                brushes.add(viewIndex, dragBrush)
            }
            notifyItemInserted(
                brushes.indexOf(dragBrush)
            )
            return
        }
        // Over a gap between rows the list is left as it is.
        val viewHolder = findViewHolderAt(x, y) ?: return

        moveItem(index, viewHolder.bindingAdapterPosition)
    }

    /**
     * The clip is empty; the move is carried by the BrushDragData local state. The item view is
     * held only through a WeakReference, so the drag does not keep a recycled view alive. Flags 0
     * keep the drag inside this app.
     */
    private fun startDrag(viewHolder: RecyclerView.ViewHolder, brush: PaintBrushModel, position: Int) {
        dragBrush = brush
        dragState = DragState.MOVING
        dragIndex = position
        val dragView = viewHolder.itemView
        val clip = ClipData.newPlainText("", "")
        val shadow = ItemDragShadowBuilder(viewHolder.itemView, touchPoint)
        val viewRefer = WeakReference(viewHolder.itemView)
        dragView.startDragAndDrop(
            clip, shadow, BrushDragData(
                viewRefer, brush, brushGroupUUID, enableDragToOtherGroup
            ), 0
        )
        // Dims the source row to half opacity through the alpha payload.
        notifyItemChanged(dragIndex, PAYLOAD_ALPHA_CHANGE)
    }

    /**
     * Sets the brush's group id to this group and reports where it landed. Code 0 carries the
     * following brush's key (dropped at the top), 1 the preceding brush's key, and 2 the group
     * UUID when the brush is alone or had to be appended.
     */
    private fun dropBrush(brush: PaintBrushModel) {
        brush.brushGroupId = brushGroupId
        dragState = DragState.NONE
        dragBrush = null
        val brushIndex = brushes.indexOf(brush)
        if (brushIndex < 0) {
            brushes.add(brush)
            notifyItemInserted(brushes.indexOf(brush))
            actionListener?.onBrushMoved(
                brush.brushKey,
                brushGroupUUID,
                2
            )
        } else {
            notifyItemChanged(
                brushIndex, PAYLOAD_ALPHA_CHANGE
            )
            if (brushes.size > 1) {
                if (brushIndex == 0) {
                    actionListener?.onBrushMoved(
                        brush.brushKey,
                        brushes[1].brushKey,
                        0
                    )
                } else {
                    actionListener?.onBrushMoved(
                        brush.brushKey,
                        brushes[brushIndex - 1].brushKey,
                        1
                    )
                }
            } else {
                actionListener?.onBrushMoved(
                    brush.brushKey,
                    brushGroupUUID,
                    2
                )
            }
        }
    }

    /**
     * Hit-tests in this list's coordinates; null when detached or when no row is under (x, y).
     */
    private fun findViewHolderAt(x: Float, y: Float): RecyclerView.ViewHolder? {
        val recycler = recyclerView ?: return null
        val child = recycler.findChildViewUnder(x, y)
        if (child != null) {
            return recycler.findContainingViewHolder(child)
        }
        return null
    }

    /**
     * The auto-scroll runs for every drag event, even one not carrying BrushDragData. The rest
     * returns false for foreign drags and otherwise dispatches by action.
     */
    private fun onDragEvent(v: View, dragEvent: DragEvent): Boolean {
        val locations = IntArray(2)
        v.getLocationOnScreen(locations)
        val screenY = locations[1] + dragEvent.y
        // Auto-scroll the enclosing list when the drag nears its top or bottom edge
        var recyclerView = recyclerView?.parent
        // Walks up the parents until the first RecyclerView above this list; it stays null when
        // there is none.
        while (recyclerView != null) {
            if (!(recyclerView !is RecyclerView)) {
                break
            }
            recyclerView = recyclerView.parent
        }
        val recycler = recyclerView as RecyclerView?
        if (recycler != null) {
            val recyclerLocations = IntArray(2)
            recycler.getLocationOnScreen(recyclerLocations)
            val recyclerHeight = recycler.measuredHeight
            // Scrolls 50dp once the pointer is in the bottom or top fifth. Example: an outer list
            // at screen y 100 and 1000px tall scrolls down below y 900 and up above y 300, when it
            // can scroll that way.
            if (screenY > recyclerLocations[1] + recyclerHeight * 0.8f
                && recycler.canScrollVertically(1)
            ) {
                recycler.smoothScrollBy(0, dpToPxInt(50f, activity))
            } else if (screenY < recyclerLocations[1] + recyclerHeight * 0.2f
                && recycler.canScrollVertically(-1)
            ) {
                recycler.smoothScrollBy(0, -dpToPxInt(50f, activity))
            }
        }
        if (dragEvent.localState !is BrushDragData) {
            return false
        }
        val currentDrag = dragEvent.localState as BrushDragData

        when (dragEvent.action) {
            // The state is updated first, since the shadow choice depends on it. A foreign drag
            // (ENTER) shows an add or a disabled icon when both sides allow cross-group moves; a
            // returning drag goes back to the plain shadow.
            DragEvent.ACTION_DRAG_ENTERED -> {
                val dragView = currentDrag.dragView.get()
                onDragEntered(
                    currentDrag.dragBrush
                )
                if (dragView != null) {
                    if (dragState == DragState.ENTER) {
                        if (enableDragToOtherGroup && currentDrag.enableDragToOtherGroup
                            && currentDrag.formGroupUUID != brushGroupUUID
                        ) {
                            if (currentDrag.dragBrush.isOfficialBrush) {
                                dragView.updateDragShadow(
                                    IconDragShadowBuilder(dragView, R.mipmap.drag_disable)
                                )
                            } else {
                                dragView.updateDragShadow(
                                    IconDragShadowBuilder(dragView, R.mipmap.drag_add)
                                )
                            }
                        }
                    } else {
                        dragView.updateDragShadow(
                            IconDragShadowBuilder(dragView)
                        )
                    }
                }
                return true
            }

            // Outside the list the shadow always shows the disabled icon. The list is only
            // rearranged when this list allows cross-group moves.
            DragEvent.ACTION_DRAG_EXITED -> {
                val dragView = currentDrag.dragView.get()
                if (dragView != null) {
                    dragView.updateDragShadow(
                        IconDragShadowBuilder(dragView, R.mipmap.drag_disable)
                    )
                }
                if (enableDragToOtherGroup) {
                    onDragExited(
                        currentDrag.dragBrush
                    )
                }
                return true
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                if (enableDragToOtherGroup && currentDrag.enableDragToOtherGroup) {
                    moveToDragPosition(
                        currentDrag.dragBrush, dragEvent.x, dragEvent.y
                    )
                }
                return true
            }

            // result is true only when some drop target accepted the drop.
            DragEvent.ACTION_DRAG_ENDED -> {
                finishDrag(currentDrag.dragBrush, dragEvent.result)
                return true
            }

            // Returning false rejects the drop, so the drag ends with result false.
            DragEvent.ACTION_DROP -> {
                if (dragState == DragState.ENTER && currentDrag.dragBrush.isOfficialBrush) {
                    return false
                }
                if (!enableDragToOtherGroup || !currentDrag.enableDragToOtherGroup) {
                    return false
                }
                dropBrush(currentDrag.dragBrush)
                return true
            }

            else -> return true
        }
    }
}
