/*
 * Six archive actions, each with a fixed integer code that matches its declaration position, 0
 * through 5, read through getCode.
 */
package app.paint.layer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArchiveAction {
    CREATE_NEW_ARCHIVE(0),
    CREATE_NEW_SCENES_FROM_PAINT(1),
    REFRESH_PAINT_IMAGE(2),
    OPEN_ARCHIVE(3),
    AFTER_QUAD_EDIT(4),
    CREATE_DRAWING_REF(5);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int code;

    ArchiveAction(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
