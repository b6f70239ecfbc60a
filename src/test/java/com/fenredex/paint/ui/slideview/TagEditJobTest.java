/*
 * Drives the Create tab's tags sheet through the real activity and, after each step, checks the
 * sheet's tag list, the ObjectBox tag box and the home fragment's tab strip against each other.
 * One test adds a tag through the row at the end of the list and its input dialog, then renames it
 * through the same row, and checks that the stored id stays the same. The other test seeds two
 * tags with known weights, reorders them with synthetic touch events and deletes one through its
 * confirmation dialog. The helpers tab and last read the strip and the box.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHolder;
import app.home.HomeFragment;
import app.start.Program;
import app.databinding.FragmentHomeBinding;

import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.dialog.AccentConfirmDialog;
import com.fenredex.paint.ui.dialog.InputDialog;

import com.google.android.material.tabs.TabLayout;

import io.objectbox.Box;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Tags in the Create tab's tags-and-sort sheet: a new tag added, then renamed; one dragged before another, one deleted; the store and the tag strip follow. */
@RunWith(RobolectricTestRunner.class)
public class TagEditJobTest {
    @Test
    public void createsAndRenamesATag() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment create = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        FragmentHomeBinding home = (FragmentHomeBinding) create.getBinding();
        // The tab count is taken before any change: the asserts expect exactly one more tab after
        // the add and still one more after the rename, so a rename that added a second tab would
        // fail.
        int tabs = home.categoryTab.getTabLayout().getTabCount();
        home.categoryTab.getCategoryIcon().performClick();
        Program.run(1000);
        TagSortSheet sheet = (TagSortSheet) main.getSlideViewStack().peek();
        RecyclerView tags = sheet.getBinding().tagRecycler;
        // The count is taken before the add, so index rows - 1 is the add tile. After one tag is
        // added, the same index holds the new tag (for example, with 5 rows the tile is at 4; with
        // 6 rows the new tag is at 4 and the tile is at 5), which is why the rename clicks the
        // same position.
        int rows = tags.getAdapter().getItemCount();
        tags.findViewHolderForAdapterPosition(rows - 1).itemView.performClick();
        Program.run(500);
        // getLatestDialog returns the most recently shown dialog, so this cast depends on the
        // click above having opened the input dialog.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().input.setText("Sketches");
        dialog.getBinding().confirm.performClick();
        Program.run(1000);
        assertEquals(rows + 1, tags.getAdapter().getItemCount());
        assertEquals(tabs + 1, home.categoryTab.getTabLayout().getTabCount());
        // last() takes the final element of getAll, so this check holds only while the new tag is
        // the one the box returns last.
        assertEquals("Sketches", last().getName());
        // The id is kept so that the rename can be checked as an update of this entity rather than
        // as a new one.
        long id = last().getId();

        tags.findViewHolderForAdapterPosition(rows - 1).itemView.performClick();
        Program.run(500);
        dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().input.setText("Studies");
        dialog.getBinding().confirm.performClick();
        Program.run(1000);
        // The sheet's confirm is clicked before the strip is checked, so the checks see the home
        // fragment as it is once the sheet has been confirmed.
        sheet.getBinding().confirmNew.performClick();
        Program.run(1000);

