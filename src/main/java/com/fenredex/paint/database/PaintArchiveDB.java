/*
 * Holds one stored drawing archive as an ObjectBox entity: canvas size, tag and group keys, cover
 * and UUID strings, three timestamps, a star count and three nullable remote fields. The primary
 * constructor and the matching setters reject null for name, groupId, cover and archiveUUID, so
 * those four stay non-null. The mask constructor fills chosen arguments with defaults and then
 * calls the primary one. equals, hashCode and toString each cover all fifteen fields.
 * PaintArchiveDBCursor reads the fields through the getters when it writes an archive.
 */
package com.fenredex.paint.database;

import kotlin.jvm.internal.Intrinsics;

import io.objectbox.annotation.Entity;

@Entity
public final class PaintArchiveDB {

    /**
     * Overwritten with the id that PaintArchiveDBCursor.put returns after each write. The mask
     * constructor defaults it to 0.
     */
    private long id;

    /**
     * archive name
     */
    private String name;

    /**
     * The width of the artboard
     */
    private int archiveWidth;

    /**
     * The height of the artboard
     */
    private int archiveHeight;

    /**
     * Stored as a long. Under mask value 16 the mask constructor sets -1 here, not 0, so a
     * defaulted entity carries -1.
     */
    private long tagId;

    /**
     * Never null after construction. Under mask value 32 the default is the empty string.
     */
    private String groupId;

    /**
     * Must be non-null, and the mask constructor gives it no default, so every caller must pass a
     * non-null String even when other arguments are defaulted.
     */
    private String cover;

    /**
     * Like cover, this must be non-null and has no mask default. equals and hashCode compare it by
     * value.
     */
    private String archiveUUID;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 最后一次修改时间
     */
    private long lastModifyTime;

    /**
     * 最后一次打开时间
     */
    private long lastOpenTime;

    /**
     * Only the constructors assign this field; the class has a getter for it but no setter.
     */
    private int star;

    /**
     * May be null. When it is null the cursor passes property id 0, so the write skips this
     * property instead of storing 0.
     */
    private Long userId;
    /**
     * May be null, and defaults to null under mask value 8192. The cursor skips it when null, the
     * same way it skips userId.
     */
    private Long remoteId;
    /**
     * May be null, and defaults to null under mask value 16384. When null it gets property id 0 in
     * the cursor's string slots.
     */
    private String remoteFlag;

    /**
     * name, groupId, cover and archiveUUID go through Intrinsics.checkNotNullParameter before any field is assigned. userId,
     * remoteId and remoteFlag do not, because they may be null.
     */
    public PaintArchiveDB(long id, String name, int archiveWidth, int archiveHeight, long tagId, String groupId, String cover, String archiveUUID, long createTime, long lastModifyTime, long lastOpenTime, int star, Long userId, Long remoteId, String remoteFlag) {
        // Each check passes the parameter's own name, so the thrown exception says which of the
        // four arguments was null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(archiveUUID, "archiveUUID");
        this.id = id;
        this.name = name;
        this.archiveWidth = archiveWidth;
        this.archiveHeight = archiveHeight;
        this.tagId = tagId;
        this.groupId = groupId;
        this.cover = cover;
        this.archiveUUID = archiveUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.lastOpenTime = lastOpenTime;
        this.star = star;
        this.userId = userId;
        this.remoteId = remoteId;
        this.remoteFlag = remoteFlag;
    }

    public final int getArchiveHeight() {
        return this.archiveHeight;
    }

    public final void setArchiveHeight(int archiveHeight) {
        this.archiveHeight = archiveHeight;
    }

    public final String getArchiveUUID() {
        return this.archiveUUID;
    }

    public final void setArchiveUUID(String archiveUUID) {
        // The "<set-?>" label names the argument in the failure. The check runs before the
        // assignment, so a null throws and leaves the old archiveUUID in place.
        Intrinsics.checkNotNullParameter(archiveUUID, "<set-?>");
        this.archiveUUID = archiveUUID;
    }

    public final int getArchiveWidth() {
        return this.archiveWidth;
    }

