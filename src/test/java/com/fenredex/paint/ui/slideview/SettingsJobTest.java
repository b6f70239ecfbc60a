/*
 * Signs in from the Mine tab, then opens the settings panel from its settings icon. One test logs
 * out and checks that the tab shows the login layout again. The other tests place works on disk
 * under the directory for the negated user id, each a folder named by its UUID holding a "pcp"
 * archive. They then open the recently deleted list from settings row 8 and check which works it
 * lists and which folders it removes. Broken, empty or truncated entries are created to show that
 * the list skips them. The last test deletes a listed work through its confirm dialog.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.common.PofiUtils;
import app.start.Program;
import app.ui.adapter.ArchiveAdapter;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.TabbedPanelBinding;
import app.ui.binding.TextQuadBinding;

import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.dialog.AccentConfirmDialog;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;

import dalledor.Common;
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings panel from the Mine tab: log out; recently deleted works (listed, purged after 30 days). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @Test
    public void logsOut() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "lou@example.org");
        mine.getIvSetting().performClick();
        Program.run(1000);
        AccountSettingsSlideView settings = (AccountSettingsSlideView) main.getSlideViewStack().peek();
        ((ImageTextRowBinding) settings.getBinding()).tvLogout.performClick();
        Program.run(1500);

        // After logout the app no longer reports a signed-in user.
        assertFalse(PofiUtils.isLoggedIn(main));
        assertEquals(View.VISIBLE, mine.getLoginLayout().getVisibility());
        // The nickname must differ from the one shown while signed in.
        assertNotEquals("lou", mine.getTvNickname().getText().toString());
    }

    @Test
    public void listsRecentlyDeletedWorksAndPurgesOldOnes() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "del@example.org");
        // Deleted works live in the create directory looked up with the negated current uid.
        File bin = new File(PaintDirUtilsKt.getCreateDirectory(main, -PofiUtils.getCurrentUid(main)));
        File recent = deletedWork(bin, "recent-uuid"), old = deletedWork(bin, "old-uuid");
        // The old work is backdated 31 days, one past the 30-day limit. The recent one keeps the
        // current time.
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31));

        mine.getIvSetting().performClick();
        Program.run(1000);
        AccountSettingsSlideView settings = (AccountSettingsSlideView) main.getSlideViewStack().peek();
        ((ImageTextRowBinding) settings.getBinding()).contentLayout.getChildAt(8).performClick();
        Program.run(1000);
        WorkArchiveListDialog works = (WorkArchiveListDialog) main.getSlideViewStack().peek();
        ArchiveAdapter listed = (ArchiveAdapter) ((RecyclerPanelBinding) works.getBinding()).rcy.getAdapter();

        // Only the recent work is listed, so an entry older than 30 days is dropped while the list
        // is built.
        assertEquals(1, listed.getItems().size());
        assertEquals("recent-uuid", ((PofiCreateArchive) listed.getItems().get(0)).getArchiveUUID());
        assertTrue(recent.exists());
        // The old folder is gone from disk, not just hidden, once the list has been opened.
        assertFalse(old.exists());
    }

    @Test
    public void passesOverADeletedWorkWithoutAReadableArchiveFile() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "pcp@example.org");
        File bin = new File(PaintDirUtilsKt.getCreateDirectory(main, -PofiUtils.getCurrentUid(main)));
        deletedWork(bin, "kept-uuid");
        new File(bin, "unsaved-uuid").mkdirs();
        // a save cut short: a length-delimited field without its bytes
        Files.write(new File(deletedWork(bin, "cut-uuid"), "pcp").toPath(), new byte[] {10, 5});

        // Of three folders only kept-uuid counts. unsaved-uuid has no pcp file. In cut-uuid, byte
        // 10 is field 1 with wire type 2 (1 << 3 | 2), and 5 promises five bytes that never
        // follow, so parsing fails.
        assertEquals(1, works(main, mine).getItems().size());
    }

    @Test
    public void passesOverAnEmptyOrCutShortRecord() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "rbin@example.org");
        File bin = new File(PaintDirUtilsKt.getCreateDirectory(main, -PofiUtils.getCurrentUid(main)));
        deletedWork(bin, "kept-uuid");
        Files.write(new File(bin, "7.rbin").toPath(), new byte[0]);
        Files.write(new File(bin, "8.rbin").toPath(), "{\"id\":8,\"fileUrl\":\"https://".getBytes());

        // Neither the empty 7.rbin nor the truncated JSON in 8.rbin adds an item, and neither
        // stops the list from loading.
        assertEquals(1, works(main, mine).getItems().size());
    }

    /** The list of recently deleted works, opened from the settings panel. */
    private static ArchiveAdapter works(MainActivity main, TabbedPanelBinding mine) throws Exception {
        // The settings icon opens the panel, and its row 8 opens the recently deleted list.
        mine.getIvSetting().performClick();
        Program.run(1000);
        ((ImageTextRowBinding) ((AccountSettingsSlideView) main.getSlideViewStack().peek()).getBinding()).contentLayout.getChildAt(8).performClick();
        Program.run(1000);
        return (ArchiveAdapter) ((RecyclerPanelBinding) ((WorkArchiveListDialog) main.getSlideViewStack().peek()).getBinding()).rcy.getAdapter();
    }

    @Test
    public void aDeletedWorksDialogNamesTheButtonThatDeletesItDelete() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "bin@example.org");
        File work = deletedWork(new File(PaintDirUtilsKt.getCreateDirectory(main, -PofiUtils.getCurrentUid(main))), "bin-uuid");
        mine.getIvSetting().performClick();
        Program.run(1000);
        ((ImageTextRowBinding) ((AccountSettingsSlideView) main.getSlideViewStack().peek()).getBinding()).contentLayout.getChildAt(8).performClick();
        Program.run(1000);
        ((RecyclerPanelBinding) ((WorkArchiveListDialog) main.getSlideViewStack().peek()).getBinding()).rcy.getChildAt(0).performClick();
        Program.run(500);
        // The confirm dialog is a plain dialog, not a slide view, so it is read from ShadowDialog
        // instead of the stack.
        TextQuadBinding dialog = ((AccentConfirmDialog) ShadowDialog.getLatestDialog()).getBinding();

        assertEquals("Delete", dialog.textThree.getText().toString());
        // Clicking is followed by no clock run, so the folder is removed during the click itself.
        dialog.textThree.performClick();
        assertFalse(work.exists());
    }

    /**
     * Creates bin/uuid and writes a pcp archive holding only that UUID and a 1080 by 1920 size.
     * The folder is returned so tests can backdate, check or extend it.
     */
    private static File deletedWork(File bin, String uuid) throws Exception {
        File dir = new File(bin, uuid);
        dir.mkdirs();
        Files.write(new File(dir, "pcp").toPath(), PofiCreateArchive.newBuilder().setArchiveUUID(uuid).setArchiveSize(Common.Size.newBuilder().setWidth(1080).setHeight(1920)).build().toByteArray());
        return dir;
    }
}
