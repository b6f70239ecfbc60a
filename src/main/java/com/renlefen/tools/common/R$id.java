/*
 * Gives each view id an integer constant, which code passes to view lookups such as findViewById
 * to reach a view inside an inflated hierarchy. An id only names a view: nothing here records
 * which layout declares it, and one id may label views in several layouts. Values rise with the
 * names in ASCII order but leave gaps, so names that look adjacent are not guaranteed to hold
 * consecutive values. Several names also appear in other R classes with different numbers, so
 * always qualify a constant by its class.
 */
package com.renlefen.tools.common;

public final class R$id {
    /**
     * IMAGE and VALUE come before about_layout because upper-case letters (65 to 90) sort before
     * lower-case ones (97 to 122).
     */
    public static final int IMAGE = 2131296263;
    public static final int VALUE = 2131296277;
    public static final int about_layout = 2131296278;
    public static final int action_layout = 2131296329;
    public static final int add = 2131296340;
    public static final int add_clip = 2131296343;
    public static final int add_piece = 2131296346;
    public static final int adjust_name = 2131296351;
    public static final int adjust_seekbar = 2131296353;
    public static final int alpha_locked = 2131296369;
    public static final int angle = 2131296376;
    public static final int angle_random = 2131296377;
    public static final int arrow = 2131296389;
    public static final int arrow_layout = 2131296390;
    /**
     * attr1Name, attr1Value, attr2Name and attr2Value hold consecutive values, 2131296398 to
     * 2131296401. attrName follows at 2131296402 because '1' and '2' sort before 'N'.
     */
    public static final int attr1Name = 2131296398;
    public static final int attr1Value = 2131296399;
    public static final int attr2Name = 2131296400;
    public static final int attr2Value = 2131296401;
    public static final int attrName = 2131296402;
    public static final int bar = 2131296427;
    public static final int bg = 2131296436;
    public static final int blend_mode = 2131296443;
    public static final int blend_name = 2131296444;
    /**
     * blue_group, blue_seekbar and blue_value form a consecutive triple, 2131296449 to 2131296451.
     * The same group, seekbar and value naming repeats for brightness, green, hue, red and
     * saturation, but the triples are not always consecutive. hue_random (2131296928) sits between
     * hue_group and hue_seekbar, and saturation_random (2131297467) sits between saturation_group
     * and saturation_seekbar. Never reach one member of a triple by adding an offset to another.
     */
    public static final int blue_group = 2131296449;
    public static final int blue_seekbar = 2131296450;
    public static final int blue_value = 2131296451;
    public static final int brightness_group = 2131296473;
    public static final int brightness_seekbar = 2131296474;
    public static final int brightness_value = 2131296475;
    public static final int brushPropsLayout = 2131296477;
    public static final int brush_disable = 2131296478;
    public static final int brush_list = 2131296480;
    public static final int brush_list_clip_layout = 2131296481;
    public static final int brush_name = 2131296482;
    public static final int brush_preview = 2131296483;
    public static final int brush_preview_clip_layout = 2131296484;
    public static final int brush_type_selector = 2131296485;
    public static final int brush_type_top_bar = 2131296486;
    public static final int cancel = 2131296503;
    public static final int card = 2131296509;
    public static final int category_tab_layout = 2131296522;
    public static final int child_icon = 2131296545;
    public static final int child_recycler = 2131296546;
    /**
     * cl (2131296551) and clBotMenu (2131296552) are adjacent, and clip_layout follows at
     * 2131296566. 'B' (66) sorts before 'i', so camel-case names can land ahead of other names
     * that share their prefix.
     */
    public static final int cl = 2131296551;
    public static final int clBotMenu = 2131296552;
    public static final int clip_layout = 2131296566;
    public static final int clip_layout_inner = 2131296567;
    /**
     * colorView comes before color_board because 'V' (86) sorts before '_' (95).
     */
    public static final int colorView = 2131296586;
    public static final int color_board = 2131296592;
    public static final int color_flag = 2131296596;
    public static final int color_flag_clip_layout = 2131296597;
    public static final int color_piece = 2131296600;
    public static final int color_preview_group = 2131296601;
    public static final int color_reverse = 2131296603;
    public static final int color_ribbon = 2131296604;
    public static final int color_ribbon_preview_group = 2131296605;
    public static final int color_tag = 2131296608;
    public static final int color_tag_back = 2131296609;
    public static final int color_tag_layout = 2131296610;
    public static final int color_triangle_picker = 2131296612;
    public static final int color_triangle_preview = 2131296613;
    public static final int color_value_layout = 2131296615;
    public static final int color_wheel = 2131296616;
    public static final int color_wheel_preview = 2131296617;
    public static final int confirm = 2131296625;
    public static final int content_layout = 2131296637;
    public static final int contrast = 2131296641;
    public static final int control_props_layout = 2131296647;
    public static final int count = 2131296652;
    public static final int cover_archive = 2131296654;
    public static final int create_brush = 2131296658;
    public static final int create_group = 2131296659;
    public static final int create_layout = 2131296662;
    /**
     * curr_3d_indicator names a view, while R$drawable.curr_3d_layer_indicator (2131230980) names
     * an image. The two values are unrelated and cannot stand in for each other.
     */
    public static final int curr_3d_indicator = 2131296668;
    public static final int curr_frame_center = 2131296669;
    public static final int curr_frame_f = 2131296670;
    public static final int curr_frame_number = 2131296671;
    public static final int curr_frame_time = 2131296672;
    public static final int curr_size = 2131296673;
    public static final int depth = 2131296697;
    public static final int desc = 2131296700;
    public static final int dragBar = 2131296736;
    public static final int dynamic_rotate_type = 2131296749;
    /**
     * R$attr.end_symbol holds 2130969050, not this value, so a view lookup given the attribute
     * constant would not match the view with this id.
     */
    public static final int end_symbol = 2131296770;
    public static final int expand_back = 2131296779;
    public static final int expansionLayout = 2131296781;
    public static final int extend_plugin = 2131296790;
    public static final int flow_random = 2131296844;
    public static final int frame_layout = 2131296853;
    public static final int frames_count_end = 2131296854;
    public static final int frames_count_start = 2131296855;
    public static final int from_album = 2131296856;
    public static final int from_file = 2131296857;
    public static final int green_group = 2131296882;
    public static final int green_seekbar = 2131296883;
    public static final int green_value = 2131296884;
    public static final int guideline = 2131296900;
    public static final int hardness = 2131296901;
    public static final int harmony_brightness_adjust = 2131296903;
    public static final int harmony_mode = 2131296904;
    public static final int harmony_pro_tag = 2131296905;
    public static final int harmony_view = 2131296906;
    public static final int horizontal = 2131296921;
    public static final int hue_group = 2131296927;
    public static final int hue_random = 2131296928;
    public static final int hue_seekbar = 2131296929;
    public static final int hue_value = 2131296930;
    /**
     * i_frame_next and i_frame_prev come before icon because '_' (95) sorts before 'c' (99).
     */
    public static final int i_frame_next = 2131296931;
    public static final int i_frame_prev = 2131296932;
    public static final int icon = 2131296933;
    public static final int icon_layout = 2131296936;
    public static final int ignore_edge = 2131296941;
    public static final int image_source_preview = 2131296951;
    public static final int img = 2131296952;
    public static final int img_layout = 2131296954;
    public static final int import_brush = 2131296959;
    public static final int import_from_camera = 2131296960;
    public static final int import_from_image = 2131296961;
    public static final int import_resource = 2131296963;
    public static final int indicator = 2131296968;
    public static final int indicator_click_view = 2131296969;
    public static final int inner_layout = 2131296974;
    public static final int is_align_grid = 2131296984;
    public static final int item_name = 2131296987;
    /**
     * The ivBrush ids run Basic, Nib, Pressure, Random, Texture (2131297003 to 2131297007). This
     * is the same alphabetical order as R$drawable.ic_brush_basic through ic_brush_texture, but
     * neither set of values can be computed from the other.
     */
    public static final int ivBrushBasic = 2131297003;
    public static final int ivBrushNib = 2131297004;
    public static final int ivBrushPressure = 2131297005;
    public static final int ivBrushRandom = 2131297006;
    public static final int ivBrushTexture = 2131297007;
    public static final int ivClose = 2131297010;
    public static final int ivColorBoard = 2131297014;
    public static final int ivColorHarmony = 2131297015;
    public static final int ivColorPiece = 2131297016;
    public static final int ivColorPlate = 2131297017;
    public static final int ivColorValue = 2131297018;
    public static final int ivDragLayer = 2131297030;
    public static final int jitter_random = 2131297064;
    public static final int layer_description = 2131297071;
    public static final int layer_invisible = 2131297073;
    public static final int layer_reference = 2131297075;
    public static final int layout = 2131297078;
    public static final int layoutOperation = 2131297079;
    public static final int left_preview_color = 2131297083;
    public static final int left_preview_color_layout = 2131297084;
    public static final int lightning = 2131297094;
    public static final int lightning_random = 2131297095;
    public static final int line1 = 2131297099;
    public static final int line2 = 2131297100;
    public static final int link_line = 2131297108;
    public static final int link_obj = 2131297109;
    public static final int link_obj_layout = 2131297110;
    public static final int link_obj_tips = 2131297111;
    public static final int link_obj_unlink = 2131297112;
    public static final int locked = 2131297128;
    public static final int mark_i_frame = 2131297142;
    public static final int max_flow = 2131297176;
    public static final int max_size = 2131297178;
    public static final int min_flow = 2131297185;
    public static final int min_size = 2131297186;
    /**
     * R$string.moisture_welts_strength has the same name but is a string id, 2131821526 against
     * 2131297192 here.
     */
    public static final int moisture_welts_strength = 2131297192;
    public static final int moisture_welts_switch = 2131297193;
    public static final int name = 2131297228;
    public static final int name_layout = 2131297229;
    public static final int new_archive = 2131297243;
    public static final int new_channel = 2131297246;
    public static final int nib_props_layout = 2131297248;
    public static final int official_album = 2131297263;
    public static final int offset_random = 2131297267;
    public static final int opacity = 2131297273;
    public static final int pressure_type = 2131297353;
    public static final int preview = 2131297357;
    public static final int product_desc = 2131297361;
    public static final int product_image = 2131297362;
    public static final int product_name = 2131297363;
    public static final int product_type = 2131297364;
    public static final int progress = 2131297365;
    /**
     * propsName here is a view id (2131297371). R$styleable.UnityPropsFrameLayout_propsName (3)
     * and UnitySeekbarValueLayout_propsName (1) are array indexes for the attribute of the same
     * name.
     */
    public static final int propsName = 2131297371;
    public static final int props_action = 2131297372;
    public static final int props_tag_img = 2131297373;
    public static final int rcyColor = 2131297408;
    public static final int recycler = 2131297416;
    public static final int recyclerView = 2131297417;
    public static final int red_group = 2131297421;
    public static final int red_seekbar = 2131297422;
    public static final int red_value = 2131297423;
    public static final int reset = 2131297433;
    public static final int right_preview_color = 2131297447;
    public static final int right_preview_color_layout = 2131297448;
    public static final int roundness = 2131297457;
    public static final int saturation_group = 2131297466;
    public static final int saturation_random = 2131297467;
    public static final int saturation_seekbar = 2131297468;
    public static final int saturation_value = 2131297469;
    public static final int scale = 2131297477;
    public static final int scatter = 2131297480;
    public static final int select = 2131297506;
    public static final int select_indicator = 2131297511;
    public static final int select_unity_layer_container = 2131297516;
    public static final int set_left_limit = 2131297521;
    public static final int set_right_limit = 2131297522;
    public static final int setting = 2131297523;
    public static final int size_random = 2131297550;
    /**
     * slideItemViewGroup (2131297560) follows size_random (2131297550) because 'l' comes after
     * 'i'. Camel-case and underscore names interleave purely by character.
     */
    public static final int slideItemViewGroup = 2131297560;
    public static final int smear_strength = 2131297564;
    public static final int source = 2131297579;
    public static final int source_img = 2131297580;
    public static final int spacing = 2131297586;
    public static final int spacing_random = 2131297587;
    public static final int start_symbol = 2131297622;
    public static final int stream_line = 2131297627;
    public static final int tag_img = 2131297666;
    public static final int taper = 2131297679;
    public static final int taper_layout = 2131297680;
    public static final int text = 2131297692;
    public static final int texture_props_layout = 2131297724;
    public static final int timeline = 2131297733;
    public static final int timelineRec = 2131297734;
    public static final int timeline_fullscreen = 2131297735;
    public static final int timeline_header_simple = 2131297736;
    public static final int timeline_next_over = 2131297737;
    public static final int timeline_play = 2131297738;
    public static final int timeline_prev_over = 2131297739;
    public static final int title = 2131297740;
    public static final int title2 = 2131297741;
    public static final int top_function_layout = 2131297756;
    public static final int track = 2131297765;
    public static final int track_header = 2131297766;
    public static final int trash = 2131297779;
    public static final int try_brush_texture = 2131297781;
    /**
     * tv1 to tv5 hold consecutive values, 2131297784 to 2131297788, but nothing here guarantees
     * that spacing. Code should name each constant rather than add an offset to tv1.
     */
    public static final int tv1 = 2131297784;
    public static final int tv2 = 2131297785;
    public static final int tv3 = 2131297786;
    public static final int tv4 = 2131297787;
    public static final int tv5 = 2131297788;
    /**
     * The tv ids with capitalised suffixes, from tvBlendMode to tvUse, come after tv1 to tv5
     * because digits (48 to 57) sort before upper-case letters. They come before tv_about because
     * '_' (95) follows upper-case letters.
     */
    public static final int tvBlendMode = 2131297802;
    public static final int tvCopy = 2131297814;
    public static final int tvDelete = 2131297819;
    public static final int tvLock = 2131297837;
    public static final int tvMode = 2131297844;
    public static final int tvName = 2131297848;
    public static final int tvTab = 2131297890;
    public static final int tvUse = 2131297899;
    public static final int tv_about = 2131297905;
    public static final int update_progress = 2131297928;
    public static final int use_color = 2131297940;
    public static final int use_text = 2131297941;
    /**
     * val1 comes before value because '1' precedes 'u'. value comes before value1_layout because a
     * name that is a prefix of another sorts first. value_display follows value2_layout because
     * '2' sorts before '_'.
     */
    public static final int val1 = 2131297947;
    public static final int value = 2131297948;
    public static final int value1_layout = 2131297949;
    public static final int value2_layout = 2131297950;
    public static final int value_display = 2131297951;
    public static final int value_layout = 2131297952;
    public static final int value_swipe = 2131297955;
    public static final int vertical = 2131297957;
    public static final int view = 2131297961;
    public static final int viewLine = 2131297977;
    public static final int volume = 2131297998;
    public static final int web_color_layer = 2131298007;
    public static final int web_color_tag = 2131298008;
    public static final int web_color_value = 2131298009;
    public static final int work = 2131298022;
    public static final int wv_birth_year = 2131298029;
}
