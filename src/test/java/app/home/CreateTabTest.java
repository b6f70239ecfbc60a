/*
 * Robolectric tests that start MainActivity through Program.start, drive the create tab's views
 * and slide views, and check three results. These are the PaintActivity intent recorded by the
 * shadow activity, the pcp archive on disk parsed with PofiCreateArchive, and the PaintArchiveDB
 * rows found by UUID. savedWork writes a folder and row as the paint screen would, selectWork
 * restarts the program and selects a work in select mode, and click climbs to the nearest
 * clickable ancestor and pauses. Nearly every action is followed by Program.run so queued work
 * finishes before the next lookup.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.common.PofiUtils;
import app.database.DatabaseHolder;
import app.start.Program;
import app.ui.binding.ComicTemplateBinding;
import com.fenredex.paint.data.PaintIntentType;
import com.fenredex.paint.data.PofiCreateOpenToolsInfo;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.ui.dialog.AccentConfirmDialog;
import com.fenredex.paint.ui.dialog.InputDialog;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.fenredex.paint.ui.slideview.DrawTargetView;
import com.fenredex.paint.ui.slideview.TemplatePickerDialog;
import dalledor.Common;
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The create tab from the program's start: new canvases, the works list and its tag pages, the archive folders, the personal page tab. */
@RunWith(RobolectricTestRunner.class)
public class CreateTabTest {
    @Test
    public void newCanvasWritesItsArchiveListsItAndOpensThePaintScreen() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        // The new-canvas button opens a DrawTargetView, which is then read from the top of the
        // slide-view stack.
        home.getBinding().ivNewPaint.performClick();
        Program.run(1000);
        DrawTargetView slide = (DrawTargetView) main.getSlideViewStack().peek();
        slide.getBinding().itemList.getChildAt(1).performClick(); // the 1:1 preset, 1280 x 1280
        Program.run(2000);

        Intent paint = shadowOf(main).getNextStartedActivity();
        assertEquals("com.fenredex.paint.ui.paint.PaintActivity", paint.getComponent().getClassName());
        // intentType is compared with the enum's int; the -1 default tells a missing extra apart.
        assertEquals(PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.getTypeInt(), paint.getIntExtra("intentType", -1));
        // A plain canvas is expected to open with paintType 1; the comic test below expects 2.
        assertEquals(1, paint.getIntExtra("paintType", 0));
        PofiCreateOpenToolsInfo info = (PofiCreateOpenToolsInfo) paint.getSerializableExtra("openToolsInfo");
        assertEquals(1280f, info.getWidth(), 0f);
        // PCP_path points at the archive written before launch; parsing it shows the file exists
        // and that its fields match the intent.
        PofiCreateArchive pcp = PofiCreateArchive.parseFrom(Files.readAllBytes(new File(paint.getStringExtra("PCP_path")).toPath()));
        assertEquals(paint.getStringExtra("archiveUUID"), pcp.getArchiveUUID());
        assertEquals(PofiCreateArchive.ArchiveType.Paint2D, pcp.getArchiveType());
        assertEquals(1280f, pcp.getArchiveSize().getHeight(), 0f);
        // The last loaded paint archive must be the first entry of the archive list.
        assertEquals(pcp.getLastLoadPaintArchiveUUID(), pcp.getPaintArchives(0));

