/*
 * Holds the ad settings read from Firebase Remote Config as one immutable value: ad unit strings,
 * an on/off switch, a click count and interstitial pacing numbers. fromRemoteConfig builds it
 * field by field from the fetched config, while the constructor defaults apply when an instance is
 * made without config.
 */
package com.zenlavex.mediaplayer.hdplayer.Ads

import androidx.annotation.Keep
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

@Keep
data class AdsResponse(
    val adsClick: Int = 6,
    val adsStatus: Boolean = true,
    val adsRedirect: String = "",
    val interPrSession: Int = 1000,
    val interInterval: Int = 45,

    val googleAppOpen: String = "",
    val googleAppOpenSplash: String = "",
    val googleBanner: String = "",
    val googleInterstitial: String = "",
    val googleInterstitialLanguage: String = "",
    val googleNative: String = "",
    val googleNativeBanner: String = "",
    val googleNativeLanguage: String = "",
    val googleNativeExit: String = "",
    val customInterstitial: String = ""
) {
    companion object {
        /**
         * adsStatus is read with getBoolean and takes whatever the config returns, with no
         * fallback of its own.
         */
        fun fromRemoteConfig(remoteConfig: FirebaseRemoteConfig): AdsResponse {
            val cfg = remoteConfig
            // Numeric keys are read as strings and parsed, so a missing or non-numeric value such
            // as "abc" falls back: adsClick to 6, interPrSession to 100, interInterval to 5. The
            // last two differ from the constructor defaults of 1000 and 45.
            return AdsResponse(
                adsClick = cfg.getString("Ads_click").toIntOrNull() ?: 6,
                adsStatus = cfg.getBoolean("App_Ads_Status"),
                adsRedirect = cfg.getString("Ads_Redirect"),
                interPrSession = cfg.getString("interPrSession").toIntOrNull() ?: 100,
                interInterval = cfg.getString("Inter_Interval").toIntOrNull() ?: 5,
                googleAppOpen = cfg.getString("Google_App_open"),
                googleAppOpenSplash = cfg.getString("Google_App_open_Splash"),
                googleBanner = cfg.getString("Google_Banner"),
                googleInterstitial = cfg.getString("Google_Interstitial"),
                googleInterstitialLanguage = cfg.getString("Google_Interstitial_Language"),
                googleNative = cfg.getString("Google_Native"),
                googleNativeBanner = cfg.getString("Google_Native_Banner"),
                googleNativeLanguage = cfg.getString("Google_native_language"),
                googleNativeExit = cfg.getString("Google_native_exit"),
                customInterstitial = cfg.getString("Custom_Interstitial")
            )
        }
    }
}
