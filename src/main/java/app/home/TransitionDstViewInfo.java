/*
 * Immutable holder for a drawable plus int-array location and size, with value-style equals,
 * hashCode and toString.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;

import java.util.Arrays;

public final class TransitionDstViewInfo {
    private final Drawable drawable;
    private final int[] location;
    private final int[] size;

    /**
     * Stores the given arrays directly, so later writes to them by the caller show through the
     * getters.
     */
    public TransitionDstViewInfo(Drawable drawable, int[] location, int[] size) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(size, "size");
        this.drawable = drawable;
        this.location = location;
        this.size = size;
    }

    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final int[] getLocation() {
        return this.location;
    }

    public final int[] getSize() {
        return this.size;
    }

    /**
     * Arrays go through Intrinsics.areEqual, which for arrays means identity, while hashCode
     * hashes their contents. So two instances with equal-content but distinct arrays are unequal,
     * yet share a hash.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransitionDstViewInfo)) {
            return false;
        }
        TransitionDstViewInfo transitionDstViewInfo = (TransitionDstViewInfo) other;
        if (Intrinsics.areEqual(this.drawable, transitionDstViewInfo.drawable) && Intrinsics.areEqual(this.location, transitionDstViewInfo.location)) {
            return Intrinsics.areEqual(this.size, transitionDstViewInfo.size);
        }
        return false;
    }

    public int hashCode() {
        return (((this.drawable.hashCode() * 31) + Arrays.hashCode(this.location)) * 31) + Arrays.hashCode(this.size);
    }

    /**
     * Prints the arrays' contents through Arrays.toString rather than their identity strings.
     */
    public String toString() {
        Drawable drawable = this.drawable;
        String strArrays = Arrays.toString(this.location);
        String strArrays2 = Arrays.toString(this.size);
        StringBuilder sb = new StringBuilder();
        sb.append("TransitionDstViewInfo(drawable=");
        sb.append(drawable);
        sb.append(", location=");
        sb.append(strArrays);
        sb.append(", size=");
        sb.append(strArrays2);
        sb.append(")");
        return sb.toString();
    }
}
