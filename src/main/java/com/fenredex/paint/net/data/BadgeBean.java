/*
 * Groups badges read from JSON by Gson: a list of BadgeData plus two ints, num and type. equals
 * compares all three fields with nulls allowed for the list, while hashCode needs the list to be
 * non-null.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BadgeBean {
  @SerializedName("list")
  private ArrayList<BadgeData> list;
  @SerializedName("num")
  private int num;
  @SerializedName("type")
  private int type;

  /**
   * The getter returns a raw ArrayList, so callers get no element type from the compiler; the
   * elements Gson fills in are BadgeData as declared on the field.
   */
  public final ArrayList getList() {
    return this.list;
  }

  public final int getNum() {
    return this.num;
  }

  public final int getType() {
    return this.type;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BadgeBean)) {
      return false;
    }
    BadgeBean badgeBean = (BadgeBean) other;
    if (!Intrinsics.areEqual(this.list, badgeBean.list)) {
      return false;
    }
    if (this.num != badgeBean.num) {
      return false;
    }
    if (this.type != badgeBean.type) {
      return false;
    }
    return true;
  }

  /**
   * Calls list.hashCode() directly, so a null list throws here even though equals accepts it. E.g.
   * an empty list (hash 1), num 2 and type 3 give (1*31 + 2)*31 + 3 = 1026.
   */
  @Override
  public int hashCode() {
    return (((this.list.hashCode() * 31) + Integer.hashCode(this.num)) * 31) + Integer.hashCode(this.type);
  }

  @Override
  public String toString() {
    return "BadgeBean(list=" + this.list + ", num=" + this.num + ", type=" + this.type + ')';
  }
}
