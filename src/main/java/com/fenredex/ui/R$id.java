/*
 * Declares fixed int identifiers for four view ids, so views can be looked up by constant.
 */
package com.fenredex.ui;

public final class R$id {
  public static final int function_layout = 2131296861;

  public static final int height = 2131296911;

  public static final int indicator = 2131296968;

  public static final int width = 2131298015;
}
