package app.start;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.PaintApi;
import app.server.PaintServer;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The program as a user opens it, for the job tests: the replacement server on this machine, PaintApi pointed at
 * it, an activity started through the manifest's application, and the clock run while the server answers.
 */
public final class Program {
    private static PaintServer server;

    private Program() {
    }

    /** The one replacement server of the test run, PaintApi's base URL set to it. */
    public static synchronized PaintServer server() throws java.io.IOException {
        if (server == null) server = PaintServer.start();
        System.setProperty("paint.api.baseUrl", server.baseUrl());
        PaintApi.setBaseUrl(server.baseUrl());
        return server;
    }

    /** Starts an activity (MainActivity for the program's start) and plays out its first seconds. */
    public static <T extends Activity> T start(Class<T> type) throws Exception {
        server();
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        run(3000);
        return controller.get();
    }

    /** Advances the main looper by ms, giving the server's answers on OkHttp's threads time to arrive. */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // on a busy machine the server's answer may take longer than the clock's step: wait (a while) for it
            for (int i = 0; i < 200 && callsRunning(); i++) Thread.sleep(10);
        }
    }

    /** Whether one of PaintApi's clients still waits for an answer (its callback has not yet handed it on). */
    private static boolean callsRunning() {
        for (String name : new String[]{"client", "shortClient", "altClient"}) {
            kotlin.Lazy<?> lazy = org.robolectric.util.ReflectionHelpers.getField(PaintApi.holder.getInstance(), name);
            if (lazy.isInitialized() && ((okhttp3.OkHttpClient) lazy.getValue()).dispatcher().runningCallsCount() > 0) return true;
        }
        return false;
    }

    /** The shown view whose text is text, or null. */
    public static View findText(View root, CharSequence text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
