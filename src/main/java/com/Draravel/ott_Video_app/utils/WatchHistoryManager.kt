package com.Draravel.ott_Video_app.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One watched video and how far it was watched; durationMs is C.TIME_UNSET when the player did
 * not know the duration.
 */
data class WatchHistoryItem(
    val videoId: Int,
    val title: String,
    val posterUrl: String,
    val videoUrl: String,
    val lastPositionMs: Long,
    val durationMs: Long,
    val timestamp: Long
)

/**
 * The watch history, kept in the app's SharedPreferences as JSON: newest first, one entry per
 * videoId.
 */
object WatchHistoryManager {
    private const val PREFS = "watch_history"
    private const val KEY_HISTORY = "history"
    private val gson = Gson()

    fun saveHistory(context: Context, item: WatchHistoryItem) {
        val history = listOf(item) + getHistory(context).filter { it.videoId != item.videoId }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_HISTORY, gson.toJson(history))
            .apply()
    }

    fun getHistory(context: Context): List<WatchHistoryItem> {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_HISTORY, null)
            ?: return emptyList()
        return gson.fromJson(json, object : TypeToken<List<WatchHistoryItem>>() {}.type)
    }
}
