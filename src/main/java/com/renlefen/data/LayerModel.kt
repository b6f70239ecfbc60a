package com.renlefen.data

/** 图层数据结构 */
data class LayerModel(
    var id: Long = -1,
    var parentId: Long = 0,
    var childIds: ArrayList<Int> = ArrayList(),

    var blendMode: Int = 0,
    var opacity: Float = 1f,

    var name: String = "",
    var imgPath: String = "", //缩略图路径
    var visible: Boolean = true,
    var locked: Boolean = false,
    var isBackground: Boolean = false,  // 背景图层
    val isForeground: Boolean = false,  // 前景组标识
    var colorTag: ArrayList<Int> = ArrayList(), // 颜色标示

    val color: ArrayList<Int> = ArrayList(), // 颜色
    var bgColor: ArrayList<Int> = ArrayList(), // 背景色

    var isGroup: Boolean = false,  // 组合图层
    val isComicGroup: Boolean = false, //漫画组合
    var isComicBackground: Boolean = false, //漫画背景

    var isOpen: Boolean = false,  // 是否展开图层
    val level: Int = 0, // 当前子图层层级
    var children: ArrayList<LayerModel>? = ArrayList(), //子图层
    var isFlat3D: Boolean = false,
    var isPlane: Boolean = false,

    var isSequence: Boolean = false,  //序列帧图层
    var frameOffset: Int = 0, // 序列帧偏移
    var mappingId: String = "", // 映射图层Id
    var fullImgPath: String = "", //原图路径

    var shapeType: Int = 0,
    var shapeWidth: Float = 0f, //矩形宽度
    var shapeHeight: Float = 0f, //矩形高度
    var shapeParams: ArrayList<Float>? = null, //形状参数

    var isCutoutImage: Boolean = false,  // 是否是抠出的图片
    var isImage: Boolean = false,  // 是否是图片
    var isMotionLine: Boolean = false,  // 是否是漫动线
    var alphaLocked: Boolean = false,  // 是否alpha锁定
    var canCopy: Boolean = false,
    var canClear: Boolean = false,

    var isReference: Boolean = false, // 是否是参考图层
    var canStroke: Boolean = false, // 是否有描边
    var isFlipX: Boolean = false,  // 是否翻转
    var isFlipY: Boolean = false,  // 是否翻转
    var style: Style? = null
)
