/*
 * Renders one series tile for a lazy list as a 120dp-wide column holding a cropped poster above a
 * single-line title. Tapping the tile closes the drama selector sheet and writes the chosen
 * series' id, title and poster into caller-owned state holders. It then raises the loading flag
 * and asks the view model to fetch that series' seasons. The shared MutableState objects are
 * passed in once, so every tile built by this instance writes to the same selection.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.Draravel.ott_Video_app.network.WebSeries
import com.Draravel.ott_Video_app.viewmodels.SeriesViewModel

class ShortsSeriesItem(
    private val items: List<WebSeries>,
    private val seriesViewModel: SeriesViewModel,
    private val showDramaSelectorSheet: MutableState<Boolean>,
    private val selectedSeriesIdForShorts: MutableState<Int>,
    private val activeSeriesTitle: MutableState<String>,
    private val activeSeriesPoster: MutableState<String>,
    private val isLoadingSeries: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within items, since the list lookup throws otherwise.
        val series = items[index]
        Column(
            modifier = Modifier
                .width(120.dp)
                .clickable {
                    // The sheet is hidden and the selection is stored before the loading flag is
                    // raised and the fetch starts, in that order.
                    showDramaSelectorSheet.value = false
                    selectedSeriesIdForShorts.value = series.id
                    activeSeriesTitle.value = series.title
                    // A null poster is stored as an empty string because the state holds a
                    // non-null String.
                    activeSeriesPoster.value = series.poster ?: ""
                    isLoadingSeries.value = true
                    // The seasons are requested by id, so the title and poster stored above only
                    // describe the selection for display.
                    seriesViewModel.fetchSeasons(series.id)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .width(120.dp)
                    .height(170.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Both null and empty posters fall back to the placeholder URL. For example,
                // poster "" shows the placeholder image, while the click handler above still
                // stores "".
                val poster = series.poster.takeIf { !it.isNullOrEmpty() }
                    ?: "https://via.placeholder.com/120x170.png?text=Drama"
                AsyncImage(
                    model = poster,
                    contentDescription = series.title,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Long titles are cut to one line ending in an ellipsis, keeping every tile at the
            // same height.
            Text(
                text = series.title,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
