/*
 * Declares Retrofit endpoints for videos, series, episode unlocking, ad settings, update checks,
 * device registration and admin uploads. Every method is a suspend call, so it must run inside a
 * coroutine. A Kotlin caller that omits isShort in getVideos sends is_short=-1. uploadVideo posts
 * a multipart form, and Retrofit leaves out any optional part passed as null.
 */
package com.Draravel.ott_Video_app.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {
    // Home / Videos
    @GET("home/get_videos.php")
    suspend fun getVideos(@Query("is_short") isShort: Int = -1): VideosResponse

    /**
     * Retrofit URL-encodes the search text into the q query parameter.
     */
    @GET("home/search_videos.php")
    suspend fun searchVideos(
        @Query("q") query: String
    ): VideosResponse

    // Series & Episodes
    @GET("home/get_series.php")
    suspend fun getSeries(): SeriesResponse

    /**
     * Looks episodes up by video id, whereas getEpisodesV2 takes a season id.
     */
    @GET("home/get_episodes.php")
    suspend fun getEpisodes(@Query("video_id") videoId: Int): EpisodesResponse

    @GET("home/get_seasons.php")
    suspend fun getSeasons(@Query("series_id") seriesId: Int): SeasonsResponse

    /**
     * Takes a season id, so episodes are fetched one season at a time rather than per video.
     */
    @GET("home/get_episodes_v2.php")
    suspend fun getEpisodesV2(
        @Query("season_id") seasonId: Int
    ): EpisodesV2Response

    /**
     * The converter serializes the unlock request as the POST body.
     */
    @POST("videos/unlock_episode.php")
    suspend fun unlockEpisode(@Body request: UnlockRequest): UnlockResponse


    // Ads
    @GET("settings/get_ads.php")
    suspend fun getAdsSettings(): AdResponse

    @GET("settings/check_update.php")
    suspend fun checkUpdate(): UpdateResponse

    /**
     * The converter serializes the device details as the POST body.
     */
    @POST("device/register.php")
    suspend fun registerDevice(@Body request: DeviceRegisterRequest): DeviceRegisterResponse

    // Admin Operations
    @Multipart
    @POST("admin/upload.php")
    suspend fun uploadVideo(
        @Part("title") title: RequestBody,
        @Part("description") description: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("is_premium") isPremium: RequestBody,
        @Part("is_short") isShort: RequestBody,
        @Part("is_episode") isEpisode: RequestBody? = null,
        @Part("series_id") seriesId: RequestBody? = null,
        @Part("episode_number") episodeNumber: RequestBody? = null,
        @Part videoFile: MultipartBody.Part,
        @Part posterFile: MultipartBody.Part? = null
    ): UploadResponse
}
