/*
 * Renders the video at a lazy-list index; when SearchResultItem calls its trailing lambda, the
 * video's fields go to the player callback.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.Draravel.ott_Video_app.network.Video

class VideoItemContent(
    private val items: List<Video>,
    private val onNavigateToPlayer: (Int?, String?, String?, String, String?) -> Unit
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val item = items[index]

        SearchResultItem(item) {
            // Only description gets an empty-string fallback; other fields pass unchanged.
            onNavigateToPlayer(
                item.id, item.video_url, item.title, item.description ?: "",
                item.poster_url
            )
        }
    }
}
