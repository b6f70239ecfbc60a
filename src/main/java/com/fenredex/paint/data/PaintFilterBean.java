/*
 * Pairs a filter uuid with a strength value, read from the JSON keys uuid and strength. Two
 * instances are equal when the uuids are equal and the strengths have the same bits.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaintFilterBean {
    @SerializedName("strength")
    private  float strength;

    @SerializedName("uuid")
    private  String uuid;

    public final  float getStrength() {
        return this.strength;
    }

    public final  String getUuid() {
        return this.uuid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaintFilterBean)) {
            return false;
        } else {
            PaintFilterBean that = (PaintFilterBean)other;
            // uuid is checked before strength, and two null uuids match each other.
            if (!Intrinsics.areEqual(this.uuid, that.uuid)) {
                return false;
            } else {
                // Float.compare returns 0 for two NaN values and a nonzero result for 0.0f against
                // -0.0f.
                return Float.compare(this.strength, that.strength) == 0;
            }
        }
    }

    public int hashCode() {
        return this.uuid.hashCode() * 31 + java.lang.Float.valueOf(this.strength).hashCode();
    }

    public String toString() {
        // Prints uuid first, in the order equals checks the fields, even though strength is
        // declared first.
        StringBuilder sb = new StringBuilder("PaintFilterBean(uuid=").append(this.uuid)
                .append(", strength=")
                .append(this.strength)
                .append(')');
        return sb.toString();
    }
}
