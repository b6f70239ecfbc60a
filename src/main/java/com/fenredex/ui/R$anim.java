/*
 * Declares fixed int identifiers for two fade animations, one to show and one to hide.
 */
package com.fenredex.ui;

public final class R$anim {
  public static final int alpha_fade_hide = 2130771982;

  public static final int alpha_fade_show = 2130771983;
}
