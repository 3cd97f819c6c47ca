/*
 * Pairs status and message strings with a DeviceData that may be null.
 */
package com.Draravel.ott_Video_app.network

data class DeviceRegisterResponse(
    val status: String,
    val message: String,
    val data: DeviceData?
)
