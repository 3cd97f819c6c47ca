package com.Draravel.ott_Video_app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.Draravel.ott_Video_app.host.AppHost
import com.Draravel.ott_Video_app.utils.AdManager
import com.Draravel.ott_Video_app.utils.StartIoInterstitialListener
import com.Draravel.ott_Video_app.utils.UnityRewardedShowListener
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val events = mutableListOf<String>()

    @Test
    fun withNoFillTheInterstitialEndsDismissedAndTheRewardedFallsBackButStillRewards() {
        AppHost.launch().onActivity { activity ->
            AdManager.showInterstitialAd(activity) { events += "dismissed" }
            AdManager.showRewardedAd(activity, onRewardEarned = { events += "reward" }, onAdDismissed = { events += "dismissed" })
        }
        assertEquals(listOf("dismissed", "reward", "dismissed"), events)
    }

    @Test
    fun settingsFromTheBackendReachAdManagerAndWithAdsOffTheRewardComesAtOnce() {
        val scenario = AppHost.launch {
            ads.addProperty("ads_enabled", false)
            ads.addProperty("clicks_between_interstitial", 7)
            ads.addProperty("admob_native_id", "native-from-backend")
        }
        compose.waitFor { AdManager.clicksBetweenInterstitial == 7 }
        assertEquals("native-from-backend", AdManager.nativeAdId)
        val clicks = AdManager.currentClicks
        scenario.onActivity { activity ->
            AdManager.showRewardedAd(activity, onRewardEarned = { events += "reward" }, onAdDismissed = { events += "dismissed" })
        }
        assertEquals(listOf("reward", "dismissed"), events)
        assertEquals(clicks, AdManager.currentClicks)
    }

    /** Runs block with Start.io filling, then loads Start.io's ads again without fill. */
    private fun withStartIoFill(block: () -> Unit) {
        StartAppAd.setFillForTest(true)
        try {
            block()
        } finally {
            StartAppAd.setFillForTest(false)
            AdManager.loadStartIoInterstitial(ApplicationProvider.getApplicationContext())
            AdManager.loadStartIoRewardedAd(ApplicationProvider.getApplicationContext())
        }
    }

    @Test
    fun aFilledStartIoInterstitialShowsOnTheThirdClickResetsTheClicksAndANotDisplayedOneFallsThrough() = withStartIoFill {
        val scenario = AppHost.launch()
        compose.waitFor { AdManager.isInterstitialLoaded() }
        AdManager.currentClicks = 0
        scenario.onActivity { activity ->
            repeat(3) {
                AdManager.showInterstitialAd(activity, onAdShowed = { events += "showed" }) { events += "dismissed" }
            }
            assertEquals(0, AdManager.currentClicks)
            // Not displayed: AdMob has nothing, so Unity is tried, and its failure dismisses.
            StartIoInterstitialListener(activity, { events += "fallback dismissed" }, { events += "fallback showed" }).adNotDisplayed(null)
        }
        assertEquals(listOf("dismissed", "dismissed", "showed", "dismissed", "fallback dismissed"), events)
    }

    @Test
    fun withInterstitialsSwitchedOffOnTheBackendAClickShowsNone() = withStartIoFill {
        val scenario = AppHost.launch { ads.addProperty("interstitial_enabled", false) }
        compose.waitFor { AdManager.isInterstitialLoaded() }
        AdManager.currentClicks = 2
        scenario.onActivity { activity ->
            AdManager.showInterstitialAd(activity, onAdShowed = { events += "showed" }) { events += "dismissed" }
        }
        assertEquals(listOf("dismissed"), events)
    }

    @Test
    fun aSkippedUnityRewardedAdGivesNoReward() {
        AppHost.launch().onActivity { activity ->
            val listener = UnityRewardedShowListener(activity, {}, { events += "reward" }, { events += "dismissed" })
            listener.onUnityAdsShowComplete("Rewarded_Android", UnityAdsShowCompletionState.SKIPPED)
            listener.onUnityAdsShowComplete("Rewarded_Android", UnityAdsShowCompletionState.COMPLETED)
        }
        assertEquals(listOf("dismissed", "reward", "dismissed"), events)
    }
}
