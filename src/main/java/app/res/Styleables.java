/*
 * Describes custom view attribute sets, each in two parts: an int array of attribute ids, and
 * index fields named Array_attribute that give a position in that array. A reader looks up an
 * attribute by its index in the matching array. The index fields count up from 0 and follow the
 * array's order, and every array is written in ascending order. Arrays and indices are public,
 * static and not final. Code that writes into an array, or changes an index, changes what every
 * later lookup returns.
 */
package app.res;

public abstract class Styleables
{
    /**
     * Three attribute ids, matched by the three index fields that follow, with values 0, 1 and 2.
     */
    public static int[] AdsNativeAdView = {2130969289, 2130969292, 2130969294};
    /**
     * No initializer is given, so Java sets it to 0, the first array slot. The same holds for the
     * other first-index fields below.
     */
    public static int AdsNativeAdView_layoutCustomNativeAd;
    public static int AdsNativeAdView_layoutLoading = 1;
    public static int AdsNativeAdView_layoutPlaceHolder = 2;
    /**
     * 29 entries, so the valid indices run from 0 to 28. CrystalRangeSeekbar_thumb_diameter, at
     * 28, is the last slot and holds 2130969916.
     */
    public static int[] CrystalRangeSeekbar = {2130968683, 2130968684, 2130968685, 2130968686, 2130968688, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968976, 2130968999, 2130969119, 2130969170, 2130969364, 2130969365,
            2130969366, 2130969367, 2130969473, 2130969474, 2130969491, 2130969492, 2130969604, 2130969638, 2130969639,
            2130969640, 2130969641, 2130969663, 2130969775, 2130969916};
    public static int CrystalRangeSeekbar_bar_color;
    public static int CrystalRangeSeekbar_bar_color_mode = 1;
    public static int CrystalRangeSeekbar_bar_gradient_end = 2;
    public static int CrystalRangeSeekbar_bar_gradient_start = 3;
    public static int CrystalRangeSeekbar_bar_height = 4;
    public static int CrystalRangeSeekbar_bar_highlight_color = 5;
    public static int CrystalRangeSeekbar_bar_highlight_color_mode = 6;
    public static int CrystalRangeSeekbar_bar_highlight_gradient_end = 7;
    public static int CrystalRangeSeekbar_bar_highlight_gradient_start = 8;
    public static int CrystalRangeSeekbar_corner_radius = 9;
    public static int CrystalRangeSeekbar_data_type = 10;
    public static int CrystalRangeSeekbar_fix_gap = 11;
    public static int CrystalRangeSeekbar_gap = 12;
    public static int CrystalRangeSeekbar_left_thumb_color = 13;
    public static int CrystalRangeSeekbar_left_thumb_color_pressed = 14;
    public static int CrystalRangeSeekbar_left_thumb_image = 15;
    public static int CrystalRangeSeekbar_left_thumb_image_pressed = 16;
    /**
     * Index 17 reads CrystalRangeSeekbar[17], which is 2130969473. In CrystalSeekbar the same
     * attribute id sits at index 13. Index fields therefore apply only to their own array and
     * cannot be swapped between the two seekbar sets.
     */
    public static int CrystalRangeSeekbar_max_start_value = 17;
    public static int CrystalRangeSeekbar_max_value = 18;
    public static int CrystalRangeSeekbar_min_start_value = 19;
    public static int CrystalRangeSeekbar_min_value = 20;
    public static int CrystalRangeSeekbar_position = 21;
    public static int CrystalRangeSeekbar_right_thumb_color = 22;
    public static int CrystalRangeSeekbar_right_thumb_color_pressed = 23;
    public static int CrystalRangeSeekbar_right_thumb_image = 24;
    public static int CrystalRangeSeekbar_right_thumb_image_pressed = 25;
    public static int CrystalRangeSeekbar_seek_bar_touch_enabled = 26;
    public static int CrystalRangeSeekbar_steps = 27;
    public static int CrystalRangeSeekbar_thumb_diameter = 28;
    /**
     * 25 entries, indices 0 to 24. The first thirteen match the range seekbar array slot for slot.
     * After that it drops the left and right thumb attributes and ends with five single-thumb
     * ones, 2130969914 to 2130969918, where the range array has 2130969916 alone.
     */
    public static int[] CrystalSeekbar = {2130968683, 2130968684, 2130968685, 2130968686, 2130968688, 2130968689,
            2130968690, 2130968691, 2130968692, 2130968976, 2130968999, 2130969119, 2130969170, 2130969473, 2130969474,
            2130969491, 2130969492, 2130969604, 2130969663, 2130969775, 2130969914, 2130969915, 2130969916, 2130969917,
            2130969918};
    public static int CrystalSeekbar_bar_color;
    public static int CrystalSeekbar_bar_color_mode = 1;
    public static int CrystalSeekbar_bar_gradient_end = 2;
    public static int CrystalSeekbar_bar_gradient_start = 3;
    public static int CrystalSeekbar_bar_height = 4;
    public static int CrystalSeekbar_bar_highlight_color = 5;
    public static int CrystalSeekbar_bar_highlight_color_mode = 6;
    public static int CrystalSeekbar_bar_highlight_gradient_end = 7;
    public static int CrystalSeekbar_bar_highlight_gradient_start = 8;
    public static int CrystalSeekbar_corner_radius = 9;
    public static int CrystalSeekbar_data_type = 10;
    public static int CrystalSeekbar_fix_gap = 11;
    public static int CrystalSeekbar_gap = 12;
    /**
     * CrystalSeekbar[13] is 2130969473. That is the same attribute the range seekbar reaches
     * through index 17.
     */
    public static int CrystalSeekbar_max_start_value = 13;
    public static int CrystalSeekbar_max_value = 14;
    public static int CrystalSeekbar_min_start_value = 15;
    public static int CrystalSeekbar_min_value = 16;
    public static int CrystalSeekbar_position = 17;
    public static int CrystalSeekbar_seek_bar_touch_enabled = 18;
    public static int CrystalSeekbar_steps = 19;
    public static int CrystalSeekbar_thumb_color = 20;
    public static int CrystalSeekbar_thumb_color_pressed = 21;
    public static int CrystalSeekbar_thumb_diameter = 22;
    public static int CrystalSeekbar_thumb_image = 23;
    public static int CrystalSeekbar_thumb_image_pressed = 24;
    /**
     * Nine entries, indices 0 to 8. They match WheelSelectorView_highlightedItemTextAppearance (0)
     * through WheelSelectorView_selectedMarkerUnit (8).
     */
    public static int[] WheelSelectorView = {2130969201, 2130969245, 2130969246, 2130969247, 2130969248, 2130969667,
            2130969668, 2130969669, 2130969670};
    /**
     * Defaults to 0, the first slot, which holds 2130969201.
     */
    public static int WheelSelectorView_highlightedItemTextAppearance;
    public static int WheelSelectorView_itemBarColor = 1;
    public static int WheelSelectorView_itemBarHeight = 2;
    public static int WheelSelectorView_itemBarLength = 3;
    public static int WheelSelectorView_itemBarThickness = 4;
    public static int WheelSelectorView_selectedMarkerBottomMargin = 5;
    public static int WheelSelectorView_selectedMarkerDrawable = 6;
    public static int WheelSelectorView_selectedMarkerTextAppearance = 7;
    public static int WheelSelectorView_selectedMarkerUnit = 8;
}
