/*
 * Opens rows of the settings panel by their child index: import, user agreement and sync.
 * Importing writes a zip with one "pcp" entry holding a Sky archive. It is returned through the
 * document picker as a content uri that a small provider names, and the test then queries the
 * ObjectBox store for the works that were made. Importing the same file again brings up a choose
 * dialog; its new button must give a second work under a different UUID. The agreement test waits
 * for text fetched from the server. The sync test signs in beforehand, syncs now, then turns auto
 * sync off and reads both preferences.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import app.common.PofiUtils;
import app.common.SettingsKt;
import app.database.DatabaseHolder;
import app.server.Calls;
import app.start.Program;
import app.ui.binding.ConfigContentBinding;
import app.ui.binding.SyncSettingSlideViewBinding;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.ItemSwitcherBinding;

import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.dialog.ChooseArchiveDialog;

import dalledor.Common;
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import io.objectbox.query.QueryBuilder;

/** Other rows of the Mine tab's settings panel: import a project file (a new one, one already here imported as new), read the user agreement, sync settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsJobTest {
    /**
     * Child indices in the settings panel's contentLayout for the sync, import and user agreement
     * rows.
     */
    private static final int SYNC = 6, IMPORT = 9, AGREEMENT = 12;

    @Test
    public void importsAProjectFileAsAWork() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        importProject(main, "sky.pofi2d");

        // The work is found by the UUID stored in the zip's pcp entry, matched case-sensitively.
        // Its name and height come from that archive, 1920 being the height set in the size.
        PaintArchiveDB work = works().equal(PaintArchiveDB_.archiveUUID, "sky-uuid", QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
        assertEquals("Sky", work.getName());
        assertEquals(1920, work.getArchiveHeight());
    }

    @Test
    public void aProjectImportedAgainAsNewGetsItsOwnUuid() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        importProject(main, "sky.pofi2d");
        // The slide left open by the first import is closed, so the import row can be reached
        // again from the Mine tab.
        main.getSlideViewStack().peek().onBackPressed2();
        Program.run(1000);
        importProject(main, "sky.pofi2d");
        ((ChooseArchiveDialog) ShadowDialog.getLatestDialog()).getBinding().newButton.performClick();
        // Choosing new in the dialog that the second import brings up must add a work rather than
        // replace the first.
        Program.run(1000);

        List<PaintArchiveDB> skies = works().equal(PaintArchiveDB_.name, "Sky", QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
        assertEquals(2, skies.size());
        // Both works are named Sky but carry different UUIDs, so the second one was not stored
        // under sky-uuid.
        assertNotEquals(skies.get(0).getArchiveUUID(), skies.get(1).getArchiveUUID());
    }

    /** The settings panel's import row, and a project file (one work, "Sky", sky-uuid) picked in the document picker. */
    private static void importProject(MainActivity main, String fileName) throws Exception {
        // Clicking the import row starts the document picker. Its intent is read back after the
        // file is built.
        row(main, IMPORT);
        File project = new File(main.getCacheDir(), "picked/" + fileName);
        project.getParentFile().mkdirs();
        // The project is a zip whose single entry "pcp" holds one serialized archive with UUID,
        // name and size.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(project))) {
            zip.putNextEntry(new ZipEntry("pcp"));
            zip.write(PofiCreateArchive.newBuilder().setArchiveUUID("sky-uuid").setArchiveName("Sky")
                    .setArchiveSize(Common.Size.newBuilder().setWidth(1080).setHeight(1920)).build().toByteArray());
            zip.closeEntry();
        }
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The uri's last segment is the file name, for example sky.pofi2d. PickedDocuments returns
        // that segment as the display name.
        Uri picked = Uri.parse("content://picked.documents/" + fileName);
        // Registering the provider lets the name query on this authority succeed. The bytes are
        // served separately through the registered input stream.
        ShadowContentResolver.registerProviderInternal("picked.documents", new PickedDocuments());
        Shadows.shadowOf(main.getContentResolver()).registerInputStream(picked, new FileInputStream(project));
        Shadows.shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The run gives the import time to read the stream and store the work before the test
        // queries the box.
        Program.run(2000);
    }

    private static QueryBuilder<PaintArchiveDB> works() {
        // Each call returns a new query builder over the PaintArchiveDB box, so conditions added
        // by one test do not carry over.
        return DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).query();
    }

    @Test
    public void readsTheUserAgreementFromTheServer() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        row(main, AGREEMENT);
        Mine.until(() -> main.getSlideViewStack().peek() instanceof ConfigContentSlideView);
        ConfigContentBinding page = (ConfigContentBinding) ((ConfigContentSlideView) main.getSlideViewStack().peek()).getBinding();
        // The page first appears empty and fills once the server's text arrives, so the wait is on
        // its text length.
        Mine.until(() -> page.content.getText().length() > 0);
        assertEquals("User agreement: drawings stay yours.", page.content.getText().toString());
    }

    @Test
    public void syncsArchivesNowAndTurnsAutoSyncOff() throws Exception {
        // Signs the account in through Calls before the activity starts, in place of the login UI
        // the other tests use.
        Calls.signIn(RuntimeEnvironment.getApplication(), "sync@example.org");
        MainActivity main = Program.start(MainActivity.class);
        row(main, SYNC);
        SyncSettingSlideViewBinding sync = (SyncSettingSlideViewBinding) ((SyncSettingsPanel) main.getSlideViewStack().peek()).getBinding();
        sync.archiveData.performClick();
        // The sync time preference is 0 by default. A positive value means the sync started from
        // archiveData has finished and recorded its time.
        Mine.until(() -> SettingsKt.getPreference(main, "recently_cloud_archive_sync_time", 0L) > 0L);
        // The last row in infoLayout is bound as a switcher, and its switch turns auto sync off.
        ItemSwitcherBinding.bind(sync.infoLayout.getChildAt(sync.infoLayout.getChildCount() - 1)).switcher.performClick();
        Program.run(500);

        // Turning auto sync off keeps the recorded sync time.
        assertTrue(SettingsKt.getPreference(main, "recently_cloud_archive_sync_time", 0L) > 0L);
        // The per-user key defaults to 1 here, so reading 0 means the switch stored the off state
        // for this uid.
        assertEquals(0, (int) SettingsKt.getPreference(main, "enable_archive_sync_" + PofiUtils.getCurrentUid(main), 1));
    }

    /** The Mine tab's settings panel opened and its row at index clicked. */
    private static void row(MainActivity main, int index) throws Exception {
        // Each call opens the Mine tab again before clicking the settings icon. The clicked row's
        // own slide or dialog then opens on top.
        Mine.open(main).getIvSetting().performClick();
        Program.run(1000);
        AccountSettingsSlideView settings = (AccountSettingsSlideView) main.getSlideViewStack().peek();
        ((ImageTextRowBinding) settings.getBinding()).contentLayout.getChildAt(index).performClick();
        Program.run(1000);
    }

    /** A document provider's answer to the name query of a picked file (its bytes are registered with the resolver). */
    public static final class PickedDocuments extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only a _display_name column, and a single row.
            MatrixCursor names = new MatrixCursor(new String[] {"_display_name"});
            names.addRow(new Object[] {uri.getLastPathSegment()});
            return names;
        }
        /**
         * The provider answers only the name query. No type is reported, and insert, delete and
         * update change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
