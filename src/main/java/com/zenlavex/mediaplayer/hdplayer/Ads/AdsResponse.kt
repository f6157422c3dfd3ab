package com.zenlavex.mediaplayer.hdplayer.Ads

import androidx.annotation.Keep
import ic.i_2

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
         * Numeric keys fall back when the remote string doesn't parse as an Int. The fallbacks
         * here (100 and 5) differ from the constructor defaults (1000 and 45).
         */
        fun fromRemoteConfig(remoteConfig: i_2): AdsResponse {
            val cfg = remoteConfig
            return AdsResponse(
                adsClick = cfg.n("Ads_click").toIntOrNull() ?: 6,
                adsStatus = cfg.j("App_Ads_Status"),
                adsRedirect = cfg.n("Ads_Redirect"),
                interPrSession = cfg.n("interPrSession").toIntOrNull() ?: 100,
                interInterval = cfg.n("Inter_Interval").toIntOrNull() ?: 5,
                googleAppOpen = cfg.n("Google_App_open"),
                googleAppOpenSplash = cfg.n("Google_App_open_Splash"),
                googleBanner = cfg.n("Google_Banner"),
                googleInterstitial = cfg.n("Google_Interstitial"),
                googleInterstitialLanguage = cfg.n("Google_Interstitial_Language"),
                googleNative = cfg.n("Google_Native"),
                googleNativeBanner = cfg.n("Google_Native_Banner"),
                googleNativeLanguage = cfg.n("Google_native_language"),
                googleNativeExit = cfg.n("Google_native_exit"),
                customInterstitial = cfg.n("Custom_Interstitial")
            )
        }
    }
}
