/*
 * Holds one resource row for ObjectBox: a non-null prnsId, an integer resourceType and a non-null
 * path, plus the store id. Only the id can change after construction, which UnityResourceDBCursor
 * does after a put. equals and hashCode cover all four fields.
 */
package com.fenredex.paint.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.objectbox.annotation.Entity;

@Entity
public final class UnityResourceDB {

    private long id;
    private String path;
    private String prnsId;
    private int resourceType;

    /**
     * Throws on a null prnsId or path before any field is assigned.
     */
    public UnityResourceDB(long id, String prnsId, int resourceType, String path) {
        Intrinsics.checkNotNullParameter(prnsId, "prnsId");
        Intrinsics.checkNotNullParameter(path, "path");
        this.id = id;
        this.prnsId = prnsId;
        this.resourceType = resourceType;
        this.path = path;
    }

    public final long getId() {
        return this.id;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getPrnsId() {
        return this.prnsId;
    }

    public final int getResourceType() {
        return this.resourceType;
    }

    public final void setId(long id) {
        this.id = id;
    }

    // Default-argument constructor: bit 0 of mask defaults id to 0
    public UnityResourceDB(long id, String prnsId, int resourceType, String path, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask replaces id with 0, so mask 1 with id 7 yields an entity the store treats
        // as new.
        this((mask & 1) != 0 ? 0L : id, prnsId, resourceType, path);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnityResourceDB)) {
            return false;
        }
        UnityResourceDB unityResourceDB = (UnityResourceDB) obj;
        // Id takes part, so a copy made before the first put no longer equals the entity once put
        // sets its id.
        return this.id == unityResourceDB.id && Intrinsics.areEqual(this.prnsId, unityResourceDB.prnsId) && this.resourceType == unityResourceDB.resourceType && Intrinsics.areEqual(this.path, unityResourceDB.path);
    }

    @Override
    public int hashCode() {
        // prnsId and path are hashed directly, relying on the constructor's null checks.
        return (((((Long.hashCode(this.id) * 31) + this.prnsId.hashCode()) * 31) + Integer.hashCode(this.resourceType)) * 31) + this.path.hashCode();
    }

    @Override
    public String toString() {
        long id = this.id;
        String prnsId = this.prnsId;
        int resourceType = this.resourceType;
        String path = this.path;
        return "UnityResourceDB(id=" + id + ", prnsId=" + prnsId + ", resourceType=" + resourceType + ", path=" + path + ")";
    }
}
