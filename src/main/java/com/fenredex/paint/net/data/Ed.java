/*
 * Maps one JSON string under the key ed into an object whose equality, hashing and string form
 * depend on that string alone. A missing key leaves it null, which hashes to 0 and equals another
 * null.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Ed {

    @SerializedName("ed")
    private String ed;

    public final String getEd() {
        return this.ed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ed)) {
            return false;
        }
        Ed ed = (Ed) other;
        return Intrinsics.areEqual(this.ed, ed.ed);
    }

    @Override
    public int hashCode() {
        return this.ed == null ? 0 : this.ed.hashCode();
    }

    @Override
    public String toString() {
        return "Ed(ed=" + this.ed + ')';
    }
}
