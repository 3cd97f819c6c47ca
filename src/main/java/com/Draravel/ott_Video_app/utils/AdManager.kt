/*
 * Holds the app's ad configuration and drives three ad networks (AdMob, Start.io and Unity Ads)
 * for interstitial and rewarded formats. init starts the SDKs, replaces the defaults with settings
 * fetched from the backend, and preloads ads. The show methods then try each network in a fixed
 * order and fall through when one has nothing ready. The loaded ad objects and readiness flags in
 * this object are shared state: loaders fill them from SDK callbacks, and show paths clear them.
 * Caller callbacks are always passed along so the caller can continue once an ad is done or
 * skipped.
 */
package com.Draravel.ott_Video_app.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.Draravel.ott_Video_app.network.AdResponse
import com.Draravel.ott_Video_app.network.RetrofitClient
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.model.AdPreferences
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A singleton, so every screen reads the same flags, counters and loaded ads.
 */
object AdManager {
    /**
     * These switches are Compose state, so composables that read them recompose when applySettings
     * overwrites them after the backend fetch.
     */
    var adsEnabled by mutableStateOf(true)
    var bannerEnabled by mutableStateOf(true)
    var interstitialEnabled by mutableStateOf(true)
    var rewardedEnabled by mutableStateOf(true)
    var nativeEnabled by mutableStateOf(true)

    /**
     * The banner and native IDs are Compose state, while the interstitial and rewarded IDs below
     * are plain fields, read only when a load starts.
     */
    var bannerAdId by mutableStateOf("ca-app-pub-3940256099942544/6300978111")
    var interstitialAdId = "ca-app-pub-3940256099942544/1033173712"
    var rewardedAdId = "ca-app-pub-3940256099942544/5224354917"
    var nativeAdId by mutableStateOf("ca-app-pub-3940256099942544/2247696110")

    /**
     * These defaults stay in use only when the backend omits these fields or the fetch fails.
     */
    var startIoAppId = "YOUR_START_IO_APP_ID"
    var unityGameId = "YOUR_UNITY_GAME_ID"
    var unityBannerId = "Banner_Android"
    var unityInterstitialId = "Interstitial_Android"
    var unityRewardedId = "Rewarded_Android"

    /**
     * This is the number of showInterstitialAd calls needed before an unforced interstitial is
     * attempted.
     */
    var clicksBetweenInterstitial = 3
    var midRollIntervalMinutes = 10
    /**
     * Counts showInterstitialAd calls since the last reset. Forced calls and skipped calls are
     * counted too.
     */
    var currentClicks = 0
    
    /**
     * Non-null only between a successful AdMob load and the ad's dismissal or failure to show.
     * Show paths null-check it to decide whether AdMob has an ad.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    internal var mRewardedAd: RewardedAd? = null
    
    /**
     * Each load replaces these instances, so readiness is always checked on the newest request.
     */
    private var startIoInterstitial: StartAppAd? = null
    private var startIoRewardedAd: StartAppAd? = null
    
    /**
     * Unity loads expose no ad object, so this flag tracks whether a rewarded placement has
     * loaded.
     */
    private var unityRewardedReady = false



