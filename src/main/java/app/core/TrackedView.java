package app.core;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A tracked view, held weakly so tracking never keeps a window alive; getView() is null once the
 * view is gone.
 */
public class TrackedView {
  private final WeakReference<View> viewRef;

  public TrackedView(View view) {
    viewRef = new WeakReference<>(view);
  }

  public View getView() {
    // Returns null once the view has been collected, so every caller must check.
    return viewRef.get();
  }
}
