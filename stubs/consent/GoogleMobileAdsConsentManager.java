package consent;

import android.app.Activity;
import android.content.Context;

/**
 * Consent stand-in: the User Messaging Platform SDK is not available here, so consent is gathered
 * offline without showing a form, and ads may then be requested.
 */
public final class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;
    private boolean consentGathered;

    /** Why consent gathering failed; never passed here, where gathering cannot fail. */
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

    /** No consent form to load or show: gathering completes at once without an error. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        consentGathered = true;
        listener.consentGatheringComplete(null);
    }

    public boolean canRequestAds() {
        return consentGathered;
    }
}
