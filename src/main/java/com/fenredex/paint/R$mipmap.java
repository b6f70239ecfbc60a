/*
 * Maps each mipmap image resource name to the integer ID that Android resource calls take, so code
 * can pick icons, logos and tool images by a checked Java name instead of a raw number. Every
 * member is a public static final int with a constant initializer, so the compiler copies each
 * value into every class that reads it. Changing a value here without recompiling those readers
 * leaves them holding the old number. No field depends on another, and there is no state or call
 * order to respect.
 */
package com.fenredex.paint;

/**
 * Final, with only static fields, so nothing here is per instance. Fields are listed in name
 * order, and their values rise strictly in that same order, from 2131623936 for about up to
 * 2131624123 for unlock.
 */
public final class R$mipmap {
    public static final int about = 2131623936;
    public static final int airbrush = 2131623937;
    public static final int angle = 2131623938;
    public static final int archive_sync_intro = 2131623939;
    public static final int arrow_black = 2131623940;
    /**
     * Suffixed names such as arrow_black2, delete2, pen2 and jiahao1 are separate entries with
     * their own IDs, unrelated to the base name by anything in this class.
     */
    public static final int arrow_black2 = 2131623941;
    public static final int arrow_white = 2131623942;
    public static final int back_white = 2131623943;
    public static final int black_add_with_gray_background = 2131623944;
    public static final int brush = 2131623945;
    public static final int brush_logo_loading = 2131623946;
    public static final int clear = 2131623947;
    public static final int color_board = 2131623948;
    public static final int color_mark_select = 2131623949;
    public static final int color_mark_unselect = 2131623950;
    public static final int color_piece = 2131623951;
    /**
     * The numbers are not contiguous: color_piece is 2131623951 but color_plate is 2131623953. No
     * ID may be derived from a neighbour by adding one; always reference the named field.
     */
    public static final int color_plate = 2131623953;
    /**
     * comic_0 through comic_5 hold 2131623955 to 2131623960 with no gaps. Nothing in the class
     * ties the digit suffix to the offset, though, so computing comic_0 + i only works while that
     * run stays unbroken.
     */
    public static final int comic_0 = 2131623955;
    public static final int comic_1 = 2131623956;
    public static final int comic_2 = 2131623957;
    public static final int comic_3 = 2131623958;
    public static final int comic_4 = 2131623959;
    public static final int comic_5 = 2131623960;
    public static final int coming_soon_text = 2131623961;
    public static final int continuously_update = 2131623962;
    public static final int copy = 2131623963;
    public static final int copyright_pofi_ai = 2131623964;
    public static final int copyright_pofi_brush = 2131623965;
    public static final int copyright_pofi_brush_cn = 2131623966;
    public static final int copyright_pofi_create = 2131623967;
    public static final int copyright_pofi_days = 2131623968;
    public static final int copyright_pofi_doll = 2131623969;
    public static final int crayon = 2131623970;
    public static final int delete = 2131623971;
    public static final int delete2 = 2131623972;
    /**
     * Another gap: delete2 is 2131623972 and eraser jumps to 2131623975, so the spacing between
     * adjacent names carries no meaning.
     */
    public static final int eraser = 2131623975;
    public static final int exchange = 2131623976;
    public static final int full_platform_support = 2131623977;
    public static final int full_screen = 2131623978;
    public static final int group = 2131623982;
    public static final int hide = 2131623983;
    public static final int home = 2131623984;
    /**
     * The ic_ run starts after a gap: home is 2131623984 and ic_add_alpha is 2131623986. The
     * prefix is only part of the name and changes neither the type nor the value range.
     */
    public static final int ic_add_alpha = 2131623986;
    public static final int ic_add_white = 2131623987;
    public static final int ic_arrow = 2131623988;
    public static final int ic_arrow_bold = 2131623989;
    public static final int ic_arrow_with_body = 2131623990;
    public static final int ic_avatar_default = 2131623991;
    public static final int ic_badge_bottom_oval = 2131623992;
    public static final int ic_blog = 2131623993;
    public static final int ic_blog_like_active = 2131623994;
    public static final int ic_blog_like_unactive = 2131623995;
    public static final int ic_blog_unlike_active = 2131623996;
    public static final int ic_blog_unlike_unactive = 2131623997;
    public static final int ic_broken_cloud = 2131623998;
    public static final int ic_brush_switch_3d = 2131623999;
    public static final int ic_camera = 2131624000;
    public static final int ic_category = 2131624001;
    public static final int ic_challenge = 2131624002;
    public static final int ic_clear_input = 2131624003;
    public static final int ic_creator_repo_download = 2131624004;
    public static final int ic_cube_comic_circle = 2131624005;
    public static final int ic_cube_comic_rect = 2131624006;
    public static final int ic_cube_comic_trapezoid = 2131624007;
    public static final int ic_cube_comic_triangle = 2131624008;
    public static final int ic_delete_obj = 2131624009;
    public static final int ic_download1 = 2131624010;
    public static final int ic_feedback = 2131624011;
    public static final int ic_fireworks = 2131624012;
    public static final int ic_gift = 2131624013;
    public static final int ic_guide = 2131624014;
    public static final int ic_index_mine = 2131624015;
    public static final int ic_launcher = 2131624016;
    public static final int ic_launcher_round = 2131624017;
    public static final int ic_launcher_transparent = 2131624018;
    public static final int ic_launcher_transparent1 = 2131624019;
    public static final int ic_loading_4d_bg = 2131624020;
    public static final int ic_location_big = 2131624021;
    public static final int ic_medal = 2131624022;
    public static final int ic_message_empty = 2131624023;
    public static final int ic_more_option = 2131624024;
    public static final int ic_motion_line_horizontal = 2131624025;
    public static final int ic_motion_line_radiation = 2131624026;
    public static final int ic_motion_line_vertical = 2131624027;
    public static final int ic_no_speed_record = 2131624028;
    public static final int ic_notice = 2131624029;
    public static final int ic_number = 2131624030;
    public static final int ic_plus_tag = 2131624031;
    public static final int ic_push_icon = 2131624032;
    public static final int ic_question = 2131624033;
    public static final int ic_recharge = 2131624034;
    public static final int ic_recommend = 2131624035;
    public static final int ic_search = 2131624037;
    public static final int ic_selected = 2131624038;
    public static final int ic_setting = 2131624039;
    public static final int ic_shadow = 2131624040;
    public static final int ic_timeline_fullscreen = 2131624043;
    /**
     * ic_timeline_iframe_2d_unactive and ic_timeline_iframe_unactive_2d are distinct names with
     * distinct values, 2131624044 and 2131624046, so swapping the word order selects a different
     * image.
     */
    public static final int ic_timeline_iframe_2d_unactive = 2131624044;
    public static final int ic_timeline_iframe_unactive_2d = 2131624046;
    public static final int ic_timeline_iframe_unactive_3d = 2131624047;
    public static final int ic_timeline_next_ikey = 2131624048;
    public static final int ic_timeline_next_over = 2131624049;
    public static final int ic_timeline_pause = 2131624050;
    public static final int ic_timeline_play = 2131624051;
    public static final int ic_timeline_prev_ikey = 2131624052;
    public static final int ic_timeline_prev_over = 2131624053;
    public static final int ic_timeline_setting = 2131624054;
    public static final int ic_timeline_voice = 2131624055;
    /**
     * Gaps recur here: 2131624055 jumps to 2131624058 and then to 2131624060, so these later ic_
     * values cannot be reached by counting up from ic_timeline_voice.
     */
    public static final int ic_unity_board_bottom_toolbar_more = 2131624058;
    public static final int ic_unity_mini_camera_switch = 2131624060;
    public static final int ic_unity_overview_play = 2131624061;
    public static final int ic_video_play = 2131624063;
    public static final int ic_white_back = 2131624065;
    public static final int ic_white_close = 2131624066;
    public static final int icon_invite_record_empty = 2131624067;
    public static final int icon_rate = 2131624068;
    public static final int img = 2131624069;
    public static final int jiahao = 2131624070;
    public static final int jiahao1 = 2131624071;
    public static final int join_pro_group_qrcode = 2131624072;
    public static final int layer = 2131624073;
    public static final int lock = 2131624074;
    public static final int logo = 2131624075;
    public static final int logo_lab = 2131624076;
    public static final int logo_pofi_ai = 2131624077;
    public static final int logo_pofi_brush = 2131624078;
    public static final int logo_pofi_create = 2131624079;
    public static final int logo_pofi_days = 2131624080;
    public static final int logo_pofi_doll = 2131624081;
    public static final int logo_splash_brush_with_name = 2131624082;
    public static final int logo_splash_create_with_name = 2131624083;
    public static final int logo_splash_wxro_with_name = 2131624084;
    public static final int marker = 2131624085;
    public static final int mine_vip_bg1 = 2131624086;
    public static final int mine_vip_bg2 = 2131624087;
    public static final int model_select = 2131624088;
    public static final int model_unselect = 2131624089;
    public static final int movie = 2131624090;
    public static final int needle_pen = 2131624091;
    public static final int opacity_select = 2131624092;
    public static final int opacity_unselect = 2131624093;
    public static final int operate = 2131624094;
    public static final int pen = 2131624095;
    public static final int pen2 = 2131624096;
    public static final int pencil = 2131624097;
    public static final int play = 2131624098;
    public static final int redo = 2131624099;
    public static final int root_bg_mask = 2131624100;
    public static final int save = 2131624101;
    public static final int save_loading = 2131624102;
    public static final int select = 2131624103;
    public static final int shape = 2131624104;
    public static final int show = 2131624105;
    public static final int smear = 2131624106;
    /**
     * smear is 2131624106 and three_d is 2131624111, the widest gap in the class, with no named
     * entry between them.
     */
    public static final int three_d = 2131624111;
    public static final int time = 2131624112;
    public static final int tips_12fps = 2131624113;
    public static final int tips_24fps = 2131624114;
    public static final int tips_2dlay = 2131624115;
    public static final int tips_3dtex = 2131624116;
    public static final int transparent_bg = 2131624117;
    public static final int two_d = 2131624120;
    public static final int undo = 2131624121;
    public static final int unity_layout_selected = 2131624122;
    /**
     * unlock holds the largest value, 2131624123. Every ID in this class lies in the 188 numbers
     * from 2131623936 to here, and none of the raw, style, styleable or xml values falls in that
     * range, so a value alone shows which class it came from.
     */
    public static final int unlock = 2131624123;
}
