package com.galrotra.galrotra

/* Test helper: follows a launcher that routes on (as XgpsActivity does) to the screen it opens. */

import android.app.Activity
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [first] (or an activity it started) starts another, and returns the last one started. */
fun followStartedActivities(first: Activity, timeoutMs: Long = 10_000): Activity {
    var current = first
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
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
    shadowOf(Looper.getMainLooper()).idle()
    return current
}
