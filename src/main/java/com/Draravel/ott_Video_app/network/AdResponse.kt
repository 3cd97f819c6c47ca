/*
 * Carries the ad settings fetched by getAdsSettings: a master ads switch, per-format switches,
 * AdMob unit ids, Unity and Start.io ids, and interstitial and mid-roll pacing.
 */
package com.Draravel.ott_Video_app.network

/**
 * Kotlin callers must supply ads_enabled, admob_app_id, the banner and interstitial ids and
 * clicks_between_interstitial; Unity and Start.io ids are nullable.
 */
data class AdResponse(
    val ads_enabled: Boolean,
    val banner_enabled: Boolean = true,
    val interstitial_enabled: Boolean = true,
    val rewarded_enabled: Boolean = true,
    val native_enabled: Boolean = true,
    val admob_app_id: String,
    val admob_banner_id: String,
    val admob_interstitial_id: String,
    val admob_rewarded_id: String = "ca-app-pub-3940256099942544/5224354917",
    val admob_native_id: String = "ca-app-pub-3940256099942544/2247696110",
    
    // Unity & Start.io support
    val start_io_app_id: String? = "YOUR_START_IO_APP_ID",
    val unity_game_id: String? = "YOUR_UNITY_GAME_ID",
    val unity_banner_id: String? = "Banner_Android",
    val unity_interstitial_id: String? = "Interstitial_Android",
    val unity_rewarded_id: String? = "Rewarded_Android",
    
    val clicks_between_interstitial: Int,
    val mid_roll_interval_minutes: Int = 10
)
