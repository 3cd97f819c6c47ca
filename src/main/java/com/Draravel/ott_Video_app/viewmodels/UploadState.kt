/*
 * Upload progress states are Idle and Loading, plus Success and Error, each of which carries a
 * message.
 */
package com.Draravel.ott_Video_app.viewmodels

sealed class UploadState {
    object Idle : UploadState()
    object Loading : UploadState()
    data class Success(val message: String) : UploadState()
    data class Error(val message: String) : UploadState()
}
