/*
 * Full-screen callback attached to each loaded app open ad; it closes the show cycle started by
 * AppOpenAdManager. On dismissal it reports true to the manager's stored result callback, and on a
 * failed show it reports false. In both cases it drops the used ad and clears the showing flag.
 * Ten seconds later, on the main looper, it asks the manager to load a replacement.
 */
package com.zenlavex.mediaplayer.hdplayer.Ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Class that implements FullScreenContentCallback. */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenAdManager appOpenAdManager;
    public final Context context;
    /**
     * Kept from load time, so the reload uses that response's ad unit id.
     */
    public final AdsResponse adsResponse;


    public AppOpenFullScreenCallback(AppOpenAdManager adManager, Context appContext, AdsResponse response) {
        appOpenAdManager = adManager;
        context = appContext;
        adsResponse = response;
    }

    @Override public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Log.e("GAppOpen2", "onAdDismissedFullScreenContent: ");
        AppOpenAdManager.AppOpenResultCallback resultCallback = appOpenAdManager.getResultCallback();
        if (resultCallback != null) resultCallback.onResult(true);
        // Clearing the ad before the reload is needed, because loadAd requests nothing while
        // isAdAvailable is still true.
        appOpenAdManager.setAppOpenAd(null);
        AppOpenAdManager.setShowingAd(appOpenAdManager, false);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            appOpenAdManager.loadAd(context, adsResponse.getGoogleAppOpen());
        }, 10000);
    }

    @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("GAppOpen2", "onAdFailedToShowFullScreenContent: ");
        AppOpenAdManager.AppOpenResultCallback resultCallback = appOpenAdManager.getResultCallback();
        if (resultCallback != null) resultCallback.onResult(false);
        appOpenAdManager.setAppOpenAd(null);
        AppOpenAdManager.setShowingAd(appOpenAdManager, false);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            appOpenAdManager.loadAd(context, adsResponse.getGoogleAppOpen());
        }, 10000);
    }

    @Override public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        Log.e("GAppOpen2", "onAdShowedFullScreenContent: ");
    }
}
