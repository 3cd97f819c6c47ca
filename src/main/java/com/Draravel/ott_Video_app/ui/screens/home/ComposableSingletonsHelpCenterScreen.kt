/*
 * Provides the fixed top-bar content for a help screen as no-argument composable lambdas: a bold
 * white 20sp title reading Help Center and a white back arrow.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The title and back icon are each created once and reused, because neither captures outside
 * values.
 */
internal object `ComposableSingletons$HelpCenterScreenKt` {
    internal val title: @Composable () -> Unit = {
        Text(text = "Help Center", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 20.sp)
    }

    /**
     * The lambda only draws the icon and has no click handling of its own, so navigation has to
     * come from whatever button wraps it.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
    }
}
