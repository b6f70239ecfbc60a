/*
 * The seven touch gestures the painting screen tells apart.
 */
package com.fenredex.paint.ui.paint;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GestureType {
    Tap,
    DoubleTap,
    DoubleFingerTap,
    ThreeFingerTap,
    LongPress,
    DoubleFingerPinch,
    DoubleFingerUnPinch;
    /**
     * Holds the values in declaration order, Tap first.
     */
    private static final EnumEntries<GestureType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
