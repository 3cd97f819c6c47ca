/*
 * A fixed help page: a top bar whose back button calls onNavigateBack, and below it a scrolling
 * column of question-and-answer pairs drawn by HelpText. Nothing is loaded or stored. MainScreen
 * shows this page from the Profile tab and goes back to the profile by clearing its page.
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
fun HelpCenterScreen(onNavigateBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(BackgroundDark)) {
        // The title and the back button's content come from
        // `ComposableSingletons$HelpCenterScreenKt`; only the click action is supplied in this
        // call.
        TopAppBar(
            title = `ComposableSingletons$HelpCenterScreenKt`.title,
            navigationIcon = {
                IconButton(onClick = onNavigateBack, content = `ComposableSingletons$HelpCenterScreenKt`.backIcon)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = BackgroundDark)
        )
        // Scrolls so that all entries stay reachable on short screens or with large font settings.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            HelpText(
                "A video does not play",
                "Check your internet connection, then go back and tap Play again."
            )
            HelpText(
                "Locked episodes",
                "An episode with a lock opens after you watch a short ad; it then stays unlocked for this device."
            )
            // Refers users to the device ID on the Profile tab; if that screen stops showing it,
            // this text needs editing to match.
            HelpText(
                "Contacting support",
                "Write to the Draravel OTT support team from the app's store page and include the device ID " +
                    "shown on your Profile, so that we can find your unlocks."
            )
        }
    }
}

/**
 * Emits two Texts straight into the caller's layout with no container, so it relies on the
 * surrounding Column to stack them. The top paddings leave 12dp before each entry and 4dp between
 * a title and its answer.
 */
@Composable
private fun HelpText(title: String, body: String) {
    Text(title, color = Color.White, modifier = Modifier.padding(top = 12.dp))
    Text(body, color = Color.LightGray, modifier = Modifier.padding(top = 4.dp))
}
