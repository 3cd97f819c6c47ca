/*
 * Uploads a video, an optional poster and their metadata to the server as one multipart request,
 * and reports progress through a state flow. uploadVideo copies each content URI into a cache file
 * with getFileFromUri, wraps the files and every text field as request bodies, calls the API, and
 * maps the response status to Success or Error. The state moves from Idle to Loading to Success or
 * Error, and resetState puts it back to Idle.
 */
package com.Draravel.ott_Video_app.viewmodels

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Draravel.ott_Video_app.network.RetrofitClient
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AdminViewModel : ViewModel() {

    /**
     * Only this class writes the state; callers observe the read-only view below.
     */
    private val _uploadState = MutableStateFlow<UploadState>(UploadState.Idle)
    val uploadState: StateFlow<UploadState> = _uploadState

    /**
     * Returns at once, because the work runs in viewModelScope and ends if the ViewModel is
     * cleared; the outcome arrives only through uploadState.
     */
    fun uploadVideo(
        context: Context,
        uri: Uri,
        posterUri: Uri?,
        title: String,
        description: String,
        isPremium: Boolean,
        isShort: Boolean,
        categoryId: Int = 1,
        isEpisode: Boolean = false,
        seriesId: Int = 0,
        episodeNumber: Int = 1
    ) {
        viewModelScope.launch {
            _uploadState.value = UploadState.Loading
            // Declared outside the try so that the finally block can delete whatever copies were
            // made.
            var videoFile: File? = null
            var posterFile: File? = null
            try {
                videoFile = getFileFromUri(context, uri, "mp4")
                // Without a readable video the upload stops with Error; the finally block still
                // runs on this early return.
                if (videoFile == null) {
                    _uploadState.value = UploadState.Error("Failed to read video file")
                    return@launch
                }

                var posterPart: MultipartBody.Part? = null
                // If the poster cannot be copied, posterPart stays null and the video is uploaded
                // without a poster instead of failing.
                if (posterUri != null) {
                    posterFile = getFileFromUri(context, posterUri, "jpg")
                    if (posterFile != null) {
                        val posterReqBody = posterFile.asRequestBody("image/*".toMediaTypeOrNull())
                        posterPart = MultipartBody.Part.createFormData("poster_file", posterFile.name, posterReqBody)
                    }
                }

                val videoReqBody = videoFile.asRequestBody("video/mp4".toMediaTypeOrNull())
                val videoPart = MultipartBody.Part.createFormData("video_file", videoFile.name, videoReqBody)

                // Every field is sent as plain text, so booleans become "true" or "false" and
                // numbers become decimal strings; for example, the default seriesId 0 is sent as
                // "0".
                val titleBody = title.toRequestBody("text/plain".toMediaTypeOrNull())
                val descBody = description.toRequestBody("text/plain".toMediaTypeOrNull())
                val catIdBody = categoryId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val premBody = isPremium.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val shortBody = isShort.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val isEpisodeBody = isEpisode.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val seriesIdBody = seriesId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
                val episodeNumBody = episodeNumber.toString().toRequestBody("text/plain".toMediaTypeOrNull())

                val response = RetrofitClient.apiService.uploadVideo(
                    title = titleBody,
                    description = descBody,
                    categoryId = catIdBody,
                    isPremium = premBody,
                    isShort = shortBody,
                    isEpisode = isEpisodeBody,

                    seriesId = seriesIdBody,
                    episodeNumber = episodeNumBody,
                    videoFile = videoPart,
                    posterFile = posterPart
                )

                // Only the exact status "success" counts as success; any other status shows the
                // server's message as an Error.
                if (response.status == "success") {
                    _uploadState.value = UploadState.Success(response.message)
                } else {
                    _uploadState.value = UploadState.Error(response.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception without a message falls back to this generic text.
                _uploadState.value = UploadState.Error(e.message ?: "An unexpected error occurred")
            } finally {
                // The cache copies are removed once the upload has ended, whether the server
                // answered or the request failed.
                videoFile?.delete()
                posterFile?.delete()
            }
        }
    }

    // Copies the content behind the URI into a temporary file in the cache directory
    private fun getFileFromUri(context: Context, uri: Uri, extension: String): File? {
        // Declared outside the try so that the catch can remove a partly written file.
        var tempFile: File? = null
        return try {
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
            // A null stream gives null before any cache file is created.
            if (inputStream == null) return null
            // The name comes from the current time in milliseconds and the extension the caller
            // passes in, such as upload_<millis>.mp4, not from the real content type.
            tempFile = File(context.cacheDir, "upload_${System.currentTimeMillis()}.$extension")
            // Both streams are closed, and a partial copy deleted below, even when the copy fails.
            inputStream.use { input -> FileOutputStream(tempFile).use { input.copyTo(it) } }
            tempFile
        } catch (e: Exception) {
            e.printStackTrace()
            tempFile?.delete()
            null
        }
    }

    /**
     * Lets the screen clear a finished Success or Error so it can start a new upload from Idle.
     */
    fun resetState() {
        _uploadState.value = UploadState.Idle
    }
}
