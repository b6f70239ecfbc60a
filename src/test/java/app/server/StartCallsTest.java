package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.api.PaintApi;
import app.common.SettingsKt;
import app.start.Program;

import com.fenredex.paint.ui.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The program's start chain against the replacement server: device id, region, version check, default config. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // windows count as shown: the splash animation, and the chain after it, wait for that
public class StartCallsTest {
    @Test
    public void startChainSucceeds() throws Exception {
        MainActivity main = Program.start(MainActivity.class);
        Program.run(3000);
        assertFalse("a failed device id or version check closes the app", main.isFinishing());
        assertFalse(SettingsKt.getPreference(main, "pofi_brs_imei", "").isEmpty());
        // Outside the mainland region the agreement counts as accepted, and the version check and config follow.
        assertTrue(SettingsKt.getPreference(main, "init_check_privacy_agreement", false));
        assertEquals(Program.server().baseUrl(), PaintApi.holder.getBaseUrl());
        assertEquals("{}", SettingsKt.getPreference(main, "default_name_mapping", ""));
        // The default brush pack named by the config is downloaded and unpacked.
        assertEquals(PaintServer.md5((Program.server().baseUrl() + "/files/brushes/default.zip").getBytes()),
                SettingsKt.getPreference(main, "HOT_FIX_BRUSHES", ""));
        assertTrue(new File(main.getFilesDir(), "opt_default/brush_product_id").isFile());
    }

    @Test
    public void withoutTheServerTheAppCloses() throws Exception {
        PaintServer gone = PaintServer.start();
        gone.stop();
        PaintApi.holder.setBaseUrl(gone.baseUrl());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A failed device id (or, with one kept from before, a failed version check) closes the app.
        Calls.until(main::isFinishing);
    }
}
