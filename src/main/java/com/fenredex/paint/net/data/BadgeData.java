/*
 * Holds one badge read from JSON by Gson: ids, group, ownership and progress numbers, two
 * epoch-style long times, icon and text strings, and a jump string. It is the only bean here with
 * a setter, setJump, so jump can change after parsing. equals and toString cover all 20 fields in
 * one fixed order, and hashCode follows the same order. Some string fields are assumed non-null
 * when hashing while others may be null.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeData {
  @SerializedName("bid")
  private int bid;
  /**
   * endTime and getTime are longs, so equals compares them with != on the full 64-bit values and
   * hashCode folds them in with Long.hashCode.
   */
  @SerializedName("endTime")
  private long endTime;
  @SerializedName("getTime")
  private long getTime;
  @SerializedName("glb1")
  private String glb1;
  @SerializedName("glb2")
  private String glb2;
  @SerializedName("groupId")
  private int groupId;
  @SerializedName("have")
  private int have;
  @SerializedName("icon")
  private String icon;
  @SerializedName("icon2")
  private String icon2;
  @SerializedName("id")
  private int id;
  @SerializedName("jump")
  private String jump;
  @SerializedName("name")
  private String name;
  @SerializedName("progress")
  private int progress;
  /**
   * progressDesc and progressUnit may be null: hashCode maps a null in either to 0 rather than
   * dereferencing it.
   */
  @SerializedName("progressDesc")
  private String progressDesc;
  @SerializedName("progressUnit")
  private String progressUnit;
  @SerializedName("ptype")
  private int ptype;
  @SerializedName("reach")
  private int reach;
  @SerializedName("tag")
  private int tag;
  @SerializedName("title")
  private String title;
  @SerializedName("type")
  private int type;

  public final int getBid() {
    return this.bid;
  }

  public final int getType() {
    return this.type;
  }

  public final long getEndTime() {
    return this.endTime;
  }

  public final long getGetTime() {
    return this.getTime;
  }

  public final String getGlb1() {
    return this.glb1;
  }

  public final String getGlb2() {
    return this.glb2;
  }

  public final int getHave() {
    return this.have;
  }

  public final String getIcon() {
    return this.icon;
  }

  public final String getIcon2() {
    return this.icon2;
  }

  public final int getId() {
    return this.id;
  }

  public final String getJump() {
    return this.jump;
  }

  public final String getName() {
    return this.name;
  }

  public final int getProgress() {
    return this.progress;
  }

  public final String getProgressDesc() {
    return this.progressDesc;
  }

  public final String getProgressUnit() {
    return this.progressUnit;
  }

  public final int getPtype() {
    return this.ptype;
  }

  public final int getReach() {
    return this.reach;
  }

  public final int getTag() {
    return this.tag;
  }

  public final String getTitle() {
    return this.title;
  }

  /**
   * jump takes part in both equals and hashCode, so changing it on an object already stored as a
   * key in a HashMap or HashSet changes its hash, and lookups for it will then miss.
   */
  public final void setJump(String jump) {
    this.jump = jump;
  }

  /**
   * The comparison order is glb1, glb2, have, icon, icon2, id, bid, groupId, name, progress,
   * progressUnit, progressDesc, reach, title, type, getTime, endTime, ptype, tag, jump, matching
   * hashCode and toString; strings use null-tolerant Intrinsics.areEqual.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BadgeData)) {
      return false;
    }
    BadgeData badgeData = (BadgeData) other;
    if (!Intrinsics.areEqual(this.glb1, badgeData.glb1)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.glb2, badgeData.glb2)) {
      return false;
    }
    if (this.have != badgeData.have) {
      return false;
    }
    if (!Intrinsics.areEqual(this.icon, badgeData.icon)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.icon2, badgeData.icon2)) {
      return false;
    }
    if (this.id != badgeData.id) {
      return false;
    }
    if (this.bid != badgeData.bid) {
      return false;
    }
    if (this.groupId != badgeData.groupId) {
      return false;
    }
    if (!Intrinsics.areEqual(this.name, badgeData.name)) {
      return false;
    }
    if (this.progress != badgeData.progress) {
      return false;
    }
    if (!Intrinsics.areEqual(this.progressUnit, badgeData.progressUnit)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.progressDesc, badgeData.progressDesc)) {
      return false;
    }
    if (this.reach != badgeData.reach) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, badgeData.title)) {
      return false;
    }
    if (this.type != badgeData.type) {
      return false;
    }
    if (this.getTime != badgeData.getTime) {
      return false;
    }
    if (this.endTime != badgeData.endTime) {
      return false;
    }
    if (this.ptype != badgeData.ptype) {
      return false;
    }
    if (this.tag != badgeData.tag) {
      return false;
    }
    if (!Intrinsics.areEqual(this.jump, badgeData.jump)) {
      return false;
    }
    return true;
  }

  /**
   * Folds every field in, multiplying by 31 between steps and letting int arithmetic wrap.
   */
  @Override
  public int hashCode() {
    int hashCode;
    // glb1, glb2, icon, icon2 and name are dereferenced directly, so each must be non-null here or
    // hashCode throws NullPointerException; the ints go in through Integer.hashCode, which is the
    // value itself.
    int hashCode2 = (((((((((this.glb1.hashCode() * 31 + this.glb2.hashCode()) * 31 + Integer.hashCode(this.have)) * 31 + this.icon.hashCode()) * 31 + this.icon2.hashCode()) * 31 + Integer.hashCode(this.id)) * 31 + Integer.hashCode(this.bid)) * 31 + Integer.hashCode(this.groupId)) * 31 + this.name.hashCode()) * 31 + Integer.hashCode(this.progress)) * 31;
    String progressUnit = this.progressUnit;
    int i = 0;
    if (progressUnit == null) {
      hashCode = 0;
    } else {
      hashCode = progressUnit.hashCode();
    }
    // i starts at 0 and only takes progressDesc's hash when that field is non-null, so a null
    // progressDesc adds nothing before the next multiply.
    int i2 = (hashCode2 + hashCode) * 31;
    String progressDesc = this.progressDesc;
    if (progressDesc != null) {
      i = progressDesc.hashCode();
    }
    int i3 = ((i2 + i) * 31 + Integer.hashCode(this.reach)) * 31;
    String title = this.title;
    // title and jump are null-checked inline and count as 0 when absent; each long time goes in as
    // Long.hashCode, which XORs its high and low 32 bits.
    int i4 = ((((((i3 + (title == null ? 0 : title.hashCode())) * 31 + Integer.hashCode(this.type)) * 31 + Long.hashCode(this.getTime)) * 31 + Long.hashCode(this.endTime)) * 31 + Integer.hashCode(this.ptype)) * 31 + Integer.hashCode(this.tag)) * 31;
    String jump = this.jump;
    return i4 + (jump == null ? 0 : jump.hashCode());
  }

  @Override
  public String toString() {
    return "BadgeData(glb1=" + this.glb1 + ", glb2=" + this.glb2 + ", have=" + this.have + ", icon=" + this.icon + ", icon2=" + this.icon2 + ", id=" + this.id + ", bid=" + this.bid + ", groupId=" + this.groupId + ", name=" + this.name + ", progress=" + this.progress + ", progressUnit=" + this.progressUnit + ", progressDesc=" + this.progressDesc + ", reach=" + this.reach + ", title=" + this.title + ", type=" + this.type + ", getTime=" + this.getTime + ", endTime=" + this.endTime + ", ptype=" + this.ptype + ", tag=" + this.tag + ", jump=" + this.jump + ')';
  }
}
