/*
 * Registers one row item per series in chunk and renders each through a fresh ShortsSeriesItem,
 * passing on the view model and the shared state for the selector sheet, selected id, title,
 * poster and loading flag.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.Draravel.ott_Video_app.network.WebSeries
import com.Draravel.ott_Video_app.viewmodels.SeriesViewModel

// Fills one LazyRow with a chunk of series, using the default key and content type.
internal class ShortsRowItems(
    private val chunk: List<WebSeries>,
    private val seriesViewModel: SeriesViewModel,
    private val showDramaSelectorSheet: MutableState<Boolean>,
    private val selectedSeriesIdForShorts: MutableState<Int>,
    private val activeSeriesTitle: MutableState<String>,
    private val activeSeriesPoster: MutableState<String>,
    private val isLoadingSeries: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // indexOf searches the chunk by equality, so equal duplicate series all get the first
        // one's index.
        lazyRow.items(
            items = chunk,
            itemContent = { series -> ShortsSeriesItem(chunk,seriesViewModel,showDramaSelectorSheet,selectedSeriesIdForShorts,activeSeriesTitle,activeSeriesPoster,isLoadingSeries)(this, chunk.indexOf(series)) }
        )
    }
}
