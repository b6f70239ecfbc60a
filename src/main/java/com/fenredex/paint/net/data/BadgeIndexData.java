/*
 * Holds the badge overview read from JSON by Gson: one BadgeData, a list of BadgeBean groups and
 * an int count. equals, hashCode and toString use all three fields and accept null for both object
 * fields.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BadgeIndexData {
  @SerializedName("badge")
  private BadgeData badge;
  @SerializedName("badges")
  private ArrayList<BadgeBean> badges;
  @SerializedName("getNum")
  private int getNum;

  public final BadgeData getBadge() {
    return this.badge;
  }

  /**
   * The getter returns a raw ArrayList, so callers get no element type from the compiler; the
   * field itself holds BadgeBean groups.
   */
  public final ArrayList getBadges() {
    return this.badges;
  }

  public final int getGetNum() {
    return this.getNum;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BadgeIndexData)) {
      return false;
    }
    BadgeIndexData badgeIndexData = (BadgeIndexData) other;
    if (!Intrinsics.areEqual(this.badge, badgeIndexData.badge)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.badges, badgeIndexData.badges)) {
      return false;
    }
    if (this.getNum != badgeIndexData.getNum) {
      return false;
    }
    return true;
  }

  /**
   * Both object fields may be null and count as 0; a non-null badge hashes through
   * BadgeData.hashCode, which needs its own non-null strings. E.g. null badge and badges with
   * getNum 5 give (0*31 + 0)*31 + 5 = 5.
   */
  @Override
  public int hashCode() {
    int i;
    BadgeData badgeData = this.badge;
    int i2 = 0;
    if (badgeData == null) {
      i = 0;
    } else {
      i = badgeData.hashCode();
    }
    int i3 = i * 31;
    ArrayList<BadgeBean> badges = this.badges;
    if (badges != null) {
      i2 = badges.hashCode();
    }
    return ((i3 + i2) * 31) + Integer.hashCode(this.getNum);
  }

  @Override
  public String toString() {
    return "BadgeIndexData(badge=" + this.badge + ", badges=" + this.badges + ", getNum=" + this.getNum + ')';
  }
}
