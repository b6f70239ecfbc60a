/*
 * The two image formats, JPG and PNG, with Kotlin's enum entries list.
 */
package app.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageFormat {
    JPG, PNG;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
