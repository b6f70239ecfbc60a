/*
 * Robolectric tests that write login info and typed preferences through PofiUtils and SettingsKt,
 * then empty PofiApplication.registry so the next read cannot be answered from it. The @After hook
 * clears the login after each test so no signed-in state carries into the next one.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenredex.paint.app.PofiApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings store (DataStore behind SettingsKt): what is written is read back from the store, not only from the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        PofiUtils.clearLoginInfo(context);
    }

    @Test
    public void loginIsStoredAndReadBackAfterTheCacheIsGone() {
        assertTrue(PofiUtils.saveLoginInfo(context, "key-of-bo", 77L));
        // Emptying the registry between write and read makes isLoggedIn and getCurrentUid go to
        // the store; without it these assertions could pass from memory alone.
        PofiApplication.registry.clear();
        assertTrue(PofiUtils.isLoggedIn(context));
        assertEquals(77L, PofiUtils.getCurrentUid(context));

        PofiUtils.clearLoginInfo(context);
        PofiApplication.registry.clear();
        assertFalse(PofiUtils.isLoggedIn(context));
    }

    @Test
    public void unsetKeyGivesTheDefaultAndOtherTypesAreRefused() {
        SettingsKt.setPreference(context, "brushSize", 12.5);
        PofiApplication.registry.clear();
        assertEquals(12.5, SettingsKt.getPreference(context, "brushSize", 0.0), 0);
        assertEquals(Integer.valueOf(3), SettingsKt.getPreference(context, "neverWritten", 3));
        // A blank key is refused: saveLoginInfo returns false instead of storing it.
        assertFalse(PofiUtils.saveLoginInfo(context, " ", 77L));
        // Float is refused both for writing and for reading, while the Double and Integer calls
        // above are accepted.
        assertThrows(IllegalArgumentException.class, () -> SettingsKt.setPreference(context, "size", 1.5f));
        assertThrows(IllegalArgumentException.class, () -> SettingsKt.getPreference(context, "size", 1.5f));
    }
}
