package com.fenredex.paint.ui.paint

import android.graphics.Color
import app.common.ArchiveSyncManager
import app.common.getCurrentUid
import com.fenredex.paint.database.ToolsColorPlaneDB
import com.fenredex.paint.database.ToolsColorPlaneDB_
import com.renlefen.data.ColorPieceData
import com.renlefen.data.ColorPieceDefault
import io.objectbox.Box

/**
 * The colour palettes (ToolsColorPlaneDB rows) of the colour picker. Each user has the built-in
 * palettes rgb, skin and morandi (keys "<name>_u<uid>") and history ("history_<uid>"), marked
 * official, ahead of the palettes they make or import. A palette holds 36 slots; 0 is an empty one.
 */
object ColorPaletteUtils {

    /** The built-in palettes, in the order they are listed. */
    private val defaultNames = listOf("rgb", "skin", "morandi", "history")

    @JvmStatic
    fun getColorBoxFor(): Box<ToolsColorPlaneDB> = ArchiveSyncManager.INSTANCE.paintColorBox

    /** The current user's palettes in list order (weights). */
    @JvmStatic
    fun loadColorsFromDb(activity: PaintActivity): List<ColorPieceData> {
        val planes = getColorBoxFor().query()
            .equal(ToolsColorPlaneDB_.userId, activity.getCurrentUid())
            .order(ToolsColorPlaneDB_.weights)
            .build().find()
        return planes.map { it.toColorPieceData(it.id) }
    }

    /** Adds the built-in palettes the current user lacks, filled with their default colours. */
    @JvmStatic
    fun importDefaultPalettes(activity: PaintActivity) {
        val uid = activity.getCurrentUid()
        val box = getColorBoxFor()
        defaultNames.forEachIndexed { index, name ->
            val key = if (name == "history") "${name}_$uid" else "${name}_u$uid"
            val exists = box.query().equal(ToolsColorPlaneDB_.colorPieceKey, key, io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ToolsColorPlaneDB_.userId, uid).build().findFirst()
            if (exists == null) {
                box.put(ToolsColorPlaneDB(0L, name, key, getColorsByName(key), index, true, uid, -1))
            }
        }
    }

    /** Puts the built-in palettes back to their default colours and removes the user's own. */
    @JvmStatic
    fun resetColorBox(activity: PaintActivity) {
        val uid = activity.getCurrentUid()
        val box = getColorBoxFor()
        box.remove(box.query().equal(ToolsColorPlaneDB_.userId, uid).build().find())
        importDefaultPalettes(activity)
    }

    /**
     * The default colours of the built-in palette with this key ("rgb_u42" and "rgb" alike): rgb
     * runs 12 hues at three brightnesses, skin 36 skin tones from light to dark, morandi the 12
     * hues greyed at three values. history and unknown keys start empty.
     */
    @JvmStatic
    fun getColorsByName(colorKey: String): ArrayList<Int> {
        val name = colorKey.substringBefore('_')
        val colors = ColorPieceDefault.INSTANCE.generateDefaultColor()
        for (i in 0 until 36) {
            val hue = (i % 12) * 30f
            val row = i / 12
            colors[i] = when (name) {
                "rgb" -> Color.HSVToColor(floatArrayOf(hue, 1f - row * 0.3f, 1f - row * 0.25f))
                "skin" -> Color.HSVToColor(floatArrayOf(20f + (i % 6) * 2f, 0.15f + (i / 6) * 0.08f, 1f - (i / 6) * 0.12f))
                "morandi" -> Color.HSVToColor(floatArrayOf(hue, 0.2f, 0.8f - row * 0.2f))
                else -> 0
            }
        }
        return colors
    }
}
