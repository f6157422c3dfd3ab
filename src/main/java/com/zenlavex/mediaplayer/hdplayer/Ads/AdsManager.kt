/*
 * Keeps ad settings from Firebase Remote Config, saves them as JSON in SharedPreferences, and
 * checks them before each ad load or show. fetchData starts the fetch. On completion,
 * onRemoteConfigFetched turns the values into an AdsResponse, saves it, copies its adsClick into
 * memory and calls the listener. The load and show methods each reread the saved AdsResponse and
 * check adsStatus, a non-empty unit id where they test one, and a validated network. They then
 * hand off to AdManager or the application's app-open manager. initSharedPreferences must run
 * before any method that reads or writes the settings.
 */
package com.zenlavex.mediaplayer.hdplayer.Ads

import app.ads.AdSize2
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson

object AdsManager {
    var isNativeEnabled = false
    @get:JvmName("isAppOpenEnabled")
    var appOpenEnabled = false
    var isInterstitialEnabled = false
    /**
     * Set only by initSharedPreferences, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Starts at 4 and is overwritten on each successful fetch, but it is not read back from the
     * saved JSON, so after a restart it is 4 until a fetch succeeds.
     */
    var adsClick =4
    var adsCounter = 0


    // No custom remote config settings are applied
    private fun configureRemoteSettings(remoteConfigSettings: FirebaseRemoteConfigSettings.Builder) {

    }

    private fun onRemoteConfigFetched (
        remoteConfig: FirebaseRemoteConfig,
        onAdAction: AdManager.OnAdActionListener,
        task: Task<*>
    ) {

        if (task.isSuccessful) {
            // Every fetched key and value is logged at error level on each successful fetch.
            val allParameters = remoteConfig.getAll()
            allParameters.forEach { (key, value) ->
                println("Key: $key, Value: ${value.asString()}")
                Log.e("AdsManager2", "fetchData: Key: $key, Value: ${value.asString()}")
            }

            // Fetch and activate successful
            val adsResponse = AdsResponse.fromRemoteConfig(remoteConfig)
            adsClick=adsResponse.adsClick
            saveAdsResponse(adsResponse)
            Log.e("AdsManager2", "fetchData: $adsResponse")
            Log.e("AdsManager2", "fetchData: $adsClick")
        }
        // The listener is notified after a failed fetch too, which keeps the last saved settings.
        onAdAction.onAdFinished()
    }

