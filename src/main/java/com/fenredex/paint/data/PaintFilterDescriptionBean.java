/*
 * Holds a list of filter groups and a version number, filled from the JSON keys groups and
 * version. Equality and hashing cover the version and the groups list, which calls into each
 * PaintFilterDescriptionGroupBean.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PaintFilterDescriptionBean {
    @SerializedName("groups")
    private  ArrayList<PaintFilterDescriptionGroupBean> groups;
    @SerializedName("version")
    private  int version;

    /**
     * Returns the list this bean holds, typed as a raw ArrayList, so callers get each element as
     * Object and must cast it to PaintFilterDescriptionGroupBean.
     */
    public final  ArrayList getGroups() {
        return this.groups;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaintFilterDescriptionBean)) {
            return false;
        } else {
            PaintFilterDescriptionBean that = (PaintFilterDescriptionBean)other;
            if (!Intrinsics.areEqual(this.groups, that.groups)) {
                return false;
            } else {
                return this.version == that.version;
            }
        }
    }

    public int hashCode() {
        int result;
        // A null groups list hashes as 0. This matches equals, where two null lists are equal.
        if (this.groups == null) {
            result = 0;
        } else {
            result = this.groups.hashCode();
        }

        // Example: null groups and version 3 give 0*31 + 3 = 3.
        return result * 31 + Integer.valueOf(this.version).hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("PaintFilterDescriptionBean(groups=")
                .append(this.groups)
                .append(", version=")
                .append(this.version)
                .append(')');
        return sb.toString();
    }
}
