/*
 * Maps style and theme resource names to integer IDs, each a compile-time constant copied into its
 * callers, so a change here needs those callers recompiled. Values rise with the field order but
 * skip numbers, for example 2131886369 to 2131886373, so none may be computed from a neighbour.
 */
package com.fenredex.paint;

public final class R$style {
    public static final int BottomDialog = 2131886368;
    public static final int BottomDialogNoDim = 2131886369;
    public static final int CenterDialog = 2131886373;
    public static final int DialogBackgroundTransparent = 2131886374;
    public static final int FromBottom = 2131886375;
    public static final int FromTop = 2131886376;
    public static final int LoginTabStyle = 2131886377;
    public static final int PanProgress = 2131886398;
    public static final int PofiPaint = 2131886413;
    public static final int PofiPaintDialog = 2131886414;
    public static final int PofiTabStyle = 2131886415;
    public static final int PofiTabStyle1 = 2131886416;
    public static final int PofiTabStyle16 = 2131886417;
    public static final int PofiTool = 2131886418;
    public static final int PofiToolAni = 2131886419;
    public static final int Theme_PofiPaint = 2131886723;
    public static final int TopDialog = 2131886838;
    public static final int TopDialogNoDim = 2131886839;
}
