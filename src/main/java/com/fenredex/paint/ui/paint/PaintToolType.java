/*
 * Lists four paint tool kinds, each with a fixed int code from 0 to 3, and maps a code back to its
 * constant; the static fromValue hands off to the Companion.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaintToolType {
    BRUSH_ERASER(0),
    EXPEND_BRUSH_PLANE(1),
    EXPEND_COLOR_PLANE(2),
    HORIZONTAL_FLIP_CANVAS(3);

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries<PaintToolType> entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    PaintToolType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static PaintToolType fromValue(int value) {
        return Companion.fromValue(value);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code matches.
         * Any code outside 0..3, such as 7, returns null, so callers must check for null.
         */
        public final PaintToolType fromValue(int value) {
            PaintToolType[] toolTypes = PaintToolType.values();
            for (PaintToolType next : toolTypes) {
                if (next.getValue() == value) {
                    return next;
                }
            }
            return null;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker DefaultConstructorMarker) {
            this();
        }
    }
}
