/*
 * Keeps one white back-arrow icon as a composable lambda in an object, so the same instance is
 * reused on every call.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object `ComposableSingletons$CategoryScreenKt` {
    internal val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
    }
}