     /**
      * Parses the JSON on every call with no cache, so showBanner deserializes it up to three
      * times. When nothing is saved yet, it returns a default-constructed AdsResponse.
      */
     fun loadAdsResponse(): AdsResponse {
        val adsDataJson = sharedPreferences.getString("adsDataV1", null)
        return if (adsDataJson == null) {
            AdsResponse()
        } else {
            Gson().fromJson(adsDataJson, AdsResponse::class.java)
        }
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences hold the new value at
     * once, so a following loadAdsResponse sees it.
     */
    fun saveAdsResponse(adsResponse: AdsResponse) {
        val editor = sharedPreferences.edit()
        editor.putString("adsDataV1", Gson().toJson(adsResponse))
        editor.apply()
    }

    /**
     * Returns before the fetch finishes, and the listener fires only from the completion callback.
     * Callers that need fresh settings must wait for onAdFinished.
     */
    fun fetchData(context: Context, onAdAction: AdManager.OnAdActionListener) {

            Log.e("AdsManager2", "fetchData: ")
            val remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                configureRemoteSettings(this)
            }
            remoteConfig.setConfigSettingsAsync(configSettings)

            Log.e("AdsManager2", "fetchData start: ")
            remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                onRemoteConfigFetched(remoteConfig,onAdAction,task)
            }


    }


    fun initSharedPreferences(context: Context) {
        sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
    }

    /**
     * True only when the active network reports NET_CAPABILITY_VALIDATED, so a connected network
     * with no confirmed internet access gives false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * If ads are off, the banner id is empty or the device is offline, the container is set to
     * GONE. On the load path, its visibility is left to AdManager.
     */
    fun showBanner(context: Context, container: FrameLayout) {
        if (loadAdsResponse().adsStatus && loadAdsResponse().googleBanner.isNotEmpty()) {
            if (isNetworkAvailable(context)) {
                Log.e("AdsManager2", "showBanner something went wrong: ")
                AdManager.loadHomeBanner(context, loadAdsResponse(),container)
            }else container.visibility=View.GONE
        }else container.visibility=View.GONE
    }

    /**
     * adId is passed on without an empty check, and a null appOpenAdManager makes the call do
     * nothing.
     */
    fun preloadAd(context: Context, adId: String) {
        if (loadAdsResponse().adsStatus) {
            if (isNetworkAvailable(context)) {
                val adsApp = (AdsApplication.instance)
                adsApp.appOpenAdManager?.loadAd(context, adId)
            }
        }
    }

    /**
     * Skips silently when refused, because there is no callback to report it.
     */
    fun loadInterstitialAd(context: Context) {
        if (loadAdsResponse().adsStatus && loadAdsResponse().googleInterstitial.isNotEmpty()) {
            if (isNetworkAvailable(context)) {
                  AdManager.loadInterstitial(context,loadAdsResponse())
            }
        }
    }

    fun showAppOpenAd(activity: Activity, showSpAppOpen: AppOpenAdManager.AppOpenResultCallback) {
        if (loadAdsResponse().adsStatus) {
            if (isNetworkAvailable(activity)) {
                val adsApp = (activity.application as AdsApplication)
                adsApp.appOpenAdManager?.showAdIfAvailable(showSpAppOpen)
            }
        }
    }

    /**
     * When ads are off, the interstitial id is empty or the device is offline, onAdFinished is
     * called at once so the caller's next step still runs. Otherwise AdManager owns the callback.
     */
    fun showInterstitialWithAction(
        activity: Activity,
        showDialog: Boolean,
        onAdAction: AdManager.OnAdActionListener
    ) {
        if (loadAdsResponse().adsStatus && loadAdsResponse().googleInterstitial.isNotEmpty()) {
            if (isNetworkAvailable(activity)) {
                AdManager.showInterstitial(activity,loadAdsResponse(),onAdAction,showDialog)
            } else {
                onAdAction.onAdFinished()
            }
        } else {
            onAdAction.onAdFinished()
        }
    }

    /**
     * Same gating as showInterstitialWithAction, but it is keyed on googleInterstitialLanguage
     * instead.
     */
    fun showLanguageInterstitial(activity: Activity, onAdAction: AdManager.OnAdActionListener) {
        if (loadAdsResponse().adsStatus && loadAdsResponse().googleInterstitialLanguage.isNotEmpty()) {
            if (isNetworkAvailable(activity)) {
                AdManager.showLanguageInterstitial(activity,loadAdsResponse(),onAdAction)
            } else {
                onAdAction.onAdFinished()
            }
        } else {
            onAdAction.onAdFinished()
        }
    }

    /**
     * The unit id comes from the caller, not the saved settings. On refusal, the container's views
     * are removed but its visibility stays unchanged, unlike showBanner.
     */
    fun showNativeAd(
        context: Context,
        container: FrameLayout,
        nativeType: AdSize2,
        adId: String,
        uniqueKey:String
    ) {
        if (loadAdsResponse().adsStatus && adId.isNotEmpty()) {
            if (isNetworkAvailable(context)) {
                AdManager.loadNativeAd(context,container,nativeType,adId,uniqueKey)
            } else {
                Log.e("AdsManager2", "showNative something went wrong: ")
                container.removeAllViews()
            }
        } else {
            Log.e("AdsManager2", "showNative something went wrong: ")
            container.removeAllViews()
        }
    }


}
