package com.fenredex.paint.ui.paint

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseHolder
import app.paint.layer.AppPaths
import app.view.StringUtils
import app.view.dpToPxInt
import com.bumptech.glide.Glide
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import com.fenredex.ui.widget.AnimatedDialog
import com.renlefen.data.PaintBrushGroup
import com.renlefen.data.PaintBrushModel
import com.fenredex.paint.database.PaintBrushDB
import com.fenredex.paint.database.PaintBrushDB_
import io.objectbox.query.QueryBuilder
import java.io.File

/**
 * The brush editor's side of the brush picker.
 */
object BrushPanels {

    /**
     * Takes a brush's values from its brush.json (brushes/<brush key>/brush.json, just saved by the
     * engine) with the group description into its database row, and returns the row; null when
     * the brush has no row. The row keeps its id, place, colour tag and official flag.
     */
    @JvmStatic
    fun updateBrushFromJson(descriptionFile: File, brushJsonFile: File): PaintBrushDB? {
        val brushKey = brushJsonFile.parentFile?.name ?: return null
        val box = DatabaseHolder.store.boxFor(PaintBrushDB::class.java)
        val db = box.query().equal(PaintBrushDB_.brushKey, brushKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().findFirst() ?: return null
        val fresh = BrushAnimHelper.fromFiles(brushKey, db.groupId, descriptionFile, brushJsonFile)
        db.brushName = fresh.brushName
        db.icon = fresh.icon
        db.toolType = fresh.toolType
        db.basicProperties = fresh.basicProperties
        db.brushNib = fresh.brushNib
        db.brushTexture = fresh.brushTexture
        db.brushPressure = fresh.brushPressure
        db.eraserPressure = fresh.eraserPressure
        db.smudgePressure = fresh.smudgePressure
        db.brushRandom = fresh.brushRandom
        box.put(db)
        return db
    }

    /** About a brush group (the group menu's last item): its name, author and creation date. */
    @JvmStatic
    fun showBrushGroupDetail(activity: PaintActivity, group: PaintBrushGroup) {
        val dialog = AccentConfirmDialog(activity, true) {}
        dialog.binding.textOne.text = group.brushGroupName
        dialog.binding.textTwo.text = aboutText(group.author, group.createTime)
        dialog.show()
    }

    /**
     * About a brush (the brush menu's last item): its name, author and creation date; confirm
     * hands over to onReset, which asks before resetting the brush.
     */
    @JvmStatic
    fun showBrushDetail(activity: PaintActivity, brush: PaintBrushModel, onReset: () -> Unit) {
        val dialog = AccentConfirmDialog(activity, true, -53200) { onReset() }
        dialog.binding.textOne.text = brush.brushName
        dialog.binding.textTwo.text = aboutText(brush.author, brush.createTime)
        dialog.show()
    }

    /** Opens the brush editor on brush, or shows brush in the open editor (BrushEditorHelper). */
    @JvmStatic
    fun refreshBrushEditor(activity: PaintActivity, brush: PaintBrushModel) = BrushEditorHelper.refreshBrushEditor(activity, brush)

    // createTime is in seconds, as the picker stores it.
    private fun aboutText(author: String?, createTime: Long?): String =
        listOfNotNull(author?.takeIf { it.isNotBlank() }, createTime?.let { StringUtils.formatDate(it * 1000, "yyyy-MM-dd") })
            .joinToString("\n")

    /**
     * The icons of the brush root's icons folder in a grid. A tap gives that icon's path (which
     * holds "icons/") and closes the grid; closing it otherwise gives null.
     */
    @JvmStatic
    fun showIconSearch(activity: PaintActivity, mode: PaintMode, onIcon: (String?) -> Unit) {
        val icons = File(AppPaths.getConfigDir(), "icons").listFiles()?.filter { it.isFile }?.sortedBy { it.name } ?: emptyList()
        var chosen: String? = null
        val dialog = object : AnimatedDialog(activity, com.fenredex.ui.R.style.DialogBackgroundTransparent, 0.75f) {}
        val grid = RecyclerView(activity)
        grid.tag = mode
        grid.layoutManager = GridLayoutManager(activity, 5)
        grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val size = dpToPxInt(56f, activity)
                val image = ImageView(activity)
                image.layoutParams = ViewGroup.LayoutParams(size, size)
                image.setPadding(size / 8, size / 8, size / 8, size / 8)
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val icon = icons[position]
                Glide.with(activity).load(icon).into(holder.itemView as ImageView)
                holder.itemView.setOnClickListener {
                    chosen = icon.absolutePath
                    dialog.dismiss()
                }
            }

            override fun getItemCount(): Int = icons.size
        }
        dialog.setContentView(grid)
        grid.background = dialog.createBackground(0xFF1C1C1E.toInt())
        dialog.setOnDismissListener { onIcon(chosen) }
        dialog.show()
    }
}
