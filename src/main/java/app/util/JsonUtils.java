/*
 * Helpers for org.json objects: one builds a rectangle from four ints, the other copies one
 * object's entries into another. Each rethrows a checked JSONException as IllegalStateException.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils {

  /**
   * The four ints are stored as given under fixed keys; no check is made that width or height is
   * positive.
   */
  public static JSONObject createBounds(int left, int top, int width, int height) {
    JSONObject bounds = new JSONObject();
    try {
      bounds.put("left", left);
      bounds.put("top", top);
      bounds.put("width", width);
      bounds.put("height", height);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    return bounds;
  }

  /**
   * Copies every entry of source into target, replacing entries with the same key.
   */
  public static void mergeInto(JSONObject target, JSONObject source) {
    // Keys are visited in source's iteration order; an empty source leaves target unchanged.
    Iterator<String> keys = source.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      try {
        // opt returns the stored value for a key taken from source itself; put replaces any entry
        // target already holds for that key.
        target.put(key, source.opt(key));
      } catch (JSONException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
