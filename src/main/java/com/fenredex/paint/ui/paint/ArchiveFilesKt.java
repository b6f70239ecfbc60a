/*
 * Helpers for paint archives. One builds the per-id work directory under the app's files
 * directory. The other copies an archive by writing it to bytes and parsing those bytes back.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.File;

import dalledor.PofiCreateArchiveOuterClass;

public abstract class ArchiveFilesKt {
    /**
     * Builds "<filesDir>/wipb/<id>/", for example ".../wipb/42/" when id is 42; the result of
     * mkdirs is ignored, so the directory is returned whether or not creation succeeded.
     */
    public static final File getWipDirectory(Context context, long id) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringBuilder sb = new StringBuilder();
        File filesDir = context.getFilesDir();
        sb.append(filesDir + File.separator + "wipb" + File.separator + id + File.separator);
        File wipDir = new File(sb.toString());
        wipDir.mkdirs();
        return wipDir;
    }

    /**
     * The parsed result is a separate object with the same field values, so changing the copy
     * leaves the source untouched.
     */
    public static final PofiCreateArchiveOuterClass.PofiCreateArchive copyArchive(PofiCreateArchiveOuterClass.PofiCreateArchive archive) {
        try {
            Intrinsics.checkNotNullParameter(archive, "<this>");
            byte[] array = archive.toByteArray();
            PofiCreateArchiveOuterClass.PofiCreateArchive obj = PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(array);
            Intrinsics.checkNotNullExpressionValue(obj, "parseFrom(...)");
            return obj;
        } catch (Throwable thrown) {
            // Any exception from serializing or parsing propagates as it is, without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and has no effect at run time, so the original throwable is
        // rethrown; the RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }
}
