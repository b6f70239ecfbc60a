package com.fenredex.paint.ui.paint

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.PaintApi
import app.common.DownloadManager
import app.common.GsonHolder
import app.common.isTablet
import app.databinding.ToolsBottomRecyclerBinding
import app.ui.adapter.ToolsAdapter
import app.ui.binding.SeekbarValueBinding
import app.view.FileUtilsKt
import com.fenredex.paint.data.PaintFilterBean
import com.fenredex.paint.net.data.MaterialInfoBean
import com.selratec.tools.bridge.CocosMessageBridge
import java.io.File

/*
 * The filter list of the colour-filter panel. A filter pack is a folder holding
 * filters/<uuid>/filter.json (the engine's filter, whose uuid and strength read as a
 * PaintFilterBean) and, beside it, the filter's preview image.
 */

/**
 * Opens the filter list of the colour-filter panel. Material 0 is the default pack, listed from
 * filter/filter_0 in the download cache; another material is a bought pack, asked for with
 * getMaterialInfo and listed once downloaded. Leaving the panel cancels an unconfirmed filter.
 */
fun PaintActivity.showFilterPanel(materialId: Int = 0) {
    val bottomRecycler = ToolsBottomRecyclerBinding.inflate(LayoutInflater.from(this), currIdleFrameLayout, false)
    bottomRecycler.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    bottomRecycler.recyclerView.adapter = ToolsAdapter(this)
    if (materialId == 0) {
        bottomRecycler.root.addOnAttachStateChangeListener(DefaultFilterAttachListener(this, bottomRecycler))
        applyFileToRecycler(this, File(File(DownloadManager.INSTANCE.cacheDir, "filter"), "filter_0"), bottomRecycler.recyclerView)
    } else {
        bottomRecycler.root.addOnAttachStateChangeListener(PurchasedFilterAttachListener(this, bottomRecycler))
        PaintApi.getInstance().getMaterialInfo("$materialId", FilterMaterialCallback(this, bottomRecycler, MaterialInfoBean::class.java))
    }
    showFilterPlane(bottomRecycler.root)
}

/** Unpacks a downloaded filter pack to filter/filter_<id> in the download cache, then lists it. */
fun showFilterPreview(activity: PaintActivity, id: String, file: File, recyclerView: RecyclerView) {
    val outputFile = File(File(DownloadManager.INSTANCE.cacheDir, "filter"), "filter_$id")
    outputFile.mkdirs()
    FileUtilsKt.unzipToFolder(file, outputFile)
    applyFileToRecycler(activity, outputFile, recyclerView)
}

/**
 * Lists the pack's filters (folders sorted by name; a folder whose filter.json is missing or
 * unreadable is skipped). Choosing one applies it; tapping the chosen one opens its strength.
 */
fun applyFileToRecycler(activity: PaintActivity, dir: File, recyclerView: RecyclerView) {
    val beans = ArrayList<PaintFilterBean>()
    val items = ArrayList<ToolsAdapter.ToolsAddData>()
    File(dir, "filters").listFiles()?.filter { it.isDirectory }?.sortedBy { it.name }?.forEach { folder ->
        val bean = runCatching {
            GsonHolder.gson.fromJson(File(folder, "filter.json").readText(), PaintFilterBean::class.java)
        }.getOrNull()
        if (bean?.uuid == folder.name) {
            beans.add(bean)
            val preview = folder.listFiles()?.firstOrNull { it.extension == "png" || it.extension == "jpg" }
            items.add(ToolsAdapter.ToolsAddData(preview ?: "", folder.name, 100, bean))
        }
    }
    val adapter = ToolsAdapter(activity)
    adapter.setItems(*items.toTypedArray())
    adapter.setListener(FilterSelectionListener(activity, dir, beans))
    recyclerView.adapter = adapter
}

/**
 * Shows the strength slider (0..100) of the chosen filter; each change re-applies the filter at
 * that strength on the GL thread. The slider starts at the filter's own strength.
 */
fun setAdjustmentFloat(activity: PaintActivity, path: String, strength: Float) {
    activity.backStackDepth = activity.backStackDepth + 1
    val binding = SeekbarValueBinding.inflate(LayoutInflater.from(activity), activity.binding.bigBottomContent, false)
    binding.seekbarValue.range = 0f..100f
    binding.seekbarValue.setProgressAnimated(strength * 100, false)
    binding.seekbarValue.onValueChangeCallback = { value ->
        activity.runOnGlThread { CocosMessageBridge.setImageFilterPath(path, value / 100) }
    }
    activity.showFilterPlane(binding.root)
}

/** A filter panel in the plane frame on tablets, in the idle work frame on phones, as the paint screen's panels go. */
private fun PaintActivity.showFilterPlane(view: View) {
    if (isTablet()) {
        PaintPlaneManager.showPlane(activity = this, mode = PaintMode.CanvasColorFilter, anchor = PanelAnchor.BotRcy, contentView = view)
    } else {
        currIdleFrameLayout.removeAllViews()
        currIdleFrameLayout.addView(view)
        swapIdleWorkLayout()
    }
}
