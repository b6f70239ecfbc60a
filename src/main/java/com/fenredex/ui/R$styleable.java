/*
 * Groups the attribute identifiers from R$attr by the view they style. Each int[] lists one view's
 * attributes in ascending numeric order, and each Name_attr constant is that attribute's position
 * in its array. For example, ClipImageView_clip_image_radius is 2, and ClipImageView[2] equals
 * R$attr.clip_image_radius. Adding or reordering an attribute means updating both the array and
 * every index after it.
 */
package com.fenredex.ui;

import androidx.annotation.NonNull;

public final class R$styleable {
  /**
   * Indexes 0 to 4 run left-bottom, left-top, radius, right-bottom, right-top, which is also
   * ascending identifier order.
   */
  public static final int ClipImageView_clip_image_left_bottom_radius = 0;

  public static final int ClipImageView_clip_image_left_top_radius = 1;

  public static final int ClipImageView_clip_image_radius = 2;

  public static final int ClipImageView_clip_image_right_bottom_radius = 3;

  public static final int ClipImageView_clip_image_right_top_radius = 4;

  public static final int ClipRadiusLayout_clip_left_bottom_radius = 0;

  public static final int ClipRadiusLayout_clip_left_top_radius = 1;

  public static final int ClipRadiusLayout_clip_radius = 2;

  public static final int ClipRadiusLayout_clip_right_bottom_radius = 3;

  public static final int ClipRadiusLayout_clip_right_top_radius = 4;

  public static final int FadeEdgeLayout_fel_edge = 0;

  public static final int FadeEdgeLayout_fel_size_bottom = 1;

  public static final int FadeEdgeLayout_fel_size_left = 2;

  public static final int FadeEdgeLayout_fel_size_right = 3;

  public static final int FadeEdgeLayout_fel_size_top = 4;

  /**
   * HollowLayout has six entries, so its indexes run from 0 to 5.
   */
  public static final int HollowLayout_hollow_bottom = 0;

  public static final int HollowLayout_hollow_left = 1;

  public static final int HollowLayout_hollow_right = 2;

  public static final int HollowLayout_hollow_start_x = 3;

  public static final int HollowLayout_hollow_start_y = 4;

  public static final int HollowLayout_hollow_top = 5;

  /**
   * These indexes follow identifier order, not meaning: font is 0 because its identifier is the
   * smallest of the eight.
   */
  public static final int MarqueeTextView_font = 0;

  public static final int MarqueeTextView_gravity = 1;

  public static final int MarqueeTextView_offset = 2;

  public static final int MarqueeTextView_scrollSpeed = 3;

  public static final int MarqueeTextView_scrollToStartDelay = 4;

  public static final int MarqueeTextView_text = 5;

  public static final int MarqueeTextView_textColor = 6;

  public static final int MarqueeTextView_textSize = 7;

  /**
   * align_ratio_prop has the smallest of the three identifiers, so it takes index 0.
   */
  public static final int RatioLayout_align_ratio_prop = 0;

  public static final int RatioLayout_height_ratio_size = 1;

  public static final int RatioLayout_width_ratio_size = 2;

  /**
   * Same scheme here: checkedTrackColor has the lowest identifier and uncheckTrackColor the
   * highest.
   */
  public static final int Switcher_checkedTrackColor = 0;

  public static final int Switcher_isChecked = 1;

  public static final int Switcher_thumb = 2;

  public static final int Switcher_track = 3;

  public static final int Switcher_uncheckTrackColor = 4;

  /**
   * Five elements, one for each ClipImageView_ index constant above.
   */
  @NonNull
  public static final int[] ClipImageView = new int[] {
      2130968822, 2130968823, 2130968824, 2130968825, 2130968826
  };

  @NonNull
  public static final int[] ClipRadiusLayout = new int[] {
      2130968827, 2130968828, 2130968829, 2130968830, 2130968831
  };

  @NonNull
  public static final int[] FadeEdgeLayout = new int[] {
      2130969104, 2130969105, 2130969106, 2130969107, 2130969108
  };

  @NonNull
  public static final int[] HollowLayout = new int[] {
      2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198
  };

  /**
   * Eight elements, matching the MarqueeTextView_ indexes 0 to 7.
   */
  @NonNull
  public static final int[] MarqueeTextView = new int[] {
      2130969150, 2130969170, 2130969582, 2130969691, 2130969692, 2130969925, 2130969969,
      2130969987
  };

  @NonNull
  public static final int[] RatioLayout = new int[] {
      2130968625, 2130969177, 2130970110
  };

  @NonNull
  public static final int[] Switcher = new int[] {
      2130968790, 2130969247, 2130969998, 2130970057, 2130970083
  };
}
