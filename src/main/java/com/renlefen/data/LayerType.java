package com.renlefen.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// pofi 图层类型
public enum LayerType {
    /**
     * This is the first entry with ordinal zero. getTranslationLayerType never produces it.
     */
    Undefined,//未定义
    Normal2DLayer,//普通2D涂鸦图层
    Normal3DLayer,//普通3D涂鸦图层
    Plane,//平面
    Animate2DLayer,//2D动画图层
    Image,//包含图片
    Group,//图层组
    MotionLine,//动作线
    Background,  // 仿象背景
    ComicBackground; // 漫画背景

    private static final EnumEntries<LayerType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LayerType> getEntries() {
        return $ENTRIES;
    }
}
