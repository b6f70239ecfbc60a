/*
 * Streams one HTTP response into a temporary file for a DownloadManager task and reports the
 * outcome to the manager's listeners. OkHttp calls onFailure or onResponse on its own thread, and
 * most status changes are posted to the manager's main-thread handler, where the post helpers fan
 * out to every listener through notifyListeners. Both sides rely on whether the task is in the
 * shared runningTasks list: the read loop treats removal as cancellation. The failure, cancel and
 * completion paths end by calling drainQueueOf so a pending task can take the freed slot, and on
 * success the temporary file is renamed to the task's final file.
 */
package app.common;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import kotlin.Unit;

import java.io.File;
import java.io.IOException;

public final class DownloadCallback implements Callback {
    /**
     * Task this response belongs to; it is compared with runningTasks entries through
     * DownloadTask.equals, which uses url, file and type.
     */
    final DownloadManager.DownloadTask task;
    /**
     * Temporary file the bytes are written to before it is renamed to task.getFile().
     */
    final File file;
    /**
     * Bytes already present: skipped from the response, used to choose append mode, and taken as
     * the starting byte count for progress.
     */
    final long startOffset;

    DownloadCallback(
            DownloadManager.DownloadTask task,
            File file,
            long startOffset
    ) {
        this.task = task;
        this.file = file;
        this.startOffset = startOffset;
    }

    // 通知所有監聽者下載失敗
    private static final void postFailed(DownloadManager.DownloadTask task) {
        DownloadManager.notifyListeners(DownloadManager.INSTANCE, (Function1<DownloadManager.DownloadListener, Unit>) it ->
                failedCallback(task, it)
        );
    }
    private static final Unit failedCallback(
            DownloadManager.DownloadTask task,
            DownloadManager.DownloadListener it
    ) {
        it.onStatusChanged(DownloadManager.DownloadStatus.FAILED, task);
        return Unit.INSTANCE;
    }
    /**
     * Runs on the main handler after a successful download: listeners see COMPLETE first, then the
     * task leaves runningTasks and drainQueueOf starts pending tasks in the freed slot.
     */
    private static final void finishDownload(DownloadManager.DownloadTask task) {
        DownloadManager manager = DownloadManager.INSTANCE;
        DownloadManager.notifyListeners(manager, (Function1<DownloadManager.DownloadListener, Unit>) it ->
                completedCallback(task, it)
        );
        DownloadManager.getRunningTasks().remove(task);
        DownloadManager.drainQueueOf(manager);
        LogKt.log(StringsKt.trimIndent("\n                            Pofi Download Manager - Download Completed\n                            Download Type = "
                + task.getType().name() + "\n                            Url = " + task.getUrl()
                + "\n                            File = " + task.getFile() + "\n                        "));
    }
    private static final Unit completedCallback(
            DownloadManager.DownloadTask task,
            DownloadManager.DownloadListener it
    ) {
        it.onStatusChanged(DownloadManager.DownloadStatus.COMPLETE, task);
        return Unit.INSTANCE;
    }
    /**
     * Same notification as failedCallback, used by the null-body branch of onResponse, which
     * notifies directly on the calling thread instead of posting to the main handler.
     */
    private static final Unit failedListenerCallback(
            DownloadManager.DownloadTask task,
            DownloadManager.DownloadListener it
    ) {
        it.onStatusChanged(DownloadManager.DownloadStatus.FAILED, task);
        return Unit.INSTANCE;
    }

    /**
     * Posted from onResponse before the first read, so listeners see START before any progress
     * value.
     */
    private static final void postStart(DownloadManager.DownloadTask task) {
        DownloadManager.notifyListeners(DownloadManager.INSTANCE, (Function1<DownloadManager.DownloadListener, Unit>) it ->
                startCallback(task, it)
        );
        LogKt.log(StringsKt.trimIndent("\n                            Pofi Download Manager - Start Download...\n                            Download Type = "
                + task.getType().name() + "\n                            Url = " + task.getUrl()
                + "\n                        "));
    }
    private static final Unit startCallback(
            DownloadManager.DownloadTask task,
            DownloadManager.DownloadListener it
    ) {
        it.onStatusChanged(DownloadManager.DownloadStatus.START, task);
        return Unit.INSTANCE;
    }

    private static final void postCancel(DownloadManager.DownloadTask task) {
        DownloadManager.notifyListeners(DownloadManager.INSTANCE, (Function1<DownloadManager.DownloadListener, Unit>) it ->
                cancelCallback(task, it)
        );
    }
    private static final Unit cancelCallback(
            DownloadManager.DownloadTask task,
            DownloadManager.DownloadListener it
    ) {
        it.onStatusChanged(DownloadManager.DownloadStatus.CANCEL, task);
        return Unit.INSTANCE;
    }

