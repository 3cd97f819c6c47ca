/*
 * Builds its own Retrofit client on the backend's base URL, without starting the app. It checks
 * that the home and reels feeds, which arrive as bare JSON arrays, decode into ApiService's model
 * lists in their original order.
 */
package com.Draravel.ott_Video_app.api

import com.Draravel.ott_Video_app.host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    @Test
    fun theFeedsDecodeFromBareLists() = runBlocking {
        AppHost.backend.reset()
        val api = Retrofit.Builder()
            .baseUrl(AppHost.backend.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        val home = api.getHomeFeed()
        assertEquals(listOf("Desert Chase", "City of Sparks", "Laugh Lines", "The Quiet Field"), home.map { it.title })
        // The last home video has no category, so its category_id must decode as null rather than
        // fail.
        assertEquals(null, home.last().category_id)
        assertEquals(listOf("Morning Run", "Street Magic"), api.getReelsFeed().map { it.title })
    }
}
