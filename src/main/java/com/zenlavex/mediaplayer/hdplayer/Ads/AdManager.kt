/*
 * Loads and shows Google Mobile Ads banners, interstitials and native ads into the app's views,
 * keeping all state in one process-wide object. Banner and native requests first fill their
 * container with a loader layout, which is swapped for the ad on load or removed on failure.
 * Interstitials use a single slot: loadInterstitial fills it, capped per session by a counter on
 * AdsManager, and showInterstitial shows it only when a click counter and a minimum interval
 * allow, reloading after each dismissal. Native ads are cached per key, with maps that block
 * duplicate loads and track which containers wait for them.
 */
package com.zenlavex.mediaplayer.hdplayer.Ads

import app.ads.AdSize2
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.res.Layout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import databinding.InterstitialDialogBinding
import databinding.LargeNativeBannerBinding
import databinding.LargeNativeBinding
import databinding.SmallNativeBannerBinding
import databinding.SmallNativeBinding

/**
 * Being an object, its fields live for the whole process, so the held interstitial, loading flags
 * and native cache outlive any single activity.
 */
object AdManager {

    /**
     * The one preloaded interstitial; set when a load succeeds and cleared to null when it is
     * dismissed or fails to show, so each loaded ad is shown at most once.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * True from the start of an interstitial request until either load callback runs, so no second
     * request starts meanwhile.
     */
    private var interstitialLoading = false
    /**
     * Listener told when a full-screen ad flow ends; showInterstitial and showLanguageInterstitial
     * both write it, and every callback reads whatever value it holds at that moment.
     */
    private var onAdAction: OnAdActionListener? = null
    /**
     * Wall-clock time in milliseconds at which the last interstitial finished loading.
     */
    private var interstitialLoadTime: Long = 0L
    /**
     * Wall-clock time in milliseconds of the last dismissal; it starts at 0, so the first
     * showInterstitial call always passes the interval check.
     */
    private var interstitialShowTime: Long = 0L

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnAdActionListener {
        fun onAdFinished()
    }

