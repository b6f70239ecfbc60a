/*
 * Maps one JSON item with text, counters, flags, a jump target and timestamps onto fields via
 * Gson's @SerializedName keys, and gives it value semantics. equals and toString cover all 17
 * fields, and hashCode folds them together in the same order with the usual 31 multiplier. Only id
 * and remind have getters; every other field is read only through equals, hashCode and toString.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Alter {
  @SerializedName("content")
  private String content;
  @SerializedName("disagreeNum")
  private int disagreeNum;
  @SerializedName("id")
  private int id;
  @SerializedName("imgList")
  private String imgList;
  /**
   * isDisagree and isLike are ints rather than booleans, so equals compares their exact numeric
   * values, not just whether they are zero or nonzero.
   */
  @SerializedName("isDisagree")
  private int isDisagree;
  @SerializedName("isLike")
  private int isLike;
  @SerializedName("jump")
  private String jump;
  @SerializedName("jumpId")
  private int jumpId;
  @SerializedName("likeNum")
  private int likeNum;
  @SerializedName("pname")
  private String pname;
  @SerializedName("remind")
  private int remind;
  /**
   * showTime and updateTime are kept as the raw JSON strings; no parsing happens here, so two time
   * values are equal only if their text matches exactly.
   */
  @SerializedName("showTime")
  private String showTime;
  @SerializedName("state")
  private int state;
  @SerializedName("subTitle")
  private String subTitle;
  @SerializedName("title")
  private String title;
  @SerializedName("updateTime")
  private String updateTime;
  @SerializedName("video")
  private String video;

  public final int getId() {
    return this.id;
  }

  public final int getRemind() {
    return this.remind;
  }

  /**
   * Strings go through Intrinsics.areEqual, which accepts null on either side, while the int
   * fields are compared with !=; the first field that differs returns false at once.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Alter)) {
      return false;
    }
    Alter alter = (Alter) other;
    if (!Intrinsics.areEqual(this.content, alter.content)) {
      return false;
    }
    if (this.disagreeNum != alter.disagreeNum) {
      return false;
    }
    if (this.id != alter.id) {
      return false;
    }
    if (!Intrinsics.areEqual(this.imgList, alter.imgList)) {
      return false;
    }
    if (this.isDisagree != alter.isDisagree) {
      return false;
    }
    if (this.isLike != alter.isLike) {
      return false;
    }
    if (!Intrinsics.areEqual(this.jump, alter.jump)) {
      return false;
    }
    if (this.jumpId != alter.jumpId) {
      return false;
    }
    if (this.likeNum != alter.likeNum) {
      return false;
    }
    if (!Intrinsics.areEqual(this.pname, alter.pname)) {
      return false;
    }
    if (this.remind != alter.remind) {
      return false;
    }
    if (!Intrinsics.areEqual(this.showTime, alter.showTime)) {
      return false;
    }
    if (this.state != alter.state) {
      return false;
    }
    if (!Intrinsics.areEqual(this.subTitle, alter.subTitle)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, alter.title)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.updateTime, alter.updateTime)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.video, alter.video)) {
      return false;
    }
    return true;
  }

  /**
   * Calls hashCode() straight on the seven String fields, so it needs content, imgList, jump,
   * pname, showTime, subTitle, title, updateTime and video all non-null, even though equals
   * accepts nulls for them. Int fields go through Integer.hashCode, which returns the value
   * itself; the sum wraps silently on int overflow.
   */
  @Override
  public int hashCode() {
    return (((((((((((((((this.content.hashCode() * 31 + Integer.hashCode(this.disagreeNum)) * 31 + Integer.hashCode(this.id)) * 31 + this.imgList.hashCode()) * 31 + Integer.hashCode(this.isDisagree)) * 31 + Integer.hashCode(this.isLike)) * 31 + this.jump.hashCode()) * 31 + Integer.hashCode(this.jumpId)) * 31 + Integer.hashCode(this.likeNum)) * 31 + this.pname.hashCode()) * 31 + Integer.hashCode(this.remind)) * 31 + this.showTime.hashCode()) * 31 + Integer.hashCode(this.state)) * 31 + this.subTitle.hashCode()) * 31 + this.title.hashCode()) * 31 + this.updateTime.hashCode()) * 31 + this.video.hashCode();
  }

  /**
   * Lists the fields in declaration order, and a null string prints as the text "null".
   */
  @Override
  public String toString() {
    return "Alter(content=" + this.content + ", disagreeNum=" + this.disagreeNum + ", id=" + this.id + ", imgList=" + this.imgList + ", isDisagree=" + this.isDisagree + ", isLike=" + this.isLike + ", jump=" + this.jump + ", jumpId=" + this.jumpId + ", likeNum=" + this.likeNum + ", pname=" + this.pname + ", remind=" + this.remind + ", showTime=" + this.showTime + ", state=" + this.state + ", subTitle=" + this.subTitle + ", title=" + this.title + ", updateTime=" + this.updateTime + ", video=" + this.video + ')';
  }
}
