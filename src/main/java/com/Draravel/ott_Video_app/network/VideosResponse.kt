package com.Draravel.ott_Video_app.network

// === API Response Wrapper ===
data class VideosResponse(
    val status: String,
    val message: String,
    val data: List<Video>? = null
)
