/*
 * Shows one category of the catalogue as a three-column poster grid, drawing either series or
 * single videos depending on isSeries. Both lists come from view-model state flows collected as
 * Compose state, so the screen recomposes whenever HomeViewModel or SeriesViewModel emits a new
 * Loading, Success or Error value. On entry it asks each view model to fetch when its list is
 * still loading or has failed. It then filters the loaded list by category name on every
 * recomposition. Tapping a poster hands that item's fields to the caller's navigation callbacks,
 * and the screen holds no remembered state of its own.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.Draravel.ott_Video_app.network.Video
import com.Draravel.ott_Video_app.network.WebSeries
import com.Draravel.ott_Video_app.ui.theme.BackgroundDark
import com.Draravel.ott_Video_app.ui.theme.PrimaryColor
import com.Draravel.ott_Video_app.ui.theme.SurfaceDark
import com.Draravel.ott_Video_app.viewmodels.HomeViewModel
import com.Draravel.ott_Video_app.viewmodels.SeriesState
import com.Draravel.ott_Video_app.viewmodels.SeriesViewModel
import com.Draravel.ott_Video_app.viewmodels.VideosState

/**
 * categoryName serves both as the bar title and as the exact key matched against each item's
 * category_name. The view models default to viewModel(), so they come from the surrounding
 * ViewModelStoreOwner and can be the same instances other screens under that owner use, which lets
 * already loaded lists be reused here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryScreen(
    categoryName: String,
    isSeries: Boolean,
    onNavigateBack: () -> Unit,
    onNavigateToPlayer: (Int?, String?, String?, String, String?) -> Unit,
    onNavigateToSeries: (Int?, String?, String, String, String, String) -> Unit,
    videoViewModel: HomeViewModel = viewModel(),
    seriesViewModel: SeriesViewModel = viewModel()
) {
    // Reading through the delegate subscribes this composable to each flow, so any new emission
    // redraws the screen body.
    val videosState by videoViewModel.videosState.collectAsState()
    val seriesState by seriesViewModel.seriesState.collectAsState()

    // Keyed on Unit, the effect runs once each time the screen enters composition, not on
    // recompositions. It reads the states as they are at that moment: a Success list is reused as
    // is, while Loading and Error both trigger a fetch. Both view models are checked whichever
    // list isSeries selects.
    LaunchedEffect(Unit) {
        if (videosState is VideosState.Loading || videosState is VideosState.Error) {
            videoViewModel.fetchVideos()
        }
        if (seriesState is SeriesState.Loading || seriesState is SeriesState.Error) {
            seriesViewModel.fetchAllSeries()
        }
    }

    // Each content branch below uses fillMaxSize, so its centred spinner or message fills the
    // space left under the top bar.
    Column(modifier = Modifier.fillMaxSize().background(BackgroundDark)) {
        // The back button only calls onNavigateBack; this screen does no navigation of its own.
        TopAppBar(
            title = { Text(categoryName, color = Color.White, fontWeight = FontWeight.Bold) },
            navigationIcon = {
                IconButton(onClick = onNavigateBack, content = `ComposableSingletons$CategoryScreenKt`.backIcon)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = BackgroundDark)
        )

        if (isSeries) {
            when (val state = seriesState) {
                is SeriesState.Loading -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = PrimaryColor)
                    }
                }
                is SeriesState.Success -> {
                    // The specials category also takes series without any category
                    val filteredSeries = if (categoryName == "Draravel OTT Specials") {
                        // A series whose category_name is null or exactly "Draravel OTT Specials"
                        // is kept here. Under any other name the else branch drops null entries,
                        // because the non-null categoryName can never equal null.
                        state.series.filter { it.category_name == null || it.category_name == "Draravel OTT Specials" }
                    } else {
                        state.series.filter { it.category_name == categoryName }
                    }

                    // The check runs on the filtered list, so a full list that is non-empty can
                    // still end here, for example when the category name matches no item.
                    if (filteredSeries.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text("No series found in this category.", color = Color.LightGray)
                        }
                    } else {
                        // Three fixed columns share the width after 16 dp padding on each side and
                        // two 12 dp gaps. On a 360 dp wide screen that leaves (360 - 32 - 24) / 3
                        // ≈ 101 dp per poster.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            contentPadding = PaddingValues(16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // Cells are addressed by index into the filtered list with no key, so
                            // a cell is identified by its position.
                            items(filteredSeries.size) { index ->
                                val series = filteredSeries[index]
                                // aspectRatio(0.7f) makes the height equal to the width divided by
                                // 0.7, so a 101 dp cell is about 144 dp tall. clip comes before
                                // background, so both the fill and the image get the rounded
                                // corners.
                                Box(
                                    modifier = Modifier
                                        .aspectRatio(0.7f)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(SurfaceDark)
                                        .clickable { 
                                            // id and title are passed as they are, while
                                            // description, poster, genre and language fall back to
                                            // an empty string to fit the callback's non-null
                                            // String parameters.
                                            onNavigateToSeries(
                                                series.id,
                                                series.title,
                                                series.description ?: "",
                                                series.poster ?: "",
                                                series.genre ?: "",
                                                series.language ?: ""
                                            )
                                        }
                                ) {
                                    // The poster fills the whole cell and is cropped to its 0.7
                                    // ratio. Box draws its children in order, so the Row below
                                    // sits on top of the image.
                                    AsyncImage(
                                        model = series.poster,
                                        contentDescription = series.title,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )

                                    // The badge is pinned to the bottom-right corner with a 6 dp
                                    // inset.
                                    Row(
                                        modifier = Modifier
                                            .align(Alignment.BottomEnd)
                                            .padding(6.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The label below draws a whole part from 10 to 90 and one
                                        // digit from 1 to 9, giving text such as 47.3M. Both draws
                                        // happen during composition, so a recomposed cell can show
                                        // a different number.
                                        Icon(
                                            imageVector = Icons.Default.PlayArrow,
                                            contentDescription = "Views",
                                            modifier = Modifier.size(10.dp),
                                            tint = Color.White
                                        )
                                        // Randomly generated view count for display
                                        Text(
                                            text = "${(10..90).random()}.${(1..9).random()}M",
                                            color = Color.White,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                is SeriesState.Error -> {
                    // Only a message is shown here. A new fetch is attempted only by the effect
                    // above, the next time this screen enters composition.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("Error loading series.", color = Color.Red)
                    }
                }
            }
        } else {
            // This branch mirrors the series branch, but no category gets special handling.
            when (val state = videosState) {
                is VideosState.Loading -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = PrimaryColor)
                    }
                }
                is VideosState.Success -> {
                    // Matching is an exact, case-sensitive comparison, so a video with a null
                    // category_name never appears under any category. Series with a null category
                    // appear under the specials name.
                    val filteredVideos = state.videos.filter { it.category_name == categoryName }
                    if (filteredVideos.isEmpty()) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text("No videos found in this category.", color = Color.LightGray)
                        }
                    } else {
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            contentPadding = PaddingValues(16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // As in the series grid, cells are indexed by position in the filtered
                            // list.
                            items(filteredVideos.size) { index ->
                                val video = filteredVideos[index]
                                Box(
                                    modifier = Modifier
                                        .aspectRatio(0.7f)
                                        .clip(RoundedCornerShape(8.dp))
                                        .background(SurfaceDark)
                                        .clickable { 
                                            // By position, the callback receives the id, video
                                            // URL, title, description and poster URL. Only
                                            // description is replaced by an empty string when
                                            // missing; the other values are passed as they are.
                                            onNavigateToPlayer(
                                                video.id,
                                                video.video_url,
                                                video.title,
                                                video.description ?: "",
                                                video.poster_url
                                            ) 
                                        }
                                ) {
                                    // Coil loads poster_url asynchronously and crops it to fill
                                    // the cell, with the badge row drawn over it.
                                    AsyncImage(
                                        model = video.poster_url,
                                        contentDescription = video.title,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )

                                    Row(
                                        modifier = Modifier
                                            .align(Alignment.BottomEnd)
                                            .padding(6.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.PlayArrow,
                                            contentDescription = "Views",
                                            modifier = Modifier.size(10.dp),
                                            tint = Color.White
                                        )
                                        // Randomly generated view count for display
                                        Text(
                                            text = "${(10..90).random()}.${(1..9).random()}M",
                                            color = Color.White,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                is VideosState.Error -> {
                    // This matches the series error: a message with no retry control on this
                    // screen.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text("Error loading videos.", color = Color.Red)
                    }
                }
            }
        }
    }
}
