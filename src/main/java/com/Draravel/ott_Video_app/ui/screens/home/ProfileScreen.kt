/*
 * Shows the profile page from two reads made when the screen enters composition: the device id
 * from DeviceManager and the watch history list from WatchHistoryManager. A top bar with a back
 * button sits above a scrolling column. The column holds the id, one row per history entry and
 * three text entries, each passing its tap to the matching callback. History rows print watched
 * time through minutes and draw a progress bar only when the entry's duration is known.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.Draravel.ott_Video_app.ui.theme.BackgroundDark
import com.Draravel.ott_Video_app.ui.theme.PrimaryColor
import com.Draravel.ott_Video_app.ui.theme.SurfaceDark
import com.Draravel.ott_Video_app.utils.DeviceManager
import com.Draravel.ott_Video_app.utils.WatchHistoryItem
import com.Draravel.ott_Video_app.utils.WatchHistoryManager

/**
 * This device's id, its watch history (a tap opens the video's details) and the entries for Help
 * Center, Privacy Policy and the admin dashboard.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    onNavigateBack: () -> Unit,
    onNavigateToDetails: (Int, String, String, String, String) -> Unit,
    onHelpCenter: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onAdminDashboard: () -> Unit
) {
    val context = LocalContext.current
    // Both reads are remembered without keys, so they run once while the screen stays composed;
    // history written meanwhile appears only after the screen leaves composition and comes back.
    val deviceId = remember { DeviceManager.getDeviceId(context) }
    val history = remember { WatchHistoryManager.getHistory(context) }

    Column(modifier = Modifier.fillMaxSize().background(BackgroundDark)) {
        TopAppBar(
            title = `ComposableSingletons$ProfileScreenKt`.title,
            navigationIcon = {
                IconButton(onClick = onNavigateBack, content = `ComposableSingletons$ProfileScreenKt`.backIcon)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = BackgroundDark)
        )
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text("Device ID", color = Color.Gray, fontSize = 12.sp)
            Text(deviceId, color = Color.White, fontSize = 13.sp)

            SectionTitle("Watch History")
            // An empty list shows this message, and the forEach below then adds nothing.
            if (history.isEmpty()) {
                Text("You have not watched anything yet.", color = Color.Gray)
            }
            // The details callback gets the entry's id, url, title and poster, and an empty string
            // is always passed as the fourth argument.
            history.forEach { item ->
                HistoryRow(item) { onNavigateToDetails(item.videoId, item.videoUrl, item.title, "", item.posterUrl) }
            }

            SectionTitle("More")
            Entry("Help Center", onHelpCenter)
            Entry("Privacy Policy", onPrivacyPolicy)
            Entry("Admin Dashboard", onAdminDashboard)
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp, modifier = Modifier.padding(top = 24.dp, bottom = 8.dp))
}

@Composable
private fun HistoryRow(item: WatchHistoryItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The SurfaceDark background fills the clipped 90x56dp frame behind the cropped poster, so
        // the frame stays visible while no image is drawn.
        AsyncImage(
            model = item.posterUrl,
            contentDescription = item.title,
            modifier = Modifier.width(90.dp).height(56.dp).clip(RoundedCornerShape(6.dp)).background(SurfaceDark),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(item.title, color = Color.White, fontWeight = FontWeight.Bold)
            // Integer division cuts both values to whole seconds; for example 754900 ms gives 754
            // s, which minutes prints as 12:34.
            val watched = item.lastPositionMs / 1000
            val total = item.durationMs / 1000
            // A duration of zero or less counts as unknown: only the watched time is printed, and
            // the bar below is skipped, so the progress division never runs with a zero divisor.
            Text(
                if (item.durationMs > 0) "Watched ${minutes(watched)} of ${minutes(total)}" else "Watched ${minutes(watched)}",
                color = Color.Gray,
                fontSize = 12.sp
            )
            if (item.durationMs > 0) {
                // Progress is position over duration, clamped to 0..1, so a position past the
                // recorded end still draws a full bar; 30000 of 120000 ms gives 0.25.
                LinearProgressIndicator(
                    progress = { (item.lastPositionMs.toFloat() / item.durationMs).coerceIn(0f, 1f) },
                    color = PrimaryColor,
                    modifier = Modifier.width(140.dp).padding(top = 4.dp)
                )
            }
        }
    }
}

/**
 * Formats seconds as minutes and two-digit seconds, without wrapping into hours: 125 gives 2:05
 * and 3725 gives 62:05.
 */
private fun minutes(seconds: Long) = "%d:%02d".format(seconds / 60, seconds % 60)

@Composable
private fun Entry(label: String, onClick: () -> Unit) {
    Text(
        label,
        color = Color.White,
        fontSize = 16.sp,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)
    )
}
