/*
 * Drives the challenge tab under Robolectric after posting a stroke count to the server for a
 * fresh account, so the badges earned depend only on that count. earnedBadge does the shared walk:
 * log in, post strokes, open the challenge tab's second child, wait for the earned list, open its
 * first badge and pick it in the strip. The share, wear and progress tests then act on the binding
 * it returns. listsMyBadgesByMonth instead goes through CourseDialog's second title to
 * BadgeDialog.
 */
package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SettingsKt;
import app.home.BadgeListFragment;
import app.start.Program;
import app.ui.binding.CategoryPagerBinding;
import app.ui.binding.ItemListBinding;
import app.ui.binding.RecyclerPageBinding;
import app.ui.binding.ScrollDetailBinding;
import app.ui.binding.TabbedPanelBinding;
import app.ui.binding.VideoPlayerBinding;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

/** Badges from the challenge tab: the badge earned by drawing listed, opened among its group, its card shared, worn; a started badge's progress; my badges by month. */
@RunWith(RobolectricTestRunner.class)
public class BadgeJobTest {
    @Test
    public void sharesAnEarnedBadge() throws Exception {
        // The badge's model view renders every frame; frames come with the clock, as on a device.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Program.start(MainActivity.class);
        VideoPlayerBinding badge = earnedBadge(main, "bea@example.org", "150");
        badge.tvShare.performClick();
        Program.run(1000);
        ScrollDetailBinding card = (ScrollDetailBinding) ((BadgeShareDialog) main.getSlideViewStack().peek()).getBinding();
        assertEquals("Draw 100 strokes", card.titleText.getText().toString());
        // Clicks the last entry in the share row, which must start a chooser wrapping a SEND
        // intent.
        card.shareSocialLayout.getChildAt(card.shareSocialLayout.getChildCount() - 1).performClick();
        Program.run(500);

        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must use the app's provider authority, and its last segment names the PNG
        // inside the cache's pofiai folder.
        assertEquals("com.fenredex.paint.provider", image.getAuthority());
        File png = new File(new File(main.getCacheDir(), "pofiai"), image.getLastPathSegment());
        // The shared file must decode to a real bitmap with a nonzero width.
        assertTrue(BitmapFactory.decodeFile(png.getPath()).getWidth() > 0);
    }

    @Test
    public void wearsAnEarnedBadge() throws Exception {
        // Paused here too, because earnedBadge opens the same badge panel with its model view.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Program.start(MainActivity.class);
        VideoPlayerBinding badge = earnedBadge(main, "wear@example.org", "150");
        String key = SettingsKt.getPreference(main, "loginKey", "");
        assertEquals("1", Mine.post(key, "/api/goal/badge/over").get("data").getAsString()); // earned, not worn yet
        badge.tvWear.performClick();
        Program.run(1000);

        // Once the badge is worn, the same call returns an empty string instead of "1".
        assertEquals("", Mine.post(key, "/api/goal/badge/over").get("data").getAsString());
    }

    @Test
    public void aStartedBadgeShowsItsStrokesDoneOfItsGoal() throws Exception {
        ShadowChoreographer.setPaused(true);
        MainActivity main = Program.start(MainActivity.class);
        // 240 strokes pass the first badge's 100 but fall short of the next badge's goal of 1000.
        VideoPlayerBinding badge = earnedBadge(main, "half@example.org", "240");
        badge.linearLayout.getChildAt(2).performClick(); // the strip's next badge (a divider between)
        Program.run(1000);

        assertEquals("Busy hand", badge.tvName.getText().toString());
        assertEquals("240/1000(240/1000strokes)", badge.tvSubTitle.getText().toString());
        // 240 out of 1000 is 24 percent, so the bar reads 24.
        assertEquals(24, badge.progress.getProgress());
    }

    @Test
    public void listsMyBadgesByMonth() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        Mine.logIn(main, Mine.open(main), "month@example.org");
        // Posts 150 strokes, started now, which earns only the first badge.
        Mine.post(SettingsKt.getPreference(main, "loginKey", ""), "/api/goal/draw", "strokes", "150", "startTime", String.valueOf(System.currentTimeMillis()));
        main.findViewById(R.id.challenge).performClick();
        Program.run(1000);
        ((LinearLayout) main.getSupportFragmentManager().findFragmentByTag("CHALLENGE").getView()).getChildAt(1).performClick();
        Program.run(1000);
        ((CategoryPagerBinding) ((CourseDialog) main.getSlideViewStack().peek()).getBinding()).titleSecond.performClick();
        Program.run(1000);
        RecyclerView mine = ((RecyclerPageBinding) ((BadgeDialog) main.getSlideViewStack().peek()).getBinding()).recyclerView;
        // Waits until the adapter is set and has items, because the list fills after the dialog
        // has opened.
        Mine.until(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() > 0);

        assertEquals(2, mine.getAdapter().getItemCount()); // this month's header, then the badge earned
    }

    /** Signed up, the strokes drawn (100 earn the first badge); the badge centre's earned badge opened and picked in its group's strip. */
    private static VideoPlayerBinding earnedBadge(MainActivity main, String email, String strokes) throws Exception {
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, email);
        String key = SettingsKt.getPreference(main, "loginKey", "");
        // startTime is the current time in milliseconds; the strokes count decides which badges
        // are earned.
        Mine.post(key, "/api/goal/draw", "strokes", strokes, "startTime", String.valueOf(System.currentTimeMillis()));

        main.findViewById(R.id.challenge).performClick();
        Program.run(1000);
        ((LinearLayout) main.getSupportFragmentManager().findFragmentByTag("CHALLENGE").getView()).getChildAt(1).performClick();
        Program.run(1000);
        // A one-element array lets the lambda store the list it finds, since a lambda cannot
        // assign a local variable.
        RecyclerView[] earned = new RecyclerView[1];
        // Searches the fragments again on every check, since the BadgeListFragment or its view may
        // appear late; it stops once row 0 has a view holder that can be clicked.
        Mine.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof BadgeListFragment && f.getView() != null) earned[0] = ((ItemListBinding) ((BadgeListFragment) f).getBinding()).itemList;
            return earned[0] != null && earned[0].findViewHolderForAdapterPosition(0) != null;
        });
        // Both 150 and 240 strokes earn exactly one badge.
        assertEquals(1, earned[0].getAdapter().getItemCount());
        earned[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Program.run(2000);

        // The panel opens on the group's next badge to earn; the strip picks the earned one.
        VideoPlayerBinding badge = (VideoPlayerBinding) ((BadgeSlideFragment) main.getSlideViewStack().peek()).getBinding();
        assertEquals("Busy hand", badge.tvName.getText().toString());
        // Strip child 0 is the earned badge; picking it changes the panel's name to that badge's.
        badge.linearLayout.getChildAt(0).performClick();
        Program.run(1000);
        assertEquals("First strokes", badge.tvName.getText().toString());
        return badge;
    }
}
