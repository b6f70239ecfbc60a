/*
 * Value holder for a material entry, made of a name, an id and a material id. It compares and
 * hashes by all three fields, and the name may be null.
 */
package com.fenredex.paint.data;

import kotlin.jvm.internal.Intrinsics;

public final class PlusMaterialData {
    private String name;
    private int id;
    private int materialId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlusMaterialData)) {
            return false;
        }
        PlusMaterialData other = (PlusMaterialData) obj;
        // Intrinsics.areEqual lets two null names compare equal without throwing.
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        if (this.materialId != other.materialId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null name contributes 0. For example, a null name with id 1 and materialId 2 gives (0
        // * 31 + 1) * 31 + 2 = 33.
        return ((((this.name == null ? 0 : this.name.hashCode()) * 31) + Integer.hashCode(this.id)) * 31) + Integer.hashCode(this.materialId);
    }

    @Override
    public String toString() {
        return "PlusMaterialData(name=" + this.name + ", id=" + this.id + ", materialId=" + this.materialId + ")";
    }
}
