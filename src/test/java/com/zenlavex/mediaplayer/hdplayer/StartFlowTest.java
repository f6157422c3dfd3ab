/*
 * Robolectric tests of the start-up path. On first run the splash opens the language screen, and
 * later runs go to intro and then main. The tests also cover saving a chosen language and showing
 * it on later screens, the intro's auto-scrolling pager, and what back does on the language
 * screen. Screens read their progress flags from the language_change preferences, and the splash
 * and language screen also share MediaUtils.startupState. nextScreen polls for the splash's next
 * screen because that step can depend on work done off the main thread.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.mediaplayer.hdplayer.Activity.IntroActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.LanguageActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.MainActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.SplashActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.VideoPlayerActivity;
import com.zenlavex.mediaplayer.hdplayer.Theme.ThemeSetActivity;
import com.zenlavex.mediaplayer.hdplayer.AllClass.AutoScrollViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.res.IdRes;
import app.utils.MediaUtils;
import testing.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * The preferences file holding the language_page, intro and check_language keys that the
     * start-up screens read and write.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("language_change", Context.MODE_PRIVATE);

    /** Idles the main looper a second at a time (the splash's ad setup hops through a worker). */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // Runs up to 60 rounds, each advancing the main looper clock by one second and then
        // checking for a started activity. The 20 ms real sleep gives the worker thread time to
        // post back. After 60 rounds it returns null instead of waiting forever.
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static String screen(Intent intent) {
        // Needs an intent with an explicit component; it returns that component's class name for
        // comparison.
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunEndsOnLanguage() throws Exception {
        // Online, but consent refuses ads: the splash sets none up, goes on at once and finishes.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Marks the active network as validated so the splash sees itself as online.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No idling is needed: the language screen is already started by the time setup returns.
        assertEquals(LanguageActivity.class.getName(), screen(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
        // The splash leaves startupState at 10. backOnSplashOpenedLanguageClosesTask shows that
        // this value hides the language screen's back button and makes back close the task.
        assertEquals(10, MediaUtils.startupState);
        // Seven more seconds of looper time start nothing else, so no delayed second navigation is
        // left pending.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartsGoToIntroThenMain() throws Exception {
        // With the language step marked done, the splash skips the language screen and goes to
        // intro.
        prefs.edit().putBoolean("language_page", true).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intro = nextScreen(splash);
        assertEquals(IntroActivity.class.getName(), screen(intro));

        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        shadowOf(getMainLooper()).idle();
        // No ad: the button sits at the bottom and the page, dots and titles above it show.
        View button = introActivity.findViewById(IdRes.introNextRelative);
        assertEquals(View.GONE, introActivity.findViewById(IdRes.bannerContainer).getVisibility());
        // The button's bottom edge equals the parent height minus its bottom margin, so it sits at
        // the parent's bottom.
        assertEquals(((View) button.getParent()).getHeight() - ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).bottomMargin, button.getBottom());
        assertTrue(introActivity.findViewById(IdRes.introViewpager).getTop() >= 0);
        assertTrue(introActivity.findViewById(IdRes.introViewpager).getHeight() > 0);
        // Next records intro as done and opens main. Because of that flag, the fresh splash below
        // goes straight to main.
        introActivity.findViewById(IdRes.introNextRelative).performClick();
        assertEquals(MainActivity.class.getName(), screen(shadowOf(introActivity).getNextStartedActivity()));
        assertTrue(prefs.getBoolean("intro", false));

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), screen(nextScreen(splash)));
    }

    private LanguageActivity pickSpanishAndDone() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(IdRes.recyclerviewLanguage);
        // The list is measured and laid out by hand at 480x2000 so that row 2 has a view holder to
        // click. That row saves the code es, as the next test asserts.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(IdRes.doneLanguage).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void doneSavesLanguageAndOpensIntroInIt() {
        LanguageActivity activity = pickSpanishAndDone();
        assertEquals("es", prefs.getString("check_language", ""));
        assertTrue(prefs.getBoolean("language_page", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), screen(next));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        // The intro built from the language screen's intent already shows its title in Spanish.
        assertEquals("Reproduce cualquier vídeo", ((TextView) intro.findViewById(IdRes.titleMain)).getText().toString());
    }

    @Test
    public void doneOpensMainWhenIntroWasDone() {
        prefs.edit().putBoolean("intro", true).commit();
        LanguageActivity activity = pickSpanishAndDone();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), screen(next));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Reproductor de vídeo", ((TextView) main.findViewById(IdRes.videoPlayer)).getText().toString());
    }

    @Test
    public void pagerWrapsAndStopsOnTouch() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        AutoScrollViewPager pager = intro.findViewById(IdRes.introViewpager);
        TextView title = intro.findViewById(IdRes.titleMain);
        // After 1.5 s the pager is on page 1 and the title follows it to tital2. Three seconds
        // later it is back on page 0, so scrolling wraps instead of stopping at the last page.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(intro.getString(app.res.Strings.tital2), title.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, pager.getCurrentItem());

        // A touch-down at (10, 10) stops the auto-scroll, so five more seconds leave the pager on
        // page 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Records calls to finishAffinity so a test can tell closing the whole task apart from a plain
     * finish.
     */
    public static class Language extends LanguageActivity {
        boolean closedTask;

        @Override
        public void finishAffinity() {
            closedTask = true;
            super.finishAffinity();
        }
    }

    @Test
    public void backOnSplashOpenedLanguageClosesTask() {
        // State 10, as the splash leaves it, hides the back button, and system back closes the
        // task.
        MediaUtils.startupState = 10;
        Language activity = Robolectric.buildActivity(Language.class).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(IdRes.backLanguage).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.closedTask);

        // With state 0 the back button is usable and only finishes this screen.
        MediaUtils.startupState = 0;
        activity = Robolectric.buildActivity(Language.class).setup().get();
        activity.findViewById(IdRes.backLanguage).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(activity.closedTask);
    }

    @Test
    public void chosenLanguageReachesEveryScreen() {
        // French is saved before any screen starts, and both the library's first tab and the theme
        // screen's button show it.
        prefs.edit().putString("check_language", "fr").commit();
        // The library screen reads media, so the fake store is installed before it is built.
        FakeMediaStore.install();
        Activity library = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        assertEquals("Toutes les vidéos", ((TextView) ((ViewGroup) library.findViewById(IdRes.tabLayout)).getChildAt(0)).getText().toString());
        Activity themes = Robolectric.buildActivity(ThemeSetActivity.class).setup().get();
        assertEquals("Utiliser", ((TextView) themes.findViewById(IdRes.doneTheme)).getText().toString());
    }
}
