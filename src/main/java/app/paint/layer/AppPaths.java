/*
 * Static helpers for the paint layer code: shared animation evaluators, a rounded translucent
 * background drawable, two directory paths kept as app preferences, and export and sequence
 * folders made on demand. The preference getters and setters go through the application singleton,
 * so they work only once that instance exists. getConfigDir and setConfigDir share the key
 * "configDir", and the brush pair shares "defaultBrushDir". The folder getters create their
 * directories before returning them.
 */
package app.paint.layer;

import app.common.SettingsKt;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.graphics.drawable.GradientDrawable;

import com.fenredex.paint.app.PofiApplication;

import java.io.File;

import app.view.ColorKt;
import app.view.ViewUtilKt;

public abstract class AppPaths {
    public static final IntEvaluator intEvaluator = new IntEvaluator();
    public static final FloatEvaluator floatEvaluator = new FloatEvaluator();
    public static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private static final String DESCRIPTION_FILE_NAME = "description.json";

    /**
     * Fills a rounded shape of the given radius with one fixed color, with alpha set to 0.8
     * through withAlpha.
     */
    public static final GradientDrawable createBackground(float cornerRadius) {
        return ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-15724528, 0.8f), cornerRadius);
    }

    /** The name the selection panel calls createBackground by. */
    public static final GradientDrawable createRoundedDrawable(float cornerRadius) {
        return createBackground(cornerRadius);
    }

    public static final FloatEvaluator getFloatEvaluator() {
        return floatEvaluator;
    }

    public static final IntEvaluator getIntEvaluator() {
        return intEvaluator;
    }

    public static final String getDescriptionFileName() {
        return DESCRIPTION_FILE_NAME;
    }

    public static final String getConfigDir() {
        // Passes an empty string as the default, so an unset preference reads as empty; the cast
        // expects the stored value to be a String.
        return (String) SettingsKt.getPreference(PofiApplication.Companion.getInstance(), "configDir", "");
    }


    public static final String getDefaultBrushDir() {
        return (String) SettingsKt.getPreference(PofiApplication.Companion.getInstance(), "defaultBrushDir", "");
    }

    public static final File getExportDir(String name) {
        // A null name returns the export root itself; any other name returns a child folder of
        // that name.
        File file = new File(PofiApplication.Companion.getInstance().getFilesDir(), "export");
        if (name != null) {
            file = new File(file, name);
        }
        // mkdirs does nothing for an existing folder and its result is not checked, so callers get
        // the path either way.
        file.mkdirs();
        return file;
    }

    public static final File getSequenceDir(String archiveUUID) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(archiveUUID, "archiveUUID");
        File cacheDir = PofiApplication.Companion.getInstance().getApplicationContext().getCacheDir();
        // One folder per archive under the cache directory, e.g. cache/sequence/<archiveUUID>.
        File file = new File(new File(cacheDir, "sequence"), archiveUUID);
        file.mkdirs();
        return file;
    }

    public static final void setConfigDir(String path) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        SettingsKt.setPreference(PofiApplication.Companion.getInstance(), "configDir", path);
    }

    public static final void setDefaultBrushDir(String path) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        SettingsKt.setPreference(PofiApplication.Companion.getInstance(), "defaultBrushDir", path);
    }
}
