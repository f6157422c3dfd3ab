package app.viewtree;

import android.view.View;

import org.json.JSONObject;

/**
 * Describes views as JSON and hands views to a visitor.
 */
public interface ViewSource {
  /**
   * Describes one view. collectViews is the call that reports views to a visitor.
   */
  JSONObject buildViewInfo(View view);

  void collectViews(View view, JSONObject info, ViewVisitor visitor, boolean shallow, boolean includeProps);

  /**
   * Called once per view found, with the source that describes it.
   */
  interface ViewVisitor {
    void visit(View view, ViewSource source, JSONObject info, boolean includeProps);
  }
}
