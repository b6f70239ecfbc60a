/*
 * Lets custom views read their XML attributes. Each int[] lists the attribute resource IDs one
 * view asks for, and each prefixed constant is the position of one attribute inside that array,
 * which is also its index in the typed values the platform returns for it. A constant works only
 * with the array of its own view: BlurView_blurRadius is 1, picking blurViewAttrs[1], which is
 * 2130968712. Each index run starts at 0 and ends one below its array's length, e.g. nine
 * CTabLayout_ constants, 0 to 8, for the nine entries of cTabLayoutAttrs.
 */
package com.fenredex.paint;

public final class R$styleable {
    public static final int BlurView_blurOverlayColor = 0x00000000;
    public static final int BlurView_blurRadius = 0x00000001;
    public static final int BlurView_overlayColor = 0x00000002;
    public static final int BlurView_viewRadius = 0x00000003;
    public static final int CTabLayout_indicatorBackground = 0x00000000;
    public static final int CTabLayout_indicatorPaddingHorizontal = 0x00000001;
    public static final int CTabLayout_indicatorVertical = 0x00000002;
    public static final int CTabLayout_selectedTextColor = 0x00000003;
    public static final int CTabLayout_tvMaxWidth = 0x00000004;
    public static final int CTabLayout_tvPaddingHorizontal = 0x00000005;
    public static final int CTabLayout_tvPaddingVertical = 0x00000006;
    public static final int CTabLayout_tvSize = 0x00000007;
    public static final int CTabLayout_unselectedTextColor = 0x00000008;
    /**
     * ColorPickerSeekBar_textSize (1) and PenSettingSeekBar_textSize (4) reach the same ID,
     * 2130969987, through different arrays.
     */
    public static final int ColorPickerSeekBar_text = 0x00000000;
    public static final int ColorPickerSeekBar_textSize = 0x00000001;
    public static final int CoverView_bgColor = 0x00000000;
    public static final int CoverView_radius = 0x00000001;
    public static final int DotIndicatorView_default_curr = 0x00000000;
    public static final int DotIndicatorView_dot_curr_color = 0x00000001;
    public static final int DotIndicatorView_dot_idle_size = 0x00000002;
    public static final int DotIndicatorView_dot_middle_size = 0x00000003;
    public static final int DotIndicatorView_dot_mini_size = 0x00000004;
    public static final int DotIndicatorView_dot_unselected_color = 0x00000005;
    public static final int DotIndicatorView_max_display_dot = 0x00000006;
    public static final int DotIndicatorView_max_dot = 0x00000007;
    public static final int DotIndicatorView_spacing = 0x00000008;
    public static final int LoadingView_gap = 0x00000000;
    public static final int LoadingView_radius = 0x00000001;
    /**
     * NestedScrollHost has one attribute, so its only valid index is 0, and nestedScrollHostAttrs
     * holds a single ID.
     */
    public static final int NestedScrollHost_nested_scroll_host_block_parent = 0x00000000;
    public static final int PenSettingSeekBar_bgColor = 0x00000000;
    public static final int PenSettingSeekBar_progress = 0x00000001;
    public static final int PenSettingSeekBar_progressColor = 0x00000002;
    /**
     * Shared attributes sit at different indexes: ID 2130969661 backs CoverView_radius at 1,
     * PenSettingSeekBar_radius at 3 and RadiusImageView_radius at 2. An index constant is
     * therefore meaningless against another view's array.
     */
    public static final int PenSettingSeekBar_radius = 0x00000003;
    public static final int PenSettingSeekBar_textSize = 0x00000004;
    public static final int PenSettingSeekBar_title = 0x00000005;
    /**
     * RadiusCardView has no plain radius, so its array has four entries. Its tlRadius is 2 here
     * but 3 in RadiusImageView, even though both name the same attribute ID, 2130970038.
     */
    public static final int RadiusCardView_blRadius = 0x00000000;
    public static final int RadiusCardView_brRadius = 0x00000001;
    public static final int RadiusCardView_tlRadius = 0x00000002;
    public static final int RadiusCardView_trRadius = 0x00000003;
    public static final int RadiusImageView_blRadius = 0x00000000;
    public static final int RadiusImageView_brRadius = 0x00000001;
    public static final int RadiusImageView_radius = 0x00000002;
    public static final int RadiusImageView_tlRadius = 0x00000003;
    public static final int RadiusImageView_trRadius = 0x00000004;
    public static final int RoundCornerImageViewq_left_bottom_radiusq = 0x00000000;
    public static final int RoundCornerImageViewq_left_top_radiusq = 0x00000001;
    public static final int RoundCornerImageViewq_radiusq = 0x00000002;
    public static final int RoundCornerImageViewq_right_bottom_radiusq = 0x00000003;
    public static final int RoundCornerImageViewq_right_top_radiusq = 0x00000004;
    public static final int ScrollCloseFrameLayout_closeActivity = 0x00000000;
    public static final int ScrollCloseFrameLayout_interceptTouchEvent = 0x00000001;
    public static final int ScrollCloseFrameLayout_secondHeight = 0x00000002;
    public static final int ScrollCloseFrameLayout_whenCloseGone = 0x00000003;
    public static final int TargetProgressView_tpGap = 0x00000000;
    public static final int TargetProgressView_tpIconVisible = 0x00000001;
    public static final int TargetProgressView_tpSelectEnable = 0x00000002;
    public static final int TargetProgressView_tpWidth = 0x00000003;
    public static final int VerticalSeekBar_bgColor = 0x00000000;
    public static final int VerticalSeekBar_progress = 0x00000001;
    public static final int VerticalSeekBar_progressColor = 0x00000002;
    public static final int VerticalSeekBar_radius = 0x00000003;
    /**
     * WorkImageView1 repeats RadiusImageView exactly: the same five IDs in the same order, with
     * the same indexes 0 to 4. The two pairs are still separate fields, so editing one does not
     * change the other.
     */
    public static final int WorkImageView1_blRadius = 0x00000000;
    public static final int WorkImageView1_brRadius = 0x00000001;
    public static final int WorkImageView1_radius = 0x00000002;
    public static final int WorkImageView1_tlRadius = 0x00000003;
    public static final int WorkImageView1_trRadius = 0x00000004;
    /**
     * Array names do not follow the prefixes of their index constants (BlurView_ pairs with
     * blurViewAttrs). Each array lists its IDs in ascending order, and the constants are numbered
     * in that order, so adding an attribute mid-array shifts every later index.
     */
    public static final int[] blurViewAttrs = {2130968711, 2130968712, 2130969594, 2130970095};
    public static final int[] cTabLayoutAttrs = {2130969225, 2130969234, 2130969236, 2130969704, 2130970079,
            2130970080, 2130970081, 2130970082, 2130970084};
    public static final int[] colorPickerSeekBarAttrs = {2130969925, 2130969987};
    public static final int[] coverViewAttrs = {2130968708, 2130969661};
    public static final int[] dotIndicatorViewAttrs = {2130968988, 2130969007, 2130969008, 2130969009, 2130969010,
            2130969011, 2130969497, 2130969498, 2130969747};
    public static final int[] loadingViewAttrs = {2130969166, 2130969661};
    public static final int[] nestedScrollHostAttrs = {2130969579};
    public static final int[] penSettingSeekBarAttrs = {2130968708, 2130969647, 2130969650, 2130969661, 2130969987,
            2130970023};
    public static final int[] radiusCardViewAttrs = {2130968709, 2130968734, 2130970038, 2130970056};
    public static final int[] radiusImageViewAttrs = {2130968709, 2130968734, 2130969661, 2130970038, 2130970056};
    public static final int[] roundCornerImageViewAttrs = {2130969378, 2130969379, 2130969662, 2130969678,
            2130969679};
    public static final int[] scrollCloseFrameLayoutAttrs = {2130968836, 2130969246, 2130969698, 2130970109};
    public static final int[] targetProgressViewAttrs = {2130970052, 2130970053, 2130970054, 2130970055};
    public static final int[] verticalSeekBarAttrs = {2130968708, 2130969647, 2130969650, 2130969661};
    /**
     * workImageView1Attrs is the last array. Unlike the int constants above, a static final array
     * is not inlined into callers, so every reader shares this one array object.
     */
    public static final int[] workImageView1Attrs = {2130968709, 2130968734, 2130969661, 2130970038, 2130970056};
}
