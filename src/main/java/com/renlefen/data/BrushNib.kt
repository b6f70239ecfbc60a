/*
 * Holds a brush tip's settings as one mutable data class, whose defaults are no image source, full
 * hardness and roundness, count 1, no scatter, angle 0.3 and dynamic rotation set to CLOSE.
 */
package com.renlefen.data

/**
 * Every one of the eleven properties has a default, so BrushNib() builds a baseline; copy() then
 * changes single settings, and equality compares all eleven.
 */
data class BrushNib(
    var enableImageSource: Boolean = false,
    var imageSource: String = "",

    var useColor: Boolean = false,
    var ignoreEdge: Boolean = false,

    // 笔锋
    var hardness: Float = 1.0f,
    var roundness: Float = 1.0f,

    var count: Int = 1,
    var scatter: Float = 0.0f,
    var angle: Float = 0.3f,
    var brushDynamicRotateType: PaintBrushDynamicRotateType = PaintBrushDynamicRotateType.CLOSE,
    var alignGrid: Boolean = false,
)
