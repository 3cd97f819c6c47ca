/*
 * Loads the video list for the home screen and exposes it as a state flow. Creating the ViewModel
 * starts fetchVideos at once. fetchVideos sets Loading, calls getVideos(0), and publishes Success
 * with the list, which is empty when data is null. Otherwise it publishes Error with the server's
 * message or the exception's message.
 */
package com.Draravel.ott_Video_app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Draravel.ott_Video_app.network.RetrofitClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {

    /**
     * Starts as Loading because init begins a fetch straight away.
     */
    private val _videosState = MutableStateFlow<VideosState>(VideosState.Loading)
    val videosState: StateFlow<VideosState> = _videosState

    init {
        fetchVideos()
    }

    /**
     * Can be called again to refresh; each call launches its own coroutine and first resets the
     * state to Loading.
     */
    fun fetchVideos() {
        viewModelScope.launch {
            _videosState.value = VideosState.Loading
            try {
                val response = RetrofitClient.apiService.getVideos(0)
                if (response.status == "success") {
                    _videosState.value = VideosState.Success(response.data ?: listOf())
                } else {
                    _videosState.value = VideosState.Error(response.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _videosState.value = VideosState.Error(e.message ?: "An unexpected error occurred")
            }
        }
    }
}
