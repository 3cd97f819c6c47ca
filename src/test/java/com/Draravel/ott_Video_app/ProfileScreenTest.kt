package com.Draravel.ott_Video_app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.Draravel.ott_Video_app.host.AppHost
import com.Draravel.ott_Video_app.utils.DeviceManager
import com.Draravel.ott_Video_app.utils.WatchHistoryItem
import com.Draravel.ott_Video_app.utils.WatchHistoryManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun withoutHistoryItSaysSoAndHelpAndPrivacyOpenAndReturn() {
        AppHost.launch()
        compose.clickText("Profile")
        compose.waitForText("You have not watched anything yet.")
        compose.onNodeWithText(DeviceManager.getDeviceId(ApplicationProvider.getApplicationContext())).assertExists()
        compose.clickText("Help Center")
        compose.waitForText("Contacting support")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.clickText("Privacy Policy")
        compose.waitForText("Removing the app's data or uninstalling it deletes both.")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForText("Watch History")
        compose.onNodeWithContentDescription("Back").performClick()
        compose.waitForText("Action")
    }

    @Test
    fun listsASavedEntryThatOpensItsDetails() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        AppHost.launch { WatchHistoryManager.saveHistory(context, WatchHistoryItem(3, "Laugh Lines", baseUrl + "media/yellow.png", baseUrl + "media/sample.mp4", 6_000, 10_000, 1)) }
        compose.clickText("Profile")
        compose.waitForText("Watched 0:06 of 0:10")
        compose.onNodeWithText("Laugh Lines").performClick()
        compose.waitForDescription("Play")
        compose.waitForText("No episodes available for this show.")
    }
}
