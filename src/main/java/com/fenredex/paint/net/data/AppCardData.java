/*
 * Describes one app card read from JSON by Gson: a numeric app id, image and icon references, a
 * background colour string, a bundle identifier and four slogan lines. Every field can be null,
 * and equals, hashCode and toString handle null in every field. The getters expose all fields
 * except slogan1 and slogan2, which still take part in equality and hashing.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppCardData {
  /**
   * The JSON key is lowercase "appid" while the Java field is appId; the boxed Integer stays null
   * when the key is missing, instead of defaulting to 0.
   */
  @SerializedName("appid")
  private Integer appId;
  @SerializedName("appNameImg")
  private String appNameImg;
  /**
   * Kept as the raw JSON string; nothing here checks or converts the colour format.
   */
  @SerializedName("backgroundColor")
  private String backgroundColor;
  @SerializedName("bundleId")
  private String bundleId;
  @SerializedName("icon")
  private String icon;
  @SerializedName("slogan1")
  private String slogan1;
  @SerializedName("slogan2")
  private String slogan2;
  @SerializedName("slogan3")
  private String slogan3;
  @SerializedName("slogan4")
  private String slogan4;

  public final Integer getAppId() {
    return this.appId;
  }

  public final String getAppNameImg() {
    return this.appNameImg;
  }

  public final String getBackgroundColor() {
    return this.backgroundColor;
  }

  public final String getBundleId() {
    return this.bundleId;
  }

  public final String getIcon() {
    return this.icon;
  }

  public final String getSlogan3() {
    return this.slogan3;
  }

  public final String getSlogan4() {
    return this.slogan4;
  }

  /**
   * Fields are checked in a different order from their declarations (backgroundColor first,
   * bundleId last); hashCode uses that same order, and toString does too.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AppCardData)) {
      return false;
    }
    AppCardData appCardData = (AppCardData) other;
    if (!Intrinsics.areEqual(this.backgroundColor, appCardData.backgroundColor)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.appNameImg, appCardData.appNameImg)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.appId, appCardData.appId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.icon, appCardData.icon)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.slogan1, appCardData.slogan1)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.slogan2, appCardData.slogan2)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.slogan3, appCardData.slogan3)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.slogan4, appCardData.slogan4)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.bundleId, appCardData.bundleId)) {
      return false;
    }
    return true;
  }

  /**
   * Each null field counts as 0 and the running total is multiplied by 31 before the next field is
   * added. E.g. with only appId = 1 set, the 1 is multiplied by 31 six more times: 31^6 =
   * 887503681.
   */
  @Override
  public int hashCode() {
    int hashCode;
    int hashCode2;
    int hashCode3;
    int hashCode4;
    int i = 0;
    String backgroundColor = this.backgroundColor;
    int i2 = 0;
    if (backgroundColor == null) {
      hashCode = 0;
    } else {
      hashCode = backgroundColor.hashCode();
    }
    int i3 = hashCode * 31;
    String appNameImg = this.appNameImg;
    if (appNameImg == null) {
      hashCode2 = 0;
    } else {
      hashCode2 = appNameImg.hashCode();
    }
    int i4 = (i3 + hashCode2) * 31;
    Integer appId = this.appId;
    if (appId == null) {
      hashCode3 = 0;
    } else {
      hashCode3 = appId.hashCode();
    }
    int i5 = (i4 + hashCode3) * 31;
    String icon = this.icon;
    if (icon == null) {
      hashCode4 = 0;
    } else {
      hashCode4 = icon.hashCode();
    }
    int i6 = (i5 + hashCode4) * 31;
    // i2 is reused for slogan1 through slogan4 and reset on each branch, so each slogan's hash
    // stands alone; bundleId uses i instead.
    String slogan1 = this.slogan1;
    if (slogan1 == null) {
      i2 = 0;
    } else {
      i2 = slogan1.hashCode();
    }
    int i7 = (i6 + i2) * 31;
    String slogan2 = this.slogan2;
    if (slogan2 == null) {
      i2 = 0;
    } else {
      i2 = slogan2.hashCode();
    }
    int i8 = (i7 + i2) * 31;
    String slogan3 = this.slogan3;
    if (slogan3 == null) {
      i2 = 0;
    } else {
      i2 = slogan3.hashCode();
    }
    int i9 = (i8 + i2) * 31;
    String slogan4 = this.slogan4;
    if (slogan4 == null) {
      i2 = 0;
    } else {
      i2 = slogan4.hashCode();
    }
    int i10 = (i9 + i2) * 31;
    String bundleId = this.bundleId;
    if (bundleId != null) {
      i = bundleId.hashCode();
    }
    return i10 + i;
  }

  @Override
  public String toString() {
    return "AppCardData(backgroundColor=" + this.backgroundColor + ", appNameImg=" + this.appNameImg + ", appId=" + this.appId + ", icon=" + this.icon + ", slogan1=" + this.slogan1 + ", slogan2=" + this.slogan2 + ", slogan3=" + this.slogan3 + ", slogan4=" + this.slogan4 + ", bundleId=" + this.bundleId + ')';
  }
}
