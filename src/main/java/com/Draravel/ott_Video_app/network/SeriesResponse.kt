/*
 * Pairs a status string with a list of WebSeries values, which defaults to null when not given.
 */
package com.Draravel.ott_Video_app.network

data class SeriesResponse(
    val status: String,
    val data: List<WebSeries>? = null
)
