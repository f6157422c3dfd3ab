// Stand-in for the consent helper over Google's User Messaging Platform (UMP), neither of which is
// available here. Offline: no consent form can be loaded, so gathering ends with a FormError and
// ads may not be requested.
package consent;

import android.app.Activity;
import android.content.Context;

public final class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;

    /** Why consent gathering failed. */
    public static final class FormError {
        private final int errorCode;
        private final String message;

        public FormError(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getMessage() {
            return message;
        }
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private GoogleMobileAdsConsentManager(Context context) {
    }

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /** No consent service to reach: gathering ends at once with the error of a form that can't load. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        listener.consentGatheringComplete(new FormError(1, "No consent form could be loaded: offline"));
    }

    public boolean canRequestAds() {
        return false;
    }
}
