/*
 * Opens the app page from the Mine tab's logo under Robolectric. It checks the page against what
 * the test server returns: two pages in the pager, the first app's title and subtitle, and its
 * contacts in the bottom row.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;

import app.start.Program;
import app.ui.binding.PaintPageBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app page from the Mine tab's logo: the server's apps, one card each, the first with its contacts. */
@RunWith(RobolectricTestRunner.class)
public class AppPageJobTest {
    @Test
    public void showsOneCardForEachOfTheServersApps() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        mine.getIvLogo().performClick();
        Program.run(2000);

        // The binding is read only after the pause, once the page's data from the server is shown.
        PaintPageBinding page = ((AppShowcaseDialog) main.getSlideViewStack().peek()).getBinding();
        assertEquals(2, page.viewPager.getAdapter().getItemCount());
        assertEquals("Draw anywhere", page.tvTitle.getText().toString());
        assertEquals("Brushes, layers and works in the cloud", page.tvSubtitle.getText().toString());
        // bottomLinear holds the first app's contacts, and there is exactly one.
        assertEquals(1, page.bottomLinear.getChildCount());
    }
}
