package app.gesture;

import android.view.MotionEvent;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public abstract class TouchUtils {

    public static final boolean isSimultaneous(Collection<Long> collection) {
        return allWithinWindow(collection);
    }

    public static final boolean isFingerOnly(MotionEvent motionEvent) {
        return hasNoStylus(motionEvent);
    }

    /**
     * True when no time exceeds the reference from CollectionsKt.first by more than 20 ms. Times below the
     * reference are not limited. An empty collection gives false.
     */
    private static final boolean allWithinWindow(Collection<Long> collection) {
        if (collection.isEmpty()) {
            return false;
        }
        long reference = ((Number) CollectionsKt.first(collection)).longValue();
        for (Long time : collection) {
            if (time.longValue() - reference > 20L) {
                return false;
            }
        }
        return true;
    }

    private static final boolean hasNoStylus(MotionEvent motionEvent) {
        int pointerCount = motionEvent.getPointerCount();
        for (int index = 0; index < pointerCount; index++) {
            // 2 is MotionEvent.TOOL_TYPE_STYLUS
            if (motionEvent.getToolType(index) == 2) {
                return false;
            }
        }
        return true;
    }
}
