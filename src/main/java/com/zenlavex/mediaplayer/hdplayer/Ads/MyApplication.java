/*
 * Concrete application class; the only thing it adds to the ad setup inherited from
 * AdsApplication.onCreate is a log line.
 */
package com.zenlavex.mediaplayer.hdplayer.Ads;

import android.util.Log;

public final class MyApplication extends AdsApplication {
  public static final MyApplicationCompanion companion2 = new MyApplicationCompanion();

  @Override
  public void onCreate() {
    super.onCreate();
    Log.e("MyApp", "onCreate: ");
  }

  public static final class MyApplicationCompanion {
    public MyApplicationCompanion() {}
  }
}
