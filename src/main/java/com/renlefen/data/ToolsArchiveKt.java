/*
 * Builds folder paths under the app's internal files directory for sketches and temporary
 * archives.
 */
package com.renlefen.data;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.File;

public final class ToolsArchiveKt {
    public static final String getPaintTempSketchFolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The path ends with a separator so callers can append file names directly.
        return context.getFilesDir() + File.separator + "sketch" + File.separator;
    }

    public static final String getPofiCreateToolsTempArchiveFolder(Context context, String archiveUUID) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(archiveUUID, "archiveUUID");
        // Example: archive "abc" gives <filesDir>/create_temp_archive/abc/. Only a string is
        // built; nothing is created on disk.
        return getToolTempArchiveFolder(context) + archiveUUID + File.separator;
    }

    public static final String getToolTempArchiveFolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getFilesDir() + File.separator + "create_temp_archive" + File.separator;
    }
}
