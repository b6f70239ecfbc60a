/*
 * Value holder for a texture entry, made of a name, an id and a texture id, with value equality
 * over all three. The name may be null.
 */
package com.fenredex.paint.data;

import kotlin.jvm.internal.Intrinsics;

public final class PlusTextureData {
    private String name;
    private int id;
    private int textureId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlusTextureData)) {
            return false;
        }
        PlusTextureData other = (PlusTextureData) obj;
        // Intrinsics.areEqual treats two null names as equal and otherwise calls String.equals.
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        if (this.textureId != other.textureId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null name hashes as 0. For example, name null, id 2 and textureId 5 give (0 * 31 + 2)
        // * 31 + 5 = 67.
        return ((((this.name == null ? 0 : this.name.hashCode()) * 31) + Integer.hashCode(this.id)) * 31) + Integer.hashCode(this.textureId);
    }

    @Override
    public String toString() {
        return "PlusTextureData(name=" + this.name + ", id=" + this.id + ", textureId=" + this.textureId + ")";
    }
}
