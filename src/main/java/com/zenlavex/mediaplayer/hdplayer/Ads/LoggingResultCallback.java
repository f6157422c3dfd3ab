package com.zenlavex.mediaplayer.hdplayer.Ads;

import android.util.Log;

/** Internal implementation of a logging callback when an app open ad is complete. */
public final class LoggingResultCallback implements AppOpenAdManager.AppOpenResultCallback {
  @Override
  public void onResult(boolean isAppOpenAdShown) {
    Log.e("GAppOpen2", "isAppOpenAdShown: "+ isAppOpenAdShown );
  }
}
