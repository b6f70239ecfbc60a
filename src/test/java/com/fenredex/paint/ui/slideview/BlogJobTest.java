/*
 * Opens the blog from the first entry of the Mine tab's menu under Robolectric and waits for the
 * adapter's items. It then checks the post count, the first title, the seen-id preference, and the
 * page that a tapped post opens.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;

import app.common.SettingsKt;
import app.start.Program;
import app.ui.binding.BlogSlideViewBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The blog feed from the Mine tab: the server's posts, newest first, the newest remembered as seen. */
@RunWith(RobolectricTestRunner.class)
public class BlogJobTest {
    @Test
    public void readsTheBlogFeed() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        mine.getMenuLayout().getChildAt(0).performClick();
        Program.run(500);
        BlogSlideView blog = (BlogSlideView) main.getSlideViewStack().peek();
        Mine.until(() -> !blog.getBlogAdapter().getItems().isEmpty());
        assertEquals(2, blog.getBlogAdapter().getItems().size());
        assertEquals("Brushes", blog.getBlogAdapter().getItems().get(0).getTitle());
        // BLOG_NOTICE_ID holds the newest post's id as a string; the default is empty, so an id
        // that was never saved fails this check.
        assertEquals("2", SettingsKt.getPreference(main, "BLOG_NOTICE_ID", ""));
        // a tapped post opens its page, served by the server
        ((BlogSlideViewBinding) blog.getBinding()).recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Program.run(1500);
        // The page's content joins the post's heading and body with a newline.
        assertEquals("New brushes\nTwo brushes were added to the shop: a pencil and an ink.",
                ((ConfigContentSlideView) main.getSlideViewStack().peek()).getBinding().content.getText().toString());
    }
}
