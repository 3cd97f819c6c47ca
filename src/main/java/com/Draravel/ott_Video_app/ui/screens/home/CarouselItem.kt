/*
 * Immutable value type for one carousel entry; video URL, genre and language may be omitted when
 * constructing it.
 */
package com.Draravel.ott_Video_app.ui.screens.home

data class CarouselItem(
    val id: Int,
    val title: String,
    val description: String,
    val posterUrl: String,
    val isSeries: Boolean,
    val videoUrl: String = "",
    val genre: String = "",
    val language: String = ""
)
