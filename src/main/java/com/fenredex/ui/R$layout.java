/*
 * Declares the fixed int identifier of a single layout resource.
 */
package com.fenredex.ui;

public final class R$layout {
  public static final int dynamic_function_popup = 2131492967;
}
