/*
 * Runs a test body against a local SupergraphServer whose trail-camera file holds the given JSON
 * under the account user-1. Only the token "access" resolves to that account. The app's employee
 * preferences point at the server's URL, the device is marked online, and the server closes when
 * the body returns or throws.
 */
package com.galrotra.galrotra.trailcameras

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.goOnline
import com.galrotra.stubserver.SupergraphServer
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment

/** Runs [test] online, with the app pointed at the supergraph stand-in serving [cameras] as the signed-in member's (user-1) trail cameras. */
internal fun TemporaryFolder.withTrailCameras(cameras: String, test: () -> Unit) {
    // The cameras text is spliced into the file unparsed, so it must already be a complete JSON
    // value, such as an array, or the file is not valid JSON.
    val file = newFile("trailcams.json").apply { writeText("{\"user-1\":$cameras}") }
    val accountOf = { token: String -> if (token == "access") "user-1" else null }
    SupergraphServer(newFile("prefs.json").apply { writeText("[]") }, trailCamerasFile = file, accountOf = accountOf).start().use { server ->
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the URL is stored before goOnline and the test body
        // read the preferences.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        goOnline()
        test()
    }
}
