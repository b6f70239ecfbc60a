package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.common.SettingsKt;
import app.start.Program;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.slideview.TagSortSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The works' sort rule chosen on the create tab (a class of its own: the rule outlives a test). */
@RunWith(RobolectricTestRunner.class)
public class SortRuleTest {
    @Test
    public void sortingByNameIsSavedAndReordersTheList() throws Exception {
        CreateTabTest.savedWork("s1", "Aspen", 1L);
        CreateTabTest.savedWork("s2", "Banyan", 2L);
        MainActivity main = Program.start(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("CREATE");
        assertTrue(top(home, "Banyan") < top(home, "Aspen")); // newest first

        home.getBinding().categoryTab.getCategoryIcon().performClick();
        Program.run(1000);
        TagSortSheet sheet = (TagSortSheet) main.getSlideViewStack().peek();
        Program.findText(sheet, "Name A-Z").performClick();
        sheet.getBinding().confirmNew.performClick();
        Program.run(1000);

        assertEquals(1, (int) SettingsKt.getPreferenceOf(main, "main_index_sort_rule", 0));
        assertTrue(top(home, "Aspen") < top(home, "Banyan"));
    }

    /** Where the tile showing the name sits on the screen (its row first, then its column). */
    private static int top(HomeFragment home, String name) {
        int[] at = new int[2];
        Program.findText(home.getView(), name).getLocationOnScreen(at);
        return at[1] * 10000 + at[0];
    }
}
