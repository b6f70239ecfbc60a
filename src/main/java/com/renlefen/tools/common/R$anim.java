/*
 * Holds integer ids for two animation resources, as compile-time constants.
 */
package com.renlefen.tools.common;

public final class R$anim {
    public static final int alpha_fade_hide = 2130771982;
    public static final int alpha_fade_show = 2130771983;
}