        // One row per UUID, tagged with the tag id the intent hands over as brush_save_to_tag.
        List<PaintArchiveDB> rows = rows(pcp.getArchiveUUID());
        assertEquals(1, rows.size());
        assertEquals(paint.getLongExtra("brush_save_to_tag", 0), rows.get(0).getTagId());
        // The new tile shows the canvas size as width x height followed by px.
        assertNotNull(Program.findText(home.getView(), "1280 x 1280px"));
    }

    @Test
    public void aComicCanvasIsListedAndOpensThePaintScreenOnceItsTemplateIsPicked() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        home.getBinding().ivNewPaint.performClick();
        Program.run(1000);
        DrawTargetView slide = (DrawTargetView) main.getSlideViewStack().peek();
        PofiCreateOpenToolsInfo comic = new PofiCreateOpenToolsInfo();
        comic.setWidth(1280f);
        comic.setHeight(1280f);
        comic.setCreateArchiveType(PofiCreateArchive.ArchiveType.NormalComic_VALUE); // no preset hands a comic over yet
        // The slide view's listener is called directly with the comic info.
        slide.getListener().onInfoConfirmed(comic);
        Program.run(1000);
        // A comic canvas first opens TemplatePickerDialog; only its confirm leads on to the paint
        // screen.
        TemplatePickerDialog picker = (TemplatePickerDialog) main.getSlideViewStack().peek();
        ((ComicTemplateBinding) picker.getBinding()).confirm.performClick();
        Program.run(2000);

        Intent paint = shadowOf(main).getNextStartedActivity();
        assertNotNull(paint);
        assertEquals(2, paint.getIntExtra("paintType", 0));
        // Template id 0 is expected; the -1 default tells a missing extra apart.
        assertEquals(0, paint.getIntExtra("comic_template_id", -1));
        assertEquals(1, rows(paint.getStringExtra("archiveUUID")).size());
    }

    @Test
    public void anImageCanvasIsSavedAndOpensThePaintScreenWhenNoListPageIsFound() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        home.getBinding().ivNewPaint.performClick();
        Program.run(1000);
        DrawTargetView slide = (DrawTargetView) main.getSlideViewStack().peek();
        // The first stored tag is the one the new canvas is saved under.
        long tag = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class).getAll().get(0).getId();
        // Replacing the listener with one built here, with null in third place, sets up the case
        // the test name describes, where no list page is found.
        slide.setListener(new HomeFragment.CreateArchiveListener(slide, home, null, slide, tag));
        File image = new File(main.getCacheDir(), "beach.png");
        // One byte is enough: only the path being passed on is checked, never the image's content.
        Files.write(image.toPath(), new byte[]{1});
        PofiCreateOpenToolsInfo info = new PofiCreateOpenToolsInfo();
        info.setWidth(640f);
        info.setHeight(480f);
        // onFileReady starts the image path directly, without any picker.
        slide.getListener().onFileReady(image, info);
        Program.run(2000);

        Intent paint = shadowOf(main).getNextStartedActivity();
        // The image variant of the create intent carries the picked file's absolute path.
        assertEquals(PaintIntentType.CREATE_NEW_PAINT_ARCHIVE_WITH_IMAGE_PATH.getTypeInt(), paint.getIntExtra("intentType", -1));
        assertEquals(image.getAbsolutePath(), paint.getStringExtra("create_with_image_file_path"));
        assertEquals(1, rows(paint.getStringExtra("archiveUUID")).size());
    }

    @Test
    public void anArchiveFolderWithoutARowIsTakenIntoTheList() throws Exception {
        MainActivity first = Program.start(MainActivity.class);
        // A folder named by the UUID inside the current user's create directory, with no row for
        // it in the database.
        File dir = new File(PaintDirUtilsKt.getCreateDirectory(first, PofiUtils.getCurrentUid(first)), "a1b2");
        dir.mkdirs();
        PofiCreateArchive pcp = PofiCreateArchive.newBuilder().setArchiveUUID("a1b2").setArchiveName("Seaside")
                .setArchiveType(PofiCreateArchive.ArchiveType.Paint2D)
                .setArchiveSize(Common.Size.newBuilder().setWidth(800).setHeight(600)).build();
        Files.write(new File(dir, "pcp").toPath(), pcp.toByteArray());

        // The next start records the folder, with no tag; the one after puts it under the first tag, listed.
        Program.start(MainActivity.class);
        // The row made on the second start carries tag id -1.
        assertEquals(-1L, rows("a1b2").get(0).getTagId());
        MainActivity third = Program.start(MainActivity.class);
        assertNotNull(Program.findText(third.getSupportFragmentManager().findFragmentByTag("CREATE").getView(), "Seaside"));
        // The third start reuses that row instead of adding another, so there is still exactly
        // one.
        assertEquals(1, rows("a1b2").size());
    }

    @Test
    public void aTagsTabShowsThePageOfItsWorks() throws Exception {
        savedWork("k1", "Harvest");
        savedWork("k2", "Lagoon");
        // Trips has weight 50 and user id -1; moving Lagoon onto it splits the two works across
        // tags.
        TagArchiveDB trips = new TagArchiveDB(0L, "Trips", 50, -1L, null, false);
        // put fills in trips's id, which is read on the next lines.
        DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class).put(trips);
        PaintArchiveDB lagoon = rows("k2").get(0);
        lagoon.setTagId(trips.getId());
        DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).put(lagoon);
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        com.google.android.material.tabs.TabLayout tabs = home.getBinding().categoryTab.getTabLayout();
        // Tabs are matched by their text, and the one showing Trips is clicked.
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (Program.findText(tabs.getTabAt(i).view, "Trips") != null) tabs.getTabAt(i).view.performClick();
        Program.run(1000);

        androidx.viewpager2.widget.ViewPager2 pager = home.getBinding().viewPager;
        // The current page fragment is found by ViewPager2's tag of "f" plus the current item's
        // id.
        ArchiveListFragment page = (ArchiveListFragment) home.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
        assertEquals(trips.getId(), page.getWithTagId());
        assertNotNull(Program.findText(page.getView(), "Lagoon"));
        // Harvest stays under the first tag, so it must not appear on the Trips page.
        assertNull(Program.findText(page.getView(), "Harvest"));
    }

    @Test
    public void theSecondTitleTabShowsThePersonalPageWithItsSettingsAndTheLogoTheAppPage() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        home.getBinding().logo.performClick();
        Program.run(1000);
        assertTrue(main.getSlideViewStack().peek() instanceof com.fenredex.paint.ui.slideview.AppShowcaseDialog);
        // The showcase is closed through its back handling before the title tabs are used.
        main.getSlideViewStack().peek().onBackPressed2();
        Program.run(1000);

        // Index 1 is the second title tab.
        home.getBinding().tabLayoutTitle.getTabAt(1).view.performClick();
        Program.run(1000);
        ProfileFragment mine = null;
        // Child fragments are scanned for the ProfileFragment; if several matched, the last one
        // would be kept.
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) if (f instanceof ProfileFragment) mine = (ProfileFragment) f;
        assertTrue(home.getBinding().containerMine.isShown());
        assertTrue(mine.getView().isShown());
        // Signed out, the personal page asks the user to sign in.
        assertNotNull(Program.findText(mine.getView(), "Please sign in"));
        home.getBinding().ivSetting.performClick();
        Program.run(1000);
        assertTrue(main.getSlideViewStack().peek() instanceof com.fenredex.paint.ui.slideview.AccountSettingsSlideView);
    }

    @Test
    public void selectModeRenamesAWorkInItsArchiveAndItsRow() throws Exception {
        // savedWork returns the work's folder, so this is its archive file.
        File pcpFile = new File(savedWork("c3d4", "Harbour"), "pcp");
        HomeFragment home = selectWork("Harbour");
        home.getBinding().rvSelectActions.scrollToPosition(5); // the action bar scrolled along to Rename
        Program.run(500);
        click(Program.findText(home.getView(), "Rename"));
        // The rename dialog is the most recently shown dialog.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().input.setText("Lighthouse");
        dialog.getBinding().confirm.performClick();
        Program.run(500);

        // The new name must reach the archive file, the row and the tile alike.
        assertEquals("Lighthouse", PofiCreateArchive.parseFrom(Files.readAllBytes(pcpFile.toPath())).getArchiveName());
        assertEquals("Lighthouse", rows("c3d4").get(0).getName());
        assertNotNull(Program.findText(home.getView(), "Lighthouse"));
    }

    @Test
    public void selectModeDeletesAWorkIntoTheRecycleBin() throws Exception {
        File dir = savedWork("e5f6", "Meadow");
        HomeFragment home = selectWork("Meadow");
        click(Program.findText(home.getView(), "Delete"));
        AccentConfirmDialog confirm = (AccentConfirmDialog) ShadowDialog.getLatestDialog();
        // Confirming through textFour deletes the work; the checks below look at the row, the
        // folder and the tile.
        confirm.getBinding().textFour.performClick();
        Program.run(1000);

        assertTrue(rows("e5f6").isEmpty());
        assertFalse(dir.exists());
        assertNull(Program.findText(home.getView(), "Meadow"));
    }

    @Test
    public void selectModeDuplicatesAWorkWithANewUuid() throws Exception {
        File dir = savedWork("a7b8", "Orchard");
        HomeFragment home = selectWork("Orchard");
        click(Program.findText(home.getView(), "Copy"));

        // The copy's name starts with the original name and a space, which this case-sensitive
        // prefix query finds.
        PaintArchiveDB copy = DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).query()
                .startsWith(PaintArchiveDB_.name, "Orchard ", QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst();
        // The copy's folder is a sibling of the original's, named by its new UUID; its pcp carries
        // the new UUID but keeps the original name.
        PofiCreateArchive pcp = PofiCreateArchive.parseFrom(Files.readAllBytes(new File(new File(dir.getParentFile(), copy.getArchiveUUID()), "pcp").toPath()));
        assertEquals(copy.getArchiveUUID(), pcp.getArchiveUUID());
        assertEquals("Orchard", pcp.getArchiveName());
        // The original keeps exactly one row.
        assertEquals(1, rows("a7b8").size());
        assertNotNull(Program.findText(home.getView(), copy.getName()));
    }

    /** A work saved by the paint screen: its folder in the create directory and its row under the first tag. */
    private static File savedWork(String uuid, String name) throws Exception {
        return savedWork(uuid, name, 1L);
    }

    /**
     * createTime is the ninth constructor argument; the two-argument form passes 1.
     */
    static File savedWork(String uuid, String name, long createTime) throws Exception {
        // Starting the program first provides a context for the directory and the current uid.
        MainActivity first = Program.start(MainActivity.class);
        File dir = new File(PaintDirUtilsKt.getCreateDirectory(first, PofiUtils.getCurrentUid(first)), uuid);
        dir.mkdirs();
        Files.write(new File(dir, "pcp").toPath(), PofiCreateArchive.newBuilder().setArchiveUUID(uuid).setArchiveName(name)
                .setArchiveType(PofiCreateArchive.ArchiveType.Paint2D).build().toByteArray());
        // The first tag in the box is the one the work is saved under.
        long tag = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class).getAll().get(0).getId();
        DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).put(new PaintArchiveDB(0L, name, 800, 600, tag, "",
                "", uuid, createTime, 1L, 1L, 0, null, null, null));
        return dir;
    }

    /** The program started again, select mode entered on the create tab and the named work selected. */
    static HomeFragment selectWork(String name) throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        // tvSelect puts the create tab into select mode before the work's tile is tapped.
        home.getBinding().tvSelect.performClick();
        Program.run(500);
        click(Program.findText(home.getView(), name));
        return home;
    }

    /** Clicks the view or the nearest parent that takes clicks. */
    static void click(View view) throws Exception {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Clicks only the first ancestor that has a listener; the pause after it lets queued work
        // finish before callers look for results.
        view.performClick();
        Program.run(500);
    }

    /** The stored rows of an archive (the store lives as long as the test run). */
    private static List<PaintArchiveDB> rows(String uuid) {
        // Exact, case-sensitive UUID match; an empty list means the archive has no row.
        return DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).query()
                .equal(PaintArchiveDB_.archiveUUID, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
    }
}
