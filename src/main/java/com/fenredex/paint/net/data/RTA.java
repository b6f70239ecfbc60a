/*
 * Wraps a response whose "data" object decodes into RTAData, the only field that equals, hashCode
 * and toString consider. getData returns null when the key is absent.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RTA extends GlobalBean {

    @SerializedName("data")
    private RTAData data;

    public final RTAData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RTA)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, ((RTA) obj).data);
    }

    /**
     * A missing data object hashes to 0.
     */
    @Override
    public int hashCode() {
        RTAData data = this.data;
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        return "RTA(data=" + this.data + ")";
    }
}
