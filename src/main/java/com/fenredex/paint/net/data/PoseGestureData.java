/*
 * Carries one pose or gesture entry decoded from JSON: seven nullable fields, plain getters, and
 * two extra getters that re-expose cover and nickId under other names. equals, hashCode and
 * toString walk the fields in one fixed order: cid, nickId, name, cover, sourceUrl, sourceMd5,
 * adsorbs. That order is not the declaration order. equals and hashCode must keep covering the
 * same set of fields for hash-based collections to work.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PoseGestureData {

    @SerializedName("adsorbs")
    private String adsorbs;

    /**
     * Boxed so an absent or null "cid" stays null instead of turning into 0. equals compares it by
     * value through Intrinsics.areEqual, not by reference.
     */
    @SerializedName("cid")
    private Long cid;

    @SerializedName("cover")
    private String cover;

    @SerializedName("name")
    private String name;

    @SerializedName("nickId")
    private String nickId;

    @SerializedName("sourceMd5")
    private String sourceMd5;

    @SerializedName("sourceUrl")
    private String sourceUrl;

    public final String getAdsorbs() {
        return this.adsorbs;
    }

    /**
     * May return null, and unboxing that straight into a long throws.
     */
    public final Long getCid() {
        return this.cid;
    }

    public final String getCover() {
        return this.cover;
    }

    /** The pose lists show the cover as the item's icon. */
    public final String getIcon() {
        return this.cover;
    }

    /** The pose the engine plays: its nick id. */
    public final String getPose() {
        return this.nickId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNickId() {
        return this.nickId;
    }

    public final String getSourceMd5() {
        return this.sourceMd5;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoseGestureData)) {
            return false;
        }
        PoseGestureData poseGestureData = (PoseGestureData) obj;
        if (!Intrinsics.areEqual(this.cid, poseGestureData.cid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nickId, poseGestureData.nickId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, poseGestureData.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cover, poseGestureData.cover)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceUrl, poseGestureData.sourceUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceMd5, poseGestureData.sourceMd5)) {
            return false;
        }
        return Intrinsics.areEqual(this.adsorbs, poseGestureData.adsorbs);
    }

    /**
     * Builds the 31-based polynomial one field at a time, with null fields adding 0, so an
     * instance with every field null hashes to 0. The local i holds the adsorbs hash and stays 0
     * when adsorbs is null.
     */
    @Override
    public int hashCode() {
        Long cid = this.cid;
        int i = 0;
        int cidHash = (cid == null ? 0 : cid.hashCode()) * 31;
        String nickId = this.nickId;
        int nickIdHash = (cidHash + (nickId == null ? 0 : nickId.hashCode())) * 31;
        String name = this.name;
        int nameHash = (nickIdHash + (name == null ? 0 : name.hashCode())) * 31;
        String cover = this.cover;
        int coverHash = (nameHash + (cover == null ? 0 : cover.hashCode())) * 31;
        String sourceUrl = this.sourceUrl;
        int sourceUrlHash = (coverHash + (sourceUrl == null ? 0 : sourceUrl.hashCode())) * 31;
        String sourceMd5 = this.sourceMd5;
        int sourceMd5Hash = (sourceUrlHash + (sourceMd5 == null ? 0 : sourceMd5.hashCode())) * 31;
        String adsorbs = this.adsorbs;
        if (adsorbs != null) {
            i = adsorbs.hashCode();
        }
        return sourceMd5Hash + i;
    }

    @Override
    public String toString() {
        return "PoseGestureData(cid=" + this.cid + ", nickId=" + this.nickId + ", name=" + this.name + ", cover=" + this.cover + ", sourceUrl=" + this.sourceUrl + ", sourceMd5=" + this.sourceMd5 + ", adsorbs=" + this.adsorbs + ")";
    }
}
