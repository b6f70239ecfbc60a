/*
 * Wraps a GlobalBean response whose "data" key Gson maps to one PaintArchiveData. Equality,
 * hashing and the text form all go through that single field.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaintArchiveBean extends com.fenredex.paint.net.data.GlobalBean {

    @SerializedName("data")
    private com.fenredex.paint.net.data.PaintArchiveData data;

    public final com.fenredex.paint.net.data.PaintArchiveData getData() {
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaintArchiveBean)) {
            return false;
        }
        PaintArchiveBean other = (PaintArchiveBean) obj;
        // Only data is compared and nothing from GlobalBean is consulted, so two beans with equal
        // payloads are equal.
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A missing payload hashes to 0; otherwise the PaintArchiveData hash is used as is.
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        com.fenredex.paint.net.data.PaintArchiveData dataString = data;
        String str = "PaintArchiveBean(data=" + dataString + ")";
        return str;
    }
}
