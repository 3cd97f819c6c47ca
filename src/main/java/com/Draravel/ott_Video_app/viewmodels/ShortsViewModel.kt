/*
 * Fetches the shorts list as soon as the ViewModel is created and exposes it as a single StateFlow
 * of Loading, Success or Error. fetchShorts can be called again to refresh, and each call resets
 * the state to Loading first.
 */
package com.Draravel.ott_Video_app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.Draravel.ott_Video_app.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ShortsViewModel : ViewModel() {

    private val _shortsState = MutableStateFlow<VideosState>(VideosState.Loading)
    val shortsState: StateFlow<VideosState> = _shortsState

    init {
        fetchShorts()
    }

    fun fetchShorts() {
        viewModelScope.launch {
            _shortsState.value = VideosState.Loading
            try {
                // Requests videos with the fixed argument 1. Only a "success" status yields
                // Success, and null data is mapped to an empty list.
                val response = RetrofitClient.apiService.getVideos(1)

                if (response.status == "success") {
                    _shortsState.value = VideosState.Success(response.data ?: emptyList())
                } else {
                    _shortsState.value = VideosState.Error(response.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _shortsState.value = VideosState.Error(e.message ?: "An unexpected error occurred")
            }
        }
    }
}
