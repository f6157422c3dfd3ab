// Stand-in for the bullhead AndroidEqualizer library (com.bullhead.equalizer), which is not
// available here.
package com.bullhead.equalizer;

public class Settings {
    /** True once the user has moved a band in the equalizer. */
    public static boolean isEditing = false;
}
