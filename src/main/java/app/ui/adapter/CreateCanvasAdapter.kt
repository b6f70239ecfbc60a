/*
 * Shows a grid of canvas size presets in a RecyclerView and turns a tap on one into a
 * canvas-creation request sent to the listener. Each CanvasSizeModel row is changed in place by
 * the rotate button or by picking an entry from its preset popup. The row is then refreshed
 * through payload 1, which redraws only the size text, label and orientation icons. A full bind
 * sets up the click listeners. The shared popupShowing flag blocks row taps, rotate taps and new
 * popups until 100 ms after the popup closes.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.CardGridBinding
import app.ui.popup.ArrowPopup
import app.ui.popup.DynamicFunctionPopup
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.toggleVisibilityGone
import app.view.withAlpha
import com.fenredex.paint.data.PofiCreateOpenToolsInfo
import com.fenredex.paint.ui.slideview.DrawTargetView

/**
 * 创建画布适配器
 */
class CreateCanvasAdapter(
    val context: Context,
    internal var listener: DrawTargetView.Listener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CanvasViewHolder(
        val binding: CardGridBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * One preset row. Width and height are stored unrotated, and isRotate swaps them only for
     * display and for the size sent on tap. equals and hashCode are written by hand so that
     * hdArray is compared by content, not by array reference as a data class would otherwise do.
     */
    data class CanvasSizeModel(
        var width: Int,
        var height: Int,
        val name: String,
        var isRotate: Boolean = false, // 是否展示旋转后的宽高
        val hdArray: Array<HDItemData>,
        var displayHDName: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as CanvasSizeModel
            if (width != other.width) return false
            if (height != other.height) return false
            if (name != other.name) return false
            if (displayHDName != other.displayHDName) return false
            if (isRotate != other.isRotate) return false
            if (!this.hdArray.contentEquals(other.hdArray)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = width
            result = 31 * result + height
            result = 31 * result + name.hashCode()
            result = 31 * result + displayHDName.hashCode()
            result = 31 * result + isRotate.hashCode()
            result = 31 * result + this.hdArray.contentHashCode()
            return result
        }
    }

    /**
     * One entry in a row's preset list. Picking it copies its width, height and name into the row.
     */
    data class HDItemData(
        val width: Int,
        val height: Int,
        val name: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HDItemData) return false

            if (width != other.width) return false
            if (height != other.height) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = width
            result = 31 * result + height
            result = 31 * result + name.hashCode()
            return result
        }
    }

    /**
     * No method here adds or removes rows. They only put the same, mutated instance back at its
     * position.
     */
    internal val items = arrayListOf<CanvasSizeModel>()
    /**
     * Marker passed to notifyItemChanged so that bindPayloads does a partial refresh instead of a
     * full bind.
     */
    private val payload = 1 // bind的payload
    /**
     * When false, rotate taps are ignored and the orientation icons are drawn at 0.1 alpha.
     */
    private var rotatable = true //宽高比是否可以切换
    /**
     * Set once a preset popup is shown and cleared 100 ms after it closes. While it is set, row
     * taps, rotate taps and further popups are ignored.
     */
    private var popupShowing = false

    /**
     * Sends the displayed size, not the stored one. A stored 1920×1080 row with isRotate true
     * yields width 1080f and height 1920f. Nothing is sent when no listener is set.
     */
    private fun onItemClicked(h: CanvasViewHolder, v: View) {
        if (popupShowing) return
        val item = items[h.bindingAdapterPosition]
        listener?.let {
            val info = PofiCreateOpenToolsInfo()
            info.width = (if (item.isRotate) item.height else item.width).toFloat()
            info.height = (if (item.isRotate) item.width else item.height).toFloat()
            info.createArchiveType = 1
            it.onInfoConfirmed(info)
        }
    }

    /**
     * Builds one single-check entry per preset. The checked entry is the one whose size equals the
     * row's stored, unrotated size, which is the preset last written by onHdItemClicked.
     */
    private fun showHdPopup(h: CanvasViewHolder, data: CanvasSizeModel, v: View) {
        if (popupShowing) return
        val item = items[h.bindingAdapterPosition]
        val popupItems = data.hdArray.map { hdData ->
            DynamicFunctionPopup.DynamicFunctionData(
                hdData.name,
                {
                    onHdItemClicked(h, hdData, it)
                },
                DynamicFunctionPopup.PopupProperty.SingleCheckFillStyle,
                item.width == hdData.width && item.height == hdData.height
            )
        }.toTypedArray()
        val popup: ArrowPopup = DynamicFunctionPopup(context, false, false, popupItems)
        popup.setOnDismissListener {
            onPopupDismissed(h)
        }
        popup.showAtAnchor(h.binding.hd)
        // Set after showing, so the guard at the top blocks a second popup while this one is open.
        popupShowing = true
    }

    /**
     * apply changes the existing instance and stores that same object back. The listeners set in
     * bindItem captured this instance, so they see the new size without a rebind.
     */
    private fun onHdItemClicked(h: CanvasViewHolder, hdItem: HDItemData, v: View) {
        items[h.adapterPosition] = items[h.adapterPosition].apply {
            this.width = hdItem.width
            this.height = hdItem.height
            this.displayHDName = hdItem.name
        }
        notifyItemChanged(h.adapterPosition, payload)
    }

    /**
     * Until the 100 ms post runs, popupShowing stays true, so taps arriving right after the
     * dismiss are still dropped.
     */
    private fun onPopupDismissed(h: CanvasViewHolder) {
        // 延迟后再允许点击
        h.binding.root.postDelayed({
            clearPopupBusy()
        }, 100)
    }

    private fun clearPopupBusy() {
        popupShowing = false
    }

    /**
     * Only flips isRotate and leaves the stored width and height as they are, so toggling twice
     * restores the original display.
     */
    private fun onRotateClicked(h: CanvasViewHolder, v: View) {
        if (popupShowing) return
        if (!rotatable) return
        items[h.adapterPosition] = items[h.adapterPosition].apply {
            isRotate = !isRotate
        }
        notifyItemChanged(h.adapterPosition, payload)
    }

    /**
     * Full bind. Width and height are swapped for display when isRotate is set, so a stored
     * 1920×1080 with isRotate shows "1080 × 1920px". It also installs every click listener, which
     * payload binds leave untouched.
     */
    fun bindItem(h: CanvasViewHolder, position: Int) {
        val item = items[h.bindingAdapterPosition]
        val originWidth = item.width
        val originHeight = item.height
        val width = if (item.isRotate) originHeight else originWidth
        val height = if (item.isRotate) originWidth else originHeight
        h.binding.hd.text = item.displayHDName
        // The preset button is hidden when the row has no presets.
        h.binding.viewHd.toggleVisibilityGone(item.hdArray.isNotEmpty())
        h.binding.viewHd.setOnAvoidShakeClickListener {
            showHdPopup(h, item, it)
        }
        // Only the "4:3" and "16:9" names follow orientation. A square or portrait size gives
        // "3:4" or "9:16", and any other name is shown unchanged.
        h.binding.subtitleText.text = when (item.name) {
            "4:3" -> if (width > height) "4:3" else "3:4"
            "16:9" -> if (width > height) "16:9" else "9:16"
            else -> item.name
        }
        h.binding.valueText.text = String.format("%s × %spx", width, height)
        // The three conditions are mutually exclusive, so one orientation icon is picked per row.
        h.binding.viewHorizontal.toggleVisibilityGone(width > height)
        h.binding.viewVertical.toggleVisibilityGone(width < height)
        h.binding.viewCube.toggleVisibilityGone(width == height)
        h.binding.viewHorizontal.alpha = if (rotatable) 1f else 0.1f
        h.binding.viewVertical.alpha = if (rotatable) 1f else 0.1f
        h.binding.viewCube.alpha = if (rotatable) 1f else 0.1f
        h.binding.viewChange.setOnAvoidShakeClickListener {
            onRotateClicked(h, it)
        }
        h.binding.root.setOnAvoidShakeClickListener {
            onItemClicked(h, it)
        }
    }

    /**
     * Payload 1 redraws only the size-dependent views. Listeners, the alpha from rotatable and the
     * preset-button visibility keep their values from the last full bind. Any other payload, or an
     * empty list, falls back to RecyclerView's default, which calls the two-argument
     * onBindViewHolder and so bindItem.
     */
    fun bindPayloads(h: CanvasViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                when (payload) {
                    this.payload -> {
                        val item = items[h.bindingAdapterPosition]
                        val originWidth = item.width
                        val originHeight = item.height
                        val width = if (item.isRotate) originHeight else originWidth
                        val height = if (item.isRotate) originWidth else originHeight
                        h.binding.hd.text = item.displayHDName
                        h.binding.valueText.text = String.format("%s × %spx", width, height)
                        h.binding.viewHorizontal.toggleVisibilityGone(width > height)
                        h.binding.viewVertical.toggleVisibilityGone(width < height)
                        h.binding.viewCube.toggleVisibilityGone(width == height)
                        // Unlike bindItem, other names leave the subtitle as it is, since that
                        // text does not depend on the size.
                        when (item.name) {
                            "4:3" -> h.binding.subtitleText.text = if (width > height)"4:3" else "3:4"
                            "16:9" -> h.binding.subtitleText.text = if (width > height)"16:9" else "9:16"
                            else -> {}
                        }
                    }

                    else -> {
                        super.onBindViewHolder(h, position, payloads)
                    }
                }
            }
        } else {
            super.onBindViewHolder(h, position, payloads)
        }
    }

    /**
     * Backgrounds are set once per holder here, not on each bind, because they do not vary by row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CanvasViewHolder {
        val b = CardGridBinding.inflate(LayoutInflater.from(context), parent, false)
        b.cellOne.background = createRoundedGradient(withAlpha(Color.WHITE, 0.1f), 12f.dpToPxFloat(context))
        b.hd.background = createRoundedGradient(withAlpha(Color.WHITE, 0.8f), 6f.dpToPxFloat(context))
        return CanvasViewHolder(b)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only CanvasViewHolder.
        bindItem(holder as CanvasViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindPayloads(holder as CanvasViewHolder, position, payloads)
    }

}
