package app.util;

import android.view.View;

public final class ViewUtils {

  /**
   * True when the view and all its ancestors are visible and it is attached to a window.
   */
  public static boolean isVisible(View view) {
    return view.isShown();
  }

  public static float getElevation(View view) {
    // Base elevation in pixels, without translationZ.
    return view.getElevation();
  }
}
