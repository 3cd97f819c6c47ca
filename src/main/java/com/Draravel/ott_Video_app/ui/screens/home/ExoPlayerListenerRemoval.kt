package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerListenerRemoval(
    private val exoPlayer: ExoPlayer,
    private val listener: NetflixPlayerListener
) : DisposableEffectResult {
    /**
     * Must hold the same listener instance that was added, or nothing is removed.
     */
    override fun dispose() {
        // Detach the listener when the effect leaves the composition
        exoPlayer.removeListener(listener)
    }
}
