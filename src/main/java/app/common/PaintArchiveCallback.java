/*
 * Handles the reply to an archive request: picks the UUID the archive will be stored under, then
 * registers an ArchiveDownloadListener and enqueues the file download, leaving that listener to
 * invoke the callback later. An error response, or a reply with no usable file URL, calls the
 * callback with null straight away.
 */
package app.common;

import app.api.ResponseCallback;

import android.content.Context;

import com.fenredex.paint.net.data.PaintArchiveBean;
import com.fenredex.paint.net.data.PaintArchiveData;

import java.io.File;
import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaintArchiveCallback extends ResponseCallback<PaintArchiveBean> {
    final /* synthetic */ Function1 $callback;
    final /* synthetic */ Context $context;
    final /* synthetic */ String $requestedUuid;
    final /* synthetic */ File $targetDir;

    PaintArchiveCallback(String str, Function1 function, Context context, File file, Class<PaintArchiveBean> cls) {
        super(cls, false, 2, null);
        this.$requestedUuid = str;
        this.$callback = function;
        this.$context = context;
        this.$targetDir = file;
    }

    @Override // app.api.ResponseCallback
    public void onError(String msg) {
        String msg2 = msg;
        Intrinsics.checkNotNullParameter(msg2, "msg");
        super.onError(msg2);
        // The error path hands null to the caller immediately, with no download started.
        this.$callback.invoke(null);
    }

    @Override // app.api.ResponseCallback
    public void onSuccess(PaintArchiveBean response) {
        PaintArchiveBean paintArchiveBean = response;
        Intrinsics.checkNotNullParameter(paintArchiveBean, "response");
        super.onSuccess(paintArchiveBean);
        PaintArchiveData data = paintArchiveBean.getData();
        // Null when the response carries no data.
        String fileUrl = data != null ? data.getFileUrl() : null;
        // The archive UUID is the requested one when given; otherwise it comes from the response's
        // fileUUID, or is a fresh random UUID when the data or that field is null.
        String archiveUuid;
        // A requested UUID takes precedence over the response's.
        if (this.$requestedUuid == null) {
            PaintArchiveData responseData = paintArchiveBean.getData();
            if (responseData == null || (archiveUuid = responseData.getFileUUID()) == null) {
                archiveUuid = UUID.randomUUID().toString();
            }
        } else {
            archiveUuid = this.$requestedUuid;
        }
        // A blank URL such as "  " is treated like a missing one.
        if (fileUrl == null || StringsKt.isBlank(fileUrl)) {
            this.$callback.invoke(null);
            return;
        }
        DownloadManager downloadManager = DownloadManager.INSTANCE;
        // The listener is added before enqueue so it is already registered when the download
        // reports its status; the bean travels along for the listener's no-pcp fallback.
        downloadManager.addListener(new ArchiveDownloadListener(fileUrl, this.$context, archiveUuid, this.$targetDir, paintArchiveBean, this.$callback));
        downloadManager.enqueue(DownloadManager.CacheType.ARCHIVE, fileUrl, true);
    }
}
