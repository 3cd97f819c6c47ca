/*
 * Keeps white icon lambdas for a shorts viewer: two Close Series icons at 24dp, Dramas list and
 * Share icons at 35dp, and a plain Close icon with no size set. Each lambda takes no arguments, so
 * it fits any no-argument composable slot, and each is built once together with the object.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$ShortsScreenKt` {
    /**
     * This icon and the next are identical: one closes the series from the top bar, the other from
     * the episodes sheet.
     */
    internal val closeSeriesIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Close, contentDescription = "Close Series", modifier = Modifier.size(24.dp), tint = Color.White)
    }

    internal val episodesSheetCloseSeriesIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Close, contentDescription = "Close Series", modifier = Modifier.size(24.dp), tint = Color.White)
    }

    internal val dramasIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.List, contentDescription = "Dramas", modifier = Modifier.size(35.dp), tint = Color.White)
    }

    internal val shareIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Share, contentDescription = "Share", modifier = Modifier.size(35.dp), tint = Color.White)
    }

    /**
     * Its content description is Close rather than Close Series. With no size modifier it falls
     * back to the Icon default size, unlike every other icon in this object.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Close, contentDescription = "Close", tint = Color.White)
    }
}
