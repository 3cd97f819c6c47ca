/*
 * Holds one episode of a video_id; the unlock flags default to false and true when omitted, but an
 * explicit null stays null.
 */
package com.Draravel.ott_Video_app.network

data class Episode(
    val id: Int,
    val video_id: Int,
    val episode_number: Int,
    val title: String,
    val description: String?,
    val thumbnail_url: String?,
    val video_url: String,
    val duration_mins: Int?,
    val created_at: String?,
    val is_unlocked_for_user: Boolean? = false,
    val requires_ad_to_unlock: Boolean? = true
)
