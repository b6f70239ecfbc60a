package com.fenredex.paint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.api.PaintApi;
import app.camera.event.CanvasCreatedEvent;
import app.common.SettingsKt;
import app.databinding.ActivityMainBinding;
import app.home.CategoryTabFragment;
import app.home.ChallengeFragment;
import app.home.HomeFragment;
import app.home.ProfileFragment;
import app.start.Program;

import com.fenredex.paint.ui.slideview.TabbedDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app shell from the program's start: splash, device id, the four tabs, sign-in gate, back and the create event. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    @Before
    public void loggedOut() throws Exception {
        Program.server();
        SettingsKt.setPreferenceOf(org.robolectric.RuntimeEnvironment.getApplication(), "loginKey", "");
    }

    static boolean shown(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.isVisible();
        return false;
    }

    @Test
    public void startShowsTheFourTabsAndEachTabItsFragment() throws Exception {
        MainActivity activity = MainScreen.open();
        ActivityMainBinding b = activity.getBinding();
        for (String tab : new String[]{"Shop", "Create", "Challenge", "Mine"}) assertNotNull(tab, Program.findText(b.getRoot(), tab));
        assertTrue(shown(activity, HomeFragment.class));
        b.shop.performClick();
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
        PaintApi.setBaseUrl(dead);
        MainActivity activity = MainScreen.open();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void challengeTabAsksToSignInWhenLoggedOut() throws Exception {
        MainActivity activity = MainScreen.open();
        activity.getBinding().challenge.performClick();
        Program.run(500);
        assertTrue(activity.getSlideViewStack().peek() instanceof TabbedDialog);
        assertFalse(shown(activity, ChallengeFragment.class));
    }

    @Test
    public void backClosesTheTopPanelThenLeaves() throws Exception {
        MainActivity activity = MainScreen.open();
        activity.getBinding().challenge.performClick();
        Program.run(500);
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
        EventBus.getDefault().post(new CanvasCreatedEvent());
        Program.run(300);
        assertTrue(shown(activity, HomeFragment.class));
        assertFalse(shown(activity, CategoryTabFragment.class));
    }
}
