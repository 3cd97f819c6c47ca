package com.Draravel.ott_Video_app.network

// === Video Model ===
data class Video(
    val id: Int,
    val title: String,
    val description: String?,
    val poster_url: String,
    val video_url: String,
    val is_premium: Int,
    val category_id: Int?,
    val is_short: Int,
    val category_name: String?,
    val created_at: String
)
