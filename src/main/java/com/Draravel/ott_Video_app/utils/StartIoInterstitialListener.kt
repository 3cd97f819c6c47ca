/*
 * Listens to a Start.io interstitial for AdManager. Display and hide go to the caller's callbacks,
 * and a hide also resets AdManager.currentClicks and preloads the next Start.io interstitial. A
 * failed display moves on to AdMob or Unity with the same callbacks.
 */
package com.Draravel.ott_Video_app.utils

import android.app.Activity
import android.util.Log
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener

class StartIoInterstitialListener(
    private val activity: Activity,
    private val onAdDismissed: () -> Unit,
    private val onAdShowed: () -> Unit
) : AdDisplayListener {

    override fun adHidden(ad: Ad?) {
        Log.d("AdManager", "Start.io Interstitial Hidden")
        // currentClicks is reset only after an ad was shown and then hidden, never on a failed
        // display.
        AdManager.currentClicks = 0
        AdManager.loadStartIoInterstitial(activity)
        onAdDismissed()
    }

    override fun adDisplayed(ad: Ad?) {
        Log.d("AdManager", "Start.io Interstitial Displayed")
        onAdShowed()
    }

    override fun adClicked(ad: Ad?) {
        Log.d("AdManager", "Start.io Interstitial Clicked")
    }

    override fun adNotDisplayed(ad: Ad?) {
        Log.e("AdManager", "Start.io Interstitial Not Displayed. Trying AdMob...")
        // Fall back to AdMob if loaded, otherwise to Unity
        if (AdManager.mInterstitialAd != null) {
            AdManager.showAdMobInterstitial(activity, onAdShowed, onAdDismissed)
        } else {
            AdManager.showUnityInterstitial(activity, onAdShowed, onAdDismissed)
        }
    }
}
