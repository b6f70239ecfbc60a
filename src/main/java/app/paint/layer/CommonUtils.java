package app.paint.layer;

import android.animation.FloatEvaluator;

import com.fenredex.paint.app.PofiApplication;

import java.io.File;

/**
 * Helpers of the cloud sync: a float evaluator for progress shares and a named folder under the
 * app's cache directory (created when missing).
 */
public final class CommonUtils {
    private static final FloatEvaluator FLOAT_EVALUATOR = new FloatEvaluator();

    private CommonUtils() {
    }

    public static FloatEvaluator getFloatEvaluator() {
        return FLOAT_EVALUATOR;
    }

    public static File getCacheFolder(String name) {
        File folder = new File(PofiApplication.Companion.getInstance().getCacheDir(), name);
        folder.mkdirs();
        return folder;
    }
}
