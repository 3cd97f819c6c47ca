/*
 * Describes the latest version by code and name, whether the update is forced, its URL and its
 * release notes.
 */
package com.Draravel.ott_Video_app.network

data class UpdateResponse(
    val latest_version_code: Int,
    val latest_version_name: String,
    val is_force_update: Boolean,
    val update_url: String,
    val release_notes: String
)
