// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not available here.
// Offline: every load fails with a LoadAdError and nothing is ever shown.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public static final String MOBILE_ADS_DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load gets here: code 2, no network to reach the ad server. */
    static LoadAdError networkError() {
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error", MOBILE_ADS_DOMAIN);
    }

    /** Loads answer later on the main thread, as the real SDK does, never inside the load call. */
    public static void postFailure(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(networkError()));
    }

    static void postFailure(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(networkError());
        });
    }
}
