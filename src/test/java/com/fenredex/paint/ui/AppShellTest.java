/*
 * Tests MainActivity's shell under Robolectric, with the main looper played out by Program.run.
 * Before each test, Program.server() points PaintApi at the shared server and the saved loginKey
 * is cleared, so every test starts logged out. Tab state is read through shown, which looks in the
 * support fragment manager. Clicks, onBackPressed and EventBus posts each get a few hundred ms of
 * looper time, so posted work and server answers land before the asserts.
 */
package com.fenredex.paint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.api.PaintApi;
import app.camera.event.CanvasCreatedEvent;
import app.camera.event.RefreshSortRuleEvent;
import app.common.PofiUtils;
import app.common.SettingsKt;
import app.database.DatabaseHolder;
import app.databinding.ActivityMainBinding;
import app.home.ArchiveListFragment;
import app.home.CategoryTabFragment;
import app.home.ChallengeFragment;
import app.home.HomeFragment;
import app.home.ProfileFragment;
import app.start.Program;
import app.ui.adapter.SortAdapter;

import com.fenredex.paint.database.GroupArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.ui.slideview.TabbedDialog;

import io.objectbox.BoxStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app shell from the program's start: splash, device id, the four tabs, sign-in gate, back (out of a group first) and the create event. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    @Before
    public void loggedOut() throws Exception {
        // Program.server() also resets PaintApi's base URL, which undoes the dead address that
        // unreachableServerClosesTheApp leaves behind.
        Program.server();
        // An empty loginKey is the logged-out state that the sign-in gate test depends on.
        SettingsKt.setPreferenceOf(org.robolectric.RuntimeEnvironment.getApplication(), "loginKey", "");
    }

    /**
     * Returns the visibility of the first fragment of the given type, or false if none has been
     * added, so an absent fragment and a hidden one read the same.
     */
    static boolean shown(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.isVisible();
        return false;
    }

    @Test
    public void startShowsTheFourTabsAndEachTabItsFragment() throws Exception {
        MainActivity activity = MainScreen.open();
        ActivityMainBinding b = activity.getBinding();
        // Each tab label has to be shown on screen, because findText skips views that are not
        // shown.
        for (String tab : new String[]{"Shop", "Create", "Challenge", "Mine"}) assertNotNull(tab, Program.findText(b.getRoot(), tab));
        assertTrue(shown(activity, HomeFragment.class));
        b.shop.performClick();
        // The looper time lets the tab switch's posted work finish before visibility is checked.
        Program.run(300);
        assertTrue(shown(activity, CategoryTabFragment.class));
        assertFalse(shown(activity, HomeFragment.class));
        b.mine.performClick();
        Program.run(300);
        assertTrue(shown(activity, ProfileFragment.class));
        assertFalse(shown(activity, CategoryTabFragment.class));
    }

    @Test
    public void deviceIdComesFromTheServerAfterTheSplash() throws Exception {
        // The device id is cleared so that opening the app has to fetch a new one from the server.
        SettingsKt.setPreferenceOf(org.robolectric.RuntimeEnvironment.getApplication(), "pofi_brs_imei", "");
        MainActivity activity = MainScreen.open();
        String imei = SettingsKt.getPreferenceOf(activity, "pofi_brs_imei", "");
        assertFalse(imei.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unreachableServerClosesTheApp() throws Exception {
        SettingsKt.setPreferenceOf(org.robolectric.RuntimeEnvironment.getApplication(), "pofi_brs_imei", "");
        String dead = "http://127.0.0.1:1";
        // Nothing is expected to listen on port 1, so fetching the device id fails and the
        // activity is expected to be finishing once it opens.
        PaintApi.setBaseUrl(dead);
        MainActivity activity = MainScreen.open();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void challengeTabAsksToSignInWhenLoggedOut() throws Exception {
        MainActivity activity = MainScreen.open();
        activity.getBinding().challenge.performClick();
        Program.run(500);
        // The sign-in gate is a TabbedDialog on top of the slide view stack, and the challenge
        // fragment stays hidden behind it.
        assertTrue(activity.getSlideViewStack().peek() instanceof TabbedDialog);
        assertFalse(shown(activity, ChallengeFragment.class));
    }

    @Test
    public void backClosesTheTopPanelThenLeaves() throws Exception {
        MainActivity activity = MainScreen.open();
        activity.getBinding().challenge.performClick();
        Program.run(500);
        // The first back pops the sign-in panel and leaves the activity running. The second back,
        // with an empty stack, finishes it.
        activity.onBackPressed();
        Program.run(500);
        assertTrue(activity.getSlideViewStack().isEmpty());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewCanvasSwitchesToTheCreateTab() throws Exception {
        MainActivity activity = MainScreen.open();
        activity.getBinding().shop.performClick();
        Program.run(300);
        // A CanvasCreatedEvent posted while the Shop tab is showing switches back to the Create
        // tab.
        EventBus.getDefault().post(new CanvasCreatedEvent());
        Program.run(300);
        assertTrue(shown(activity, HomeFragment.class));
        assertFalse(shown(activity, CategoryTabFragment.class));
    }
    @Test
    public void recreatedBeforeATabIsTappedItKeepsTheCreateTab() throws Exception {
        // Built directly instead of through MainScreen, so it is recreated before any tab has been
        // tapped. HomeFragment must still be the one shown afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Program.run(300);
        controller.recreate();
        Program.run(300);
        assertTrue(shown(controller.get(), HomeFragment.class));
        assertFalse(shown(controller.get(), CategoryTabFragment.class));
    }

    @Test
    public void backInAGroupOfTheCreateTabLeavesTheGroupFirst() throws Exception {
        MainActivity activity = MainScreen.open();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("CREATE");
        ArchiveListFragment list = (ArchiveListFragment) home.getChildFragmentManager().findFragmentByTag("f0");
        BoxStore store = DatabaseHolder.INSTANCE.getStore();
        long uid = PofiUtils.getCurrentUid(activity);
        // Id 0 makes ObjectBox assign a new id. The archive "inside" receives that group id as a
        // string, and both use the list's tag id and the current user's uid.
        long groupId = store.boxFor(GroupArchiveDB.class).put(new GroupArchiveDB(0L, "Folder", list.getWithTagId(), 1L, uid, null));
        store.boxFor(PaintArchiveDB.class).put(new PaintArchiveDB(0L, "inside", 10, 20, list.getWithTagId(), "" + groupId, "", "uuid-in", 1L, 2L, 3L, 0, uid, null, null));
        // The sort event is posted so that the list shows the rows just put into the store. The
        // 1000 ms run lets it reload before findText looks for them.
        EventBus.getDefault().post(new RefreshSortRuleEvent(SortAdapter.SortType.NAME));
        Program.run(1000);
        View folder = Program.findText(list.getView(), "Folder");
        while (!folder.hasOnClickListeners()) folder = (View) folder.getParent();
        folder.performClick();
        Program.run(1500);
        // Opening the folder puts the Create tab in group mode. The first back leaves the group
        // without finishing, and the second back finishes the activity.
        assertTrue(home.isInGroup());
        activity.onBackPressed();
        Program.run(1500);
        assertFalse(home.isInGroup());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
