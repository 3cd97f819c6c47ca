/*
 * Holds composable lambdas as single shared instances. appContent wraps surfaceContent in the app
 * theme, surfaceContent fills the screen with a dark Surface holding navigationContent, and
 * navigationContent runs OTTAppNavigation. The other three lambdas supply the update dialog's
 * title and button labels.
 */
package com.Draravel.ott_Video_app

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.Draravel.ott_Video_app.ui.theme.BackgroundDark
import com.Draravel.ott_Video_app.ui.theme.OTT_Advanced_AppTheme

/**
 * Shared composable lambdas used by the main screen and the update dialog.
 */
internal object ComposableSingletons {
  val navigationContent: @Composable () -> Unit = {
    OTTAppNavigation()
  }

  val surfaceContent: @Composable () -> Unit = {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = BackgroundDark,
        content = navigationContent
    )
  }

  val appContent: @Composable () -> Unit = {
    OTT_Advanced_AppTheme(content = surfaceContent)
  }

  val updateTitle: @Composable () -> Unit = {
    Text("New Update Available!")
  }

  /**
   * The RowScope receiver matches the content slot of Button and TextButton, which lay out their
   * labels in a row.
   */
  val updateNowLabel: @Composable RowScope.() -> Unit = {
    Text("Update Now")
  }

  val laterLabel: @Composable RowScope.() -> Unit = {
    Text("Later")
  }
}
