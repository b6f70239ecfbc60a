/*
 * Wraps the JSON "data" array as a list of AppCardData entries filled by Gson, and gives the
 * wrapper value equality based only on that list.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AppCardBean extends GlobalBean {
  @SerializedName("data")
  private List<AppCardData> list;

  public final List<AppCardData> getList() {
    return this.list;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AppCardBean)) {
      return false;
    }
    // Intrinsics.areEqual treats two null lists as equal and otherwise defers to List.equals,
    // which compares the elements in order.
    if (!Intrinsics.areEqual(this.list, ((AppCardBean) other).list)) {
      return false;
    }
    return true;
  }

  /**
   * A null list hashes to 0 while an empty list hashes to 1 under the List contract, so the two
   * states stay distinct in hashCode just as they are in equals.
   */
  @Override
  public int hashCode() {
    List<AppCardData> list = this.list;
    if (list == null) {
      return 0;
    }
    return list.hashCode();
  }

  @Override
  public String toString() {
    return "AppCardBean(list=" + this.list + ')';
  }
}
