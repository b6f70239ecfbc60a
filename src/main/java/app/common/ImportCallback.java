/*
 * Stores the bytes read from a content Uri as a file in the app cache's import folder and reports
 * the outcome to a Kotlin callback as a FileCopyStatus. onData names the file from the Uri's
 * display name, checks free space and writes; onDone reports failure instead. Each report is
 * posted to the main looper, so the callback runs on the main thread after the handling method has
 * returned.
 */
package app.common;

import app.view.FileCopyStatus;
import app.view.FileUtilsKt;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImportCallback implements DataCallback {
    final Context context;
    final Uri uri;
    final Function1<FileCopyStatus, Unit> callback;

    ImportCallback(Context context,
                 Uri uri,
                 Function1<FileCopyStatus, Unit> callback) {
        this.context = context;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void onData(byte [] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        final Context context = this.context;
        final File importDir = new File(context.getCacheDir(), "import");
        importDir.mkdirs();
        final String originalFileName = baseName(FileUtilsKt.getFileName(uri, context));
        final String fileName =
                StringsKt.isBlank(originalFileName) ? System.currentTimeMillis() + ".imp" : originalFileName;

        final File file = new File(importDir, fileName);

        // Check available space.
        if (importDir.getFreeSpace() <= byteArray.length) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                notifyNoSpace(callback);
            });
        } else {
            // A file of the same name is overwritten; a write error propagates out of onData and
            // no status is posted.
            FilesKt.writeBytes(file, byteArray);

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                notifyImported(callback, file);
            });
        }
    }

    @Override
    public void onDone() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            notifyFailed(callback);
        });
    }

    /**
     * Keeps only the last path segment, so a/b/pic.png becomes pic.png inside the import folder; .
     * and .. become an empty name, which sends onData to the millisecond-timestamp .imp name.
     */
    private static String baseName(final String name) {
        if (name == null) {
            return null;
        }
        final String base = new File(name).getName();
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    private static void notifyNoSpace(final Function1<FileCopyStatus, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(new FileCopyStatus(null, 2));
    }

    private static void notifyImported(final Function1<FileCopyStatus, Unit> callback,
                                    final File file) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(file, "$file");
        callback.invoke(new FileCopyStatus(file, 0));
    }

    private static void notifyFailed(final Function1<FileCopyStatus, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke(new FileCopyStatus(null, 1));
    }
}
