package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.Draravel.ott_Video_app.ui.components.BannerAdView
import com.Draravel.ott_Video_app.ui.components.NativeAdComposable

/**
 * Fixed item content for the home list. Each lambda runs as a LazyItemScope extension but never
 * uses that receiver.
 */
internal object `ComposableSingletons$HomeScreenKt` {
    /**
     * An 80dp blank list item with no other content.
     */
    internal val `lambda$_57539561`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(80.dp))
    }

    /**
     * Banner ad with a 16dp gap above and an 8dp gap below.
     */
    internal val `lambda$1008066130`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        BannerAdView()
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * This lambda and the three below are identical: a 16dp gap, then a native ad. Each is its own
     * instance, one for each place between the home rows.
     */
    internal val `lambda$_1031043256`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        NativeAdComposable()
    }

    internal val `lambda$_1272740569`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        NativeAdComposable()
    }

    internal val `lambda$_1658751700`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        NativeAdComposable()
    }

    internal val `lambda$_1440838111`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        NativeAdComposable()
    }
}
