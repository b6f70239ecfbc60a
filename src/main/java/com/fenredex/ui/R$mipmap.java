/*
 * Declares fixed int identifiers for six mipmap images: two drag states, a popup arrow, a popup
 * check and two triangles.
 */
package com.fenredex.ui;

public final class R$mipmap {
  public static final int drag_add = 2131623973;

  public static final int drag_disable = 2131623974;

  public static final int function_popup_arrow = 2131623979;

  public static final int function_popup_check = 2131623980;

  public static final int triangle_left = 2131624118;

  public static final int triangle_top = 2131624119;
}
