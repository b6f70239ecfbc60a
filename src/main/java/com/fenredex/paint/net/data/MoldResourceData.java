/*
 * Describes one resource entry as Gson reads it from JSON: two identifiers, a name, two type
 * codes, a cover, a source location with its MD5, and three flags. Every field is a nullable
 * reference, so a key missing from the JSON leaves null. Nine of the eleven values also have a
 * second getter under another name, and both getters read the same field; sourceUrl and sourceMd5
 * have only one.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MoldResourceData {
    @SerializedName("nickId")
    private String nickId;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private Integer type;
    @SerializedName("cid")
    private Long cid;
    @SerializedName("dataType")
    private Integer dataType;
    @SerializedName("cover")
    private String cover;
    @SerializedName("sourceUrl")
    private String sourceUrl;
    @SerializedName("sourceMd5")
    private String sourceMd5;
    @SerializedName("pose")
    private Boolean pose;
    @SerializedName("hand")
    private Boolean hand;
    @SerializedName("face")
    private Boolean face;

    public String getNickId() {
        return nickId;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public Long getCid() {
        return cid;
    }

    public Integer getDataType() {
        return dataType;
    }

    public String getCover() {
        return cover;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSourceMd5() {
        return sourceMd5;
    }

    public Boolean getPose() {
        return pose;
    }

    public Boolean getHand() {
        return hand;
    }

    public Boolean getFace() {
        return face;
    }

    // The helpers of the 3D resource panels read the fields under these names.
    public String getPrnsId() {
        return nickId;
    }

    public String getTitle() {
        return name;
    }

    public String getIcon() {
        return cover;
    }

    /**
     * getId returns cid, a boxed Long, and not nickId; it is null when "cid" is absent.
     */
    public Long getId() {
        return cid;
    }

    /**
     * getCategory reads type and getResourceType reads dataType, which are two separate codes.
     */
    public Integer getCategory() {
        return type;
    }

    public Integer getResourceType() {
        return dataType;
    }

    /**
     * These return boxed Booleans that may be null. Unboxing a missing flag into a boolean throws
     * a NullPointerException, so test with Boolean.TRUE.equals or check for null first.
     */
    public Boolean getHasPose() {
        return pose;
    }

    public Boolean getHasHand() {
        return hand;
    }

    public Boolean getHasFace() {
        return face;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MoldResourceData)) {
            return false;
        } else {
            MoldResourceData data = (MoldResourceData) other;
            if (!Intrinsics.areEqual(this.nickId, data.nickId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, data.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, data.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cid, data.cid)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dataType, data.dataType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cover, data.cover)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sourceUrl, data.sourceUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sourceMd5, data.sourceMd5)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pose, data.pose)) {
                return false;
            } else if (!Intrinsics.areEqual(this.hand, data.hand)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.face, data.face);
            }
        }
    }

    @Override
    public int hashCode() {
        String nickId = this.nickId;
        int faceHash = 0;
        int result = (nickId == null ? 0 : nickId.hashCode()) * 31;
        String text = this.name;
        int hash = (result + (text == null ? 0 : text.hashCode())) * 31;
        Integer number = this.type;
        int next = (hash + (number == null ? 0 : number.hashCode())) * 31;
        Long cid = this.cid;
        hash = (next + (cid == null ? 0 : cid.hashCode())) * 31;
        number = this.dataType;
        next = (hash + (number == null ? 0 : number.hashCode())) * 31;
        text = this.cover;
        hash = (next + (text == null ? 0 : text.hashCode())) * 31;
        text = this.sourceUrl;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        text = this.sourceMd5;
        hash = (hash + (text == null ? 0 : text.hashCode())) * 31;
        Boolean flag = this.pose;
        hash = (hash + (flag == null ? 0 : flag.hashCode())) * 31;
        flag = this.hand;
        hash = (hash + (flag == null ? 0 : flag.hashCode())) * 31;
        flag = this.face;
        if (flag != null) {
            faceHash = flag.hashCode();
        }

        return hash + faceHash;
    }

    @Override
    public String toString() {
        // Labels each value with its Java field name, not its JSON key or its second getter name.
        return "MoldResourceData(nickId=" + this.nickId + ", name=" + this.name + ", type=" + this.type + ", cid=" + this.cid + ", dataType=" + this.dataType + ", cover=" + this.cover + ", sourceUrl=" + this.sourceUrl + ", sourceMd5=" + this.sourceMd5 + ", pose=" + this.pose + ", hand=" + this.hand + ", face=" + this.face + ")";
    }
}
