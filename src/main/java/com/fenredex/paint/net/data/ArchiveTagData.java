/*
 * Holds one tag read from JSON by Gson: an id, a display name and a rank, all boxed, so each stays
 * null when its key is missing. equals, hashCode and toString use all three fields, in the order
 * id, name, rank, and accept null for each.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ArchiveTagData {
  /**
   * Long rather than Integer, so ids beyond the int range survive deserialization.
   */
  @SerializedName("id")
  private Long id;
  @SerializedName("name")
  private String name;
  @SerializedName("rank")
  private Integer rank;

  public final Long getId() {
    return this.id;
  }

  public final String getName() {
    return this.name;
  }

  public final Integer getRank() {
    return this.rank;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ArchiveTagData)) {
      return false;
    }
    ArchiveTagData archiveTagData = (ArchiveTagData) other;
    if (!Intrinsics.areEqual(this.id, archiveTagData.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.name, archiveTagData.name)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.rank, archiveTagData.rank)) {
      return false;
    }
    return true;
  }

  /**
   * Nulls count as 0; e.g. id 1L (Long.hashCode gives 1), name null and rank 2 give (1*31 + 0)*31
   * + 2 = 963.
   */
  @Override
  public int hashCode() {
    int hashCode;
    int hashCode2;
    int i = 0;
    Long id = this.id;
    if (id == null) {
      hashCode = 0;
    } else {
      hashCode = id.hashCode();
    }
    int i2 = hashCode * 31;
    String name = this.name;
    if (name == null) {
      hashCode2 = 0;
    } else {
      hashCode2 = name.hashCode();
    }
    int i3 = (i2 + hashCode2) * 31;
    Integer rank = this.rank;
    if (rank != null) {
      i = rank.hashCode();
    }
    return i3 + i;
  }

  @Override
  public String toString() {
    return "ArchiveTagData(id=" + this.id + ", name=" + this.name + ", rank=" + this.rank + ')';
  }
}
