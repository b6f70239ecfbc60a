/*
 * Wraps the JSON "data" array as an ArrayList of BadgeData read by Gson, with no equality of its
 * own.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class BadgeListBean extends GlobalBean {
  @SerializedName("data")
  private ArrayList<BadgeData> data;

  public final ArrayList<BadgeData> getData() {
    return this.data;
  }
}
