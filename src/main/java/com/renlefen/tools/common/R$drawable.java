/*
 * Lists integer ids for drawable resources, which callers pass where a drawable id is expected,
 * for example to load an image or set a background. The numbers rise with the names in ASCII order
 * but skip values, so one id cannot be worked out from another by arithmetic and each must be
 * referenced by name. Being static final ints, they are inlined into every class that references
 * them.
 */
package com.renlefen.tools.common;

public final class R$drawable {
    public static final int black_08_12dp = 2131230915;
    public static final int black_10_80percent_16dot5dp = 2131230916;
    public static final int black_16dp = 2131230918;
    public static final int black_505050_16dp_75percent = 2131230921;
    public static final int black_circle = 2131230923;
    public static final int checkbox_gray_uncheck = 2131230959;
    public static final int curr_3d_layer_indicator = 2131230980;
    public static final int gray_d8d8d8_6dp = 2131230991;
    /**
     * The order here goes character by character, not by the number in the name.
     * horizontal_space_10dp, 20dp and 30dp (2131230992 to 2131230995) come before
     * horizontal_space_3dp (2131230996) because '0' sorts before 'd'.
     */
    public static final int horizontal_space_10dp = 2131230992;
    public static final int horizontal_space_20dp = 2131230993;
    public static final int horizontal_space_30dp = 2131230995;
    public static final int horizontal_space_3dp = 2131230996;
    public static final int horizontal_space_40dp = 2131230997;
    public static final int horizontal_space_4dp = 2131230998;
    public static final int horizontal_space_5dp = 2131230999;
    public static final int horizontal_space_6dp = 2131231000;
    public static final int horizontal_space_8dp = 2131231001;
    public static final int ic_alpha_locked = 2131231024;
    public static final int ic_brush_basic = 2131231033;
    public static final int ic_brush_nib = 2131231036;
    public static final int ic_brush_pressure = 2131231037;
    public static final int ic_brush_random = 2131231038;
    public static final int ic_brush_texture = 2131231041;
    public static final int ic_close = 2131231064;
    public static final int ic_color_harmony = 2131231071;
    public static final int ic_default_pen = 2131231078;
    public static final int ic_disable = 2131231081;
    public static final int ic_layer_angle = 2131231121;
    public static final int ic_layer_invisible = 2131231123;
    public static final int ic_layer_lock = 2131231124;
    public static final int ic_layer_unlock = 2131231125;
    public static final int ic_layer_visible = 2131231126;
    public static final int ic_layer_zoom = 2131231127;
    public static final int paint_cursor = 2131231294;
    public static final int pink_cursor = 2131231295;
    public static final int rich_text_slide_view = 2131231298;
    public static final int ripple_black_08_6dp = 2131231299;
    public static final int ripple_black_6dp = 2131231300;
    public static final int rod = 2131231302;
    /**
     * space_20dp has its own id, separate from horizontal_space_20dp and vertical_space_20dp.
     */
    public static final int space_20dp = 2131231304;
    public static final int vertical_space_10dp = 2131231315;
    public static final int vertical_space_12dp = 2131231316;
    public static final int vertical_space_20dp = 2131231318;
    public static final int white_12dp_30percent = 2131231319;
    public static final int white_circle = 2131231320;
}
