/*
 * Drives the Shorts tab end to end under Robolectric, against the backend that AppHost.launch
 * resets before each test. Every screen is reached through visible texts and content descriptions.
 * Each test either pages the feed, picks a series from the Dramas list through pickSeries, or
 * enters a series from Home. The latest toast and the backend's recorded unlocks give the checks
 * that lie outside the UI.
 */
package com.Draravel.ott_Video_app

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.Draravel.ott_Video_app.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShortsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Taps the node described as Dramas and waits for the title. It then scrolls the title into
     * view before tapping, so a title below the visible part of the list still receives the click.
     */
    private fun pickSeries(title: String) {
        compose.onNodeWithContentDescription("Dramas").performClick()
        compose.waitForText(title)
        compose.onNodeWithText(title).performScrollTo().performClick()
    }

    @Test
    fun pagesThroughTheShortsAndASeriesWithoutSeasonsLeavesTheFeed() {
        AppHost.launch()
        compose.clickText("Shorts")
        compose.waitForText("Morning Run")
        // A swipe up on the first scrollable node pages from the first short to the second one.
        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeUp() }
        compose.waitForText("Street Magic")

        pickSeries("Lost Letters")
        // The toast is read through Robolectric's ShadowToast. waitFor polls because the toast
        // appears only after the seasons request returns.
        compose.waitFor { ShadowToast.getTextOfLatestToast() == "No seasons available for Lost Letters" }
        compose.onNodeWithContentDescription("Dramas").assertExists()
    }

    @Test
    fun aPickedSeriesPlaysAsShortsTheGridJumpsAndALockedPartUnlocks() {
        AppHost.launch()
        compose.clickText("Shorts")
        compose.waitForText("Morning Run")
        pickSeries("Palace Secrets")
        compose.waitForText("Palace Secrets - Part 1")
        compose.onNodeWithText("Part 1 / 3").assertExists()

        compose.clickText("All Parts")
        compose.clickText("Part 3")
        compose.waitForText("Watch an ad to unlock Part 3")
        compose.onNodeWithText("Watch an ad to unlock Part 3").performClick()
        compose.waitFor { AppHost.backend.unlocks.isNotEmpty() }
        // The second element of the unlock pair is the episode id, so 103 must be the id that the
        // backend's data holds for Part 3 of this series.
        assertEquals(103, AppHost.backend.unlocks.single().second)
        // This fetches the matching nodes inside waitFor because assertDoesNotExist would check
        // once and not wait for the prompt to go away.
        compose.waitFor { compose.onAllNodesWithText("Watch an ad to unlock Part 3").fetchSemanticsNodes().isEmpty() }

        compose.onNodeWithContentDescription("Close Series").performClick()
        compose.waitForText("Morning Run")
    }

    @Test
    fun aSeriesTappedOnHomeOpensInTheShortsTab() {
        AppHost.launch()
        compose.waitForText("Action")
        // Night Shift lies below the first screen of Home, so the first scrollable container is
        // scrolled until it reaches that text.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Night Shift"))
        compose.onNodeWithText("Night Shift").performClick()
        compose.waitForText("Night Shift - Part 1")
        compose.onNodeWithText("Part 1 / 2").assertExists()
    }
}
