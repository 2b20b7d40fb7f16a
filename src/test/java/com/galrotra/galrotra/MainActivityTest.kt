/*
 * Stores a signed-in user and starts the launcher, then follows its routing. It expects
 * MainActivity with a map view and the user's name in the drawer header.
 */
package com.galrotra.galrotra

import android.os.Looper
import com.galrotra.galrotra.map.ONXGenericMap
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A signed-in user starting the app reaches the map screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test fun signedInUserSeesMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The identity client's token store (DataStoreModule's file), written before the app first reads it.
        storeSignedInUser()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()
        // Lets the launcher's routing coroutine start before its started activities are followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val shown = followStartedActivities(launcher)

        // On failure the message names the activity that was reached.
        assertTrue(shown.javaClass.name, shown is MainActivity)
        val main = shown as MainActivity
        assertNotNull(main.findViewById<ONXGenericMap>(R.id.map_view))
        // The drawer layout is inflated on demand, so its binding is null until this call.
        main.inflateNavigationDrawerIfNeeded()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // Expects the stored user's display name in the drawer header.
        assertEquals("Test Hiker", main.drawerMenuLayoutBinding!!.drawerUserName.text.toString())
    }
}
