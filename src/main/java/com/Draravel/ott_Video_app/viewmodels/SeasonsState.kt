/*
 * Models the states of loading seasons: in progress, a loaded season list, an error with its
 * message, or idle.
 */
package com.Draravel.ott_Video_app.viewmodels

import com.Draravel.ott_Video_app.network.Season

sealed class SeasonsState {
    object Loading : SeasonsState()
    data class Success(val seasons: List<Season>) : SeasonsState()
    data class Error(val message: String) : SeasonsState()
    object Idle : SeasonsState()
}
