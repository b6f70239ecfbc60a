/*
 * Checks two values PofiApplication exposes after start: the activity it holds as current and the
 * language code it reports. The second test opens no screen and runs under the zh-rTW locale
 * qualifier, expecting the Hong Kong Chinese code.
 */
package com.fenredex.paint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.start.Program;
import app.types.LanguageCode;

import com.fenredex.paint.app.PofiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Process start (PofiApplication): the language the app asks the server in, and the screen it tracks as current. */
@RunWith(RobolectricTestRunner.class)
public class ProcessStartTest {
    @Test
    public void startTracksTheHomeScreenAndTheSystemLanguage() throws Exception {
        Program.server();
        MainActivity activity = MainScreen.open();
        // The current activity must be the very instance that was opened.
        assertSame(activity, PofiApplication.getInstance().getCurrentActivity());
        // Robolectric's default locale is English, so no qualifier is needed for this case.
        assertEquals(LanguageCode.ENGLISH.getCode(), PofiApplication.getLanguageCode());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void taiwanChineseIsServedAsHongKongChinese() {
        assertEquals(LanguageCode.CHINESE_HK.getCode(), PofiApplication.getLanguageCode());
    }
}
