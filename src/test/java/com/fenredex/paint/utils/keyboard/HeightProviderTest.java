/*
 * Checks, under Robolectric, that a bottom IME inset dispatched to an activity's decor view is
 * handed to the height callback given to HeightProvider. The provider's layout hook runs once
 * before any insets arrive, and the test then reads the reported height.
 */
package com.fenredex.paint.utils.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The keyboard inset a window gets reaches the height listener a screen gives HeightProvider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeightProviderTest {
    @Test
    public void keyboardInsetReachesTheHeightListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda write a result, since it may only capture
        // effectively final locals. The -1 makes the assertion fail if the callback never runs.
        int[] height = {-1};
        HeightProvider provider = new HeightProvider(activity).setCallbacks(h -> height[0] = h, null);
        provider.onGlobalLayout();

        View decor = activity.getWindow().getDecorView();
        // Only the IME type carries an inset, 800 px at the bottom, with left, top and right at
        // zero.
        ViewCompat.dispatchApplyWindowInsets(decor, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 800)).build());

        assertEquals(800, height[0]);
    }
}
