/*
 * Starts the app and routes between its screens. onCreate sets up ads and push messaging,
 * registers the device id with the server in the background, subscribes to a messaging topic and
 * then sets the composed content, whose navigation host is OTTAppNavigation. AppUpdateChecker runs
 * inside that host and can show a blocking or dismissible update dialog. Video details reach the
 * details screen only as encoded route arguments, so both routes must agree on the pattern and on
 * the fallback values used for blank fields.
 */
package com.Draravel.ott_Video_app

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.Draravel.ott_Video_app.network.DeviceRegisterRequest
import com.Draravel.ott_Video_app.network.RetrofitClient
import com.Draravel.ott_Video_app.network.UpdateResponse
import com.Draravel.ott_Video_app.ui.screens.admin.AdminDashboard
import com.Draravel.ott_Video_app.ui.screens.admin.UploadVideoScreen
import com.Draravel.ott_Video_app.ui.screens.home.MainScreen
import com.Draravel.ott_Video_app.ui.screens.home.VideoDetailsScreen
import com.Draravel.ott_Video_app.utils.AdManager
import com.Draravel.ott_Video_app.utils.ApkDownloader
import com.Draravel.ott_Video_app.utils.DeviceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.onesignal.OneSignal
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AdManager.init(this)
    OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")
    // The permission request is launched on an IO coroutine, so onCreate goes on without waiting
    // for it.
    CoroutineScope(Dispatchers.IO).launch {
      OneSignal.Notifications.requestPermission(true)
    }
    val deviceId = DeviceManager.getDeviceId(this)
    // Registration runs in the background, and any exception, such as a network failure, is only
    // printed, so the app still starts when the server is unreachable.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val request = DeviceRegisterRequest(deviceId)
        RetrofitClient.apiService.registerDevice(request)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    FirebaseMessaging.getInstance().subscribeToTopic("weekend_notifications")
    enableEdgeToEdge()
    // setContent comes after enableEdgeToEdge and takes the shared appContent lambda, which brings
    // in the theme, the dark surface and the navigation host.
    setContent(content = ComposableSingletons.appContent)
  }
}

