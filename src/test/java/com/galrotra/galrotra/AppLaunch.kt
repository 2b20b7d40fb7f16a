package com.galrotra.galrotra

/* Test helper: follows a launcher that routes on (as XgpsActivity does) to the screen it opens. */

import android.app.Activity
import android.content.Context
import android.os.Looper
import galrotra.xgps.XgpsActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.startSignedIn
import java.time.Duration

/** Runs the main looper until [first] (or an activity it started) starts another, and returns the last one started. */
fun followStartedActivities(first: Activity, timeoutMs: Long = 10_000): Activity {
    var current = first
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val next = shadowOf(current).nextStartedActivity
        if (next == null) {
            // Routing may wait on background work (DataStore); once the activity has content, it is the screen.
            if (current !== first && current.findViewById<android.view.ViewGroup>(android.R.id.content).childCount > 0) break
            Thread.sleep(20)
            continue
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<out Activity>
        current = Robolectric.buildActivity(cls, next).setup().get()
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    return current
}

/** Starts the app from its launcher to the main screen with [userId] signed in; given [apiServer], against that REST API, online. */
fun startSignedIn(apiServer: String? = null, userId: String = "user-1"): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    storeSignedInUser(userId)
    if (apiServer != null) {
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_api_server), apiServer).commit()
        goOnline()
    }
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
}
