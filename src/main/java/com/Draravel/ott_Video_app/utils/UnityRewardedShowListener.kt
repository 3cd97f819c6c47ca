/*
 * Relays Unity rewarded show events to the caller and requests the Unity rewarded placement again
 * after both completion and failure, so the next request finds a fresh ad.
 */
package com.Draravel.ott_Video_app.utils

import android.app.Activity
import android.util.Log
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityRewardedShowListener(
    private val activity: Activity,
    private val onAdShowed: () -> Unit,
    private val onRewardEarned: () -> Unit,
    private val onAdDismissed: () -> Unit
) : IUnityAdsShowListener {

    override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
        Log.e("AdManager", "Unity Rewarded Show Failure: $message. Trying Interstitial fallback...")
        // The reward is still granted once the fallback interstitial is dismissed
        AdManager.showInterstitialAd(activity, true, onAdShowed) {
            onRewardEarned()
            onAdDismissed()
        }
        // This reload runs right after showInterstitialAd is called, so the fallback interstitial
        // is started before the next rewarded request goes out.
        AdManager.loadUnityRewarded()
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        onAdShowed()
    }

    override fun onUnityAdsShowClick(placementId: String?) {}

    override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
        // Only a COMPLETED state grants the reward; a skipped or null state still reloads and
        // dismisses without it.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            onRewardEarned()
        }
        AdManager.loadUnityRewarded()
        onAdDismissed()
    }
}
