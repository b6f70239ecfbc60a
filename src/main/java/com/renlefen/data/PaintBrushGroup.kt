/*
 * Groups a named, keyed list of PaintBrushModel entries with official-status and optional product,
 * author and creation-time details.
 */
package com.renlefen.data

/**
 * Every field must be supplied; only productId, author and createTime accept null.
 */
data class PaintBrushGroup(
    /**
     * 画笔组命名
     */
    var brushGroupName: String,
    /**
     * 画笔组序号
     */
    var brushGroupId: Long,
    /**
     * 画笔组的唯一标识key
     */
    var brushGroupKey: String,


    var isOfficialBrushGroup: Boolean,

    var productId: String?,


    var brushes: ArrayList<PaintBrushModel>,


    var author: String?,
    var createTime: Long?,
)
