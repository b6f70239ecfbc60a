/*
 * Listens for the completed download of one URL, unzips it into a per-run staging folder in the
 * cache, rewrites the archive UUID inside pcp and renames top-level files carrying the old UUID,
 * then copies the staged tree into targetDir/uuid and passes that folder to the callback. A zip
 * without pcp, or a uuid that escapes targetDir, yields null instead.
 */
package app.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import dalledor.PofiCreateArchiveOuterClass;

import app.view.FileUtilsKt;

public final class ArchiveImportListener implements DownloadManager.DownloadListener {
    final /* synthetic */ Function1 $callback;
    final /* synthetic */ Context $context;
    final /* synthetic */ File $targetDir;
    final /* synthetic */ String $url;
    final /* synthetic */ String $uuid;

    ArchiveImportListener(String str, Context context, String str2, File file, Function1 function) {
        this.$url = str;
        this.$context = context;
        this.$uuid = str2;
        this.$targetDir = file;
        this.$callback = function;
    }

    @Override // app.common.DownloadManager.DownloadListener
    public void onStatusChanged(DownloadManager.DownloadStatus status, DownloadManager.DownloadTask downloadTask) {
        try {
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
            // Anything other than COMPLETE for this exact URL is ignored, and the listener stays
            // registered.
            if (status == DownloadManager.DownloadStatus.COMPLETE && Intrinsics.areEqual(downloadTask.getUrl(), this.$url)) {
                File archiveDir = new File(this.$targetDir, this.$uuid);
                // Checked before any unzip: new File(targetDir, "../x") canonicalises outside
                // targetDir, so the callback gets null and the listener unregisters.
                if (!isInside(this.$targetDir, archiveDir)) {
                    this.$callback.invoke(null);
                    DownloadManager.INSTANCE.removeListener(this);
                    return;
                }
                File importDir = new File(this.$context.getCacheDir(), "import_archive");
                importDir.mkdirs();
                FileUtilsKt.deleteFolder(importDir, false);
                // A random UUID name keeps this run's files apart from other staged imports.
                File root = new File(importDir, UUID.randomUUID().toString());
                root.mkdirs();
                FileUtilsKt.deleteFolder(root, false);
                FileUtilsKt.unzipToFolder(downloadTask.getFile(), root);
                File pcpFile = new File(root, "pcp");
                if (pcpFile.exists()) {
                    PofiCreateArchiveOuterClass.PofiCreateArchive data = PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(FilesKt.readBytes(pcpFile));
                    String oldUuid = data.getArchiveUUID();
                    // The pcp rewrite and renames run only when the stored UUID differs; for
                    // stored A and target B, A.jpg becomes B.jpg and an extensionless A becomes B,
                    // while directories are left alone.
                    if (!Intrinsics.areEqual(oldUuid, this.$uuid)) {
                        PofiCreateArchiveOuterClass.PofiCreateArchive.Builder builder = data.toBuilder();
                        builder.setArchiveUUID(this.$uuid);
                        PofiCreateArchiveOuterClass.PofiCreateArchive newData = builder.build();
                        FilesKt.writeBytes(new File(root, "pcp"), newData.toByteArray());
                        File[] listFiles = root.listFiles();
                        // A null listing is treated as empty, so the loop simply does nothing.
                        if (listFiles == null) {
                            listFiles = new File[0];
                        }
                        for (File thumb : listFiles) {
                            if (!thumb.isDirectory() && Intrinsics.areEqual(FilesKt.getNameWithoutExtension(thumb), oldUuid)) {
                                if (!StringsKt.isBlank(FilesKt.getExtension(thumb))) {
                                    thumb.renameTo(new File(root, this.$uuid + "." + FilesKt.getExtension(thumb)));
                                } else {
                                    thumb.renameTo(new File(root, this.$uuid));
                                }
                            }
                        }
                    }
                    Function1 function = this.$callback;
                    archiveDir.mkdirs();
                    FileUtilsKt.deleteFolder(archiveDir, false);
                    // Overwriting copy; any copy error is rethrown by the handler, which aborts
                    // before the callback is invoked.
                    FilesKt.copyRecursively(root, archiveDir, true, (File file, IOException error) -> {
                        throw ArchiveImportListener.<RuntimeException>sneakyThrow(error);
                    });
                    function.invoke(archiveDir);
                } else {
                    this.$callback.invoke(null);
                }
                DownloadManager.INSTANCE.removeListener(this);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked ones included, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override // app.common.DownloadManager.DownloadListener
    public void onProgress(float progress, DownloadManager.DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
    }

    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        // The trailing separator makes /data/a/ the prefix, so /data/ab/file no longer counts as
        // inside /data/a.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked, erased cast: the same throwable propagates, and the RuntimeException return
        // type lets call sites use throw.
        throw (T) thrown;
    }
}
