/*
 * Supplies the fixed visuals of a video details screen: a 40dp white play icon, white back and
 * share icons at default size, and two lazy-list items for the episodes area. The loading item
 * centers a PrimaryColor spinner in a full-width box. The empty item shows a gray message. This
 * object holds no logic, so whichever item is shown is chosen by its caller.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.Draravel.ott_Video_app.ui.theme.PrimaryColor

internal object `ComposableSingletons$VideoDetailsScreenKt` {
    internal val playIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.PlayArrow, contentDescription = "Play", modifier = Modifier.size(40.dp), tint = Color.White)
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
    }

    internal val shareIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Share, contentDescription = "Share", tint = Color.White)
    }

    /**
     * The 32dp padding applies on every side, so the item is 64dp taller than the spinner, and the
     * spinner sits centered across the full width.
     */
    internal val episodesLoading: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = PrimaryColor)
        }
    }

    /**
     * Plain gray text with no padding or size, so it takes the surrounding text defaults apart
     * from its color.
     */
    internal val noEpisodes: @Composable LazyItemScope.() -> Unit = {
        Text(text = "No episodes available for this show.", color = Color.Gray)
    }
}
