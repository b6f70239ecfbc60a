package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.common.PofiUtils;
import app.common.SettingsKt;
import app.start.Program;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.ui.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in / sign up with a check code from the Mine tab (login panel, sign-up page, code panel). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @Test
    public void signsUpWithACodeAndTheMineTabShowsTheUser() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "ann@example.org");

        assertTrue(PofiUtils.isLoggedIn(main));
        String key = SettingsKt.getPreference(main, "loginKey", "");
        JsonObject self = Mine.post(key, "/api/user/info/self");
        assertTrue(self.toString(), self.get("state").getAsBoolean());
        assertEquals("ann", mine.getTvNickname().getText().toString());
        assertTrue(main.getSlideViewStack().isEmpty());
    }
}
