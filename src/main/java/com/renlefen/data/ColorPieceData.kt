/*
 * Holds a named, keyed palette of int colors together with its weight, official flag and product
 * id.
 */
package com.renlefen.data

data class ColorPieceData(
    val id: Long,
    var colorPieceName: String,
    var colorPieceKey: String,
    var colors: ArrayList<Int>,
    var weights: Int,
    var isOfficial: Boolean,
    var productId: Int,
) {
    /**
     * History entries are recognized only by the case-sensitive key prefix.
     */
    fun isHistoryColor(): Boolean{
        return this.colorPieceKey.startsWith("history_")
    }
}
