/*
 * Holds one mutable PofiBrushExt under the JSON key pofi_brush. The second constructor takes a bit
 * mask and a DefaultConstructorMarker, the Kotlin default-argument form, and forwards to the
 * first.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PCPExt {
    @SerializedName("pofi_brush")
    private PofiBrushExt data;

    public PofiBrushExt getData() {
        return this.data;
    }

    public void setData(PofiBrushExt data) {
        this.data = data;
    }

    /**
     * data may be null; every method here handles that.
     */
    public PCPExt(PofiBrushExt data) {
        this.data = data;
    }

    // bit 0 of the mask selects the default (null) for data
    public PCPExt(PofiBrushExt data, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 or 3 passes null whatever data was given, while mask 0 or 2 keeps data,
        // since only bit 0 is tested.
        this((mask & 1) != 0 ? null : data);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PCPExt)) {
            return false;
        } else {
            PCPExt that = (PCPExt)other;
            return Intrinsics.areEqual(this.data, that.data);
        }
    }

    public int hashCode() {
        // The hash is data's own hash, so it changes after setData or after data itself is
        // modified.
        return this.data == null ? 0 : this.data.hashCode();
    }

    public String toString() {
        return "PCPExt(data=" + this.data + ")";
    }
}
