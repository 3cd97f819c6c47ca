/*
 * Relays Unity interstitial show events to the caller's callbacks.
 */
package com.Draravel.ott_Video_app.utils

import android.util.Log
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityInterstitialShowListener(
    private val onAdDismissed: () -> Unit,
    private val onAdShowed: () -> Unit
) : IUnityAdsShowListener {

    override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
        Log.e("AdManager", "Unity Interstitial Show Failure: $message")
        // A show failure still calls onAdDismissed so the caller can continue, but it neither
        // resets clicks nor reloads.
        onAdDismissed()
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        onAdShowed()
    }

    override fun onUnityAdsShowClick(placementId: String?) {}

    override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
        // Completion resets AdManager.currentClicks and requests the next Unity interstitial
        // before handing control back.
        AdManager.currentClicks = 0
        AdManager.loadUnityInterstitial()
        onAdDismissed()
    }
}
