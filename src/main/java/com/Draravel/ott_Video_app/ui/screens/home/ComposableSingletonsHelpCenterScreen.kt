package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The title and back icon are each created once. Neither captures outside values, which is why
 * both are built untracked (false).
 */
internal object `ComposableSingletons$HelpCenterScreenKt` {
    /**
     * Integer keys must stay distinct within this object because each one identifies its own
     * composable group.
     */
    internal val `lambda$_1562977104`: @Composable () -> Unit = composableLambdaInstance(-1562977104, false, @Composable {
        Text(text = "Help Center", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 20.sp)
    }) as @Composable () -> Unit

    internal val `lambda$1383562576`: @Composable () -> Unit = composableLambdaInstance(1383562576, false, @Composable {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
    }) as @Composable () -> Unit
}
