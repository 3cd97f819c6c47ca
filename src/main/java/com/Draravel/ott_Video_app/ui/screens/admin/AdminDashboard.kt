/*
 * A dark full-screen page with a heading and one full-width button whose only action is to call
 * onNavigateToUpload, leaving navigation to the caller.
 */
package com.Draravel.ott_Video_app.ui.screens.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Draravel.ott_Video_app.ui.theme.BackgroundDark
import com.Draravel.ott_Video_app.ui.theme.PrimaryColor

/**
 * Holds no state and loads nothing, so it can be recomposed freely; the button uses PrimaryColor,
 * as the upload screen's buttons do.
 */
@Composable
fun AdminDashboard(onNavigateToUpload: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(BackgroundDark).padding(24.dp)) {
        Text("Admin Dashboard", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 24.sp)
        Spacer(modifier = Modifier.height(24.dp))
        Button(
            onClick = onNavigateToUpload,
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor),
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Upload Video")
        }
    }
}
