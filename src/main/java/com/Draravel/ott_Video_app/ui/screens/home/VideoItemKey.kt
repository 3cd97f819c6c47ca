package com.Draravel.ott_Video_app.ui.screens.home

import com.Draravel.ott_Video_app.network.Video

// Maps a list index to the key of the video at that index.
class VideoItemKey(
    private val key: (item: Video) -> Any,
    private val items: List<Video>
) : (Int) -> Any {
    /**
     * Index must lie within items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
