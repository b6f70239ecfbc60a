/*
 * Runs one cloud archive through its whole life against the test server after signing a user in
 * with Calls.signIn. The local archive folder, a protobuf "pcp" file, a cover PNG and a
 * PaintArchiveDB row in the sync box are set up first. ArchiveSyncManager uploads, moves,
 * downloads and deletes, each waited for with Calls.until on a value its callback or the box sets.
 * Between those steps, PaintApi calls through Calls.await check the server's list, names and
 * stored count.
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.PaintApi;
import app.common.ArchiveSyncManager;
import app.common.PofiUtils;
import app.view.FileUtilsKt;

import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.net.data.CloudArchiveCapacityBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.NumberGlobalBean;
import com.fenredex.paint.net.data.PaintArchiveData;
import com.fenredex.paint.net.data.PaintArchiveListBean;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A cloud archive through ArchiveSyncManager and PaintApi: saved, listed, renamed, moved to a tag, downloaded back, deleted. */
@RunWith(RobolectricTestRunner.class)
public class CloudArchiveTest {
    private final PaintApi api = PaintApi.holder.getInstance();

    /**
     * After the move the list for tag 0 is empty and the list for the new tag holds the archive,
     * so 0 stands for archives outside any tag.
     */
    private List<PaintArchiveData> list(long tag) throws InterruptedException {
        return Calls.await(PaintArchiveListBean.class, cb -> api.listArchives(1, 0, tag, "", cb)).getData().getList();
    }

    /**
     * The number of archives the user has stored: 1 after the upload, 0 after the delete.
     */
    private int stored() throws InterruptedException {
        return Calls.await(CloudArchiveCapacityBean.class, api::getCapacity).getData().getMy();
    }

    @Test
    public void archiveRoundTrip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calls.signIn(app, "ann@example.org");
        long uid = PofiUtils.getCurrentUid(app);
        String uuid = "0f6c2a52-9d3e-4b1a-8c55-3a1e7b2d9f10";
        File dir = new File(PaintDirUtilsKt.getArchiveCreateDirectory(app, uuid, uid));
        dir.mkdirs();
        Files.write(new File(dir, "pcp").toPath(), PofiCreateArchive.newBuilder().setArchiveName("Cat").setArchiveUUID(uuid).build().toByteArray());
        File cover = new File(dir, uuid + ".png");
        Files.write(cover.toPath(), PaintServer.png(8, 8, 0x3d6fd8));
        long now = System.currentTimeMillis();
        // The later box lookups go by db.getId() read after this put.
        PaintArchiveDB db = new PaintArchiveDB(0, "Cat", 1920, 1080, 0, "", cover.getPath(), uuid, now, now, now, 0, uid, null, null);
        ArchiveSyncManager sync = ArchiveSyncManager.INSTANCE;
        sync.getPaintArchiveBox().put(db);

        sync.syncArchive(db, 0);
        // The upload runs in the background; the row's remote id stays null until the server has
        // taken it.
        Calls.until(() -> sync.getPaintArchiveBox().get(db.getId()).getRemoteId() != null);
        long remoteId = sync.getPaintArchiveBox().get(db.getId()).getRemoteId();
        PaintArchiveData listed = list(0).get(0);
        // One list compares id, name and size at once, so a failure shows every field.
        assertEquals(List.of(remoteId, "Cat", 1920, 1080), List.of(listed.getId(), listed.getName(), listed.getWidth(), listed.getHeight()));
        assertEquals(1, stored());

        Calls.await(GlobalBean.class, cb -> api.renameArchive(remoteId, "Black cat", cb));
        assertEquals("Black cat", list(0).get(0).getName());

        long tag = Calls.await(NumberGlobalBean.class, cb -> api.addCategory("Pets", 1, cb)).getData().longValue();
        AtomicReference<Object> moved = new AtomicReference<>();
        // The archive goes from tag 0 to the new tag; the Kotlin callback must return Unit.
        sync.moveArchivesToTag(List.of(remoteId), List.of(0L), tag, () -> { moved.set(true); return kotlin.Unit.INSTANCE; });
        Calls.until(() -> moved.get() != null);
        assertEquals(0, list(0).size());
        assertEquals(remoteId, (long) list(tag).get(0).getId());

        // Removing the local folder makes the download the only source of the pcp file and cover
        // checked below.
        FileUtilsKt.deleteFolder(dir, true);
        AtomicReference<Object> downloaded = new AtomicReference<>();
        // A null result is stored as "none" so the wait still ends and the file checks report the
        // failure.
        sync.downloadArchive(remoteId, uuid, dir.getParentFile(), d -> { downloaded.set(d == null ? "none" : d); return kotlin.Unit.INSTANCE; });
        Calls.until(() -> downloaded.get() != null);
        assertEquals("Cat", PofiCreateArchive.parseFrom(Files.readAllBytes(new File(dir, "pcp").toPath())).getArchiveName());
        assertTrue(cover.isFile());

        AtomicReference<Object> deleted = new AtomicReference<>();
        // After the delete the tag's list is empty and the stored count drops back to 0.
        sync.deleteRemoteArchives(List.of(remoteId), () -> { deleted.set(true); return kotlin.Unit.INSTANCE; });
        Calls.until(() -> deleted.get() != null);
        assertEquals(0, list(tag).size());
        assertEquals(0, stored());
    }
}
