/*
 * Channel-box property kinds TRANSLATE, ROTATE and SCALE, plus UNDEFINED, with a cached list of
 * the entries.
 */
package com.renlefen.data.unity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChannelBoxPropType {
    TRANSLATE,
    ROTATE,
    SCALE,
    UNDEFINED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
