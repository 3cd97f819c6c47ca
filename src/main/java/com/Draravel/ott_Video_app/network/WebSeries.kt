package com.Draravel.ott_Video_app.network

/**
 * A series as get_series.php lists it; category_name is null for series outside any category.
 */
data class WebSeries(
    val id: Int,
    val title: String,
    val description: String?,
    val poster: String?,
    val genre: String?,
    val language: String?,
    val category_name: String?
)
