/*
 * Maps each string resource name to the integer id that code passes to text lookups such as
 * getString or setText, which return the text for the current locale. Most names carry the co_
 * prefix and sort together in ASCII order. Several names match view ids in R$id, such as
 * cover_archive, moisture_welts_strength and smear_strength, while holding different numbers.
 */
package com.renlefen.tools.common;

public final class R$string {
    public static final int about_brush_group = 2131820575;
    public static final int about_this_brush = 2131820576;
    public static final int archive_conflict = 2131820654;
    public static final int archive_conflict_subtitle = 2131820655;
    public static final int clear_history = 2131820787;
    /**
     * Capital 'P' (80) sorts before 'a' (97), which is why co_Press_lightly_size is the first co_
     * entry at 2131820805, ahead of co_activate.
     */
    public static final int co_Press_lightly_size = 2131820805;
    public static final int co_activate = 2131820806;
    public static final int co_active = 2131820807;
    public static final int co_add_clip = 2131820808;
    public static final int co_alpha_lock = 2131820809;
    public static final int co_angle = 2131820810;
    public static final int co_angle_random = 2131820811;
    public static final int co_back_cover = 2131820812;
    /**
     * co_background (2131820813), co_canvas_background (2131820819), co_page_background
     * (2131820903), co_plaid_background (2131820904) and co_sequence_background (2131820920) share
     * a suffix but are scattered. The order follows the first word that differs.
     */
    public static final int co_background = 2131820813;
    public static final int co_base = 2131820814;
    public static final int co_biggest_size = 2131820815;
    public static final int co_cancel = 2131820816;
    public static final int co_cancel_multiple_selections = 2131820817;
    public static final int co_cannot_undone = 2131820818;
    public static final int co_canvas_background = 2131820819;
    public static final int co_clear = 2131820820;
    public static final int co_clip = 2131820821;
    public static final int co_close = 2131820822;
    public static final int co_color_block = 2131820823;
    public static final int co_color_grading = 2131820824;
    public static final int co_color_harmony = 2131820825;
    public static final int co_color_mark = 2131820826;
    public static final int co_color_reverse = 2131820827;
    public static final int co_color_value = 2131820828;
    public static final int co_color_wheel = 2131820829;
    public static final int co_confirm = 2131820830;
    public static final int co_copy = 2131820831;
    public static final int co_cover_color_blocks = 2131820832;
    public static final int co_current_size = 2131820833;
    public static final int co_delete = 2131820834;
    public static final int co_delete_color_blocks = 2131820835;
    public static final int co_edit = 2131820836;
    public static final int co_filling = 2131820837;
    public static final int co_flow_random = 2131820838;
    public static final int co_from_camera = 2131820839;
    public static final int co_from_gallery = 2131820840;
    public static final int co_grid = 2131820841;
    public static final int co_group = 2131820842;
    public static final int co_hardness = 2131820843;
    public static final int co_heavy_pressure_flow = 2131820844;
    public static final int co_heavy_pressure_size = 2131820845;
    public static final int co_hue_random = 2131820846;
    public static final int co_ignore_edges = 2131820847;
    public static final int co_import_from_photo_album = 2131820848;
    public static final int co_import_source = 2131820849;
    public static final int co_input_brush = 2131820850;
    public static final int co_input_color_board = 2131820851;
    public static final int co_inverse_color = 2131820852;
    public static final int co_jitter_random = 2131820853;
    public static final int co_layer = 2131820854;
    /**
     * co_layer_1_for_2d and co_layer_1_for_3d come right after co_layer (2131820854) and before
     * co_layer_color because digits sort before letters.
     */
    public static final int co_layer_1_for_2d = 2131820855;
    public static final int co_layer_1_for_3d = 2131820856;
    /**
     * The co_layer_ names from co_layer_color (2131820857) to co_layer_vivid_Light (2131820882)
     * form an unbroken run of 26 values. The run is ordered by name, so code listing blend modes
     * should name each constant rather than count from the first.
     */
    public static final int co_layer_color = 2131820857;
    public static final int co_layer_color_burn = 2131820858;
    public static final int co_layer_color_dodge = 2131820859;
    public static final int co_layer_darken = 2131820860;
    public static final int co_layer_darker_color = 2131820861;
    public static final int co_layer_difference = 2131820862;
    public static final int co_layer_divide = 2131820863;
    public static final int co_layer_exclusion = 2131820864;
    public static final int co_layer_hard_light = 2131820865;
    public static final int co_layer_hard_mix = 2131820866;
    public static final int co_layer_hue = 2131820867;
    public static final int co_layer_lighten = 2131820868;
    public static final int co_layer_lighter_color = 2131820869;
    public static final int co_layer_linear_burn = 2131820870;
    public static final int co_layer_linear_dodge = 2131820871;
    public static final int co_layer_linear_normal = 2131820872;
    public static final int co_layer_luminosity = 2131820873;
    public static final int co_layer_multiply = 2131820874;
    public static final int co_layer_overlay = 2131820875;
    public static final int co_layer_penetrate = 2131820876;
    public static final int co_layer_pin_light = 2131820877;
    public static final int co_layer_saturation = 2131820878;
    public static final int co_layer_screen = 2131820879;
    public static final int co_layer_soft_light = 2131820880;
    public static final int co_layer_subtract = 2131820881;
    public static final int co_layer_vivid_Light = 2131820882;
    /**
     * co_light_pressure_flow (2131820883) lies far from co_heavy_pressure_flow (2131820844)
     * because entries sort by their first word.
     */
    public static final int co_light_pressure_flow = 2131820883;
    public static final int co_lightning_random = 2131820884;
    public static final int co_mask = 2131820885;
    public static final int co_merge = 2131820886;
    public static final int co_multiple_choice = 2131820887;
    public static final int co_new_brush = 2131820888;
    public static final int co_new_brush_or_group = 2131820889;
    public static final int co_new_color_board = 2131820890;
    public static final int co_new_color_board_subtitle = 2131820891;
    public static final int co_new_color_group = 2131820892;
    public static final int co_new_group = 2131820893;
    public static final int co_new_track = 2131820894;
    public static final int co_nib = 2131820895;
    public static final int co_no_color = 2131820896;
    public static final int co_number = 2131820897;
    public static final int co_offset_random = 2131820898;
    public static final int co_opacity = 2131820899;
    public static final int co_open = 2131820900;
    public static final int co_operate = 2131820901;
    public static final int co_output = 2131820902;
    public static final int co_page_background = 2131820903;
    public static final int co_plaid_background = 2131820904;
    public static final int co_please_select_new_type = 2131820905;
    public static final int co_pofi_shape_gallery = 2131820906;
    public static final int co_pressure = 2131820907;
    public static final int co_random = 2131820908;
    public static final int co_rename = 2131820909;
    public static final int co_replace = 2131820910;
    /**
     * co_reset comes before co_reset_brush_group because it is a prefix of that name. R$id.reset
     * (2131297433) and R$mipmap.ic_reset (2131624036) are separate ids of other resource types.
     */
    public static final int co_reset = 2131820911;
    public static final int co_reset_brush_group = 2131820912;
    public static final int co_roundness = 2131820913;
    public static final int co_saturation_random = 2131820914;
    public static final int co_select = 2131820915;
    /**
     * co_select_image_as_brush_shape_source comes before the two co_select_image_for_ entries
     * because 'a' sorts before 'f'. All three sit between co_select (2131820915) and
     * co_select_source_type (2131820919).
     */
    public static final int co_select_image_as_brush_shape_source = 2131820916;
    public static final int co_select_image_for_brush_shape = 2131820917;
    public static final int co_select_image_for_canvas_texture = 2131820918;
    public static final int co_select_source_type = 2131820919;
    public static final int co_sequence_background = 2131820920;
    public static final int co_set_left = 2131820921;
    public static final int co_set_right = 2131820922;
    public static final int co_shape_source = 2131820923;
    public static final int co_share = 2131820924;
    public static final int co_size_random = 2131820925;
    public static final int co_smallest_size = 2131820926;
    public static final int co_smear = 2131820927;
    public static final int co_spacing = 2131820928;
    public static final int co_spacing_random = 2131820929;
    public static final int co_spread = 2131820930;
    public static final int co_standard = 2131820931;
    public static final int co_streamline = 2131820932;
    public static final int co_style = 2131820933;
    public static final int co_swatches = 2131820934;
    public static final int co_team_up = 2131820935;
    public static final int co_texture = 2131820936;
    public static final int co_texture_contrast = 2131820937;
    public static final int co_texture_depth = 2131820938;
    public static final int co_texture_lightning = 2131820939;
    public static final int co_texture_scale = 2131820940;
    public static final int co_texture_source = 2131820941;
    public static final int co_top_level = 2131820942;
    public static final int co_touch_taper = 2131820943;
    public static final int co_transform = 2131820944;
    /**
     * co_un_know comes before co_unmarshal because '_' (95) sorts before 'm' (109).
     */
    public static final int co_un_know = 2131820945;
    public static final int co_unmarshal = 2131820946;
    public static final int co_update = 2131820947;
    public static final int co_updating = 2131820948;
    public static final int co_use_color = 2131820949;
    public static final int co_whether_to_align_the_grid = 2131820950;
    public static final int co_whether_to_reset_brush = 2131820951;
    public static final int co_whether_to_reset_this_palette = 2131820952;
    /**
     * cover_archive here (2131821032) is a string id, while R$id.cover_archive (2131296654) names
     * a view.
     */
    public static final int cover_archive = 2131821032;
    public static final int import_as_new_archive = 2131821299;
    public static final int lock = 2131821393;
    /**
     * moisture_welts and moisture_welts_strength are consecutive, 2131821525 and 2131821526,
     * because the first name is a prefix of the second.
     */
    public static final int moisture_welts = 2131821525;
    public static final int moisture_welts_strength = 2131821526;
    public static final int rasterize = 2131821804;
    public static final int reference = 2131821878;
    public static final int reset_dailog_subtitle = 2131821900;
    public static final int select_icon = 2131821953;
    public static final int smear_strength = 2131821998;
    /**
     * unlock (2131822207) and lock (2131821393) are independent ids with no fixed distance between
     * them.
     */
    public static final int unlock = 2131822207;
    /**
     * use is a string id. R$id.use_color and R$id.use_text only share its opening letters and hold
     * unrelated view ids.
     */
    public static final int use = 2131822223;
}
