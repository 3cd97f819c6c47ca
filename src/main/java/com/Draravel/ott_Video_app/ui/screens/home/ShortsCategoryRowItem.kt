/*
 * Renders one category row chosen by index, taking its title from categories and its shorts from
 * items at the same index, and hands those shorts to ShortsRowItems as the LazyRow content. The
 * MutableState holders are passed on unchanged, so any writes ShortsRowItems makes reach whoever
 * holds the same state.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.Draravel.ott_Video_app.network.WebSeries
import com.Draravel.ott_Video_app.viewmodels.SeriesViewModel

// One category row of the shorts screen: a title followed by a horizontal list of its shorts
class ShortsCategoryRowItem(
    private val items: List<List<WebSeries>>,
    private val categories: List<String>,
    private val seriesViewModel: SeriesViewModel,
    private val showDramaSelectorSheet: MutableState<Boolean>,
    private val selectedSeriesIdForShorts: MutableState<Int>,
    private val activeSeriesTitle: MutableState<String>,
    private val activeSeriesPoster: MutableState<String>,
    private val isLoadingSeries: MutableState<Boolean>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // items and categories are read by the same index, and items must have an entry there or
        // this throws.
        val rowShorts = items[index]
        // A missing name falls back to a default: with 3 rows and 2 names, row 2 is titled More
        // Dramas.
        val title = categories.getOrElse(index) { "More Dramas" }
        Column(modifier = Modifier.padding(bottom = 24.dp)) {
            Text(title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(12.dp))
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                content = remember(rowShorts, seriesViewModel) {
                    // Keyed on rowShorts and seriesViewModel, so a new ShortsRowItems is built
                    // only when either changes and is reused across other recompositions.
                    ShortsRowItems(
                        chunk = rowShorts,
                        seriesViewModel = seriesViewModel,
                        showDramaSelectorSheet = showDramaSelectorSheet,
                        selectedSeriesIdForShorts = selectedSeriesIdForShorts,
                        activeSeriesTitle = activeSeriesTitle,
                        activeSeriesPoster = activeSeriesPoster,
                        isLoadingSeries = isLoadingSeries
                    )
                }
            )
        }
    }
}
