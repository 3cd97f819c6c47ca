/*
 * Holds the shared waiting and lookup helpers for the Robolectric UI tests. Every wait helper
 * gives up after 15 seconds, and clickText waits for its text before it clicks. advanceClock steps
 * the main looper that the player's timing runs on, and playerView searches the activity's view
 * tree for the player.
 */
package com.Draravel.ott_Video_app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import org.robolectric.shadows.ShadowLooper

@OptIn(ExperimentalTestApi::class)
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntilAtLeastOneExists(hasText(text, substring = substring), 15_000)

@OptIn(ExperimentalTestApi::class)
fun ComposeTestRule.waitForDescription(description: String) =
    waitUntilAtLeastOneExists(hasContentDescription(description), 15_000)

/** Waits for a condition outside the UI, letting the UI run meanwhile. */
fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(15_000) {
    waitForIdle()
    condition()
}

fun ComposeTestRule.clickText(text: String) {
    waitForText(text)
    onNodeWithText(text).performClick()
}

/** Moves the clock the player runs on (Robolectric's) forward, and lets the UI catch up. */
fun ComposeTestRule.advanceClock(seconds: Long) {
    // Runs four steps of 250 ms per second, so 6 seconds gives 24 steps. The short real sleep
    // between steps gives work on other threads time to catch up.
    repeat(seconds.toInt() * 4) {
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    waitForIdle()
}

/**
 * Walks the window's whole view tree depth first. If there is more than one PlayerView, the last
 * one met is returned, and null means none is attached.
 */
fun ActivityScenario<MainActivity>.playerView(): PlayerView? {
    var found: PlayerView? = null
    onActivity { activity ->
        fun find(view: View) {
            if (view is PlayerView) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
    }
    return found
}
