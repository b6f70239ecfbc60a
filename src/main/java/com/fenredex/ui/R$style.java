/*
 * Declares fixed int identifiers for a transparent dialog style and a fade animation style.
 */
package com.fenredex.ui;

public final class R$style {
  public static final int DialogBackgroundTransparent = 2131886374;

  public static final int fade_animation = 2131887218;
}
