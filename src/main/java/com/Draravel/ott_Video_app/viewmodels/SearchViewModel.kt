package com.Draravel.ott_Video_app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.Draravel.ott_Video_app.network.RetrofitClient

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    // Pending debounced search, cancelled when the query changes again
    private var searchJob: Job? = null

    // Holds the current search text
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    // Holds the UI state for search results
    private val _searchState = MutableStateFlow<VideosState>(VideosState.Success(emptyList()))
    val searchState: StateFlow<VideosState> = _searchState

    // Called every time the user types a letter
    fun onQueryChange(newQuery: String) {
        _searchQuery.value = newQuery
        // Cancel before the blank check, so a pending search for older text cannot overwrite the
        // cleared results.
        searchJob?.cancel()
        if (newQuery.isBlank()) {
            _searchState.value = VideosState.Success(emptyList())
            return
        }
        // Each keystroke restarts the wait; only text left unchanged for 500 ms is sent.
        searchJob = viewModelScope.launch {
            delay(500) // Wait 500ms after user stops typing
            performSearch(newQuery)
        }
    }

    private suspend fun performSearch(query: String) {
        // Loading is set only after the delay, so typing alone does not switch to Loading.
        _searchState.value = VideosState.Loading
        try {
            val response = RetrofitClient.apiService.searchVideos(query)
            if (response.status == "success") {
                // Missing data counts as no results, not as an error.
                _searchState.value = VideosState.Success(response.data ?: emptyList())
            } else {
                _searchState.value = VideosState.Error(response.message)
            }
        } catch (e: Exception) {
            // A search cancelled by newer text is not a failure; the newer search sets the state.
            if (e is CancellationException) throw e
            e.printStackTrace()

            _searchState.value = VideosState.Error(e.message ?: "An unexpected error occurred")
        }
    }
}
