/*
 * Pairs a status string with a list of Season values, which defaults to null when not given.
 */
package com.Draravel.ott_Video_app.network

data class SeasonsResponse(
    val status: String,
    val data: List<Season>? = null
)
