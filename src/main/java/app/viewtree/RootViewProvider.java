/*
 * Serves as a view source over all visible windows. It collects the root view of every visible
 * tracked view, once each, sorted by elevation. Each root is then passed, together with the
 * delegate source, to the visitor. Its own view info is a zero-size bounds object merged with
 * device info.
 */
package app.viewtree;

import android.view.View;

import app.core.TrackedView;

import app.util.DeviceInfo;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.tracking.ViewTracker;

import app.util.JsonUtils;

public class RootViewProvider implements ViewSource {
  public RootViewProvider(ViewSource delegate) {
    this.delegate = delegate;
  }

  @Override
  public JSONObject buildViewInfo(View view) {
    JSONObject info = JsonUtils.createBounds(0, 0, 0, 0);
    JsonUtils.mergeInto(info, DeviceInfo.getDeviceInfo());
    return info;
  }

  public ArrayList getRootViews() {
    ArrayList out = new ArrayList();
    ViewTracker tracker = ViewTracker.getInstance();
    if (tracker != null) {
      Collection viewWrappers = tracker.getTrackedViews();
      // The identity map dedupes roots by reference, so tracked views that share a root add it
      // only once.
      IdentityHashMap roots = new IdentityHashMap(2 * viewWrappers.size() + 3);
      for (TrackedView tv : (Collection<TrackedView>) viewWrappers) {
        View v = tv.getView();
        if (v != null && ViewUtils.isVisible(v)) {
          View rootView = v.getRootView();
          if (rootView != null && !roots.containsKey(rootView)) {
            roots.put(rootView, rootView);
            // keep the list sorted by ascending elevation
            float elevation = ViewUtils.getElevation(rootView);
            // The insertion point walks back past higher elevations, so equal elevations keep
            // discovery order. With [0, 4] and a new 2, insertAt goes from 2 to 1 and the list
            // becomes [0, 2, 4].
            int insertAt = out.size();
            while (insertAt > 0) {
              float otherElevation = ViewUtils.getElevation((View) out.get(insertAt - 1));
              if (otherElevation <= elevation) {
                break;
              }
              insertAt--;
            }
            out.add(insertAt, rootView);
          }
        }
      }
    }
    return out;
  }

  @Override
  public void collectViews(View _view, JSONObject info, ViewSource.ViewVisitor visitor, boolean _shallow, boolean includeProps) {
    // Every root gets the same info object and includeProps flag; the passed view and the shallow
    // flag play no part here.
    Iterator iterator = getRootViews().iterator();
    while (iterator.hasNext()) {
      View view = (View) iterator.next();
      visitor.visit(view, delegate, info, includeProps);
    }
  }

  public final ViewSource delegate;
}
