package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHolder;
import app.home.HomeFragment;
import app.start.Program;
import app.databinding.FragmentHomeBinding;

import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.dialog.InputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Tags in the Create tab's tags-and-sort sheet: a new tag added, then renamed; the store and the tag strip follow. */
@RunWith(RobolectricTestRunner.class)
public class TagEditJobTest {
    @Test
    public void createsAndRenamesATag() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment create = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        FragmentHomeBinding home = (FragmentHomeBinding) create.getBinding();
        int tabs = home.categoryTab.getTabLayout().getTabCount();
        home.categoryTab.getCategoryIcon().performClick();
        Program.run(1000);
        TagSortSheet sheet = (TagSortSheet) main.getSlideViewStack().peek();
        RecyclerView tags = sheet.getBinding().tagRecycler;
        int rows = tags.getAdapter().getItemCount();
        tags.findViewHolderForAdapterPosition(rows - 1).itemView.performClick();
        Program.run(500);
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().input.setText("Sketches");
        dialog.getBinding().confirm.performClick();
        Program.run(1000);
        assertEquals(rows + 1, tags.getAdapter().getItemCount());
        assertEquals(tabs + 1, home.categoryTab.getTabLayout().getTabCount());
        assertEquals("Sketches", last().getName());
        long id = last().getId();

        tags.findViewHolderForAdapterPosition(rows - 1).itemView.performClick();
        Program.run(500);
        dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().input.setText("Studies");
        dialog.getBinding().confirm.performClick();
        Program.run(1000);
        sheet.getBinding().confirmNew.performClick();
        Program.run(1000);

        assertEquals(id, last().getId());
        assertEquals("Studies", last().getName());
        assertEquals(tabs + 1, home.categoryTab.getTabLayout().getTabCount());
        assertNotNull(Program.findText(home.getRoot(), "Studies"));
    }

    private static TagArchiveDB last() {
        java.util.List<TagArchiveDB> all = DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class).getAll();
        return all.get(all.size() - 1);
    }
}
