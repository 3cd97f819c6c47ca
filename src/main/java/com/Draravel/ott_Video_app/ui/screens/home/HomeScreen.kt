/*
 * Builds the home page from two view-model flows: videos from HomeViewModel and series from
 * SeriesViewModel. The video state decides the whole screen: a spinner while loading, an error
 * with a Retry action, or, on success, a LazyColumn with a carousel, an optional banner, one row
 * per category and native ads between the first rows. Series are optional; until their state is
 * Success the page is built from videos alone, and it fills in once they arrive. Taps are passed
 * upward through three callbacks, and the screen itself navigates nowhere.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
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
import com.Draravel.ott_Video_app.viewmodels.HomeViewModel
import com.Draravel.ott_Video_app.viewmodels.SeriesState
import com.Draravel.ott_Video_app.viewmodels.SeriesViewModel
import com.Draravel.ott_Video_app.viewmodels.VideosState

// Series without a category are listed under this title, as CategoryScreen expects.
private const val SPECIALS = "Draravel OTT Specials"

/**
 * One titled row of tiles; isSeries says which list is filled, and as built below the other list
 * is always empty.
 */
private class HomeRow(val title: String, val isSeries: Boolean, val videos: List<Video>, val series: List<WebSeries>)

/**
 * The home list: a carousel of videos and series, one row per video category, then one row per
 * series category. A row's title opens CategoryScreen.
 */
@Composable
fun HomeScreen(
    onNavigateToPlayer: (Int?, String?, String?, String, String?) -> Unit,
    onNavigateToSeries: (Int?, String?, String, String, String, String) -> Unit,
    onCategoryClick: (String, Boolean) -> Unit,
    homeViewModel: HomeViewModel = viewModel(),
    seriesViewModel: SeriesViewModel = viewModel()
) {
    val videosState by homeViewModel.videosState.collectAsState()
    val seriesState by seriesViewModel.seriesState.collectAsState()

    /**
     * Keyed on Unit, so it runs each time HomeScreen enters composition, such as on coming back
     * from CategoryScreen; series that are already loaded are not fetched again.
     */
    LaunchedEffect(Unit) {
        if (seriesState !is SeriesState.Success) seriesViewModel.fetchAllSeries()
    }

    when (val state = videosState) {
        is VideosState.Loading -> {
            Box(modifier = Modifier.fillMaxSize().background(BackgroundDark), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = PrimaryColor)
            }
        }
        is VideosState.Error -> {
            Column(
                modifier = Modifier.fillMaxSize().background(BackgroundDark).padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(state.message, color = Color.Red)
                Spacer(modifier = Modifier.height(16.dp))
                // Retry calls fetchVideos only; the series request is not repeated from here.
                Text(
                    "Retry",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(PrimaryColor)
                        .clickable(role = Role.Button) { homeViewModel.fetchVideos() }
                        .padding(horizontal = 24.dp, vertical = 10.dp)
                )
            }
        }
        is VideosState.Success -> {
            // Any series state other than Success counts as no series. Rows keep groupBy's
            // first-seen order: videos in categories A, B, A and null give row A with two tiles
            // and row B with one, followed by the series rows.
            val series = (seriesState as? SeriesState.Success)?.series.orEmpty()
            // Videos come first in the carousel, then series; a missing description, poster, genre
            // or language becomes an empty string.
            val carousel = state.videos.map {
                CarouselItem(it.id, it.title, it.description ?: "", it.poster_url, false, videoUrl = it.video_url)
            } + series.map {
                CarouselItem(it.id, it.title, it.description ?: "", it.poster ?: "", true, genre = it.genre ?: "", language = it.language ?: "")
            }
            // A video with no category shows in no row, as on CategoryScreen.
            val rows = state.videos.filter { it.category_name != null }.groupBy { it.category_name!! }
                .map { (name, videos) -> HomeRow(name, false, videos, emptyList()) } +
                series.groupBy { it.category_name ?: SPECIALS }
                    .map { (name, list) -> HomeRow(name, true, emptyList(), list) }
            // Four separate ad slots, one for each of the first four gaps between rows.
            val nativeAds = listOf(
                `ComposableSingletons$HomeScreenKt`.firstNativeAd,
                `ComposableSingletons$HomeScreenKt`.secondNativeAd,
                `ComposableSingletons$HomeScreenKt`.thirdNativeAd,
                `ComposableSingletons$HomeScreenKt`.fourthNativeAd
            )

            LazyColumn(modifier = Modifier.fillMaxSize().background(BackgroundDark)) {
                item { Carousel(carousel, onNavigateToPlayer, onNavigateToSeries) }
                // The banner appears directly under the carousel, and only when AdManager has both
                // ads and banners switched on.
                if (AdManager.adsEnabled && AdManager.bannerEnabled) {
                    item(content = `ComposableSingletons$HomeScreenKt`.bannerAd)
                }
                rows.forEachIndexed { index, row ->
                    item { HomeRowContent(row, onCategoryClick, onNavigateToPlayer, onNavigateToSeries) }
                    // An ad goes after a row only while its index is below 4 and the row is not
                    // the last. With 3 rows (lastIndex 2), ads follow rows 0 and 1; with 6 rows
                    // they follow rows 0 to 3, and rows 4 and 5 get none.
                    if (AdManager.adsEnabled && AdManager.nativeEnabled && index < nativeAds.size && index < rows.lastIndex) {
                        item(content = nativeAds[index])
                    }
                }
                item(content = `ComposableSingletons$HomeScreenKt`.bottomSpacer)
            }
        }
    }
}

