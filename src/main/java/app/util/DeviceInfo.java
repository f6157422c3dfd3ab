/*
 * Builds a JSON snapshot of the device from the Build constants and the system display metrics,
 * under fixed keys.
 */
package app.util;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {

  /**
   * The device's make, model, Android version and screen size.
   */
  public static JSONObject getDeviceInfo() {
    // Resources.getSystem needs no Context, so this can be called from anywhere.
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    JSONObject info = new JSONObject();
    try {
      info.put("manufacturer", Build.MANUFACTURER);
      info.put("model", Build.MODEL);
      info.put("os_version", Build.VERSION.RELEASE);
      info.put("sdk_int", Build.VERSION.SDK_INT);
      info.put("screen_width", metrics.widthPixels);
      info.put("screen_height", metrics.heightPixels);
      // density is a float, and org.json's put rejects NaN or infinite numbers with a
      // JSONException.
      info.put("density", metrics.density);
    } catch (JSONException e) {
      // The checked JSONException is rethrown unchecked, so callers do not need to catch it.
      throw new IllegalStateException(e);
    }
    return info;
  }
}
