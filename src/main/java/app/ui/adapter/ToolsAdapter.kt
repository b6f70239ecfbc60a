/*
 * Shows a searchable set of tool items, each with an icon, a name, a download progress and a
 * selection highlight. allItems holds everything, and filterItems copies the name matches into
 * filteredItems, which is what RecyclerView positions index. Every add or replace re-runs the
 * filter with the last keyword. Taps, selection changes and long presses go to a single
 * ItemActionListener, and a touch listener installed on attach records where inside an item the
 * finger is, so long-press callbacks can report it. Partial updates use selectionPayload to
 * animate the highlight and progressPayload to refresh only the download state.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.PictureDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.common.setOnAvoidShakeClickListener
import app.databinding.ToolsAddResourceItemBinding
import app.glide.SvgRequestListener
import app.ui.base.BaseListAdapter
import app.ui.base.ToolViewHolder
import app.view.ColorUtils
import app.view.animateBackgroundColor
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.removeDots
import app.view.setBackgroundFillColor
import app.view.toggleVisibilityGone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class ToolsAdapter(
    context: Context,
    private val matchParentWidth: Boolean = false
) : BaseListAdapter(context) {
    /** Kotlin's default-argument form, as the Java menus call it (bit 1 of mask: not full width). */
    constructor(context: Context, matchParentWidth: Boolean, mask: Int, marker: Any?) :
        this(context, if (mask and 2 != 0) false else matchParentWidth)

    /**
     * Only one listener is held; setListener and setItemListener both replace it.
     */
    private var listener: ItemActionListener? = null

    // Payload that refreshes only the download state of an item
    val progressPayload = 200

    /**
     * Offset of the touch from the touched item's top-left corner, e.g. a touch at (120, 340) over
     * an item at left 100, top 300 gives (20, 40); the same instance is handed to every long-press
     * callback and overwritten by later touches.
     */
    private val lastLongPressPoint = PointF()

    // Remembers where the finger went down inside the touched item, for long presses
    private val scrollListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            rv.findChildViewUnder(e.x, e.y)?.let { view ->
                lastLongPressPoint.set(e.x - view.left, e.y - view.top)
            }
            // Returning false never claims the gesture, so scrolling, taps and long presses reach
            // the items as usual; the listener only observes each event it is offered.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    private val allItems = ArrayList<ToolsAddData>()
    private val filteredItems = ArrayList<ToolsAddData>()
    private var keyword: String = ""

    /**
     * Returns the live full list, not the filtered one; changing it directly does not re-filter or
     * notify until filterItems is called.
     */
    val items: ArrayList<ToolsAddData> get() {
        return allItems
    }

    fun addItems(vararg data: ToolsAddData) {
        data.forEach {
            allItems.add(it)
        }
        // Re-applies the stored keyword so newly added items obey the current search.
        filterItems(keyword)
    }

    fun setItems(vararg data: ToolsAddData) {
        allItems.clear()
        data.forEach {
            allItems.add(it)
        }
        filterItems(keyword)
    }


    /**
     * A null keyword is stored as empty, and a blank one shows every item. Matching is a
     * case-sensitive substring test, so "Pen" matches "Pencil" but not "pencil". selectedPosition
     * is not changed here, so it keeps the same index within the new filtered list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filterItems(keyword: String?) {
        this.keyword = keyword ?: ""
        filteredItems.clear()
        if (!keyword.isNullOrBlank()) {
            filteredItems.addAll(allItems.filter { it.name.contains(keyword) })
        } else {
            filteredItems.addAll(allItems)
        }
        notifyDataSetChanged()
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Added and removed in step with attach and detach so the touch listener never stays on a
        // RecyclerView this adapter has left.
        recyclerView.addOnItemTouchListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnItemTouchListener(scrollListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val viewHolder = ToolViewHolder(ToolsAddResourceItemBinding.inflate(LayoutInflater.from(context), parent, false))
        if (matchParentWidth) {
            viewHolder.binding.root.updateLayoutParams {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Starts every item with the unselected grey fill; binding later recolours it through
        // setBackgroundFillColor or animateBackgroundColor.
        viewHolder.binding.root.background = createRoundedGradient(ColorUtils.withAlpha(0xd8d8d8, 0.3f), 12f.dpToPxFloat(context))
        return viewHolder
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    fun bindItem(holder: ToolViewHolder, index: Int) {
        // Data is looked up by bindingAdapterPosition in filteredItems, while the selection test
        // below compares the position argument.
        val data = filteredItems[holder.bindingAdapterPosition]
        // A String icon that equals "svg" after removeDots and lowercasing is decoded as a
        // PictureDrawable through SvgRequestListener; every other icon takes Glide's default path.
        if (data.icon is String && data.icon.removeDots().lowercase() == "svg") {
            Glide.with(holder.binding.img)
                .`as`(PictureDrawable::class.java)
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop())))
                .listener(SvgRequestListener())
                .load(data.icon).into(holder.binding.img)
        } else {
            Glide.with(context)
                .load(data.icon)
                .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop())))
                .into(holder.binding.img)
        }
        holder.binding.text.text = data.name
        // -1 dims the item to half opacity; 0 to 99 also show the bar, e.g. 42 gives full opacity
        // and a bar at 42, while 100 hides the bar.
        holder.binding.root.alpha = if (data.downloadProgress != -1) 1f else 0.5f
        holder.binding.progress.toggleVisibilityGone(data.downloadProgress in 0 ..<100)
        if (holder.binding.progress.isVisible) {
            holder.binding.progress.setProgress(data.downloadProgress, true)
        }
        if (selectedPosition == index) {
            holder.binding.root.setBackgroundFillColor(ColorUtils.withAlpha(-1, 0.5f))
            // A marquee only scrolls in a focused or selected TextView, which is why focus is
            // requested for the selected item and cleared for the rest.
            holder.binding.text.ellipsize = TextUtils.TruncateAt.MARQUEE
            holder.binding.text.requestFocus()
        } else {
            holder.binding.root.setBackgroundFillColor(ColorUtils.withAlpha(0xd8d8d8, 0.3f))
            holder.binding.text.ellipsize = TextUtils.TruncateAt.END
            holder.binding.text.clearFocus()
        }
        // Listeners are set again on every bind so they capture this bind's data item.
        holder.binding.root.setOnAvoidShakeClickListener { onItemClick(holder, data, it) }
        holder.binding.root.setOnLongClickListener {
            onItemLongClick(data, holder, it)
        }
    }

    fun bindPayloads(holder: ToolViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is examined; any others in the list are ignored.
            val payload = payloads[0]
            if (payload == selectionPayload) {
                val pos = holder.bindingAdapterPosition
                if (selectedPosition == pos) {
                    // Animates to the same fills the full bind uses, over 150 ms, without
                    // reloading the icon.
                    holder.binding.root.animateBackgroundColor(
                        ColorUtils.withAlpha(-1, 0.5f),
                        150
                    )
                    holder.binding.text.ellipsize = TextUtils.TruncateAt.MARQUEE
                    holder.binding.text.requestFocus()
                } else {
                    holder.binding.text.ellipsize = TextUtils.TruncateAt.END
                    holder.binding.text.clearFocus()
                    holder.binding.root.animateBackgroundColor(
                        ColorUtils.withAlpha(0xd8d8d8, 0.3f),
                        150
                    )
                }
            } else if (payload == progressPayload) {
                val data = filteredItems[holder.bindingAdapterPosition]
                holder.binding.root.alpha = if (data.downloadProgress != -1) 1f else 0.5f
                holder.binding.progress.toggleVisibilityGone(data.downloadProgress in 0 ..<100)
                if (holder.binding.progress.isVisible) {
                    // Unlike the full bind, this update sets the progress without animation.
                    holder.binding.progress.setProgress(data.downloadProgress, false)
                }
            } else {
                // Unknown payloads and empty payload lists go to BaseListAdapter's payload bind.
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ToolViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindPayloads(holder as ToolViewHolder, position, payloads)
    }

    /**
     * Reports every selection other than -1 with fromUser false; a tap assigns selectedPosition
     * through this setter, so the listener hears false first and then true.
     */
    override fun setSelectedPosition(value: Int) {
            super.setSelectedPosition(value)
            if (value != -1) {
                this.listener?.onSelectionChanged(value, false)
            }
        }


    private fun onItemClick(
        holder: ToolViewHolder,
        data: ToolsAddData,
        view: View
    ) {
        // Called on every tap first, with whether the item was already selected; the selection
        // handling follows.
        this.listener?.onItemTapped(
            view,
            selectedPosition == holder.bindingAdapterPosition,
            data
        )
        // A tap on a different item selects it; a tap on the already selected item is reported
        // through onSelectedItemTapped instead.
        if (selectedPosition != holder.bindingAdapterPosition) {
            selectedPosition = holder.bindingAdapterPosition
            this.listener?.onSelectionChanged(holder.bindingAdapterPosition, true)
        } else {
            this.listener?.onSelectedItemTapped(view, data, holder.bindingAdapterPosition)
        }
    }

    private fun onItemLongClick(data: ToolsAddData, vh: ToolViewHolder, v: View): Boolean {
        // Without a listener the long press is not consumed.
        return this.listener?.onItemLongPressed(v, lastLongPressPoint, data, vh.bindingAdapterPosition) ?: false
    }

    /**
     * No-op defaults so callers override only what they need; long presses are not consumed unless
     * overridden.
     */
    abstract class ItemActionListenerAdapter : ItemActionListener {
        override fun onItemTapped(
            view: View,
            isSelectedItem: Boolean,
            item: ToolsAddData
        ) {
        }

        override fun onSelectedItemTapped(v : View, data: ToolsAddData, position: Int) {}
        override fun onSelectionChanged(position: Int, fromUser: Boolean) {}
        override fun onItemLongPressed(
            view: View,
            lastLongPressPoint: PointF,
            item: ToolsAddData,
            position: Int
        ): Boolean = false
    }

    interface ItemActionListener {
        fun onItemTapped(
            v: View,
            isSelectedItem: Boolean,
            item: ToolsAddData
        )

        fun onSelectedItemTapped(v: View, data: ToolsAddData, position: Int)

        fun onSelectionChanged(position: Int, fromUser: Boolean)

        fun onItemLongPressed(
            view: View,
            lastLongPressPoint: PointF,
            item: ToolsAddData,
            position: Int
        ): Boolean

    }

    /**
     * As a data class, equality and copy include the mutable downloadProgress, so two items differ
     * once their progress differs.
     */
    data class ToolsAddData(val icon: Any, val name: String, var downloadProgress : Int, val flag: Any? = null) {
        // The resource panels read flag as data and downloadProgress as progress.
        val data: Any? get() = flag
        var progress: Int
            get() = downloadProgress
            set(value) { downloadProgress = value }
    }

    /**
     * A listener of selections and long presses only (the resource and pose lists): a selection
     * made by a tap arrives with selected true, one set by the code with false.
     */
    abstract class ItemListener : ItemActionListenerAdapter() {
        open fun onItemSelected(position: Int, selected: Boolean) {}
        open fun onItemLongClick(v: View, data: ToolsAddData, position: Int) {}

        /**
         * Passes fromUser on as the selected flag of onItemSelected.
         */
        override fun onSelectionChanged(position: Int, fromUser: Boolean) = onItemSelected(position, fromUser)

        override fun onItemLongPressed(view: View, lastLongPressPoint: PointF, item: ToolsAddData, position: Int): Boolean {
            onItemLongClick(view, item, position)
            // Always consumes the long press, whether or not onItemLongClick is overridden.
            return true
        }
    }

    /**
     * Null when the current listener is not an ItemListener.
     */
    val selectListener: ItemListener? get() = listener as? ItemListener

    fun setItemListener(itemListener: ItemListener?) = setListener(itemListener)

    fun getListener(): ItemActionListener? = listener

    fun setListener(toolListener: ItemActionListener?) {
        this.listener = toolListener
    }
}
