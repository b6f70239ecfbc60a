/*
 * Holds one tag row for ObjectBox: a non-null name, a weight, a user id, an optional remote
 * category id and a default-tag flag. Unlike the brush group entity, it defines value equality
 * over every field, id included. TagArchiveDBCursor writes it and stores the assigned id back
 * through setId.
 */
package com.fenredex.paint.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.objectbox.annotation.Entity;

@Entity
public final class TagArchiveDB {
    private long id;
    private boolean isDefaultTag;
    private String name;
    /**
     * Nullable; the cursor leaves it out of the stored row when null, and equals and hashCode
     * treat null as an ordinary value.
     */
    private Long remoteCategoryId;
    private long userId;
    private int weight;

    /**
     * Only name is null-checked, and a null name throws before any field is set.
     */
    public TagArchiveDB(long id, String name, int weight, long userId, Long remoteCategoryId, boolean isDefaultTag) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.weight = weight;
        this.userId = userId;
        this.remoteCategoryId = remoteCategoryId;
        this.isDefaultTag = isDefaultTag;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getRemoteCategoryId() {
        return this.remoteCategoryId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final boolean isDefaultTag() {
        return this.isDefaultTag;
    }

    public final void setDefaultTag(boolean isDefaultTag) {
        this.isDefaultTag = isDefaultTag;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setRemoteCategoryId(Long remoteCategoryId) {
        this.remoteCategoryId = remoteCategoryId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    // Default-argument constructor: mask bits default id (0), name ("") and isDefaultTag (false)
    public TagArchiveDB(long id, String name, int weight, long userId, Long remoteCategoryId, boolean isDefaultTag, int mask, DefaultConstructorMarker marker) {
        // Each mask bit is 1 shifted left by the parameter's position, so bits 1, 2 and 32 cover
        // id, name and isDefaultTag. For example, mask 3 gives id 0 and name "" but keeps the
        // caller's isDefaultTag.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : name, weight, userId, remoteCategoryId, (mask & 32) != 0 ? false : isDefaultTag);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagArchiveDB)) {
            return false;
        }
        TagArchiveDB tagArchiveDB = (TagArchiveDB) obj;
        // Because id takes part, the same tag compares unequal before and after its first put,
        // when id changes from 0 to the stored id.
        return this.id == tagArchiveDB.id && Intrinsics.areEqual(this.name, tagArchiveDB.name) && this.weight == tagArchiveDB.weight && this.userId == tagArchiveDB.userId && Intrinsics.areEqual(this.remoteCategoryId, tagArchiveDB.remoteCategoryId) && this.isDefaultTag == tagArchiveDB.isDefaultTag;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain in the same field order as equals; name is hashed
        // directly, relying on the constructor and setName rejecting null.
        int result = ((((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + Integer.hashCode(this.weight)) * 31) + Long.hashCode(this.userId)) * 31;
        Long remoteCategoryId = this.remoteCategoryId;
        // A null remoteCategoryId adds 0, so null and a stored 0L hash alike but still differ
        // under equals.
        return ((result + (remoteCategoryId == null ? 0 : remoteCategoryId.hashCode())) * 31) + Boolean.hashCode(this.isDefaultTag);
    }

    @Override
    public String toString() {
        long id = this.id;
        String name = this.name;
        int weight = this.weight;
        long userId = this.userId;
        Long remoteCategoryId = this.remoteCategoryId;
        boolean isDefaultTag = this.isDefaultTag;
        return "TagArchiveDB(id=" + id + ", name=" + name + ", weight=" + weight + ", userId=" + userId + ", remoteCategoryId=" + remoteCategoryId + ", isDefaultTag=" + isDefaultTag + ")";
    }
}