    /**
     * Throttles with the single shared lastProgressTime, so at most one progress dispatch passes
     * per 300 ms window across all tasks, not per task. Example: with the last dispatch at 1000
     * ms, a call at 1250 ms returns early (250 <= 300) and that value is dropped; a call at 1301
     * ms is dispatched and stores a new timestamp.
     */
    private static final void postProgress(
            final DownloadManager.DownloadTask task,
            final float progress
    ) {
        final long now = System.currentTimeMillis();
        if (now - DownloadManager.getLastProgressTime() <= 300L) return;
        DownloadManager.notifyListeners(DownloadManager.INSTANCE, (Function1<DownloadManager.DownloadListener, Unit>) it ->
                progressCallback(progress, task, it)
        );
        LogKt.log(StringsKt.trimIndent("\n                                   Pofi Download Manager - Download Progress Callback\n                                   Download Type = "
                + task.getType().name() + "\n                                   Url = " + task.getUrl()
                + "\n                                   Progress = " + progress * 100
                + " %\n                                "));
        // The time is read again after dispatch and logging, so the next window starts when
        // listeners have finished.
        DownloadManager.setLastProgressTime(System.currentTimeMillis());
    }
    private static final Unit progressCallback(
            float progress,
            DownloadManager.DownloadTask task,
            DownloadManager.DownloadListener it
    ) {
        it.onProgress(progress, task);
        return Unit.INSTANCE;
    }

    /**
     * Removal from runningTasks and drainQueueOf happen at once on the calling thread, while
     * listeners get FAILED later on the main handler. onResponse also routes non-success codes and
     * read errors here.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        DownloadManager manager = DownloadManager.INSTANCE;
        DownloadManager.mainHandlerOf(manager).post(() -> postFailed(task));
        DownloadManager.getRunningTasks().remove(task);
        DownloadManager.drainQueueOf(manager);
        LogKt.log(StringsKt.trimIndent("\n                       Pofi Download Manager - Download Failed!\n                       Download Type = "
                + task.getType().name() + "\n                       Url = " + task.getUrl() + "\n                    "));
    }

    @Override
    public final void onResponse(
            Call call,
            Response response
    ) throws IOException {
        final ResponseBody body = response.body();
        // A non-success status becomes an IOException carrying the code, e.g. "HTTP 404", and
        // takes the onFailure path; the body is closed first because it will not be read.
        if (!response.isSuccessful()) {
            if (body != null) body.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        // Deletes the temporary file and notifies FAILED synchronously on this OkHttp thread.
        if (body == null) {
            file.delete();
            DownloadManager.notifyListeners(DownloadManager.INSTANCE, (Function1<DownloadManager.DownloadListener, Unit>) it ->
                    failedListenerCallback(task, it)
            );
            LogKt.log(StringsKt.trimIndent("\n                            Pofi Download Manager - Download Failed (Body is NULL)!\n                            Download Type = "
                    + task.getType().name() + "\n                            Url = " + task.getUrl()
                    + "\n                        "));
            return;
        }

        // OkHttp reports -1 when the length is unknown; the loop below then posts no progress.
        final long contentLength = body.contentLength();
        final BufferedSource source = body.source();
        // 2. 依 startOffset 處理來源位置
        source.skip(startOffset);

        // 3. 開啟輸出 Sink：如果 startOffset > 0 就「追加」到檔尾，否則建新檔
        final BufferedSink sink = Okio.buffer(Okio.sink(file, startOffset != 0L));
        // Reading straight into the sink's own buffer avoids an extra copy; sink.emit() in the
        // loop pushes those bytes to the file.
        final Buffer sinkBuffer = sink.getBuffer();
        long totalRead = startOffset;

        // 4. 通知開始
        DownloadManager.mainHandlerOf(DownloadManager.INSTANCE).post(() -> postStart(task));

        // Upper bound per read; a single read may return fewer bytes.
        final Long bufferSize = 8192L;
        Long readCount;
        // 5. 迴圈讀取並寫入 file，read() 回傳 -1 時停止
        try {
        // Each read moves up to 8192 bytes into sinkBuffer and returns the count, or -1 at the end
        // of the body.
        while ((readCount = source.read(sinkBuffer, bufferSize)) != -1) {
            // 檢查是否被取消
            if (!DownloadManager.getRunningTasks().contains(task)) {
                // Another thread removing the task from runningTasks counts as cancellation:
                // CANCEL is posted, the streams are closed, the partial temp file is deleted and
                // the queue is drained. The task is not removed here because it is already gone.
                DownloadManager manager = DownloadManager.INSTANCE;
                DownloadManager.mainHandlerOf(manager).post(() -> postCancel(task));
                sink.flush();
                sink.close();
                source.close();
                file.delete();
                DownloadManager.drainQueueOf(manager);
                return;
            }

            sink.emit();
            totalRead += readCount;
            // Example: with contentLength 16384 and startOffset 0, the first full read gives 8192
            // / 16384 = 0.5. The division runs for any length, but the value is posted only when
            // contentLength is positive.
            final float progress = (float) totalRead / (float) contentLength;
            if (contentLength > 0L) {
                DownloadManager.mainHandlerOf(DownloadManager.INSTANCE).post(() -> postProgress(task, progress));
            }
        }
        } catch (IOException e) {
            // Errors while closing are swallowed so that the original read error is the one passed
            // to onFailure.
            try {
                sink.close();
            } catch (IOException ignored) {
            }
            body.close();
            onFailure(call, e);
            return;
        }

        // 6. 完成：重命名＆收尾
        file.renameTo(task.getFile());
        // COMPLETE is posted only after the streams are closed, so listeners see a file that is no
        // longer being written.
        sink.flush();
        sink.close();
        source.close();
        DownloadManager.mainHandlerOf(DownloadManager.INSTANCE).post(() -> finishDownload(task));
    }
}
