/*
 * Robolectric tests of the DownloadManager singleton against the test server from Program. await
 * adds a listener, starts a download and idles the main looper until that URL reports COMPLETE or
 * FAILED, returning the statuses in order; checks on the cache then show whether a file was kept.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.start.Program;
import app.view.FileUtilsKt;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.MoldResourceBean;
import com.fenredex.paint.net.data.MoldResourceData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** DownloadManager fetches a file into its cache (checked by the server's MD5), serves it from there, and reports a failure. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * One shared instance serves every test, which is why await removes its listeners afterwards.
     */
    private final DownloadManager downloads = DownloadManager.INSTANCE;

    /** The statuses heard for url while waiting (on the main looper, where they are posted) for COMPLETE or FAILED. */
    private List<String> await(String url, Runnable start) throws InterruptedException {
        List<String> heard = new ArrayList<>();
        // The listener is in place before start runs, so the first status is not missed.
        downloads.addListener(new DownloadManager.DownloadListenerAdapter() {
            @Override public void onStatusChanged(DownloadManager.DownloadStatus status, DownloadManager.DownloadTask task) {
                // Statuses of other URLs' tasks are ignored.
                if (task.getUrl().equals(url)) heard.add(status.name());
            }
        });
        start.run();
        // At most 500 rounds of 20 ms, about 10 seconds.
        for (int i = 0; i < 500 && !heard.contains("COMPLETE") && !heard.contains("FAILED"); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        downloads.clearListeners();
        return heard;
    }

    @Test
    public void resourceIsDownloadedMatchingItsMd5AndThenServedFromTheCache() throws Exception {
        Program.server();
        List<MoldResourceData> items = new ArrayList<>();
        PaintApi.holder.getInstance().getPrep("scene1", new ResponseCallback<GlobalBean>(MoldResourceBean.class) {
            @Override public void onSuccess(GlobalBean bean) { items.addAll(((MoldResourceBean) bean).getList()); }
        });
        // The resource list comes from the test server; items.get(0) below fails the test if none
        // arrived in time.
        for (int i = 0; i < 100 && items.isEmpty(); i++) Program.run(100);
        MoldResourceData item = items.get(0);
        String url = item.getSourceUrl();

        assertNull(downloads.findCachedFile(url, DownloadManager.CacheType.MOLD_RESOURCE));
        // A first download reports exactly START then COMPLETE.
        assertEquals(List.of("START", "COMPLETE"), await(url, () -> downloads.enqueue(DownloadManager.CacheType.MOLD_RESOURCE, url, true)));
        File cached = downloads.findCachedFile(url, DownloadManager.CacheType.MOLD_RESOURCE);
        // The cached file's MD5 must match the one the server lists, compared without regard to
        // case.
        assertTrue(FileUtilsKt.computeMd5Hex(cached).equalsIgnoreCase(item.getSourceMd5()));

        List<File> served = new ArrayList<>();
        downloads.requestFile(item.getCover(), f -> { served.add(f); return Unit.INSTANCE; });
        // Only waits, for up to about 10 seconds, for a COMPLETE or FAILED status of the cover
        // URL; the runnable starts nothing.
        await(item.getCover(), () -> { });
        downloads.requestFile(item.getCover(), f -> { served.add(f); return Unit.INSTANCE; });
        // Checked straight after the second request with no looper idling, so the cached file must
        // be handed back within that call, the same file as the first.
        assertEquals(2, served.size());
        assertNotNull(served.get(0));
        assertEquals(served.get(0), served.get(1));
    }

    @Test
    public void aFileMissingOnTheServerGivesNoFile() throws Exception {
        String url = Program.server().baseUrl() + "/files/cover/none.png";
        // A missing file gives FAILED alone, with no START before it, and leaves nothing in the
        // cache.
        assertEquals(List.of("FAILED"), await(url, () -> downloads.enqueue(DownloadManager.CacheType.IMAGE, url, false)));
        assertNull(downloads.findCachedFile(url, DownloadManager.CacheType.IMAGE));
    }

    @Test
    public void unreachableOrInvalidUrlGivesNoFile() throws Exception {
        String url = "http://127.0.0.1:1/files/cover/none.png";
        assertEquals(List.of("FAILED"), await(url, () -> downloads.enqueue(DownloadManager.CacheType.IMAGE, url, false)));
        assertNull(downloads.findCachedFile(url, DownloadManager.CacheType.IMAGE));
        // The path the file would be cached under holds no partial file either.
        assertFalse(new File(downloads.getFilePath(url, DownloadManager.CacheType.IMAGE)).exists());

        List<File> served = new ArrayList<>();
        downloads.requestFile("not a url", f -> { served.add(f); return Unit.INSTANCE; });
        // A string that is not a URL gets its answer at once: a single callback with null.
        assertEquals(1, served.size());
        assertNull(served.get(0));
    }
}
