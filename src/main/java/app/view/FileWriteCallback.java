/*
 * A DataCallback that receives the bytes read from a content URI, writes them to one file, and
 * reports the result to a callback as a FileCopyStatus posted to the main looper. Status 0 carries
 * the written file. Status 1 means the reader passed its size limit, status 2 means the parent
 * folder's free space is not larger than the data, and status 3 means there is no parent folder or
 * the write failed.
 */
package app.view;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileWriteCallback implements DataCallback {
    final Function1 callback;
    final File file;

    FileWriteCallback(File file, Function1 callback) {
        this.file = file;
        this.callback = callback;
    }

    /**
     * When reached through readUriBytes, this runs on the main looper, so the file write happens
     * on that thread.
     */
    @Override // app.view.DataCallback
    public void onData(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        File parentFile = this.file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        final File copyToFile = this.file;
        final Function1 function = this.callback;
        boolean z = false;
        if (parentFile != null) {
            // getFreeSpace returns 0 for a path that does not name a partition, so when mkdirs
            // left no parent folder this reports status 2.
            if (parentFile.getFreeSpace() <= byteArray.length) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    onData$lambda$0(function);
                });
                z = true;
            }
        }
        if (z) {
            return;
        }
        if (parentFile != null) {
            try {
                // Replaces the whole file content with the buffered bytes.
                FilesKt.writeBytes(copyToFile, byteArray);
            } catch (Exception e) {
                // A write that fails gets status 3, like a path that is never written.
                new Handler(Looper.getMainLooper()).post(() -> {
                    onData$lambda$2(function);
                });
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                onData$lambda$1(function, copyToFile);
            });
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                onData$lambda$2(function);
            });
        }
    }

    private static final void onData$lambda$0(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "$callback");
        function.invoke(new FileCopyStatus(null, 2));
    }

    private static final void onData$lambda$1(Function1 function, File file) {
        Intrinsics.checkNotNullParameter(function, "$callback");
        Intrinsics.checkNotNullParameter(file, "$file");
        function.invoke(new FileCopyStatus(file, 0));
    }

    private static final void onData$lambda$2(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "$callback");
        function.invoke(new FileCopyStatus(null, 3));
    }

    /**
     * Called by the reader when the size limit is passed; it only reports status 1, and no file is
     * written.
     */
    @Override // app.view.DataCallback
    public void getItems() {
        final Function1 function = this.callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            getItems$lambda$3(function);
        });
    }

    private static final void getItems$lambda$3(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "$callback");
        function.invoke(new FileCopyStatus(null, 1));
    }
}
