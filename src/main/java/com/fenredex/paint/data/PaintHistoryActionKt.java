/*
 * Turns history tip keys into display text for the current locale. localizeTip compares the key
 * against the literal strings declared as HISTORY_ constants in PaintHistoryAction, and on a match
 * fetches the paired string resource through PofiUtils.getLocalizedString. Keys it doesn't know
 * come back as given, and the two 3D update keys leave the switch and reach the final empty-string
 * return. Nothing is cached or stored, so each call does a fresh lookup.
 */
package com.fenredex.paint.data;

import com.fenredex.paint.R;
import app.common.PofiUtils;

/**
 * No fields; localizeTip's result depends only on the key passed in and on what PofiUtils returns
 * for the chosen resource id.
 */
public final class PaintHistoryActionKt {

    // Maps a history action key to its localized tip; unknown keys come back unchanged,
    // 3D layer updates give an empty tip.
    public static final String localizeTip(String tips) {
        // A switch on a String uses the key's hashCode and then equals, so matching is exact and
        // case-sensitive: "Undo hsl" or "undo hsl " with a trailing space goes to default. A null
        // key throws NullPointerException before any case is tried. Since the labels are unique,
        // their order doesn't change which branch runs, and new cases can go anywhere.
        switch (tips) {
            case "undo adjust layer":
                // Each matched branch returns at once, so no case falls into the next. Resource
                // ids mostly follow the key with spaces turned into underscores and a history_
                // prefix, for example "undo adjust layer" becomes
                // R.string.history_undo_adjust_layer.
                return PofiUtils.getLocalizedString(R.string.history_undo_adjust_layer);
            case "undo make group selected layer":
                return PofiUtils.getLocalizedString(R.string.history_undo_make_group_selected_layer);
            case "redo color tag selected layer":
                return PofiUtils.getLocalizedString(R.string.history_redo_color_tag_selected_layer);
            case "undo layer clear":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_clear);
            case "undo layer color":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_color);
            case "redo canvas flip x":
                return PofiUtils.getLocalizedString(R.string.history_redo_canvas_flip_x);
            case "redo canvas flip y":
                return PofiUtils.getLocalizedString(R.string.history_redo_canvas_flip_y);
            case "redo outline":
                return PofiUtils.getLocalizedString(R.string.history_redo_outline);
            case "redo adjust layer":
                return PofiUtils.getLocalizedString(R.string.history_redo_adjust_layer);
            case "undo merge selected layer":
                return PofiUtils.getLocalizedString(R.string.history_undo_merge_selected_layer);
            case "redo layer opacity":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_opacity);
            // The key says "alpha locked" while the constant is named HISTORY_REDO_ALPHA_LOCK; the
            // resource id follows the key text, not the constant name.
            case "redo layer alpha locked":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_alpha_locked);
            case "redo remove selected layer":
                return PofiUtils.getLocalizedString(R.string.history_redo_remove_selected_layer);
            case "undo canvas flip x":
                return PofiUtils.getLocalizedString(R.string.history_undo_canvas_flip_x);
            case "undo canvas flip y":
                return PofiUtils.getLocalizedString(R.string.history_undo_canvas_flip_y);
            case "undo chromatic aberration":
                return PofiUtils.getLocalizedString(R.string.history_undo_chromatic_aberration);
            case "redo layer clear":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_clear);
            case "redo layer color":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_color);
            case "undo group transform":
                return PofiUtils.getLocalizedString(R.string.history_undo_group_transform);
            case "undo unmake group selected layer":
                // "unmake group" here is the text of the constant named HISTORY_UNDO_UNPACK_GROUP.
                return PofiUtils.getLocalizedString(R.string.history_undo_unmake_group_selected_layer);
            case "undo layer opacity":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_opacity);
            case "redo hsl":
                return PofiUtils.getLocalizedString(R.string.history_redo_hsl);
            case "undo layer 3d update":
                // The break leaves the switch and lands on the final return, so "undo layer 3d
                // update" gives "" and not the raw key the default branch would return.
                break;
            case "redo group transform":
                return PofiUtils.getLocalizedString(R.string.history_redo_group_transform);
            case "redo halftone":
                return PofiUtils.getLocalizedString(R.string.history_redo_halftone);
            case "undo layer invert":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_invert);
            case "redo layer 3d update":
                // Same path as the undo 3D case: break, then the empty string at the end of the
                // method.
                break;
            case "undo hsl":
                return PofiUtils.getLocalizedString(R.string.history_undo_hsl);
            case "redo color balance":
                return PofiUtils.getLocalizedString(R.string.history_redo_color_balance);
            case "undo layer raster":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_raster);
            case "undo layer remove":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_remove);
            case "undo layer rename":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_rename);
            case "undo halftone":
                return PofiUtils.getLocalizedString(R.string.history_undo_halftone);
            case "undo outline":
                return PofiUtils.getLocalizedString(R.string.history_undo_outline);
            case "undo layer unlock":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_unlock);
            case "redo perspective blur":
                return PofiUtils.getLocalizedString(R.string.history_redo_perspective_blur);
            case "redo filter":
                return PofiUtils.getLocalizedString(R.string.history_redo_filter);
            case "redo layer invert":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_invert);
            case "redo transform":
                // The plain transform key reuses the group transform resource, so "redo transform"
                // and "redo group transform" show identical text; giving it its own text needs a
                // new resource and a change to this line.
                return PofiUtils.getLocalizedString(R.string.history_redo_group_transform);
            case "redo bloom":
                return PofiUtils.getLocalizedString(R.string.history_redo_bloom);
            case "redo noise":
                return PofiUtils.getLocalizedString(R.string.history_redo_noise);
            case "redo layer raster":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_raster);
            case "redo layer remove":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_remove);
            case "redo layer rename":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_rename);
            case "redo layer color fill":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_color_fill);
            case "redo stroke":
                return PofiUtils.getLocalizedString(R.string.history_redo_stroke);
            case "undo color balance":
                return PofiUtils.getLocalizedString(R.string.history_undo_color_balance);
            case "undo transform":
                // Mirrors the redo side: "undo transform" shows the "undo group transform" text.
                return PofiUtils.getLocalizedString(R.string.history_undo_group_transform);
            case "undo color adjust":
                return PofiUtils.getLocalizedString(R.string.history_undo_color_adjust);
            case "redo layer unlock":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_unlock);
            case "redo make group selected layer":
                return PofiUtils.getLocalizedString(R.string.history_redo_make_group_selected_layer);
            case "undo layer reference":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_reference);
            case "redo layer visible":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_visible);
            case "undo color effect":
                return PofiUtils.getLocalizedString(R.string.history_undo_color_effect);
            case "undo motion blur":
                return PofiUtils.getLocalizedString(R.string.history_undo_motion_blur);
            case "undo bloom":
                return PofiUtils.getLocalizedString(R.string.history_undo_bloom);
            case "undo noise":
                return PofiUtils.getLocalizedString(R.string.history_undo_noise);
            case "redo layer reference":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_reference);
            case "redo vignette":
                return PofiUtils.getLocalizedString(R.string.history_redo_vignette);
            case "redo color adjust":
                return PofiUtils.getLocalizedString(R.string.history_redo_color_adjust);
            case "undo color curve":
                return PofiUtils.getLocalizedString(R.string.history_undo_color_curve);
            case "redo layer blend mode":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_blend_mode);
            case "undo image transform":
                return PofiUtils.getLocalizedString(R.string.history_undo_image_transform);
            case "undo layer copy":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_copy);
            case "undo layer fill":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_fill);
            case "undo layer flip":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_flip);
            case "undo layer lock":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_lock);
            case "undo layer move":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_move);
            case "redo color effect":
                return PofiUtils.getLocalizedString(R.string.history_redo_color_effect);
            case "undo layer visible":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_visible);
            case "redo layer copy":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_copy);
            case "redo layer fill":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_fill);
            case "redo layer flip":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_flip);
            case "redo layer lock":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_lock);
            case "redo layer move":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_move);
            case "undo vignette":
                return PofiUtils.getLocalizedString(R.string.history_undo_vignette);
            case "redo clear color selected layer":
                return PofiUtils.getLocalizedString(R.string.history_redo_clear_color_selected_layer);
            case "undo perspective blur":
                return PofiUtils.getLocalizedString(R.string.history_undo_perspective_blur);
            case "redo merge selected layer":
                return PofiUtils.getLocalizedString(R.string.history_redo_merge_selected_layer);
            case "redo image transform":
                return PofiUtils.getLocalizedString(R.string.history_redo_image_transform);
            case "undo layer alpha locked":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_alpha_locked);
            case "undo filter":
                return PofiUtils.getLocalizedString(R.string.history_undo_filter);
            case "redo motion blur":
                return PofiUtils.getLocalizedString(R.string.history_redo_motion_blur);
            case "redo chromatic aberration":
                return PofiUtils.getLocalizedString(R.string.history_redo_chromatic_aberration);
            case "undo file grain":
                return PofiUtils.getLocalizedString(R.string.history_undo_file_grain);
            case "redo file grain":
                return PofiUtils.getLocalizedString(R.string.history_redo_file_grain);
            case "redo gaussian blur":
                return PofiUtils.getLocalizedString(R.string.history_redo_gaussian_blur);
            case "undo layer color fill":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_color_fill);
            case "undo remove selected layer":
                return PofiUtils.getLocalizedString(R.string.history_undo_remove_selected_layer);
            case "undo stroke":
                return PofiUtils.getLocalizedString(R.string.history_undo_stroke);
            case "redo selection":
                return PofiUtils.getLocalizedString(R.string.history_redo_selection);
            case "redo color curve":
                return PofiUtils.getLocalizedString(R.string.history_redo_color_curve);
            case "redo layer add":
                return PofiUtils.getLocalizedString(R.string.history_redo_layer_add);
            case "undo selection":
                return PofiUtils.getLocalizedString(R.string.history_undo_selection);
            case "undo selection ended":
                // The "ended" key shares the selection resource, so a finished selection reads the
                // same as one still in progress.
                return PofiUtils.getLocalizedString(R.string.history_undo_selection);
            case "undo layer add":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_add);
            case "undo gaussian blur":
                return PofiUtils.getLocalizedString(R.string.history_undo_gaussian_blur);
            case "redo selection ended":
                // The redo "ended" key likewise reuses history_redo_selection.
                return PofiUtils.getLocalizedString(R.string.history_redo_selection);
            case "redo unmake group selected layer":
                return PofiUtils.getLocalizedString(R.string.history_redo_unmake_group_selected_layer);
            case "undo color tag selected layer":
                return PofiUtils.getLocalizedString(R.string.history_undo_color_tag_selected_layer);
            case "undo clear color selected layer":
                return PofiUtils.getLocalizedString(R.string.history_undo_clear_color_selected_layer);
            case "undo layer blend mode":
                return PofiUtils.getLocalizedString(R.string.history_undo_layer_blend_mode);
            // An unknown key is returned unchanged and shown as is. For example, "custom brush"
            // comes back as "custom brush", and an empty key comes back empty. Adding a HISTORY_
            // constant without a case here lands in this branch.
            default:
                return tips;
        }

        // Reached only through the two 3D update cases; every other case returns inside the
        // switch.
        return "";
    }
}
