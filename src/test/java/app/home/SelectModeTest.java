/*
 * Covers the create tab's select mode actions and a work dragged onto another, checking results in
 * the ObjectBox store through row and groups. Each case starts from emptyWorksList, adds works
 * with CreateTabTest.savedWork (coveredWork also writes a cover), opens the tab and selects works,
 * then presses actions through action, which scrolls the select-mode bar until the named action is
 * laid out. Data flows from the store into the list the tab shows, and each action writes back to
 * the store, which the assertions then read.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PofiUtils;
import app.database.DatabaseHolder;
import app.view.FileUtilsKt;
import app.start.Program;
import app.ui.binding.FrameListBinding;
import com.fenredex.paint.database.GroupArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.fenredex.paint.ui.dialog.InputDialog;
import com.fenredex.paint.ui.slideview.SelectGroupDialog;
import com.fenredex.paint.ui.slideview.ShareArchiveDialog;
import com.fenredex.paint.ui.slideview.TagSortSheet;
import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The create tab's select mode from the program's start: preview, share, tag, group, ungroup, move out of a group; and a work dragged onto another. */
@RunWith(RobolectricTestRunner.class)
public class SelectModeTest {
    /** Each case starts from an empty works list: no rows, no groups, no archive folders, only the first tag. */
    @Before
    public void emptyWorksList() throws Exception {
        // The program starts first so the store and the current uid used for the create directory
        // are ready.
        MainActivity main = Program.start(MainActivity.class);
        DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).removeAll();
        groups().removeAll();
        Box<TagArchiveDB> tags = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class);
        // Keeps only the first tag; subList(1, size) is empty when there is just one, so nothing
        // is removed then.
        tags.remove(tags.getAll().subList(1, tags.getAll().size()));
        FileUtilsKt.deleteFolder(new File(PaintDirUtilsKt.getCreateDirectory(main, PofiUtils.getCurrentUid(main))), false);
    }

    @Test
    public void previewShowsTheWorksCoverFullScreen() throws Exception {
        // coveredWork returns the absolute cover path, which the preview must show unchanged.
        String cover = coveredWork("p1", "Dunes");
        HomeFragment home = CreateTabTest.selectWork("Dunes");
        action(home, "Preview");

        ArchiveDetailFragment detail = null;
        for (Fragment f : home.requireActivity().getSupportFragmentManager().getFragments())
            if (f instanceof ArchiveDetailFragment) detail = (ArchiveDetailFragment) f;
        assertNotNull(detail);
        // The preview fragment keeps the shown path in its private currentItem field.
        assertEquals(cover, org.robolectric.util.ReflectionHelpers.getField(detail, "currentItem"));
    }

    @Test
    public void shareHandsTheWorksArchiveToAnotherApp() throws Exception {
        coveredWork("q1", "Glacier");
        HomeFragment home = CreateTabTest.selectWork("Glacier");
        action(home, "Share");
        MainActivity main = (MainActivity) home.requireActivity();
        ShareArchiveDialog share = (ShareArchiveDialog) main.getSlideViewStack().peek();
        // propsThree's root is the entry clicked to send the archive.
        share.getBinding().propsThree.getRoot().performClick();
        Program.run(500);

        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The sent stream's path ends in .pofi2d, the project file's extension.
        assertTrue(stream.getPath().endsWith(".pofi2d"));
    }

    @Test
    public void tagMovesTheWorkUnderTheChosenTag() throws Exception {
        CreateTabTest.savedWork("t1", "Canyon", 1L);
        // Id 0 lets put assign a new id, which ObjectBox writes back into travel for the check
        // below.
        TagArchiveDB travel = new TagArchiveDB(0L, "Travel", 5, -1L, null, false, 33, null);
        DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class).put(travel);
        HomeFragment home = CreateTabTest.selectWork("Canyon");
        action(home, "Tag");
        MainActivity main = (MainActivity) home.requireActivity();
        TagSortSheet sheet = (TagSortSheet) main.getSlideViewStack().peek();
        // The tag is chosen in the sheet and confirmNew commits it.
        CreateTabTest.click(Program.findText(sheet, "Travel"));
        sheet.getBinding().confirmNew.performClick();
        Program.run(1000);

        assertEquals(travel.getId(), row("t1").getTagId());
    }

    @Test
    public void groupPacksTwoWorksAndUngroupUnpacksThem() throws Exception {
        CreateTabTest.savedWork("g1", "Birch", 1L);
        CreateTabTest.savedWork("g2", "Cedar", 2L);
        groupAs("Birch", "Cedar", "Trees");

        GroupArchiveDB group = groups().getAll().get(0);
        assertEquals("Trees", group.getName());
        // groupId is a string holding the group's numeric id, hence the String.valueOf comparison.
        assertEquals(String.valueOf(group.getId()), row("g1").getGroupId());
        assertEquals(String.valueOf(group.getId()), row("g2").getGroupId());

        HomeFragment home = CreateTabTest.selectWork("Trees");
        action(home, "Ungroup");
        assertTrue(groups().getAll().isEmpty());
        // An ungrouped row carries an empty groupId.
        assertEquals("", row("g1").getGroupId());
        // Birch is listed on its own again.
        assertNotNull(Program.findText(home.getView(), "Birch"));
    }

    @Test
    public void groupingTwoOfSeveralWorksLeavesTheListARestartShows() throws Exception {
        String[] names = {"Ash", "Beech", "Cherry", "Damson", "Elm"};
        // Each work gets a third argument from 1 to 5; the expected list keeps the rest in
        // descending order of it (Damson 4, Beech 2, Ash 1) with the group in front.
        for (int i = 0; i < names.length; i++) CreateTabTest.savedWork("s" + i, names[i], i + 1L);
        HomeFragment home = groupAs("Elm", "Cherry", "Saltings");

        List<String> shown = shownNames(home);
        assertEquals(List.of("Saltings", "Damson", "Beech", "Ash"), shown);
        // A restart must rebuild the same order from the store, so the order shown right after
        // grouping is not held only in memory.
        assertEquals(shown, shownNames((HomeFragment) Program.start(MainActivity.class).getSupportFragmentManager().findFragmentByTag("CREATE")));
    }

    @Test
    public void moveTakesAWorkOutOfItsGroup() throws Exception {
        CreateTabTest.savedWork("m1", "Maple", 1L);
        CreateTabTest.savedWork("m2", "Oak", 2L);
        long tag = row("m1").getTagId();
        // The group takes the works' own tag so it shows under the same tab as them.
        GroupArchiveDB group = new GroupArchiveDB(0L, "Leaves", tag, 1L, -1L, null);
        groups().put(group);
        for (String uuid : new String[] {"m1", "m2"}) {
            PaintArchiveDB row = row(uuid);
            row.setGroupId(String.valueOf(group.getId()));
            // Both rows hold the group's id before the program starts, so the tab opens with them
            // inside "Leaves".
            DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).put(row);
        }
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        // Opening the group enters it; select mode there picks only Oak.
        CreateTabTest.click(Program.findText(home.getView(), "Leaves"));
        Program.run(1000);
        home.getBinding().tvSelect.performClick();
        Program.run(500);
        CreateTabTest.click(Program.findText(home.getView(), "Oak"));
        action(home, "Move");
        SelectGroupDialog dialog = (SelectGroupDialog) main.getSlideViewStack().peek();
        ((FrameListBinding) dialog.getBinding()).confirmNew.performClick();
        Program.run(1000);

        assertEquals("", row("m2").getGroupId());
        assertEquals(String.valueOf(group.getId()), row("m1").getGroupId());
    }

    @Test
    public void aWorkDraggedOntoAnotherFormsAGroupWithIt() throws Exception {
        CreateTabTest.savedWork("d1", "Pine", 1L);
        CreateTabTest.savedWork("d2", "Fir", 2L);
        HomeFragment home = dragOnto("Pine", "Fir");

        GroupArchiveDB group = groups().getAll().get(0);
        assertEquals(String.valueOf(group.getId()), row("d1").getGroupId());
        assertEquals(String.valueOf(group.getId()), row("d2").getGroupId());
        assertNotNull(Program.findText(home.getView(), group.getName()));
        // Pine is no longer listed by name, since it now sits inside the group.
        assertNull(Program.findText(home.getView(), "Pine"));
    }

    /** The program started, the first work's tile dragged onto the second's and dropped there; the create tab. */
    static HomeFragment dragOnto(String first, String second) throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        // tile climbs to the list row, so the drag starts from, and drops onto, whole tiles.
        View src = tile(Program.findText(home.getView(), first));
        View dst = tile(Program.findText(home.getView(), second));
        // a finger held on the first tile: the adapter's long press starts the drag
        float x = src.getLeft() + src.getWidth() / 2f, y = src.getTop() + src.getHeight() / 2f;
        // The tile's centre is in the list's coordinates, as getLeft and getTop are relative to
        // the parent that receives the event.
        long now = SystemClock.uptimeMillis();
        ((View) src.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // One second of looper time lets the long press fire and start the drag.
        Program.run(1000);
        // mLocalDragState holds the local state of the drag in progress on the view root; it is
        // passed back in each drag event below.
        Object dragged = ReflectionHelpers.getField(src.getRootView().getParent(), "mLocalDragState");
        assertNotNull(dragged);

        // the events the system sends the second tile as the finger moves onto it and lets go (a tile takes a drop
        // only after it said yes to DRAG_STARTED)
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENTERED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED})
            dst.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(dst.getWidth() / 2f)
                    .setY(dst.getHeight() / 2f).setLocalState(dragged).setResult(true).build());
        Program.run(500);
        return home;
    }

    /** The names the create tab's works list shows, in order (scrolled along to each). */
    private static List<String> shownNames(HomeFragment home) throws Exception {
        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so the current
        // page's fragment is found by that tag.
        ArchiveListFragment page = (ArchiveListFragment) home.getChildFragmentManager().findFragmentByTag("f" + home.getBinding().viewPager.getAdapter().getItemId(home.getBinding().viewPager.getCurrentItem()));
        RecyclerView list = page.getRecyclerView();
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows near the visible area are laid out, so each position is scrolled to before
            // its holder is read.
            list.scrollToPosition(i);
            Program.run(100);
            names.add(((android.widget.TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(com.fenredex.paint.R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** The list's row that holds the view. */
    private static View tile(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Selects the two works, taps Group and confirms the group's name; the create tab. */
    static HomeFragment groupAs(String first, String second, String name) throws Exception {
        HomeFragment home = CreateTabTest.selectWork(first);
        CreateTabTest.click(Program.findText(home.getView(), second));
        action(home, "Group");
        // The name prompt is a Dialog rather than a slide view, so ShadowDialog's latest dialog is
        // the one to fill in.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().input.setText(name);
        dialog.getBinding().confirm.performClick();
        // The longer run lets the group be stored and the list rebuilt before callers check
        // either.
        Program.run(1500);
        return home;
    }

    /** Clicks the action of that name in the select-mode bar, scrolled along to it. */
    private static void action(HomeFragment home, String name) throws Exception {
        RecyclerView bar = home.getBinding().rvSelectActions;
        // Stops scrolling as soon as the named action is on screen.
        for (int i = 0; i < bar.getAdapter().getItemCount() && Program.findText(bar, name) == null; i++) {
            bar.scrollToPosition(i);
            Program.run(200);
        }
        CreateTabTest.click(Program.findText(bar, name));
    }

    /** A saved work with a cover picture beside its archive; the cover's path. */
    private static String coveredWork(String uuid, String name) throws Exception {
        File dir = CreateTabTest.savedWork(uuid, name, 1L);
        File cover = new File(dir, "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // A blank 40 by 30 picture is enough, since only its path is checked.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PaintArchiveDB row = row(uuid);
        row.setCover(cover.getAbsolutePath());
        // The path is written into the row, where preview and share read the cover from.
        DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).put(row);
        return cover.getAbsolutePath();
    }

    private static Box<GroupArchiveDB> groups() {
        return DatabaseHolder.INSTANCE.getStore().boxFor(GroupArchiveDB.class);
    }

    private static PaintArchiveDB row(String uuid) {
        List<PaintArchiveDB> rows = DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class).query()
                .equal(PaintArchiveDB_.archiveUUID, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
        // The uuid match is case-sensitive; get(0) takes the first row and throws when none
        // matches.
        return rows.get(0);
    }
}
