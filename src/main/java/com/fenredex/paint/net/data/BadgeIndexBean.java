/*
 * Wraps the JSON "data" object as a single BadgeIndexData read by Gson.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class BadgeIndexBean extends GlobalBean {
  @SerializedName("data")
  private BadgeIndexData data;

  public final BadgeIndexData getData() {
    return this.data;
  }
}
