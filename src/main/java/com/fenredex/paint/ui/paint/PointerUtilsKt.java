/*
 * Static helpers for touch input. One reports whether a collection of timestamps all fall within
 * 20 ms after the first. The other reports whether a MotionEvent carries no stylus pointer. Each
 * public method only delegates to a private one.
 */
package com.fenredex.paint.ui.paint;

import android.view.MotionEvent;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public abstract class PointerUtilsKt {
    public static final boolean areTimestampsClose(Collection timestamps) {
        return checkTimestampsClose(timestamps);
    }

    // True when every timestamp lies within 20 ms after the first one
    private static final boolean checkTimestampsClose(Collection collection) {
        // An empty collection counts as not close.
        if (collection.isEmpty()) {
            return false;
        } else {
            // The first element is the reference, not the minimum. With 100, 90, 125: 90 gives −10
            // and passes, 125 gives 25 > 20 and fails. Each element must be a Number or the cast
            // throws.
            long first = ((Number)CollectionsKt.first((Iterable) collection)).longValue();
            for(Object element:collection) {
                if (((Number) element).longValue() - first > 20L) {
                    return false;
                }
            }
            return true;
        }
    }

    private static final boolean hasNoStylusPointer(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            // 2 is MotionEvent.TOOL_TYPE_STYLUS. One stylus pointer among several is enough to
            // make the result false.
            if (event.getToolType(i) == 2) return false;
        }
        return true;
    }

    public static final boolean isNotStylus(MotionEvent event) {
        return PointerUtilsKt.hasNoStylusPointer(event);
    }

}
