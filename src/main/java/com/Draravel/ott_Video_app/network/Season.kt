/*
 * Holds a season's own id, its series id and its season number.
 */
package com.Draravel.ott_Video_app.network

data class Season(
    val id: Int,
    val series_id: Int,
    val season_number: Int
)
