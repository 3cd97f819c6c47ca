package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Fixed icons for the shorts screen. Sizes differ on purpose: close icons are 24dp, list and share
 * are 35dp.
 */
internal object `ComposableSingletons$ShortsScreenKt` {
    /**
     * This icon and the next are identical. They are kept apart only by their keys, which must
     * stay distinct.
     */
    internal val `lambda$1225109152`: @Composable () -> Unit = composableLambdaInstance(1225109152, false, @Composable {
        Icon(imageVector = Icons.Default.Close, contentDescription = "Close Series", modifier = Modifier.size(24.dp), tint = Color.White)
    }) as @Composable () -> Unit

    internal val `lambda$_1653488297`: @Composable () -> Unit = composableLambdaInstance(-1653488297, false, @Composable {
        Icon(imageVector = Icons.Default.Close, contentDescription = "Close Series", modifier = Modifier.size(24.dp), tint = Color.White)
    }) as @Composable () -> Unit

    /**
     * List icon labelled "Dramas", drawn at 35dp.
     */
    internal val `lambda$1999516212`: @Composable () -> Unit = composableLambdaInstance(1999516212, false, @Composable {
        Icon(imageVector = Icons.Default.List, contentDescription = "Dramas", modifier = Modifier.size(35.dp), tint = Color.White)
    }) as @Composable () -> Unit

    internal val `lambda$1948596952`: @Composable () -> Unit = composableLambdaInstance(1948596952, false, @Composable {
        Icon(imageVector = Icons.Default.Share, contentDescription = "Share", modifier = Modifier.size(35.dp), tint = Color.White)
    }) as @Composable () -> Unit

    /**
     * Close icon with no explicit size, so it falls back to the default size of Icon.
     */
    internal val `lambda$_876029318`: @Composable () -> Unit = composableLambdaInstance(-876029318, false, @Composable {
        Icon(imageVector = Icons.Default.Close, contentDescription = "Close", tint = Color.White)
    }) as @Composable () -> Unit
}
