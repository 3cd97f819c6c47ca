package com.Draravel.ott_Video_app.ui.screens.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.Draravel.ott_Video_app.network.DeviceRegisterRequest
import com.Draravel.ott_Video_app.network.Episode
import com.Draravel.ott_Video_app.network.RetrofitClient
import com.Draravel.ott_Video_app.network.UnlockRequest
import com.Draravel.ott_Video_app.ui.theme.BackgroundDark
import com.Draravel.ott_Video_app.ui.theme.SurfaceDark
import com.Draravel.ott_Video_app.utils.AdManager
import com.Draravel.ott_Video_app.utils.DeviceManager
import com.Draravel.ott_Video_app.viewmodels.EpisodesState
import com.Draravel.ott_Video_app.viewmodels.VideoDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A video's page: poster with Play, Back and Share over it, title and description, and the
 * video's episodes. Play swaps the poster for the player; a locked episode plays after a rewarded
 * ad and its unlock on the backend.
 */
@Composable
fun VideoDetailsScreen(
    videoId: Int,
    videoUrl: String,
    title: String,
    description: String,
    posterUrl: String,
    onClose: () -> Unit,
    viewModel: VideoDetailsViewModel = viewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val episodesState by viewModel.episodesState.collectAsState()
    // The URL playing now; null shows the poster.
    var playingUrl by remember { mutableStateOf<String?>(null) }
    val unlocked = remember { mutableStateListOf<Int>() }

    LaunchedEffect(videoId) { viewModel.fetchEpisodes(videoId) }

    LazyColumn(modifier = Modifier.fillMaxSize().background(BackgroundDark)) {
        item {
            Box(modifier = Modifier.fillMaxWidth().height(230.dp).background(SurfaceDark)) {
                val url = playingUrl
                if (url != null) {
                    DetailsPlayer(url, videoId, title, posterUrl, videoUrl, onEnded = { playingUrl = null })
                } else {
                    if (posterUrl.isNotEmpty()) {
                        AsyncImage(
                            model = posterUrl,
                            contentDescription = title,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                    IconButton(
                        onClick = { playingUrl = videoUrl },
                        modifier = Modifier.align(Alignment.Center).size(64.dp),
                        content = `ComposableSingletons$VideoDetailsScreenKt`.playIcon
                    )
                }
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.align(Alignment.TopStart),
                    content = `ComposableSingletons$VideoDetailsScreenKt`.backIcon
                )
                IconButton(
                    onClick = { share(context, "$title\n$videoUrl") },
                    modifier = Modifier.align(Alignment.TopEnd),
                    content = `ComposableSingletons$VideoDetailsScreenKt`.shareIcon
                )
            }
            Column(modifier = Modifier.padding(16.dp)) {
                Text(title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 22.sp)
                Spacer(modifier = Modifier.height(8.dp))
                Text(description, color = Color.LightGray, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(20.dp))
                Text("Episodes", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp)
            }
        }
        when (val state = episodesState) {
            is EpisodesState.Loading -> item(content = `ComposableSingletons$VideoDetailsScreenKt`.episodesLoading)
            is EpisodesState.Error -> item { Text(state.message, color = Color.Red, modifier = Modifier.padding(16.dp)) }
            is EpisodesState.Success -> {
                val episodes = state.episodes
                if (episodes.isEmpty()) {
                    item(content = `ComposableSingletons$VideoDetailsScreenKt`.noEpisodes)
                } else {
                    items(
                        count = episodes.size,
                        key = ShortsEpisodeKeyFunction({ _, episode -> episode.id }, episodes),
                        contentType = ShortsEpisodeTypeFunction(episodes)
                    ) { index ->
                        val episode = episodes[index]
                        val locked = episode.isLocked() && episode.id !in unlocked
                        EpisodeRow(episode, locked) {
                            val activity = AdManager.getActivity(context)
                            if (!locked || activity == null) {
                                playingUrl = episode.video_url
                            } else {
                                unlockAfterRewardedAd(activity, scope, episode.id, onUnlocked = {
                                    unlocked += episode.id
                                    playingUrl = episode.video_url
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}

private fun Episode.isLocked() = is_unlocked_for_user != true && requires_ad_to_unlock != false

@Composable
private fun EpisodeRow(episode: Episode, locked: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = episode.thumbnail_url,
            contentDescription = episode.title,
            modifier = Modifier.width(110.dp).height(64.dp).clip(RoundedCornerShape(6.dp)).background(SurfaceDark),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text("${episode.episode_number}. ${episode.title}", color = Color.White, fontWeight = FontWeight.Bold)
            episode.description?.let { Text(it, color = Color.Gray, fontSize = 12.sp, maxLines = 2) }
        }
        if (locked) {
            Icon(Icons.Default.Lock, contentDescription = "Locked", tint = Color.White)
        }
    }
}

/**
 * The player for [url]. NetflixPlayerListener pauses it while an ad shows and ends it with the
 * rewarded ad; a mid-roll interstitial interrupts every AdManager.midRollIntervalMinutes of play;
 * leaving saves the watch history and releases the player.
 */
@Composable
private fun DetailsPlayer(url: String, videoId: Int, title: String, posterUrl: String, videoUrl: String, onEnded: () -> Unit) {
    val context = LocalContext.current
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }
    DisposableEffect(exoPlayer) {
        WatchHistorySaveOnDispose(exoPlayer, context, videoId, title, posterUrl, videoUrl)
    }
    DisposableEffect(exoPlayer) {
        val listener = NetflixPlayerListener(
            context,
            onVideoEnded = onEnded,
            onAdStateChange = { showing -> if (showing) exoPlayer.pause() else exoPlayer.play() }
        )
        exoPlayer.addListener(listener)
        ExoPlayerListenerRemoval(exoPlayer, listener)
    }
    LaunchedEffect(exoPlayer) {
        val interval = AdManager.midRollIntervalMinutes * 60_000L
        var nextAdAt = interval
        val activity = AdManager.getActivity(context)
        while (interval > 0 && activity != null) {
            delay(1_000)
            if (exoPlayer.currentPosition >= nextAdAt) {
                nextAdAt += interval
                if (AdManager.adsEnabled && AdManager.interstitialEnabled) {
                    exoPlayer.pause()
                    AdManager.showInterstitialAd(activity) { exoPlayer.play() }
                }
            }
        }
    }
    AndroidView(
        factory = { PlayerView(it).apply { player = exoPlayer } },
        modifier = Modifier.fillMaxSize()
    )
}

internal fun share(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(intent, "Share"))
}

/**
 * Runs the rewarded ad for a locked episode; on the reward, unlocks the episode on the backend for
 * this device's user (the id registration gives its device id) and calls onUnlocked when the
 * backend answers "success", else shows the backend's message.
 */
internal fun unlockAfterRewardedAd(activity: Activity, scope: CoroutineScope, episodeId: Int, onUnlocked: () -> Unit) {
    AdManager.showRewardedAd(
        activity = activity,
        onRewardEarned = {
            scope.launch {
                val message = try {
                    val api = RetrofitClient.apiService
                    val userId = api.registerDevice(DeviceRegisterRequest(DeviceManager.getDeviceId(activity))).data?.id ?: 0
                    val response = api.unlockEpisode(UnlockRequest(userId, episodeId))
                    if (response.status == "success") null else response.message
                } catch (e: Exception) {
                    e.printStackTrace()
                    e.message ?: "Could not unlock the episode"
                }
                if (message == null) onUnlocked() else Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        },
        onAdDismissed = {}
    )
}
