/*
 * Listens to a Start.io rewarded ad for AdManager, relaying display and hide to the caller and
 * requesting a fresh Start.io rewarded ad after each hide.
 */
package com.Draravel.ott_Video_app.utils

import android.app.Activity
import android.util.Log
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

class StartIoRewardedListener(
    private val activity: Activity,
    private val onAdDismissed: () -> Unit,
    private val onAdShowed: () -> Unit,
    private val onRewardEarned: () -> Unit
) : AdDisplayListener {

    override fun adHidden(ad: Ad?) {
        Log.d("AdManager", "Start.io Rewarded Ad Hidden")
        // onRewardEarned is never called in this listener; it only travels with the fallback
        // below.
        AdManager.loadStartIoRewardedAd(activity)
        onAdDismissed()
    }

    override fun adDisplayed(ad: Ad?) {
        Log.d("AdManager", "Start.io Rewarded Ad Displayed")
        onAdShowed()
    }

    override fun adNotDisplayed(ad: Ad?) {
        Log.e("AdManager", "Start.io Rewarded Ad Not Displayed. Trying AdMob...")
        // A failed display hands all three callbacks to the AdMob rewarded attempt, so the caller
        // still gets a show and dismiss from there.
        AdManager.tryAdMobRewarded(activity, onAdShowed, onRewardEarned, onAdDismissed)
    }

    override fun adClicked(ad: Ad?) {}
}
