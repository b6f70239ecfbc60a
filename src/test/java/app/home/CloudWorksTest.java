/*
 * Robolectric tests of a signed-in user's create tab against the server whose base URL
 * Program.server() gives. Calls.signIn sets up the user, localWork writes a work's pcp archive,
 * PNG cover and row, and unsyncedWorks adds a tag and two works with sync turned off. Each test
 * then starts MainActivity and waits with Calls.until for text in the CREATE fragment or for a
 * database change. Cloud state is set up with Calls.post or read back through PaintApi wrapped in
 * Calls.await, so each check compares what the server holds with the ObjectBox rows reached
 * through ArchiveSyncManager.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.api.PaintApi;
import app.common.ArchiveSyncManager;
import app.common.PofiUtils;
import app.common.SettingsKt;
import app.server.Calls;
import app.start.Program;
import app.view.FileUtilsKt;
import com.fenredex.paint.database.GroupArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.net.data.ArchiveTagBean;
import com.fenredex.paint.net.data.PaintArchiveData;
import com.fenredex.paint.net.data.PaintArchiveListBean;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The create tab of a signed-in user: local works go up to the cloud under the sync bar, cloud works are listed and opened. */
@RunWith(RobolectricTestRunner.class)
public class CloudWorksTest {
    /**
     * Nothing is tapped: merely starting with a local work present is expected to upload it, and
     * the wait ends once Saved is shown.
     */
    @Test
    public void aLocalWorkIsUploadedAndTheSyncBarTellsItSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calls.signIn(app, "sync@example.org");
        PaintArchiveDB db = localWork(app, "b1c2", "Pier");
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        Calls.until(() -> Program.findText(home.getView(), "Saved") != null);

