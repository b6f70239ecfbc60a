/*
 * Supplies, for each custom view, an int[] of attribute ids and index constants into that array. A
 * view passes the array to the styled-attribute lookup and then reads each value at its index.
 * Each element equals the R$attr constant with the same attribute name. For example,
 * BrushTaperViewAttrs is {2130969919, 2130969920}, which are taper_center_height and
 * taper_protection_width, read at indexes 0 and 1. Every array is in ascending numeric order, and
 * the index constants are numbered to match that order.
 */
package com.renlefen.tools.common;

public final class R$styleable {
    public static final int BrushTaperView_taper_center_height = 0;
    public static final int BrushTaperView_taper_protection_width = 1;
    public static final int ColorPickerPreview_pickerPreviewBlRadius = 0;
    public static final int ColorPickerPreview_pickerPreviewBrRadius = 1;
    public static final int ColorPickerPreview_pickerPreviewRadius = 2;
    public static final int ColorPickerPreview_pickerPreviewStrokeWidth = 3;
    public static final int ColorPickerPreview_pickerPreviewTlRadius = 4;
    public static final int ColorPickerPreview_pickerPreviewTrRadius = 5;
    public static final int ColorPieceView_radius = 0;
    /**
     * The 16 HorizontalSeekBar indexes run from 0 to 15 and line up with the 16 entries of
     * HorizontalSeekBarAttrs. Index 15, radius, reads 2130969661, the id that ColorPieceViewAttrs
     * holds at index 0.
     */
    public static final int HorizontalSeekBar_bgColor = 0;
    public static final int HorizontalSeekBar_indicatorBorderColor = 1;
    public static final int HorizontalSeekBar_indicatorBorderWidth = 2;
    public static final int HorizontalSeekBar_indicatorColor = 3;
    public static final int HorizontalSeekBar_indicatorHeight = 4;
    public static final int HorizontalSeekBar_indicatorHorizontalPadding = 5;
    public static final int HorizontalSeekBar_indicatorWidth = 6;
    public static final int HorizontalSeekBar_lockIndicatorBorderColor = 7;
    public static final int HorizontalSeekBar_lockIndicatorBorderWidth = 8;
    public static final int HorizontalSeekBar_lockIndicatorColor = 9;
    public static final int HorizontalSeekBar_lockIndicatorHeight = 10;
    public static final int HorizontalSeekBar_lockIndicatorPosition = 11;
    public static final int HorizontalSeekBar_lockIndicatorWidth = 12;
    public static final int HorizontalSeekBar_progress = 13;
    public static final int HorizontalSeekBar_progressColor = 14;
    public static final int HorizontalSeekBar_radius = 15;
    public static final int PanPreviewView_panPreviewTextColor = 0;
    public static final int PanPreviewView_panPreviewTextSize = 1;
    public static final int PanPreviewView_previewBgColor = 2;
    public static final int PanPreviewView_previewBgRadius = 3;
    public static final int PanPreviewView_textStartMargin = 4;
    public static final int PanPreviewView_textTopMargin = 5;
    /**
     * end_symbol is index 0 and start_symbol is index 4 because the array is ordered by attribute
     * id (2130969050 before 2130969848), not by pairing the two names.
     */
    public static final int PofiValueEditText_end_symbol = 0;
    public static final int PofiValueEditText_inner_background_color = 1;
    public static final int PofiValueEditText_need_background = 2;
    public static final int PofiValueEditText_out_background_color = 3;
    public static final int PofiValueEditText_start_symbol = 4;
    public static final int PofiValueEditText_value_box_radius = 5;
    public static final int PofiValueEditText_value_scale_round = 6;
    public static final int SwipeTrackerView_swipe_drawable = 0;
    public static final int SwipeTrackerView_swipe_indicator_height = 1;
    public static final int SwipeTrackerView_swipe_indicator_width = 2;
    public static final int SwipeTrackerView_swipe_isMirrorRtl = 3;
    public static final int SwipeTrackerView_swipe_orientation = 4;
    public static final int SwipeTrackerView_swipe_progress = 5;
    /**
     * The eight TouchMoveConstrainLayout indexes follow the array order: initMoveX,
     * initMoveXFraction, initMoveY, initMoveYFraction, maxMoveX, maxMoveY, minMoveX, minMoveY. For
     * example, minMoveY at index 7 reads 2130969512.
     */
    public static final int TouchMoveConstrainLayout_initMoveX = 0;
    public static final int TouchMoveConstrainLayout_initMoveXFraction = 1;
    public static final int TouchMoveConstrainLayout_initMoveY = 2;
    public static final int TouchMoveConstrainLayout_initMoveYFraction = 3;
    public static final int TouchMoveConstrainLayout_maxMoveX = 4;
    public static final int TouchMoveConstrainLayout_maxMoveY = 5;
    public static final int TouchMoveConstrainLayout_minMoveX = 6;
    public static final int TouchMoveConstrainLayout_minMoveY = 7;
    public static final int UnityPropsFrameLayout_guide_fraction = 0;
    /**
     * hiddenKeyFrame is index 1 here but index 0 for UnityPropsValueFrameLayout and
     * UnitySeekbarValueLayout, because guide_fraction (2130969171) has a lower id. An index from
     * one view's set does not fit another view's array.
     */
    public static final int UnityPropsFrameLayout_hiddenKeyFrame = 1;
    public static final int UnityPropsFrameLayout_hiddenValue = 2;
    public static final int UnityPropsFrameLayout_propsName = 3;
    public static final int UnityPropsFrameLayout_propsTagDrawable = 4;
    public static final int UnityPropsFrameLayout_propsType = 5;
    public static final int UnityPropsValueFrameLayout_hiddenKeyFrame = 0;
    public static final int UnitySeekbarValueLayout_hiddenKeyFrame = 0;
    public static final int UnitySeekbarValueLayout_propsName = 1;
    public static final int UnitySingleSelectorView_indicator_radius = 0;
    /**
     * The array references are final, but their elements can still be written. Every index
     * constant above depends on these contents staying exactly as listed.
     */
    public static final int[] BrushTaperViewAttrs = new int[]{2130969919, 2130969920};
    public static final int[] ColorPickerPreviewAttrs = new int[]{2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626};
    public static final int[] ColorPieceViewAttrs = new int[]{2130969661};
    public static final int[] HorizontalSeekBarAttrs = new int[]{2130968708, 2130969226, 2130969227, 2130969228, 2130969231, 2130969232, 2130969237, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969647, 2130969650, 2130969661};
    public static final int[] PanPreviewViewAttrs = new int[]{2130969604, 2130969605, 2130969644, 2130969645, 2130969988, 2130969990};
    public static final int[] PofiValueEditTextAttrs = new int[]{2130969050, 2130969244, 2130969575, 2130969591, 2130969848, 2130970089, 2130970090};
    public static final int[] SwipeTrackerViewAttrs = new int[]{2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884};
    public static final int[] TouchMoveConstrainLayoutAttrs = new int[]{2130969239, 2130969240, 2130969241, 2130969242, 2130969492, 2130969493, 2130969511, 2130969512};
    public static final int[] UnityPropsFrameLayoutAttrs = new int[]{2130969171, 2130969182, 2130969183, 2130969651, 2130969652, 2130969653};
    /**
     * This array holds only hiddenKeyFrame, so 0 is its only valid index. The same is true of
     * ColorPieceViewAttrs and UnitySingleSelectorViewAttrs.
     */
    public static final int[] UnityPropsValueFrameLayoutAttrs = new int[]{2130969182};
    public static final int[] UnitySeekbarValueLayoutAttrs = new int[]{2130969182, 2130969651};
    public static final int[] UnitySingleSelectorViewAttrs = new int[]{2130969238};
}
