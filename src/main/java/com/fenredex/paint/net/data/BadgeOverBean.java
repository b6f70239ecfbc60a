/*
 * Wraps the JSON "data" field as a plain string read by Gson, with no equality of its own.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class BadgeOverBean extends GlobalBean {
  @SerializedName("data")
  private String data;

  public final String getData() {
    return this.data;
  }
}
