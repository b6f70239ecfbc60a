/*
 * Holds integer ids for mipmap images, which are loaded the way drawables are but belong to a
 * separate resource type. color_board (2131623948) and color_piece (2131623951) here differ from
 * R$id.color_board and R$id.color_piece.
 */
package com.renlefen.tools.common;

public final class R$mipmap {
    public static final int color_board = 2131623948;
    public static final int color_piece = 2131623951;
    /**
     * color_piece_small directly follows color_piece because a name that is a prefix of another
     * sorts first.
     */
    public static final int color_piece_small = 2131623952;
    public static final int color_plate = 2131623953;
    public static final int color_value = 2131623954;
    public static final int grid = 2131623981;
    public static final int ic_3d_default_img = 2131623985;
    public static final int ic_reset = 2131624036;
    public static final int ic_single_gray_add = 2131624041;
    public static final int ic_tab_more = 2131624042;
    public static final int ic_timeline_fullscreen = 2131624043;
    public static final int ic_timeline_iframe_2d_unactive = 2131624044;
    public static final int ic_timeline_iframe_unactive = 2131624045;
    public static final int ic_timeline_next_over = 2131624049;
    /**
     * ic_timeline_pause (2131624050) and ic_timeline_play (2131624051) are separate ids, so code
     * that switches between the two images must name both.
     */
    public static final int ic_timeline_pause = 2131624050;
    public static final int ic_timeline_play = 2131624051;
    public static final int ic_timeline_prev_ikey = 2131624052;
    public static final int ic_timeline_prev_over = 2131624053;
    public static final int ic_timeline_setting = 2131624054;
    public static final int ic_timeline_voice = 2131624055;
    public static final int ic_trash = 2131624056;
    public static final int ic_triangle = 2131624057;
    public static final int ic_unity_bottom_back = 2131624059;
    public static final int ic_unity_tools_help = 2131624062;
    public static final int ic_white_add = 2131624064;
    public static final int swipe_control_arrow = 2131624107;
    public static final int swipe_control_arrow_right = 2131624108;
    public static final int swipe_control_edit_popup_bg = 2131624109;
    public static final int swipe_control_maru = 2131624110;
}
