/*
 * Describes one stored cloud configuration that Gson maps from JSON: two long timestamps, a file
 * id and URL, an int from and the archive text. Callers reach four fields through getters.
 * createTime and from serve only equality, hashing and toString.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CloudConfigurationData {

    /**
     * The JSON key archives fills this field, so renaming the field keeps the mapping intact but
     * changing the annotation does not.
     */
    @SerializedName("archives")
    private String configuration;

    @SerializedName("createTime")
    private long createTime;

    @SerializedName("fileId")
    private String fileId;

    @SerializedName("fileUrl")
    private String fileUrl;

    @SerializedName("from")
    private int from;

    @SerializedName("updateTime")
    private long updateTime;

    public final String getConfiguration() {
        return this.configuration;
    }

    public final String getFileId() {
        return this.fileId;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudConfigurationData)) {
            return false;
        }
        CloudConfigurationData data = (CloudConfigurationData) other;
        // Reference fields use Intrinsics.areEqual, which is true when both sides are null and
        // otherwise calls equals. Primitives compare with ==.
        return Intrinsics.areEqual(this.configuration, data.configuration) && this.createTime == data.createTime && Intrinsics.areEqual(this.fileId, data.fileId) && Intrinsics.areEqual(this.fileUrl, data.fileUrl) && this.from == data.from && this.updateTime == data.updateTime;
    }

    @Override
    public int hashCode() {
        // Null strings add 0. Each long goes through Long.hashCode, which XORs its high and low 32
        // bits, so a createTime of 1 contributes 1.
        return ((((((((((this.configuration == null ? 0 : this.configuration.hashCode()) * 31) + Long.hashCode(this.createTime)) * 31) + (this.fileId == null ? 0 : this.fileId.hashCode())) * 31) + (this.fileUrl == null ? 0 : this.fileUrl.hashCode())) * 31) + Integer.hashCode(this.from)) * 31) + Long.hashCode(this.updateTime);
    }

    @Override
    public String toString() {
        return "CloudConfigurationData(configuration=" + this.configuration + ", createTime=" + this.createTime + ", fileId=" + this.fileId + ", fileUrl=" + this.fileUrl + ", from=" + this.from + ", updateTime=" + this.updateTime + ')';
    }
}
