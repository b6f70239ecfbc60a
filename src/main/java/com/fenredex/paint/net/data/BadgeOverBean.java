package com.fenredex.paint.net.data;

import A4.c_2;

/**
 * The payload is a plain String, returned as stored.
 */
public final class BadgeOverBean extends GlobalBean {
  @c_2("data")
  private String data;

  public final String getData() {
    return this.data;
  }
}
