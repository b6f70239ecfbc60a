/*
 * Holds one brush's full definition: identity, group, shape, nib and texture settings, separate
 * pressure profiles for painting, erasing and smudging, random settings and display metadata.
 */
package com.renlefen.data

/**
 * Name, group, icon, author and creation time are var and can change after construction, while
 * author and creation time may be null.
 */
data class PaintBrushModel(
    var brushName: String, //笔刷的名称
    val brushId: Long,    //笔刷ID
    val brushKey: String, //笔刷的KEY
    val colorTag: Int,
    var brushGroupId: Long,
    val basicProperties: BrushBasicProperties, //笔刷形状基础属性
    val brushNib: BrushNib,
    val brushTexture: BrushTexture,
    val brushPressure: BrushPressure, //笔刷的压感设置
    val brushEraserPressure: BrushPressure, //橡皮的压感设置
    val brushSmudgePressure: BrushPressure, //模糊的压感设置
    val brushRandom: BrushRandom, //笔刷的随机设置
    val isOfficialBrush: Boolean, //是否为官方笔刷
    var icon:String, //图标
    val productType: Int, //产品类型
    val toolType: Int, //笔刷类型
    var author:String?,
    var createTime: Long?
)
