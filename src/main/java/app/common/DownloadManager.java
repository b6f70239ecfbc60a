/*
 * Keeps a file cache of downloaded URLs under per-type subdirectories of the app data directory
 * and runs downloads through a bounded queue. Callers use enqueue, or requestFile for images.
 * enqueue skips URLs already queued, running or on disk, adds a DownloadTask to pendingTasks and
 * calls drainQueue, which moves up to 20 tasks into runningTasks and starts an OkHttp call for
 * each with a DownloadCallback. That callback reads and changes runningTasks, lastProgressTime and
 * the listeners through the public static accessors, and calls drainQueueOf whenever a task ends.
 * buildFileName hashes the URL, so the same URL and type give the same path.
 */
package app.common;

import app.view.FileUtilsKt;
import app.view.TextHasher;
import app.view.UrlUtils;

import kotlin.jvm.functions.Function1;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.os.Handler;
import android.os.Looper;

import com.fenredex.paint.app.PofiApplication;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class DownloadManager {
    /**
     * Single shared instance; all state is static, and the synchronized instance methods lock on
     * this object.
     */
    public static final DownloadManager INSTANCE = new DownloadManager();
    private DownloadManager() {}

    /**
     * Resolved once when the class is initialized, so the application instance must already exist
     * at that point.
     */
    private static final File cacheDir = new File(
            PofiApplication.Companion.getInstance().getDataDir(),
            "pofi_cache"
    );

    /**
     * Plain ArrayList with no locking; dispatchListeners iterates over a copy so listeners may
     * remove themselves while being notified.
     */
    private static final ArrayList<DownloadListener> listeners = new ArrayList<>();

    private final Handler getMainHandler() {
        final Handler handler = mainHandler.getValue();
        return handler;
    }
    /**
     * Created on first use and bound to the main looper, so code posted from OkHttp threads runs
     * on the main thread.
     */
    private static final Lazy<Handler> mainHandler = LazyKt.lazy(
            () -> new Handler(Looper.getMainLooper())
    );
    /**
     * Cap on the size of runningTasks, enforced by drainQueue; further tasks wait in pendingTasks.
     */
    private static final int MAX_SIMULTANEOUS_DOWNLOADS = 20;

    /**
     * Copy-on-write lists let DownloadCallback read runningTasks on OkHttp threads while enqueue
     * and drainQueue change them.
     */
    private static final CopyOnWriteArrayList<DownloadTask> pendingTasks = new CopyOnWriteArrayList<>();
    private static final CopyOnWriteArrayList<DownloadTask> runningTasks = new CopyOnWriteArrayList<>();

    /** 共用 OkHttpClient（含超時設定） */
    private final OkHttpClient getClient() {
        final OkHttpClient cli = client.getValue();
        return cli;
    }
    /**
     * Built on first use and shared by every download started in startDownload.
     */
    private static final Lazy<OkHttpClient> client = LazyKt.lazy(
            DownloadManager::createClient
    );

    /** 各項超時皆為 10 秒 */
    private static OkHttpClient createClient() {
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
        return client;
    }

    /** 供 DownloadCallback 進度節流用 */
    private static long lastProgressTime = 0;

    // ===== 供 DownloadCallback 存取內部狀態的靜態入口 =====
    public static final void drainQueueOf(DownloadManager manager) {
        // Goes through the synchronized drainQueue, so callbacks and enqueue do not start tasks at
        // the same time.
        manager.drainQueue();
    }

    public static final long getLastProgressTime() {
        return lastProgressTime;
    }

    /**
     * Returns the live list, not a copy; DownloadCallback removes finished tasks from it and
     * treats a missing task as cancelled.
     */
    public static final CopyOnWriteArrayList<DownloadTask> getRunningTasks() {
        return runningTasks;
    }

    public static final Handler mainHandlerOf(DownloadManager manager) {
        return manager.getMainHandler();
    }

    public static final void notifyListeners(DownloadManager manager, Function1<DownloadListener, Unit> function) {
        manager.dispatchListeners(function);
    }

    public static final void setLastProgressTime(long time) {
        lastProgressTime = time;
    }

    /**
     * 嘗試從佇列取出任務開始下載
     */
    private final synchronized void drainQueue() {
        // FIFO: the oldest pending task starts first, and it joins runningTasks before
        // startDownload so the callback's membership check finds it. Example: with 19 running and
        // 3 pending, one task starts and two stay queued.
        while (runningTasks.size() < MAX_SIMULTANEOUS_DOWNLOADS && !pendingTasks.isEmpty()) {
            final DownloadTask task = pendingTasks.remove(0);
            runningTasks.add(task);
            startDownload(task);
        }
        if(pendingTasks.isEmpty()) {
            LogKt.log("下载事物已全部入栈，当前剩余"+runningTasks.size());
        }
    }

    /**
     * 真正執行下載的邏輯(下載成功或失敗後會 drainQueue 繼續下一個)
     */
    private final void startDownload(DownloadTask task) {
        // Bytes go to a sibling file with the "_pdl" suffix and are renamed to the final path only
        // on success, so findCachedFile and the exists check in enqueue do not see a partial file.
        final File tempFile = new File(task.getFile().getAbsolutePath() + "_pdl");

        final Request.Builder requestBuilder = new Request.Builder()
                .url(task.getUrl());

        final Request request = requestBuilder.build();

        // Offset 0 makes the callback create or truncate the temp file instead of appending; the
        // call is asynchronous and the callback runs on an OkHttp thread.
        client.getValue().newCall(request).enqueue(
                new DownloadCallback(task, tempFile, 0L)
        );
    }

    // ===== DownloadListener 的空實現 adapter =====
    public static abstract class DownloadListenerAdapter implements DownloadListener {
        /**
         * Subclasses override only the callbacks they need; both defaults do nothing.
         */
        @Override
        public void onStatusChanged(DownloadStatus status, DownloadTask downloadTask) {
        }

        @Override
        public void onProgress(float progress, DownloadTask downloadTask) {
        }
    }
    /**
     * Calls posted through the main handler arrive on the main thread, but the null-body failure
     * in DownloadCallback calls onStatusChanged on the OkHttp thread.
     */
    public interface DownloadListener {
        /**
         * 下載狀態回調。
         *
         * @param status               DownloadStatus
         * @param downloadTask 下載參數
         */
        public void onStatusChanged(DownloadStatus status, DownloadTask downloadTask);

        /**
         * 進度回傳。
         *
         * @param progress             目前進度（0f ~ 1f）
         * @param downloadTask         下載參數
         */
        public void onProgress(float progress, DownloadTask downloadTask);
    }

    /**
     * A download is identified by URL, destination file and type; equals and hashCode use all
     * three, which runningTasks.contains and remove rely on, while enqueue's duplicate check
     * compares only the URL.
     */
    public static final class DownloadTask {
        private final String url;
        private final File file;
        private final CacheType type;

        public DownloadTask(String downloadUrl, File downloadFile, CacheType downloadType) {
            this.url = downloadUrl;
            this.file = downloadFile;
            this.type = downloadType;
        }

        public final File getFile() {
            return file;
        }

        public final CacheType getType() {
            return type;
        }

        public final String getUrl() {
            return url;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DownloadTask)) {
                return false;
            }
            final DownloadTask task = (DownloadTask) other;
            if (!Objects.equals(url, task.url)) {
                return false;
            }
            if (!Objects.equals(file, task.file)) {
                return false;
            }
            return type == task.type;
        }

        @Override
        public int hashCode() {
            // Combines the three field hashes with the usual multiplier of 31.
            return (url.hashCode() * 31 + file.hashCode()) * 31 + type.hashCode();
        }

        @Override
        public String toString() {
            return "CacheDownloadTask(downloadUrl=" + url + ", downloadFile=" + file + ", downloadType=" + type + ")";
        }
    }

    /** Units of a data size, each 1024 times the one before. */
    public enum SizeUnit {
        BYTE,
        KB_KILO_BYTE,
        MB_MEGA_BYTE,
        GB_GIGA_BYTE
    }

    /** Converts a size between units, e.g. 20 MB_MEGA_BYTE to BYTE gives 20971520. */
    public static long convert(long size, SizeUnit from, SizeUnit to) {
        // The ordinal difference times 10 is the bit shift, since each step is a factor of 1024.
        // Converting to a smaller unit shifts left; converting to a larger one shifts right and
        // drops the remainder, e.g. 1536 BYTE to KB_KILO_BYTE is 1536 >> 10 = 1.
        int shift = (from.ordinal() - to.ordinal()) * 10;
        return shift >= 0 ? size << shift : size >> -shift;
    }

    public enum DownloadStatus {
        FAILED,
        COMPLETE,
        START,
        CANCEL
    }
    /**
     * The numeric code goes into every file name built by buildFileName, so changing a code
     * changes the cached paths of that type.
     */
    public enum CacheType {
        VIDEO(0),
        IMAGE(1),
        GALLERY(2),
        ARCHIVE(3),
        OPT(4),
        TRY_BRUSH(5),
        CANVAS_PAPER_TEXTURE(6),
        GLB(7),
        FILTER(8),
        MOLD_RESOURCE(17),//塑型資源資料夾
        UNITY_BASIC_PACKAGE(18);

        private CacheType(int code) {
            this.code = code;
        }
        public final int getCode() {
            return code;
        }
        private final int code;
    }

    /**
     * @param listener     要移除的下載狀態監聽器
     */
    public final void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }
    /**
     * Listeners stay registered until removed; SingleUrlListener removes itself after a final
     * status.
     */
    public final void addListener(DownloadListener listener) {
        listeners.add(listener);
    }
    public final void clearListeners() {
        // Cleans up the current listeners
        listeners.clear();
    }

    /** 統一通知所有監聽者的快捷工具 */
    private final void dispatchListeners(Function1<DownloadListener, Unit> function) {
        // Iterating a snapshot lets a listener remove itself during dispatch without a
        // ConcurrentModificationException.
        for(DownloadListener listener : new ArrayList<>(listeners)) {
            function.invoke(listener);
        }
    }

    /**
     * 根據 URL 查詢圖片快取，如果已下載則直接 callback(file)，否則啟動下載
     *
     * @param url      圖片網址
     * @param callback 回傳 File 或 null 的 lambda
     */
    public final void requestFile(
            String url,
            Function1<File, Unit> callback
    ) {
        // 網址為空或無效直接回傳 null
        if (url == null || !UrlUtils.isValidUrl(url)) {
            // Runs synchronously on the caller's thread.
            callback.invoke(null);
            return;
        }

        final CacheType cacheType = CacheType.IMAGE;

        // 已存在就直接回傳
        final File existingFile = findCachedFile(url, cacheType);
        // A cache hit also calls back synchronously; otherwise the result arrives later through
        // the listener.
        if (existingFile != null) {
            callback.invoke(existingFile);
            return;
        }

        // 還沒下載，就透過監聽器追蹤這個 URL 的下載結果
        addListener(new SingleUrlListener(url, callback));
        // If the URL is already pending or running, enqueue adds nothing, but the listener still
        // gets that task's result, because it matches on URL alone.
        enqueue(cacheType, url, false);
    }

    /**
     * 查詢是否存在快取檔案，並更新修改時間
     */
    public final File findCachedFile(String url, CacheType type) {
        if (url == null || StringsKt.isBlank(url)) return null;

        final File dir;
        // This mapping must stay in step with getFilePath, or enqueue and findCachedFile would
        // look in different directories.
        switch (type) {
            case IMAGE -> {
                dir = new File(cacheDir, "img");
            }
            case VIDEO -> {
                dir = new File(cacheDir, "vid");
            }
            case GALLERY -> {
                dir = new File(cacheDir, "gallery");
            }
            case ARCHIVE -> {
                dir = new File(cacheDir, "p2d");
            }
            case OPT -> {
                dir = new File(cacheDir, "setting");
            }
            case TRY_BRUSH -> {
                dir = new File(cacheDir, "try_brush");
            }
            case CANVAS_PAPER_TEXTURE -> {
                dir = new File(cacheDir, "canvas_paper_texture");
            }
            case GLB -> {
                dir = new File(cacheDir, "bdgmrs");
            }
            case FILTER -> {
                dir = new File(cacheDir, "filter");
            }
            case MOLD_RESOURCE -> {
                dir = new File(cacheDir, "mold_resource");
            }
            case UNITY_BASIC_PACKAGE -> {
                dir = new File(cacheDir, "unity_basic_package");
            }
            default -> throw new NoWhenBranchMatchedException();
        }
        // Creates the directory as a side effect even when nothing is cached.
        dir.mkdirs();
        final File f = new File(dir, buildFileName(url, type));
        // The modification time is refreshed on a new thread, so the file can be returned before
        // the touch finishes.
        if (f.exists() && f.isFile()) {
            // 更新修改時間（異步）
            new Thread(() -> touchFile(f)).start();
            return f;
        }
        return null;
    }

    /** 更新修改時間 */
    private final void touchFile(final File f) {
        f.setLastModified(System.currentTimeMillis());
    }

    /** Queues url unless its file is already cached. */
    public final void enqueue(CacheType type, String url) {
        enqueue(type, url, false);
    }

    /**
     * @param type         快取類別
     * @param url          預期下載的檔案url
     * @param getFromCache 為 true 時即使檔案已存在也重新下載
     */
    public final synchronized void enqueue(
            CacheType type,
            String url,
            boolean getFromCache
    ) {
        if (StringsKt.isBlank(url)) return;

        // 1. 檢查是否在待執行佇列
        int pendingIndex = -1;
        int index = 0;
        // Duplicate checks compare URLs only, so the same URL under another type is dropped while
        // the first task is pending or running.
        for (DownloadTask pending : pendingTasks) {
            if (pending.getUrl().equals(url)) {
                pendingIndex = index;
                break;
            }
            index++;
        }
        if (pendingIndex != -1) {
            return;
        }

        // 2. 檢查是否在正在下載的佇列
        int runningIndex = -1;
        index = 0;
        for (DownloadTask running : runningTasks) {
            if (running.getUrl().equals(url)) {
                runningIndex = index;
                break;
            }
            index++;
        }
        if (runningIndex != -1) {
            return;
        }

        // 3. 組出實際下載的 File 物件
        final File file = new File(getFilePath(url, type));

        // 4. 若檔案已存在且不強制重新下載就直接返回
        if (file.exists() && !getFromCache) {
            return;
        }

        // 加入待執行佇列並開始處理
        final DownloadTask task = new DownloadTask(url, file, type);
        // With getFromCache true, a file that already exists is downloaded again.
        pendingTasks.add(task);

        // Runs under the same lock as drainQueue, so the new task starts at once if fewer than 20
        // are running.
        drainQueue();
    }

    /** 快取根目錄 */
    public final File getCacheDir() {
        return cacheDir;
    }

    /**
     * 根據 URL 和型別產生「最終」存放檔案的絕對路徑
     */
    public final String getFilePath(String url, CacheType type) {
        final String dirName;
        switch (type) {
            case IMAGE -> {
                dirName = "img";
            }
            case VIDEO-> {
                dirName = "vid";
            }
            case GALLERY-> {
                dirName = "gallery";
            }
            case ARCHIVE -> {
                dirName = "p2d";
            }
            case OPT -> {
                dirName = "setting";
            }
            case TRY_BRUSH -> {
                dirName = "try_brush";
            }
            case CANVAS_PAPER_TEXTURE -> {
                dirName = "canvas_paper_texture";
            }
            case GLB -> {
                dirName = "bdgmrs";
            }
            case FILTER -> {
                dirName = "filter";
            }
            case MOLD_RESOURCE -> {
                dirName = "mold_resource";
            }
            case UNITY_BASIC_PACKAGE -> {
                dirName = "unity_basic_package";
            }
            default -> throw new NoWhenBranchMatchedException();
        }
        final File subDir = new File(cacheDir, dirName);
        subDir.mkdirs();

        // A blank URL returns the type's directory itself instead of a file path.
        if (StringsKt.isBlank(url)) return subDir.getAbsolutePath();
        return new File(subDir, buildFileName(url, type)).getAbsolutePath();
    }

    /**
     * 產生在本機儲存用的檔名
     */
    public final String buildFileName(String url, CacheType type) {
        // The name parts are the first 6 and last 3 hex characters of the MD5 plus the first and
        // last 3 of the SHA-256.
        final String original = StringsKt.take(TextHasher.instance.md5(url), 6);
        final String end = StringsKt.takeLast(TextHasher.instance.md5(url), 3);
        final String md5_input = sha256(url);
        final String small_md5_input = (
                md5_input.substring(0, 3) + md5_input.substring(md5_input.length() - 3)
        );
        String file_end_name = FileUtilsKt.getFileExtension(url);
        // When no usable extension is found (blank or containing a slash), IMAGE falls back to png
        // and every other type to pcc.
        if (StringsKt.contains(file_end_name, "/", false) || StringsKt.isBlank(file_end_name)) {
            file_end_name = switch (type) {
                case IMAGE -> {
                    yield "png";
                }
                default -> {
                    yield "pcc"; //unknown ext
                }
            };
        }

        // Positional arguments order the parts as MD5 prefix, SHA prefix and suffix, MD5 suffix,
        // type code, then extension, e.g. an IMAGE (code 1) name ends in "_1.png" when the
        // extension falls back.
        final String fileName = String.format(
                "%1$s_%5$s_%2$s_%4$d.%3$s",
                original,
                end,
                file_end_name,
                type.getCode(),
                small_md5_input
        );
        return fileName;
    }
    private final String sha256(String input) {
        try {
            final MessageDigest md = MessageDigest.getInstance("SHA-256");
            final byte[] bytes = input.getBytes(Charsets.UTF_8);
            final byte[] full = md.digest(bytes);
            return toHex(full);
        } catch (NoSuchAlgorithmException e) {
            // 不包裝，直接拋出受檢例外
            throw sneakyThrow(e);
        }
    }
    private final String toHex(byte[] bytes) {
        final char[] HEX = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
        };
        char[] out = new char[bytes.length * 2];
        int idx = 0;
        for (byte b : bytes) {
            // Masking turns the signed byte into 0..255; e.g. byte -91 becomes 165 and is written
            // high nibble first as "a5".
            int v = b & 0xFF;
            out[idx++] = HEX[v >>> 4];
            out[idx++] = HEX[v & 0x0F];
        }
        return new String(out);
    }

    /**
     * The cast to an inferred type lets a checked exception escape without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
