/*
 * Holds the states of an episode list load: loading, loaded episodes, or an error message.
 */
package com.Draravel.ott_Video_app.viewmodels

import com.Draravel.ott_Video_app.network.Episode

sealed class EpisodesState {
    object Loading : EpisodesState()
    data class Success(val episodes: List<Episode>) : EpisodesState()
    data class Error(val message: String) : EpisodesState()
}
