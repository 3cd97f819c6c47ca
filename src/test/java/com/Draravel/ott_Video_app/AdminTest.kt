package com.Draravel.ott_Video_app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.Draravel.ott_Video_app.host.AppHost
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdminTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun uploadsAVideoThatHomeThenListsAndSendsNothingWithoutATitle() {
        val scenario = AppHost.launch()
        compose.clickText("Profile")
        compose.clickText("Admin Dashboard")
        compose.clickText("Upload Video")
        compose.clickText("Choose Video")
        val video = Uri.parse("content://media/external/video/42")
        scenario.onActivity { activity ->
            shadowOf(activity.contentResolver).registerInputStream(video, ByteArrayInputStream(ByteArray(64) { it.toByte() }))
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(video))
        }
        compose.waitForText("Video: 42")
        compose.clickText("Upload")
        compose.waitForText("Please enter a title")
        assertEquals(0, AppHost.backend.requests.count { it == "/admin/upload.php" })

        compose.onNode(hasSetTextAction() and hasText("Title")).performTextInput("Harbour Lights")
        compose.onNodeWithText("Upload").performClick()
        compose.waitForText("Video uploaded")
        compose.waitForText("Choose Video")
        assertEquals("Harbour Lights", AppHost.backend.videos.last()["title"].asString)

        scenario.close()
        AppHost.launch(reset = false)
        compose.waitForText("Harbour Lights")
    }
}
