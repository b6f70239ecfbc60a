package com.fenredex.paint.data;

import app.common.PofiUtils;

/**
 * Top-level helper for PaintHistoryAction tips. It holds no state.
 */
public final class PaintHistoryActionKt {

    // Maps a history action key to its localized tip; unknown keys come back unchanged,
    // 3D layer updates give an empty tip.
    public static final String localizeTip(String tips) {
        // A null tips throws NullPointerException here, because a String switch calls hashCode on
        // its argument. Matching is exact and case-sensitive: "undo layer clear" is localized,
        // while "Undo layer clear" or a trailing space falls to default and comes back unchanged.
        switch (tips) {
            // Case order carries no meaning, so new keys may go anywhere, but a duplicate label
            // fails to compile. Every HISTORY_ constant in PaintHistoryAction has exactly one case
            // here.
            case "undo adjust layer":
                return PofiUtils.getLocalizedString(2131822156);
            case "undo make group selected layer":
                return PofiUtils.getLocalizedString(2131822191);
            case "redo color tag selected layer":
                return PofiUtils.getLocalizedString(2131821851);
            case "undo layer clear":
                return PofiUtils.getLocalizedString(2131822176);
            case "undo layer color":
                return PofiUtils.getLocalizedString(2131822193);
            case "redo canvas flip x":
                return PofiUtils.getLocalizedString(2131821832);
            case "redo canvas flip y":
                return PofiUtils.getLocalizedString(2131821833);
            case "redo outline":
                return PofiUtils.getLocalizedString(2131821869);
            case "redo adjust layer":
                return PofiUtils.getLocalizedString(2131821829);
            case "undo merge selected layer":
                return PofiUtils.getLocalizedString(2131822192);
            case "redo layer opacity":
                return PofiUtils.getLocalizedString(2131821857);
            case "redo layer alpha locked":
                return PofiUtils.getLocalizedString(2131821830);
            case "redo remove selected layer":
                return PofiUtils.getLocalizedString(2131821871);
            case "undo canvas flip x":
                return PofiUtils.getLocalizedString(2131822159);
            case "undo canvas flip y":
                return PofiUtils.getLocalizedString(2131822160);
            case "undo chromatic aberration":
                return PofiUtils.getLocalizedString(2131822161);
            case "redo layer clear":
                return PofiUtils.getLocalizedString(2131821849);
            case "redo layer color":
                return PofiUtils.getLocalizedString(2131821866);
            // Shares its resource with undo transform, so both entries show the same tip.
            case "undo group transform":
                return PofiUtils.getLocalizedString(2131822201);
            case "undo unmake group selected layer":
                return PofiUtils.getLocalizedString(2131822202);
            case "undo layer opacity":
                return PofiUtils.getLocalizedString(2131822184);
            case "redo hsl":
                return PofiUtils.getLocalizedString(2131821845);
            // Breaks instead of returning, so control leaves the switch and reaches the
            // empty-string return below. The redo 3D-update case does the same.
            case "undo layer 3d update":
                break;
            // Shares its resource with redo transform.
            case "redo group transform":
                return PofiUtils.getLocalizedString(2131821874);
            case "redo halftone":
                return PofiUtils.getLocalizedString(2131821844);
            case "undo layer invert":
                return PofiUtils.getLocalizedString(2131822181);
            case "redo layer 3d update":
                break;
            case "undo hsl":
                return PofiUtils.getLocalizedString(2131822172);
            case "redo color balance":
                return PofiUtils.getLocalizedString(2131821837);
            case "undo layer raster":
                return PofiUtils.getLocalizedString(2131822185);
            case "undo layer remove":
                return PofiUtils.getLocalizedString(2131822187);
            case "undo layer rename":
                return PofiUtils.getLocalizedString(2131822188);
            case "undo halftone":
                return PofiUtils.getLocalizedString(2131822171);
            case "undo outline":
                return PofiUtils.getLocalizedString(2131822196);
            case "undo layer unlock":
                return PofiUtils.getLocalizedString(2131822189);
            case "redo perspective blur":
                return PofiUtils.getLocalizedString(2131821870);
            case "redo filter":
                return PofiUtils.getLocalizedString(2131821842);
            case "redo layer invert":
                return PofiUtils.getLocalizedString(2131821854);
            // Same resource as redo group transform.
            case "redo transform":
                return PofiUtils.getLocalizedString(2131821874);
            case "redo bloom":
                return PofiUtils.getLocalizedString(2131821831);
            case "redo noise":
                return PofiUtils.getLocalizedString(2131821868);
            case "redo layer raster":
                return PofiUtils.getLocalizedString(2131821858);
            case "redo layer remove":
                return PofiUtils.getLocalizedString(2131821860);
            case "redo layer rename":
                return PofiUtils.getLocalizedString(2131821861);
            case "redo layer color fill":
                return PofiUtils.getLocalizedString(2131821850);
            case "redo stroke":
                return PofiUtils.getLocalizedString(2131821873);
            case "undo color balance":
                return PofiUtils.getLocalizedString(2131822164);
            // Same resource as undo group transform.
            case "undo transform":
                return PofiUtils.getLocalizedString(2131822201);
            case "undo color adjust":
                return PofiUtils.getLocalizedString(2131822163);
            case "redo layer unlock":
                return PofiUtils.getLocalizedString(2131821862);
            case "redo make group selected layer":
                return PofiUtils.getLocalizedString(2131821864);
            case "undo layer reference":
                return PofiUtils.getLocalizedString(2131822186);
            case "redo layer visible":
                return PofiUtils.getLocalizedString(2131821863);
            case "undo color effect":
                return PofiUtils.getLocalizedString(2131822166);
            case "undo motion blur":
                return PofiUtils.getLocalizedString(2131822194);
            case "undo bloom":
                return PofiUtils.getLocalizedString(2131822158);
            case "undo noise":
                return PofiUtils.getLocalizedString(2131822195);
            case "redo layer reference":
                return PofiUtils.getLocalizedString(2131821859);
            case "redo vignette":
                return PofiUtils.getLocalizedString(2131821876);
            case "redo color adjust":
                return PofiUtils.getLocalizedString(2131821836);
            case "undo color curve":
                return PofiUtils.getLocalizedString(2131822165);
            case "redo layer blend mode":
                return PofiUtils.getLocalizedString(2131821848);
            case "undo image transform":
                return PofiUtils.getLocalizedString(2131822173);
            case "undo layer copy":
                return PofiUtils.getLocalizedString(2131822179);
            case "undo layer fill":
                return PofiUtils.getLocalizedString(2131822168);
            case "undo layer flip":
                return PofiUtils.getLocalizedString(2131822180);
            case "undo layer lock":
                return PofiUtils.getLocalizedString(2131822182);
            case "undo layer move":
                return PofiUtils.getLocalizedString(2131822183);
            case "redo color effect":
                return PofiUtils.getLocalizedString(2131821839);
            case "undo layer visible":
                return PofiUtils.getLocalizedString(2131822190);
            case "redo layer copy":
                return PofiUtils.getLocalizedString(2131821852);
            case "redo layer fill":
                return PofiUtils.getLocalizedString(2131821841);
            case "redo layer flip":
                return PofiUtils.getLocalizedString(2131821853);
            case "redo layer lock":
                return PofiUtils.getLocalizedString(2131821855);
            case "redo layer move":
                return PofiUtils.getLocalizedString(2131821856);
            case "undo vignette":
                return PofiUtils.getLocalizedString(2131822203);
            case "redo clear color selected layer":
                return PofiUtils.getLocalizedString(2131821835);
            case "undo perspective blur":
                return PofiUtils.getLocalizedString(2131822197);
            case "redo merge selected layer":
                return PofiUtils.getLocalizedString(2131821865);
            case "redo image transform":
                return PofiUtils.getLocalizedString(2131821846);
            case "undo layer alpha locked":
                return PofiUtils.getLocalizedString(2131822157);
            case "undo filter":
                return PofiUtils.getLocalizedString(2131822169);
            case "redo motion blur":
                return PofiUtils.getLocalizedString(2131821867);
            case "redo chromatic aberration":
                return PofiUtils.getLocalizedString(2131821834);
            case "undo file grain":
                return PofiUtils.getLocalizedString(2131822167);
            case "redo file grain":
                return PofiUtils.getLocalizedString(2131821840);
            case "redo gaussian blur":
                return PofiUtils.getLocalizedString(2131821843);
            case "undo layer color fill":
                return PofiUtils.getLocalizedString(2131822177);
            case "undo remove selected layer":
                return PofiUtils.getLocalizedString(2131822198);
            case "undo stroke":
                return PofiUtils.getLocalizedString(2131822200);
            case "redo selection":
                return PofiUtils.getLocalizedString(2131821872);
            case "redo color curve":
                return PofiUtils.getLocalizedString(2131821838);
            case "redo layer add":
                return PofiUtils.getLocalizedString(2131821847);
            // Undo selection and undo selection ended use one resource, so the two entries show
            // identical text.
            case "undo selection":
                return PofiUtils.getLocalizedString(2131822199);
            case "undo selection ended":
                return PofiUtils.getLocalizedString(2131822199);
            case "undo layer add":
                return PofiUtils.getLocalizedString(2131822174);
            case "undo gaussian blur":
                return PofiUtils.getLocalizedString(2131822170);
            // Same resource as redo selection, mirroring the undo pair.
            case "redo selection ended":
                return PofiUtils.getLocalizedString(2131821872);
            case "redo unmake group selected layer":
                return PofiUtils.getLocalizedString(2131821875);
            case "undo color tag selected layer":
                return PofiUtils.getLocalizedString(2131822178);
            case "undo clear color selected layer":
                return PofiUtils.getLocalizedString(2131822162);
            case "undo layer blend mode":
                return PofiUtils.getLocalizedString(2131822175);
            // Any other string, including the OBJECT_ values and the empty string, is returned as
            // given, so the result is the raw key rather than localized text.
            default:
                return tips;
        }

        // Reached only from the two 3D-update cases, since every other case returns directly. This
        // is the sole source of an empty result for non-empty input.
        return "";
    }
}
