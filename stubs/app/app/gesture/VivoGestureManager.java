package app.gesture;

import android.content.Context;

/**
 * Stand-in for the vendor (vivo) stylus gesture SDK, which cannot be had here: it keeps the one
 * listener registered and delivers no gestures of its own.
 */
public final class VivoGestureManager {
    private static VivoGestureManager instance;
    private GestureListener listener;

    public interface GestureListener {
        boolean onGesture(int gesture);
    }

    public static synchronized VivoGestureManager getInstance(Context context) {
        if (instance == null) instance = new VivoGestureManager();
        return instance;
    }

    public void registerListener(GestureListener listener) {
        this.listener = listener;
    }

    public void unregisterListener(GestureListener listener) {
        if (this.listener == listener) this.listener = null;
    }
}
