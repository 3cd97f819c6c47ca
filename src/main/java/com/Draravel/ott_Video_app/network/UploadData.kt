/*
 * Pairs a video id with its video URL string as one value.
 */
package com.Draravel.ott_Video_app.network

data class UploadData(
    val video_id: Int,
    val video_url: String
)
