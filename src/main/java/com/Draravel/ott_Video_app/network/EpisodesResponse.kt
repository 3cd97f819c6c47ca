/*
 * Wraps a status, an optional message and an Episode list that defaults to null.
 */
package com.Draravel.ott_Video_app.network

data class EpisodesResponse(
    val status: String,
    val message: String?,
    val data: List<Episode>? = null
)
