/*
 * Shows a row or grid of tool tiles built from icon sources, optionally preceded by a single add
 * tile, and reports taps, long presses and selection changes to a ToolsListener. allItems holds
 * every tool and filteredItems the subset matching the last keyword. When hasAddButton is true,
 * each adapter position after the add tile maps to filteredItems by subtracting one. A touch
 * listener added on attach records where the finger landed inside the touched child, so a later
 * long press can hand that point to the listener. Selection and download progress are redrawn
 * through payload binds instead of full rebinds.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.PictureDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.common.setOnAvoidShakeClickListener
import app.databinding.ToolsAddResourceItemBinding
import app.databinding.ToolsAddSthItemBinding
import app.glide.SvgLoadListener
import app.ui.base.BaseListAdapter
import app.ui.base.ToolViewHolder
import app.view.ColorUtils
import app.view.animateBackgroundColor
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.FileUtilsKt.removeDots
import app.view.setRoundedRippleBackground
import app.view.toggleVisibilityGone
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class AddTileToolsAdapter(context: Context, private val fullWidth: Boolean = false) :
    BaseListAdapter(context) {
    /**
     * Full, unfiltered tool list; setItems replaces it and filteredItems is always rebuilt from
     * it.
     */
    val allItems: ArrayList<ToolsAddData> = ArrayList()
    val filteredItems: ArrayList<ToolsAddData> = ArrayList()
    internal var listener: ToolsListener? = null
    /**
     * A change notified with this payload refreshes only the progress bar of a row, without
     * animation.
     */
    private val progressPayload = 200

    //包含添加按钮
    var hasAddButton = true
        private set
    /**
     * Changes the item count and every position offset but sends no notification itself;
     * applyFilter and setItems redraw the list with notifyDataSetChanged.
     */
    fun setHasAddButton(value: Boolean) {
        hasAddButton = value
    }

    // The camera panel reads the shown rows and moves the selection under these names.
    val displayItems: ArrayList<ToolsAddData> get() = filteredItems

    fun selectPosition(position: Int) {
        selectedPosition = position
    }

    // The bottom toolbar clears the camera row's selection by this name.
    fun setSelectedIndex(position: Int) = setSelectedPosition(position)
    fun setListener(listener: ToolsListener?) {
        this.listener = listener
    }

    private var query = ""
    /**
     * Stores the keyword so setItems can reapply it, then rebuilds filteredItems. A null or blank
     * keyword keeps every item; otherwise only names containing the keyword match,
     * case-sensitively, so for "Pen" the name "Pencil" stays and "pen" is dropped. The whole list
     * is then redrawn.
     */
    fun applyFilter(keyword: String?) {
        query = keyword ?: ""
        filteredItems.clear()
        if (keyword.isNullOrBlank()) {
            filteredItems.addAll(allItems)
        } else {
            val filtered = allItems.filter { item ->
                item.name.contains(keyword)
            }
            filteredItems.addAll(filtered)
        }
        notifyDataSetChanged()
    }

    fun setItems(vararg data: ToolsAddData) {
        allItems.clear()
        allItems.addAll(data)
        applyFilter(query)
    }

    override fun getItemCount(): Int {
        // One extra slot for the add tile at position 0 when it is enabled, so 3 filtered tools
        // give 4 rows.
        return filteredItems.size + (if (hasAddButton) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // View type 9 marks the add tile and 2 every tool tile; onCreateViewHolder picks the
        // holder by these values.
        return if (hasAddButton && position == 0) {
            9
        } else {
            2
        }
    }

    private val lastLongPressPoint = PointF()
    private val touchListener = object : RecyclerView.OnItemTouchListener {
        // Only observes: on each intercepted event it stores the touch point relative to the
        // child's top-left corner and returns false, so scrolling and clicks still reach the rows.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // 获取触摸点在 RecyclerView 中的坐标
            val x = e.x
            val y = e.y

            // 通过坐标找到对应的子视图
            val childView = rv.findChildViewUnder(x, y)
            if (childView != null) {
                // 计算触摸点相对于子视图的坐标
                val childX = x - childView.left
                val childY = y - childView.top
                // 保存触摸点相对于子视图的坐标
                lastLongPressPoint.set(childX, childY)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * Registering here and removing in onDetachedFromRecyclerView ties the touch listener to the
     * RecyclerView this adapter is attached to.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnItemTouchListener(touchListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ToolViewHolder) {
            // Index into filteredItems: with the add tile shown, adapter position 1 maps to item
            // 0.
            val item = filteredItems[holder.bindingAdapterPosition - (if (hasAddButton) 1 else 0)]
            // Icons whose removeDots result is "svg" are decoded as PictureDrawable with
            // SvgLoadListener; others load as ordinary images. Both are center-cropped.
            if (removeDots(item.icon).lowercase() == "svg") {
                Glide.with(holder.binding.img)
                    .`as`(PictureDrawable::class.java)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop())))
                    .listener(SvgLoadListener())
                    .load(item.icon)
                    .into(holder.binding.img)
            } else {
                Glide.with(this@AddTileToolsAdapter.context)
                    .load(item.icon)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop())))
                    .into(holder.binding.img)
            }
            holder.binding.text.text = item.name


            holder.binding.progress.apply {
                // The bar shows only while progress is 0 to 99, so 100 or a negative value hides
                // it, and the animated update runs only when the bar is visible.
                this.toggleVisibilityGone(item.downloadProgress in 0..99)
                if (this.isVisible) {
                    this.setProgress(item.downloadProgress, true)
                }
            }

            // The selected row gets translucent white and the others translucent light grey; the
            // comparison uses the adapter position, which includes the add tile offset.
            if (selectedPosition == position) {
                holder.binding.root.animateBackgroundColor(ColorUtils.instance.withAlpha(Color.WHITE, 0.5f))
            } else {
                holder.binding.root.animateBackgroundColor(ColorUtils.instance.withAlpha(0xD8D8D8, 0.3f))
            }
            holder.binding.root.setOnAvoidShakeClickListener {
                // wasSelected is read before the selection moves, so a first tap reports false and
                // a second tap on the same row reports true and goes to onItemSelected with the
                // adapter position.
                listener?.onItemClicked(it, selectedPosition == holder.bindingAdapterPosition, item)
                if (selectedPosition != holder.bindingAdapterPosition) {
                    // Calls the base setter directly, skipping the override below, so only the
                    // fromUser=true notification is sent, with the filteredItems index.
                    super.setSelectedPosition(holder.bindingAdapterPosition)
                    listener?.onSelectionChanged(
                        holder.bindingAdapterPosition - (if (hasAddButton) 1 else 0), true
                    )
                } else {
                    listener?.onItemSelected(it, item, holder.bindingAdapterPosition)
                }
            }
            holder.binding.root.setOnLongClickListener {
                // Passes the point recorded by touchListener; with no listener the press is not
                // consumed.
                listener?.onItemLongPress(it, lastLongPressPoint, item, holder.bindingAdapterPosition)
                    ?: false
            }
        } else if (holder is AddViewHolder) {
            holder.binding.root.setOnAvoidShakeClickListener {
                listener?.onAddClicked()
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (holder is ToolViewHolder) {
            if (payloads.isNotEmpty()) {
                // only the first payload decides the partial update
                payloads[0].let { type ->
                    when (type) {
                        // Only the background is animated, over 150, leaving icon and text as they
                        // were bound.
                        selectedPayload -> {
                            holder.binding.root.animateBackgroundColor(
                                if (selectedPosition == holder.bindingAdapterPosition) ColorUtils.instance.withAlpha(
                                    Color.WHITE, 0.5f
                                ) else ColorUtils.instance.withAlpha(0xD8D8D8, 0.3f), 150
                            )
                        }
                        progressPayload -> {

                            holder.binding.progress.apply {
                                this.toggleVisibilityGone(filteredItems[holder.bindingAdapterPosition - (if (hasAddButton) 1 else 0)].downloadProgress in 0..99)
                                if (this.isVisible) {
                                    // Unlike the full bind, the progress value jumps here without
                                    // animation.
                                    this.setProgress(filteredItems[holder.bindingAdapterPosition - (if (hasAddButton) 1 else 0)].downloadProgress, false)
                                }
                            }
                        }
                        else -> {
                            // Unknown payloads fall back to the base class handling.
                            super.onBindViewHolder(holder, position, payloads)
                        }
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The add tile gets a rounded ripple background with a 12dp radius; tool tiles below get a
        // plain rounded gradient of the same colour and radius.
        if (viewType == 9) {
            val h = AddViewHolder(ToolsAddSthItemBinding.inflate(LayoutInflater.from(context), parent, false))
            // Width -1 is MATCH_PARENT, so with fullWidth each tile spans the parent.
            if (fullWidth) {
                h.binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = -1
                }
            }
            h.binding.root.setRoundedRippleBackground(
                color = ColorUtils.instance.withAlpha(0xD8D8D8, 0.3f), radius = 12f.dpToPxFloat(context)
            )
            return h
        }
        val h = ToolViewHolder(ToolsAddResourceItemBinding.inflate(LayoutInflater.from(context), parent, false))
        if (fullWidth) {
            h.binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                width = -1
            }
        }
        h.binding.root.background = createRoundedGradient(
            ColorUtils.instance.withAlpha(
                0xD8D8D8, 0.3f
            ), 12f.dpToPxFloat(context)
        )
        return h
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnItemTouchListener(touchListener)
    }

    interface ToolsListener {
        fun onSelectionChanged(position: Int, fromUser: Boolean)

        fun onItemSelected(view: View, item: ToolsAddData, position: Int)

        fun onItemClicked(view: View, wasSelected: Boolean, item: ToolsAddData)

        fun onAddClicked()

        fun onItemLongPress(view: View, touchPoint: PointF, item: ToolsAddData, position: Int): Boolean
    }

    /**
     * Gives no-op defaults for clicks, the add tile and long presses, the last returning false so
     * the press is not consumed; subclasses still implement onSelectionChanged and onItemSelected.
     */
    abstract class DefaultToolsListener : ToolsListener {
        override fun onItemClicked(
            view: View, wasSelected: Boolean, item: ToolsAddData
        ) {
        }

        override fun onAddClicked() {
        }

        override fun onItemLongPress(
            view: View, lastLongPressPointF: PointF, item: ToolsAddData, position: Int
        ): Boolean {
            return false
        }
    }

    /**
     * icon is the Glide load source and may name an SVG; downloadProgress drives the row's
     * progress bar.
     */
    data class ToolsAddData(
        val icon: String, val name: String, val downloadProgress: Int, val flag: Any?,
    )

    inner class AddViewHolder(val binding: ToolsAddSthItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun getSelectedPosition(): Int {
        return super.getSelectedPosition()
    }

    /**
     * Every position set through this method other than -1 is reported with fromUser=false and the
     * filteredItems index; with the add tile shown, position 3 reports 2.
     */
    override fun setSelectedPosition(position: Int) {
        super.setSelectedPosition(position)
        if (position != -1) {
            listener?.onSelectionChanged(position - (if (hasAddButton) 1 else 0), false)
        }
    }
}
