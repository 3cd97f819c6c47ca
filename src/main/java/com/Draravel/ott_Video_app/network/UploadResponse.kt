/*
 * Wraps a status and a message with an optional UploadData, which defaults to null when not given.
 */
package com.Draravel.ott_Video_app.network

data class UploadResponse(
    val status: String,
    val message: String,
    val data: UploadData? = null
)
