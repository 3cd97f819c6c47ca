/*
 * Loads a catalogue hierarchy on demand from the shared Retrofit API: series first, then the
 * seasons of a chosen series, then the episodes of a chosen season, each into its own StateFlow.
 * Every fetch follows the same path: it publishes Loading, awaits the API call in viewModelScope,
 * then publishes Success or Error, so the three states never affect each other. Nothing is fetched
 * at construction, so fetchAllSeries must be called for seriesState to leave its initial Loading.
 * fetchSeasons and fetchEpisodes need ids that the caller takes from earlier results.
 */
package com.Draravel.ott_Video_app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.Draravel.ott_Video_app.network.RetrofitClient

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SeriesViewModel : ViewModel() {

    /**
     * Starts as Loading rather than Idle, so an observing screen shows a loading state even before
     * fetchAllSeries is first called.
     */
    private val _seriesState = MutableStateFlow<SeriesState>(SeriesState.Loading)
    val seriesState: StateFlow<SeriesState> = _seriesState

    /**
     * Stays Idle until fetchSeasons is called with a series id; the episodes state below works the
     * same way with fetchEpisodes.
     */
    private val _seasonsState = MutableStateFlow<SeasonsState>(SeasonsState.Idle)
    val seasonsState: StateFlow<SeasonsState> = _seasonsState

    private val _episodesState = MutableStateFlow<EpisodesV2State>(EpisodesV2State.Idle)
    val episodesState: StateFlow<EpisodesV2State> = _episodesState

    fun fetchAllSeries() {
        viewModelScope.launch {
            _seriesState.value = SeriesState.Loading
            try {
                val response = RetrofitClient.apiService.getSeries()
                // Only the exact status "success" counts as success, and a success response with
                // null data becomes Success(emptyList()) rather than an Error.
                if (response.status == "success") {
                    _seriesState.value = SeriesState.Success(response.data ?: emptyList())
                } else {
                    _seriesState.value = SeriesState.Error("Failed to fetch series")
                }
            } catch (e: Exception) {
                _seriesState.value = SeriesState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun fetchSeasons(seriesId: Int) {
        viewModelScope.launch {
            _seasonsState.value = SeasonsState.Loading
            try {
                val response = RetrofitClient.apiService.getSeasons(seriesId)
                if (response.status == "success") {
                    _seasonsState.value = SeasonsState.Success(response.data ?: emptyList())
                } else {
                    _seasonsState.value = SeasonsState.Error("Failed to fetch seasons")
                }
            } catch (e: Exception) {
                _seasonsState.value = SeasonsState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun fetchEpisodes(seasonId: Int) {
        viewModelScope.launch {
            _episodesState.value = EpisodesV2State.Loading
            try {
                val response = RetrofitClient.apiService.getEpisodesV2(seasonId)
                if (response.status == "success") {
                    _episodesState.value = EpisodesV2State.Success(response.data ?: emptyList())
                } else {
                    _episodesState.value = EpisodesV2State.Error("Failed to fetch episodes")
                }
            } catch (e: Exception) {
                _episodesState.value = EpisodesV2State.Error(e.message ?: "Unknown error")
            }
        }
    }
}
