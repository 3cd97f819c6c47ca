/*
 * A fixed privacy notice: a top bar whose back button calls onNavigateBack, then a scrolling
 * column of plain text about the device ID and the watch history. It holds no state and reads
 * nothing. MainScreen opens it from the Profile tab and closes it by clearing its page.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.Draravel.ott_Video_app.ui.theme.BackgroundDark

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyPolicyScreen(onNavigateBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(BackgroundDark)) {
        // The title and the back button's content come from
        // `ComposableSingletons$PrivacyPolicyScreenKt`; only the click action is supplied in this
        // call.
        TopAppBar(
            title = `ComposableSingletons$PrivacyPolicyScreenKt`.title,
            navigationIcon = {
                IconButton(onClick = onNavigateBack, content = `ComposableSingletons$PrivacyPolicyScreenKt`.backIcon)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = BackgroundDark)
        )
        // Scrolls so that the whole notice stays readable on short screens or with large font
        // settings.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(
                "Draravel OTT keeps two things about you:",
                color = Color.White
            )
            // These statements are fixed strings; if what the app stores, sends or deletes
            // changes, they have to be edited by hand to match.
            Text(
                "• A device ID, made on this device the first time the app starts. The app sends it to our " +
                    "server when it starts, so that episodes you unlock stay unlocked for you.",
                color = Color.LightGray,
                modifier = Modifier.padding(top = 8.dp)
            )
            Text(
                "• Your watch history: the titles you watched and how far. It stays on this device and is " +
                    "not sent anywhere.",
                color = Color.LightGray,
                modifier = Modifier.padding(top = 8.dp)
            )
            // Set in white with extra top padding, like the opening line, so it stands apart from
            // the grey bullet points.
            Text(
                "Removing the app's data or uninstalling it deletes both.",
                color = Color.White,
                modifier = Modifier.padding(top = 12.dp)
            )
        }
    }
}
