/*
 * Application base class that sets up app open ads when the process starts. It publishes itself as
 * the shared instance, prepares AdsManager's shared preferences and creates one AppOpenAdManager,
 * which registers itself for lifecycle events. Subclasses must call super.onCreate() for this
 * setup to run.
 */
package com.zenlavex.mediaplayer.hdplayer.Ads;

import android.app.Application;

public abstract class AdsApplication extends Application {
  public AppOpenAdManager appOpenAdManager;
  public static final AdsApplicationCompanion companion = new AdsApplicationCompanion();
  public static AdsApplication instance;

  public static final class AdsApplicationCompanion {
    public AdsApplicationCompanion() {}

    public final AdsApplication getInstance() {
      return AdsApplication.instance;
    }

    public final void setInstance(AdsApplication adsApplication) {
      AdsApplication.instance = adsApplication;
    }
  }

  public final AppOpenAdManager getAppOpenAdManager() {
    return this.appOpenAdManager;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // setInstance runs first, so companion.getInstance() returns this object to anything called
    // later in this method.
    companion.setInstance(this);
    AdsManager.INSTANCE.initSharedPreferences(this);
    this.appOpenAdManager = new AppOpenAdManager(this);
  }
}
