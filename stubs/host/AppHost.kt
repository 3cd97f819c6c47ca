// Stand-in for the device that runs the app: Robolectric hosts it, and this object does the parts a
// device would do beside it. It starts the backend stand-in once on a free port of this machine,
// points RetrofitClient's base-URL setting at it, and creates the Firebase provider that a device
// creates from the manifest (Robolectric creates no providers).
package com.Draravel.ott_Video_app.host

import androidx.test.core.app.ActivityScenario
import com.Draravel.ott_Video_app.MainActivity
import com.Draravel.ott_Video_app.backend.Backend
import com.Draravel.ott_Video_app.network.RetrofitClient
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

object AppHost {
    val backend: Backend by lazy {
        Backend().start().also { System.setProperty(RetrofitClient.BASE_URL_PROPERTY, it.baseUrl) }
    }

    /**
     * Starts the app as a device would, against the backend's data as its files hold it (unless
     * reset is false), changed by configure.
     */
    fun launch(reset: Boolean = true, configure: Backend.() -> Unit = {}): ActivityScenario<MainActivity> {
        if (reset) backend.reset()
        backend.configure()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        return ActivityScenario.launch(MainActivity::class.java)
    }
}
