package com.Draravel.ott_Video_app.ui.screens.home

import com.Draravel.ott_Video_app.network.WebSeries

// Maps a list index to the key of the series at that index.
class SeriesItemKey(
    private val key: (item: WebSeries) -> Any,
    private val items: List<WebSeries>
) : (Int) -> Any {
    /**
     * Index must lie within items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
