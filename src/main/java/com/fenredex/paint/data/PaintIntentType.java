/*
 * Lists seven paint intent kinds, each tagged with an integer code equal to its declaration
 * position, 0 to 6. The entries field wraps values() in that same order.
 */
package com.fenredex.paint.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaintIntentType {
    CREATE_NEW_PAINT_ARCHIVE(0),
    CREATE_NEW_PAINT_FROM_3D(1),
    REFRESH_3D_IMAGE(2),
    OPEN_ARCHIVE(3),
    QUAD_EDITOR(4),
    CREATE_NEW_PAINT_ARCHIVE_WITH_IMAGE_PATH(5),
    REFRESH_DRAWING_REF_3D(6);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final int typeInt;

    PaintIntentType(int typeInt) {
        this.typeInt = typeInt;
    }

    public final int getTypeInt() {
        return this.typeInt;
    }
}
