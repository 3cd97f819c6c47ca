/*
 * Represents a video fetch as exactly one of: loading, a loaded video list, or an error message.
 */
package com.Draravel.ott_Video_app.viewmodels

import com.Draravel.ott_Video_app.network.Video

sealed class VideosState {
    object Loading : VideosState()
    data class Success(val videos: List<Video>) : VideosState()
    data class Error(val message: String) : VideosState()
}
