package com.fenredex.paint.ui.paint

import app.database.DatabaseHolder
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
}
