package app.theme;

import app.res.Styles;

/**
 * The ten themes in the order of the theme grid, so a saved position indexes straight into it.
 */
public class ThemeRes {
    /**
     * Reordering this array changes which theme every saved position selects.
     */
    public static int[] themes = {
            Styles.Theme_one,
            Styles.Theme_two,
            Styles.Theme_three,
            Styles.Theme_four,
            Styles.Theme_five,
            Styles.Theme_six,
            Styles.Theme_seven,
            Styles.Theme_eight,
            Styles.Theme_nine,
            Styles.Theme_ten
    };
}