@Composable
fun OTTAppNavigation() {
    val navController = rememberNavController()

    // Trigger the update checker
    AppUpdateChecker()

    NavHost(navController = navController, startDestination = "home") {

        // 1. The Admin Dashboard Route
        composable("admin_dashboard") {
            AdminDashboard(
                onNavigateToUpload = { navController.navigate("admin_upload") }
            )
        }

        // 2. The Upload Screen Route
        composable("admin_upload") {
            UploadVideoScreen(
                onBackClicked = { navController.popBackStack() }
            )
        }

        // 3. The Main App Routes
        composable("home") {
            val context = LocalContext.current
            // When no activity can be obtained from the context, this route renders nothing,
            // because the interstitial call needs an activity.
            val activity = AdManager.getActivity(context)

            if (activity != null) {
                MainScreen(
                    onNavigateToDetails = { id, url, title, desc, poster ->
                        try {
                            // Blank fields get fallback text so that no query argument is empty.
                            // The poster uses the word "empty", which the details route turns back
                            // into an empty string.
                            val safeDesc = if (desc.isBlank()) "No description available" else desc
                            val safeTitle = if (title.isBlank()) "Unknown Title" else title
                            val safePoster = if (poster.isBlank()) "empty" else poster

                            // Encode strings so spaces, slashes and other characters don't break the route
                            val encodedUrl = URLEncoder.encode(url, "UTF-8").replace("+", "%20")
                            // URLEncoder uses form encoding, where a space becomes "+", so each
                            // "+" is swapped for %20. For example, "My Film" becomes "My+Film" and
                            // then "My%20Film". A literal plus in the text is already encoded as
                            // %2B and is not touched.
                            val encodedTitle = URLEncoder.encode(safeTitle, "UTF-8").replace("+", "%20")
                            val encodedDesc = URLEncoder.encode(safeDesc, "UTF-8").replace("+", "%20")
                            val encodedPoster = URLEncoder.encode(safePoster, "UTF-8").replace("+", "%20")

                            // The query form matches the details route pattern, with the id placed
                            // in the path so it can be read as an integer.
                            val targetRoute = "details/$id?url=$encodedUrl&title=$encodedTitle&desc=$encodedDesc&poster=$encodedPoster"

                            // Navigation happens only inside the callback given to
                            // showInterstitialAd, so the details screen opens when that callback
                            // runs, not right after the click.
                            AdManager.showInterstitialAd(activity) {
                                navController.navigate(targetRoute)
                            }
                        } catch (e: Exception) {
                            // If anything fails, print it to Logcat instead of Force Closing!
                            e.printStackTrace()
                        }
                    },
                    onCategoryClick = { _, _, _, _, _, _ -> },
                    onNavigateToAdmin = { navController.navigate("admin_dashboard") }
                )
            }
        }

        // 4. The Details Screen Route
        composable(
            route = "details/{videoId}?url={url}&title={title}&desc={desc}&poster={poster}",
            arguments = listOf(
                navArgument("videoId") { type = NavType.IntType },
                navArgument("url") { type = NavType.StringType },
                navArgument("title") { type = NavType.StringType },
                navArgument("desc") { type = NavType.StringType },
                navArgument("poster") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val videoId = backStackEntry.arguments?.getInt("videoId") ?: 0
            // Missing string arguments fall back to empty strings, and a missing id falls back to
            // 0.
            val url = backStackEntry.arguments?.getString("url") ?: ""
            val title = backStackEntry.arguments?.getString("title") ?: ""
            val desc = backStackEntry.arguments?.getString("desc") ?: ""

            val rawPoster = backStackEntry.arguments?.getString("poster") ?: ""
            // This reverses the "empty" marker set on the home route, so a blank poster reaches
            // VideoDetailsScreen as an empty string.
            val posterUrl = if (rawPoster == "empty") "" else rawPoster

            VideoDetailsScreen(
                videoId = videoId,
                videoUrl = url,
                title = title,
                description = desc,
                posterUrl = posterUrl,
                onClose = { navController.popBackStack() }
            )
        }
    }
}


@Composable
fun AppUpdateChecker() {
    val context = LocalContext.current
    // Both states are remembered, so once set they hold across recompositions. updateInfo holds
    // the server reply only when an update is needed.
    val updateInfo = remember { mutableStateOf<UpdateResponse?>(null) }
    val showDialog = remember { mutableStateOf(false) }

    // The Unit key makes the check run once when this composable enters composition, not on every
    // recomposition. Any failure, whether from the network or the package lookup, is caught and
    // leaves the dialog hidden.
    LaunchedEffect(Unit) {
        try {
            // Call the update server
            val response = RetrofitClient.apiService.checkUpdate()

            // Get your app's current version code
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // On API 28 and later the long version code is cut to Int for the comparison. Older
            // releases give the int field directly.
            val currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode
            }

            // If the server's version code is higher than the app's, show the update dialog
            if (currentVersionCode < response.latest_version_code) {
                // This is reached only when the server's code is higher. An installed 5 against a
                // server 6 shows the dialog, while 6 against 6, or 7 against 6, leaves it hidden.
                updateInfo.value = response
                showDialog.value = true
            }
        } catch (e: Exception) {
            // Update check failures are only logged
            e.printStackTrace()
        }
    }

    val info = updateInfo.value
    if (showDialog.value && info != null) {

        // If is_force_update is true, disable back press and outside clicks
        val dialogProperties = DialogProperties(
            dismissOnBackPress = !info.is_force_update,
            dismissOnClickOutside = !info.is_force_update
        )

        // For a forced update the dialog cannot be closed: back presses and outside taps are off,
        // onDismissRequest and Update Now leave showDialog true, and the Later button is left out.
        // Otherwise, any of these closes it.
        AlertDialog(
            onDismissRequest = {
                if (!info.is_force_update) showDialog.value = false
            },
            title = ComposableSingletons.updateTitle,
            text = {
                Text("Version ${info.latest_version_name} is available.\n\n${info.release_notes}")
            },
            confirmButton = {
                Button(onClick = {
                    if (!info.is_force_update) showDialog.value = false
                    // Download and install the update
                    ApkDownloader.downloadAndInstall(context, info.update_url)
                }, content = ComposableSingletons.updateNowLabel)
            },
            dismissButton = {
                if (!info.is_force_update) {
                    // Later only sets remembered state, and nothing records the choice, so the
                    // check runs again whenever AppUpdateChecker next enters composition.
                    TextButton(onClick = { showDialog.value = false }, content = ComposableSingletons.laterLabel)
                }
            },
            properties = dialogProperties
        )
    }
}
