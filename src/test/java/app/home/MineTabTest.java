/*
 * Checks the Mine tab, reached by tapping the bottom bar, in three states: signed out, signed in
 * with one work synced to the cloud, and tapping a social link; one more case checks
 * MembershipAdapter's view reuse on its own. open climbs from a view to its clickable row, clicks
 * it, takes the top slide view and dismisses it, then asserts the stack is empty, so several rows
 * can be tried one after another in the same activity.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ArchiveSyncManager;
import app.common.PofiUtils;
import app.server.Calls;
import app.start.Program;
import app.ui.adapter.MembershipAdapter;
import app.ui.binding.TabbedPanelBinding;
import com.fenredex.paint.R;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.ui.MainActivity;
import com.fenredex.paint.ui.slideview.AccountSettingsSlideView;
import com.fenredex.paint.ui.slideview.TabbedDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.slide.PaintSlideView;

/** The Mine tab from the program's start: a signed-out user's, a signed-in user's profile and cloud usage. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Test
    public void aSignedOutUserIsAskedToSignInAndTheAccountRowsOpenTheLoginPanel() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        ProfileFragment mine = mineTab(main);
        TabbedPanelBinding binding = (TabbedPanelBinding) mine.getBinding();
        assertEquals("Please sign in", binding.getTvNickname().getText().toString());
        assertEquals("Sign up", binding.getTvUserId().getText().toString());
        // isShown is true only when the view and each ancestor are visible and attached to a
        // window.
        assertTrue(binding.getLoginLayout().isShown());
        assertFalse(binding.getTvAllArchive().isShown());

        // Rows are opened and closed in turn; open's empty-stack check fails any row whose panel
        // stays behind.
        for (String row : new String[] {"Works", "Feedback"}) {
            assertTrue(row, open(main, Program.findText(mine.getView(), row)) instanceof TabbedDialog);
        }
        assertTrue(open(main, binding.getTvCapacity()) instanceof TabbedDialog);
        assertTrue(open(main, binding.getLoginLayout()) instanceof TabbedDialog);
        assertTrue(open(main, Program.findText(mine.getView(), "Settings")) instanceof AccountSettingsSlideView);
    }

    @Test
    public void aSignedInUserSeesTheirIdAndTheCloudWorksAgainstTheCapacity() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Signing in comes before the activity starts, so the tab binds a signed-in profile.
        Calls.signIn(app, "usage@example.org");
        PaintArchiveDB db = CloudWorksTest.localWork(app, "u1v2", "Cove");
        ArchiveSyncManager.INSTANCE.syncArchive(db, 0);
        // The row is read again from the box rather than from db, so the wait ends once the sync
        // has stored a remoteId.
        Calls.until(() -> ArchiveSyncManager.INSTANCE.getPaintArchiveBox().get(db.getId()).getRemoteId() != null);
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding binding = (TabbedPanelBinding) mineTab(main).getBinding();
        // "1/20" is one cloud work against the capacity shown; polled because the count arrives
        // after the tab is up.
        Calls.until(() -> binding.getTvCapacity().getText().toString().equals("1/20"));

        assertEquals("PB ID: " + PofiUtils.getCurrentUid(app), binding.getTvUserId().getText().toString());
        assertEquals("Cloud archives: 1", binding.getTvAllArchive().getText().toString());
        // Signed in, the login layout is hidden, the reverse of the signed-out case.
        assertFalse(binding.getLoginLayout().isShown());
    }

    @Test
    public void aSocialLinkOpensTheServersContactInAnotherApp() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        ProfileFragment mine = mineTab(main);
        ((TabbedPanelBinding) mine.getBinding()).getSocialLayout().getChildAt(0).performClick();

        // The link starts another activity; getNextStartedActivity returns its intent.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // ACTION_SENDTO with a mailto URI leaves the choice of mail app to the system.
        assertEquals("mailto:support@example.invalid", mail.getDataString());
    }

    @Test
    public void theFreeMemberCardHidesThePanelOfAProCardWhoseViewItTakesOver() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        // A bare RecyclerView replaces the activity's content, so the adapter's recycling is seen
        // without the tab around it.
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main, LinearLayoutManager.HORIZONTAL, false));
        MembershipAdapter cards = new MembershipAdapter(main, List.of("Free", "Pro", "Plus"), false);
        list.setAdapter(cards);
        // Starting at position 1 lays out the Pro card first.
        list.scrollToPosition(1);
        main.setContentView(list);
        Program.run(500);
        // pro is kept to be compared with the view later bound to Free.
        View pro = list.findViewHolderForAdapterPosition(1).itemView;
        // the user buys Pro: its card is drawn anew and its old view goes back to the pool; then they swipe to Free
        cards.setVip(true);
        Program.run(1000);
        list.scrollToPosition(0);
        Program.run(500);

        View free = list.findViewHolderForAdapterPosition(0).itemView;
        // assertSame proves Free was bound into Pro's old view, the reuse this case is about.
        assertSame(pro, free);
        // The reused view must have clipLayout GONE rather than the state Pro left in it.
        assertEquals(View.GONE, ((MembershipAdapter.MembershipHolder) list.getChildViewHolder(free)).getBinding().clipLayout.getVisibility());
    }

    /** Clicks the row holding the view, returns the panel it opened and closes it again. */
    private static PaintSlideView<?> open(MainActivity main, View view) throws Exception {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        Program.run(1000);
        PaintSlideView<?> panel = (PaintSlideView<?>) main.getSlideViewStack().peek();
        // Dismissing and running empties the stack before the next row is tried.
        panel.dismiss();
        Program.run(1000);
        assertTrue(main.getSlideViewStack().isEmpty());
        return panel;
    }

    /** The Mine tab, tapped in the bottom bar. */
    private static ProfileFragment mineTab(MainActivity main) throws Exception {
        // R.id.mine is the bottom bar's Mine button; the fragment is looked up by tag "MINE" after
        // the switch has run.
        main.findViewById(R.id.mine).performClick();
        Program.run(1000);
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("MINE");
    }
}
