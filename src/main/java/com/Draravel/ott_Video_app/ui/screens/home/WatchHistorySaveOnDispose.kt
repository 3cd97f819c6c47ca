/*
 * Acts as the player's Compose disposal hook: on dispose it saves the current position and
 * duration to watch history, then releases the player.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

import com.Draravel.ott_Video_app.utils.WatchHistoryItem
import com.Draravel.ott_Video_app.utils.WatchHistoryManager

class WatchHistorySaveOnDispose(
    private val exoPlayer: ExoPlayer,
    private val context: Context,
    private val videoId: Int,
    private val title: String,
    private val posterUrl: String,
    private val videoUrl: String
) : DisposableEffectResult {
    override fun dispose() {
        val currentPosition = exoPlayer.currentPosition
        // ExoPlayer reports C.TIME_UNSET when the duration is unknown, and that value is saved as
        // is.
        val totalDuration = exoPlayer.duration
        // Save history only if they watched more than 5 seconds
        if (currentPosition > 5000L) {
            WatchHistoryManager.saveHistory(
                context = context,
                item = WatchHistoryItem(
                    videoId = videoId,
                    title = title,
                    posterUrl = posterUrl,
                    videoUrl = videoUrl,
                    lastPositionMs = currentPosition,
                    durationMs = totalDuration,
                    timestamp = System.currentTimeMillis()
                )
            )
        }
        // Release comes after both reads and runs whether or not history was saved.
        exoPlayer.release()
    }
}
