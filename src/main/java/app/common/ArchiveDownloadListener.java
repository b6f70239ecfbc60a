/*
 * Handles completion of one URL's download from DownloadManager: unzips it into a fresh cache
 * staging folder, makes the archive UUID stored in the pcp file, and the top-level files named
 * after that UUID, match the target UUID, then copies everything into targetDir/archiveUuid. The
 * callback receives that folder, a fallback file from the bean's fileUrl when no pcp exists, or
 * null.
 */
package app.common;

import android.content.Context;

import com.fenredex.paint.net.data.PaintArchiveBean;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import dalledor.PofiCreateArchiveOuterClass;

import app.view.FileUtilsKt;

public final class ArchiveDownloadListener implements DownloadManager.DownloadListener {
    final /* synthetic */ String $archiveUuid;
    final /* synthetic */ PaintArchiveBean $bean;
    final /* synthetic */ Function1 $callback;
    final /* synthetic */ Context $context;
    final /* synthetic */ File $targetDir;
    final /* synthetic */ String $url;

    ArchiveDownloadListener(String str, Context context, String str2, File file, PaintArchiveBean paintArchiveBean, Function1 function) {
        this.$url = str;
        this.$context = context;
        this.$archiveUuid = str2;
        this.$targetDir = file;
        this.$bean = paintArchiveBean;
        this.$callback = function;
    }

    @Override // app.common.DownloadManager.DownloadListener
    public void onStatusChanged(DownloadManager.DownloadStatus status, DownloadManager.DownloadTask downloadTask) {
        try {
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
            // Other statuses, and completions of other URLs, fall through untouched and leave this
            // listener registered.
            if (status == DownloadManager.DownloadStatus.COMPLETE && Intrinsics.areEqual(downloadTask.getUrl(), this.$url)) {
                File archiveDir = new File(this.$targetDir, this.$archiveUuid);
                // Canonical containment check: a UUID such as ../other resolves to a sibling of
                // targetDir, fails it, and yields a null result before anything is unzipped.
                if (!isInside(this.$targetDir, archiveDir)) {
                    this.$callback.invoke(null);
                    DownloadManager.INSTANCE.removeListener(this);
                    return;
                }
                File importDir = new File(this.$context.getCacheDir(), "import_archive");
                importDir.mkdirs();
                FileUtilsKt.deleteFolder(importDir, false);
                // Each unpack gets its own randomly named staging folder under the cache's
                // import_archive directory.
                File root = new File(importDir, UUID.randomUUID().toString());
                root.mkdirs();
                FileUtilsKt.deleteFolder(root, false);
                FileUtilsKt.unzipToFolder(downloadTask.getFile(), root);
                File pcpFile = new File(root, "pcp");
                if (pcpFile.exists()) {
                    PofiCreateArchiveOuterClass.PofiCreateArchive data = PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(FilesKt.readBytes(pcpFile));
                    String oldUuid = data.getArchiveUUID();
                    // Example: pcp holds A and the target is B, so pcp is rewritten with B, A.png
                    // becomes B.png and a bare file named A becomes B; when the two already match
                    // nothing is renamed.
                    if (!Intrinsics.areEqual(oldUuid, this.$archiveUuid)) {
                        PofiCreateArchiveOuterClass.PofiCreateArchive.Builder builder = data.toBuilder();
                        builder.setArchiveUUID(this.$archiveUuid);
                        PofiCreateArchiveOuterClass.PofiCreateArchive newData = builder.build();
                        FilesKt.writeBytes(new File(root, "pcp"), newData.toByteArray());
                        File[] listFiles = root.listFiles();
                        if (listFiles == null) {
                            listFiles = new File[0];
                        }
                        for (File thumb : listFiles) {
                            if (!thumb.isDirectory() && Intrinsics.areEqual(FilesKt.getNameWithoutExtension(thumb), oldUuid)) {
                                if (!StringsKt.isBlank(FilesKt.getExtension(thumb))) {
                                    thumb.renameTo(new File(root, this.$archiveUuid + "." + FilesKt.getExtension(thumb)));
                                } else {
                                    thumb.renameTo(new File(root, this.$archiveUuid));
                                }
                            }
                        }
                    }
                    Function1 function = this.$callback;
                    archiveDir.mkdirs();
                    FileUtilsKt.deleteFolder(archiveDir, false);
                    // Overwrite is on, so files already in archiveDir are replaced; the error
                    // handler rethrows, so a failed copy aborts before the callback runs.
                    FilesKt.copyRecursively(root, archiveDir, true, (file, e) -> {
                        throw sneakyThrow(e);
                    });
                    function.invoke(archiveDir);
                } else if (this.$bean != null && !StringsKt.isBlank(this.$bean.getData().getFileUrl())) {
                    File urlFile = new File(this.$targetDir, this.$bean.getData().getFileUrl());
                    this.$callback.invoke(isInside(this.$targetDir, urlFile) ? urlFile : null);
                } else {
                    this.$callback.invoke(null);
                }
                // Reached by every normally completing branch past the containment check, so the
                // listener stops receiving events after handling its download.
                DownloadManager.INSTANCE.removeListener(this);
            }
        } catch (Throwable thrown) {
            // Any failure, including checked IOExceptions from canonical paths, parsing or
            // copying, is rethrown as is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.common.DownloadManager.DownloadListener
    public void onProgress(float progress, DownloadManager.DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
    }

    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        // Appending the separator stops a sibling with a shared prefix from passing: base /data/a
        // becomes /data/a/, so /data/ab/x is rejected while /data/a/x is accepted.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
