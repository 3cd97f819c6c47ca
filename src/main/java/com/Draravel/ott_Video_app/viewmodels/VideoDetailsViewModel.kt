/*
 * Loads the episodes that belong to one video into a StateFlow that starts at Loading. Nothing is
 * fetched until fetchEpisodes is called with a video id; each call resets the state to Loading and
 * then ends in Success or Error.
 */
package com.Draravel.ott_Video_app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.Draravel.ott_Video_app.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class VideoDetailsViewModel : ViewModel() {

    private val _episodesState = MutableStateFlow<EpisodesState>(EpisodesState.Loading)
    val episodesState: StateFlow<EpisodesState> = _episodesState

    fun fetchEpisodes(videoId: Int) {
        viewModelScope.launch {
            _episodesState.value = EpisodesState.Loading
            try {
                val response = RetrofitClient.apiService.getEpisodes(videoId)
                if (response.status == "success") {
                    _episodesState.value = EpisodesState.Success(response.data ?: emptyList())
                } else {
                    // A non-success status uses the server's message, or "Unknown error" when that
                    // message is null; thrown exceptions are logged and reported separately below.
                    _episodesState.value = EpisodesState.Error(response.message ?: "Unknown error")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _episodesState.value = EpisodesState.Error(e.message ?: "An unexpected error occurred")
            }
        }
    }
}
