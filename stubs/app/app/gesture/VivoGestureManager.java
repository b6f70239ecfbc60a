/* Stand-in for the stylus maker's gesture service (a device SDK that cannot be had here): no
 * stylus is attached, so registered listeners never receive a gesture. */
package app.gesture;

import android.content.Context;

public final class VivoGestureManager {
    private static final VivoGestureManager INSTANCE = new VivoGestureManager();

    public interface GestureListener {
        boolean onGesture(int gesture);
    }

    public static VivoGestureManager getInstance(Context context) {
        return INSTANCE;
    }

    public void registerListener(GestureListener listener) {
    }

    public void unregisterListener(GestureListener listener) {
    }
}