        assertEquals("Pier", cloud().get(0).getName());
        // The remote id written back to the local row must equal the id the server lists, tying
        // the row to its cloud copy.
        assertEquals(cloud().get(0).getId(), ArchiveSyncManager.INSTANCE.getPaintArchiveBox().get(db.getId()).getRemoteId());
    }

    @Test
    public void aCloudWorkIsListedAndOpeningItDownloadsIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calls.signIn(app, "cloud@example.org");
        // A work saved to the cloud from another device: uploaded, then gone from this one.
        PaintArchiveDB db = localWork(app, "d3e4", "Quay");
        ArchiveSyncManager sync = ArchiveSyncManager.INSTANCE;
        // The wait polls the row until it carries a remote id, so the upload has finished before
        // the local copy is removed.
        sync.syncArchive(db, 0);
        Calls.until(() -> sync.getPaintArchiveBox().get(db.getId()).getRemoteId() != null);
        // With both the row and the folder gone, the tile can only come from the server's list and
        // opening it needs a download.
        sync.getPaintArchiveBox().remove(db.getId());
        File dir = new File(PaintDirUtilsKt.getArchiveCreateDirectory(app, "d3e4", PofiUtils.getCurrentUid(app)));
        FileUtilsKt.deleteFolder(dir, true);

        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        Calls.until(() -> Program.findText(home.getView(), "Quay") != null);
        // Reuses CreateTabTest's click, which climbs to the nearest clickable ancestor of the
        // title text and pauses.
        CreateTabTest.click(Program.findText(home.getView(), "Quay"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // gets it.
        Calls.until(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent paint = shadowOf(main).getNextStartedActivity();
        assertEquals("com.fenredex.paint.ui.paint.PaintActivity", paint.getComponent().getClassName());
        // The pcp file is back in the very folder that was deleted and carries the cloud name, so
        // the download unpacked into place before the paint screen opened.
        assertEquals("Quay", PofiCreateArchive.parseFrom(Files.readAllBytes(new File(dir, "pcp").toPath())).getArchiveName());
    }

    @Test
    public void aCloudWorkWhoseDownloadFailsClosesTheLoader() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calls.signIn(app, "lost@example.org");
        // a work in the cloud whose file the storage no longer holds, so its download fails
        String base = Program.server().baseUrl();
        // The loginKey preference that signIn stored authenticates this direct post, which creates
        // the cloud entry without any upload from the app.
        Calls.post(base, SettingsKt.getPreference(app, "loginKey", ""), "/api/user/create2d/save",
                "fileId", "g7h8", "fileName", "Wharf", "fileUrl", base + "/oss/paint/g7h8.zip");

        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        Calls.until(() -> Program.findText(home.getView(), "Wharf") != null);
        CreateTabTest.click(Program.findText(home.getView(), "Wharf"));
        Program.run(1000);
        // The latest dialog is taken to be the loader; it must no longer be showing once the
        // download has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineTheTagsAndLocalWorksAreStillListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calls.signIn(app, "offline@example.org");
        PaintArchiveDB db = localWork(app, "a9b8", "Cove");
        // The tag gets a null remote id and the work is moved under it before start, so both exist
        // only locally.
        db.setTagId(ArchiveSyncManager.INSTANCE.getTagBox().put(new TagArchiveDB(0L, "Coast", 0, PofiUtils.getCurrentUid(app), null, false)));
        ArchiveSyncManager.INSTANCE.getPaintArchiveBox().put(db);
        String base = Program.server().baseUrl();
        PaintApi.setBaseUrl("http://127.0.0.1:1"); // offline: no request is answered
        // The finally block restores the base URL even if the wait fails, so later tests reach the
        // server again.
        try {
            // The activity is built and set up directly while every request fails; the test passes
            // only if Cove is listed from local data.
            MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
            Calls.until(() -> Program.findText(home.getView(), "Cove") != null);
        } finally {
            PaintApi.setBaseUrl(base);
        }
    }

    @Test
    public void aTagRenamedInTheCloudIsRenamedInTheDatabase() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calls.signIn(app, "retag@example.org");
        long uid = PofiUtils.getCurrentUid(app);
        // The server answers with the new category id under data; the local tag Delta, weight 1,
        // is then given that id as its remote id.
        long remote = Calls.post(Program.server().baseUrl(), SettingsKt.getPreference(app, "loginKey", ""),
                "/api/user/create2d/add/categories", "idStr", "Estuary", "rank", "3").get("data").getAsLong();
        ArchiveSyncManager sync = ArchiveSyncManager.INSTANCE;
        long tag = sync.getTagBox().put(new TagArchiveDB(0L, "Delta", 1, uid, remote, false));
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");

        // A mutable copy that the callback updates in place; the wait below polls this list, not
        // the box.
        List<TagArchiveDB> tags = new java.util.ArrayList<>(sync.getTagBox().getAll());
        // The category fetch is issued by hand with a TagSyncCallback over this list, the tag box
        // and the fragment.
        PaintApi.holder.getInstance().getCreate2dCategories(
                new HomeFragment.TagSyncCallback(sync.getTagBox(), home, tags, uid, app, null, ArchiveTagBean.class));
        Calls.until(() -> tags.stream().anyMatch(t -> t.getId() == tag && "Estuary".equals(t.getName())));
        // Besides the list, the stored row now holds the cloud name and the rank 3 as its weight.
        assertEquals("Estuary", sync.getTagBox().get(tag).getName());
        assertEquals(3, sync.getTagBox().get(tag).getWeight());
    }

    @Test
    public void aWorkInAGroupUnderANewTagGoesUpIntoThatGroup() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calls.signIn(app, "groups@example.org");
        long uid = PofiUtils.getCurrentUid(app);
        ArchiveSyncManager sync = ArchiveSyncManager.INSTANCE;
        // Neither the tag nor the group has a remote id yet; both are read after the sync, so the
        // upload has to create them in the cloud first.
        long tag = sync.getTagBox().put(new TagArchiveDB(0L, "Harbour", 2, uid, null, false));
        long group = sync.getGroupBox().put(new GroupArchiveDB(0L, "Boats", tag, 1L, uid, null));
        PaintArchiveDB db = localWork(app, "f5a6", "Sloop");
        db.setTagId(tag);
        // A work refers to its group by the group row's id written as a string.
        db.setGroupId(String.valueOf(group));
        sync.getPaintArchiveBox().put(db);

        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        Calls.until(() -> Program.findText(home.getView(), "Saved") != null);

        long remoteTag = sync.getTagBox().get(tag).getRemoteCategoryId();
        long remoteGroup = sync.getGroupBox().get(group).getRemoteGroupId();
        // Listing by the cloud group id and the cloud tag id must return the work, showing it went
        // into that group and not only under the tag.
        List<PaintArchiveData> inGroup = Calls.await(PaintArchiveListBean.class,
                cb -> PaintApi.holder.getInstance().listArchives(1, remoteGroup, remoteTag, "", cb)).getData().getList();
        assertEquals("Sloop", inGroup.get(0).getName());
    }

    @Test
    public void withCloudSyncOffAWorkDraggedOntoAnotherGroupsThemAndTheLoaderCloses() throws Exception {
        // The returned array holds the two works' row ids, in the order first, second.
        long[] rows = unsyncedWorks("nosync1@example.org", "Larch", "Yew");
        SelectModeTest.dragOnto("Larch", "Yew");

        String group = ArchiveSyncManager.INSTANCE.getPaintArchiveBox().get(rows[0]).getGroupId();
        assertEquals(group, ArchiveSyncManager.INSTANCE.getPaintArchiveBox().get(rows[1]).getGroupId());
        // An empty group id means no group, so a non-empty id shared by both works shows they were
        // grouped together.
        assertFalse(group.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withCloudSyncOffGroupPacksTheWorksAndTheLoaderCloses() throws Exception {
        long[] rows = unsyncedWorks("nosync2@example.org", "Heath", "Moor");
        SelectModeTest.groupAs("Heath", "Moor", "Uplands");

        String group = ArchiveSyncManager.INSTANCE.getPaintArchiveBox().get(rows[0]).getGroupId();
        assertEquals(group, ArchiveSyncManager.INSTANCE.getPaintArchiveBox().get(rows[1]).getGroupId());
        // The shared group id parses as the GroupArchiveDB row id, and that row carries the name
        // entered for the group.
        assertEquals("Uplands", ArchiveSyncManager.INSTANCE.getGroupBox().get(Long.parseLong(group)).getName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A signed-in user who turned cloud sync off: two works under their own tag, which so has no cloud id; their row ids. */
    private static long[] unsyncedWorks(String email, String first, String second) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Calls.signIn(app, email);
        long uid = PofiUtils.getCurrentUid(app);
        // The preference key includes the uid, so sync is turned off for this user only; 0 is
        // stored as an Integer.
        SettingsKt.setPreference(app, "enable_archive_sync_" + uid, 0);
        // The tag has a null remote id, so it exists only on this device.
        long tag = ArchiveSyncManager.INSTANCE.getTagBox().put(new TagArchiveDB(0L, "Drafts", 0, uid, null, false));
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            // Each work's uuid and name are the same string.
            PaintArchiveDB db = localWork(app, i == 0 ? first : second, i == 0 ? first : second);
            db.setTagId(tag);
            ids[i] = ArchiveSyncManager.INSTANCE.getPaintArchiveBox().put(db);
        }
        return ids;
    }

    /** A work of the signed-in user saved on this device, not yet in the cloud. */
    static PaintArchiveDB localWork(Context app, String uuid, String name) throws Exception {
        long uid = PofiUtils.getCurrentUid(app);
        // The folder for this uuid under the current uid's create directory, the same path other
        // tests delete or read pcp from.
        File dir = new File(PaintDirUtilsKt.getArchiveCreateDirectory(app, uuid, uid));
        dir.mkdirs();
        Files.write(new File(dir, "pcp").toPath(), PofiCreateArchive.newBuilder().setArchiveName(name).setArchiveUUID(uuid)
                .setArchiveType(PofiCreateArchive.ArchiveType.Paint2D).build().toByteArray());
        File cover = new File(dir, uuid + ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // An 8 x 8 PNG at the path the row uses as its cover.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long now = System.currentTimeMillis();
        // Id 0 asks for a new row; the fourteenth argument is the remote id, left null, which is
        // what the local-work query in DatabaseHolderTest filters on.
        PaintArchiveDB db = new PaintArchiveDB(0, name, 800, 600, 0, "", cover.getPath(), uuid, now, now, now, 0, uid, null, null);
        // put also sets db's own id, which callers read back through getId.
        ArchiveSyncManager.INSTANCE.getPaintArchiveBox().put(db);
        return db;
    }

    /** The signed-in user's works in the cloud, under the default tag. */
    private static List<PaintArchiveData> cloud() throws Exception {
        // Blocks until the list call answers and returns the entries of page 1.
        return Calls.await(PaintArchiveListBean.class, cb -> PaintApi.holder.getInstance().listArchives(1, 0, 0L, "", cb)).getData().getList();
    }
}
