package com.zenlavex.mediaplayer.hdplayer.Activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.res.Layout
import com.google.android.gms.ads.MobileAds
import com.zenlavex.mediaplayer.hdplayer.Ads.AdsApplication
import com.zenlavex.mediaplayer.hdplayer.Ads.AdsManager
import com.zenlavex.mediaplayer.hdplayer.Ads.AppOpenAdManager
import consent.GoogleMobileAdsConsentManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.utils.MediaUtils

class SplashActivity : AppCompatActivity() {
    private lateinit var prefs: SharedPreferences
    private var languagePageShown: Boolean = false
    private var introShown: Boolean = false
    private var navigated = false
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    private val TAG: String = "SplashActivity"
    private val adStartedFlag = AtomicBoolean(false)
    private var timer: CountDownTimer? = null


    /**
     * Locale is applied from the saved language before super.onCreate, so the splash layout
     * inflates in that language. An empty saved value is passed to setAppLanguage as is.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        prefs = getSharedPreferences("language_change", MODE_PRIVATE)
        val checkLanguage = prefs.getString("check_language", "")
        languagePageShown = prefs.getBoolean("language_page", false)
        introShown = prefs.getBoolean("intro", false)
        MediaUtils.setAppLanguage(checkLanguage, this)
        super.onCreate(savedInstanceState)
        setContentView(Layout.activity_splash)
        setupBackCallback()
        if (AdsManager.isNetworkAvailable(this)) {
            requestConsent()
        } else {
            navigateNext()
        }
    }

    /**
     * Navigation can be requested by the timer's finish and by the ad result callback. The
     * navigated flag makes the first request win, so only one next screen is started. The splash
     * then finishes, so back on the next screen does not return to it.
     */
    private fun navigateNext() {
        if (navigated) return
        navigated = true
        if (languagePageShown) {
            if (introShown) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, IntroActivity::class.java))
            }
        } else {
            // The value 10 tells LanguageActivity it was opened from the splash flow.
            MediaUtils.startupState = 10
            startActivity(Intent(this, LanguageActivity::class.java))
        }
        finish()
    }

    private fun initMobileAds() {
        // getAndSet lets ad setup run once, even if the consent callback fires more than once.
        if (adStartedFlag.getAndSet(true)) return

        // MobileAds.initialize runs off the main thread. Config loading and the timer are switched
        // back to Main afterwards.
        lifecycleScope.launch(Dispatchers.Default) {
            MobileAds.initialize(this@SplashActivity) {}

            withContext(Dispatchers.Main) {
                AdsManager.fetchData(this@SplashActivity) {
                    AdsManager.loadInterstitialAd(this@SplashActivity)
                    AdsManager.preloadAd(
                        this@SplashActivity,
                        AdsManager.loadAdsResponse().googleAppOpenSplash,
                    )
                }
                // The timer needs the main thread's looper
                startTimerAfterAd()
            }
        }
    }

    private fun setupBackCallback() {
        // The back callback is registered with an empty handler, so back presses do nothing while
        // the splash is showing.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun requestConsent() {
        Log.e(TAG, "requestConsent: ")
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        googleMobileAdsConsentManager.gatherConsent(this) { error ->
            Log.e(TAG, "requestConsent: ")
            error?.let {
                Log.e(TAG, "Consent Error: ${it.errorCode} - ${it.message}")
            }
            // Ads are set up only when consent allows requesting them; otherwise the splash goes on.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                Log.e(TAG, "gatherConsent Consent Given")
                initMobileAds()
            } else {
                navigateNext()
            }
        }
    }

    private fun startTimerAfterAd() {
        // The timer polls once a second for up to 6 seconds. If an app-open ad becomes available,
        // the timer is cancelled and the ad result drives navigation. Otherwise onFinish
        // navigates. The timer is cancelled when the splash is destroyed.
        timer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if ((application as AdsApplication).appOpenAdManager?.isAdAvailable() == true) {
                    cancel()
                    AdsManager.showAppOpenAd(this@SplashActivity, AppOpenAdShownCallback(this@SplashActivity))
                }
            }

            override fun onFinish() {
                navigateNext()
            }
        }.start()
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    private class AppOpenAdShownCallback(
        private val activity: SplashActivity
    ) : AppOpenAdManager.AppOpenResultCallback {

        override fun onResult(shown: Boolean) {
            Log.e(activity.TAG, "isAppOpenAdShown: $shown")
            // A shown app-open ad sets the click count to one below the configured adsClick, for
            // example 6 gives 5.
            if (shown) AdsManager.adsClick = AdsManager.loadAdsResponse().adsClick - 1
            activity.navigateNext()
        }
    }

}
