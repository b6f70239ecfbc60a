/*
 * Wraps a GlobalBean response whose "data" key Gson maps to a PaintArchiveInnerList, so the
 * archive entries are reached as getData().getList().
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaintArchiveListBean extends com.fenredex.paint.net.data.GlobalBean {

    @SerializedName("data")
    private com.fenredex.paint.net.data.PaintArchiveInnerList data;

    public final com.fenredex.paint.net.data.PaintArchiveInnerList getData() {
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaintArchiveListBean)) {
            return false;
        }
        PaintArchiveListBean other = (PaintArchiveListBean) obj;
        // Equality rests on the payload alone, and two beans with null data are equal.
        if (!Intrinsics.areEqual(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: a null payload hashes to 0, and otherwise the inner list's own hash is
        // used.
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        com.fenredex.paint.net.data.PaintArchiveInnerList dataString = data;
        String str = "PaintArchiveListBean(data=" + dataString + ")";
        return str;
    }
}
