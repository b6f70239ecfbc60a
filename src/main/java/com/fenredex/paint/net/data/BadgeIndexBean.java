package com.fenredex.paint.net.data;

import A4.c_2;

/**
 * The getter returns the stored BadgeIndexData as is.
 */
public final class BadgeIndexBean extends GlobalBean {
  @c_2("data")
  private BadgeIndexData data;

  public final BadgeIndexData getData() {
    return this.data;
  }
}
