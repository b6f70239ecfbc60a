/*
 * Adapts a one-file callback to the manager's listener interface for requestFile. It reacts only
 * to tasks with its URL: it passes the final file on COMPLETE and null on FAILED. It unregisters
 * after COMPLETE, FAILED or CANCEL, so the callback runs at most once, and a CANCEL removes it
 * without calling back.
 */
package app.common;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.io.File;

public final class SingleUrlListener implements DownloadManager.DownloadListener {
    final String url;
    final Function1<File, Unit> callback;

    SingleUrlListener(final String url, final Function1<File, Unit> callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onStatusChanged(
            DownloadManager.DownloadStatus status,
            DownloadManager.DownloadTask downloadTask
    ) {
        if (!(downloadTask.getUrl().equals(this.url))) return;
        if (status == DownloadManager.DownloadStatus.COMPLETE) {
            this.callback.invoke(downloadTask.getFile());
        }
        else if (status == DownloadManager.DownloadStatus.FAILED) {
            this.callback.invoke(null);
        }

        if (
                status == DownloadManager.DownloadStatus.COMPLETE ||
                        status == DownloadManager.DownloadStatus.FAILED ||
                        status == DownloadManager.DownloadStatus.CANCEL
        ) {
            DownloadManager.INSTANCE.removeListener(this);
        }
    }

    @Override
    public void onProgress(float progress, DownloadManager.DownloadTask downloadTask) {}
}
