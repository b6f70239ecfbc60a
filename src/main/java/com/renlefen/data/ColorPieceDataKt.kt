/*
 * Copies a ColorPieceData, optionally under a new id, giving the copy its own colors list.
 */
@file:JvmName("ColorPieceDataKt")

package com.renlefen.data

fun ColorPieceData.clone(
    id: Long = this.id
) = ColorPieceData(
    id,
    colorPieceName,
    colorPieceKey,
    ArrayList(colors),
    weights,
    isOfficial,
    productId
)
