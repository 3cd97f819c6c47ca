/*
 * Holds the states of an EpisodeV2 list load, with an Idle state for the time before any load
 * starts.
 */
package com.Draravel.ott_Video_app.viewmodels

import com.Draravel.ott_Video_app.network.EpisodeV2

sealed class EpisodesV2State {
    object Idle : EpisodesV2State()
    object Loading : EpisodesV2State()
    data class Success(val episodes: List<EpisodeV2>) : EpisodesV2State()
    data class Error(val message: String) : EpisodesV2State()
}
