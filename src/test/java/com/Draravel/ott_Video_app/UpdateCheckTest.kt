/*
 * Checks the update dialog against the backend's check_update reply. launchWithUpdate changes that
 * reply before launch, so the app sees version code 2, either optional or forced. The tests cover
 * the Later button, the back press ignored on a forced update, and no dialog when the data files'
 * version is left unchanged. They also cover the APK download from the backend's media followed by
 * the installer intent.
 */
package com.Draravel.ott_Video_app

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.Draravel.ott_Video_app.host.AppHost
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The configure block runs after backend.reset(), so these three properties replace the values
     * read from data/update.json for this launch only.
     */
    private fun launchWithUpdate(force: Boolean) = AppHost.launch {
        update.addProperty("latest_version_code", 2)
        update.addProperty("latest_version_name", "1.1")
        update.addProperty("is_force_update", force)
    }

    @Test
    fun aNewerVersionShowsTheDialogThatLaterCloses() {
        launchWithUpdate(force = false)
        compose.waitForText("New Update Available!")
        compose.onNodeWithText("Version 1.1 is available.", substring = true).assertExists()
        compose.onNodeWithText("Faster start and a new Shorts tab.", substring = true).assertExists()
        compose.onNodeWithText("Later").performClick()
        compose.onNodeWithText("New Update Available!").assertDoesNotExist()
    }

    @Test
    fun aForcedUpdateHasNoLaterAndIgnoresBack() {
        launchWithUpdate(force = true)
        compose.waitForText("New Update Available!")
        compose.onNodeWithText("Later").assertDoesNotExist()
        // pressBackUnconditionally is used because Espresso's plain pressBack fails the test when
        // the press would close the app.
        Espresso.pressBackUnconditionally()
        compose.onNodeWithText("New Update Available!").assertExists()
    }

    @Test
    fun theSameVersionShowsNoDialog() {
        AppHost.launch()
        // Waiting for the request first gives the absence check meaning; without it, the dialog
        // could still be on its way when the assertion runs.
        compose.waitFor { "/settings/check_update.php" in AppHost.backend.requests }
        compose.waitForText("Action")
        compose.onNodeWithText("New Update Available!").assertDoesNotExist()
    }

    @Test
    fun updateNowDownloadsTheApkAndStartsTheInstaller() {
        launchWithUpdate(force = false)
        compose.clickText("Update Now")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        compose.waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file in the app's cache must match the backend's APK byte for byte, which shows that
        // the whole response body was saved under cacheDir/updates.
        assertArrayEquals(File("stubs/backend/media/update.apk").readBytes(), File(app.cacheDir, "updates/update.apk").readBytes())
    }
}
