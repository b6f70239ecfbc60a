package app.layers

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemColorPieceBinding
import app.ui.popup.OptionsPopup
import app.ui.popup.showAt
import com.bumptech.glide.Glide
import com.fenredex.paint.ui.paint.ColorPaletteUtils
import com.renlefen.data.ColorPieceData
import com.fenredex.paint.R

/**
 * The colour picker's palette list: one row per palette (ColorPieceData) with its 36 slots in a
 * ColorAdapter grid and its name; a shop palette (productId above 0) shows the product's name,
 * type, text and cover once setProductInfo brings them, and asks for them through the listener
 * when first shown. A tapped slot goes to onColorPicked. A tapped name opens the palette's menu:
 * reset (the listener's), share (exportSwatches) and, for a palette of the user's, delete.
 */
class ColorBoardAdapter(
    private val activity: Activity,
    private val listener: ColorBoardListener,
    private val onColorPicked: (Int) -> Boolean
) : RecyclerView.Adapter<ColorBoardAdapter.PieceViewHolder>() {

    /** What the list needs from the picker: shop data, a built-in palette's colours, and the palette menu's actions. */
    interface ColorBoardListener {
        fun requestProductInfo(id: Int)
        fun getColors(colorKey: String): ArrayList<Int>
        fun onReset()
        fun exportSwatches(name: String, data: List<Int>)
        fun deleteRestoredColors(colorKey: String)
    }

    class PieceViewHolder(val binding: ItemColorPieceBinding) : RecyclerView.ViewHolder(binding.root)

    val pieces = ArrayList<ColorPieceData>()
    /** The colour a tapped empty slot takes (the picker's current one). */
    var colorSupplier: (() -> Int)? = null
    private val productInfo = HashMap<Int, BrushGroupAdapter.ProductBrushGroupInfo>()
    private val requested = HashSet<Int>()
    /** 0 with the sheet fully open (names shown), 1 at its middle height (names hidden). */
    private var collapse = 0f

    fun setPieces(list: List<ColorPieceData>) {
        pieces.clear()
        pieces.addAll(list)
        notifyDataSetChanged()
    }

    fun insertPiece(piece: ColorPieceData, index: Int) {
        pieces.add(index, piece)
        notifyItemInserted(index)
    }

    fun setProductInfo(info: BrushGroupAdapter.ProductBrushGroupInfo) {
        productInfo[info.productId] = info
        pieces.forEachIndexed { index, piece -> if (piece.productId == info.productId) notifyItemChanged(index) }
    }

    /** Shows the names with the sheet fully open (percent 0) and hides them at its middle (percent 1). */
    fun animateExpandDefault(percent: Float) {
        if (collapse == percent) return
        collapse = percent
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemCount(): Int = pieces.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PieceViewHolder {
        val binding = ItemColorPieceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.colorList.layoutManager = GridLayoutManager(activity, 12)
        return PieceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PieceViewHolder, position: Int) {
        val piece = pieces[position]
        val binding = holder.binding
        binding.nameText.textView.text = piece.colorPieceName
        binding.nameText.visibility = if (collapse == 0f) View.VISIBLE else View.GONE
        val colors = ColorAdapter(activity, onColorPicked)
        colors.readOnly = piece.isOfficial && !piece.isHistoryColor()
        colors.setColors(piece.colors)
        colors.colorSupplier = colorSupplier
        colors.onColorChanged = { changed ->
            piece.colors = changed
            ColorPaletteUtils.getColorBoxFor().run { get(piece.id)?.let { it.colors = ArrayList(changed); put(it) } }
        }
        binding.colorList.adapter = colors
        binding.nameText.setOnClickListener { showMenu(holder) }
        val info = if (piece.productId > 0) productInfo[piece.productId] else null
        if (piece.productId > 0 && info == null && requested.add(piece.productId)) {
            listener.requestProductInfo(piece.productId)
        }
        val shop = if (info != null) View.VISIBLE else View.GONE
        binding.productName.visibility = shop
        binding.productType.visibility = shop
        binding.productDesc.visibility = shop
        binding.productImage.visibility = shop
        if (info != null) {
            binding.productName.text = info.brushGroupName
            binding.productType.text = info.brushGroupType
            binding.productDesc.text = info.brushGroupDesc
            Glide.with(binding.productImage).load(info.cover).into(binding.productImage)
        }
    }

    private fun showMenu(holder: PieceViewHolder) {
        val piece = pieces.getOrNull(holder.bindingAdapterPosition) ?: return
        val items = arrayOf(
            OptionsPopup.MenuItem(activity.getString(R.string.brush_reset)) { listener.onReset() },
            OptionsPopup.MenuItem(activity.getString(R.string.co_share)) { listener.exportSwatches(piece.colorPieceName, piece.colors) },
            OptionsPopup.MenuItem(activity.getString(R.string.co_delete), if (piece.isOfficial) null else { { deletePiece(piece) } }),
        )
        OptionsPopup(activity, false, true, items).apply { setOutsideTouchable(true) }.showAt(holder.binding.nameText)
    }

    /** Removes the palette from the list and the store, and its restore copy (a shop palette's). */
    private fun deletePiece(piece: ColorPieceData) {
        val index = pieces.indexOf(piece)
        if (index < 0) return
        pieces.removeAt(index)
        notifyItemRemoved(index)
        ColorPaletteUtils.getColorBoxFor().remove(piece.id)
        listener.deleteRestoredColors(piece.colorPieceKey)
    }
}
