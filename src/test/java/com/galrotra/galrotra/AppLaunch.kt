package com.galrotra.galrotra

/* Test helper: follows a launcher that routes on (as XgpsActivity does) to the screen it opens. */

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import galrotra.xgps.XgpsActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.startSignedIn
import java.time.Duration

/** The activities [followStartedActivities] built in this test, with their controllers. */
private val built = mutableListOf<ActivityController<out Activity>>()

/**
 * Runs the main looper until [first] (or an activity it started) starts another, and returns the last one started.
 * A start flagged FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP reaches a running activity of its class through
 * onNewIntent, as Android does (Robolectric applies no intent flags).
 */
fun followStartedActivities(first: Activity, timeoutMs: Long = 10_000): Activity {
    built.removeAll { it.get().application !== first.application }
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
        val toRunning = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val running = built.lastOrNull { cls.isInstance(it.get()) && !it.get().isFinishing && !it.get().isDestroyed }
        if (running != null && (next.flags and toRunning) == toRunning) {
            current = running.newIntent(next).get()
            break
        }
        current = Robolectric.buildActivity(cls, next).setup().also { built += it }.get()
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