    // Unwraps ContextWrapper layers until an Activity is found.
    fun getActivity(context: Context): Activity? {
        // For example, an Activity wrapped once returns on the second pass. A plain Application
        // context is not a ContextWrapper-held Activity, so the loop ends with null.
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    fun init(context: Context) {

        MobileAds.initialize(context) {}
        // The backend's settings, then Start.io and Unity initialization and the first loads, run
        // on an IO coroutine. MobileAds is initialized on the caller's thread. adsEnabled is read
        // once on that coroutine, so changing it later does not start these loads.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                applySettings(RetrofitClient.apiService.getAdsSettings())
            } catch (e: Exception) {
                // A failed fetch keeps the defaults above.
                Log.e("AdManager", "Ads settings failed to load: ${e.message}")
            }
            initializeNetworksAndLoadAds(context)
        }
    }

    /**
     * AdMob IDs and switches are taken as sent, while the Start.io and Unity IDs fall back to
     * their current values through ?: when the response has null.
     */
    private fun applySettings(settings: AdResponse) {
        adsEnabled = settings.ads_enabled
        bannerEnabled = settings.banner_enabled
        interstitialEnabled = settings.interstitial_enabled
        rewardedEnabled = settings.rewarded_enabled
        nativeEnabled = settings.native_enabled
        bannerAdId = settings.admob_banner_id
        interstitialAdId = settings.admob_interstitial_id
        rewardedAdId = settings.admob_rewarded_id
        nativeAdId = settings.admob_native_id
        startIoAppId = settings.start_io_app_id ?: startIoAppId
        unityGameId = settings.unity_game_id ?: unityGameId
        unityBannerId = settings.unity_banner_id ?: unityBannerId
        unityInterstitialId = settings.unity_interstitial_id ?: unityInterstitialId
        unityRewardedId = settings.unity_rewarded_id ?: unityRewardedId
        clicksBetweenInterstitial = settings.clicks_between_interstitial
        midRollIntervalMinutes = settings.mid_roll_interval_minutes
    }

    /**
     * Start.io and Unity are initialized here, after settings, so they receive the fetched IDs.
     * The Unity result is only logged, and no Unity load is started here.
     */
    private fun initializeNetworksAndLoadAds(context: Context) {
        StartAppSDK.init(context, startIoAppId, true)
        StartAppSDK.setTestAdsEnabled(false)

        UnityAds.initialize(context, unityGameId, false, object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                Log.d("AdManager", "Unity Ads Init Success")
            }
            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
                Log.e("AdManager", "Unity Ads Init Failed: $error $message")
            }
        })

        // Unity placements are not preloaded here, so the Unity fallbacks depend on
        // loadUnityInterstitial and loadUnityRewarded having been called elsewhere.
        if (adsEnabled) {
            loadInterstitialAd(context)
            loadRewardedAd(context)
            loadStartIoInterstitial(context)
            loadStartIoRewardedAd(context)
        }
    }

    /**
     * The previous StartAppAd is replaced before loading. isReady on the new instance stays false
     * until this request succeeds.
     */
    internal fun loadStartIoInterstitial(context: Context) {
        Log.d("AdManager", "Loading Start.io Interstitial...")

        startIoInterstitial = StartAppAd(context)
        startIoInterstitial?.loadAd(object : AdEventListener {
            override fun onReceiveAd(ad: Ad) {
                Log.d("AdManager", "Start.io Interstitial loaded successfully.")
            }
            override fun onFailedToReceiveAd(ad: Ad?) {
                Log.e("AdManager", "Start.io Interstitial failed: ${ad?.errorMessage}")
            }
        })
    }
    
    internal fun loadStartIoRewardedAd(context: Context) {
        Log.d("AdManager", "Requesting Start.io Rewarded Ad...")

        startIoRewardedAd = StartAppAd(context)
        val adPreferences = AdPreferences()
        
        startIoRewardedAd?.loadAd(
            StartAppAd.AdMode.REWARDED_VIDEO, 
            adPreferences, 
            object : AdEventListener {
                override fun onReceiveAd(ad: Ad) {
                    Log.d("AdManager", "Start.io Rewarded Ad loaded successfully.")
                }
                override fun onFailedToReceiveAd(ad: Ad?) {
                    Log.e("AdManager", "Start.io Rewarded Ad failed: ${ad?.errorMessage}")
                }
            }
        )
    }

    /**
     * No readiness flag is kept here, and showUnityInterstitial shows the placement without
     * checking one.
     */
    internal fun loadUnityInterstitial() {
        Log.d("AdManager", "Loading Unity Interstitial...")

        UnityAds.load(unityInterstitialId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {
                Log.d("AdManager", "Unity Interstitial Loaded")
            }
            override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
                Log.e("AdManager", "Unity Interstitial Failed to load: $error $message")
            }
        })
    }

    internal fun loadUnityRewarded() {
        Log.d("AdManager", "Loading Unity Rewarded...")
        // The flag is cleared before loading, so a show during the request cannot use a stale
        // ready state.
        unityRewardedReady = false
        UnityAds.load(unityRewardedId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {
                unityRewardedReady = true
                Log.d("AdManager", "Unity Rewarded Loaded")
            }
            override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
                unityRewardedReady = false
                Log.e("AdManager", "Unity Failed to load rewarded ad: $error $message")
            }
        })
    }

    /**
     * The result arrives later through the callback. Until onAdLoaded runs, mInterstitialAd stays
     * null and show paths skip AdMob.
     */
    private fun loadInterstitialAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            interstitialAdId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("AdManager", "AdMob Interstitial failed: ${adError.message}")
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("AdManager", "AdMob Interstitial loaded successfully.")
                    mInterstitialAd = interstitialAd
                }
            }
        )
    }

    internal fun loadRewardedAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            rewardedAdId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("AdManager", "AdMob Rewarded failed: ${adError.message}")
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d("AdManager", "AdMob Rewarded loaded successfully.")
                    mRewardedAd = rewardedAd
                }
            }
        )
    }

    /**
     * Covers only AdMob and Start.io. A Unity interstitial never makes this true.
     */
    fun isInterstitialLoaded(): Boolean {
        return mInterstitialAd != null || (startIoInterstitial?.isReady == true)
    }

    fun showInterstitialAd(
        activity: Activity, 
        force: Boolean = false,
        onAdShowed: () -> Unit = {},
        onAdDismissed: () -> Unit
    ) {
        // The increment happens before any check, even when ads are off or force is set. With
        // clicksBetweenInterstitial = 3, calls 1 and 2 call onAdDismissed at once, and call 3 goes
        // on to the networks.
        currentClicks++

        Log.d("AdManager", "showInterstitialAd called. Current clicks: $currentClicks")
        // With ads or interstitials switched off nothing is shown; otherwise a click that has not
        // yet reached clicksBetweenInterstitial only moves on. A shown ad sets the counter back to 0.
        if (!adsEnabled || !interstitialEnabled || (!force && currentClicks < clicksBetweenInterstitial)) {
            onAdDismissed()
            return
        }
        
        // The priority is Start.io, then AdMob, then Unity. The Unity show is attempted without
        // checking whether its placement loaded.
        if (startIoInterstitial?.isReady == true) {
            Log.d("AdManager", "Showing Start.io Interstitial")
            startIoInterstitial?.showAd(StartIoInterstitialListener(activity, onAdDismissed, onAdShowed))
            return
        }

        if (mInterstitialAd != null) {
            Log.d("AdManager", "Start.io not ready. Showing AdMob Interstitial")
            showAdMobInterstitial(activity, onAdShowed, onAdDismissed)
            return
        }

        Log.w("AdManager", "Ads not ready. Trying Unity...")
        showUnityInterstitial(activity, onAdShowed, onAdDismissed)
    }
    
    internal fun showUnityInterstitial(activity: Activity, onAdShowed: () -> Unit, onAdDismissed: () -> Unit) {
        Log.d("AdManager", "Showing Unity Interstitial")
        UnityAds.show(activity, unityInterstitialId, UnityAdsShowOptions(), UnityInterstitialShowListener(onAdDismissed, onAdShowed))
    }

    internal fun showAdMobInterstitial(activity: Activity, onAdShowed: () -> Unit, onAdDismissed: () -> Unit) {
        Log.d("AdManager", "Showing AdMob Interstitial")
        // The callback is attached before show so that every outcome of this display reaches the
        // caller.
        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The field is cleared and the counter reset before reloading, so the next clicks
                // count from 0 while a fresh ad loads with the activity as context.
                mInterstitialAd = null
                currentClicks = 0
                loadInterstitialAd(activity)
                onAdDismissed()
            }

            // A failed show clears the ad but neither reloads it nor resets currentClicks, so the
            // next call finds AdMob empty until something loads it again.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e("AdManager", "AdMob Interstitial failed to show: ${adError.message}")
                mInterstitialAd = null
                onAdDismissed()
            }

            override fun onAdShowedFullScreenContent() {
                onAdShowed()
            }
        }
        mInterstitialAd?.show(activity)
    }

    fun showRewardedAd(
        activity: Activity,
        onAdShowed: () -> Unit = {},
        onRewardEarned: () -> Unit,
        onAdDismissed: () -> Unit
    ) {
        // When rewarded ads are switched off, the user is given the reward immediately, followed
        // by dismissal, so gated content still opens.
        if (!adsEnabled || !rewardedEnabled) {
            onRewardEarned()
            onAdDismissed()
            return
        }

        Log.d("AdManager", "showRewardedAd called")
        
        if (startIoRewardedAd?.isReady == true) {
            Log.d("AdManager", "Showing Start.io Rewarded Ad")
            // The video listener is registered before showAd so completion is caught. The reward
            // follows video completion, while onAdDismissed follows adHidden, independently of each
            // other; adNotDisplayed moves on to AdMob.
            startIoRewardedAd?.setVideoListener {
                 Log.d("AdManager", "Start.io Video Completed")
                 onRewardEarned()
            }
            startIoRewardedAd?.showAd(StartIoRewardedListener(activity, onAdDismissed, onAdShowed, onRewardEarned))
            return
        }
        
        Log.d("AdManager", "Start.io not ready. Trying AdMob Rewarded Ad")
        tryAdMobRewarded(activity, onAdShowed, onRewardEarned, onAdDismissed)
    }
    
    internal fun tryAdMobRewarded(
        activity: Activity,
        onAdShowed: () -> Unit,
        onRewardEarned: () -> Unit,
        onAdDismissed: () -> Unit
    ) {
        // The fallback chain continues in order: Start.io (checked by the caller), then AdMob,
        // then Unity, then an interstitial.
        if (mRewardedAd != null) {
            Log.d("AdManager", "Showing AdMob Rewarded Ad")
            showAdMobRewarded(activity, onAdShowed, onRewardEarned, onAdDismissed)
            return
        }

        Log.w("AdManager", "AdMob not ready. Trying Unity...")
        tryUnityRewarded(activity, onAdShowed, onRewardEarned, onAdDismissed)
    }
    
    internal fun tryUnityRewarded(
        activity: Activity,
        onAdShowed: () -> Unit,
        onRewardEarned: () -> Unit,
        onAdDismissed: () -> Unit
    ) {
        // The flag is true only after Unity's load callback succeeded and no show has consumed it.
        if (unityRewardedReady) {
            showUnityRewarded(activity, onAdShowed, onRewardEarned, onAdDismissed)
            return
        }

        Log.e("AdManager", "No rewarded ads are ready to show! Falling back to Interstitial.")
        // The reward is granted once the fallback interstitial is dismissed.
        showInterstitialAd(activity, true, onAdShowed) {
            onRewardEarned()
            onAdDismissed()
        }
        // Reload after failure
        loadStartIoRewardedAd(activity)
        loadRewardedAd(activity)
        loadUnityRewarded()
    }
    
    private fun showUnityRewarded(
        activity: Activity,
        onAdShowed: () -> Unit,
        onRewardEarned: () -> Unit,
        onAdDismissed: () -> Unit
    ) {
        Log.d("AdManager", "Showing Unity Rewarded Ad")
        // The flag is cleared before showing, so a second call cannot show the same Unity load
        // again and will fall through until loadUnityRewarded succeeds.
        unityRewardedReady = false
        UnityAds.show(activity, unityRewardedId, UnityAdsShowOptions(), UnityRewardedShowListener(activity, onAdShowed, onRewardEarned, onAdDismissed))
    }

    private fun showAdMobRewarded(
        activity: Activity,
        onAdShowed: () -> Unit,
        onRewardEarned: () -> Unit,
        onAdDismissed: () -> Unit
    ) {
        // The full-screen callback is set before show so that showing, dismissal and show failures
        // reach the caller through AdMobRewardedCallback.
        mRewardedAd?.fullScreenContentCallback = AdMobRewardedCallback(onAdShowed, activity, onAdDismissed, onRewardEarned)

        // The SDK calls this lambda when the user earns the reward, and the rewardItem amount and
        // type are not used.
        mRewardedAd?.show(activity) { rewardItem: RewardItem ->
            onRewardEarned()
        }
    }
}
