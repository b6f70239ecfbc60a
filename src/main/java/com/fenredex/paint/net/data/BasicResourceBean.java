/*
 * Lists downloadable resources read from JSON by Gson: each BasicResourceData has a name, int id,
 * nickId, download URL and MD5 string. The download and checksum fields take their JSON keys
 * "sourceUrl" and "sourceMd5", which differ from the Java field names. The nested class has value
 * equality over all five fields, while the outer wrapper defines no equals or hashCode of its own.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BasicResourceBean extends GlobalBean {
  @SerializedName("data")
  private List<BasicResourceData> resources;

  /**
   * Returns a raw List, so callers get no element type from the compiler; the elements Gson fills
   * in are BasicResourceData.
   */
  public final List getResources() {
    return this.resources;
  }

  public static final class BasicResourceData {
    /**
     * The JSON key "sourceUrl" fills downloadUrl; renaming the field is harmless, but changing the
     * annotation string breaks parsing.
     */
    @SerializedName("sourceUrl")
    private String downloadUrl;
    @SerializedName("id")
    private int id;
    /**
     * The JSON key "sourceMd5" fills md5; it is stored as the raw string, and nothing here
     * computes or checks a checksum.
     */
    @SerializedName("sourceMd5")
    private String md5;
    @SerializedName("name")
    private String name;
    @SerializedName("nickId")
    private String nickId;

    public final String getDownloadUrl() {
      return this.downloadUrl;
    }

    public final String getMd5() {
      return this.md5;
    }

    public final String getNickId() {
      return this.nickId;
    }

    /**
     * Compares name, id, nickId, downloadUrl and md5 in that order; strings may be null on either
     * side.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof BasicResourceData)) {
        return false;
      }
      BasicResourceData basicResourceData = (BasicResourceData) other;
      if (!Intrinsics.areEqual(this.name, basicResourceData.name)) {
        return false;
      }
      if (this.id != basicResourceData.id) {
        return false;
      }
      if (!Intrinsics.areEqual(this.nickId, basicResourceData.nickId)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.downloadUrl, basicResourceData.downloadUrl)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.md5, basicResourceData.md5)) {
        return false;
      }
      return true;
    }

    /**
     * name is dereferenced directly, so it must be non-null here; the other three strings count as
     * 0 when null. E.g. name "a" (97), id 0 and the rest null give 97*31 = 3007, then *31 = 93217,
     * then *31 three more times = 89581537.
     */
    @Override
    public int hashCode() {
      int i;
      int hashCode = ((this.name.hashCode() * 31) + Integer.hashCode(this.id)) * 31;
      String nickId = this.nickId;
      int i2 = 0;
      if (nickId == null) {
        i = 0;
      } else {
        i = nickId.hashCode();
      }
      // i is reused for downloadUrl after nickId, and is reset on both branches so the nickId
      // value never carries over; md5 uses the separate i2.
      int i3 = (hashCode + i) * 31;
      String downloadUrl = this.downloadUrl;
      if (downloadUrl == null) {
        i = 0;
      } else {
        i = downloadUrl.hashCode();
      }
      int i4 = (i3 + i) * 31;
      String md5 = this.md5;
      if (md5 != null) {
        i2 = md5.hashCode();
      }
      return i4 + i2;
    }

    @Override
    public String toString() {
      return "BasicResourceData(name=" + this.name + ", id=" + this.id + ", nickId=" + this.nickId + ", downloadUrl=" + this.downloadUrl + ", md5=" + this.md5 + ')';
    }
  }
}
