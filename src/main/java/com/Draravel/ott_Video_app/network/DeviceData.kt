/*
 * Holds one device's numeric id, device_id string and name.
 */
package com.Draravel.ott_Video_app.network

data class DeviceData(
    val id: Int,
    val device_id: String,
    val name: String
)
