/*
 * The start command (README), not a test of the suite: it runs the program under Robolectric as a user opens it.
 * The replacement server (app.server.PaintServer) on this machine, PaintApi's base URL pointed at it (the
 * paint.api.baseUrl setting), MainActivity launched through PofiApplication, the splash played out; then it prints
 * the texts on screen and writes a PNG of the window (target/start/main.png, or -Dpaint.start.png=FILE).
 * It runs only when asked: surefire's default includes do not pick it, and it is skipped without -Dpaint.start=true.
 */
package app.start;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.server.PaintServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartProgram {
    private static PaintServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        Assume.assumeTrue("the start command runs with -Dpaint.start=true", Boolean.getBoolean("paint.start"));
        server = PaintServer.start();
        System.setProperty("paint.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void start() throws Exception {
        // Also set directly, in case PaintApi was loaded before the setting was made.
        Class.forName("app.api.PaintApi").getMethod("setBaseUrl", String.class).invoke(null, server.baseUrl());
        Class<? extends Activity> main = Class.forName("com.fenredex.paint.ui.MainActivity").asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main).setup().get();
        // The window made visible as a device's window manager makes it (Robolectric leaves it GONE, and the splash
        // animation plays only in a visible window).
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // The splash (the animation to frame 25, 400 ms, a 600 ms fade), then the device id, agreement, version
        // check and default config from the server: the clock is advanced while the answers come in.
        for (int i = 0; i < 120 && !activity.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("MainActivity" + (activity.isFinishing() ? " (finishing)" : "") + ", texts on screen:");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getName() + ", texts:");
            printTexts(dialog.getWindow().getDecorView());
        }
        File png = new File(System.getProperty("paint.start.png", "target/start/main.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
