/*
 * Renders the series at a lazy-list index and passes its fields to the navigation callback when
 * SearchResultItemSeries calls its trailing lambda.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.Draravel.ott_Video_app.network.WebSeries

class SeriesItemContent(
    private val items: List<WebSeries>,
    private val onNavigateToSeries: (Int?, String?, String, String, String, String) -> Unit
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val item = items[index]

        SearchResultItemSeries(item) {
            // Null optional fields become empty strings; id and title stay nullable.
            onNavigateToSeries(
                item.id,
                item.title,
                item.description ?: "",
                item.poster ?: "",
                item.genre ?: "",
                item.language ?: "",
            )
        }
    }
}