    /**
     * Puts a loader view in the container, then requests an adaptive banner; the loader is swapped
     * for the AdView on load, or removed on failure, which leaves the container empty. Each call
     * builds a new AdView.
     */
    fun loadHomeBanner(context: Context, adsResponse: AdsResponse, container: FrameLayout) {
        Log.e("GAds2", "loadAndShowHomeBanner: ")

        val inflater = LayoutInflater.from(context)
        val shimmerView = inflater.inflate(Layout.g_banner_loader, container, false)

        // The loader layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val linearLayout = shimmerView as LinearLayout
        container.removeAllViews()
        container.addView(linearLayout)

        val adView = AdView(context)
        adView.setAdUnitId(adsResponse.googleBanner)
        adView.adSize = getBannerAdSize(context) // Use adaptive banner size

        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                // A click on any ad type in this object sets this same AdsManager flag.
                AdsManager.isInterstitialEnabled = true
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e("GAds2", "Banner onAdFailedToLoad: ${adError.message}")
                container.removeAllViews()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Emptying the container first drops the loader, so it holds only the banner.
                container.removeAllViews()
                container.addView(adView)
                Log.e("GAds2", "Banner onAdLoaded: ")
            }
        }
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    // Function to calculate adaptive banner size based on screen width
    private fun getBannerAdSize(context: Context): AdSize {
        // Converts the screen width from pixels to dp, truncating, and asks the SDK for an
        // anchored adaptive size for the current orientation. Example: 1080 px at density 2.625
        // gives 411.4, which becomes 411 dp.
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val adaptiveWidth = (screenWidth / displayMetrics.density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adaptiveWidth)
    }


    // --- Interstitial ---
    fun loadInterstitial(context: Context, adsResponse: AdsResponse) {
        if (interstitialAd != null || interstitialLoading){
            return
        }  // already loaded OR loading
        Log.e("GAds2", "loadInterstitial adsClick: ${adsResponse.adsClick} interPrSession ${adsResponse.interPrSession}")
        // The counter rises before the result is known, so failed loads also count toward the
        // per-session cap. With interPrSession 2, the first two requests go out and every later
        // call returns here.
        if (AdsManager.adsCounter >= adsResponse.interPrSession){
            return
        }
        AdsManager.adsCounter += 1
        // Set before the request and cleared in both callbacks, so a failed load does not block
        // later ones.
        interstitialLoading = true
        Log.e("GAds2", "loadInterstitial: ")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adsResponse.googleInterstitial, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    interstitialLoading = false
                    interstitialLoadTime = System.currentTimeMillis() // save time
                    interstitialAd = ad
                    // The full-screen callback is attached at load time, so it is already in place
                    // whenever the held ad is later shown.
                    interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            AdsManager.isInterstitialEnabled = true
                        }

                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            Log.e("GAds2", "Interstitial onAdDismissedFullScreenContent: ")
                            // The listener runs before the slot is cleared and before the next
                            // load starts.
                            onAdAction?.onAdFinished()
                            interstitialAd = null
                            // This time opens the minimum-interval window that showInterstitial
                            // checks; the reload on the next line passes through the same session
                            // cap, so it may do nothing.
                            interstitialShowTime = System.currentTimeMillis() // save time
                            loadInterstitial(context, adsResponse)
                            AdsManager.appOpenEnabled = false
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            Log.e("GAds2", "Interstitial onAdFailedToShowFullScreenContent: ")
                            onAdAction?.onAdFinished()
                            // Failure to show clears the slot without recording a show time or
                            // starting a load; a later showInterstitial that finds the slot empty
                            // requests a new ad.
                            interstitialAd = null
                            AdsManager.appOpenEnabled = false
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            // AdsManager.appOpenEnabled is set true while an interstitial is on
                            // screen and back to false when it is dismissed or fails to show.
                            AdsManager.appOpenEnabled = true
                        }
                    }
                }
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e("GAds2", "interstitial onAdFailedToLoad: ${adError.message}")
                    // Clearing the flag lets a later loadInterstitial call retry, within the
                    // session cap.
                    interstitialLoading = false
                    interstitialAd = null
                }
            })

    }

     /**
      * Shows the held interstitial at once and posts the dialog's dismissal to the main thread
      * 1000 ms later, so the dialog stays up for a second after show is called. It also resets
      * AdsManager.adsClick.
      */
     fun showInterstitialAndDismiss(activity: Activity, dialog: Dialog){
         val handler = Handler(Looper.getMainLooper())
         handler.postDelayed({
             dismissDialog(dialog)
         },1000)
         interstitialAd?.show(activity)
         AdsManager.adsClick = 0
         Log.e("GAds2", "showInterstitial show: ")
    }

    /**
     * Any exception from dismiss, such as when the activity's window is already gone, is logged
     * and swallowed, so the delayed task cannot crash the app.
     */
    private fun dismissDialog(dialog: Dialog){
        try {
            dialog.dismiss()
        }catch (ex: Exception){
            Log.e("GAds2", "showInterstitial: ${ex.message}")

        }
    }

    /**
     * AdsManager.adsClick counts calls since the last show and must reach adsResponse.adsClick,
     * and interInterval seconds must have passed since the last dismissal. Example with adsClick 3
     * and interInterval 30: counters 0, 1 and 2 let the caller go on at once and rise to 3; at 3,
     * with an ad held and 30000 ms elapsed, the ad shows and the counter resets to 0. Whenever no
     * ad is shown, the listener runs at once.
     */
    fun showInterstitial(activity: Activity, adsResponse: AdsResponse, onAdAction: OnAdActionListener, showDialog: Boolean) {
        // A call that shows the ad stores its listener in the shared object. A later call that
        // shows an ad, or showLanguageInterstitial, replaces it, and dismiss or fail callbacks
        // report to whichever listener was stored last.
        val adsClick = adsResponse.adsClick
        Log.e("GAds2", "showInterstitial Ads_click: ${AdsManager.adsClick}")
        val currentTime = System.currentTimeMillis()
        // Seconds to milliseconds, so 30 becomes 30000.
        val minInterval = adsResponse.interInterval * 1000
        val sinceLastShow = currentTime - interstitialShowTime
        if (AdsManager.adsClick >= adsClick){
            if (interstitialAd != null && sinceLastShow >= minInterval) {
                // The listener is stored only when an ad will be shown; in the other branches it
                // is called directly and not kept.
                this.onAdAction = onAdAction
                if (showDialog) {
                    // The counter resets at once, so a second call while the dialog is up does
                    // not show the ad again.
                    AdsManager.adsClick = 0
                    val dialog = Dialog(activity)
                    val binding = InterstitialDialogBinding.inflate(activity.layoutInflater)
                    dialog.setContentView(binding.root)
                    // The dialog ignores back presses and outside touches, so only the posted
                    // dismissal closes it.
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)

                    // The ad is shown 1500 ms after this call, and showInterstitialAndDismiss
                    // closes the dialog 1000 ms after that, so the dialog is up for about 2.5 s in
                    // all.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        showInterstitialAndDismiss(activity, dialog)
                    }, 1500)
                    // The window is stretched to full screen with a transparent background, so
                    // only the dialog's own layout is drawn over the activity.
                    dialog.window?.apply {
                        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        setBackgroundDrawableResource(android.R.color.transparent)
                        setGravity(Gravity.CENTER)
                    }
                    dialog.show()
                }else{
                    // Without a dialog the ad is shown at once, and the listener fires later from
                    // the dismiss or show-failure callback.
                    interstitialAd?.show(activity)
                    AdsManager.adsClick = 0
                    Log.e("GAds2", "showInterstitial show: ")
                }
            } else {
                // not ready yet: load again
                Log.e("GAds2", "retry loading go back: ")
                // A missed chance asks for a new ad, lets the caller continue and still raises the
                // counter, so every later call repeats the show check until it succeeds.
                loadInterstitial(activity, adsResponse)
                onAdAction.onAdFinished()
                AdsManager.adsClick = AdsManager.adsClick + 1
            }
        } else{
            Log.e("GAds2", "showInterstitial go back: ")
            onAdAction.onAdFinished()
            AdsManager.adsClick = AdsManager.adsClick + 1
        }
        Log.e("GAds2", "showInterstitial new click: ${AdsManager.adsClick}")
    }


    /**
     * Loads a fresh interstitial from a separate ad unit and shows it as soon as it loads, with a
     * blocking dialog up during the load. It neither reads nor fills the shared slot and ignores
     * the click counter, session cap and interval; each call starts its own request.
     */
    fun showLanguageInterstitial(activity: Activity, adsResponse: AdsResponse, onAdAction: OnAdActionListener) {
        // The callbacks below read this shared field when they fire, so a showInterstitial call
        // that shows an ad in the meantime changes which listener they report to.
        this.onAdAction = onAdAction
        val dialog = Dialog(activity)
        val binding = InterstitialDialogBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val adRequest = AdRequest.Builder().build()

        // The request starts before the dialog is shown at the end of this method; the dialog is
        // closed on every outcome: dismissed, failed to show or failed to load.
        InterstitialAd.load(activity, adsResponse.googleInterstitialLanguage, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        AdsManager.isInterstitialEnabled = true
                    }
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        Log.e("GAds2", "Interstitial onAdDismissedFullScreenContent: ")
                        dialog.dismiss()
                        this@AdManager.onAdAction?.onAdFinished()
                        AdsManager.appOpenEnabled = false
                    }
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e("GAds2", "Interstitial onAdFailedToShowFullScreenContent: ")
                        dialog.dismiss()
                        this@AdManager.onAdAction?.onAdFinished()
                        AdsManager.appOpenEnabled = false
                    }
                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        AdsManager.appOpenEnabled = true
                    }
                }
                // Shown straight from the load callback, so the ad appears over the dialog.
                ad.show(activity)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.e("GAds2", "interstitial onAdFailedToLoad: ${adError.message}")
                dialog.dismiss()
                // A failed load still calls the listener, so the caller continues without an ad,
                // and appOpenEnabled is left unchanged.
                this@AdManager.onAdAction?.onAdFinished()
            }
        })
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
        }
        dialog.show()
    }


    // --- Native ---
    private val languageNativeKey = "languageNative"
    private val exitNativeKey = "exitNative"
    private val afterCallNativeKey = "afterCallNative"
    /**
     * Nothing here removes an entry, so once a key is cached every later loadNativeAd call for it
     * shows that same ad.
     */
    private val nativeAdCache = mutableMapOf<String, NativeAd>() // Cache for NativeAd objects
    private val nativeLoadingMap = mutableMapOf<String, Boolean>() // Tracks loading state by uniqueKey
    private val nativeWaitingMap = mutableMapOf<String, MutableSet<FrameLayout>>() // Containers showing the loader, by uniqueKey


    /**
     * Shows the cached ad for uniqueKey if there is one; otherwise shows a loader sized for
     * nativeType, registers the container as waiting, and starts a request unless one is already
     * running, so each key has at most one request in flight.
     */
    fun loadNativeAd(
        context: Context,
        nativeContainer: FrameLayout,
        nativeType: AdSize2,
        adId: String,
        uniqueKey: String
    ) {
        Log.e("GAds2", "showNative nativeType: $nativeType")
        // Check if cached ad exists
        nativeAdCache[uniqueKey]?.let { ad ->
            populateNativeAd(context, nativeType, nativeContainer, ad)
            return
        }
        val inflater = LayoutInflater.from(context)
        // The when has no else branch, so it must list every AdSize2 case, and each type gets a
        // matching loader layout.
        val shimmerView = when (nativeType) {
            AdSize2.LARGE_NATIVE -> inflater.inflate(
                Layout.g_native_large_loader,
                nativeContainer, false
            )
            AdSize2.SMALL_NATIVE -> inflater.inflate(
                Layout.g_native_small_loader,
                nativeContainer, false
            )
            AdSize2.LARGE_NATIVE_BANNER -> inflater.inflate(
                Layout.g_native_banner_large_loader,
                nativeContainer, false
            )
            AdSize2.SMALL_NATIVE_BANNER -> inflater.inflate(
                Layout.g_native_banner_small_loader,
                nativeContainer, false
            )
        }

        val linearLayout = shimmerView as LinearLayout
        // The loader placeholder replaces the container's contents before the duplicate-load
        // check. A second caller for the same key sees the loader; when the load ends every
        // waiting container is emptied and the last one gets the ad.
        nativeContainer.removeAllViews()
        nativeContainer.addView(linearLayout)
        // Registering before the duplicate check means a caller that returns early below still has
        // its container emptied when the load ends.
        nativeWaitingMap.getOrPut(uniqueKey) { mutableSetOf() }.add(nativeContainer)

        // Check if ad is already being loaded for this uniqueKey
        val isAdLoading = nativeLoadingMap[uniqueKey] ?: false
        Log.e("GAds2", "showNative uniqueKey: $uniqueKey nativeAdLoading: $isAdLoading")
        if (isAdLoading) return

        // Set loading state
        nativeLoadingMap[uniqueKey] = true

        Log.e("GAds2", "showNative load: $uniqueKey")
        val adLoader = AdLoader.Builder(context, adId)
            .forNativeAd { ad ->
                val waiting = nativeWaitingMap.remove(uniqueKey).orEmpty()
                waiting.forEach { it.removeAllViews() }
                // The layout follows the nativeType of the call that started the load, even when a
                // waiting caller asked for another type.
                onNativeAdLoaded(uniqueKey, context, nativeType, waiting.lastOrNull() ?: nativeContainer, ad)
            }.withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    AdsManager.isInterstitialEnabled = true
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e(
                        "GAds2",
                        "showNative onAdFailedToLoad uniqueKey: $uniqueKey ${adError.message}"
                    )
                    // On failure the loader placeholder is removed, which leaves the waiting
                    // containers empty.
                    nativeWaitingMap.remove(uniqueKey)?.forEach { it.removeAllViews() }
                    // Nothing is cached on failure, so the next call for the key shows the loader
                    // again and starts a new request.
                    nativeLoadingMap[uniqueKey] = false // Reset loading state
                }
            }).withNativeAdOptions(
                NativeAdOptions.Builder().setVideoOptions(
                    VideoOptions.Builder().setStartMuted(true).build()
                ).build()
            ).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Caching comes before populating, so any call for this key made after this point reuses the
     * ad instead of loading.
     */
    private fun onNativeAdLoaded(
        uniqueKey: String,
        context: Context,
        nativeType: AdSize2,
        nativeContainer: FrameLayout,
        ad: NativeAd
    ) {
        Log.e("GAds2", "showNative onAdLoaded uniqueKey: $uniqueKey")
        nativeAdCache[uniqueKey] = ad // Cache the loaded ad
        nativeLoadingMap[uniqueKey] = false // Reset loading state
        populateNativeAd(context, nativeType, nativeContainer, ad)
    }

    /**
     * Because the cache stores the ad and not its view, a later call can show a cached ad in any
     * of the four layouts.
     */
    private fun populateNativeAd(
        context: Context,
        nativeType: AdSize2,
        nativeContainer: FrameLayout,
        ad: NativeAd
    ) {
        when (nativeType) {
            AdSize2.LARGE_NATIVE -> populateLargeNativeAd(context, nativeContainer, ad)
            AdSize2.SMALL_NATIVE -> populateSmallNativeAd(context, nativeContainer, ad)
            AdSize2.LARGE_NATIVE_BANNER -> populateLargeNativeBannerAd(
                context,
                nativeContainer,
                ad
            )
            AdSize2.SMALL_NATIVE_BANNER -> populateSmallNativeBannerAd(
                context,
                nativeContainer,
                ad
            )
        }
    }

    // Populate Large Native Ad
    private fun populateLargeNativeAd(
        context: Context,
        nativeContainer: FrameLayout,
        ad: NativeAd
    ) {
        // Each asset view is registered on the NativeAdView before setNativeAd, so the SDK knows
        // which views hold the headline, body, button, icon and media.
        val binding = LargeNativeBinding.inflate(LayoutInflater.from(context))
        val adView = binding.root
        adView.headlineView = binding.headline
        adView.bodyView = binding.body
        adView.callToActionView = binding.callToAction
        adView.iconView = binding.icon
        adView.mediaView = binding.media

        binding.headline.text = ad.headline
        ad.mediaContent?.let { binding.media.setMediaContent(it) }
        // A missing icon is GONE and takes no space, while a missing body or button below is
        // INVISIBLE and keeps its space, so the layout's height stays the same.
        if (ad.icon == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.setImageDrawable(ad.icon?.drawable)
            binding.icon.visibility = View.VISIBLE
        }

        if (ad.body == null) {
            binding.body.visibility = View.INVISIBLE
        } else {
            binding.body.visibility = View.VISIBLE
            binding.body.text = ad.body
        }

        if (ad.callToAction == null) {
            binding.callToAction.visibility = View.INVISIBLE
        } else {
            binding.callToAction.visibility = View.VISIBLE
            binding.callToAction.text = ad.callToAction
        }

        // setNativeAd runs after every asset is filled; the container is then emptied of the
        // loader or any earlier ad before the new view goes in.
        adView.setNativeAd(ad)
        nativeContainer.removeAllViews()
        nativeContainer.addView(binding.root)
    }

    // Populate Small Native Ad
    private fun populateSmallNativeAd(
        context: Context,
        nativeContainer: FrameLayout,
        ad: NativeAd
    ) {
        // Same steps as the large layout with the small binding; each call inflates a new view, so
        // one NativeAd may back several views over time.
        val binding = SmallNativeBinding.inflate(LayoutInflater.from(context))
        val adView = binding.root
        adView.headlineView = binding.headline
        adView.bodyView = binding.body
        adView.callToActionView = binding.callToAction
        adView.iconView = binding.icon
        adView.mediaView = binding.media

        binding.headline.text = ad.headline
        ad.mediaContent?.let { binding.media.setMediaContent(it) }
        if (ad.icon == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.setImageDrawable(ad.icon?.drawable)
            binding.icon.visibility = View.VISIBLE
        }


        if (ad.body == null) {
            binding.body.visibility = View.INVISIBLE
        } else {
            binding.body.visibility = View.VISIBLE
            binding.body.text = ad.body
        }

        if (ad.callToAction == null) {
            binding.callToAction.visibility = View.INVISIBLE
        } else {
            binding.callToAction.visibility = View.VISIBLE
            binding.callToAction.text = ad.callToAction
        }

        adView.setNativeAd(ad)
        nativeContainer.removeAllViews()
        nativeContainer.addView(binding.root)
    }

    // Populate Large Native Banner Ad
    private fun populateLargeNativeBannerAd(
        context: Context,
        nativeContainer: FrameLayout,
        ad: NativeAd
    ) {
        // The banner layouts register no media view and set no media content; apart from that they
        // follow the same steps.
        val binding = LargeNativeBannerBinding.inflate(LayoutInflater.from(context))
        val adView = binding.root
        adView.headlineView = binding.headline
        adView.bodyView = binding.body
        adView.callToActionView = binding.callToAction
        adView.iconView = binding.icon

        binding.headline.text = ad.headline
        if (ad.icon == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.setImageDrawable(ad.icon?.drawable)
            binding.icon.visibility = View.VISIBLE
        }


        if (ad.body == null) {
            binding.body.visibility = View.INVISIBLE
        } else {
            binding.body.visibility = View.VISIBLE
            binding.body.text = ad.body
        }

        if (ad.callToAction == null) {
            binding.callToAction.visibility = View.INVISIBLE
        } else {
            binding.callToAction.visibility = View.VISIBLE
            binding.callToAction.text = ad.callToAction
        }

        adView.setNativeAd(ad)
        nativeContainer.removeAllViews()
        nativeContainer.addView(binding.root)
    }

    // Populate Small Native Banner Ad
    private fun populateSmallNativeBannerAd(
        context: Context,
        nativeContainer: FrameLayout,
        ad: NativeAd
    ) {
        // Same steps as the large banner layout, inflating the small banner binding.
        val binding = SmallNativeBannerBinding.inflate(LayoutInflater.from(context))
        val adView = binding.root
        adView.headlineView = binding.headline
        adView.bodyView = binding.body
        adView.callToActionView = binding.callToAction
        adView.iconView = binding.icon

        binding.headline.text = ad.headline
        if (ad.icon == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.setImageDrawable(ad.icon?.drawable)
            binding.icon.visibility = View.VISIBLE
        }


        if (ad.body == null) {
            binding.body.visibility = View.INVISIBLE
        } else {
            binding.body.visibility = View.VISIBLE
            binding.body.text = ad.body
        }

        if (ad.callToAction == null) {
            binding.callToAction.visibility = View.INVISIBLE
        } else {
            binding.callToAction.visibility = View.VISIBLE
            binding.callToAction.text = ad.callToAction
        }

        adView.setNativeAd(ad)
        nativeContainer.removeAllViews()
        nativeContainer.addView(binding.root)
    }

}
