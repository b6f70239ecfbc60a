/*
 * ObjectBox entity for an archive group: a local id, a required name, a tag id, a creation time, a
 * user id and an optional remote group id. GroupArchiveDBCursor.put writes these fields and then
 * stores the id the database assigns back through setId, so one instance keeps its identity across
 * later puts. createTime has no setter and is fixed at construction. Equality and hashing cover
 * all six fields, including the id.
 */
package com.fenredex.paint.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.objectbox.annotation.Entity;

@Entity
public final class GroupArchiveDB {
    /**
     * The ObjectBox key. GroupArchiveDBCursor.put passes it to the store and overwrites it with
     * the id it gets back.
     */
    private long id;
    private String name;
    private long tagId;
    private long createTime;

    private long userId;

    /**
     * A boxed Long so that it can be null. The cursor stores a null value by leaving its column
     * unwritten, and hashCode counts null as 0.
     */
    private Long remoteGroupId;

    /**
     * name must be non-null and throws NullPointerException otherwise; remoteGroupId may be null.
     */
    public GroupArchiveDB(long id, String name, long tagId, long createTime, long userId, Long remoteGroupId) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.tagId = tagId;
        this.createTime = createTime;
        this.userId = userId;
        this.remoteGroupId = remoteGroupId;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getRemoteGroupId() {
        return this.remoteGroupId;
    }

    public final long getTagId() {
        return this.tagId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        // Rejects null with a NullPointerException, keeping the non-null name that hashCode relies
        // on.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setRemoteGroupId(Long remoteGroupId) {
        this.remoteGroupId = remoteGroupId;
    }

    public final void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    // Bits in defaultsMask select default values for id and name
    public GroupArchiveDB(long id, String name, long tagId, long createTime, long userId, Long remoteGroupId, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 forces id to 0 and bit 2 forces an empty name. Other arguments pass through
        // unchanged. For example, a mask of 3 builds a group with id 0 and an empty name.
        this((defaultsMask & 1) != 0 ? 0L : id, (defaultsMask & 2) != 0 ? "" : name, tagId, createTime, userId, remoteGroupId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupArchiveDB)) {
            return false;
        }
        GroupArchiveDB other = (GroupArchiveDB) obj;
        if (this.id != other.id) {
            return false;
        }
        // name is compared with areEqual, while the boxed remoteGroupId is compared by value
        // through areEqual rather than by reference.
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.tagId != other.tagId) {
            return false;
        }
        if (this.createTime != other.createTime) {
            return false;
        }
        if (this.userId != other.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteGroupId, other.remoteGroupId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five non-null fields with the usual multiply-by-31 scheme and multiplies by 31
        // once more, leaving room for the nullable remoteGroupId to be added last.
        int result = ((((((((Long.hashCode(this.id)
                * 31) + this.name.hashCode()) * 31) + Long.hashCode(this.tagId)) * 31) + Long.hashCode(this.createTime)) * 31) + Long.hashCode(this.userId)) * 31;
        Long remoteGroupId = this.remoteGroupId;
        // A null remoteGroupId adds 0, so two groups that differ only by null versus a remote id
        // of 0 hash the same but are still unequal under equals.
        return result + (remoteGroupId == null ? 0 : remoteGroupId.hashCode());
    }

    @Override
    public String toString() {
        return "GroupArchiveDB(id=" + this.id + ", name=" + this.name + ", tagId=" + this.tagId + ", createTime=" + this.createTime + ", userId=" + this.userId + ", remoteGroupId=" + this.remoteGroupId + ")";
    }
}
