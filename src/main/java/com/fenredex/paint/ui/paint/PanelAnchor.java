/*
 * Panel anchors for showPlane: TopRcy for the add-object menu, BotRcy for its sub-panels.
 */
package com.fenredex.paint.ui.paint;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PanelAnchor {
    TopRcy,
    BotRcy,
    TopView;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
