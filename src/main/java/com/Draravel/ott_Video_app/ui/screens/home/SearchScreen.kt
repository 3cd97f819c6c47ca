/*
 * Collects the query and the video search state from SearchViewModel and the series list from
 * SeriesViewModel, then filters the series against the query on each recomposition. Typing goes
 * back through onQueryChange, and the clear button sends an empty string the same way. The results
 * list stacks, in order, an optional banner ad, the matching series, an optional native ad, then
 * the video results or their error or empty message. A second native ad follows once a query is
 * entered. SearchResultItem and SearchResultItemSeries both draw through ResultRow, each building
 * its own subtitle.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.Draravel.ott_Video_app.network.Video
import com.Draravel.ott_Video_app.network.WebSeries
import com.Draravel.ott_Video_app.ui.theme.BackgroundDark
import com.Draravel.ott_Video_app.ui.theme.PrimaryColor
import com.Draravel.ott_Video_app.ui.theme.SurfaceDark
import com.Draravel.ott_Video_app.utils.AdManager
import com.Draravel.ott_Video_app.viewmodels.SearchViewModel
import com.Draravel.ott_Video_app.viewmodels.SeriesState
import com.Draravel.ott_Video_app.viewmodels.SeriesViewModel
import com.Draravel.ott_Video_app.viewmodels.VideosState

/**
 * Search field over two result lists: the series whose title holds the query, from the series
 * list, and the videos the backend finds for it once typing pauses.
 */
@Composable
fun SearchScreen(
    onNavigateToPlayer: (Int?, String?, String?, String, String?) -> Unit,
    onNavigateToSeries: (Int?, String?, String, String, String, String) -> Unit,
    searchViewModel: SearchViewModel = viewModel(),
    seriesViewModel: SeriesViewModel = viewModel()
) {
    val query by searchViewModel.searchQuery.collectAsState()
    val searchState by searchViewModel.searchState.collectAsState()
    val seriesState by seriesViewModel.seriesState.collectAsState()

    // Runs once when the screen enters composition and fetches the series only if no successful
    // list is held, so an already loaded list is not fetched again.
    LaunchedEffect(Unit) {
        if (seriesState !is SeriesState.Success) seriesViewModel.fetchAllSeries()
    }

    // A blank query matches no series, and so does any state other than Success; otherwise the
    // trimmed query is matched as a case-insensitive substring, so " rain " matches "The Rain
    // Diaries".
    val matchingSeries = if (query.isBlank()) emptyList() else {
        (seriesState as? SeriesState.Success)?.series.orEmpty().filter { it.title.contains(query.trim(), ignoreCase = true) }
    }
    // Each ad slot needs the global adsEnabled switch and its own format flag; both flags are read
    // again on every recomposition.
    val showBanner = AdManager.adsEnabled && AdManager.bannerEnabled
    val showNative = AdManager.adsEnabled && AdManager.nativeEnabled

    Column(modifier = Modifier.fillMaxSize().background(BackgroundDark).padding(horizontal = 16.dp)) {
        TextField(
            value = query,
            onValueChange = searchViewModel::onQueryChange,
            placeholder = `ComposableSingletons$SearchScreenKt`.placeholder,
            leadingIcon = `ComposableSingletons$SearchScreenKt`.searchIcon,
            trailingIcon = if (query.isEmpty()) null else {
                {
                    // The clear button exists only for a non-empty query; a query of spaces still
                    // shows it, though such a query matches no series.
                    IconButton(
                        onClick = { searchViewModel.onQueryChange("") },
                        content = `ComposableSingletons$SearchScreenKt`.clearIcon
                    )
                }
            },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = SurfaceDark,
                unfocusedContainerColor = SurfaceDark,
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                cursorColor = PrimaryColor,
                focusedIndicatorColor = PrimaryColor
            ),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
        )
        // The spinner sits above the list, not inside it, and the Loading branch below adds no
        // items, so the series matches stay visible while videos load.
        if (searchState is VideosState.Loading) {
            Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = PrimaryColor)
            }
        }

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            if (showBanner) item(content = `ComposableSingletons$SearchScreenKt`.bannerAd)
            if (matchingSeries.isNotEmpty()) {
                item(content = `ComposableSingletons$SearchScreenKt`.seriesHeader)
                val seriesContent = SeriesItemContent(matchingSeries, onNavigateToSeries)
                // Keys carry a series- or video- prefix so a series and a video with the same id
                // never collide in this one LazyColumn, which needs keys unique across all its
                // items; ids must still be unique within each list.
                items(
                    count = matchingSeries.size,
                    key = SeriesItemKey({ "series-${it.id}" }, matchingSeries),
                    contentType = SeriesContentType({ "series" }, matchingSeries)
                ) { index -> with(seriesContent) { invoke(index) } }
            }
            if (showNative) item(content = `ComposableSingletons$SearchScreenKt`.nativeAd)
            when (val state = searchState) {
                is VideosState.Loading -> {}
                is VideosState.Error -> item { Text(state.message, color = Color.Red, modifier = Modifier.padding(vertical = 16.dp)) }
                is VideosState.Success -> {
                    val videos = state.videos
                    // An empty Success with a blank query adds nothing, so a cleared field is not
                    // labelled as a failed search; with text present, the no-results line quotes
                    // the raw query.
                    if (videos.isEmpty()) {
                        if (query.isNotBlank()) {
                            item { Text("No results for \"$query\"", color = Color.Gray, modifier = Modifier.padding(vertical = 16.dp)) }
                        }
                    } else {
                        item(content = `ComposableSingletons$SearchScreenKt`.videosHeader)
                        val videoContent = VideoItemContent(videos, onNavigateToPlayer)
                        items(
                            count = videos.size,
                            key = VideoItemKey({ "video-${it.id}" }, videos),
                            contentType = VideoContentType({ "video" }, videos)
                        ) { index -> with(videoContent) { invoke(index) } }
                    }
                }
            }
            // This second native slot appears only for a non-blank query, under whatever the
            // search produced.
            if (showNative && query.isNotBlank()) item(content = `ComposableSingletons$SearchScreenKt`.nativeAdBelowResults)
        }
    }
}

/**
 * One video in the search results: poster, title and category.
 */
@Composable
fun SearchResultItem(video: Video, onClick: () -> Unit) {
    // A null category falls back to the label Video.
    ResultRow(video.poster_url, video.title, video.category_name ?: "Video", onClick)
}

/**
 * One series in the search results: poster, title and genre.
 */
@Composable
fun SearchResultItemSeries(series: WebSeries, onClick: () -> Unit) {
    // A null genre or language is dropped before joining: Drama and Korean give Drama · Korean,
    // Drama alone gives Drama, and two nulls give an empty subtitle.
    ResultRow(series.poster, series.title, listOfNotNull(series.genre, series.language).joinToString(" · "), onClick)
}

@Composable
private fun ResultRow(poster: String?, title: String, subtitle: String, onClick: () -> Unit) {
    // Padding comes after clickable, so the 8dp vertical space is part of the tap target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The poster may be null; the SurfaceDark background fills the clipped 70x100dp frame
        // whenever no image is drawn.
        AsyncImage(
            model = poster,
            contentDescription = title,
            modifier = Modifier.width(70.dp).height(100.dp).clip(RoundedCornerShape(8.dp)).background(SurfaceDark),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            Text(title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 16.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(subtitle, color = Color.LightGray, fontSize = 13.sp)
        }
    }
}
