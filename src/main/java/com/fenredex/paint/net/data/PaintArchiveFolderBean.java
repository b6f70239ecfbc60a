package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the server's archive folders (create2d categories).
 */
public final class PaintArchiveFolderBean extends GlobalBean {
  @SerializedName("data")
  private List<PaintArchiveFolderData> data;

  public final List<PaintArchiveFolderData> getData() {
    return this.data;
  }
}
