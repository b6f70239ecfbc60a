/*
 * Immutable event carrying an optional Palette, compared and hashed by value, with null treated as
 * equal to null.
 */
package app.camera.event;

import kotlin.jvm.internal.Intrinsics;
import androidx.palette.graphics.Palette;

public final class RefreshBlurImageEvent {
    private final Palette palette;

    public RefreshBlurImageEvent(Palette palette) {
        this.palette = palette;
    }

    public final Palette getPalette() {
        return palette;
    }

    @Override
    public String toString() {
        return "RefreshBlurImageEvent(palette=" + palette + ")";
    }

    @Override
    public int hashCode() {
        // A null palette hashes to 0, so all events without a palette share one hash, consistent
        // with equals.
        return palette == null ? 0 : palette.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RefreshBlurImageEvent)) {
            return false;
        }
        RefreshBlurImageEvent refreshBlurImageEvent = (RefreshBlurImageEvent) other;
        // Intrinsics.areEqual handles null on either side.
        if (!Intrinsics.areEqual(palette, refreshBlurImageEvent.palette)) {
            return false;
        }
        return true;
    }
}
