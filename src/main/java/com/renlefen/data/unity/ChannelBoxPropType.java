package com.renlefen.data.unity;

import v8.a_2;
import v8.b_2;

public enum ChannelBoxPropType {
    TRANSLATE,
    ROTATE,
    SCALE,
    UNDEFINED;

    /**
     * The entries object is built once from values(), and getEntries returns that same object on
     * every call.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
