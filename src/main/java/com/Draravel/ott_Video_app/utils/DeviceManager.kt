package com.Draravel.ott_Video_app.utils

import android.content.Context
import java.util.UUID

/**
 * The device id is made once and kept in the app's SharedPreferences, so it stays the same
 * across starts.
 */
object DeviceManager {
    private const val PREFS = "device_prefs"
    private const val KEY_DEVICE_ID = "device_id"

    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }
    }
}
