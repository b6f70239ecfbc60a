/*
 * Three side options, and entries wraps values() for Kotlin's enum entries API.
 */
package com.fenredex.paint.ui.paint;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToolSide {

    NONE,

    RIGHT,

    LEFT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
