/*
 * Relays full-screen events of an AdMob rewarded ad to the caller's callbacks and keeps
 * AdManager's shared rewarded slot current.
 */
package com.Draravel.ott_Video_app.utils

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdMobRewardedCallback(
    private val onAdShowed: () -> Unit,
    private val activity: Activity,
    private val onAdDismissed: () -> Unit,
    private val onRewardEarned: () -> Unit
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        onAdShowed()
    }

    override fun onAdDismissedFullScreenContent() {
        // The shown ad is cleared before the new load, so AdManager.mRewardedAd never points at
        // the one just used.
        AdManager.mRewardedAd = null
        AdManager.loadRewardedAd(activity)
        onAdDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdManager.mRewardedAd = null
        Log.e("AdManager", "AdMob Rewarded failed to show: ${adError.message}. Trying Unity fallback...")
        // The caller's callbacks move to the Unity rewarded attempt, including onRewardEarned,
        // which this class never calls itself.
        AdManager.tryUnityRewarded(activity, onAdShowed, onRewardEarned, onAdDismissed)
    }
}
