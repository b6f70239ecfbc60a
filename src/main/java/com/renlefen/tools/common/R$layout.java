/*
 * Assigns an integer id to each layout resource, which code passes to a layout inflater or content
 * setter to build a view hierarchy; the R$id constants are then looked up inside that hierarchy.
 * These values rise with the names but skip numbers, and they lie in a different range from the
 * view ids, so a layout id is never a view id.
 */
package com.renlefen.tools.common;

public final class R$layout {
    public static final int blend_mode_popup = 2131492907;
    public static final int blend_mode_select_popup = 2131492908;
    public static final int blend_mode_selected_item = 2131492909;
    public static final int brush_create_dialog = 2131492914;
    public static final int brush_import_resource_dialog = 2131492915;
    public static final int brush_reset_dialog = 2131492916;
    public static final int color_board_create_dialog = 2131492926;
    /**
     * color_picker_plane (2131492930) falls between the piece and plate include layouts because
     * "plan" sorts before "plat". The include layouts therefore do not form one contiguous block.
     */
    public static final int color_picker_board_include = 2131492927;
    public static final int color_picker_harmony_include = 2131492928;
    public static final int color_picker_piece_include = 2131492929;
    public static final int color_picker_plane = 2131492930;
    public static final int color_picker_plate_include = 2131492931;
    public static final int color_picker_value_include = 2131492932;
    public static final int color_preview = 2131492933;
    public static final int common_tools_with_icon_card = 2131492938;
    public static final int common_tools_zoom_item = 2131492939;
    public static final int import_archive_dialog = 2131493017;
    public static final int item_color = 2131493020;
    public static final int item_color_piece = 2131493022;
    public static final int layer_group_item = 2131493036;
    public static final int layer_item = 2131493037;
    public static final int paint_brush_editor = 2131493135;
    /**
     * The five editor plugin layouts are consecutive, 2131493136 to 2131493140, in the order
     * basic, nib, pressure, random, texture. paint_brush_picker_plane then jumps to 2131493142.
     */
    public static final int paint_brush_editor_basic_plugin = 2131493136;
    public static final int paint_brush_editor_nib_plugin = 2131493137;
    public static final int paint_brush_editor_pressure_plugin = 2131493138;
    public static final int paint_brush_editor_random_plugin = 2131493139;
    public static final int paint_brush_editor_texture_plugin = 2131493140;
    public static final int paint_brush_picker_plane = 2131493142;
    public static final int paint_brush_piece_item = 2131493143;
    public static final int paint_brush_single_item = 2131493144;
    public static final int paint_layer_selected = 2131493155;
    public static final int pofi_value_edit_text = 2131493171;
    public static final int select_unity_layer_plane = 2131493203;
    public static final int swipe_control_edit_popup = 2131493225;
    public static final int timeline_basic_header = 2131493249;
    public static final int timeline_full = 2131493250;
    public static final int timeline_header_item = 2131493251;
    public static final int timeline_track_item = 2131493252;
    public static final int tools_add_resource_item = 2131493257;
    public static final int tools_add_sth_item = 2131493258;
    public static final int tools_bottom_recylcer = 2131493259;
    public static final int tools_bottom_type_item = 2131493260;
    public static final int tools_series_type_item = 2131493261;
    public static final int top_close_layout = 2131493262;
    public static final int unity_button_layout = 2131493276;
    /**
     * unity_props_frame_layout and unity_props_value_frame_layout are layout ids. They are
     * separate from R$styleable.UnityPropsFrameLayoutAttrs and UnityPropsValueFrameLayoutAttrs,
     * which hold attribute ids.
     */
    public static final int unity_props_frame_layout = 2131493329;
    public static final int unity_props_value_frame_layout = 2131493330;
    public static final int unity_relation_layout = 2131493333;
    public static final int unity_seekbar_value_frame_layout = 2131493338;
    public static final int unity_single_selector = 2131493341;
    public static final int unity_single_selector_item = 2131493342;
    public static final int unity_switch_layout = 2131493343;
}
