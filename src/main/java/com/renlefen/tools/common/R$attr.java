/*
 * Maps each custom XML attribute name to its integer resource id. The same numbers appear again
 * inside the R$styleable arrays, and that match is what ties an attribute written in a layout to
 * the index a view reads it from. Values rise with the names in ASCII order, so upper-case letters
 * sort before '_' and before lower-case letters. Every field is a static final int constant, so
 * the compiler copies its value into each class that uses it, and those classes must be rebuilt
 * whenever a number here changes.
 */
package com.renlefen.tools.common;

public final class R$attr {
    public static final int bgColor = 2130968708;
    /**
     * end_symbol (2130969050) is index 0 of R$styleable.PofiValueEditTextAttrs, and start_symbol
     * (2130969848) is index 4, because that array is ordered by these numbers.
     */
    public static final int end_symbol = 2130969050;
    public static final int guide_fraction = 2130969171;
    /**
     * hiddenKeyFrame is listed in three R$styleable arrays, so it is read through three different
     * index constants there.
     */
    public static final int hiddenKeyFrame = 2130969182;
    public static final int hiddenValue = 2130969183;
    public static final int indicatorBorderColor = 2130969226;
    public static final int indicatorBorderWidth = 2130969227;
    public static final int indicatorColor = 2130969228;
    public static final int indicatorHeight = 2130969231;
    public static final int indicatorHorizontalPadding = 2130969232;
    public static final int indicatorWidth = 2130969237;
    public static final int indicator_radius = 2130969238;
    public static final int initMoveX = 2130969239;
    public static final int initMoveXFraction = 2130969240;
    public static final int initMoveY = 2130969241;
    public static final int initMoveYFraction = 2130969242;
    public static final int inner_background_color = 2130969244;
    public static final int lockIndicatorBorderColor = 2130969403;
    public static final int lockIndicatorBorderWidth = 2130969404;
    public static final int lockIndicatorColor = 2130969405;
    public static final int lockIndicatorHeight = 2130969406;
    public static final int lockIndicatorPosition = 2130969407;
    public static final int lockIndicatorWidth = 2130969408;
    public static final int maxMoveX = 2130969492;
    public static final int maxMoveY = 2130969493;
    public static final int minMoveX = 2130969511;
    public static final int minMoveY = 2130969512;
    public static final int need_background = 2130969575;
    public static final int out_background_color = 2130969591;
    public static final int panPreviewTextColor = 2130969604;
    public static final int panPreviewTextSize = 2130969605;
    public static final int pickerPreviewBlRadius = 2130969621;
    public static final int pickerPreviewBrRadius = 2130969622;
    public static final int pickerPreviewRadius = 2130969623;
    public static final int pickerPreviewStrokeWidth = 2130969624;
    public static final int pickerPreviewTlRadius = 2130969625;
    public static final int pickerPreviewTrRadius = 2130969626;
    public static final int previewBgColor = 2130969644;
    public static final int previewBgRadius = 2130969645;
    public static final int progress = 2130969647;
    public static final int progressColor = 2130969650;
    /**
     * R$id.propsName has the same name but holds 2131297371, so the two constants cannot replace
     * each other.
     */
    public static final int propsName = 2130969651;
    public static final int propsTagDrawable = 2130969652;
    public static final int propsType = 2130969653;
    /**
     * radius (2130969661) is the last entry of HorizontalSeekBarAttrs, at index 15, and the only
     * entry of ColorPieceViewAttrs, at index 0.
     */
    public static final int radius = 2130969661;
    public static final int start_symbol = 2130969848;
    public static final int swipe_drawable = 2130969879;
    public static final int swipe_indicator_height = 2130969880;
    public static final int swipe_indicator_width = 2130969881;
    public static final int swipe_isMirrorRtl = 2130969882;
    public static final int swipe_orientation = 2130969883;
    public static final int swipe_progress = 2130969884;
    public static final int taper_center_height = 2130969919;
    public static final int taper_protection_width = 2130969920;
    public static final int textStartMargin = 2130969988;
    public static final int textTopMargin = 2130969990;
    public static final int value_box_radius = 2130970089;
    public static final int value_scale_round = 2130970090;
}
