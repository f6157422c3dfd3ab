package app.tracking;

import android.view.View;

import app.core.TrackedView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps the views being tracked, in the order they were added.
 */
public class ViewTracker {
  private static final ViewTracker INSTANCE = new ViewTracker();
  /**
   * Guarded by this object's lock. Entries are never removed, even after their view is collected.
   */
  private final ArrayList<TrackedView> trackedViews = new ArrayList<>();

  public static ViewTracker getInstance() {
    return INSTANCE;
  }

  public synchronized void track(View view) {
    trackedViews.add(new TrackedView(view));
  }

  /**
   * A copy, so callers can iterate while views are added.
   */
  public synchronized Collection getTrackedViews() {
    return new ArrayList<>(trackedViews);
  }
}
