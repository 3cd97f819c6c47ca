package com.Draravel.ott_Video_app.ui.screens.home

import com.Draravel.ott_Video_app.network.Video

// Maps a list index to the content type of the video at that index.
class VideoContentType(
    private val contentType: (item: Video) -> Any?,
    private val items: List<Video>
) : (Int) -> Any? {
    /**
     * Reads by index, so items must match the list being rendered.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
