package app.theme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen theme's position (an index into ThemeRes.themes); 0 until one is saved.
 */
public class ThemeManager {
    public final SharedPreferences prefs;

    public ThemeManager(Context context) {
        prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
    }

    public int getThemePosition() {
        // BaseActivity uses this directly as an index into ThemeRes.themes, so it must be in the
        // range 0 to 9.
        return prefs.getInt("theme_position", 0);
    }

    public void saveThemePosition(int position) {
        // apply() writes in the background. The new value can be read at once.
        prefs.edit().putInt("theme_position", position).apply();
    }
}
