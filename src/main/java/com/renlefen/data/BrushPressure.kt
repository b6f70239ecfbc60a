/*
 * Keeps separate pressure settings for hand and pen input, each with its own taper and heavy and
 * light values for size and flow. All eight heavy and light values default to 1f, so each heavy
 * and light pair starts equal.
 */
package com.renlefen.data

/**
 * Default arguments are evaluated on each constructor call, so each instance gets its own
 * handTaper and penTaper objects.
 */
data class BrushPressure(
    // 手绘压感模式
    var handTaper: BrushTaper = BrushTaper(),
    // 手绘重压尺寸
    var handHeavyPressureSize: Float = 1f,
    // 手绘轻压尺寸
    var handLightPressureSize: Float = 1f,
    // 手绘重压流量
    var handHeavyPressureFlow: Float = 1f,
    // 手绘轻压流量
    var handLightPressureFlow: Float = 1f,
    // 笔绘压感模式
    var penTaper: BrushTaper = BrushTaper(),
    // 笔绘重压尺寸
    var penHeavyPressureSize: Float = 1f,
    // 笔绘轻压尺寸
    var penLightPressureSize: Float = 1f,
    // 笔绘重压流量
    var penHeavyPressureFlow: Float = 1f,
    // 笔绘轻压流量
    var penLightPressureFlow: Float = 1f,
)
