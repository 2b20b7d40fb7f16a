/*
 * Launches the app with no stored user and checks that it lands on AccountActivity showing both
 * the Create account and Sign in labels.
 */
package com.galrotra.galrotra

import android.os.Looper
import com.galrotra.galrotra.account.AccountActivity
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A new user starting the app lands on the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test fun newUserSeesLandingScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ONXApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(XgpsActivity::class.java.name, launch.component!!.className)

        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()
        // Idling lets work the launcher posted on the main looper start its next activity before
        // the chain is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val shown = followStartedActivities(launcher)

        assertTrue(shown is AccountActivity)
        // dump includes Compose texts, so labels drawn in Compose are found by a plain substring
        // search.
        val screen = dump(shown.window.decorView).toString()
        assertTrue(screen, screen.contains("Create account") && screen.contains("Sign in"))
    }
}
