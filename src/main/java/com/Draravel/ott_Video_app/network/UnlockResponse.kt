/*
 * Holds a status string and a message string, both required and non-null.
 */
package com.Draravel.ott_Video_app.network

data class UnlockResponse(
    val status: String,
    val message: String
)
