/*
 * Brush rotation modes, each carrying a fixed integer code that getType returns.
 */
package com.renlefen.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * @desc: 主体旋转
 */
public enum PaintBrushDynamicRotateType {
    CLOSE(0),
    WITH_HANDWRITING_DIRECTION(1),
    WITH_TILT_DIRECTION_OF_THE_PEN(2);

    private static final EnumEntries<PaintBrushDynamicRotateType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The codes 0, 1 and 2 match declaration order but are stored separately, so reordering the
     * constants would not change them.
     */
    private final int type;

    PaintBrushDynamicRotateType(int i) {
        this.type = i;
    }

    public static EnumEntries<PaintBrushDynamicRotateType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }

}
