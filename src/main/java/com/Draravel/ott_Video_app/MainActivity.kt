package com.Draravel.ott_Video_app

import android.content.Context
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.Draravel.ott_Video_app.utils.AdManager
import com.Draravel.ott_Video_app.utils.DeviceManager
import com.Draravel.ott_Video_app.network.DeviceRegisterRequest
import com.Draravel.ott_Video_app.network.RetrofitClient
import com.google.firebase.messaging.FirebaseMessaging
import com.onesignal.OneSignal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val context: Context = this
    AdManager.init(context)
    OneSignal.initWithContext(context, "YOUR_ONESIGNAL_APP_ID")
    // The permission request runs on a background coroutine, so onCreate does not wait for the
    // user's answer.
    CoroutineScope(Dispatchers.IO).launch {
      OneSignal.Notifications.requestPermission(true)
    }
    // Registration failures are only logged, so the activity still starts when the backend is
    // unreachable.
    val deviceId = DeviceManager.getDeviceId(context)
    CoroutineScope(Dispatchers.IO).launch {
      try {
        val request = DeviceRegisterRequest(deviceId)
        RetrofitClient.apiService.registerDevice(request)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    FirebaseMessaging.getInstance().subscribeToTopic("weekend_notifications")
    // Called before setContent so composed content draws behind the system bars from the first
    // frame.
    enableEdgeToEdge()
    setContent(content = ComposableSingletons.appContent)
  }
}
