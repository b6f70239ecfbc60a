/*
 * Wraps a response whose "data" key holds a list of PoseGestureData. Both getters return that same
 * list object, and equality and hashing look only at it.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PoseGestureBean extends GlobalBean {

    @SerializedName("data")
    private List<PoseGestureData> list;

    /** The list under its JSON key, typed, as the 3D editor's resource panels read it. */
    public final List<PoseGestureData> getData() {
        return this.list;
    }

    /**
     * Returns the same list as getData but raw-typed, so callers must cast each element to
     * PoseGestureData.
     */
    public final List getList() {
        return this.list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoseGestureBean)) {
            return false;
        }
        return Intrinsics.areEqual(this.list, ((PoseGestureBean) obj).list);
    }

    /**
     * A missing list hashes to 0, matching equals, which treats two null lists as equal.
     */
    @Override
    public int hashCode() {
        List<PoseGestureData> list = this.list;
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public String toString() {
        return "PoseGestureBean(list=" + this.list + ")";
    }
}
