/*
 * Drives the AdsManager singleton under Robolectric with ad settings saved as JSON through
 * saveAdsResponse. The tests count on every ad load failing once the main looper is idled. They
 * check what the manager does before and after that failure for interstitials, natives, banners,
 * the language screen and the config fetch. Because the singleton outlives a test, setup resets
 * its click and load counters.
 */
package com.zenlavex.mediaplayer.hdplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.zenlavex.mediaplayer.hdplayer.Activity.IntroActivity;
import com.zenlavex.mediaplayer.hdplayer.Activity.LanguageActivity;
import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager;
import com.zenlavex.mediaplayer.hdplayer.Ads.AdsResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.ads.AdSize2;
import app.res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AdsManager ads = AdsManager.INSTANCE;
    private int finished;

    @Before
    public void online() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Marks the active network as validated, so code that checks connectivity sees the device
        // online.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        ads.setAdsClick(0);
        ads.setAdsCounter(0);
    }

    /**
     * Test JSON uses bare keys and single quotes, which Gson parses leniently.
     */
    private void config(String json) {
        ads.saveAdsResponse(new Gson().fromJson(json, AdsResponse.class));
    }

    @Test
    public void configSavedAndReadBackDefaultsWhenNone() {
        // Before anything is saved, the loaded settings equal a default AdsResponse.
        assertEquals(new AdsResponse(), ads.loadAdsResponse());
        config("{adsClick:3,adsStatus:false,googleNative:'n1'}");
        // Saved as JSON text under key adsDataV1 in the MySharedPref preferences.
        assertTrue(app.getSharedPreferences("MySharedPref", 0).getString("adsDataV1", "").contains("n1"));
        AdsResponse read = ads.loadAdsResponse();
        assertEquals(3, read.getAdsClick());
        assertFalse(read.getAdsStatus());
        assertEquals("n1", read.getGoogleNative());
    }

    @Test
    public void interstitialCallsBackAtOnceAndCountsClicks() {
        config("{adsClick:2,interPrSession:2,googleInterstitial:'i1'}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int call = 1; call <= 5; call++) {
            ads.showInterstitialWithAction(activity, false, () -> finished++);
            // The callback has run before the call returns, one more time with each call.
            assertEquals(call, finished);
            // With adsClick 2 and interPrSession 2, the expected counter over calls 1 to 5 goes 0,
            // 0, 1, 2, 2.
            assertEquals(call, ads.getAdsClick());
            // Past the threshold each call loads again, at most interPrSession times.
            assertEquals(Math.min(Math.max(call - 2, 0), 2), ads.getAdsCounter());
            // Idling lets the started load fail before the next call.
            shadowOf(getMainLooper()).idle();
        }
        // With adsStatus false and nothing else set, the action still runs at once.
        config("{adsStatus:false,googleInterstitial:'i1'}");
        ads.showInterstitialWithAction(activity, false, () -> finished++);
        assertEquals(6, finished);
    }

    @Test
    public void failedNativeOrBannerEmptiesContainer() {
        config("{googleBanner:'b1'}");
        for (AdSize2 size : AdSize2.values()) {
            FrameLayout container = new FrameLayout(app);
            ads.showNativeAd(app, container, size, "n1", "key" + size);
            // A LinearLayout placeholder goes in at once and is removed when the load fails.
            assertTrue(container.getChildAt(0) instanceof LinearLayout);
            shadowOf(getMainLooper()).idle();
            assertEquals(0, container.getChildCount());
        }
        FrameLayout banner = new FrameLayout(app);
        ads.showBanner(app, banner);
        // The banner view is added at once and removed on failure.
        assertEquals(1, banner.getChildCount());
        shadowOf(getMainLooper()).idle();
        assertEquals(0, banner.getChildCount());
        // With no banner id configured, the container is hidden instead.
        config("{}");
        ads.showBanner(app, banner);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void languageInterstitialFailureClosesDialogAndGoesOn() {
        config("{googleNativeLanguage:'n1',googleInterstitialLanguage:'i1'}");
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // setup() idled the looper: the failed native load emptied its container.
        assertEquals(0, ((FrameLayout) activity.findViewById(IdRes.nativeContainer)).getChildCount());
        // The done button shows a dialog and starts nothing until the interstitial load fails.
        activity.findViewById(IdRes.doneLanguage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        // The failure closes the dialog and only then starts IntroActivity.
        assertFalse(dialog.isShowing());
        assertEquals(IntroActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedConfigFetchStillCallsBack() {
        // The fetch cannot succeed in the test, yet the callback runs exactly once after idling.
        ads.fetchData(app, () -> finished++);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, finished);
    }

    @Test
    public void nativeLoadInFlightEndsForEveryWaitingContainer() {
        FrameLayout first = new FrameLayout(app), second = new FrameLayout(app);
        // Both containers use the key shared; the second still gets its own placeholder, and one
        // failure empties both.
        ads.showNativeAd(app, first, AdSize2.SMALL_NATIVE, "n1", "shared");
        ads.showNativeAd(app, second, AdSize2.SMALL_NATIVE, "n1", "shared");
        assertTrue(second.getChildAt(0) instanceof LinearLayout);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, first.getChildCount() + second.getChildCount());
    }
}
