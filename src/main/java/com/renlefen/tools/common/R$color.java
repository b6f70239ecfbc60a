/*
 * Integer id of one color resource, as a compile-time constant.
 */
package com.renlefen.tools.common;

public final class R$color {
    public static final int pink_FF456C = 2131100416;
}
