/*
 * Extension-style checks on LayerModel that decide which layers count as backgrounds or groups,
 * and whether a group is one of the two special quad groups. The quad groups are recognized by
 * exact reserved names. Each function throws on a null layer through the Intrinsics check.
 */
package com.renlefen.data;

import kotlin.jvm.internal.Intrinsics;

public final class LayerModelKt {
    /**
     * Reserved names, compared exactly and case-sensitively against a group's name.
     */
    public static final String TopQuadGroupName = "__Quad_Top_GroupZz";
    public static final String BotQuadGroupName = "__Quad_Bot_GroupZz";

    /**
     * 是否是背景图层
     **/
    public static final boolean isABackground(LayerModel layerModel) {
        Intrinsics.checkNotNullParameter(layerModel, "<this>");
        // Foreground layers count as backgrounds here too.
        return layerModel.isComicBackground() || layerModel.isBackground() || layerModel.isForeground();
    }

    /**
     * 是否是图层组
     **/
    public static final boolean isAGroup(LayerModel layerModel) {
        Intrinsics.checkNotNullParameter(layerModel, "<this>");
        return layerModel.isGroup() || layerModel.isComicGroup();
    }

    public static final boolean isBottomQuadGroup(LayerModel layerModel) {
        Intrinsics.checkNotNullParameter(layerModel, "<this>");
        return layerModel.isGroup() && Intrinsics.areEqual(layerModel.getName(), BotQuadGroupName);
    }

    public static final boolean isTopQuadGroup(LayerModel layerModel) {
        Intrinsics.checkNotNullParameter(layerModel, "<this>");
        return layerModel.isGroup() && Intrinsics.areEqual(layerModel.getName(), TopQuadGroupName);
    }
}