@Composable
private fun Carousel(
    items: List<CarouselItem>,
    onNavigateToPlayer: (Int?, String?, String?, String, String?) -> Unit,
    onNavigateToSeries: (Int?, String?, String, String, String, String) -> Unit
) {
    // With no videos and no series there is nothing to page, so no pager is drawn and no space is
    // taken.
    if (items.isEmpty()) return
    // The page count is read through a lambda, so the pager picks up new items when series arrive
    // after the videos.
    val pagerState = rememberPagerState { items.size }
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSpacing = 12.dp,
        modifier = Modifier.fillMaxWidth().height(220.dp).padding(top = 16.dp)
    ) { page ->
        val item = items[page]
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(SurfaceDark)
                .clickable {
                    // Series go to onNavigateToSeries with genre and language; videos go to
                    // onNavigateToPlayer with their video URL.
                    if (item.isSeries) {
                        onNavigateToSeries(item.id, item.title, item.description, item.posterUrl, item.genre, item.language)
                    } else {
                        onNavigateToPlayer(item.id, item.videoUrl, item.title, item.description, item.posterUrl)
                    }
                }
        ) {
            // The poster fills the whole card and is cropped to it; the title is drawn over its
            // bottom-left corner.
            AsyncImage(
                model = item.posterUrl,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Text(
                text = item.title,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                modifier = Modifier.align(Alignment.BottomStart).padding(16.dp)
            )
        }
    }
}

@Composable
private fun HomeRowContent(
    row: HomeRow,
    onCategoryClick: (String, Boolean) -> Unit,
    onNavigateToPlayer: (Int?, String?, String?, String, String?) -> Unit,
    onNavigateToSeries: (Int?, String?, String, String, String, String) -> Unit
) {
    Column(modifier = Modifier.padding(top = 20.dp)) {
        // Tapping the title passes the row's title and kind upward; for series without a category,
        // that title is SPECIALS.
        Text(
            text = row.title,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            modifier = Modifier
                .clickable { onCategoryClick(row.title, row.isSeries) }
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            if (row.isSeries) {
                // Nullable series fields become empty strings here, because onNavigateToSeries
                // takes non-null description, poster, genre and language.
                items(row.series.size) { index ->
                    val series = row.series[index]
                    PosterTile(series.title, series.poster) {
                        onNavigateToSeries(
                            series.id, series.title, series.description ?: "", series.poster ?: "",
                            series.genre ?: "", series.language ?: ""
                        )
                    }
                }
            } else {
                // Video tiles pass the possibly null video_url and poster_url through unchanged;
                // only a missing description is replaced with "".
                items(row.videos.size) { index ->
                    val video = row.videos[index]
                    PosterTile(video.title, video.poster_url) {
                        onNavigateToPlayer(video.id, video.video_url, video.title, video.description ?: "", video.poster_url)
                    }
                }
            }
        }
    }
}

/**
 * A fixed 110dp-wide tile: a 160dp-tall poster cropped to fit, over a one-line title that ends in
 * an ellipsis when too long. The whole column is the tap target.
 */
@Composable
private fun PosterTile(title: String, poster: String?, onClick: () -> Unit) {
    Column(modifier = Modifier.width(110.dp).clickable(onClick = onClick)) {
        AsyncImage(
            model = poster,
            contentDescription = title,
            modifier = Modifier
                .width(110.dp)
                .height(160.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(SurfaceDark),
            contentScale = ContentScale.Crop
        )
        Text(
            text = title,
            color = Color.White,
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}