        assertEquals(id, last().getId());
        assertEquals("Studies", last().getName());
        assertEquals(tabs + 1, home.categoryTab.getTabLayout().getTabCount());
        // findText searches the home fragment's views, so the new name must be shown on screen as
        // well as stored.
        assertNotNull(Program.findText(home.getRoot(), "Studies"));
    }

    @Test
    public void dragsATagBeforeAnotherAndDeletesOne() throws Exception {
        // The test seeds the store directly. After the removal loop, the only non-default tags are
        // the two put below, with weights Travel 100 and Food 101.
        Box<TagArchiveDB> box = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class);
        for (TagArchiveDB t : box.getAll()) if (!t.isDefaultTag()) box.remove(t); // the first row: All works, Travel, Food
        // With id 0, ObjectBox assigns a new id and put returns it; the ids are used later to
        // reread each tag's stored weight.
        long travel = box.put(new TagArchiveDB(0L, "Travel", 100, -1L, null, false));
        long food = box.put(new TagArchiveDB(0L, "Food", 101, -1L, null, false));
        MainActivity main = Program.start(MainActivity.class);
        FragmentHomeBinding home = (FragmentHomeBinding) ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE")).getBinding();
        home.categoryTab.getCategoryIcon().performClick();
        Program.run(1000);
        TagSortSheet sheet = (TagSortSheet) main.getSlideViewStack().peek();
        RecyclerView tags = sheet.getBinding().tagRecycler;
        int at = tags.getAdapter().getItemCount() - 2; // Food, before the add tile
        // Food, weight 101, is at index at, and Travel, weight 100, is just before it at at - 1.
        View from = tags.findViewHolderForAdapterPosition(at).itemView, to = tags.findViewHolderForAdapterPosition(at - 1).itemView;
        // getX and getY are relative to the parent, so these centres are in the RecyclerView's
        // coordinates, where dispatchTouchEvent expects them.
        float x = from.getX() + from.getWidth() / 2f, y = from.getY() + from.getHeight() / 2f;
        float toX = to.getX() + to.getWidth() / 2f, toY = to.getY() + to.getHeight() / 2f;
        // A long press picks Food up, a drag onto Travel's place drops it there.
        long down = SystemClock.uptimeMillis();
        tags.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The pointer is held past the system long-press timeout before any move, with 200 ms to
        // spare beyond the threshold.
        Program.run(ViewConfiguration.getLongPressTimeout() + 200);
        // Four moves go in quarter steps from Food's centre to Travel's, with a pause after each;
        // for example, at i = 2 the pointer is halfway between them.
        for (int i = 1; i <= 4; i++) {
            tags.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (toX - x) * i / 4, y + (toY - y) * i / 4, 0));
            Program.run(100);
        }
        tags.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        Program.run(1000);

        // Before the drag, the lower weight (Travel, 100) came first, so Food's weight now being
        // lower puts it first in the store, and the strip shows Food's tab directly before
        // Travel's.
        assertTrue(box.get(food).getWeight() < box.get(travel).getWeight());
        assertEquals(tab(home, "Food") + 1, tab(home, "Travel"));

        // Travel, now in Food's old place: its remove icon, then the confirmation.
        ((app.ui.binding.IconLabelBinding) ((app.ui.adapter.DetailViewHolder) tags.findViewHolderForAdapterPosition(at)).getBinding()).removeTag.performClick();
        Program.run(500);
        ((AccentConfirmDialog) ShadowDialog.getLatestDialog()).getBinding().textFour.performClick();
        Program.run(1000);

        // box.get returns null for a removed id, so the delete reached the store; tab returns -1
        // once no tab shows the name, while Food keeps a tab past index 0.
        assertEquals(null, box.get(travel));
        assertEquals(-1, tab(home, "Travel"));
        assertTrue(tab(home, "Food") > 0);
    }

    /** The place of the tag's tab in the create tab's strip, or -1. */
    private static int tab(FragmentHomeBinding home, String name) {
        TabLayout strip = home.categoryTab.getTabLayout();
        // The first tab whose custom view shows the name wins, so a duplicate label later in the
        // strip is never reported.
        for (int i = 0; i < strip.getTabCount(); i++)
            if (Program.findText(strip.getTabAt(i).getCustomView(), name) != null) return i;
        return -1;
    }

    /**
     * Reads every stored tag and returns the one that getAll lists last; on an empty box, get(-1)
     * throws IndexOutOfBoundsException.
     */
    private static TagArchiveDB last() {
        java.util.List<TagArchiveDB> all = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class).getAll();
        return all.get(all.size() - 1);
    }
}
