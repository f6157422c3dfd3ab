// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not available here.
// Offline: every load fails with a LoadAdError and nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Anchored adaptive banner of the given width in dp; 50 dp high, the standard banner height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The real SDK varies this height.
        return new AdSize(width, 50);
    }
}
