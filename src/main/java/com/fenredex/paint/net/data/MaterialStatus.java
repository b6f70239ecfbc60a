/*
 * Maps material status codes to constants; each constant stores its int code, read back with
 * getStatus, and -1 is the undefined-error case.
 */
package com.fenredex.paint.net.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MaterialStatus {
    STATUS_UNDEFINED_ERROR(-1),
    STATUS_SALE(1),
    STATUS_PRE_SALE(2),
    STATUS_COMING_SOON(3),
    STATUS_MAINTENANCE(4),
    STATUS_PROHIBIT_SALES(5),
    STATUS_DISABLE(6);

    /**
     * Built from values(), so entries keep declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int status;

    public final int getStatus() {
        return this.status;
    }

    MaterialStatus(int status) {
        this.status = status;
    }
}
