package com.Draravel.ott_Video_app

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.Draravel.ott_Video_app.host.AppHost
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(text))

    @Test
    fun listsTheCategoriesOpensAGridAndADetailsPage() {
        AppHost.launch()
        compose.waitForText("Action")
        // Video rows, then series rows; series without a category go under the specials.
        listOf("Comedy", "Romance", "Thriller", "Draravel OTT Specials", "Village Tales", "Lost Letters").forEach(::scrollTo)

        scrollTo("Comedy")
        compose.onNodeWithText("Comedy").performClick()
        compose.waitForDescription("Laugh Lines")
        compose.onNodeWithContentDescription("Desert Chase").assertDoesNotExist()
        compose.onNodeWithContentDescription("Back").performClick()

        compose.waitForText("Action")
        compose.onAllNodesWithText("Desert Chase").onLast().performClick()
        compose.waitForText("Two couriers race a sandstorm across the dunes.")
    }

    @Test
    fun showsTheErrorAndRetryLoadsOnceTheBackendIsUp() {
        AppHost.launch { down = true }
        compose.waitForText("Retry")
        AppHost.backend.down = false
        compose.onNodeWithText("Retry").performClick()
        compose.waitForText("Action")
    }
}
