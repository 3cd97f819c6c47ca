/*
 * Feeds one VerticalPager from two playlists: the shorts from ShortsViewModel and, while a series
 * is open, that series' episodes, which take precedence. Opening a series, either from the Dramas
 * sheet or through seriesToOpen, sets the active title, poster and isLoadingSeries and asks
 * SeriesViewModel for seasons. Two chained effects then fetch the lowest-numbered season's
 * episodes and turn them into pages. Ad-locked episodes are tracked by id in lockedIds and covered
 * by an overlay until a rewarded ad unlocks them. closeSeries drops the episodes and returns the
 * pager to the shorts at page 0. Only the current, unlocked page builds a player.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.Draravel.ott_Video_app.network.WebSeries
import com.Draravel.ott_Video_app.ui.theme.BackgroundDark
import com.Draravel.ott_Video_app.ui.theme.PrimaryColor
import com.Draravel.ott_Video_app.utils.AdManager
import com.Draravel.ott_Video_app.viewmodels.EpisodesV2State
import com.Draravel.ott_Video_app.viewmodels.SeasonsState
import com.Draravel.ott_Video_app.viewmodels.SeriesState
import com.Draravel.ott_Video_app.viewmodels.SeriesViewModel
import com.Draravel.ott_Video_app.viewmodels.ShortsViewModel
import com.Draravel.ott_Video_app.viewmodels.VideosState

/**
 * A vertical pager of shorts. "Dramas" picks a series, whose first season's episodes then fill the
 * pager until Close Series; while a series plays, the episodes grid jumps to a part. A series
 * tapped on another tab comes in as seriesToOpen and opens the same way as a pick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShortsScreen(
    seriesToOpen: WebSeries?,
    onSeriesOpened: () -> Unit,
    shortsViewModel: ShortsViewModel = viewModel(),
    seriesViewModel: SeriesViewModel = viewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val shortsState by shortsViewModel.shortsState.collectAsState()
    val seriesState by seriesViewModel.seriesState.collectAsState()
    val seasonsState by seriesViewModel.seasonsState.collectAsState()
    val episodesState by seriesViewModel.episodesState.collectAsState()

    // These holders stay MutableState objects, not delegates, because they are passed as objects
    // to the row and grid content built in the sheets below.
    val showDramaSelectorSheet = remember { mutableStateOf(false) }
    val showEpisodesGridSheet = remember { mutableStateOf(false) }
    // -1 means no series is selected; closeSeries writes it back.
    val selectedSeriesIdForShorts = remember { mutableStateOf(-1) }
    val activeSeriesTitle = remember { mutableStateOf("") }
    val activeSeriesPoster = remember { mutableStateOf("") }
    val isLoadingSeries = remember { mutableStateOf(false) }
    // The episodes of the series playing; null while the shorts feed plays.
    var seriesEpisodes by remember { mutableStateOf<List<ShortPlayableItem>?>(null) }
    // Ids of open-series episodes that need an ad to unlock; as a snapshot list, removing an id
    // recomposes that page, so its overlay goes and playback starts.
    val lockedIds = remember { mutableStateListOf<Int>() }

    // Clearing seriesEpisodes switches the pager back to shorts and, through the effect keyed on
    // it, scrolls to page 0. lockedIds is left as it is, which has no effect on shorts because the
    // lock check also requires seriesEpisodes to be non-null.
    fun closeSeries() {
        seriesEpisodes = null
        selectedSeriesIdForShorts.value = -1
        activeSeriesTitle.value = ""
        activeSeriesPoster.value = ""
        showEpisodesGridSheet.value = false
    }

    // Keyed on seriesToOpen, so each new series passed in starts one open, and null does nothing;
    // onSeriesOpened is called as soon as the seasons fetch starts, before any result arrives.
    LaunchedEffect(seriesToOpen) {
        val series = seriesToOpen ?: return@LaunchedEffect
        selectedSeriesIdForShorts.value = series.id
        activeSeriesTitle.value = series.title
        activeSeriesPoster.value = series.poster ?: ""
        isLoadingSeries.value = true
        seriesViewModel.fetchSeasons(series.id)
        onSeriesOpened()
    }
    // Loads the series list for the Dramas sheet once, unless a successful list is already held.
    LaunchedEffect(Unit) {
        if (seriesState !is SeriesState.Success) seriesViewModel.fetchAllSeries()
    }
    // A pick sets isLoadingSeries and fetches the seasons; the first season's episodes follow.
    LaunchedEffect(seasonsState, isLoadingSeries.value) {
        // The effect also reruns when seasonsState changes outside a pick; this guard keeps those
        // changes from fetching episodes.
        if (!isLoadingSeries.value) return@LaunchedEffect
        when (val state = seasonsState) {
            is SeasonsState.Success -> {
                // The season with the lowest season_number is chosen, not the first in the list:
                // seasons numbered 2 and 1 pick season 1.
                val first = state.seasons.minByOrNull { it.season_number }
                if (first != null) {
                    seriesViewModel.fetchEpisodes(first.id)
                } else {
                    // Every failure path clears the flag, which removes the spinner and stops the
                    // episodes effect from acting.
                    isLoadingSeries.value = false
                    Toast.makeText(context, "No seasons available for ${activeSeriesTitle.value}", Toast.LENGTH_SHORT).show()
                }
            }
            is SeasonsState.Error -> {
                isLoadingSeries.value = false
                Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
    LaunchedEffect(episodesState, isLoadingSeries.value) {
        // Both the loading flag and loaded seasons are required, so episode states that arrive
        // while no pick is in progress are ignored.
        if (!isLoadingSeries.value || seasonsState !is SeasonsState.Success) return@LaunchedEffect
        when (val state = episodesState) {
            is EpisodesV2State.Success -> {
                // The flag is cleared before the empty check, so the spinner goes away whether or
                // not pages follow.
                isLoadingSeries.value = false
                // Pages follow episode_number order, whatever order the list arrives in.
                val episodes = state.episodes.sortedBy { it.episode_number }
                if (episodes.isEmpty()) {
                    Toast.makeText(context, "No episodes available for ${activeSeriesTitle.value}", Toast.LENGTH_SHORT).show()
                } else {
                    lockedIds.clear()
                    // An episode is locked only when is_unlocked_for_user equals false and
                    // requires_ad_to_unlock equals true; the list is rebuilt from scratch for each
                    // series.
                    lockedIds += episodes.filter { it.is_unlocked_for_user == false && it.requires_ad_to_unlock == true }.map { it.id }
                    // Each page gets its part number and the episode count: episode 3 of 10 in a
                    // series titled Rain is titled Rain - Part 3 and shows Part 3 / 10.
                    seriesEpisodes = episodes.map {
                        ShortPlayableItem(
                            id = it.id,
                            title = "${activeSeriesTitle.value} - Part ${it.episode_number}",
                            description = "",
                            videoUrl = it.video_url,
                            username = activeSeriesTitle.value,
                            episodeNumber = it.episode_number,
                            totalEpisodes = episodes.size,
                            seriesTitle = activeSeriesTitle.value,
                            seriesPoster = activeSeriesPoster.value
                        )
                    }
                }
            }
            is EpisodesV2State.Error -> {
                isLoadingSeries.value = false
                Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }

    // A null description becomes empty, which hides the description line on the page, and a null
    // category is replaced by a fixed name in the username slot.
    val shorts = (shortsState as? VideosState.Success)?.videos.orEmpty().map {
        ShortPlayableItem(it.id, it.title, it.description ?: "", it.video_url, username = it.category_name ?: "Draravel")
    }
    // An open series replaces the shorts feed, and the feed is shown again after close.
    val items = seriesEpisodes ?: shorts
    // The page count lambda reads items, so switching between shorts and episodes changes the
    // count without a new pager state.
    val pagerState = rememberPagerState { items.size }
    // Opening, closing or replacing a series restarts the pager at the first page.
    LaunchedEffect(seriesEpisodes) { pagerState.scrollToPage(0) }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            val item = items[page]
            // Shorts are never locked; only pages of an open series whose id is in lockedIds are.
            val locked = seriesEpisodes != null && item.id in lockedIds
            Box(modifier = Modifier.fillMaxSize()) {
                // A locked page is passed playing false, so no player is built under the overlay.
                ShortPage(item, playing = page == pagerState.currentPage && !locked)
                if (locked) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.7f))
                            .clickable {
                                // If no activity is found, the tap does nothing; after the ad,
                                // onUnlocked removes the id, which clears the overlay and lets the
                                // page play.
                                AdManager.getActivity(context)?.let { activity ->
                                    unlockAfterRewardedAd(activity, coroutineScope, item.id, onUnlocked = { lockedIds -= item.id })
                                }
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(Icons.Default.Lock, contentDescription = "Locked", tint = Color.White, modifier = Modifier.size(48.dp))
                        Text("Watch an ad to unlock Part ${item.episodeNumber}", color = Color.White, modifier = Modifier.padding(top = 12.dp))
                    }
                }
            }
        }

        // Shorts loading and error states show only in feed mode, so they never cover an open
        // series.
        when (val state = shortsState) {
            is VideosState.Loading -> if (seriesEpisodes == null) CircularProgressIndicator(color = PrimaryColor, modifier = Modifier.align(Alignment.Center))
            is VideosState.Error -> if (seriesEpisodes == null) Text(state.message, color = Color.Red, modifier = Modifier.align(Alignment.Center))
            is VideosState.Success -> {}
        }
        // Drawn after the pager, this spinner covers the page from the pick until the episodes
        // arrive or a fetch fails.
        if (isLoadingSeries.value) {
            CircularProgressIndicator(color = PrimaryColor, modifier = Modifier.align(Alignment.Center))
        }

        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopStart).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Series mode offers close, the series title and All Parts, while feed mode offers the
            // Shorts title and the button that opens the Dramas sheet.
            if (seriesEpisodes != null) {
                IconButton(onClick = { closeSeries() }, content = `ComposableSingletons$ShortsScreenKt`.closeSeriesIcon)
                Text(
                    activeSeriesTitle.value,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    "All Parts",
                    color = Color.White,
                    modifier = Modifier.clickable { showEpisodesGridSheet.value = true }.padding(8.dp)
                )
            } else {
                Text("Shorts", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 20.sp, modifier = Modifier.weight(1f).padding(start = 8.dp))
                IconButton(onClick = { showDramaSelectorSheet.value = true }, content = `ComposableSingletons$ShortsScreenKt`.dramasIcon)
            }
        }
        // Share sits on the right, above the page's texts.
        IconButton(
            onClick = { items.getOrNull(pagerState.currentPage)?.let { share(context, it.videoUrl) } },
            modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = 120.dp, end = 8.dp).size(48.dp),
            content = `ComposableSingletons$ShortsScreenKt`.shareIcon
        )
    }

    if (showDramaSelectorSheet.value) {
        ModalBottomSheet(onDismissRequest = { showDramaSelectorSheet.value = false }, containerColor = BackgroundDark) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Dramas", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 22.sp, modifier = Modifier.weight(1f))
                IconButton(onClick = { showDramaSelectorSheet.value = false }, content = `ComposableSingletons$ShortsScreenKt`.closeIcon)
            }
            when (val state = seriesState) {
                is SeriesState.Loading -> CircularProgressIndicator(color = PrimaryColor, modifier = Modifier.padding(24.dp))
                is SeriesState.Error -> Text(state.message, color = Color.Red, modifier = Modifier.padding(24.dp))
                is SeriesState.Success -> {
                    // Named categories first: a row past the names is titled "More Dramas".
                    val byCategory = state.series.groupBy { it.category_name }
                    // groupBy keeps first-appearance order, so named categories follow the order
                    // in which their first series appears; null is dropped here and its group is
                    // added last.
                    val categories = byCategory.keys.filterNotNull()
                    // rows shares its first indexes with categories, so index categories.size,
                    // when present, is the uncategorized row: for series in Romance, none and
                    // Action, the rows are Romance, Action, then the uncategorized ones.
                    val rows = categories.map { byCategory.getValue(it) } + listOfNotNull(byCategory[null])
                    // The row content receives the view model and the same holders that the open
                    // sequence above sets.
                    val rowItem = ShortsCategoryRowItem(
                        rows, categories, seriesViewModel, showDramaSelectorSheet, selectedSeriesIdForShorts,
                        activeSeriesTitle, activeSeriesPoster, isLoadingSeries
                    )
                    LazyColumn(contentPadding = PaddingValues(16.dp)) {
                        items(rows.size) { index -> rowItem.invoke(this, index) }
                    }
                }
            }
        }
    }

    // Copied to a local val because a delegated var cannot be smart-cast to non-null.
    val episodes = seriesEpisodes
    // The grid sheet shows only while a series is open, so closing the series hides it even if the
    // flag stayed set.
    if (showEpisodesGridSheet.value && episodes != null) {
        ModalBottomSheet(onDismissRequest = { showEpisodesGridSheet.value = false }, containerColor = BackgroundDark) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(activeSeriesTitle.value, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 20.sp, modifier = Modifier.weight(1f))
                // Closing the series here also hides this sheet, because closeSeries clears its
                // flag.
                IconButton(onClick = { closeSeries() }, content = `ComposableSingletons$ShortsScreenKt`.episodesSheetCloseSeriesIcon)
            }
            val gridItem = ShortsGridItemContent(episodes, coroutineScope, pagerState, showEpisodesGridSheet, activeSeriesPoster)
            // Three fixed columns: 10 parts fill four rows, and the last row holds one.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(
                    count = episodes.size,
                    key = ShortsGridKeyFunction({ _, item -> item?.id ?: 0 }, episodes),
                    span = ShortsGridSpanFunction({ _, _, _ -> GridItemSpan(1) }, episodes),
                    contentType = ShortsGridTypeFunction(episodes)
                ) { index -> gridItem(this, index) }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * One page: the video (only the current page plays), with its texts over it.
 */
