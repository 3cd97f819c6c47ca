/*
 * Provides a bold white 20sp Profile title and a white back-arrow icon as composable lambdas kept
 * in an object. They take no arguments and read no state, so one instance of each can be reused.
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

internal object `ComposableSingletons$ProfileScreenKt` {
    internal val title: @Composable () -> Unit = {
        Text(text = "Profile", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 20.sp)
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
    }
}
