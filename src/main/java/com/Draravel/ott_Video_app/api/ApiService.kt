/*
 * Declares Retrofit suspend endpoints returning the home and reels feeds as plain VideoModel
 * lists.
 */
package com.Draravel.ott_Video_app.api

import com.Draravel.ott_Video_app.models.VideoModel
import retrofit2.http.GET

interface ApiService {
    @GET("api/home/feed.php")
    suspend fun getHomeFeed(): List<VideoModel>

    @GET("api/reels/feed.php")
    suspend fun getReelsFeed(): List<VideoModel>
}
