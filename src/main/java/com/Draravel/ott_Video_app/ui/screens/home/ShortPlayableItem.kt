/*
 * Describes one playable short; the defaults describe a standalone single episode with a blank
 * series title and poster.
 */
package com.Draravel.ott_Video_app.ui.screens.home

data class ShortPlayableItem(
    val id: Int,
    val title: String,
    val description: String,
    val videoUrl: String,
    val username: String,
    val episodeNumber: Int = 1,
    val totalEpisodes: Int = 1,
    val seriesTitle: String = "",
    val seriesPoster: String = ""
)
