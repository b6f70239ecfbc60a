package com.renlefen.data

/**
 * Every jitter amount defaults to 0.5f. Colour jitter is split into hue, saturation and
 * brightness.
 */
data class BrushRandom(
    // 大小抖动
    var size: Float = 0.5f,
    // 水份抖动
    var flow: Float = 0.5f,
    // 角度抖动
    var angle: Float = 0.5f,
    // 间距抖动
    var spacing: Float = 0.5f,
    // 杂边抖动
    var jitter: Float = 0.5f,

    // 颜色抖动: 色相
    var hue: Float = 0.5f,
    // 颜色抖动: 饱和度
    var saturation: Float = 0.5f,
    // 颜色抖动: 亮度
    var lightning: Float = 0.5f,
)
