/*
 * Collects a video file, an optional poster image, a title, a description, a category, premium and
 * short flags and an optional series placement, then hands them all to AdminViewModel.uploadVideo
 * in one call. The form values live only in this composable's remembered state. The view model's
 * uploadState flow drives the rest: Loading disables the button and shows a spinner, Error shows
 * its message, and Success shows its message, resets every field to its starting value and calls
 * resetState. NumberField and LabeledSwitch keep the numeric inputs and toggles uniform.
 */
package com.Draravel.ott_Video_app.ui.screens.admin

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.Draravel.ott_Video_app.ui.theme.BackgroundDark
import com.Draravel.ott_Video_app.ui.theme.PrimaryColor
import com.Draravel.ott_Video_app.viewmodels.AdminViewModel
import com.Draravel.ott_Video_app.viewmodels.UploadState

/**
 * The upload form: a video, an optional poster and the video's fields, sent by
 * AdminViewModel.uploadVideo as one request. Success clears the form.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadVideoScreen(onBackClicked: () -> Unit, viewModel: AdminViewModel = viewModel()) {
    // Read here because the click handler is not composable and cannot read LocalContext; it is
    // passed to uploadVideo together with the chosen URIs.
    val context = LocalContext.current
    val uploadState by viewModel.uploadState.collectAsState()

    // Form state uses remember, not rememberSaveable, so chosen files and typed values start over
    // if the activity is recreated, for example on rotation.
    var videoUri by remember { mutableStateOf<Uri?>(null) }
    var posterUri by remember { mutableStateOf<Uri?>(null) }
    var title by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    // Numeric fields are held as text so the user can clear them; they are turned into numbers
    // only when Upload is pressed.
    var categoryId by remember { mutableStateOf("1") }
    var isPremium by remember { mutableStateOf(false) }
    var isShort by remember { mutableStateOf(false) }
    var isEpisode by remember { mutableStateOf(false) }
    var seriesId by remember { mutableStateOf("") }
    var episodeNumber by remember { mutableStateOf("1") }
    var message by remember { mutableStateOf<String?>(null) }

    // GetContent returns null when the picker is cancelled; the null check keeps the earlier
    // choice instead of clearing it.
    val pickVideo = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) videoUri = uri }
    val pickPoster = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) posterUri = uri }

    // Keyed on uploadState, so it runs again each time the flow delivers a different state.
    LaunchedEffect(uploadState) {
        when (val state = uploadState) {
            is UploadState.Success -> {
                message = state.message
                // Each field goes back to the value it is created with above (category "1",
                // episode "1", switches off), so the form looks as it did on first entry.
                videoUri = null
                posterUri = null
                title = ""
                description = ""
                categoryId = "1"
                isPremium = false
                isShort = false
                isEpisode = false
                seriesId = ""
                episodeNumber = "1"
                // Called after the fields are cleared; the success message set above stays visible
                // because it is local state here.
                viewModel.resetState()
            }
            is UploadState.Error -> message = state.message
            else -> {}
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(BackgroundDark)) {
        TopAppBar(
            title = { Text("Upload Video", color = Color.White) },
            navigationIcon = {
                IconButton(onClick = onBackClicked) {
                    Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = Color.White)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = BackgroundDark)
        )
        // Scrolls because the episode fields and the message can make the form taller than the
        // screen.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            OutlinedButton(onClick = { pickVideo.launch("video/*") }, modifier = Modifier.fillMaxWidth()) {
                // Shows the URI's last path segment; for content URIs from the picker this can be
                // an id rather than a readable file name.
                Text(if (videoUri == null) "Choose Video" else "Video: ${videoUri?.lastPathSegment}", color = Color.White)
            }
            OutlinedButton(onClick = { pickPoster.launch("image/*") }, modifier = Modifier.fillMaxWidth()) {
                Text(if (posterUri == null) "Choose Poster (optional)" else "Poster: ${posterUri?.lastPathSegment}", color = Color.White)
            }
            OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text("Title") }, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(value = description, onValueChange = { description = it }, label = { Text("Description") }, modifier = Modifier.fillMaxWidth())
            NumberField("Category ID", categoryId) { categoryId = it }
            LabeledSwitch("Premium", isPremium) { isPremium = it }
            LabeledSwitch("Short", isShort) { isShort = it }
            LabeledSwitch("Episode of a series", isEpisode) { isEpisode = it }
            // Series ID and episode number are shown only while the switch is on, but their values
            // are kept and passed to uploadVideo either way.
            if (isEpisode) {
                NumberField("Series ID", seriesId) { seriesId = it }
                NumberField("Episode Number", episodeNumber) { episodeNumber = it }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Disabled while uploadState is Loading, so a second tap cannot start another upload
            // before the first one ends.
            Button(
                onClick = {
                    val video = videoUri
                    message = when {
                        // Checks run in order: a missing video is reported before a blank title,
                        // and only when both pass is the upload started.
                        video == null -> "Please choose a video"
                        title.isBlank() -> "Please enter a title"
                        else -> {
                            // Empty or non-numeric text falls back to a default: category ""
                            // becomes 1, series "abc" becomes 0, and episode "" becomes 1. The
                            // Number keyboard is only a hint, so such text can still reach here.
                            viewModel.uploadVideo(
                                context, video, posterUri, title, description, isPremium, isShort,
                                categoryId.toIntOrNull() ?: 1, isEpisode, seriesId.toIntOrNull() ?: 0,
                                episodeNumber.toIntOrNull() ?: 1
                            )
                            // Null clears any earlier success or error message once a new upload
                            // starts.
                            null
                        }
                    }
                },
                enabled = uploadState !is UploadState.Loading,
                colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Upload")
            }
            // Shown under the button only while uploading; it disappears as soon as the state
            // moves on.
            if (uploadState is UploadState.Loading) {
                CircularProgressIndicator(color = PrimaryColor, modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp))
            }
            message?.let { Text(it, color = Color.White, modifier = Modifier.padding(top = 16.dp)) }
        }
    }
}

/**
 * A full-width text field that opens the numeric keyboard; it does not filter what is typed, so
 * callers parse the text themselves.
 */
@Composable
private fun NumberField(label: String, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * The label takes all spare width, which pushes the switch to the row's right edge.
 */
@Composable
private fun LabeledSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = Color.White, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
