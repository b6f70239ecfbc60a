/*
 * Opens the Create tab's tags-and-sort sheet, clicks the first sort row and confirms. It then
 * checks that the choice is stored as preference value 1 and that the sheet has left the slide
 * stack.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;

import app.common.SettingsKt;
import app.databinding.FragmentHomeBinding;
import app.home.HomeFragment;
import app.start.Program;

import com.fenredex.paint.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sort rule of the works list, picked in the tags-and-sort sheet of the Create tab, is kept. */
@RunWith(RobolectricTestRunner.class)
public class TagSortJobTest {
    @Test
    public void picksTheSortRule() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment create = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        ((FragmentHomeBinding) create.getBinding()).categoryTab.getCategoryIcon().performClick();
        Program.run(1000);
        TagSortSheet sheet = (TagSortSheet) main.getSlideViewStack().peek();
        sheet.getBinding().sortRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        sheet.getBinding().confirmNew.performClick();
        Program.run(500);

        // The default 4 comes back only when the key was never written, so a failed save reads as
        // 4; the test expects row 0 to be saved as 1.
        assertEquals(1, (int) SettingsKt.getPreference(main, "main_index_sort_rule", 4));
        assertEquals(0, main.getSlideViewStack().size());
    }
}
