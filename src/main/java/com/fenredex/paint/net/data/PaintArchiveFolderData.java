/*
 * Holds one folder entry from the server: id, name, createTime, an item count read from the "num"
 * key and a list of cover strings read from "coverList". The numeric fields are primitives, so a
 * missing numeric key leaves 0 rather than null, while name and the cover list can still be null.
 * Equality, hashing and the text form all use the same five fields.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaintArchiveFolderData {

    @SerializedName("num")
    private int count;

    /**
     * getCover returns this list object itself, so any change made through it alters this
     * instance's equality and hash.
     */
    @SerializedName("coverList")
    private java.util.List<String> cover;

    @SerializedName("createTime")
    private long createTime;

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    public final int getCount() {
        return count;
    }

    public final java.util.List<String> getCover() {
        return cover;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaintArchiveFolderData)) {
            return false;
        }
        PaintArchiveFolderData other = (PaintArchiveFolderData) obj;
        // Primitive fields compare with ==, and reference fields go through the null-tolerant
        // Intrinsics.areEqual.
        if (!(id == other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(cover, other.cover)) {
            return false;
        }
        if (!(createTime == other.createTime)) {
            return false;
        }
        if (!(count == other.count)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so an id of 5 contributes 5
        // before the 31-based fold continues.
        int idHashCode = Long.hashCode(id);
        int nameHashCode = name == null ? 0 : name.hashCode();
        int coverHashCode = cover == null ? 0 : cover.hashCode();
        int createTimeHashCode = Long.hashCode(createTime);
        int countHashCode = Integer.hashCode(count);
        int hash1 = idHashCode * 31 + nameHashCode;
        int hash2 = hash1 * 31 + coverHashCode;
        int hash3 = hash2 * 31 + createTimeHashCode;
        int hash4 = hash3 * 31 + countHashCode;
        return hash4;
    }

    @Override
    public String toString() {
        String idString = Long.toString(id);
        String nameString = name;
        java.util.List<String> coverString = cover;
        String createTimeString = Long.toString(createTime);
        String countString = Integer.toString(count);
        String str = "PaintArchiveFolderData(id=" + idString + ", " +
                "name=" + nameString + ", " +
                "cover=" + coverString + ", " +
                "createTime=" + createTimeString + ", " +
                "count=" + countString + ")";
        return str;
    }
}
