package com.Draravel.ott_Video_app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.Draravel.ott_Video_app.host.AppHost
import com.Draravel.ott_Video_app.utils.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startRegistersTheDeviceAndShowsTheContent() {
        AppHost.launch()
        compose.waitFor { AppHost.backend.devices.isNotEmpty() }
        assertEquals(listOf(DeviceManager.getDeviceId(ApplicationProvider.getApplicationContext())), AppHost.backend.devices.keys.toList())
        compose.onNodeWithText("Home").assertExists()
    }
}
