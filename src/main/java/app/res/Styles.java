/*
 * Maps theme and style names to fixed integer ids, which callers use to pick an app theme, a
 * dialog look, or the style of a tab or seek bar. The fields are public static ints that are not
 * final, so any code can reassign them. The values rise in name order.
 */
package app.res;

public abstract class Styles {

    /**
     * AdsAppTheme at 2131951616 is the lowest id, and the ids are not contiguous. AppTheme, the
     * next entry, is 2131951629.
     */
    public static int AdsAppTheme = 2131951616;
    public static int AppTheme = 2131951629;
    public static int AppTheme_Ad = 2131951630;
    public static int AppTheme_Ads = 2131951631;
    public static int BottomSheetStyle = 2131951915;
    public static int BottomSheetTheme = 2131951916;
    public static int CustomBottomDialog = 2131951920;
    public static int CustomBottomSheetDialog = 2131951921;
    public static int CustomIndeterminateProgressStyle = 2131951922;
    public static int HeaderMainActivityText = 2131951961;
    public static int HeaderTextMAin = 2131951962;
    public static int ImageTrim = 2131951963;
    public static int MediaStoreChooserDialog = 2131951986;
    public static int MyDownloadDialogStyle = 2131951987;
    public static int TextMAin = 2131952207;
    public static int Theme_Ad = 2131952208;
    /**
     * The Theme_ entries sort in character-code order: Theme_DarkMode and Theme_Phonograph come
     * before Theme_eight, and the numbered themes follow alphabetical word order, not numeric
     * order. So Theme_one is 2131952439 and Theme_two is 2131952444.
     */
    public static int Theme_DarkMode = 2131952433;
    public static int Theme_Phonograph = 2131952434;
    public static int Theme_eight = 2131952435;
    public static int Theme_five = 2131952436;
    public static int Theme_four = 2131952437;
    public static int Theme_nine = 2131952438;
    public static int Theme_one = 2131952439;
    public static int Theme_seven = 2131952440;
    public static int Theme_six = 2131952441;
    public static int Theme_ten = 2131952442;
    public static int Theme_three = 2131952443;
    public static int Theme_two = 2131952444;
    public static int Transparent = 2131952445;
    public static int UserDialog = 2131952446;
    /**
     * The lowercase names come after every capitalised one and start a new run at 2131952858.
     */
    public static int dia = 2131952858;
    public static int fullScreenDialog = 2131952859;
    public static int seekbarVideo = 2131952865;
    public static int tabLayout = 2131952866;
}