@Composable
private fun ShortPage(item: ShortPlayableItem, playing: Boolean) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Only a page passed playing true builds a player; other pages show only their texts.
        if (playing) ShortVideoPlayer(item.videoUrl)
        // The 72dp end padding keeps the texts clear of the 48dp share button placed 8dp from the
        // right edge.
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp, end = 72.dp, bottom = 32.dp)) {
            Text("@${item.username}", color = Color.White, fontWeight = FontWeight.Bold)
            Text(item.title, color = Color.White, fontSize = 16.sp, modifier = Modifier.padding(top = 4.dp))
            if (item.description.isNotEmpty()) {
                Text(item.description, color = Color.LightGray, fontSize = 13.sp, maxLines = 2)
            }
            // This line appears on every page, feed shorts included.
            Text("Part ${item.episodeNumber} / ${item.totalEpisodes}", color = Color.LightGray, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
        }
    }
}

/**
 * A looping player for one short; it pauses and resumes with the screen's lifecycle and is
 * released when the page stops playing.
 */
@Composable
private fun ShortVideoPlayer(url: String) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on url, so a new url builds a new player; REPEAT_MODE_ONE loops the single item, and
    // playWhenReady starts it once it is prepared.
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            repeatMode = Player.REPEAT_MODE_ONE
            prepare()
            playWhenReady = true
        }
    }
    // Keyed on the player instance, so its dispose step runs when this page leaves composition or
    // a new url yields a new player.
    DisposableEffect(exoPlayer) { ShortVideoPlayerDisposable(exoPlayer) }
    DisposableEffect(lifecycleOwner, exoPlayer) {
        // Follows the host lifecycle: the player pauses on ON_PAUSE and plays again on ON_RESUME,
        // and other events are ignored.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> exoPlayer.pause()
                Lifecycle.Event.ON_RESUME -> exoPlayer.play()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is handed with its owner to the returned disposable, which runs when either
        // key changes or the page leaves composition.
        ObserverDisposable(lifecycleOwner, observer)
    }
    // The factory runs once per view and attaches this player with the on-screen controls turned
    // off.
    AndroidView(
        factory = { PlayerView(it).apply { player = exoPlayer; useController = false } },
        modifier = Modifier.fillMaxSize()
    )
}
