/*
 * Tests theme selection. ThemeActivity shows a grid of themes and marks the position saved by
 * ThemeManager. Tapping a row starts ThemeSetActivity with a themePosition extra, and its done
 * button saves that position and opens main. Later screens then take their colours from the saved
 * theme, which primary reads back as colorPrimary.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Activity.IntroActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.MainActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.Theme.ThemeActivity;
import com.zenlavex.mediaplayer.hdplayer.Theme.ThemeSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.IdRes;
import app.theme.ThemeManager;
import testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    static int primary(Activity activity) {
        // Resolves colorPrimary from the activity's theme, falling back to 0 if the attribute is
        // missing. The TypedArray is recycled once the colour is read.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    static RecyclerView grid(Activity activity) {
        RecyclerView r = activity.findViewById(IdRes.themeRecycler);
        // Measured and laid out by hand at 1000x5000 so view holders exist for every position the
        // tests touch.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 5000);
        return r;
    }

    static int mark(RecyclerView grid, int position) {
        // Visibility of a row's useTheme mark, which is VISIBLE only on the saved theme.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(IdRes.useTheme).getVisibility();
    }

    @Test
    public void defaultIsFirstTheme() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView grid = grid(themes);
        // With nothing saved there are 10 themes, position 0 is marked, and the primary colour is
        // 0xFF1565C0.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mark(grid, 0));
        assertEquals(0xFF1565C0, primary(themes));
    }

    @Test
    public void gridMarksSavedTheme() {
        // The position is saved before the grid is built, so the mark moves from 0 to 3.
        new ThemeManager(org.robolectric.RuntimeEnvironment.getApplication()).saveThemePosition(3);
        RecyclerView grid = grid(Robolectric.buildActivity(ThemeActivity.class).setup().get());
        assertEquals(View.GONE, mark(grid, 0));
        assertEquals(View.VISIBLE, mark(grid, 3));
    }

    @Test
    public void applySavesAndNextScreensUseIt() {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // Tapping row 4 saves nothing yet; it opens the preview screen carrying position 4.
        grid(themes).findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent preview = shadowOf(themes).getNextStartedActivity();
        assertEquals(4, preview.getIntExtra("themePosition", -1));
        ThemeSetActivity set = Robolectric.buildActivity(ThemeSetActivity.class, preview).setup().get();
        set.findViewById(IdRes.doneTheme).performClick();

        // Only done saves the position. Main, the library's tab bar and the intro's next button
        // then all use 0xFFEF6C00.
        assertEquals(4, new ThemeManager(set).getThemePosition());
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0xFFEF6C00, primary(Robolectric.buildActivity(MainActivity.class, next).setup().get()));
        // The library screen reads media, so the fake store is installed before it is built.
        FakeMediaStore.install();
        VideoPlayerActivity library = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        assertEquals(0xFFEF6C00, ((ColorDrawable) library.findViewById(IdRes.tabLayout).getBackground()).getColor());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(0xFFEF6C00, ((ColorDrawable) intro.findViewById(IdRes.introNextRelative).getBackground()).getColor());
    }
}
