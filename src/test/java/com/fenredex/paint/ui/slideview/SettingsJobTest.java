package com.fenredex.paint.ui.slideview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import app.common.PofiUtils;
import app.start.Program;
import app.ui.binding.ImageTextRowBinding;
import app.ui.binding.TabbedPanelBinding;

import com.fenredex.paint.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings panel from the Mine tab: log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @Test
    public void logsOut() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        TabbedPanelBinding mine = Mine.open(main);
        Mine.logIn(main, mine, "lou@example.org");
        mine.getIvSetting().performClick();
        Program.run(1000);
        AccountSettingsSlideView settings = (AccountSettingsSlideView) main.getSlideViewStack().peek();
        ((ImageTextRowBinding) settings.getBinding()).tvLogout.performClick();
        Program.run(1500);

        assertFalse(PofiUtils.isLoggedIn(main));
        assertEquals(View.VISIBLE, mine.getLoginLayout().getVisibility());
        assertNotEquals("lou", mine.getTvNickname().getText().toString());
    }
}
