/*
 * Shows a layer tree as one flat list, with each group followed by its descendants, and keeps a
 * single selected id. Rows take their name, state icons, preview and indicator from that flat
 * list. A row tap moves the selection and reports it to onSelected, Listener.onLayerSelect and the
 * select-changed callback. setSelectedItems reports only to the select-changed callback.
 * updateLayer, toggleLock and toggleVisible change the layer objects in place and redraw only
 * their row.
 */
package com.renlefen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayerItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import android.content.Context
import com.renlefen.data.LayerBlendMode
import dalledor.PofiCreateArchiveOuterClass
import com.renlefen.data.LayerTranslationData
import java.io.File

/**
 * The paint screen's layer list (tagged "layer_list"): one row per layer, the children of a group
 * under it. A tap makes the layer current through onSelected; the current row shows its indicator,
 * and the lock and visibility toggles act on it.
 */
class ToolLayerAdapter(
    private val onSelected: (LayerTranslationData) -> Unit
) : RecyclerView.Adapter<ToolLayerAdapter.LayerViewHolder>() {

    /**
     * Flattened display order, so an index here is an adapter position.
     */
    val layers = ArrayList<LayerTranslationData>()
    /**
     * -1 when nothing is selected, for example after setSelectedItems with an empty list.
     */
    var selectedId: Long = -1
        private set

    /** The 3D editor's layer panel: no tap callback, selection changes go to setOnSelectChangedListener and Listener. */
    constructor(activity: Context) : this({}) { this.activity = activity }

    lateinit var activity: Context
    var isLocked = false
    var isCompact = false
    private var archive: PofiCreateArchiveOuterClass.PofiCreateArchive? = null
    /**
     * The top-level list as last passed to setLayers(list), not flattened.
     */
    val layersOriginList = ArrayList<LayerTranslationData>()
    private var onSelectChanged: ((ArrayList<LayerTranslationData>) -> Unit)? = null
    private var listener: Listener? = null
    /**
     * Matches by id value, so it is empty when nothing is selected.
     */
    val selectedLayers: List<LayerTranslationData> get() = layers.filter { it.id.toLong() == selectedId }

    interface Listener {
        fun onLayerRemove(layers: List<LayerTranslationData>)
        fun onLayersGroup(group: List<LayerTranslationData>, index: Int)
        fun onLayerMove(src: LayerTranslationData, dst: LayerTranslationData, index: Int)
        fun onLayerLockChanged(layer: LayerTranslationData, locked: Boolean)
        fun onLayerRename(layer: LayerTranslationData, name: String)
        fun onLayerSelect(layer: LayerTranslationData)
        fun onActiveLayerChanged(activeLayerUUID: String)
    }

    fun setOnSelectChangedListener(l: (ArrayList<LayerTranslationData>) -> Unit) { onSelectChanged = l }
    fun setListener(archiveUuid: String, l: Listener) { listener = l }
    fun setArchive(archive: PofiCreateArchiveOuterClass.PofiCreateArchive?) { this.archive = archive }
    /**
     * Keeps the current selected id even if no layer in the new list has it; then no row shows the
     * indicator.
     */
    fun setLayers(list: List<LayerTranslationData>) { layersOriginList.clear(); layersOriginList.addAll(list); setLayers(list, selectedId) }

    fun setSelectedItems(ids: List<Number>) {
        // Only the first id is kept. For example, ids [7, 9] select 7, and an empty list selects
        // nothing.
        selectedId = ids.firstOrNull()?.toLong() ?: -1
        // A full refresh, because the position of the old indicator row is not looked up here.
        notifyDataSetChanged()
        onSelectChanged?.invoke(ArrayList(selectedLayers))
    }

    /**
     * Pre-order search: each layer is checked before its children. It works on any list given, not
     * only on layers.
     */
    fun findLayer(
        list: List<LayerTranslationData>, match: (LayerTranslationData) -> Boolean,
        children: (LayerTranslationData) -> List<LayerTranslationData>?
    ): LayerTranslationData? {
        for (layer in list) {
            if (match(layer)) return layer
            // A null from children skips that subtree.
            findLayer(children(layer) ?: continue, match, children)?.let { return it }
        }
        return null
    }

    /**
     * Ids are compared as Long, so Int and Long ids match. An unknown id does nothing.
     */
    fun updateLayer(id: Number, update: (LayerTranslationData) -> Unit) {
        val index = layers.indexOfFirst { it.id.toLong() == id.toLong() }
        if (index == -1) return
        update(layers[index])
        notifyItemChanged(index)
    }

    fun setLayerBlendMode(id: Number, mode: LayerBlendMode) = updateLayer(id) { it.blendMode = mode }

    /** Redraws every row, after a change to the layers' data. */
    fun refreshLayers() = notifyDataSetChanged()

    /**
     * Returns the selected layer's visibility after the flip, or false when nothing is selected.
     */
    fun syncVisibility(): Boolean {
        toggleVisible()
        return selectedLayers.firstOrNull()?.isVisible ?: false
    }

    class LayerViewHolder(val binding: LayerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows the layer tree (children flattened under their group) with currentId selected. */
    fun setLayers(list: List<LayerTranslationData>, currentId: Long) {
        layers.clear()
        /**
         * Recursive pre-order flattening. For example, group G with children A and B, then layer
         * C, gives G, A, B, C.
         */
        fun add(items: List<LayerTranslationData>) {
            for (layer in items) {
                layers.add(layer)
                add(layer.children)
            }
        }
        add(list)
        selectedId = currentId
        notifyDataSetChanged()
    }

    fun findLayerById(id: Number): LayerTranslationData? = layers.firstOrNull { it.id.toLong() == id.toLong() }

    /**
     * Returns the new lock state. It also returns false when nothing is selected, which looks the
     * same as unlocked.
     */
    fun toggleLock(): Boolean {
        val index = layers.indexOfFirst { it.id.toLong() == selectedId }
        if (index == -1) return false
        layers[index].isLocked = !layers[index].isLocked
        notifyItemChanged(index)
        return layers[index].isLocked
    }

    fun toggleVisible() {
        val index = layers.indexOfFirst { it.id.toLong() == selectedId }
        if (index == -1) return
        layers[index].isVisible = !layers[index].isVisible
        notifyItemChanged(index)
    }

    /**
     * Removes by id from the flat list only; layersOriginList is left as it was.
     */
    fun removeLayers(removed: List<LayerTranslationData>) {
        val ids = removed.map { it.id.toLong() }.toSet()
        layers.removeAll { it.id.toLong() in ids }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = layers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerViewHolder =
        LayerViewHolder(LayerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LayerViewHolder, position: Int) {
        val layer = layers[position]
        val binding = holder.binding
        binding.itemName.textView.text = layer.name
        binding.locked.visibility = if (layer.isLocked) View.VISIBLE else View.GONE
        binding.layerInvisible.visibility = if (layer.isVisible) View.GONE else View.VISIBLE
        binding.alphaLocked.visibility = if (layer.isAlphaLocked) View.VISIBLE else View.GONE
        binding.layerReference.visibility = if (layer.isReference) View.VISIBLE else View.GONE
        // INVISIBLE keeps the indicator's space, so the row layout does not shift when the
        // selection moves.
        binding.selectIndicator.visibility = if (layer.id.toLong() == selectedId) View.VISIBLE else View.INVISIBLE
        if (layer.displayPreviewImagePath.isNotEmpty()) {
            val file = File(layer.displayPreviewImagePath)
            // Keying the cache on the file's modification time makes Glide load again when a
            // preview is rewritten at the same path.
            Glide.with(binding.preview).load(file).signature(ObjectKey(file.lastModified())).into(binding.preview)
        } else {
            // Clears an image left from the layer this recycled row showed before.
            binding.preview.setImageDrawable(null)
        }
        binding.root.setOnClickListener {
            // The position is read at tap time because rows can move after they are bound.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = layers.indexOfFirst { it.id.toLong() == selectedId }
            selectedId = layers[index].id.toLong()
            // Only the old and new indicator rows are redrawn.
            if (old != -1) notifyItemChanged(old)
            notifyItemChanged(index)
            onSelected(layers[index])
            listener?.onLayerSelect(layers[index])
            onSelectChanged?.invoke(arrayListOf(layers[index]))
        }
    }
}
