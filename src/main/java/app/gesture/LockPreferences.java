/*
 * Reads the "lock" flag from the default shared preferences through one lazily created instance;
 * the flag is false when unset.
 */
package app.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LockPreferences {
  public static LockPreferences instance;

  public static LockPreferences getInstance(Context context) {
    // Holding the application context keeps the shared instance from retaining an activity.
    if (instance == null)
      instance = new LockPreferences(context.getApplicationContext());
    return instance;
  }

  public LockPreferences(Context context) {
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public boolean isLocked() {
    return prefs.getBoolean("lock", false);
  }

  public final SharedPreferences prefs;
}
