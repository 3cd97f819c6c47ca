// The app's start on this machine, where Robolectric stands in for the device (see README.md):
// it launches MainActivity against the backend stand-in, waits for the home screen's content,
// prints the texts on screen and saves a screenshot to target/start.png.
package com.Draravel.ott_Video_app.host

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.isRoot
import java.io.File
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        AppHost.launch()
        val firstTitle = AppHost.backend.videos.first { it["is_short"].asInt == 0 }["title"].asString
        compose.waitUntil(30_000) { compose.onAllNodesWithText(firstTitle).fetchSemanticsNodes().isNotEmpty() }
        println("Texts on screen:")
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
            fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  " + it.text) }
                node.children.forEach(::walk)
            }
            walk(root)
        }
        val screenshot = File("target/start.png")
        screenshot.outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screenshot: ${screenshot.absolutePath}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
