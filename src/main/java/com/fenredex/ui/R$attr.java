/*
 * Declares one fixed int identifier per custom view attribute. These values reappear as the
 * elements of R$styleable's arrays. Each constant here equals the element that the matching
 * R$styleable index points at, so the two files must change together.
 */
package com.fenredex.ui;

public final class R$attr {
  /**
   * Sorts first in R$styleable.RatioLayout, ahead of height_ratio_size and width_ratio_size.
   */
  public static final int align_ratio_prop = 2130968625;

  public static final int checkedTrackColor = 2130968790;

  /**
   * The five clip_image_* values are consecutive and form R$styleable.ClipImageView in this order.
   */
  public static final int clip_image_left_bottom_radius = 2130968822;

  public static final int clip_image_left_top_radius = 2130968823;

  public static final int clip_image_radius = 2130968824;

  public static final int clip_image_right_bottom_radius = 2130968825;

  public static final int clip_image_right_top_radius = 2130968826;

  /**
   * The five clip_* values that follow form R$styleable.ClipRadiusLayout, again consecutive and in
   * the same order.
   */
  public static final int clip_left_bottom_radius = 2130968827;

  public static final int clip_left_top_radius = 2130968828;

  public static final int clip_radius = 2130968829;

  public static final int clip_right_bottom_radius = 2130968830;

  public static final int clip_right_top_radius = 2130968831;

  /**
   * fel_edge and the four fel_size_* values make up R$styleable.FadeEdgeLayout.
   */
  public static final int fel_edge = 2130969104;

  public static final int fel_size_bottom = 2130969105;

  public static final int fel_size_left = 2130969106;

  public static final int fel_size_right = 2130969107;

  public static final int fel_size_top = 2130969108;

  /**
   * font, gravity, offset, scrollSpeed, scrollToStartDelay, text, textColor and textSize make up
   * R$styleable.MarqueeTextView.
   */
  public static final int font = 2130969150;

  public static final int gravity = 2130969170;

  public static final int height_ratio_size = 2130969177;

  /**
   * The six hollow_* values are consecutive and form R$styleable.HollowLayout.
   */
  public static final int hollow_bottom = 2130969193;

  public static final int hollow_left = 2130969194;

  public static final int hollow_right = 2130969195;

  public static final int hollow_start_x = 2130969196;

  public static final int hollow_start_y = 2130969197;

  public static final int hollow_top = 2130969198;

  public static final int isChecked = 2130969247;

  public static final int offset = 2130969582;

  public static final int scrollSpeed = 2130969691;

  public static final int scrollToStartDelay = 2130969692;

  public static final int text = 2130969925;

  public static final int textColor = 2130969969;

  public static final int textSize = 2130969987;

  public static final int thumb = 2130969998;

  public static final int track = 2130970057;

  public static final int uncheckTrackColor = 2130970083;

  public static final int width_ratio_size = 2130970110;
}
