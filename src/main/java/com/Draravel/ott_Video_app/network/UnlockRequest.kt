/*
 * Groups a user id and an episode id into one request value.
 */
package com.Draravel.ott_Video_app.network

data class UnlockRequest(
    val user_id: Int,
    val episode_id: Int
)
