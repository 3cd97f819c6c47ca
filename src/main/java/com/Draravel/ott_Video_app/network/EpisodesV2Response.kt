/*
 * Wraps a status with an EpisodeV2 list that is null unless supplied.
 */
package com.Draravel.ott_Video_app.network

data class EpisodesV2Response(
    val status: String,
    val data: List<EpisodeV2>? = null
)
