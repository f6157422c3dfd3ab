/*
 * Loads and shows a single app open ad when the app comes back to the foreground. As an activity
 * lifecycle callback it tracks the most recently started activity. As a process lifecycle
 * observer, its onStart decides whether to show the cached ad. loadAd fills appOpenAd and stamps
 * loadTime. AppOpenFullScreenCallback, attached at load time, then reports the result, clears the
 * ad and the showing flag, and schedules the next load, so loads and shows alternate.
 */
package com.zenlavex.mediaplayer.hdplayer.Ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zenlavex.mediaplayer.hdplayer.Activity.SplashActivity;

import java.util.Date;

/** Internal class for loading and showing app open ads. */
public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
  public AppOpenAd appOpenAd;
  public boolean isLoadingAd;
  /**
   * Set by showAdIfAvailable and cleared only by AppOpenFullScreenCallback; while it is true,
   * every show attempt reports false.
   */
  public boolean isShowingAd;

  public static final AppOpenAdManagerCompanion companion = new AppOpenAdManagerCompanion();
  /**
   * Replaced on each showAdIfAvailable call, and AppOpenFullScreenCallback reports the finished
   * show to it.
   */
  public AppOpenResultCallback resultCallback;

  public Activity currentActivity;

  /**
   * Epoch milliseconds of the last successful load, compared in isAdFresh; it is zero until the
   * first load.
   */
  public long loadTime;

  /** Interface definition for a callback to be invoked when an app open ad is complete. */
  public interface AppOpenResultCallback {
    void onResult(boolean isAppOpenAdShown);
  }

  /**
   * Both registrations are needed: without the activity callbacks currentActivity stays null, and
   * without the observer onStart never runs.
   */
  public AppOpenAdManager(AdsApplication adsApp) {
    Log.e("GAppOpen2", ": init" );
    adsApp.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  public static final void setLoadTime(AppOpenAdManager manager, long loadTime) {
    manager.loadTime = loadTime;
  }

  public static final void setLoadingAd(AppOpenAdManager manager, boolean isLoadingAd) {
    manager.isLoadingAd = isLoadingAd;
  }

  public static final void setShowingAd(AppOpenAdManager manager, boolean isShowingAd) {
    manager.isShowingAd = isShowingAd;
  }

  public final AppOpenAd getAppOpenAd() {
    return this.appOpenAd;
  }

  public final AppOpenResultCallback getResultCallback() {
    return this.resultCallback;
  }

  /** Load an ad. */
  public final void loadAd(Context context, String adUnitId) {
    Log.e("GAppOpen2", "loadAppOpenAd: " );
    // Nothing is requested while a load is in flight or a fresh ad is cached; that case falls
    // through to the log line below.
    if (!this.isLoadingAd && !isAdAvailable()) {
      // An empty id returns before isLoadingAd is set, so no request is made and no retry is
      // scheduled.
      if(adUnitId.length() == 0){
        return;
      }
      this.isLoadingAd = true;
      Log.e("GAppOpen2", "loadAppOpenAd isLoadingAd: "+isLoadingAd );
      AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
     // Captured once per request; both the failure retry and the reload after a show take their ad
     // unit id from this response, not from adUnitId.
     AdsResponse  adsResponse = AdsManager.INSTANCE.loadAdsResponse();
      AppOpenAd.load(context, adUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(AppOpenAd ad) {
          Log.e("GAppOpen2", "onAdLoaded: " );
          setAppOpenAd(ad);
          isLoadingAd = false;
          loadTime = new Date().getTime();
         // Attaching the callback at load time means every cached ad already carries the handler
         // that clears it and reloads after display.
         ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(AppOpenAdManager.this,context,adsResponse));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
          super.onAdFailedToLoad(adError);
          Log.e("GAppOpen2", "onAdFailedToLoad: " + adError.getMessage() );
          // Cleared before the retry is posted, so that the delayed loadAd passes the isLoadingAd
          // check; failures then repeat every 60 s.
          isLoadingAd = false;
          // Retry after 60 seconds
          Handler handler = new Handler(Looper.getMainLooper());
          handler.postDelayed(() -> {
              // Reload ad
              loadAd(context, adsResponse.getGoogleAppOpen());
          }, 60000); // 60000 milliseconds = 60 seconds
        }
      });
      return;
    }
    Log.e("GAppOpen2", "loadAppOpenAd isLoadingAd: "+isLoadingAd+" isAdAvailable: "+isAdAvailable() );
  }

  public final void setAppOpenAd(AppOpenAd appOpenAd) {
    this.appOpenAd = appOpenAd;
  }

  public final boolean isAdAvailable() {
    return this.appOpenAd != null && isAdFresh();
  }

  /** Shows the app open ad. */
  public final void showAdIfAvailable(AppOpenResultCallback appOpenResult) {
    Log.e("GAppOpen2", "showAppOpenAd: " );
     // Stored before the checks, so even a refused show leaves this as the callback the
     // full-screen handler reports to.
     this.resultCallback = appOpenResult ;
    // Covers both an ad already on screen and no fresh ad; the caller gets false at once, and no
    // load starts here.
    if (this.isShowingAd || !isAdAvailable()) {
      Log.e("GAppOpen2", "The app open ad is already showing.");
      AppOpenResultCallback appOpenResultCallback = this.resultCallback;
      if (appOpenResultCallback == null) {
        return;
      }
        appOpenResultCallback.onResult(false);
      return;
    }
    this.isShowingAd = true;
    // With no started activity or a null ad, nothing is shown and no result is reported, and
    // isShowingAd stays true.
    Activity activity = this.currentActivity;
    if (activity != null) {
      Log.e("GAppOpen2", "showAppOpenAd: "+ activity.getClass().getSimpleName() );
      AppOpenAd appOpenAd = this.appOpenAd;
      if (appOpenAd != null) {
        appOpenAd.show(activity);
      }
    }
  }

  public final boolean isAdFresh() {
    // 14,400,000 ms is four hours, so an ad loaded at time T counts as available until T +
    // 14,400,000; after that loadAd replaces it.
    return new Date().getTime() - this.loadTime < 14400000;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    Log.e("GAppOpen2", "onActivityStarted: " + activity.getClass().getSimpleName() );
    this.currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStop(owner);
    Log.e("GAppOpen2", "onStop: ");
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    DefaultLifecycleObserver.super.onStart(owner);
    Log.e("GAppOpen2", "onStart: ");
    // Skips the show when no activity has started yet, when the top activity is SplashActivity, or
    // while any AdsManager interstitial, native or app-open flag is set.
    if (currentActivity == null || currentActivity instanceof SplashActivity || AdsManager.INSTANCE.isInterstitialEnabled() || AdsManager.INSTANCE.isNativeEnabled()|| AdsManager.INSTANCE.isAppOpenEnabled() ) {
      // Clearing the interstitial and native flags means only one foreground return is skipped
      // after them. The app-open flag is not cleared here, so every return is skipped while it
      // stays set.
      AdsManager.INSTANCE.setNativeEnabled(false);
      AdsManager.INSTANCE.setInterstitialEnabled(false);
      Log.e("GAppOpen2", "onStart: return" );
      return ;
    }
    // Sleep the current thread for 100 milliseconds
    try { Thread.sleep(100); } catch (InterruptedException e) { Log.e("GAppOpen2", "onStart: " + e.getMessage() ); }
    // Runs after a 100 ms pause on the calling thread; LoggingResultCallback only logs the
    // outcome.
    showAdIfAvailable(new LoggingResultCallback());

  }

  public static final class AppOpenAdManagerCompanion {

    public AppOpenAdManagerCompanion() {}
  }
}
