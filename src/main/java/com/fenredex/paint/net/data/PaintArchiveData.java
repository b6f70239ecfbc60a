/*
 * Holds one archive entry as the server returns it: cover, file id, file URL, file name, type,
 * tag, width, height, id, createTime and updateTime. Gson fills the fields from the JSON keys
 * named in the annotations, and several of those keys differ from the Java names (fileCover to
 * cover, fileId to fileUUID, fileName to name). Every field is a boxed type, so any key absent
 * from the response leaves null, and callers must check for null before unboxing. Equality,
 * hashing and the text form cover the same eleven fields.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaintArchiveData {

    @SerializedName("fileCover")
    private String cover;

    /**
     * Kept boxed, unlike the primitive longs in PaintArchiveFolderData, so a missing value stays
     * distinguishable from zero.
     */
    @SerializedName("createTime")
    private Long createTime;

    @SerializedName("fileId")
    private String fileUUID;

    @SerializedName("fileUrl")
    private String fileUrl;

    @SerializedName("height")
    private Integer height;

    @SerializedName("id")
    private Long id;

    @SerializedName("fileName")
    private String name;

    @SerializedName("tag")
    private Long tag;

    /**
     * type has no getter; only equals, hashCode and toString read it.
     */
    @SerializedName("type")
    private Integer type;

    @SerializedName("updateTime")
    private Long updateTime;

    @SerializedName("width")
    private Integer width;

    public final String getCover() {
        return cover;
    }

    public final Long getCreateTime() {
        return createTime;
    }

    public final String getFileUUID() {
        return fileUUID;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    public final Integer getHeight() {
        return height;
    }

    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final Long getTag() {
        return tag;
    }

    public final Long getUpdateTime() {
        return updateTime;
    }

    public final Integer getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.fenredex.paint.net.data.PaintArchiveData)) {
            return false;
        }
        com.fenredex.paint.net.data.PaintArchiveData other = (com.fenredex.paint.net.data.PaintArchiveData) obj;
        // Comparison starts with id and then takes the remaining fields in the order hashCode
        // folds them. Through Intrinsics.areEqual a pair of nulls counts as equal, while a null
        // against a value does not.
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(cover, other.cover)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileUrl, other.fileUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileUUID, other.fileUUID)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(tag, other.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(width, other.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(height, other.height)) {
            return false;
        }
        if (!Intrinsics.areEqual(createTime, other.createTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(updateTime, other.updateTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boxed Long and Integer values hash by value, so an id of 7L hashes to 7, just as
        // Long.hashCode(7) does; null fields contribute 0.
        int idHashCode = id == null ? 0 : id.hashCode();
        int coverHashCode = cover == null ? 0 : cover.hashCode();
        int nameHashCode = name == null ? 0 : name.hashCode();
        int fileUrlHashCode = fileUrl == null ? 0 : fileUrl.hashCode();
        int fileUUIDHashCode = fileUUID == null ? 0 : fileUUID.hashCode();
        int typeHashCode = type == null ? 0 : type.hashCode();
        int tagHashCode = tag == null ? 0 : tag.hashCode();
        int widthHashCode = width == null ? 0 : width.hashCode();
        int heightHashCode = height == null ? 0 : height.hashCode();
        int createTimeHashCode = createTime == null ? 0 : createTime.hashCode();
        int updateTimeHashCode = updateTime == null ? 0 : updateTime.hashCode();
        // Fold with multiplier 31 in field order. Example: with id = 1 and every other field null,
        // the steps give 31, 961 and so on, ending at 31 to the tenth power truncated to 32 bits.
        int hash1 = idHashCode * 31 + coverHashCode;
        int hash2 = hash1 * 31 + nameHashCode;
        int hash3 = hash2 * 31 + fileUrlHashCode;
        int hash4 = hash3 * 31 + fileUUIDHashCode;
        int hash5 = hash4 * 31 + typeHashCode;
        int hash6 = hash5 * 31 + tagHashCode;
        int hash7 = hash6 * 31 + widthHashCode;
        int hash8 = hash7 * 31 + heightHashCode;
        int hash9 = hash8 * 31 + createTimeHashCode;
        int hash10 = hash9 * 31 + updateTimeHashCode;
        return hash10;
    }

    @Override
    public String toString() {
        Long idString = id;
        String coverString = cover;
        String nameString = name;
        String fileUrlString = fileUrl;
        String fileUUIDString = fileUUID;
        Integer typeString = type;
        Long tagString = tag;
        Integer widthString = width;
        Integer heightString = height;
        Long createTimeString = createTime;
        Long updateTimeString = updateTime;
        // Fields print in the order equals uses, not in declaration order, with nulls shown as
        // "null".
        String str = "PaintArchiveData(id=" + idString + ", " +
                "cover=" + coverString + ", " +
                "name=" + nameString + ", " +
                "fileUrl=" + fileUrlString + ", " +
                "fileUUID=" + fileUUIDString + ", " +
                "type=" + typeString + ", " +
                "tag=" + tagString + ", " +
                "width=" + widthString + ", " +
                "height=" + heightString + ", " +
                "createTime=" + createTimeString + ", " +
                "updateTime=" + updateTimeString + ")";
        return str;
    }
}
