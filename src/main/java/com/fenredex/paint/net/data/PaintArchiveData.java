package com.fenredex.paint.net.data;

import A4.c_2;

import C8.l_2;

/**
 * All fields are boxed, so each getter may return null. Unboxing a null Long or Integer into a
 * primitive throws NullPointerException.
 */
public final class PaintArchiveData {

    /**
     * Field names and annotation values differ here (cover/fileCover, fileUUID/fileId,
     * name/fileName). Search for both when tracing a value.
     */
    @c_2("fileCover")
    private String cover;

    @c_2("createTime")
    private Long createTime;

    @c_2("fileId")
    private String fileUUID;

    @c_2("fileUrl")
    private String fileUrl;

    @c_2("height")
    private Integer height;

    @c_2("id")
    private Long id;

    @c_2("fileName")
    private String name;

    @c_2("tag")
    private Long tag;

    @c_2("type")
    private Integer type;

    @c_2("updateTime")
    private Long updateTime;

    @c_2("width")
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
        // id is compared first and the rest follow in the same order hashCode uses. Add any new
        // field to both methods.
        if (!l_2.c(id, other.id)) {
            return false;
        }
        if (!l_2.c(cover, other.cover)) {
            return false;
        }
        if (!l_2.c(name, other.name)) {
            return false;
        }
        if (!l_2.c(fileUrl, other.fileUrl)) {
            return false;
        }
        if (!l_2.c(fileUUID, other.fileUUID)) {
            return false;
        }
        if (!l_2.c(type, other.type)) {
            return false;
        }
        if (!l_2.c(tag, other.tag)) {
            return false;
        }
        if (!l_2.c(width, other.width)) {
            return false;
        }
        if (!l_2.c(height, other.height)) {
            return false;
        }
        if (!l_2.c(createTime, other.createTime)) {
            return false;
        }
        if (!l_2.c(updateTime, other.updateTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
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
        // Folds eleven hashes with multiplier 31, and nulls count as 0. For example, id 2 and a
        // null cover give 2 * 31 + 0 = 62 before name is folded in.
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
        // Fields are concatenated as they are, so a null prints as the text null.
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
