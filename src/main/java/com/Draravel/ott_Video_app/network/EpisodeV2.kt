/*
 * Holds an episode keyed by series_id and season_id, with the same unlock-flag defaults of false
 * and true as Episode.
 */
package com.Draravel.ott_Video_app.network

data class EpisodeV2(
    val id: Int,
    val series_id: Int,
    val season_id: Int,
    val episode_number: Int,
    val video_url: String,
    val thumbnail: String?,
    val is_unlocked_for_user: Boolean? = false,
    val requires_ad_to_unlock: Boolean? = true
)
