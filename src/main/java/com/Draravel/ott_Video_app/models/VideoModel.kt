/*
 * Carries one feed video; only category_id is nullable, defaulting to null.
 */
package com.Draravel.ott_Video_app.models

data class VideoModel(
    val id: Int,
    val title: String,
    val description: String,
    val poster_url: String,
    val video_url: String,
    val is_premium: Int,
    val category_id: Int? = null
)
