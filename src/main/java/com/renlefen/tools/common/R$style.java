/*
 * Integer ids of four style resources, for calls that take a style or theme id.
 */
package com.renlefen.tools.common;

public final class R$style {
    public static final int UnityTabLayoutStyle = 2131886840;
    public static final int fade_animation = 2131887218;
    public static final int fullPopupWindow = 2131887219;
    public static final int fullWindowStyle = 2131887220;
}
