/*
 * Holds an immutable pair of quick-action settings: a fast_fill flag and a fast_shape ActionTap,
 * both fixed at construction. Two instances are equal when the flags match and the shapes are
 * equal, and a null shape matches only null.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FastAction {
    @SerializedName("fast_fill")
    private final boolean fastFill;
    @SerializedName("fast_shape")
    private final ActionTap fastShape;

    /**
     * fastShape may be null; equals, hashCode and toString all accept that.
     */
    public FastAction(boolean fastFill, ActionTap fastShape) {
        this.fastFill = fastFill;
        this.fastShape = fastShape;
    }

    public boolean getFastFill() {
        return this.fastFill;
    }

    public ActionTap getFastShape() {
        return this.fastShape;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FastAction)) {
            return false;
        } else {
            FastAction that = (FastAction)other;
            // The cheap boolean check runs first, so the nested equals is skipped when the flags
            // differ.
            if (this.fastFill != that.fastFill) {
                return false;
            } else {
                return Intrinsics.areEqual(this.fastShape, that.fastShape);
            }
        }
    }

    public int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false. So fastFill=true gives 38161 plus
        // fastShape's hash (0 when null).
        return Boolean.valueOf(this.fastFill).hashCode() * 31 + (this.fastShape == null ? 0 : this.fastShape.hashCode());
    }

    public String toString() {
        // Example output when no shape is set: FastAction(fastFill=true, fastShape=null).
        StringBuilder sb = new StringBuilder("FastAction(fastFill=")
                .append(this.fastFill)
                .append(", fastShape=")
                .append(this.fastShape)
                .append(')');
        return sb.toString();
    }
}
