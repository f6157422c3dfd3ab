/*
 * Checks that RootViewProvider lists the root views of visible views held by the ViewTracker
 * singleton, each root once and in ascending elevation. It visits them in that order with its
 * delegate as source, and it builds a zero-bounds info object that carries the device model.
 */
package app.viewtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import app.tracking.ViewTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootViewProviderTest {

    @Test
    public void rootsOfVisibleTrackedViewsOnceByElevationAndVisited() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        View a = new View(first);
        View b = new View(first);
        View c = new View(second);
        View hidden = new View(second);
        View high = show(first, a, b);
        View low = show(second, c);
        hidden.setVisibility(View.GONE); // its own root, elevation 0: first if it were kept
        high.setElevation(4f);
        low.setElevation(1f);
        ViewTracker tracker = ViewTracker.getInstance();
        // a and b share the root high, so it must appear once even though two tracked views lead
        // to it.
        for (View v : new View[] {a, hidden, c, b}) {
            tracker.track(v);
        }
        ViewSource delegate = new RootViewProvider(null);
        RootViewProvider provider = new RootViewProvider(delegate);

        // Elevation 1 sorts before 4, and high appears once although both a and b lead to it.
        assertEquals(Arrays.asList(low, high), provider.getRootViews());
        List<View> visited = new ArrayList<>();
        // The visitor runs on the same roots in the same order, each time naming the delegate as
        // source.
        provider.collectViews(null, new JSONObject(), (view, source, info, props) -> {
            assertSame(delegate, source);
            visited.add(view);
        }, false, true);
        assertEquals(Arrays.asList(low, high), visited);
    }

    @Test
    public void buildViewInfoIsZeroBoundsWithDeviceInfo() throws Exception {
        JSONObject info = new RootViewProvider(null).buildViewInfo(null);

        // All four bounds fields must add up to 0 when no view is given.
        assertEquals(0, info.getInt("left") + info.getInt("top") + info.getInt("width") + info.getInt("height"));
        assertEquals(Build.MODEL, info.getString("model"));
    }

    /** Puts the views in the shown activity's window and returns that window's root. */
    private static View show(Activity activity, View... views) {
        FrameLayout content = new FrameLayout(activity);
        for (View v : views) {
            content.addView(v);
        }
        activity.setContentView(content);
        // setContentView runs first so that getRootView climbs past content to the window's decor
        // root.
        return content.getRootView();
    }
}
