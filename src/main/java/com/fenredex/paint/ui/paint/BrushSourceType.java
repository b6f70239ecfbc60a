/*
 * Lists the kinds of brush source, each with a fixed integer code from getValue; NONE uses -1 and
 * AI uses 3.
 */
package com.fenredex.paint.ui.paint;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BrushSourceType {
    CANVAS(0),
    IMAGE(1),
    IMAGE_3D(2),
    NONE(-1),
    AI(3);

    private final int value;
    private static final EnumEntries<BrushSourceType> byValue = EnumEntriesKt.enumEntries(values());

    BrushSourceType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
