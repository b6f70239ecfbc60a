/*
 * Applies window insets with a bottom keyboard (IME) inset of 800 to the home screen's decor view
 * and expects a KeyboardChangedEvent with that height on the default EventBus. The test instance
 * subscribes through onKeyboard and is registered only after MainScreen.open, so events collects
 * what is posted from the inset dispatch onward.
 */
package com.fenredex.paint.ui;

import static org.junit.Assert.assertTrue;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.camera.event.KeyboardChangedEvent;
import app.camera.event.ProgressPhase;
import app.start.Program;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every screen tells the keyboard's height to the app (KeyboardChangedEvent) when the window's keyboard inset changes. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardEventsTest {
    /**
     * Filled on the posting thread by onKeyboard; read only after the dispatch.
     */
    private final List<KeyboardChangedEvent> events = new ArrayList<>();

    @Subscribe
    public void onKeyboard(KeyboardChangedEvent event) {
        events.add(event);
    }

    @Test
    public void keyboardInsetOnTheHomeScreenIsPostedWithItsHeight() throws Exception {
        Program.server();
        MainActivity activity = MainScreen.open();
        EventBus.getDefault().register(this);
        try {
            ViewCompat.dispatchApplyWindowInsets(activity.getWindow().getDecorView(), new WindowInsetsCompat.Builder()
                    .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 800)).build());
            // Relies on KeyboardChangedEvent equality; on failure the message lists every event
            // received.
            assertTrue(events.toString(), events.contains(new KeyboardChangedEvent(true, 800, ProgressPhase.PROGRESS)));
        } finally {
            // Unregistered in finally so the default bus does not keep this instance after the
            // test, even when the assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
