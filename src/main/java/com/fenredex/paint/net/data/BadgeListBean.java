package com.fenredex.paint.net.data;

import A4.c_2;

import java.util.ArrayList;

/**
 * The getter returns the stored list itself, not a copy.
 */
public final class BadgeListBean extends GlobalBean {
  @c_2("data")
  private ArrayList<BadgeData> data;

  public final ArrayList getData() {
    return this.data;
  }
}
