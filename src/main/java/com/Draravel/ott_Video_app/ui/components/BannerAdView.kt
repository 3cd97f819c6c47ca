/*
 * Shows one full-width banner ad from one of three ad SDKs, picked by a remembered string state
 * that starts at "startio". Each branch wraps that SDK's Android view in AndroidView, whose
 * factory builds, configures and starts loading it. The Unity branch's failure callback rewrites
 * the state, which recomposes the Box into the AdMob branch. The AdMob and Start.io branches never
 * change the state.
 */
package com.Draravel.ott_Video_app.ui.components

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.Draravel.ott_Video_app.utils.AdManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.startapp.sdk.ads.banner.Banner
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

@Composable
fun BannerAdView() {
    // Both ids are read from AdManager on every recomposition, but each view's factory runs only
    // once, so it keeps the id it was built with.
    val bannerAdId = AdManager.bannerAdId
    val unityBannerId = AdManager.unityBannerId

    // Network currently shown; Unity falls back to AdMob on load failure
    var adState by remember { mutableStateOf("startio") }

    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        // Changing adState drops the current AndroidView and runs the next branch's factory. Any
        // string other than the three keys leaves the Box empty.
        when (adState) {
            "startio" -> {
                // The Start.io Banner gets only the context, with no id or listener, so this
                // branch has no failure path.
                AndroidView(
                    factory = { context: Context ->
                        Banner(context)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
            }

            "admob" -> {
                AndroidView(
                    factory = { context: Context ->
                        AdView(context).apply {
                            // The ad size and unit id are set before loadAd is called.
                            setAdSize(AdSize.BANNER)
                            adUnitId = bannerAdId
                            adListener = object : AdListener() {

                                override fun onAdLoaded() {
                                    super.onAdLoaded()
                                    Log.d("BannerAd", "AdMob loaded successfully")
                                }

                                // A failure here is only logged and adState stays "admob", so the
                                // empty AdView remains in place.
                                override fun onAdFailedToLoad(error: LoadAdError) {
                                    super.onAdFailedToLoad(error)
                                    Log.e("BannerAd", "AdMob failed to load: ${error.message}")
                                }
                            }
                            loadAd(AdRequest.Builder().build())
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    update = {}
                )
            }

            "unity" -> {
                AndroidView(
                    factory = { context: Context ->
                        BannerView(context as Activity, unityBannerId, UnityBannerSize(320, 50)).apply {
                            listener = object : BannerView.IListener {

                                override fun onBannerLoaded(bannerView: BannerView?) {
                                    Log.d("BannerAd", "Unity Banner loaded")
                                }

                                override fun onBannerFailedToLoad(
                                    bannerView: BannerView?,
                                    error: BannerErrorInfo?
                                ) {
                                    Log.e("BannerAd", "Unity Banner failed: ${error?.errorMessage}")
                                    // This state write triggers recomposition, which removes this
                                    // BannerView and builds the AdMob view.
                                    adState = "admob"
                                }

                                override fun onBannerClick(bannerView: BannerView?) {}
                                override fun onBannerLeftApplication(bannerView: BannerView?) {}
                                override fun onBannerShown(bannerView: BannerView?) {}
                            }

                            // load() runs after the listener is attached, so a failure is still
                            // reported through it.
                            load()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )

            }
        }
    }
}
