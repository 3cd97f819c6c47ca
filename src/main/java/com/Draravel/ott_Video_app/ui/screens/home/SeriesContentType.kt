package com.Draravel.ott_Video_app.ui.screens.home

import com.Draravel.ott_Video_app.network.WebSeries

// Maps a list index to the content type of the series at that index.
class SeriesContentType(
    private val contentType: (item: WebSeries) -> Any?,
    private val items: List<WebSeries>
) : (Int) -> Any? {
    /**
     * Reads by index, so items must match the list being rendered.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
