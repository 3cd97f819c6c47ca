/*
 * Tests the details screen of a Home video: its episode list or empty text, unlocking a locked
 * episode, and the watch history saved on leaving. openVideo scrolls Home to a row, opens the
 * title and waits for the Play control. play starts playback, waits until the PlayerView's player
 * is ready and then moves Robolectric's clock, so watched time passes without real waiting.
 */
package com.Draravel.ott_Video_app

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.Draravel.ott_Video_app.host.AppHost
import com.Draravel.ott_Video_app.utils.WatchHistoryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoDetailsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openVideo(title: String, row: String) {
        compose.waitForText("Action")
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(row))
        // The title can match several nodes on Home, so the last match is the one tapped.
        compose.onAllNodesWithText(title).onLast().performClick()
        compose.waitForDescription("Play")
    }

    @Test
    fun showsTheEpisodesOrTheEmptyItem() {
        AppHost.launch()
        openVideo("Desert Chase", "Action")
        compose.waitForText("1. The Storm Warning")
        compose.waitForText("2. Into the Dunes")
        compose.onNodeWithContentDescription("Back").performClick()
        openVideo("Laugh Lines", "Comedy")
        compose.waitForText("No episodes available for this show.")
    }

    @Test
    fun aLockedEpisodePlaysAfterTheRewardedAdAndTheUnlock() {
        val scenario = AppHost.launch()
        openVideo("Desert Chase", "Action")
        compose.clickText("2. Into the Dunes")
        compose.waitFor { AppHost.backend.unlocks.isNotEmpty() }
        // The pair must hold the id the register call gave the only device, together with episode
        // 2. This shows the unlock was sent with the id the backend assigned.
        assertEquals(AppHost.backend.devices.values.single() to 2, AppHost.backend.unlocks.single())
        compose.waitFor { scenario.playerView() != null }
    }

    @Test
    fun leavingAfterFiveSecondsSavesHistoryAndTheEndShowsThePosterAgain() {
        val scenario = AppHost.launch()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        openVideo("Desert Chase", "Action")
        play(scenario, seconds = 2)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        // Two seconds of playback saves no history entry, while the six seconds below save one,
        // which places the saving threshold between them.
        assertTrue(WatchHistoryManager.getHistory(context).isEmpty())

        openVideo("Desert Chase", "Action")
        play(scenario, seconds = 6)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForIdle()
        val saved = WatchHistoryManager.getHistory(context).single()
        assertEquals(1, saved.videoId)
        // The saved position exceeds 5000 ms because the clock moved six seconds after the player
        // became ready.
        assertTrue(saved.lastPositionMs > 5000)

        // At the end the rewarded ad runs (and falls back, as nothing fills), then the poster returns.
        openVideo("Desert Chase", "Action")
        play(scenario, seconds = 12)
        compose.waitForDescription("Play")
        // A null player view shows that the player was removed once playback ended and the poster
        // came back.
        assertEquals(null, scenario.playerView())
    }

    private fun play(scenario: androidx.test.core.app.ActivityScenario<MainActivity>, seconds: Long) {
        compose.onNodeWithContentDescription("Play").performClick()
        compose.waitFor { scenario.playerView()?.player?.playbackState == Player.STATE_READY }
        compose.advanceClock(seconds)
    }
}