    public final void setArchiveWidth(int archiveWidth) {
        this.archiveWidth = archiveWidth;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        // Same guard as the other non-null setters: a null cover throws before the field changes.
        Intrinsics.checkNotNullParameter(cover, "<set-?>");
        this.cover = cover;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(String groupId) {
        // A null groupId throws here, so the empty-string default from the mask constructor is the
        // only "blank" value this field can hold.
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getLastModifyTime() {
        return this.lastModifyTime;
    }

    public final void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public final long getLastOpenTime() {
        return this.lastOpenTime;
    }

    public final void setLastOpenTime(long lastOpenTime) {
        this.lastOpenTime = lastOpenTime;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        // A null name throws before assignment, keeping the non-null rule the constructor set up.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final String getRemoteFlag() {
        return this.remoteFlag;
    }

    public final void setRemoteFlag(String remoteFlag) {
        this.remoteFlag = remoteFlag;
    }

    public final Long getRemoteId() {
        return this.remoteId;
    }

    public final void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public final int getStar() {
        return this.star;
    }

    public final long getTagId() {
        return this.tagId;
    }

    public final void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Each mask value picks the parameter at the same position, counting from 0. Value 1 (id)
     * gives 0, 2 (name) gives "", 16 (tagId) gives -1, 32 (groupId) gives "", and 8192 (remoteId)
     * and 16384 (remoteFlag) give null. Every other argument passes through unchanged, and marker
     * is ignored. Example: mask 17 = 1 + 16 yields id 0 and tagId -1, with everything else as
     * passed. cover and archiveUUID have no mask bit, so a null there still fails the primary
     * constructor's checks.
     */
    public PaintArchiveDB(long id, String name, int archiveWidth, int archiveHeight, long tagId, String groupId, String cover, String archiveUUID, long createTime, long lastModifyTime, long lastOpenTime, int star, Long userId, Long remoteId, String remoteFlag, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(
                (mask & 1) != 0 ? 0L : id,
                (mask & 2) != 0 ? "" : name,
                archiveWidth, archiveHeight,
                (mask & 16) != 0 ? -1L : tagId,
                (mask & 32) != 0 ? "" : groupId,
                cover, archiveUUID, createTime, lastModifyTime, lastOpenTime,
                star, userId,
                (mask & 8192) != 0 ? (Long) null : remoteId,
                (mask & 16384) != 0 ? (String) null : remoteFlag
        );
    }

    /**
     * Checks identity first, then type, then each field in declaration order, and returns false at
     * the first difference. Intrinsics.areEqual treats two nulls as equal, which matters for
     * userId, remoteId and remoteFlag. The class is final, so the instanceof test keeps equality
     * symmetric.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaintArchiveDB)) return false;
        PaintArchiveDB paintArchiveDB = (PaintArchiveDB) o;
        if (id != paintArchiveDB.id) return false;
        if (!Intrinsics.areEqual(name, paintArchiveDB.name)) return false;
        if (archiveWidth != paintArchiveDB.archiveWidth) return false;
        if (archiveHeight != paintArchiveDB.archiveHeight) return false;
        if (tagId != paintArchiveDB.tagId) return false;
        if (!Intrinsics.areEqual(groupId, paintArchiveDB.groupId)) return false;
        if (!Intrinsics.areEqual(cover, paintArchiveDB.cover)) return false;
        if (!Intrinsics.areEqual(archiveUUID, paintArchiveDB.archiveUUID)) return false;
        if (createTime != paintArchiveDB.createTime) return false;
        if (lastModifyTime != paintArchiveDB.lastModifyTime) return false;
        if (lastOpenTime != paintArchiveDB.lastOpenTime) return false;
        if (star != paintArchiveDB.star) return false;
        if (!Intrinsics.areEqual(userId, paintArchiveDB.userId)) return false;
        if (!Intrinsics.areEqual(remoteId, paintArchiveDB.remoteId)) return false;
        if (!Intrinsics.areEqual(remoteFlag, paintArchiveDB.remoteFlag)) return false;
        return true;
    }

    /**
     * Folds the fields in the same order as equals with the usual multiply-by-31 step, so equal
     * objects get equal hashes. Null nullable fields add 0, and int overflow simply wraps.
     * Example: with id 1 the result starts at Long.hashCode(1) = 1 and then becomes 31 +
     * name.hashCode(). name, groupId, cover and archiveUUID are dereferenced directly, relying on
     * the non-null checks.
     */
    public int hashCode() {
        int result = Long.hashCode(id);
        result = result * 31 + name.hashCode();
        result = result * 31 + Integer.hashCode(archiveWidth);
        result = result * 31 + Integer.hashCode(archiveHeight);
        result = result * 31 + Long.hashCode(tagId);
        result = result * 31 + groupId.hashCode();
        result = result * 31 + cover.hashCode();
        result = result * 31 + archiveUUID.hashCode();
        result = result * 31 + Long.hashCode(createTime);
        result = result * 31 + Long.hashCode(lastModifyTime);
        result = result * 31 + Long.hashCode(lastOpenTime);
        result = result * 31 + Integer.hashCode(star);
        result = result * 31 + (userId == null ? 0 : userId.hashCode());
        result = result * 31 + (remoteId == null ? 0 : remoteId.hashCode());
        result = result * 31 + (remoteFlag == null ? 0 : remoteFlag.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order; null nullable fields appear as the text null.
     */
    public String toString() {
        return "PaintArchiveDB(id=" + id + ", name=" + name + ", archiveWidth=" + archiveWidth + ", archiveHeight=" + archiveHeight +
                ", tagId=" + tagId + ", groupId=" + groupId + ", cover=" + cover + ", archiveUUID=" + archiveUUID +
                ", createTime=" + createTime + ", lastModifyTime=" + lastModifyTime + ", lastOpenTime=" + lastOpenTime +
                ", star=" + star + ", userId=" + userId + ", remoteId=" + remoteId + ", remoteFlag=" + remoteFlag + ")";
    }
}
