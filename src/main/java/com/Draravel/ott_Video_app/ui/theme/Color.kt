package com.Draravel.ott_Video_app.ui.theme

import androidx.compose.ui.graphics.Color

val BackgroundDark = Color(0xFF0F0F0F)
val SurfaceDark = Color(0xFF1E1E1E)
val PrimaryColor = Color(0xFFE50914)
