/*
 * Loads one AdMob native ad for AdManager.nativeAdId and shows its headline, body and call to
 * action as three stacked TextViews inside a NativeAdView hosted by AndroidView. The loaded ad is
 * held in Compose state keyed by the unit id. The loader's forNativeAd callback writes that state,
 * which triggers recomposition. The effect's disposal destroys whatever ad is held at that moment.
 */
package com.Draravel.ott_Video_app.ui.components

import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.Draravel.ott_Video_app.utils.AdManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * An AdMob native ad for AdManager.nativeAdId, shown in a NativeAdView once one has loaded.
 * Nothing is drawn before that, or while ads or native ads are switched off.
 */
@Composable
fun NativeAdComposable() {
    // Checked before any state or effect, so with either flag off no loader is built and no
    // request is sent.
    if (!AdManager.adsEnabled || !AdManager.nativeEnabled) return
    val context = LocalContext.current
    val adUnitId = AdManager.nativeAdId
    // Keyed by adUnitId, so a different unit id from AdManager forgets the held ad and the slot
    // starts empty again.
    var nativeAd by remember(adUnitId) { mutableStateOf<NativeAd?>(null) }

    // Runs once per unit id while this composable stays composed; a new id disposes the old effect
    // before starting a fresh load.
    DisposableEffect(adUnitId) {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd = it }
            .withAdListener(object : AdListener() {
                // A failed load is only logged; nativeAd stays null, so the slot stays empty and
                // no retry is made.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("NativeAd", "Native ad failed to load: ${error.message}")
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
        // Reads nativeAd when disposal runs, so it destroys the ad held at that moment, if any, on
        // leaving composition or on an id change.
        onDispose { nativeAd?.destroy() }
    }

    val ad = nativeAd ?: return
    AndroidView(
        factory = { viewContext ->
            NativeAdView(viewContext).apply {
                val headline = TextView(viewContext).apply { text = ad.headline }
                val body = TextView(viewContext).apply { text = ad.body }
                val callToAction = TextView(viewContext).apply { text = ad.callToAction }
                addView(LinearLayout(viewContext).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(headline)
                    addView(body)
                    addView(callToAction)
                })
                // Registering the three TextViews as the headline, body and call-to-action assets
                // before setNativeAd tells the NativeAdView which child views belong to the ad.
                headlineView = headline
                bodyView = body
                callToActionView = callToAction
                setNativeAd(ad)
            }
        },
        modifier = Modifier.fillMaxWidth()
    )
}
