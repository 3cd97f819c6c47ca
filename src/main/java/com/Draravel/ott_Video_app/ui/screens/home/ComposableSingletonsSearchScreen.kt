/*
 * Gives a search screen its placeholder text, its search and clear icons, ad items and two section
 * headings. The placeholder and the two icons take no receiver, which suits text-field slots. The
 * other five take a LazyItemScope receiver, so they run only as lazy-list item content. Both
 * headings use the same style: bold 18sp text in the theme's PrimaryColor with 8dp above and
 * below.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.Draravel.ott_Video_app.ui.components.BannerAdView
import com.Draravel.ott_Video_app.ui.components.NativeAdComposable
import com.Draravel.ott_Video_app.ui.theme.PrimaryColor

/**
 * Search field slots and fixed list items for the search screen. None of them captures outside
 * values, so each is created once.
 */
internal object `ComposableSingletons$SearchScreenKt` {
    internal val placeholder: @Composable () -> Unit = {
        Text(text = "Search movies, shows...", color = Color.Gray)
    }

    internal val searchIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Search, contentDescription = "Search", tint = Color.White)
    }

    /**
     * Clear icon for the button that empties the search field.
     */
    internal val clearIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Clear, contentDescription = "Clear", tint = Color.White)
    }

    /**
     * Unlike the home banner item, this one adds only a 16dp gap above the banner and none below
     * it.
     */
    internal val bannerAd: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        BannerAdView()
    }

    /**
     * The two native-ad items differ only in their spacing: this one puts a 16dp gap before the
     * ad, and the next one puts an 8dp gap after it.
     */
    internal val nativeAd: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
        NativeAdComposable()
    }

    internal val nativeAdBelowResults: @Composable LazyItemScope.() -> Unit = {
        NativeAdComposable()
        Spacer(modifier = Modifier.height(8.dp))
    }

    internal val seriesHeader: @Composable LazyItemScope.() -> Unit = {
        Text(text = "Series", color = PrimaryColor, fontWeight = FontWeight.Bold, fontSize = 18.sp, modifier = Modifier.padding(vertical = 8.dp))
    }

    /**
     * Styled the same as the Series heading with only the text changed, so any style change has to
     * be made in both.
     */
    internal val videosHeader: @Composable LazyItemScope.() -> Unit = {
        Text(text = "Videos", color = PrimaryColor, fontWeight = FontWeight.Bold, fontSize = 18.sp, modifier = Modifier.padding(vertical = 8.dp))
    }
}
