/*
 * Turns the end of playback into a rewarded-ad break. On STATE_ENDED, if AdManager finds an
 * activity for the context, it shows the ad and calls onAdStateChange true on show, then false
 * followed by onVideoEnded on dismissal.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import android.app.Activity
import android.content.Context

import androidx.media3.common.Player

import com.Draravel.ott_Video_app.utils.AdManager

class NetflixPlayerListener(
    private val context: Context,
    private val onVideoEnded: () -> Unit,
    private val onAdStateChange: (Boolean) -> Unit
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            val activity: Activity? = AdManager.getActivity(context)
            if (activity != null) {
                // Trigger Rewarded Ad
                AdManager.showRewardedAd(
                    activity = activity,
                    onAdShowed = { onAdStateChange(true) },
                    onRewardEarned = { },
                    onAdDismissed = {
                        onAdStateChange(false)
                        onVideoEnded()
                    }
                )
            } else {
                // Without an activity no ad is shown, so playback ends straight away.
                onVideoEnded()
            }
        }
    }
}
