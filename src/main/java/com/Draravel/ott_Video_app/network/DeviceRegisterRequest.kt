/*
 * Wraps a single non-null device_id string, with no other fields.
 */
package com.Draravel.ott_Video_app.network

data class DeviceRegisterRequest(
    val device_id: String
)
