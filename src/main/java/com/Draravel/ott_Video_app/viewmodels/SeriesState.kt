/*
 * Models the states of loading web series: in progress, a loaded series list, or an error with its
 * message.
 */
package com.Draravel.ott_Video_app.viewmodels

import com.Draravel.ott_Video_app.network.WebSeries

// --- State Classes ---
sealed class SeriesState {
    object Loading : SeriesState()
    data class Success(val series: List<WebSeries>) : SeriesState()
    data class Error(val message: String) : SeriesState()
}
