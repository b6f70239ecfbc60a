package com.fenredex.paint.database

import com.renlefen.data.BrushPressure
import com.renlefen.data.PaintBrushGroup
import com.renlefen.data.PaintBrushModel
import io.objectbox.Box

/** Turns stored brush and brush-group rows into the models the brush picker shows. */
object BrushEntityMapper {

    /** A missing eraser or smudge pressure becomes a default BrushPressure, as in PaintBrushDB. */
    @JvmStatic
    @JvmOverloads
    fun toModel(db: PaintBrushDB, id: Long = db.id): PaintBrushModel = PaintBrushModel(
        db.brushName, id, db.brushKey, db.colorTag, db.groupId,
        db.basicProperties, db.brushNib, db.brushTexture, db.brushPressure,
        db.eraserPressure ?: BrushPressure(), db.smudgePressure ?: BrushPressure(), db.brushRandom,
        db.isOfficialBrush, db.icon ?: "", db.productType ?: 0, db.toolType, db.author, db.createTime
    )

    /** The group's brushes are those stored under id, in weight order. */
    @JvmStatic
    @JvmOverloads
    fun toGroupModel(db: PaintBrushGroupDB, brushBox: Box<PaintBrushDB>, id: Long = db.id): PaintBrushGroup {
        val brushes = brushBox.query().equal(PaintBrushDB_.groupId, id)
            .order(PaintBrushDB_.weights).build().find()
        return PaintBrushGroup(
            db.brushGroupName, id, db.brushGroupKey, db.isOfficialBrushGroup, db.productId,
            ArrayList(brushes.map { toModel(it) }), db.author, db.createTime
        )
    }
}

fun PaintBrushDB.toBrushModel(id: Long = this.id): PaintBrushModel = BrushEntityMapper.toModel(this, id)

fun PaintBrushGroupDB.toBrushGroup(brushBox: Box<PaintBrushDB>, id: Long = this.id): PaintBrushGroup =
    BrushEntityMapper.toGroupModel(this, brushBox, id)
