/*
 * Declares fixed int identifiers for drawables, including four popup item backgrounds for the top,
 * bottom, single and normal positions.
 */
package com.fenredex.ui;

public final class R$drawable {
  public static final int black_circle = 2131230923;

  public static final int ic_to_right_arrow = 2131231205;

  public static final int unity_function_popup_item_bottom = 2131231310;

  public static final int unity_function_popup_item_normal = 2131231311;

  public static final int unity_function_popup_item_single = 2131231312;

  public static final int unity_function_popup_item_top = 2131231313;

  public static final int vertical_space_1dp = 2131231317;
}
