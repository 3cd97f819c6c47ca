package com.Draravel.ott_Video_app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.Draravel.ott_Video_app.host.AppHost
import com.Draravel.ott_Video_app.viewmodels.SearchViewModel
import com.Draravel.ott_Video_app.viewmodels.VideosState
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun type(text: String) {
        AppHost.launch()
        compose.clickText("Search")
        compose.waitForText("Search movies, shows...")
        compose.onNode(hasSetTextAction()).performTextInput(text)
    }

    private fun searches() = AppHost.backend.requests.count { it == "/home/search_videos.php" }

    @Test
    fun findsTheMatchingVideosAndSeriesAfterTheDebounceAndOpensAVideo() {
        type("la")
        compose.waitForIdle()
        assertEquals(0, searches())
        compose.advanceClock(1)
        compose.waitForText("Laugh Lines")
        assertEquals(1, searches())
        compose.onNodeWithText("Series").assertExists()
        compose.onNodeWithText("Palace Secrets").assertExists()
        compose.onNodeWithText("Village Tales").assertExists()
        compose.onNodeWithText("Night Shift").assertDoesNotExist()
        compose.onNodeWithText("Desert Chase").assertDoesNotExist()

        compose.onNodeWithText("Laugh Lines").performClick()
        compose.waitForText("A stand-up comic goes back to her home town.")
    }

    @Test
    fun aBlankQueryShowsNothingAndSendsNoRequest() {
        type("   ")
        compose.advanceClock(1)
        assertEquals(0, searches())
        compose.onNodeWithText("Videos").assertDoesNotExist()
        compose.onNodeWithContentDescription("Clear").performClick()
        compose.waitForText("Search movies, shows...")
        compose.onNodeWithContentDescription("Clear").assertDoesNotExist()
    }

    @Test
    fun typingAgainWhileASearchIsInFlightShowsNoError() {
        AppHost.launch()
        val viewModel = SearchViewModel()
        viewModel.onQueryChange("la")
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(VideosState.Loading, viewModel.searchState.value)
        viewModel.onQueryChange("lau")
        assertEquals(VideosState.Loading, viewModel.searchState.value)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        compose.waitFor { viewModel.searchState.value is VideosState.Success }
        assertEquals(listOf("Laugh Lines"), (viewModel.searchState.value as VideosState.Success).videos.map { it.title })
    }
}
