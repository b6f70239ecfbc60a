/*
 * Shows a row of colour swatches in a RecyclerView, where a stored value of 0 marks an empty slot
 * drawn in black. Tapping an empty slot fills it from colorSupplier. Tapping a filled slot passes
 * its colour to onColorPicked, and the slot menu opens if that returns false. Each edit writes
 * into the shared colors list, reports the whole list through onColorChanged, then sends a
 * PAYLOAD_CHANGE notification so the partial bind swaps only the tapped slot's click listener. The
 * readOnly and clicksDisabled flags gate these paths.
 */
package app.layers

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemColorBinding
import app.ui.popup.DynamicFunctionPopup
import app.view.dpToPxInt
import app.view.isTablet
import app.view.setElasticTouch
import app.view.vibrateClick
import com.renlefen.tools.common.R

class ColorAdapter(private val context: Context, private var onColorPicked: (color: Int) -> Boolean) :
    RecyclerView.Adapter<ColorAdapter.ColorViewHolder>() {

    private val scaleAnimator by lazy { createScaleAnimator() }
    private var animatedView: View? = null

    var onColorChanged: ((colors: ArrayList<Int>) -> Unit)? = null
    var colorSupplier: (() -> Int)? = null

    var compact = false

    var recyclerView: RecyclerView? = null

    // Payload that only rebinds the click listeners of a swatch
    private val PAYLOAD_CHANGE = 1

    /**
     * Keeps the slot count fixed by dropping the last slot before inserting at the front, so the
     * list must hold at least one entry. The scroll to 0 uses the RecyclerView captured in
     * onAttachedToRecyclerView and is skipped before attachment.
     */
    fun prependColor(color: Int) {
        colors.removeLast()
        notifyItemRemoved(colors.size)
        colors.add(0, color)
        notifyItemInserted(0)
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager?
        layoutManager?.scrollToPosition(0)
    }

    var clicksDisabled = false
    var readOnly = false

    private var colors = ArrayList<Int>()

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val layout = holder.binding.colorView
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams

        // Slot height in dp is 29 for a compact tablet row, 34 for a non-compact tablet row and 30
        // on any phone.
        val height = if (isTablet(context)) {
            if (compact) 29f else 34f
        } else 30f

        layoutParams.height = dpToPxInt(height, context)
        layout.layoutParams = layoutParams

        // Reads the adapter position from the holder rather than the position argument, and the
        // click handlers also index colors through the holder.
        val color = colors[holder.bindingAdapterPosition]

        holder.binding.colorView.setElasticTouch()

        // Zero means an empty slot. It is painted black and bound to onNewColorClick, which
        // animates the fill, whereas a payload rebind gives empty slots onApplyClick.
        if (color == 0) {
            holder.binding.colorView.color = Color.BLACK
            holder.binding.colorView.setOnClickListener {
                onNewColorClick(holder, it)
            }
        } else {
            holder.binding.colorView.color = color
            holder.binding.colorView.setOnClickListener {
                onSwatchClick(color, holder, it)
            }
        }
    }

    override fun onBindViewHolder(
        holder: ColorViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // After a slot changes, only its listener is swapped: an empty slot gets onApplyClick, a
        // filled one gets onSwatchClick. Any other payload, or none, falls back to a full bind.
        if (payloads.isNotEmpty()) {
            val color = colors[holder.bindingAdapterPosition]
            when (payloads[0]) {
                PAYLOAD_CHANGE -> {
                    holder.binding.colorView.apply {
                        if (color == 0) {
                            setOnClickListener {
                                onApplyClick(holder, it)
                            }
                        } else {
                            setOnClickListener {
                                onSwatchClick(color, holder, it)
                            }
                        }
                    }
                }
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Vibrates before the readOnly check, so a read-only tap still gives feedback. If
     * colorSupplier is null or returns null, colors is left unchanged but listeners are still
     * notified.
     */
    private fun onApplyClick(holder: ColorViewHolder, view: View) {
        context.vibrateClick()
        if (readOnly) return

        colorSupplier?.invoke()?.let { c ->
            holder.binding.colorView.color = c
            colors[holder.bindingAdapterPosition] = c
        }
        onColorChanged?.invoke(colors)
        notifyItemChanged(holder.bindingAdapterPosition, PAYLOAD_CHANGE)
    }


    /**
     * Same flow as onApplyClick, except the swatch animates to the new colour instead of switching
     * at once.
     */
    private fun onNewColorClick(holder: ColorViewHolder, view: View) {
        context.vibrateClick()
        if (readOnly) return
        colorSupplier?.invoke()?.let { color ->
            holder.binding.colorView.animateColorTo(color)
            colors[holder.bindingAdapterPosition] = color
        }
        onColorChanged?.invoke(colors)
        notifyItemChanged(holder.bindingAdapterPosition, PAYLOAD_CHANGE)
    }

    /**
     * When clicksDisabled is set, the tap is ignored without haptic feedback. A false result from
     * onColorPicked means the pick was not consumed, and the slot menu opens instead.
     */
    private fun onSwatchClick(color: Int, holder: ColorViewHolder, view: View) {
        if (clicksDisabled) return

        context.vibrateClick()
        if (!onColorPicked(color)) {
            showMenu(holder)
        }
    }

    /**
     * Reached only from the menu, which showMenu never opens in readOnly mode. colorSupplier must
     * be set here, because it is force-unwrapped.
     */
    private fun applyDefaultColor(holder: ColorViewHolder, view: View) {
        val color = colorSupplier!!()
        holder.binding.colorView.animateColorTo(color)
        colors[holder.bindingAdapterPosition] = color
        onColorChanged?.invoke(colors)
        notifyItemChanged(holder.bindingAdapterPosition, PAYLOAD_CHANGE)
    }

    /**
     * Writing 0 turns the slot back into an empty one, so the following PAYLOAD_CHANGE rebind
     * gives it the empty-slot listener.
     */
    private fun clearColor(holder: ColorViewHolder, view: View) {
        holder.binding.colorView.animateColorTo(Color.BLACK)
        colors[holder.bindingAdapterPosition] = 0
        onColorChanged?.invoke(colors)
        notifyItemChanged(holder.bindingAdapterPosition, PAYLOAD_CHANGE)
    }

    /**
     * Scales from 0.8 up to 1.2 and settles at 1 over 200 ms with deceleration, and each frame is
     * applied to animatedView by updateScale.
     */
    private fun createScaleAnimator(): ValueAnimator {
        return ValueAnimator().apply {
            duration = 200
            interpolator = DecelerateInterpolator()
            addUpdateListener { updateScale(it) }
            setFloatValues(0.8f, 1.2f, 1f)
        }
    }

    private fun updateScale(animator: ValueAnimator) {
        animatedView?.scaleX = animator.animatedValue as Float
        animatedView?.scaleY = animator.animatedValue as Float
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers affect the adapter
     * without any notification.
     */
    fun getColors(): ArrayList<Int> {
        return colors
    }

    /**
     * Copies the incoming list, so later edits to the caller's list do not reach the adapter.
     */
    fun setColors(colors: ArrayList<Int>) {
        this.colors = ArrayList(colors)
        notifyDataSetChanged()
    }

    /**
     * Offers two actions for the holder's slot: overwrite it from colorSupplier, or clear it back
     * to empty.
     */
    fun showMenu(holder: ColorViewHolder) {
        if (readOnly) return
        val arrowPopup = DynamicFunctionPopup (
            context, false, true, arrayOf(
                DynamicFunctionPopup.DynamicFunctionData(
                    context.getString(R.string.co_cover_color_blocks),
                    { applyDefaultColor(holder, it) },
                ),
                DynamicFunctionPopup.DynamicFunctionData(
                    context.getString(R.string.co_delete_color_blocks),
                    { clearColor(holder, it) },
                )
            )
        )
        arrowPopup.showAtAnchor(anchorView = holder.itemView)
    }


    class ColorViewHolder(val binding: ItemColorBinding) : RecyclerView.ViewHolder(binding.root)


    override fun getItemCount(): Int {
        return colors.size
    }

    /**
     * Keeps the host RecyclerView so that prependColor can scroll it back to the first slot.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val binding = ItemColorBinding.inflate(LayoutInflater.from(context))
        return ColorViewHolder(binding)
    }
}
