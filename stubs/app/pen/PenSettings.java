package pen;

import android.content.Context;

/**
 * Stand-in for the vendor stylus settings SDK, which cannot be had here: attach and detach only
 * record whether the pen settings are attached.
 */
public final class PenSettings {
    private static PenSettings instance;
    private boolean attached;

    public static synchronized PenSettings getInstance(Context context) {
        if (instance == null) instance = new PenSettings();
        return instance;
    }

    public void attach() {
        attached = true;
    }

    public void detach() {
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }
}
