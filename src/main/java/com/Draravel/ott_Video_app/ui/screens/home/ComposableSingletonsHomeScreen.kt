/*
 * Supplies fixed lazy-list items for a home feed: an 80dp bottom gap, a banner ad framed by gaps,
 * and four separate native-ad items. Each lambda has a LazyItemScope receiver, so it can only run
 * as item content inside a lazy list. As object fields, they are built once, when the object is
 * first used.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.Draravel.ott_Video_app.ui.components.BannerAdView
import com.Draravel.ott_Video_app.ui.components.NativeAdComposable

internal object `ComposableSingletons$HomeScreenKt` {
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(80.dp))
    }

    /**
     * Puts 16dp above the banner and 8dp below it, so this item is 24dp taller than the banner
     * alone.
     */
    internal val bannerAd: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        BannerAdView()
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * This lambda and the three below are identical: a 16dp gap, then a native ad. Each is its own
     * instance, one for each place between the home rows.
     */
    internal val firstNativeAd: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        NativeAdComposable()
    }

    internal val secondNativeAd: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        NativeAdComposable()
    }

    internal val thirdNativeAd: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        NativeAdComposable()
    }

    internal val fourthNativeAd: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        NativeAdComposable()
    }
}
