// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not available here.
// Offline: every load fails with a LoadAdError and nothing is ever shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdLoaded() {}
}
