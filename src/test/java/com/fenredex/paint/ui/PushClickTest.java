package com.fenredex.paint.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.start.Program;

import com.fenredex.paint.push.MfrMessageActivity;
import com.fenredex.paint.push.MfrMzMessageReceiver;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A push notification click carrying an in-app link ("jump"), with the app open and with the app closed; the vendor channel's message. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {
    /**
     * Push body as JSON: extra.jump holds the in-app link.
     */
    private static final String CLICK = "{\"extra\":{\"jump\":\"pofibrush://market\"}}";

    @Before
    public void server() throws Exception {
        Program.server();
    }

    private static MfrMessageActivity click() {
        Intent intent = new Intent().putExtra("body", CLICK);
        return Robolectric.buildActivity(MfrMessageActivity.class, intent).setup().get();
    }

    @Test
    public void clickOpensTheLinkOnTheOpenPage() throws Exception {
        MainActivity main = MainScreen.open();
        MfrMessageActivity push = click();
        // The push activity only hands the link on and finishes at once.
        assertTrue(push.isFinishing());
        // With the app open, the link is opened from the open main screen, which starts the store
        // intent.
        assertEquals("market://details?id=" + main.getPackageName(), Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void clickOnAClosedAppStartsItAndOpensTheLinkAfterTheSplash() throws Exception {
        MfrMessageActivity push = click();
        // Only the start is recorded, so the test opens MainActivity itself from that intent.
        Intent started = Shadows.shadowOf(push).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        MainActivity main = MainScreen.open(started);
        assertEquals("market://details?id=" + main.getPackageName(), Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void vendorChannelMessageReachesTheAppsReceiver() throws Exception {
        MainActivity main = MainScreen.open();
        // The vendor push service addresses its message to the app's package; the manifest hands it to the receiver,
        // which leaves it to the push SDK (a stand-in here).
        Intent message = new Intent("com.meizu.flyme.push.intent.MESSAGE").addCategory(main.getPackageName());
        // Matches the manifest's receiver filters against the action and category; exactly one
        // receiver must match.
        List<android.content.BroadcastReceiver> receivers = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(message);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof MfrMzMessageReceiver);
        main.sendBroadcast(message);
        Program.run(300);
        // Handling the message must leave the main screen running.
        assertFalse(main.isFinishing());
    }
}
