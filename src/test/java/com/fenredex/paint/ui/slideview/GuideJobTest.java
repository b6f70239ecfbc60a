/*
 * Tests reach the guide screens two ways. Two tests walk from the Mine tab's settings icon through
 * settings row 18 to UserGuideListDialog, then through a group's tvMore to UserGuideDialog and an
 * article to UserGuideSlideView, reading each new screen off the top of the slide stack.
 * readsAGuideArticle checks the first group's and article's texts, and that sharing ends in a
 * chooser wrapping an ACTION_SEND of the article's server URL. previewsAGuideVideoFullScreen
 * follows the PreviewCacheManager player, which must be a different instance once the full-screen
 * preview opens. The push test starts MfrMessageActivity with a JSON body whose jump link names a
 * topic and expects UserGuideTopicDialog on MainActivity's stack.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import app.start.Program;
import cache.PreviewCacheManager;
import app.ui.adapter.DetailViewHolder;
import app.ui.adapter.GuideDetailAdapter;
import app.ui.binding.ArcDetailBinding;
import app.ui.binding.CardListBinding2;
import app.ui.binding.DetailLayoutBinding;
import app.ui.binding.DualListCardBinding;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ScrollableTabsBinding;
import app.ui.binding.TabbedPanelBinding;
import app.ui.binding.UserGuideBinding;

import com.fenredex.paint.push.MfrMessageActivity;
import com.fenredex.paint.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The help centre from the Mine tab's settings: the server's guide list, a group's "more", and an article's pages, its link shared, its video previewed full screen; a guide topic from a link. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobTest {
    @Test
    public void readsAGuideArticle() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        // The settings icon pushes AccountSettingsSlideView, read from the stack next.
        mine.getIvSetting().performClick();
        Program.run(1000);
        // Row 18 of the settings' contentLayout opens the help centre; adding or removing a row
        // above it shifts this index.
        AccountSettingsSlideView settings = (AccountSettingsSlideView) main.getSlideViewStack().peek();
        ((ImageTextRowBinding) settings.getBinding()).contentLayout.getChildAt(18).performClick();
        Program.run(1000);
        RecyclerView groups = ((ListScreenBinding) ((UserGuideListDialog) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        // Groups are bound only after the server's list arrives, so the first holder is polled
        // for.
        Mine.until(() -> groups.findViewHolderForAdapterPosition(0) != null);
        // The group's binding comes through DetailViewHolder, whose thirdText holds the group's
        // title.
        DualListCardBinding first = (DualListCardBinding) ((DetailViewHolder) groups.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals("Getting started", first.thirdText.getText().toString());

        first.tvMore.performClick();
        Program.run(1000);
        // The articles of the group that "more" opened.
        RecyclerView articles = ((CardListBinding2) ((UserGuideDialog) main.getSlideViewStack().peek()).getBinding()).list;
        Mine.until(() -> articles.findViewHolderForAdapterPosition(0) != null);
        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Program.run(1000);
        DetailLayoutBinding page = (DetailLayoutBinding) ((UserGuideSlideView) main.getSlideViewStack().peek()).getBinding();
        // The pager's adapter is null until the article has loaded.
        Mine.until(() -> page.pager.getAdapter() != null);

        assertEquals("Your first drawing", page.caption.getText().toString());
        assertEquals("Open the create tab and tap the plus button.", page.subtitle.getText().toString());
        // This article has exactly one page.
        assertEquals(1, page.pager.getAdapter().getItemCount());

        // The article's link shared through the system chooser.
        page.ivShare.performClick();
        Program.run(1000);
        LinearLayout buttons = ((ScrollableTabsBinding) ((LinkShareDialog) main.getSlideViewStack().peek()).getBinding()).shareSocialLayout;
        // The last child of shareSocialLayout is clicked; the assertions below expect it to hand
        // the link to the system chooser.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        Program.run(500);
        // The next started activity is the chooser, not the share itself.
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual ACTION_SEND intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the server's base URL joined with the article's guide path.
        assertEquals(Program.server().baseUrl() + "/guide/11", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A guide article's video plays on its page; once the player is ready, its full-screen button opens the preview playing the same video. */
    @Test
    public void previewsAGuideVideoFullScreen() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        Mine.open(main).getIvSetting().performClick();
        Program.run(1000);
        ((ImageTextRowBinding) ((AccountSettingsSlideView) main.getSlideViewStack().peek()).getBinding()).contentLayout.getChildAt(18).performClick();
        Program.run(1000);
        RecyclerView groups = ((ListScreenBinding) ((UserGuideListDialog) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        Mine.until(() -> groups.findViewHolderForAdapterPosition(0) != null);
        ((DualListCardBinding) ((DetailViewHolder) groups.findViewHolderForAdapterPosition(0)).getBinding()).tvMore.performClick();
        Program.run(1000);
        RecyclerView articles = ((CardListBinding2) ((UserGuideDialog) main.getSlideViewStack().peek()).getBinding()).list;
        // Position 1 is clicked here, so the wait is for the second row.
        Mine.until(() -> articles.findViewHolderForAdapterPosition(1) != null);
        articles.findViewHolderForAdapterPosition(1).itemView.performClick(); // "Watch a stroke"
        Program.run(1000);
        DetailLayoutBinding page = (DetailLayoutBinding) ((UserGuideSlideView) main.getSlideViewStack().peek()).getBinding();
        String video = Program.server().baseUrl() + "/files/video/stroke.mp4";
        // getPlayer can be null while the page sets up, so both the player's existence and
        // STATE_READY are polled.
        Mine.until(() -> PreviewCacheManager.INSTANCE.getPlayer() != null && PreviewCacheManager.INSTANCE.getPlayer().getPlaybackState() == Player.STATE_READY);
        assertEquals(0, PreviewCacheManager.INSTANCE.currentIndex()); // the article's first page
        // The ready player's current item must be the server's stroke video.
        assertEquals(Uri.parse(video), PreviewCacheManager.INSTANCE.getPlayer().getCurrentMediaItem().localConfiguration.uri);

        // Kept as an Object only to compare identity once the preview opens.
        Object onPage = PreviewCacheManager.INSTANCE.getPlayer();
        GuideDetailAdapter pages = (GuideDetailAdapter) page.pager.getAdapter();
        ((ArcDetailBinding) pages.getViewHolder(0).getBinding()).cover.performClick();
        Program.run(500);
        assertTrue(main.getSlideViewStack().peek() instanceof VideoPreviewDialog);
        assertNotSame(onPage, PreviewCacheManager.INSTANCE.getPlayer()); // the page's player released, the dialog's own started
        // The preview's own player is polled for readiness in the same way as the page's.
        Mine.until(() -> PreviewCacheManager.INSTANCE.getPlayer() != null && PreviewCacheManager.INSTANCE.getPlayer().getPlaybackState() == Player.STATE_READY);
        assertEquals(Uri.parse(video), PreviewCacheManager.INSTANCE.getPlayer().getCurrentMediaItem().localConfiguration.uri);
        assertEquals(4000, PreviewCacheManager.INSTANCE.getPlaybackDuration()); // the server's 4 s video
    }

    /** A guide topic opens from a link, here a push notification's tapped on the open app. */
    @Test
    public void opensAGuideTopicFromAPushLink() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        // The body's extra.jump holds the link; setup runs the activity through its lifecycle
        // while MainActivity is already up.
        Robolectric.buildActivity(MfrMessageActivity.class, new Intent().putExtra("body", "{\"extra\":{\"jump\":\"pofibrush://topic?id=21\"}}")).setup();
        Program.run(1000);
        // The topic dialog lands on MainActivity's slide stack, not in the push activity.
        RecyclerView items = ((UserGuideBinding) ((UserGuideTopicDialog) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        // Waiting for row 1 makes sure at least two rows are bound before their texts are
        // searched.
        Mine.until(() -> items.findViewHolderForAdapterPosition(1) != null);

        assertNotNull(Program.findText(items, "Brush basics"));
        assertNotNull(Program.findText(items, "Your first drawing"));
    }
}
