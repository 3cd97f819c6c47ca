/*
 * Releases the ExoPlayer when the owning disposable effect leaves composition or restarts.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ShortVideoPlayerDisposable(
    private val exoPlayer: ExoPlayer
) : DisposableEffectResult {

    override fun dispose() {
        exoPlayer.release()
    }
}
