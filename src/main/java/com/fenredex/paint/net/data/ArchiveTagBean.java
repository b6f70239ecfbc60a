/*
 * Wraps the JSON "data" array as a list of ArchiveTagData entries filled by Gson, with value
 * equality and a hash based only on that list.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ArchiveTagBean extends GlobalBean {
  @SerializedName("data")
  private List<ArchiveTagData> list;

  public final List<ArchiveTagData> getList() {
    return this.list;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ArchiveTagBean)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.list, ((ArchiveTagBean) other).list)) {
      return false;
    }
    return true;
  }

  /**
   * A null list hashes to 0, while an empty list hashes to 1 through List.hashCode, so a missing
   * array and an empty one give different hashes.
   */
  @Override
  public int hashCode() {
    List<ArchiveTagData> list = this.list;
    if (list == null) {
      return 0;
    }
    return list.hashCode();
  }

  @Override
  public String toString() {
    return "ArchiveTagBean(list=" + this.list + ')';
  }
}
